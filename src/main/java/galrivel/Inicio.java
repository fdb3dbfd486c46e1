package galrivel;

import galrivel.gui.principal.Principal;

/**
 * Inicia SIDEMAR con el formulario de MFTO.
 */
public class Inicio {

	public static void main(String[] args) {
		// GTK: controles a la medida de las casillas de los formularios (antes de crear el Display)
		System.setProperty("org.eclipse.swt.internal.gtk.cssFile", "conf/gtk.css");
		Principal.setModo("mfto");
		Principal.main(args);
	}
}
