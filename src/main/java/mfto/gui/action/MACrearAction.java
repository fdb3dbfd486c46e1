package mfto.gui.action;

import galrivel.gui.principal.Principal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;

/**
 * Abre una nueva ventana con el formulario de MFTO en blanco.
 */
public class MACrearAction extends Action {

	ApplicationWindow window;

    public MACrearAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "MFTO" );
    }

    public void run() {

    	Principal.setModo( "mfto" );
    	String[] args = { "1" };
    	Principal.main( args );
    }
}
