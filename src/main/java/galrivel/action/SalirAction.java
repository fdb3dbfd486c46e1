/*
 * Menu action labelled Salir; run closes the ApplicationWindow given to the constructor, the same
 * effect as CerrarAction.
 */
package galrivel.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;

public class SalirAction extends Action {

	ApplicationWindow window;

    public SalirAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Salir" );
    }

    public void run() {

    	window.close();
    }
}
