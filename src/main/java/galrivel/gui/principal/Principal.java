package galrivel.gui.principal;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.gui.action.BLCrearAction;
import bl.gui.action.BLTramitadosAction;

import java.io.File;

import galrivel.action.AbrirAction;
import galrivel.action.CerrarAction;
import galrivel.action.SalirAction;
import galrivel.action.UpdateBultosAction;
import galrivel.action.UpdateComunasAction;
import galrivel.action.UpdateLocacionesAction;
import galrivel.action.UpdateOperadoresBLAction;
import galrivel.action.UpdateOperadoresMFTOAction;
import galrivel.action.UpdatePaisesAction;
import galrivel.action.UpdateSitiosAction;
import galrivel.action.VersionAction;
import galrivel.gui.mantencion.MantOpAction;
import galrivel.util.Util;

import mfto.gui.action.MACrearAction;
import mfto.gui.action.MATramitadosAction;
import mfto.schema.Documento;
import mfto.schema.ObjectFactory;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;

/**
 * Clase Principal.java
 * Clase principal, Contenedor de todas las ventanas.
 *
 */

public class Principal extends ApplicationWindow {

	/**
	 * action vinculado con la funcion crear para BL
	 */	
	private BLCrearAction crearBLAction;
	/**
	 * action vinculado con la funcion crear para MFTO
	 */		
	private MACrearAction crearMFTOAction;
	/**
	 * action vinculado con la funcion abrir.
	 */		
	private AbrirAction abrirAction;
	/**
	 * action vinculado con la funcion salir.
	 */		
	private SalirAction salirAction;
	/**
	 * action vinculado con la funcion que 
	 * cierra una instancia del sistema.
	 */	
	private CerrarAction cerrarAction;
	/**
	 * action vinculado con la funcion buscar BL.
	 */	
	private BLTramitadosAction tramitadosBLAction;
	/**
	 * action vinculado con la funcion buscar MFTO.
	 */	
	private MATramitadosAction tramitadosMFTOAction;
	/**
	 * action vinculado con la función de carga de paises.
	 */	
	private UpdatePaisesAction updPaiAction;
	/**
	 * action vinculado con la función de carga de locaciones.
	 */	
	private UpdateLocacionesAction updLocAction;
	/**
	 * action vinculado con la función de carga de sitios.
	 */	
	private UpdateSitiosAction updSitAction;
	/**
	 * action vinculado con la función de muestra de version.
	 */	
	private VersionAction versionAction;
	/**
	 * action vinculado con la función de carga de operadores MFTO.
	 */	
	private UpdateOperadoresMFTOAction updateMFTOAction;
	/**
	 * action vinculado con la función de carga de operadores BL.
	 */	
	private UpdateOperadoresBLAction updateBLAction;	
	/**
	 * action vinculado con la función de mantencion de operadores.
	 */		
	private MantOpAction mantOpAction;
	private UpdateBultosAction updBultosAction;
	private UpdateComunasAction updComunasAction;
	/**
	 * int que determina el tipo de funcion a realizar:
	 * 1-Crear, 2-Abrir.
	 */	
	private static int id = 0;
	/**
	 * nombre de archivo a ser abierto (en caso que aplique).
	 */	
	private static String file;
	/**
	 * argumentos de entrada.
	 */	
	private static String[] sms = null;
	/**
	 * String que determina el tipo de documento sobre el cual se trabaja:
	 * BL o MFTO;
	 */	
	private static String modo;
	/**
	 * String con el numero de referencia (en caso de que exista)
	 */	
	private static String nroRef = "";
	/**
	 * String con el numero de aceptacion (en caso de que exista)
	 */
	private static String nroAceptacion = "";
	/**
	 * String con el numero de referencia original (en caso de que exista)
	 */
	private static String nroRefOrig = "";
	/**
	 * String con la fecha de aceptacion (en caso de que exista)
	 */
	private static String fcAceptacion = "";
	/**
	 * numero de ventanas abiertas
	 */
	private static int ventanas = 0;
	/**
	 * Set through setTramitados. When true, close skips confirmation and resets the flag.
	 */
	private static boolean tramitados = false;
	private documentWrapper config;
	private static String estadoDoc = "";
	/**
	 * Chooses the title text and the reduced menu, so it must be set before open.
	 */
	private static boolean offLine;
	
	/**
	 * Assigned only for id 6 and passed only to BLTramitados.
	 */
	private static String nroEnc; 
	

	
	/**
	 * Constructor de clase
	 */
	public Principal(){	
		
		// A null parent makes this a top-level shell.
		super(null);
		
		// Se remueve el Boton maximinze
		this.setShellStyle(SWT.APPLICATION_MODAL | SWT.MIN | SWT.CLOSE | SWT.RESIZE);

		// Instanciando todos los action (botones)
		crearBLAction 			= new BLCrearAction(this);
		// Every action must exist before open, since createMenuManager and createContents use
		// them.
		crearMFTOAction 		= new MACrearAction(this);
		abrirAction 			= new AbrirAction(this);
		salirAction 			= new SalirAction(this);
		cerrarAction 			= new CerrarAction(this);
		tramitadosBLAction  	= new BLTramitadosAction(this);
		tramitadosMFTOAction 	= new MATramitadosAction(this);
		updPaiAction 			= new UpdatePaisesAction(this);
		updLocAction 			= new UpdateLocacionesAction(this);
		updSitAction 			= new UpdateSitiosAction(this);
		versionAction 			= new VersionAction(this);
		updateMFTOAction		= new UpdateOperadoresMFTOAction(this);
		updateBLAction 			= new UpdateOperadoresBLAction(this);
		mantOpAction 			= new MantOpAction(this);
		updBultosAction 		= new UpdateBultosAction(this);
		updComunasAction		= new UpdateComunasAction(this);
	}

	/**Funcion que invoca toda la logica de apertura/creacion
	 * de los MFTO/BL
	 * @param args func, a. ar., a. par
	 * */
	public static void main(String[] args){
		
		// Each call to main opens one window, so the count rises here and falls only in close when
		// the window actually closes.
		ventanas++;

			if(args.length > 0){
				if(args[0].equals("1") || 
					args[0].equals("2") ||	
					args[0].equals("3") ||	
					args[0].equals("4") || 
					args[0].equals("5") ||	
					args[0].equals("6") ||	
					args[0].equals("7")){	
					id = Integer.parseInt(args[0]);
				} else{
					sms = args;
				}
			}

			// modo must already be set through setModo, since it is read here and in
			// createContents without a null check. id and the other fields are static, so any
			// field not assigned in this call keeps its value from an earlier call.
			if((id == 2) || (id == 4) || (id == 5) || (id == 7)){
				file = args[1];
				// For MFTO with id 4 or 5 the layout is file, acceptance number, original
				// reference, acceptance date in args[1..4]. With id 7 args[2] is the original
				// reference.
				if(modo.equals("mfto")){
					if((id == 4) || (id == 5)){
						nroAceptacion = args[2];
						nroRefOrig = args[3];
						fcAceptacion = args[4];
					} else if(id == 7)
						nroRefOrig = args[2];	
				} else if(modo.equals("bl")){
					// For BL with id 4 or 5 only the acceptance date is read, from args[2].
					if((id == 4) || (id == 5)){
						fcAceptacion = args[2];
					}
				}	
				if(id == 7){
					// estadoDoc is taken only when exactly four arguments are given. It is passed
					// on only to BLForm.
					if(args.length == 4)
						estadoDoc = args[3];
				}
			} else if(id == 6){
				// For id 6 args[1] is the reference and args[3] is nroEnc; args[2] is not read.
				nroRef = args[1];
				nroEnc = args[3];
			}
			
		Principal principal = new Principal();
		principal.setBlockOnOpen(true);
		// The menu bar must be requested before open, because createMenuManager runs while the
		// shell is built.
		principal.addMenuBar();
		principal.open();
		if(args.length == 0)
			Display.getCurrent().dispose();

	}
	
	public static void setModo(String mode){		
		modo = mode;
	}
	
	/**Configura los action, la ventana y muestra el formulario
	 * o los tramitados segun el modo.
	 * @param parent es la ventana principal
	 */
	public Control createContents(Composite parent) {
		abrirAction.setParent(parent);		
		tramitadosBLAction.setParent(parent);
		tramitadosMFTOAction.setParent(parent);
		updPaiAction.setParent(parent);
		updPaiAction.setSms(sms);
		updLocAction.setParent(parent);
		updLocAction.setSms(sms);
		updComunasAction.setParent(parent);
		updComunasAction.setSms(sms);
		updSitAction.setParent(parent);
		updSitAction.setSms(sms);	
		versionAction.setParent(parent);
		// The title and size are set before the form is built. The form is only built when modo is
		// "mfto" or "bl"; any other value leaves the window empty.
		ventanaAp(parent);
		updateMFTOAction.setSms(sms);
		updateBLAction.setSms(sms);
		mantOpAction.setParent(parent);
		updBultosAction.setParent(parent);
		updBultosAction.setSms(sms);
		if(modo.equals("mfto")){
			mfForm(parent, id);
		} else if(modo.equals("bl")){
			blForm(parent, id);
		}
		return parent;		
	}

	/**Obtiene el texto del tipo de accion sobre el cual se trabaja.
	 * 
	 * @return String con el tipo de accion (modificacion o aclaracion).
	 */
	private String getTpAccion(){		
		// Only ids 4 and 5 add a suffix to the title; every other id adds an empty string.
		switch(id){
			case 1:			
				return("");			
			case 4:			
				return("(Modificación)");			
			case 5:			
				return("(Aclaración)");			
			default:			
				return("");			
		}
	}
	
	/**Configura el titulo de la ventana y su tamaño.
	 * 
	 * @param parent  ventana principal
	 */
	private void ventanaAp(Composite parent){
		
		try {
			config = new documentWrapper(new File(Util.getPATH() + "/conf/privados.xml"));
		} catch (Exception e) {
			System.err.println("Error leyendo archivo configuracion");			
			e.printStackTrace();
		}
		
		String enc = new String();
		// Without the private configuration the window still opens, with no user in the title.
		String login = (config != null) ? config.getAttribute("login") : "";
		
		if(modo.equals("mfto")){
			switch(id){
				case 3:
					enc = "MFTOs Tramitados";					
					break;		
				case 6:
					enc = "MFTO Tramitado";
					break;
				default:
					enc = "MFTO";				
					break;
			}
		} else if(modo.equals("bl")){
			switch(id){
				case 3:
					enc = "BLs Tramitados";					
					break;	
				case 6:
					enc = "BL Tramitado";
					break;
				default:
					enc = "BL";				
					break;
			}
		}
		
		// The fixed size is applied before centering, because the centering below uses the shell's
		// current bounds.
		parent.getShell().setSize(852, 910);
		if(!offLine)
			parent.getShell().setText("SIDEMAR " + VersionAction.getTpVersion() + "- [usuario: " +  login  + "] - " + enc + " " + getTpAccion());		
		else
			parent.getShell().setText("SIDEMAR " + VersionAction.getTpVersion() + "(fuera de línea) - [usuario: " +  login  + "] - " + enc + " " + getTpAccion());		
		final Image icono = new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		parent.getShell().setImage(icono);
		parent.getShell().addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icono.dispose();
			}
		});
		
		// Centra la ventana en el monitor principal
		Monitor primary = parent.getShell().getDisplay().getPrimaryMonitor();
	    Rectangle bounds = primary.getBounds();
	    Rectangle rect = parent.getShell().getBounds();
	    // On a 1920x1080 primary monitor at 0,0 this gives x = (1920-852)/2 = 534 and y =
	    // (1080-910)/2 = 85. A window larger than the monitor gets a negative offset.
	    int x = bounds.x + (bounds.width - rect.width) / 2;
	    int y = bounds.y + (bounds.height - rect.height) / 2;
	    parent.getShell().setLocation(x, y);		
	    
	}

	/**Llamada a la ventana de formulario de MFTO.
	 * Si existe error al crear el objeto documento, muestra un mensaje
	 * y abre el formulario en blanco.
	 * 
	 * @param parent ventana principal
	 * @param id int para sber si debe llamar a tramitado o mtanifiesto
	 */
	private void mfForm(Composite parent, int id){
		
		// Declared outside the try so the catch can still open a form with whatever was built.
		Documento documento = null;

		documentWrapper docW = null;
		
		try {
			ObjectFactory objFactory = new ObjectFactory();
			documento = objFactory.createDocumento();
			
			// The id parameter shadows the static id; callers pass the same value.
			if( (id == 2) || (id == 4) || (id == 5) || (id == 7) ){
			    if(file != null){
			    	// id 2 loads the file as a File. The other ids hand the stored name to
			    	// documentWrapper as a String.
			    	if(id == 2){
			    		docW = new documentWrapper(new File(file));
					} else{
			    		docW = new documentWrapper(file);

			    		// Blank or whitespace-only values are skipped. The acceptance number and
			    		// date apply only to ids 4 and 5, while the original reference also
			    		// applies to id 7.
			    		if(!nroAceptacion.trim().equals("") && (id != 7))
			    			docW.setAttribute("numero-referencia", nroAceptacion);
			    		
			            if(!fcAceptacion.trim().equals("") && (id != 7))
				            documento.setFechaAceptacionMfto(fcAceptacion);
			            
			    		if(!nroRefOrig.trim().equals(""))
			    			docW.setAttribute("numero-referencia-original", nroRefOrig);
					}
			    }
			}
			
			if((id == 3) || (id == 6))
				new MFTramitados(parent, sms, id, nroRef); 
			else
				new MFForm(parent,documento,id,sms, docW, offLine);

		} catch (Exception e) {			
			e.printStackTrace();
			
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);				
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("Documento Inválido. Revise la estructura del Manifiesto");
			msnBox.open();
			
			// Falls back to id 0 with the same documento and docW, either of which may be partly
			// set or null.
			new MFForm(parent,documento,0,sms, docW, offLine);
		}				
	}

	/**Llamada a la ventana de formulario de BL.
	 * Si existe error al crear el objeto documento, muestra un mensaje
	 * y abre el formulario en blanco.
	 * 
	 * @param parent ventana principal
	 * @param id int para sber si debe llamar a tramitado o tramitados
	 */
	private void blForm(Composite parent, int id){	
		
		bl.schema.Documento documento = null;
	    
		documentWrapper docW = null;
		
		try { 
			bl.schema.ObjectFactory objFactory = new bl.schema.ObjectFactory();
			documento = objFactory.createDocumento();
			
			if((id == 2) || (id == 4) || (id == 5) || (id == 7)){	
			    if(file != null){
			    	// id 2 opens from a File; ids 4, 5 and 7 use the String constructor.
			    	if(id == 2){
			    		docW = new documentWrapper(new File(file));
					} else{
			    		docW = new documentWrapper(file);
			    		
			    		if(!fcAceptacion.trim().equals("") && (id != 7))
				            documento.setFechaRecepcionBl(fcAceptacion);
					}
			    }
			}
			if((id == 3) || (id == 6))
				new BLTramitados(parent, sms, id, nroRef, nroEnc); 
			else
				new BLForm(parent,documento,id,sms, docW, estadoDoc, offLine);

		} catch (Exception e) {			
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);				
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("Documento Inválido. Revise la estructura del BL");
			msnBox.open();
			// Falls back to id 0 with an empty document state.
			new BLForm(parent,documento,0,sms, docW, "", offLine);
		}
	}
    
	/**Crea la barra del menu.
	 * @return Objeto MenuManager con la barra de menu.
	 * */
	protected MenuManager createMenuManager() {
		
		MenuManager menuBar = new MenuManager();

		// ids 0 and 3 get the full menu when online. Offline they get only Archivo and "?". Every
		// other id gets only Cerrar.
		if(((id == 0) || (id == 3)) && !offLine){
		    MenuManager fileMenu 		= new MenuManager("&Archivo");
		    MenuManager newMenu 		= new MenuManager("&Nuevo");
		    MenuManager respMenu 		= new MenuManager("&Ver");
		    MenuManager tramMenu 		= new MenuManager("&Tramitados");
		    MenuManager upMenu 			= new MenuManager("&Actualizar");
		    MenuManager version 		= new MenuManager("&?");
		    MenuManager upOper 			= new MenuManager("&Operadores");
		    MenuManager mantMenu		= new MenuManager("&Mantener");
		    Separator separator 		= new Separator();
			    
			newMenu.add(crearMFTOAction);
			newMenu.add(crearBLAction);
			fileMenu.add(newMenu);
			fileMenu.add(abrirAction);
			fileMenu.add(separator);
			fileMenu.add(salirAction);
			menuBar.add(fileMenu);
			
			// With id 3 only the tramitados list of the other document type is offered.
			if(id == 3 && modo.equals("bl")){
				tramMenu.add(tramitadosMFTOAction);
			} else if(id == 3 && modo.equals("mfto")){
				tramMenu.add(tramitadosBLAction);
			} else{
				tramMenu.add(tramitadosMFTOAction);
				tramMenu.add(tramitadosBLAction);
			}
			
			respMenu.add(tramMenu);
			menuBar.add(respMenu);
			
			upMenu.add(updPaiAction);
			upMenu.add(updLocAction);
			upMenu.add(updComunasAction);
			upMenu.add(updSitAction);
			upMenu.add(updBultosAction);
			
			upOper.add(updateMFTOAction);
			upOper.add(updateBLAction);
			
			upMenu.add(upOper);
			
			menuBar.add(upMenu);	
			
			mantMenu.add(mantOpAction);
			
			menuBar.add(mantMenu);
				
			version.add(versionAction);
			menuBar.add(version);
			
		} else if(((id == 0) || (id == 3)) && offLine){
			
			MenuManager fileMenu 		= new MenuManager("&Archivo");
			MenuManager newMenu 		= new MenuManager("&Nuevo");
			MenuManager version 		= new MenuManager("&?");
			Separator separator 		= new Separator();
			
			newMenu.add(crearMFTOAction);
			newMenu.add(crearBLAction);
			fileMenu.add(newMenu);
			fileMenu.add(abrirAction);
			fileMenu.add(separator);
			fileMenu.add(salirAction);
			menuBar.add(fileMenu);
			
			version.add(versionAction);
			menuBar.add(version);
			
		} else{
		    MenuManager fileMenu = new MenuManager("&Archivo");
		    fileMenu.add(cerrarAction);
			menuBar.add(fileMenu);
		}

		return menuBar;
	}

	/**Asigna el valor;
	 * @param t boolean para indicar si existen o no, tramitados.
	 */
	public static void setTramitados(boolean t){		
		tramitados = t;	
	}

	/**Obtiene si existen o no, tramitados abiertos.
	 * 
	 * @return boolean 
	 */
	private static boolean isTramitados(){		
		return(tramitados);		
	}

	/**Obtiene el numero de ventanas que existen.
	 * 
	 * @return int con la cantidad de ventanas.
	 */
 	public static int getVentanas(){		
		return(ventanas);		
	}



	/**Cierra la ventana centetrizada donde se muestra el documento.
	 * Si hay mas de 1 ventana abierta no cierra el sistema.
	 * @return boolean
	 */
	public boolean close(){	
		
		// The exit prompt appears only when this is the last counted window. A declined prompt
		// returns false and keeps the window open without changing the count.
		if(!isTramitados()){
			if(ventanas == 1){
				MessageBox msnBox = new MessageBox(getShell(), SWT.YES | SWT.NO | SWT.ICON_WARNING);				
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("¿Está seguro de Salir del Sistema?");				
				if(msnBox.open() == SWT.YES){
				    ventanas--;
					return(super.close());
				} else{
					return(false);
				}
			} else{
				MessageBox msnBox = new MessageBox(getShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION);				
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("¿Está seguro de Cerrar?");
				if(msnBox.open() == SWT.YES){
				    ventanas--;
					return(super.close());
				} else{
					return(false);
				}
			}
		} else{
			// This path closes without asking and clears the flag for the next close.
			tramitados = false;
			ventanas--;
	    	return(super.close());
		}
	}

	public static void setOffLine(boolean offLine) {
		Principal.offLine = offLine;
	}

}
