/*
 * Builds a scrollable SWT form for one MFTO document from seven section components that share the
 * same Documento, id, wrapper, icon and font, and adds a group with save, send and status buttons.
 * Saving and sending both go through crearDocumento, which calls create() on each section,
 * validates the Documento with JAXB and marshals it to XML files. Sending then runs Start on the
 * "mensajes" folder and reports its result code. The status button reopens Principal in "mfto"
 * mode for the document's reference number.
 */
package galrivel.gui.principal;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Validator;

import galrivel.util.Util;

import mfto.gui.componentes.Fechas;
import mfto.gui.componentes.Itinerarios;
import mfto.gui.componentes.Locaciones;
import mfto.gui.componentes.Observaciones;
import mfto.gui.componentes.OpTransporte;
import mfto.gui.componentes.Participantes;
import mfto.gui.componentes.Referencias;
import mfto.schema.Documento;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;

import sms.soap.Start;

public class MFForm{
	private Composite parent,composite;
	private ScrolledComposite sComposite;
	private Referencias ref;
	private Observaciones obs;
	private Fechas fec;
	private Locaciones loc;
	private Itinerarios iti;	
	private Participantes par;	
	private OpTransporte opt;
	private Button grabar,enviar,estado;
	private Documento documento;
	private int id;
	/**
	 * Argument array handed to Start.main on every send.
	 */
	private String [] sms;	
	/**
	 * Set to true by crearDocumento only after the XML files are written; enviar resets it before
	 * each attempt, so a failed build never leads to a send.
	 */
	private boolean isDocumento = false;
	private documentWrapper docW;
	private Label msg;
	private Group grupo;
	/**
	 * Static, so every MFForm shares it and each new form overwrites the value for all the others.
	 */
	private static boolean offLine;
	private Image logo; 
	private Font fuente;
	
	public MFForm(Composite parent, Documento documento, int id, String[] sms, documentWrapper docW, boolean offLine){
		this.parent = parent;
		this.documento = documento;
		this.id = id;
		this.sms = sms;
		this.docW = docW;
		// Relative path, resolved against the process working directory; the image is disposed
		// together with the scrolled composite.
		this.logo = new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		this.fuente = new Font(parent.getDisplay(),"Tahoma", 7, SWT.BOLD);
		MFForm.offLine = offLine;
		// Runs last because initForm reads parent, documento, id, docW, logo and fuente.
		initForm();
	}
	
	private void initForm(){
		try{
			this.sComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);		
			this.composite = new Composite(sComposite,SWT.NONE);
			// Fixed content size; the ScrolledComposite shows scrollbars whenever its viewport is
			// smaller than 834x830.
			this.composite.setSize(834,830);			
						
			Composite logo = new Composite(composite, SWT.NONE);
			logo.setSize(900,51);
			// The 900-pixel banner starts at x -30 so that it covers the full 834-pixel content
			// width.
			logo.setLocation(-30,0);
			final Image banner = new Image(composite.getDisplay(),"src/img/logo_form_sidemar.jpg");
			logo.setBackgroundImage(banner);
			// The images and font given to the sections are released with the form.
			this.sComposite.addDisposeListener(new DisposeListener() {
						public void widgetDisposed(DisposeEvent e) {
							banner.dispose();
							MFForm.this.logo.dispose();
							fuente.dispose();
						}
					});
					
			// Created before OpTransporte, which receives it, but its bounds are set further down
			// next to Fechas.
			this.loc   = new Locaciones    (composite, documento,id,docW,this.logo,fuente);			
			this.opt   = new OpTransporte  (composite, documento,id,docW,this.logo,fuente,this.loc);
			// Sections are placed by absolute bounds: full-width ones span 17..827 and half-width
			// ones are 400 wide, e.g. Fechas at 17..417 and Locaciones at 427..827.
			this.opt.setPropiedades(17,50,810,140);
			
			this.par   = new Participantes (composite, documento,id,docW,this.logo,fuente);			
			this.par.setPropiedades(17,195,810,121);
						
			this.fec   = new Fechas        (composite, documento,id,docW,this.logo,fuente);			
			this.fec.setPropiedades(17,321,400,75);			
			this.loc.setPropiedades(427,321,400,75);
			
			this.iti   = new Itinerarios   (composite, documento,id,docW,this.logo,fuente);
			this.iti.setPropiedades(17,401,810,140);
			this.ref   = new Referencias   (composite, documento,id,docW,this.logo,fuente);
			this.ref.setPropiedades(17,546,810,140);
			this.obs   = new Observaciones (composite, documento,id,docW,this.logo,fuente);			
			this.obs.setPropiedades(427,691,400,140);
			
			// The control group (400x142) takes the left half beside Observaciones at y 691.
			this.getControles(17,689);
			// The content is attached only after all children exist.
			sComposite.setContent(this.composite);	
		}catch (Exception e){
			// Any failure is only printed, so the form may stay partly built with some sections
			// null.
			e.printStackTrace();
		}	
	}	
	
	private void getControles(int x, int y){
		
		this.grupo = new Group(composite,SWT.NONE);
		this.grupo.setBounds(new Rectangle(x, y, 400, 142));
		// These resources belong to the group and are released by its dispose listener.
		final Font negrita7 = new Font(parent.getDisplay(),"Tahoma", 7, SWT.BOLD);
		final Font negrita8 = new Font(parent.getDisplay(),"Tahoma", 8, SWT.BOLD);
		final Color verde = new Color(parent.getDisplay(),0,150,0);
		this.grupo.addDisposeListener(new DisposeListener() {
					public void widgetDisposed(DisposeEvent e) {
						negrita7.dispose();
						negrita8.dispose();
						verde.dispose();
					}
				});
		
		msg = new Label(grupo, SWT.NONE);
		msg.setBounds(10, 10, 350, 20);
		msg.setFont(negrita7);
		msg.setForeground(verde);
		
		grabar  = new Button(grupo, SWT.NONE);
		grabar.setSize(100,20);
		// With id 7 the save button is the only one, so it takes the middle slot at x 150.
		if (id != 7) {
			grabar.setLocation(25, 65);
		}
		else {
			grabar.setLocation(150, 65);	
		}
		grabar.setText("Guardar Copia");
		grabar.setFont(negrita8);	
		grabar.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event event) {
						grabar();
					}
				});		
		
		// With id 7 only the save button is shown
		if (id != 7) {
			
			enviar  = new Button(grupo, SWT.NONE);
			enviar.setSize(100,20);
			enviar.setLocation(150, 65);
			enviar.setText("Enviar");
			enviar.setFont(negrita8);	
			
			enviar.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							enviar();
						}
					});	

			estado  = new Button(grupo, SWT.NONE);
			estado.setSize(100,20);
			estado.setLocation(275, 65);
			estado.setText("Ver Estado");
			// Stays disabled until a successful send enables it.
			estado.setEnabled(false);
			estado.setFont(negrita8);
			estado.addListener(SWT.Selection, new Listener() {
						public void handleEvent(Event event) {
							getEstado();
						}
					});			
		}
		
		// enviar is null when id is 7; a non-null enviar implies estado was also created.
		if (offLine && enviar != null){
			enviar.setEnabled(false);
			estado.setEnabled(false);
		}
					
		
	}	
	
	private void getEstado() {
		// A reference that is null or only whitespace counts as not yet sent.
		if (this.documento.getNumeroReferencia() !=null
				&& !this.documento.getNumeroReferencia().trim().equals("")){
			MessageBox msn= new  MessageBox(parent.getShell(), SWT.YES |SWT.NO| SWT.ICON_INFORMATION);
			msn.setText("SIDEMAR");
			msn.setMessage("\u00bfDesea ver el estado del MFTO " + this.documento.getNumeroReferencia() + "?");
			int result=msn.open();
			if (result==SWT.YES){
				// Arguments for Principal.main: "6", the reference, the action type, then the
				// reference again.
				String[] args = {"6", this.documento.getNumeroReferencia(),this.documento.getTipoAccion(),this.documento.getNumeroReferencia()};
				Principal.setTramitados(true);
				Principal.setModo("mfto");
				estado.setEnabled(false);
				// The current shell is closed only when Principal reports more than one window.
				if (Principal.getVentanas()>1) this.parent.getShell().close();
				Principal.main(args);
			}			
		}
		else{
			MessageBox msn= new  MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
			msn.setText("SIDEMAR");
			msn.setMessage("El Documento primero debe ser enviado");
			msn.open();
			estado.setEnabled(false);
		}
	}	
	

	private void enviar(){
		
		MessageBox msnBox= new  MessageBox(parent.getShell(), SWT.YES |SWT.NO| SWT.ICON_QUESTION);
		msnBox.setText("SIDEMAR");
		msnBox.setMessage("\u00bfEst\u00e1 seguro de Enviar el MFTO al Servicio Nacional de Aduanas?");
		int result=msnBox.open();
		if (result==SWT.YES){				
			try{
				// Emptying the folder first leaves only this document in it for Start to process.
				Util.cleanDir("mensajes");	
				isDocumento = false;
				// tpMensaje 1 writes the XML into "mensajes" as well as the backup folder.
				crearDocumento(1);					
				if (isDocumento){	
					Start start = new Start();
					start.main(this.sms);
					int envioOk = start.procesaMensajes(parent);	
					// Code 1 is success, 2 is reported as a network problem, and any other value
					// as bad credentials or configuration.
					if (envioOk == 1){
						String nrRef = new String();
						String tpAccion = this.documento.getTipoAccion();
						// "I" reports the current reference, "M" and "A" the original one; any
						// other code keeps the raw code and an empty reference.
						if (tpAccion.equals("I")) {
							tpAccion = "Ingreso (nuevo Documento)";
							nrRef = this.documento.getNumeroReferencia();
						}
						else if (tpAccion.equals("M")) {
							tpAccion = "Modificaci\u00f3n";
							nrRef = this.documento.getNumeroReferenciaOriginal();
						}
						else if (tpAccion.equals("A")) {
							tpAccion = "Aclaraci\u00f3n";
							nrRef = this.documento.getNumeroReferenciaOriginal();
						}
						MessageBox msn= new  MessageBox(parent.getShell(), SWT.ICON_INFORMATION | SWT.YES);
						msn.setText("SIDEMAR");
						msn.setMessage("El MFTO " + nrRef + " de tipo " + tpAccion + " fue enviado al Servicio Nacional de Aduanas");
						msn.open();
						if (this.documento.getTipoAccion().equals("I")) msg.setText("Documento Enviado:  " + this.documento.getNumeroReferencia()
								+ " (" + this.documento.getTipoAccion() + ")");
						else msg.setText("Documento Enviado:  " + this.documento.getNumeroReferenciaOriginal() + " (" + this.documento.getTipoAccion() + ")");
						this.estado.setEnabled(true);
					}
					else if (envioOk==2){
						MessageBox msn= new  MessageBox(parent.getShell(), SWT.ICON_INFORMATION | SWT.YES);
						msn.setText("SIDEMAR");
						msn.setMessage("Error en el env\u00edo del MFTO. Posiblemente usted no tiene servicio de red en este momento. Int\u00e9ntelo m\u00e1s tarde");
						msn.open();
					}
					else{
						MessageBox msn= new  MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
						msn.setText("SIDEMAR");
						msn.setMessage("Error en el env\u00edo del MFTO. Usuario \u00f3 Clave inv\u00e1lida. " +
								"Archivo de configuraci\u00f3n corrupto. Cierre la aplicaci\u00f3n y vuelva a ingresar");
						msn.open();
					}
				}
				// The folder is emptied again once the result has been handled, whether or not a
				// file was built.
				Util.cleanDir("mensajes");
			}
			catch(Exception e){
				e.printStackTrace();
				msnBox= new  MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Error inesperado en el env\u00edo del documento. Int\u00e9ntelo nuevamente");
				msnBox.open();	
			}
		}
		
	}		

	private void grabar(){	
		// tpMensaje 2 registers the file through Util.creaRegistro and writes only the backup
		// copy.
		crearDocumento(2);
	}	

	/**
	 * Builds and validates the MFTO XML. With tpMensaje 1 the file is also written
	 * to the outgoing "mensajes" folder; otherwise only a backup copy is stored.
	 */
	private void crearDocumento(int tpMensaje){
		// Set to 1 on the first pass where every section succeeds, so the do-while body runs
		// exactly once.
		int loop = 0;
		String nmMF = "";
		try {			
			File mensajes  = new File(Util.getPATH() + "/mensajes");
			if (!mensajes.exists()) {
				mensajes.mkdirs();	
			}
			File backup  = new File(Util.getPATH() + "/contenedor" + "/" + "backup");
			if (!backup.exists()) {
				backup.mkdirs();	
			}
			this.documento.setTipo("MFTO");
			this.documento.setVersion("1.0");
			do {		
				// The && chain short-circuits: if fec.create() returns anything but 1, the
				// sections after it are not called and the method returns without a message.
				if (opt.create() ==1 && fec.create() ==1 && loc.create() ==1 && par.create() ==1
						&& iti.create() ==1 && ref.create() ==1 && obs.create() ==1) {					
					loop = 1;
					JAXBContext jc = JAXBContext.newInstance("mfto.schema");
					Validator v = jc.createValidator();
					// An invalid document ends the loop silently, writing nothing and leaving
					// isDocumento false.
					boolean valid = v.validateRoot(this.documento);	
					if (valid && loop ==1){	
						Marshaller m = jc.createMarshaller();
						m.setProperty("jaxb.encoding", "ISO-8859-1");
						m.setProperty("jaxb.formatted.output", Boolean.TRUE);
						String xml1 = null;
						String xml2 = null;	
						
						// The reference number becomes the file-name part, e.g.
						// SNA-MFTO-1.0-<nmMF>.xml.
						nmMF = Util.transformaNumeroRefANombreArchivo(this.documento.getNumeroReferencia());
						
						if (tpMensaje == 1) xml1 = Util.getPATH() + "/mensajes/" + "SNA-MFTO-1.0-" + nmMF + ".xml";	
						else Util.creaRegistro("SNA-MFTO-1.0-" +  nmMF + ".xml","mfto");					
						
						// id 4 adds "(MOD)" and id 5 adds "(ACL)" to the backup name, so
						// modification and clarification copies sit beside the plain one.
						if (this.id == 4) xml2 = Util.getPATH() + "/contenedor/backup/" + "SNA-MFTO-1.0-" +  nmMF + "(MOD).xml";
						else if (this.id == 5) xml2 = Util.getPATH() + "/contenedor/backup/" + "SNA-MFTO-1.0-" +  nmMF + "(ACL).xml";
						else xml2 = Util.getPATH() + "/contenedor/backup/" + "SNA-MFTO-1.0-" + nmMF + ".xml";	

						// Only a save asks before overwriting; a send replaces the backup
						// silently. On this path xml1 is always null, so only the backup is
						// written.
						if (new File(xml2).exists() && tpMensaje!= 1){
							MessageBox msnBox= new  MessageBox(parent.getShell(), SWT.YES |SWT.NO| SWT.ICON_WARNING);
							msnBox.setText("SIDEMAR");
							msnBox.setMessage(xml2 + " ya existe. \u00bfDesea reemplazarlo?");
							int result=msnBox.open();
							if (result==SWT.YES){
								if (xml1 != null) {
									Util.marshal(m, this.documento, xml1);
									// Every marshalled file is then passed to Util.setNuevoTag
									// with the tag names "itinerary" and "itinerario".
									Util.setNuevoTag("itinerary","itinerario",xml1);
								}
								Util.marshal(m, this.documento, xml2);
								Util.setNuevoTag("itinerary","itinerario",xml2);
							}
							else break;								
						}
						else{
							if (xml1 != null) {
								Util.marshal(m, this.documento, xml1);
								Util.setNuevoTag("itinerary","itinerario",xml1);
							}
							Util.marshal(m, this.documento, xml2);
							Util.setNuevoTag("itinerary","itinerario",xml2);
						}
						// Only a save confirms here; for a send, enviar reports the outcome.
						if (tpMensaje != 1) {
							MessageBox msnBox= new  MessageBox(parent.getShell(), SWT.ICON_INFORMATION | SWT.YES);
							msnBox.setText("SIDEMAR");	
							msnBox.setMessage("El MFTO " + this.documento.getNumeroReferencia() + " ha sido creado en [contenedor/backup]");
							msnBox.open();	
						}
						isDocumento = true;						
					}						
				}
				else {
					return;
				}
			} 
			while (loop < 1);
		}
		catch(Exception e){
			// Any exception, including JAXB and file errors, is shown as an invalid document, and
			// isDocumento stays false if it is thrown before the files are written.
			e.printStackTrace();
			MessageBox msnBox= new  MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("Documento Inv\u00e1lido. Verifique el ingreso de todos los datos necesarios del MFTO");
			msnBox.open();	
		}	
	}
	
	
}
