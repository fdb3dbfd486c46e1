package locacion.inicio;

import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lista para elegir un pais de paises.properties (lineas CODIGO-Nombre).
 */
public class Pais {

	private Lista paises;

	public Pais(Composite parent, String texto) {
		Label label = new Label(parent, SWT.NONE);
		label.setBounds(10, 10, 270, 20);
		label.setText("Seleccione el País " + texto + ":");
		label.setFont(new Font(parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		String[] lst = Util.getListado("paises.properties");
		String[] nombres = new String[lst.length];
		for (int i = 0; i < lst.length; i++) {
			nombres[i] = lst[i].substring(lst[i].indexOf("-") + 1);
		}
		paises = new Lista(parent, nombres);
		paises.setPropiedades(10, 40, 0, 270);
	}

	public String getNMPais() {
		return paises.getText();
	}

	/**
	 * Codigo del pais elegido: "" si no hay ninguno, null si no se puede leer paises.properties.
	 */
	public String getIDPais() {
		String id = Util.getGlosa2(getNMPais(), "paises.properties", "-");
		return id.equals("NO DATA") ? null : id;
	}
}
