/*
 * Opens a small modal dialog holding a Pais country selector with Aceptar and Cerrar buttons.
 * Aceptar asks for confirmation naming the chosen country, checks its id and, on success, hands
 * parent, the id and sms to locacion.util.Util's statics before calling updateLocaciones on a new
 * instance. run stores the dialog and the selector in fields that updateLocaciones later reads, so
 * a second run replaces them. setParent must be called before run, since the display and the icon
 * come from parent.
 */
package galrivel.action;

import locacion.inicio.Pais;

import galrivel.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class UpdateLocacionesAction extends Action {

	ApplicationWindow window;
    private Composite parent;
    private String[] sms;
    private Pais pais;
    private Shell shell;
    
    public UpdateLocacionesAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Locaciones" );
    }
    
    public void setParent( Composite parent ){

    	this.parent = parent;
    }
    
    public void setSms( String[] sms ){
    	
    	this.sms = sms;
    }

    public void run() {

    	shell = new Shell( parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL );
    	shell.setSize( 300, 155 );
    	shell.setText( "Actualizar Locaciones" );
    	Util.centraVentana( shell );
    	// The icon is loaded from a path relative to the working directory and is freed by the
    	// dispose listener below.
    	shell.setImage( new Image( parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif" ) );
    	
    	pais = new Pais( shell, "a actualizar" );
    	
    	final Button seleccionar = new Button( shell, SWT.NONE );
		seleccionar.setSize( 80, 25 );
		// The shell has no layout, so these fixed size and location values are what place each
		// button.
		seleccionar.setLocation( 65, 90 );
		seleccionar.setText( "Aceptar" );
		seleccionar.setFont( new Font( parent.getDisplay(), "Tahoma", 8, SWT.NONE ) );
		seleccionar.addListener( SWT.Selection, new Listener() {
            public void handleEvent( Event event ) {
            	
            	updateLocaciones();
            }
        });
		
		final Button cerrar = new Button( shell, SWT.NONE );
		cerrar.setSize( 80, 25 );
		cerrar.setLocation( 150, 90 );
		cerrar.setText( "Cerrar" );
		cerrar.setFont( new Font( parent.getDisplay(), "Tahoma", 8, SWT.NONE ) );
		cerrar.addListener( SWT.Selection, new Listener() {
            public void handleEvent( Event event ) {
            	
				shell.close();
            }
        });
		
		// The icon and the two fonts made for this dialog are disposed with it.
		shell.addDisposeListener( new DisposeListener() {
            public void widgetDisposed( DisposeEvent e ) {
            	
            	( (Shell) e.widget ).getImage().dispose();
            	seleccionar.getFont().dispose();
            	cerrar.getFont().dispose();
            }
        });
		
		// open returns at once; the dialog's events are handled by the application's existing
		// event loop.
		shell.open();
    }
    
    private void updateLocaciones(){
    	
    	MessageBox msnBox = new MessageBox( shell, SWT.YES | SWT.NO | SWT.ICON_QUESTION );
		msnBox.setText( "SIDEMAR" );
		msnBox.setMessage( "Se proceder\u00e1 a actualizar las Locaciones de " 
								+ pais.getNMPais() + 
								". \u00BFEst\u00e1 seguro de realizar esta acci\u00F3n?" );

		if( msnBox.open() == SWT.YES ){
			
			String cdPais = pais.getIDPais();
			// A null id shows the damaged-file message and an empty id shows the try-again
			// message; either way the dialog closes and no update runs.
			if( cdPais == null || cdPais.equals( "" ) ){
				
				if( cdPais == null ){
					
					msnBox = new MessageBox( shell, SWT.YES | SWT.ICON_ERROR );
					msnBox.setText( "SIDEMAR" );
					msnBox.setMessage( "Error en proceso de actualizaci\u00F3n. " +
							"Archivo da\u00F1ado" );
					msnBox.open();
				}
				else if( cdPais.equals( "" ) ){
					
					msnBox = new MessageBox( shell, SWT.YES | SWT.ICON_ERROR );
					msnBox.setText( "SIDEMAR" );
					msnBox.setMessage( "Error en proceso de actualizaci\u00F3n. " +
							"Int\u00E9ntelo nuevamente" );
					msnBox.open();
				}
				shell.close();
			}
			else{
				
				// Written in full because the simple name Util in this file means
				// galrivel.util.Util; the statics are set before the instance is made and its
				// update is called.
				locacion.util.Util.setParent( parent );
				locacion.util.Util.setIdPais( cdPais );
				locacion.util.Util.setSms( sms );
				
				// The id was already read into cdPais, so closing the dialog first loses nothing.
				shell.close();
				
				locacion.util.Util util = new locacion.util.Util();
				util.updateLocaciones();
			}
		}
    }
}
