/*
 * Asks a yes/no question parented to window's shell and, on Yes, passes parent to Comunas' static
 * setter and then calls Comunas.main with sms as its argument array. The question needs only
 * window, but setParent should be called first so that Comunas receives a composite rather than
 * null.
 */
package galrivel.action;

import locacion.inicio.Comunas;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class UpdateComunasAction extends Action {

	ApplicationWindow window;
    private Composite parent;
    private String[] sms;
    
    public UpdateComunasAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Comunas" );
    }
    
    public void setParent( Composite parent ){

    	this.parent = parent;
    }
    
    public void setSms( String[] sms ){
    	
    	this.sms = sms;
    }

    public void run() {
    	
    	updateComunas();
    }
    
    private void updateComunas(){
    	
    	MessageBox msnBox = new MessageBox( window.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION );
		msnBox.setText( "SIDEMAR" );
		msnBox.setMessage( "Se proceder\u00e1 a actualizar el listado de Comunas. \u00BFEst\u00e1 seguro de realizar esta acci\u00F3n?" );

		if( msnBox.open() == SWT.YES ){
			
			// The parent is stored before main runs.
			Comunas.setParent( parent );
			Comunas.main( sms );
		}
    }
}
