/*
 * Asks, over parent's shell, whether to update the sites list and, on Yes, stores parent and sms
 * in locacion.util.Util's statics and calls updateSitios on a new Util. setParent must be called
 * before run, or building the question box fails on a null parent.
 */
package galrivel.action;

import locacion.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;

public class UpdateSitiosAction extends Action {

	ApplicationWindow window;
    private Composite parent;
    private String[] sms;
    
    public UpdateSitiosAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Sitios Atraque" );
    }
    
    public void setParent( Composite parent ){

    	this.parent = parent;
    }
    
    public void setSms( String[] sms ){
    	
    	this.sms = sms;
    }

    public void run() {
    	
    	MessageBox msnBox = new MessageBox( parent.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION );
		msnBox.setText( "SIDEMAR" );
		msnBox.setMessage( "Se proceder\u00e1 a actualizar los Sitios de Atraque. \u00BFEst\u00e1 seguro de realizar esta acci\u00F3n?" );

		if( msnBox.open() == SWT.YES ){
			
			// The statics are set before the instance is created and its update runs.
			Util.setParent( parent );
			Util.setSms( sms );
			
			Util util = new Util();
			util.updateSitios();
		}
    }
}
