/*
 * Lets the user pick a document file, parses it with documentWrapper and, if its type is MFTO or
 * BL at version 1.0, sets Principal's mode and calls Principal.main with the file path. setParent
 * must be called before run, because every dialog and message box here is parented to parent's
 * shell. A cancelled or blank choice does nothing, and a wrong type or a wrong version each shows
 * its own error. Any exception thrown inside the try, Principal.main included, ends in the
 * malformed-document message.
 */
package galrivel.action;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.File;

import galrivel.gui.principal.Principal;
import galrivel.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;

public class AbrirAction extends Action {

	ApplicationWindow window;
    private Composite parent;
    
    public AbrirAction( ApplicationWindow w ) {

        window = w;
        // configure the action
        setText( "Abrir" );
    }
    
    public void setParent( Composite parent ){

    	this.parent = parent;
    }

    public void run() {

    	FileDialog fd = new FileDialog( parent.getShell() );
    	fd.setText( "Abrir" );
    	
    	// The backup folder is created if missing, so the dialog can start there.
    	File f = new File( Util.getPATH() + "/contenedor/backup" );
    	
    	if( !f.exists() )
    		f.mkdirs();
    	
    	fd.setFilterPath( Util.getPATH() + "/contenedor/backup" );

    	String file = fd.open();
        // FileDialog.open returns null when the user cancels, and a path made only of spaces is
        // ignored as well.
        if( file != null && !file.trim().equals("") ){
        	
        	try {
        		
				documentWrapper doc = new documentWrapper( new File( file ) );
				
				if( doc.getDocType().equals( "MFTO" ) ||
						doc.getDocType().equals( "BL" ) ){

					// Only the exact string "1.0" passes; "1.00" or "2.0" go to the
					// invalid-version message.
					if( doc.getVersion().equals( "1.0" ) ){
						
						if( doc.getDocType().equals( "MFTO" ) )
							Principal.setModo( "mfto" );
				    	else if( doc.getDocType().equals( "BL" ) )
				    		Principal.setModo( "bl" );
						
						// The mode is set before this call; main receives "2" and the chosen path.
						String[] args = { "2", file };
				    	Principal.main( args );
					}
					else{
						
						MessageBox msnBox = new MessageBox( parent.getShell(), SWT.YES | SWT.ICON_ERROR );
			  			msnBox.setText( "SIDEMAR" );
						msnBox.setMessage( "El Documento que intenta abrir tiene una Versi\u00f3n inv\u00e1lida" );
						msnBox.open();
					}
				}
				else{
					
					MessageBox msnBox = new MessageBox( parent.getShell(), SWT.YES | SWT.ICON_ERROR );
		  			msnBox.setText( "SIDEMAR" );
					msnBox.setMessage( "El Documento que intenta abrir tiene un Tipo inv\u00e1lido" );
					msnBox.open();
				}
			} catch (Exception e) {
				
				e.printStackTrace();
				MessageBox msnBox = new MessageBox( parent.getShell(), SWT.YES | SWT.ICON_ERROR );
	  			msnBox.setText( "SIDEMAR" );
				msnBox.setMessage( "El Documento que intenta abrir est\u00e1 mal formado" );
				msnBox.open();
			}
		}
    }
}
