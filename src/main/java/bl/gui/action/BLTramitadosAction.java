package bl.gui.action;

import galrivel.gui.principal.Principal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Composite;

/**
 * Abre una nueva ventana con la busqueda de los BL tramitados.
 */
public class BLTramitadosAction extends Action {

	ApplicationWindow window;
    private Composite parent;

    public BLTramitadosAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "BL" );
    }

    public void setParent( Composite parent ){

    	this.parent = parent;
    }

    public void run() {

    	Principal.setModo( "bl" );
    	String[] args = { "3" };
    	Principal.main( args );
    }
}
