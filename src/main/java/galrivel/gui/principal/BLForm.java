/*
 * Builds and runs an SWT form for one bill of lading (BL) document. A two-tab folder holds the
 * sections on the first tab and the items list on the second. Every section component gets the
 * same Documento, id, documentWrapper, icon and font. Saving, sending and PDF viewing all rebuild
 * the Documento by calling each section's create() in a set order, then validate it with JAXB
 * before writing XML or a PDF under Util.getPATH(). Sending hands the written message to Start,
 * and status lookup relaunches Principal. The offLine flag and the PDF file name are static, so
 * every BLForm instance shares them.
 */
package galrivel.gui.principal;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.gui.action.referencias.Init;
import bl.gui.componentes.Fechas;
import bl.gui.componentes.Items;
import bl.gui.componentes.Locaciones;
import bl.gui.componentes.Observaciones;
import bl.gui.componentes.OpTransporte;
import bl.gui.componentes.Participantes;
import bl.gui.componentes.Referencias;
import bl.gui.componentes.Transbordos;
import bl.schema.Documento;
import bl.schema.DocumentoType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Validator;

import galrivel.util.BarraEstado;
import galrivel.util.Util;
import galrivel.util.docs.DocumentoBL;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

import sms.soap.Start;

/**
 * The full constructor must be used: the no-argument one builds no widgets and leaves every field
 * unset.
 */
public class BLForm 
{
	private Composite 		parent;	
	private Composite  		composite;
    private Group  			grupo;
    private ScrolledComposite sComposite;	
	private Composite  		composite2;
    private ScrolledComposite sComposite2;

	private Referencias 	ref;
    private Observaciones 	obs;
    private Fechas 			fec; 
    private Locaciones 		loc;
    private Transbordos 	tra;
    private Participantes 	par;
    private OpTransporte 	opt;
    private Items 			ite;
    
    private Documento		documento;
    /**
     * Mode number that picks the buttons and backup names. 7 gets Ver PDF or Reenviar instead of
     * Enviar and Ver Estado, while 4 and 5 add "-M" and "-A" to the backup file name.
     */
    private int				id;
    /**
     * Passed on to Referencias, Init.main, Start.main and DocumentoBL.generaDocumentoPDF.
     */
    private String[]		sms;
    /**
     * Read by generaDocumentoPDF for the "Referencias" container and the numero-referencia,
     * id-documento and version-documento attributes.
     */
    private documentWrapper docW;
	
	private TabFolder tbf;
    private TabItem tb1;
    private TabItem tb2;
	
	/**
	 * Reset to false before each build and set true only after the XML or PDF has been written;
	 * enviar transmits only when it is true.
	 */
	private boolean isDocumento = false;
	/**
	 * Status text. With id 7 it decides between Ver PDF (ACEPTADO or CONFORMADO prefix), Reenviar,
	 * or Guardar alone; it is also passed to Fechas.
	 */
	private String  estadoDoc ;
    
	private Label   msg;
	private Button  guardar;
    private Button  enviar;
    private Button  estado;
    private Button  verPDF;
    private Button  busqRef;
	
    /**
     * Static and overwritten by each constructor, so it holds the value from the most recently
     * built form. getControles reads it during construction to disable the network buttons.
     */
    private static boolean  offLine = false;
    /**
     * Static. generaDocumentoPDF sets it and the Ver PDF listener reads it for the window title
     * and the browser URL.
     */
    private static String nombArchivoPDF = "";
    
    /**
     * Both are handed to every section and disposed together with the tab folder.
     */
    private Image logo;
    private Font  fuente;
    	
	
	/**
	 * Stores the inputs, creates the shared icon and font, and then builds the whole form at once.
	 */
	public BLForm(Composite parent, Documento documento,int id,String[] sms, documentWrapper docW,String estadoDoc, boolean isOffLine)
	{
		this.parent = parent;
		this.documento = documento;
		this.id = id;
		this.sms=sms;
		this.docW = docW;
		this.estadoDoc = estadoDoc;
		
    	// The image path is relative, so it is resolved against the process working directory.
    	logo   = new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
    	fuente = new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD);
    	
		// This must come before initForm, because getControles reads offLine while building the
		// buttons.
		BLForm.offLine = isOffLine;
		initForm();
	}
	
	public BLForm(){
		
	}
	
	/**
	 * Places each section at fixed pixel positions inside an 828x820 composite wrapped in a
	 * scrolled container. Any exception is only printed, which leaves the form built up to the
	 * failing step.
	 */
	private void initForm()
	{
		int x=0,y=0,width=0,height=0;
		try{
			
			this.tbf 	    = new TabFolder(parent,SWT.NONE);
			this.tbf.setBounds(new Rectangle(10,5,830,800));
						
			// Only mouseUp relabels the tabs, so the labels set here stay until the first click on
			// the folder.
			this.tbf.addMouseListener(new MouseAdapter(){
				public void mouseDown(MouseEvent evt){				
				}
				public void mouseUp(MouseEvent evt){	
					controlTabItem();  
				}
			});
			
			this.sComposite = new ScrolledComposite(tbf, SWT.V_SCROLL | SWT.H_SCROLL);
			
			this.composite = new Composite(sComposite,SWT.NONE);
			// The scrolled container shows its content at the content's own size, so this fixed
			// size sets the scrollable area.
			this.composite.setSize(828, 820);
			
			Composite logo = new Composite(composite,SWT.NONE);
			logo.setSize(900,51);			
			// At 900 pixels wide and x = -38, the banner runs past both edges of the 828-pixel
			// composite; sections start at y 50, just below its 51-pixel height.
			logo.setLocation(-38, 0);
			final Image banner = new Image(composite.getDisplay(), "src/img/logo_form_sidemar.jpg");
			logo.setBackgroundImage(banner);
			// The images and font given to the sections are released with the form.
			this.tbf.addDisposeListener(new DisposeListener(){
				public void widgetDisposed(DisposeEvent e) {
					banner.dispose();
					BLForm.this.logo.dispose();
					fuente.dispose();
				}
			});
			
			
			// The first tab starts with no text; controlTabItem gives it text later.
			this.tb1 	    = new TabItem(tbf, SWT.NONE);
			this.tb1.setControl(sComposite);
			
			/******************************OPT**********************************/
			x=0;y=0;width=810;height=100;
			this.opt = new OpTransporte(composite,documento,id,docW,this.logo,this.fuente);
			// The layout is two columns: the left at x 9, the right at x 419 (9 + 400 + a 10-pixel
			// gap). Rows leave 5-pixel gaps; for example, this block ends at 50 + 100 = 150 and
			// Participantes starts at 155.
			this.opt.setProperties(x+9, y+50, width, height);
			/*******************************************************************/
			
			/******************************PARTICIPANTES************************/
			x=0;y=0;width=810;height=141;
			this.par = new Participantes(composite,documento,id,docW,this.logo,this.fuente);
			this.par.setPropiedades(x+9, y+155, width, height);
			/*******************************************************************/
			
			/******************************FECHA********************************/
			x=0;y=0;width=400;height=85;
			this.fec = new Fechas(composite,documento,id,docW,this.logo,this.fuente,estadoDoc);
			// Fechas ends at 301 + 85 = 386, and Transbordos below it starts at 391.
			this.fec.setPropiedades(x+9, y+301, width, height);
			/*******************************************************************/
			
			/******************************LOCACION*****************************/
			x=0;y=0;width=400;height=197;
			this.loc = new Locaciones(composite,documento,id,docW,this.logo,this.fuente);
			this.loc.setPropiedades(x+419, y+301, width, height);
			/*******************************************************************/
			
			/**************TRANSBORDO ***************** ***********************/
			x=0;y=0;width=400;height=140;
			this.tra = new Transbordos(composite,documento,id,docW,this.logo,this.fuente);
			this.tra.setPropiedades(x+9, y+391, width, height);
			/********************************************************************/
			
			/***************REFERENCIA*****************************************/
			x=0;y=0;width=810;height=140;
			this.ref = new Referencias(composite,documento,id,docW,sms,this.logo,this.fuente);
			this.ref.setPropiedades(x+9, y+536, width, height); 
			/******************************************************************/
			
			/********************OBSERVACIONES*********************************/
			x=0;y=0;width=400;height=140;
			// Observaciones also gets the transport and location sections, so it can work with
			// them when it builds its part.
			this.obs = new Observaciones(composite,documento,id,docW,this.logo,this.fuente,opt,loc);
			obs.setPropiedades(x+419, y+681, width, height);
			/******************************************************************/
			
			getControles(9,679,400,142);			
			

			this.sComposite2 = new ScrolledComposite(tbf, SWT.V_SCROLL | SWT.H_SCROLL);
			
			this.composite2 = new Composite(sComposite2,SWT.NONE);
			this.composite2.setSize(828, 806);
 			
			
		    this.tb2 	    = new TabItem(tbf, SWT.NONE);
		    this.tb2.setControl(sComposite2);
		    this.tb2.setText("Items");			
			
			/*******************ITEM*****************************************/
			x=0;y=0;width=810;height=780;
			this.ite = new Items(this.composite2,documento,id,docW,this.logo,this.fuente);
			this.ite.setPropiedades(x+10, y+5, width, height);
			/****************************************************************/
		    
			sComposite2.setContent(composite2);		    
			sComposite.setContent(composite);
			
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * When the first tab is selected, its label is cleared and the second shows "Items". Otherwise
	 * the first shows "<<<" and the second is cleared. It reads tbi[0], so it needs a selected
	 * tab.
	 */
	private void controlTabItem(){
		TabItem[] tbi = this.tbf.getSelection();	
		if(tbi[0].equals(tb1)){
			tb1.setText("");
			tb2.setText("Items");
		}else{
			tb1.setText("<<<");
			tb2.setText("");
		}
	}
	
		
	/**
	 * Creates the Buscar Referencia button and the action group. Which buttons appear depends on
	 * id and estadoDoc, and offLine disables the network ones. The two fonts and the color made
	 * here are disposed with the composite.
	 */
	private void getControles(int x, int y, int width, int height)
	{
		final Font negrita7 = new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD);
		final Font negrita8 = new Font(parent.getDisplay(),"Tahoma",8,SWT.BOLD);
		final Color verde = new Color(parent.getDisplay(), 0, 150,0);
		this.composite.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e) {
				negrita7.dispose();
				negrita8.dispose();
				verde.dispose();
			}
		});
		this.busqRef = new Button(composite,SWT.NONE);
		// Placed in the gap between Locaciones (ends at 498) and Referencias (starts at 536).
		this.busqRef.setBounds(543, 517, 150, 20);
		this.busqRef.setFont(negrita7);
		this.busqRef.setText("Buscar Referencia");
		// Hands five sections to Init through its static setters before Init.main, so the search
		// can reach those sections.
		this.busqRef.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event)
			{
				Init.setOpt(opt);
				Init.setRef(ref);
				Init.setFec(fec);
				Init.setTra(tra);
				Init.setPar(par);
				Init.main(sms);
			}
		});
		
		this.grupo = new Group(composite, SWT.NONE);
	    this.grupo.setBounds(new Rectangle(x,y,width,height));    

	    this.msg = new Label(grupo,SWT.NONE);
	    this.msg.setBounds(10, 10, 350, 20);
	    this.msg.setFont(negrita7);
	    this.msg.setForeground(verde);
	    
	    
	    this.guardar = new Button(grupo, SWT.NONE);
	    this.guardar.setSize(100,20);
	    this.guardar.setText("Guardar Copia");
	    this.guardar.setFont(negrita8);
	    this.guardar.addListener(SWT.Selection, new Listener(){
			public void handleEvent(Event event) {
				guardar(parent);				
			}
		});
	    
	    //si el documento ha sido aceptado o conformado se habilita la opcion de generar PDF
		if ( id == 7 && !"".equals(estadoDoc.trim()) && estadoDoc.trim().length()>=8 && 
				(estadoDoc.trim().startsWith("ACEPTADO")||estadoDoc.trim().startsWith("CONFORMADO")) ){
		   	this.verPDF = new Button(grupo,SWT.NONE);
		   	this.verPDF.setSize(100,20);
		   	this.verPDF.setText("Ver PDF");
		   	this.verPDF.setFont(negrita8);
		   	this.verPDF.addListener(SWT.Selection,new Listener(){
				public void handleEvent(Event event) {
					
					// An empty return means the build or generation failed, and no viewer window
					// opens.
					String nmBL = generaDocumentoPDF(); 
					if ( !nmBL.equals("")){
						// The viewer is 851 pixels wide and as tall as the monitor's client area,
						// centered across the monitor's full width at the top. On a 1920-wide
						// monitor, x = (1920 - 851) / 2 = 534.
						Shell shell = new Shell(parent.getDisplay(), SWT.RESIZE|SWT.CLOSE|SWT.MIN|SWT.APPLICATION_MODAL);
						Monitor primary = shell.getDisplay ().getPrimaryMonitor ();
		                Rectangle bounds = primary.getClientArea();
		                shell.setSize (851, bounds.height);
		                bounds = primary.getBounds();
		                Rectangle rect = shell.getBounds();
		                int x = bounds.x + (bounds.width - rect.width) / 2;
		                shell.setLocation (x, 0);			                
		                // The viewer shows the file the PDF was written to, which the unlock helper
		                // may have given another name.
		                shell.setText("Ver PDF: " + nombArchivoPDF);
				    	final Image icono = new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
				    	shell.setImage(icono);
				    	shell.addDisposeListener(new DisposeListener(){
				    		public void widgetDisposed(DisposeEvent e) {
				    			icono.dispose();
				    		}
				    	});
		
				    	shell.setLayout(new FillLayout());
				    	
				    	Browser browser = null;
				    	try{
				    		// If the embedded browser cannot be created, the user is warned and
				    		// the window still opens empty.
				    		browser = new Browser(shell,SWT.NONE);
				    	}catch(SWTError e){
				    		MessageBox msn = new MessageBox(shell.getShell(),SWT.ICON_WARNING |SWT.YES);
							msn.setText("Navegador de Documentos");
							msn.setMessage("No se ha podido inicializar el Navegador.");
							msn.open();	
				    	}
				    	
				    	if ( browser != null)
							browser.setUrl(nombArchivoPDF);
				    	
						shell.open();						
					}	
					
					
				}		   		
		  });
		}//FIN BOTON VER PDF
		
		
		// Ver Estado starts disabled. enviar enables it only after a successful send.
		if ( id != 7 ){
		    this.enviar = new Button(grupo, SWT.NONE);
		    this.enviar.setSize(100,20);
		    this.enviar.setText("Enviar");
		    this.enviar.setFont(negrita8);
		    this.enviar.addListener(SWT.Selection, new Listener(){
				public void handleEvent(Event event) {
					enviar(parent,"ENVIAR");				
				}
			});
		    
		    this.estado = new Button(grupo, SWT.NONE );
		    this.estado.setSize(100,20);
		    this.estado.setText("Ver Estado");
		    this.estado.setEnabled(false);
		    this.estado.setFont(negrita8);
		    this.estado.addListener(SWT.Selection, new Listener(){
		    	public void handleEvent(Event event) {
		    		getEstado(parent);
		    	}
		    });			
		}
		
		// Button positions per case. Any id other than 7 gets three buttons 125 pixels apart (25,
		// 150, 275). Id 7 with PDF gets two buttons. Id 7 without PDF and status other than
		// "ACLARACION (P)" gets Guardar plus Reenviar. The remaining case gets Guardar alone, at x
		// 150.
		if ( id != 7 ){
			this.guardar.setLocation(25,65);
			this.enviar.setLocation(150,65);
			this.estado.setLocation(275,65);			
		} else if (this.verPDF != null ){
			this.guardar.setLocation(88,63);
			verPDF.setLocation(213,63);			
		}else if (!estadoDoc.equals("ACLARACION (P)")){
			this.guardar.setLocation(85,63);
			this.enviar = new Button(grupo, SWT.NONE);
		    this.enviar.setSize(100,20);
		    this.enviar.setLocation(215,63);
		    this.enviar.setText("Reenviar");
		    this.enviar.setFont(negrita8);
		    this.enviar.addListener(SWT.Selection, new Listener(){
				public void handleEvent(Event event) {
					enviar(parent,"REENVIAR");				
					
				}
			}); 
		    
		}else{
			this.guardar.setLocation(150,63);
		}
		
		// Offline, only the send, status and reference-search buttons are disabled; Guardar and
		// Ver PDF stay usable.
		if (offLine){
			if (this.enviar != null)
				this.enviar.setEnabled(false);
			if (this.estado != null)
				this.estado.setEnabled(false);	
			this.busqRef.setEnabled(false);	
		}
	}
	
	
	/**
	 * Needs a non-empty reference number. After confirmation, it takes the number of the first
	 * REF-type reference ("" if none) and calls Principal.main with {"6", reference, action type,
	 * that number}. The flags are set first, and the current window closes only when Principal
	 * reports more than one open window.
	 */
	private void getEstado(Composite parent) 
	{
		
		if(	this.documento.getNumeroReferencia() != null 
			&& 
			!this.documento.getNumeroReferencia().trim().equals("") )
		{
			MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION |SWT.YES|SWT.NO);
	    	msn.setText("SIDEMAR");
			msn.setMessage("\u00bfDesea ver el estado del BL "+this.documento.getNumeroReferencia() + "?");
			if(msn.open() == SWT.YES)
			{		
				String nroEnc = "";
				Iterator it = this.documento.getReferencias().getReferencia().iterator();
				while(it.hasNext()){
					DocumentoType.ReferenciasType.ReferenciaType referencia = (DocumentoType.ReferenciasType.ReferenciaType)it.next();
					if ( referencia.getTipoReferencia().equals("REF")){
						nroEnc = referencia.getNumero();
						break;
					}				
				}
				
				String[] args = {"6",this.documento.getNumeroReferencia(),this.documento.getTipoAccion(),nroEnc};				
				Principal.setTramitados(true);
				Principal.setModo("bl");
				// Disabled before the status view opens, so the button cannot relaunch it again
				// from this form.
				this.estado.setEnabled(false);
				
				if(Principal.getVentanas() > 1){
					parent.getShell().close();
				}
				
				Principal.main(args);
			}
			
		}else{
			MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_WARNING |SWT.YES);
			msn.setText("SIDEMAR");
			msn.setMessage("El Documento primero debe ser enviado");
			msn.open();
			this.estado.setEnabled(false);
		}
	}


	/**
	 * After confirmation, builds the document as a send (type 1), which writes it into the
	 * mensajes folder. Only if that succeeded does it run Start and read its result code: 1 is
	 * success, 2 is a network failure, and any other value is treated as a credentials or
	 * configuration error.
	 */
	public void enviar(Composite parent, String tpAction) 
	{
		MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_QUESTION |SWT.YES|SWT.NO);
    	msnBox.setText("SIDEMAR");
		msnBox.setMessage("\u00bfEst\u00e1 seguro de Enviar el BL al Servicio Nacional de Aduanas?");
		if(msnBox.open() == SWT.YES)
		{ 	
			// Util.cleanDir("mensajes") is called here, before the build, and again after a
			// processed send.
			Util.cleanDir("mensajes");
			this.isDocumento = false;
			this.crearDocumento(1,tpAction);
			
			//DOCUMENTO VALIDO
			if(this.isDocumento)
			{
				try
				{
					Start start = new Start();
					
					start.main(sms);
					
					int envioOk = start.procesaMensajes(parent);
					
					if ( envioOk == 1 ){
						String nrRef = this.documento.getNumeroReferencia();
						String tpAccion = this.documento.getTipoAccion();
						// Turns the one-letter action code into a label; any other code is shown
						// as it stands.
						if (tpAccion.equals("I")){
							tpAccion = "Ingreso (nuevo Documento)";						
						}else if (tpAccion.equals("M")){
							tpAccion = "Modificación";						
						}else if (tpAccion.equals("A")){
							tpAccion = "Aclaración";						
						}
						
						MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION |SWT.YES);
				    	msn.setText("SIDEMAR");
						msn.setMessage("El BL "+nrRef+" de tipo " + tpAccion + " fue enviado al Servicio Nacional de Aduanas");
						msn.open();
						
						// The status label shows the raw action code, not the expanded text used
						// in the dialog.
						this.msg.setText("Documento Enviado:  "+this.documento.getNumeroReferencia()+" ("+this.documento.getTipoAccion()+")");
						
						if ( this.estado != null )
							this.estado.setEnabled(true);	
					}else if ( envioOk == 2 ){
						MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_ERROR |SWT.YES);
				    	msn.setText("SIDEMAR");
						msn.setMessage("Error en el envío del BL. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
						msn.open();						
					}else {
						MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_ERROR |SWT.YES);
				    	msn.setText("SIDEMAR");
						msn.setMessage("Error en el envío del BL. Usuario ó Clave inválida. Archivo de configuración corrupto. Cierre la aplicación y vuelva a ingresar");
						msn.open();						
					}
					
					Util.cleanDir("mensajes");
				}
				catch(Exception e)
				{
					e.printStackTrace();
					msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR |SWT.YES);
			    	msnBox.setText("SIDEMAR");
					msnBox.setMessage("Error inesperado en el envío del documento. Inténtelo nuevamente");
					msnBox.open();					
				}		
			}
		}
	}
	
	/**
	 * Builds the document as a save (type 2): it writes only the backup copy, registers its name,
	 * asks before overwriting, and confirms when done.
	 */
	private void guardar(Composite parent) 
	{
		this.isDocumento = false;
		this.crearDocumento(2,"GUARDAR");
	}
	
	
	/**
	 * Creates the mensajes and contenedor/backup folders if missing. It then has every section
	 * write into the Documento in order: transport, dates, locations, participants,
	 * transshipments, items, references, observations. The first section whose create() does not
	 * return 1 ends the build silently, leaving isDocumento false. The do-while runs once, since
	 * loop is set to 1 inside it.
	 */
	private void crearDocumento(int tpMensaje,String tpAction)
	{
		int loop = 0;
		String nmBL = "";
		try
		{
			File mensajes = new File(Util.getPATH() + "/mensajes");
			
			if ( ! mensajes.exists() )
				mensajes.mkdirs();  
			
			File backup = new File(Util.getPATH() + "/contenedor/backup");
			
			if ( ! backup.exists() )
				backup.mkdirs(); 
			
			this.documento.setTipo("BL");
			this.documento.setVersion("1.0");
			
			do{
				
				if(this.opt.create() != 1)
					return;
				
				if(this.fec.create() != 1)
					return;
				
				if(this.loc.create() != 1)
					return;
				
				if(this.par.create() != 1)
					return;
				
				if(this.tra.create() != 1)
					return;
				
				if(this.ite.create() != 1)
					return;
				
				if(this.ref.create() != 1)
					return;
				
				if(this.obs.create(tpAction) != 1)
					return;
				
				loop=1;		
				
				// Crear JAXBContext 
				JAXBContext jc = JAXBContext.newInstance("bl.schema");		    
				
				// Crear Validador
				Validator v = jc.createValidator();
				
				// Validar  
				boolean valid = v.validateRoot(this.documento);
				
				// If validation fails, nothing is written, no message is shown and isDocumento
				// stays false.
				if(valid && (loop == 1))
				{
					// Crear Marshaller
					Marshaller m = jc.createMarshaller();
					// XML is written in ISO-8859-1 with indented output.
					m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1"); 
					// Establecer salida de caracteres en formato correcto
					m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
					
					String xml1 = null;
					String xml2 = null;
					
					//Nombre Archivo XML
					nmBL = Util.transformaNumeroRefANombreArchivo(this.documento.getNumeroReferencia());
					
					
					//Nombre Archivo Mensaje Frame
					if (tpMensaje == 1 ){
						xml1 = Util.getPATH() + "/mensajes/SNA-BL-1.0-" + nmBL + ".xml";			
					}else{
						Util.creaRegistro("SNA-BL-1.0-" + nmBL + ".xml", "bl");
					}
					
					String nroEnc = "";
					Iterator it = this.documento.getReferencias().getReferencia().iterator();
					while(it.hasNext()){
						DocumentoType.ReferenciasType.ReferenciaType referencia = (DocumentoType.ReferenciasType.ReferenciaType)it.next();
						
						if ( referencia.getTipoReferencia().equals("REF")){
							nroEnc = referencia.getNumero();
							break;
						}				
					}
					
								
					// The backup name encodes the first REF number and id: 4 adds "-M", 5 adds
					// "-A". For example nmBL "X", nroEnc "123" and id 4 give
					// SNA-BL-1.0-X-[123-M].xml. With no REF reference the brackets stay empty.
					if(this.id == 4)
						xml2 = Util.getPATH()+"/contenedor/backup/SNA-BL-1.0-"+nmBL+"-["+nroEnc+"-M].xml";					
					else if(this.id == 5 )
						xml2 = Util.getPATH()+"/contenedor/backup/SNA-BL-1.0-"+nmBL+"-["+nroEnc+"-A].xml";					
					else
						xml2 = Util.getPATH()+"/contenedor/backup/SNA-BL-1.0-"+nmBL+"-["+nroEnc+"].xml";					
										
					
					// The overwrite prompt appears only for saves, so a send always replaces an
					// existing backup. Declining returns with isDocumento still false.
					if((new File(xml2)).exists() && (tpMensaje != 1))
					{
						MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING |SWT.YES|SWT.NO);
				    	msnBox.setText("SIDEMAR");
						msnBox.setMessage(xml2+" ya existe. ¿Desea reemplazarlo?");
						if(msnBox.open() != SWT.YES)
						return;
						
						if(xml1 != null)
							Util.marshal(m, this.documento, xml1);
						
						Util.marshal(m, this.documento, xml2);
					}
					else
					{
						if(xml1 != null)
							Util.marshal(m, this.documento, xml1);
						
						Util.marshal(m, this.documento, xml2);
					}
						
					// Only saves get a confirmation; enviar shows its own message after
					// transmitting.
					if(tpMensaje != 1)
					{
						MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION |SWT.YES);
				    	msnBox.setText("SIDEMAR");
						msnBox.setMessage("El BL "+this.documento.getNumeroReferencia()+" ha sido creado en [contenedor/backup]");
						msnBox.open();
					}
					
					this.isDocumento = true;  	
				}
			}
			while(loop < 1); 
		}
		catch (Exception e)
		{
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR |SWT.YES);
	    	msnBox.setText("SIDEMAR");
			msnBox.setMessage("Documento Inválido. Verifique el ingreso de todos los datos necesarios del BL");
			msnBox.open();			
		}		
	}
	
	
	/**
	 * Rebuilds and validates the document the same way as crearDocumento, then produces the PDF.
	 * It returns "" if a section or validation fails, or if generation throws, and the caller
	 * then opens no viewer.
	 */
	private String generaDocumentoPDF()
	{
		int loop = 0;
		Enumeration enm;
		String nmBL = "";
		Shell shell = null;
		try
		{
			// PDFs go into contenedor/pdf, which is created on first use.
			File pdf_file = new File(Util.getPATH() + "/contenedor/pdf");
			
			if ( ! pdf_file.exists() )
				pdf_file.mkdirs();  
			
			this.documento.setTipo("BL");
			this.documento.setVersion("1.0");
			
			do{
				
				if(this.opt.create() != 1)
					return nmBL;
				
				if(this.fec.create() != 1)
					return nmBL;
				
				if(this.loc.create() != 1)
					return nmBL;
				
				if(this.par.create() != 1)
					return nmBL;
				
				if(this.tra.create() != 1)
					return nmBL;
				
				if(this.ite.create() != 1)
					return nmBL;
				
				if(this.ref.create() != 1)
					return nmBL;
				
				if(this.obs.create("VER_PDF") != 1)
					return nmBL;
				
				loop=1;		
				
				// Crear JAXBContext 
				JAXBContext jc = JAXBContext.newInstance("bl.schema");		    
				
				// Crear Validador
				Validator v = jc.createValidator();
				
				// Validar  
				boolean valid = v.validateRoot(this.documento);
				
				if(valid && (loop == 1))
				{
					// Crear Marshaller
					Marshaller m = jc.createMarshaller();
					m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1"); 
					// Establecer salida de caracteres en formato correcto
					m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
					
					//Nombre Archivo XML
					nmBL = Util.transformaNumeroRefANombreArchivo(this.documento.getNumeroReferencia());
					
					// The PDF name takes its REF number from the wrapper's "Referencias"
					// container, not from the Documento the way the XML backup name does. Example:
					// nmBL "X" and REF number "123" give BL_X[123].pdf.
					if(this.docW.existContainer("Referencias")){
						AttrContainer atc = this.docW.getContainer("Referencias");  
						enm = atc.getItems();
						while(enm.hasMoreElements())
						{	
							ContainerItem ci = (ContainerItem)enm.nextElement();
							Properties prop = ci.getAttributes();
							
							if ( prop.get("tipo-referencia").equals("REF")){
								nmBL+= "["+prop.get("numero")+"]";
								break;
							}
						}
					}					
					
					// Util.getUnlockFilename may return a different name from the one built here.
					// The result is stored in the static field so the viewer opens the file
					// actually written.
					this.nombArchivoPDF = Util.getUnlockFilename(Util.getPATH()+"/contenedor/pdf/BL_"+nmBL + ".pdf");
					
					// Each of the three attributes falls back to "0" when it is absent or empty in
					// the wrapper.
					String nroReferencia = "0";
					if ( docW.existAttribute("numero-referencia") && !docW.getAttribute("numero-referencia").equals("") ){
						nroReferencia = docW.getAttribute("numero-referencia");
					}
					
					String idDocumento = "0";
					if ( docW.existAttribute("id-documento") && !docW.getAttribute("id-documento").equals("") ){
						idDocumento = docW.getAttribute("id-documento");
					}
					
					String versionDoc = "0";
					if ( docW.existAttribute("version-documento") && !docW.getAttribute("version-documento").equals("") ){
						versionDoc = docW.getAttribute("version-documento");
					}						

					// A modal progress window stays up while the PDF is generated and is closed
					// afterwards, or in the catch below if generation throws.
					shell = new Shell(parent.getDisplay(), (SWT.APPLICATION_MODAL | SWT.CLOSE));
					shell.setSize(340, 70);
					barraEstado(shell);
					shell.open();
					
					DocumentoBL docBL = new DocumentoBL();
					
					// A PDF that could not be written is reported by the catch below.
					if (docBL.generaDocumentoPDF(this.documento,nmBL,sms,this.nombArchivoPDF,nroReferencia,idDocumento,"1",versionDoc,"") == null)
						throw new Exception("No se pudo generar " + this.nombArchivoPDF);
					this.isDocumento = true;
		
					// The progress window closes only after generation has returned.
					shell.close();				
				}
			}
			while(loop < 1); 
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (shell != null)
				shell.close();
			// Clearing the name here makes the Ver PDF listener skip opening the viewer.
			nmBL = "";
			MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR |SWT.YES);
	    	msnBox.setText("SIDEMAR");
			msnBox.setMessage("Documento Inválido. Verifique el ingreso de todos los datos necesarios del BL");
			msnBox.open();			
		}
		return nmBL;
		
	}
	
	/**
	 * Turns the given shell into a small loading window centered on the primary monitor, with its
	 * own icon that is disposed along with it.
	 */
	private void barraEstado(Composite shell){
		// The size has to be set before the shell bounds are read, because the centering uses
		// them.
		shell.setSize(340, 70);
		Monitor primary = shell.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = shell.getBounds();
        // On a 1920x1080 monitor this gives x = (1920 - 340) / 2 = 790 and y = (1080 - 70) / 2 =
        // 505.
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        shell.setLocation(x, y);
        shell.getShell().setText("Cargando PDF...");  
        final Image icono = new Image(parent.getShell().getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
        shell.getShell().setImage(icono);
        shell.addDisposeListener(new DisposeListener(){
        	public void widgetDisposed(DisposeEvent e) {
        		icono.dispose();
        	}
        });
        BarraEstado be = new BarraEstado(shell,100);
        be.getPb().setSelection(1400);
	}
	
}
