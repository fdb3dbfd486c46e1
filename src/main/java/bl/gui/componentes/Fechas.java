package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.ObjectFactory;

import galrivel.util.Campo;
import galrivel.util.SWTCalendarDialog;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

/**
 * Fechas del BL: FEM (emision) y FEMB (embarque), obligatorias, y FZARPE (zarpe). Un BL que el
 * Servicio ya acepto o conformo (id 7) muestra sus fechas sin permitir editarlas.
 */
public class Fechas {

	private static final String[] NOMBRES = {"FEM", "FEMB", "FZARPE"};
	private static final String[] GLOSAS = {"Fecha de Emisión", "Fecha de Embarque", "Fecha de Zarpe"};

	private Composite parent;
	private Documento documento;
	private Group grupo;
	private Campo[] fechas = new Campo[3];

	public Fechas(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente, String estadoDoc) {
		this.parent = parent;
		this.documento = documento;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Fechas");

		// Igual que los botones de BLForm: aceptado o conformado solo se ve
		boolean editable = !(id == 7 && estadoDoc != null
				&& (estadoDoc.trim().startsWith("ACEPTADO") || estadoDoc.trim().startsWith("CONFORMADO")));
		for (int i = 0; i < fechas.length; i++) {
			final Campo c = Items.campo(grupo, GLOSAS[i] + ":", 10, 18 + 22 * i, 115, 115);
			c.getCaja().setTextLimit(16);
			c.setEditable(editable);
			Button b = Items.boton(grupo, "", 245, 15 + 22 * i, 20, new Listener() {
				public void handleEvent(Event event) {
					SWTCalendarDialog cal = new SWTCalendarDialog(grupo);
					cal.open();
					if (cal.getCalendar() != null)
						c.setText(cal.getCalendar());
				}
			});
			b.setImage(new Image(parent.getDisplay(), "src/img/calendar3.jpg"));
			b.setEnabled(editable);
			fechas[i] = c;
		}

		if (docW != null && docW.existContainer("Fechas")) {
			for (Enumeration e = docW.getContainer("Fechas").getItems(); e.hasMoreElements();) {
				Properties p = ((ContainerItem) e.nextElement()).getAttributes();
				setFecha(p.getProperty("nombre", "").trim(), p.getProperty("valor", "").trim());
			}
		}
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	public int create() {
		for (int i = 0; i < fechas.length; i++) {
			String f = fechas[i].getText().trim();
			if (f.equals("") && i < 2)
				return Items.aviso(parent, "Debe ingresar la " + GLOSAS[i]);
			if (!f.equals("") && !Util.isFechaValida(f, "dd-MM-yyyy HH:mm"))
				return Items.aviso(parent, "La " + GLOSAS[i] + " es inválida (dd-mm-aaaa hh:mm)");
		}
		ObjectFactory of = new ObjectFactory();
		try {
			DocumentoType.FechasType fs = of.createDocumentoTypeFechasType();
			for (int i = 0; i < fechas.length; i++) {
				if (!fechas[i].getText().trim().equals("")) {
					DocumentoType.FechasType.FechaType f = of.createDocumentoTypeFechasTypeFechaType();
					f.setNombre(NOMBRES[i]);
					f.setValor(fechas[i].getText().trim());
					fs.getFecha().add(f);
				}
			}
			documento.setFechas(fs);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/** Fecha de zarpe (Buscar Referencia la trae del MFTO). */
	public void setZarpe(String valor) {
		setFecha("FZARPE", valor);
	}

	private void setFecha(String nombre, String valor) {
		for (int i = 0; i < NOMBRES.length; i++)
			if (NOMBRES[i].equals(nombre.toUpperCase()))
				fechas[i].setText(valor);
	}
}
