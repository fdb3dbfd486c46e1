package mfto.gui.action;

import galrivel.gui.principal.Principal;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Composite;

/**
 * Abre una nueva ventana con la busqueda de los MFTO tramitados.
 */
public class MATramitadosAction extends Action {

	ApplicationWindow window;
    private Composite parent;

    public MATramitadosAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "MFTO" );
    }

    public void setParent( Composite parent ){

    	this.parent = parent;
    }

    public void run() {

    	Principal.setModo( "mfto" );
    	String[] args = { "3" };
    	Principal.main( args );
    }
}
