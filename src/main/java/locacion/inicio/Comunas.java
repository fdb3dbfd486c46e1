package locacion.inicio;

import locacion.util.Util;

import org.eclipse.swt.widgets.Composite;

/**
 * Actualiza el listado local de comunas con el del Servicio Nacional de Aduanas.
 */
public class Comunas {

	private static Composite parent;

	public static void setParent(Composite p) {
		parent = p;
	}

	public static void main(String[] sms) {
		Util.setParent(parent);
		Util.setSms(sms);
		Util.actualiza("comunas", "comunas.properties", "Comunas");
	}
}
