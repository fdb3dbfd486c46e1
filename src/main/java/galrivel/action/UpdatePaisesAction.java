/*
 * Asks, over window's shell, whether to update the country list and, on Yes, stores parent and sms
 * in locacion.util.Util's static fields and calls updatePaises on a new Util. The same statics are
 * written by the other locacion update actions, so each run sets them just before its own update
 * call.
 */
package galrivel.action;

import locacion.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class UpdatePaisesAction extends Action {

	ApplicationWindow window;
    private Composite parent;
    private String[] sms;
    
    public UpdatePaisesAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Paises" );
    }
    
    public void setParent( Composite parent ){

    	this.parent = parent;
    }
    
    public void setSms( String[] sms ){
    	
    	this.sms = sms;
    }

    public void run() {
    	
    	updatePaises();
    }
    
    private void updatePaises(){
    	
    	MessageBox msnBox = new MessageBox( window.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION );
		msnBox.setText( "SIDEMAR" );
		msnBox.setMessage( "Se proceder\u00e1 a actualizar el listado de Pa\u00edses. \u00BFEst\u00e1 seguro de realizar esta acci\u00F3n?" );

		if( msnBox.open() == SWT.YES ){
			
			Util.setParent( parent );
			Util.setSms( sms );
			
			Util util = new Util();
			util.updatePaises();
		}
    }
}
