/*
 * Opens a modal dialog listing three operator groups. On Aceptar it asks, over the main window,
 * whether to update the chosen group, and on Yes calls Operador.main with sms plus a code and key
 * fixed for that group. The dialog closes after Aceptar whatever the answer, and Cancelar just
 * closes it. sms is static, so setSms on any instance sets it for all of them.
 */
package galrivel.action;

import galrivel.util.Lista;
import galrivel.util.Operador;
import galrivel.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class UpdateOperadoresAction extends Action {

	ApplicationWindow window;
    private static String[] sms;
    
    public UpdateOperadoresAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Operadores" );
    }
    
    public void setSms( String[] sms ){
    	
    	UpdateOperadoresAction.sms = sms;
    }

    public void run() {
    	
    	final Shell shell = new Shell( window.getShell().getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL );
    	shell.setSize( 250, 135 );
    	Util.centraVentana( shell );
    	shell.setText( "Actualizaci\u00F3n de Operadores" );
    	shell.setImage( new Image( window.getShell().getDisplay(), "src/img/logo_ventana_smdt_16px.gif" ) );
    	
    	// These texts must match the strings compared in the Aceptar listener exactly, accented
    	// ones included.
    	final String[] opsList = { "FREIGHT FORWARDERS", "ALMACENISTAS", "COMPA\u00D1IAS AEREAS" };
		final Lista ops = new Lista( shell, opsList );
		ops.setPropiedades( 10, 20, 60, 160 );
		ops.setEtiqueta( "Seleccione:" );
    	
    	final Button seleccionar = new Button( shell, SWT.NONE );
		seleccionar.setSize( 80, 25 );
		seleccionar.setLocation( 42, 70 );
		seleccionar.setText( "Aceptar" );
		seleccionar.addListener( SWT.Selection, new Listener() {
            public void handleEvent( Event event ) {
            	
            	// The question box is parented to the main window, not to this dialog.
            	MessageBox msnBox = new MessageBox( window.getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION );
        		msnBox.setText( "SDA" );
        		msnBox.setMessage( "Se proceder\u00e1 a actualizar el listado de " + ops.getText() + ". "+
        				"\u00BFDesea continuar?" );

        		if( msnBox.open() == SWT.YES ){
				
    				// Operador gets the main window's shell before main is called.
    				Operador.setParent( window.getShell() );
    				// Each label maps to a code and key: FREIGHT FORWARDERS to "7"/"ff", COMPAÑIAS
    				// AEREAS to "2"/"caer", ALMACENISTAS to "9"/"alm". Any other text matches no
    				// branch, so nothing runs, but the dialog still closes.
    				if( ops.getText().equals( "FREIGHT FORWARDERS" ) )
        				Operador.main( sms, "7", "ff" );
        			else if( ops.getText().equals( "COMPA\u00D1IAS AEREAS" ) )
            			Operador.main( sms, "2", "caer" );
        			else if( ops.getText().equals( "ALMACENISTAS" ) )
            			Operador.main( sms, "9", "alm" );
        		}
        		
        		shell.close();
            }
        });
		
		Button cerrar = new Button( shell, SWT.NONE );
		cerrar.setSize( 80, 25 );
		cerrar.setLocation( 128, 70 );
		cerrar.setText( "Cancelar" );
		cerrar.addListener( SWT.Selection, new Listener() {
            public void handleEvent( Event event ) {
            	
				shell.close();
            }
        });
		
		// The icon made for this dialog is disposed with it.
		shell.addDisposeListener( new DisposeListener() {
            public void widgetDisposed( DisposeEvent e ) {
            	
            	// Only the icon is created here; the buttons keep the default font.
            	shell.getImage().dispose();
            }
        });
		
		shell.open();
    }
}
