package galrivel;

import galrivel.gui.principal.Principal;

/**
 * Inicia SIDEMAR con el formulario de MFTO.
 */
public class Inicio {

	public static void main(String[] args) {
		Principal.setModo("mfto");
		Principal.main(args);
	}
}
