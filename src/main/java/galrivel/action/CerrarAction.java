/*
 * Menu action labelled Cerrar; run closes the ApplicationWindow given to the constructor, the only
 * state it keeps.
 */
package galrivel.action;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;

public class CerrarAction extends Action {

	ApplicationWindow window;

    public CerrarAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Cerrar" );
    }

    public void run() {

    	window.close();
    }
}
