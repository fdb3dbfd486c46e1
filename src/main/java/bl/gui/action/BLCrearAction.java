package bl.gui.action;

import galrivel.gui.principal.Principal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;

/**
 * Abre una nueva ventana con el formulario de BL en blanco.
 */
public class BLCrearAction extends Action {

	ApplicationWindow window;

    public BLCrearAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "BL" );
    }

    public void run() {

    	Principal.setModo( "bl" );
    	String[] args = { "1" };
    	Principal.main( args );
    }
}
