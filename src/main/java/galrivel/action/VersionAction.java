/*
 * Shows a modal About dialog with the product name, a version built from three static parts plus a
 * type tag, and the publication date, closed by its Aceptar button. The static getters expose
 * those values and three more, estado, serviceName and uri, without needing an instance. setParent
 * must be called before run, since the display comes from parent. shell is a field so that the
 * button listener can close it.
 */
package galrivel.action;

import galrivel.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class VersionAction extends Action {

	ApplicationWindow window;
    private Composite parent;
    private Shell shell;
    
    /**
     * The version parts are strings that run joins with dots, giving 2.2.31 here.
     */
    private static String nivel = "2";
    private static String mod = "2";
    private static String corr = "31";
    /**
     * The trailing space is kept, so the label line reads "2.2.31 (Test) " with a space at the
     * end.
     */
    private static String tpVersion = "(Test) ";
    private static String estado = "T";
    private static String serviceName = "/S2mcWS/S2mcService.jws";
    private static String uri = "urn:aduana:Documentos";
    private static String fcVersion = "11-03-2020";
    
    public VersionAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Acerca de SIDEMAR" );
    }
    
    public void setParent( Composite parent ){

    	this.parent = parent;
    }

    public void run() {
    	
    	shell = new Shell( parent.getDisplay(), SWT.CLOSE | SWT.APPLICATION_MODAL );
    	shell.setSize( 300, 210 );
    	shell.setText( "Acerca de SIDEMAR" );
    	Util.centraVentana( shell );
    	// The icon is loaded from a path relative to the working directory and is freed by the
    	// dispose listener below.
    	shell.setImage( new Image( parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif" ) );
    	
    	Label label = new Label( shell, SWT.BORDER );
    	label.setSize( 293, 140 );
    	// The label has no layout; at 293 by 140 it fills most of the 300 by 210 shell above the
    	// button.
    	label.setText( 
    			
    			"\n" +
    			"   Sistema para Documentaci\u00f3n Electr\u00f3nica Mar\u00edtima\n" +
    			"   SIDEMAR\n" +
    			"\n" +
    			"   Versi\u00f3n: " + getNivel() + "." + getMod() + "." + getCorr() +
				" " + getTpVersion() + "\n" +
    			"   Publicaci\u00f3n: " +  getFcVersion() + "\n\n" +
    			"   Gobierno de Chile\n" +
    			"   Servicio Nacional de Aduanas\n"
    	);
    	
    	Button cerrar = new Button( shell, SWT.NONE );
		cerrar.setSize( 60, 25 );
		// At x 230 with width 60 the button ends at 290, inside the 300-wide shell.
		cerrar.setLocation( 230, 150 );
		cerrar.setText( "Aceptar" );
		cerrar.addListener( SWT.Selection, new Listener() {
            public void handleEvent( Event evt ) {
            	
            	shell.close();
            }
        });
		
		// The icon made for this dialog is disposed with it.
		shell.addDisposeListener( new DisposeListener() {
            public void widgetDisposed( DisposeEvent e ) {
            	
            	( (Shell) e.widget ).getImage().dispose();
            }
        });
		
		// open returns at once; the dialog's events are handled by the application's existing
		// event loop.
		shell.open();
    }
    
    public static String getCorr(){
        return corr;
    }
    
    public static String getMod(){
        return mod;
    }
    
    public static String getNivel(){
        return nivel;
    }
    
    public static String getTpVersion(){
        return tpVersion;
    }
    
    public static String getEstado(){
    	return estado;
    }
    
    public static String getServiceName(){
        return serviceName;
    }
    
    public static String getUri(){
        return uri;
    }
    
    public static String getFcVersion(){
        return fcVersion;
    }
}
