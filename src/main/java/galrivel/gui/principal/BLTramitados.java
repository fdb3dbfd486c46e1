package galrivel.gui.principal;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import galrivel.util.BarraEstado;
import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.SWTCalendarDialog;
import galrivel.util.Util;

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
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

import sms.soap.Start;

/**
 * Lists the processed bills of lading (document type TPDOC, version VERSION_TPDOC) in a grid. Each row's
 * status decides which of Ver, Modificar, Aclarar, Anular and Errores/Warnings can act on the
 * selected row.
 */
public class BLTramitados {
	private Composite parent;
	private Composite composite;
	private ScrolledComposite sComposite;
	private String[] sms;
	private Table grilla;
	/**
	 * Set from the selected row in anular() and getLogDocRechazado().
	 */
	private String nroRef = "";
	private String idServ = "";
	private Button modif;
	private Button aclarar;
	private Button anular;
	private Button buscar;
	private Button error;
	private Button status;
	private Button ver;
	/** id contiene el valor de la opcion seleccionada desde el menu PRINCIPAL 
	 * para mostrar los datos del Documento.
	 * 3: Por fecha-estado / 8: Por no. referencia / 6: Documento seleccionado desde el menu / 9: Por fecha-nave
	 */
	private int id;
	/** No. BL seleccionado desde el menu principal */
	private String nrRef;
	/** No. del MFTO al que refiere el BL seleccionado */
	private String nroEnc;
	
private String errorTitulo = "";
/**
 * Maps the Id column (6) to the fcAceptacion value from the server. It is filled only for rows
 * whose idServ is not "0" and is never cleared, so a later load with the same Id overwrites the
 * earlier value.
 */
private Hashtable<String,String> indexFcAcep = new Hashtable<String,String>();
private int largo = 720;

private static String TPDOC = "BL";
 private static String VERSION_TPDOC = "1.0";
 
 /**
  * Maps the row number shown in column 0 ("1".."n") to "S" or "N". Every load rewrites keys from
  * "1" up, so only the keys of the current grid are consulted.
  */
 private Hashtable<String,String> fcEfectiva = new Hashtable<String,String>();
 private TableColumn tcNmNave;
 private Font fuenteForm;
 private Color fondo, azul, naranja, verde, morado;

// Constructor
	public BLTramitados(Composite parent, String[] sms, int id, String nrRef, String nroEnc) {
		this.parent = parent;
		this.sms = sms;
		this.id = id;
		this.nrRef = nrRef;
		this.nroEnc = nroEnc;
		// One shared font for the grid, labels and dialog buttons. Each button instead creates its
		// own bold Tahoma 7 font.
		fuenteForm = new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL);
		// The grid's background and status colours, made once and released with the grid.
		fondo = new Color(parent.getDisplay(), 255, 255, 215);
		azul = new Color(parent.getDisplay(), 0, 0, 180);
		naranja = new Color(parent.getDisplay(), 250, 120, 0);
		verde = new Color(parent.getDisplay(), 0, 130, 0);
		morado = new Color(parent.getDisplay(), 200, 0, 200);
		init();
	}

	private void init() {
	    try {
	    	// Se indica a Principal que se esta en una particular aplicacion de Tramitados
	    	Principal.setTramitados(false);
	    	
			sComposite = new ScrolledComposite(parent,SWT.H_SCROLL|SWT.V_SCROLL);
			composite = new Composite(sComposite, SWT.NONE);
			// The fixed 830x800 size lets the ScrolledComposite show scrollbars when the parent is
			// smaller.
			composite.setSize(830, 800);
			grilla = new Table(composite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
			grilla.setBounds(20, 30, 664, largo);
			grilla.setHeaderVisible(true);
			grilla.setLinesVisible(true);
			grilla.setBackground(fondo);
			grilla.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					fondo.dispose();
					azul.dispose();
					naranja.dispose();
					verde.dispose();
					morado.dispose();
				}
			});
			grilla.setFont(fuenteForm);
			grilla.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					vistaBotones();
				}
			});
			
			// Column order is relied on by index everywhere: 0 row number, 1 reference, 2
			// acceptance number or "---", 3 status text, 4 date, 5 ship, 6 Id or "---".
			TableColumn nro = new TableColumn(grilla,SWT.CENTER);
			nro.setText("N°");
			nro.setWidth(30);
			TableColumn tcNroRef = new TableColumn(grilla, SWT.CENTER);
			tcNroRef.setText("N° Referencia");
			tcNroRef.setWidth(120);
			TableColumn tcNroRefMod = new TableColumn(grilla, SWT.CENTER);
			tcNroRefMod.setText("N° Ref. (Mod.)");
			tcNroRefMod.setWidth(85);
			TableColumn estado = new TableColumn(grilla, SWT.CENTER);
			estado.setText("Estado");
			estado.setWidth(120);
			TableColumn fecha = new TableColumn(grilla, SWT.CENTER);
			fecha.setText("Fecha");
			fecha.setWidth(110);
			tcNmNave =new TableColumn(grilla,SWT.CENTER);
			tcNmNave.setText("Nave");
			tcNmNave.setWidth(110);
			TableColumn tcIdServ = new TableColumn(grilla,SWT.CENTER);
			tcIdServ.setText("Id");
			tcIdServ.setWidth(85);
			
			// id 6 opens on a single document and offers "Ver Estado" to reload it. Every other id
			// offers the search dialog instead, so exactly one of status and buscar is non-null.
			if (id == 6) { // Por no. referencia
				status = new Button(composite,SWT.NONE);
				status.setSize(100,25);
				status.setText("Ver Estado");
				status.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
				status.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event event) {
						// Uses the document number given to the constructor, not a value from the
						// grid.
						load(getTramitados(null, null, nrRef, null));
					}
				});
			}else{ // Busqueda
				buscar = new Button(composite,SWT.NONE);
				buscar.setSize(100,25);
				buscar.setText("Buscar");
				buscar.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
				buscar.addListener(SWT.Selection, new Listener() {
					public void handleEvent(Event event) {
						buscar();
					}
				});
			}
			ver = new Button(composite,SWT.NONE);
			ver.setSize(100,25);
			ver.setText("Ver");
			ver.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
			ver.setEnabled(false);
			ver.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					verDoc();
				}
			});
			modif = new Button(composite,SWT.NONE);
			modif.setSize(100,25);
			modif.setText("Modificar");
			modif.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
			modif.setEnabled(false);
			modif.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					modificar();
				}
			});
			aclarar = new Button(composite,SWT.NONE);
			aclarar.setSize(100,25);
			aclarar.setText("Aclarar");
			aclarar.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
			aclarar.setEnabled(false);
			aclarar.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					aclarar();
				}
			});
			anular = new Button(composite,SWT.NONE);
			anular.setSize(100,25);
			anular.setText("Anular");
			anular.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
			anular.setEnabled(false);
			anular.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					anular();
				}
			});
			error = new Button(composite,SWT.NONE);
			error.setSize(100,25);
			error.setText("Errores/Warnings");
			error.setFont(new Font(parent.getDisplay(),"Tahoma",7,SWT.BOLD));
			error.setEnabled(false);
			error.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					getLogDocRechazado();
				}
			});
			// Must test the same condition as the creation above, because the button that was not
			// created is null.
			if (id == 6){ // Por no. referencia
				status.setLocation(715,30);
			}else{ // Busqueda
				buscar.setLocation(715,30);
			}
			ver.setLocation(715,60);
			modif.setLocation(715,90);
			aclarar.setLocation(715,120);
			anular.setLocation(715,150);
			error.setLocation(715,180);
			
			sComposite.setContent(composite);
			
			// Se cargan los datos segun la opcion seleccionada en el menu PRINCIPAL
			switch(id){
				// Only id 6 fills the grid on opening. The other options start empty until a
				// search runs.
				case 6: // Por no. referencia
					// fcDesde, fcHasta, nroRef, tpEstado
					load(getTramitados(null, null,nrRef,null));
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Habilita/Inhabilita botones segun el estado del registro seleccionado */
	private void vistaBotones() {
		// The grid is SWT.SINGLE, so the loop handles at most one item. Status is taken from the
		// first three letters of column 3 as written by load(). Texts with no matching prefix,
		// such as "SIN INFORMACION" or "---", leave the buttons as they were.
		TableItem [] tbi = grilla.getSelection();
		if (tbi.length > 0){
			for (int i = 0; i < tbi.length; ++i){
				if (tbi[i].getText(3).substring(0,3).equals("ACE")){ // Estado ACEPTADO
					ver.setEnabled(true);
					modif.setEnabled(true);
					aclarar.setEnabled(false);
					anular.setEnabled(true);
					error.setEnabled(false);
				}else if (tbi[i].getText(3).substring(0,3).equals("CON")){ // Estado CONFORMADO
					ver.setEnabled(true);
					modif.setEnabled(false);
					// The key is the row number from column 0, which load() writes into both the
					// grid and fcEfectiva. Only a conformed row whose fcEfectiva is "S" can be
					// clarified.
					if ( fcEfectiva.get( tbi[i].getText( 0 ) ).equals("S") ){
						aclarar.setEnabled(true);
					}else{
						aclarar.setEnabled(false);
					}
					anular.setEnabled(false);
					error.setEnabled(false);
				}else if (tbi[i].getText(3).substring(0,3).equals("REC")){ // Estado RECHAZADO
					ver.setEnabled(true);
					modif.setEnabled(false);
					aclarar.setEnabled(false);
					anular.setEnabled(false);
					error.setEnabled(true);
				}else if (tbi[i].getText(3).substring(0,3).equals("ANU")){ // Estado ANULADO
					ver.setEnabled(false);
					modif.setEnabled(false);
					aclarar.setEnabled(false);
					anular.setEnabled(false);
					error.setEnabled(false);
				}else if (tbi[i].getText(3).substring(0,3).equals("PEN")){ // Estado PENDIENTE
					ver.setEnabled(false);
					modif.setEnabled(false);
					aclarar.setEnabled(false);
					anular.setEnabled(false);
					error.setEnabled(false);
				}
			}
		}
	}

	/** Carga la grilla con datos del webservice e inhabilita botones */
	private void load(Vector retValue) {
		// Element 0 of the vector is a status marker: "error" means the server call failed, and
		// rows start at index 1. A size of 1 therefore means no rows. That includes id 6 returning
		// ["doc_no_procesado"], which shows the "aún no ha sido procesado" message. An empty
		// vector fails at get(0) and only reaches the catch.
		try {
			if (!retValue.get(0).toString().equals("error")){
				if (retValue.size() > 1) {
					if (id == 6){
						// For id 6, "Ver Estado" works only until a first non-empty load.
						status.setEnabled(false);
					}
					// Action buttons are disabled because the reload clears any selection.
					// vistaBotones() enables them again.
					ver.setEnabled(false);
					modif.setEnabled(false);
					aclarar.setEnabled(false);
					anular.setEnabled(false);
					error.setEnabled(false);
					Util.cleanGrilla(grilla);
					grilla.setLinesVisible(true);
					grilla.setBackground(fondo);
					// size > 49 means at least 49 rows. The ship column then shrinks from 110 to
					// 92.
					if (retValue.size() > 49){
						tcNmNave.setWidth(92);
					}else{
						tcNmNave.setWidth(110);
					}
					for (int i = 1; i < retValue.size(); ++i) {
						Hashtable ht = (Hashtable) retValue.get(i);
						TableItem item = new TableItem(grilla, SWT.CENTER);
						// The row number equals the vector index i, so the first row is "1". It
						// also serves as the fcEfectiva key.
						item.setText(0,""+i);
						item.setText(1,(String)ht.get("nroRefOrig"));
						// Column 2 shows nroRef only when it differs from nroRefOrig, otherwise
						// "---". getLogDocRechazado() tests for that exact "---".
						if (!ht.get("nroRefOrig").equals(ht.get("nroRef"))){
							item.setText(2,(String)ht.get("nroRef"));
						}else{
							item.setText(2,"---");
						}
						String situacion;
						// For id 6 any situacion field is ignored and the row is treated as an
						// existing document.
						if (id == 6){ // Por no. BL
							situacion = "N";
						}else{
							situacion = (String)ht.get("situacion");
						}
						String estado   = (String) ht.get("codEstado");
						if (situacion.trim().equals("N")) { // El documento existe
							// "acp" and "mod" both display as ACEPTADO, with tipoAccion in
							// parentheses. That letter is read back later: getLogDocRechazado()
							// takes the character after "(", and verDoc() compares the last three
							// characters with "(M)".
							if (estado != null && (estado.toLowerCase().equals("acp") || estado.toLowerCase().equals("mod"))){
								item.setForeground(azul);
								item.setText(3,"ACEPTADO ("+ht.get("tipoAccion")+")");
							}else if (estado != null && estado.toLowerCase().equals("rec")){
								item.setForeground(naranja);
								item.setText(3,"RECHAZADO ("+ht.get("tipoAccion")+")");
							}else if (estado != null && (estado.toLowerCase().equals("cmp") || estado.toLowerCase().equals("acl") || estado.toLowerCase().equals("cmpfp"))){
								item.setForeground(verde);
								// A clarified state ("acl") or a tipoAccion of "A" gives
								// "CONFORMADO (A)". vistaBotones() still matches it through the
								// "CON" prefix.
								if (estado.toLowerCase().equals("acl") || ht.get("tipoAccion").equals("A")){
									item.setText(3,"CONFORMADO (A)");
								}else{
									item.setText(3,"CONFORMADO");
								}
							}else if (estado != null && estado.toLowerCase().equals("anu")){
								item.setForeground(morado);
								item.setText(3,"ANULADO");
							}else{
								item.setText(3,"SIN INFORMACION");
							}
						} else if (situacion.trim().equals("S")){ // El documento es solamente referenciado
							// Only referenced documents ("S") become PENDIENTE, and that status
							// disables every action button.
							item.setText(3,"PENDIENTE");
						}else{
							item.setText(3,"---");
						}
							
						String fc = (String) ht.get("fecha");
						// Expects fecha to start with yyyy-MM-dd and reorders it to dd-MM-yyyy:
						// characters 8-9 are the day, 5-6 the month, 0-3 the year. A string
						// shorter than 10 characters throws and ends the load in the catch.
						String fecha = fc.substring(8, 10) + "-" + fc.substring(5, 7) + "-" + fc.substring(0, 4);
						item.setText(4,fecha);
						item.setText(5,(String) ht.get("nmNave"));
						String idServ = (String) ht.get("idServ");
						// An idServ of "0" displays "---" and records no fcAceptacion. Later
						// lookups by column 6 then use the key "---".
						if (!idServ.equals("0")){
							item.setText(6,idServ);
							indexFcAcep.put(idServ,(String)ht.get("fcAceptacion"));
						}else{
							item.setText(6,"---");
						}
						// A missing or empty fcEfectiva is stored as "N", which keeps Aclarar
						// disabled for that row.
						if ( ht.get("fcEfectiva")!=null && !ht.get("fcEfectiva").equals("") ){
							fcEfectiva.put( String.valueOf(i), (String)ht.get("fcEfectiva" ) );
						}else{
							fcEfectiva.put( String.valueOf(i), "N" );
						}
					}
				}else{
					tcNmNave.setWidth(110);
					MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
					msnBox.setText("Buscar");
					if (id == 6){ // Por no. referencia
						msnBox.setMessage("El Documento "+nrRef+" aún no ha sido procesado");
					}else if (id == 3){ // Por fecha-estado
						msnBox.setMessage("No existen registros para el rango de Fecha y Estado ingresados");
						Util.cleanGrilla(grilla);
					}else if (id == 8){ // Por no. BL
						msnBox.setMessage("No existen registros para el N° Referencia / Aceptación ingresado");
						Util.cleanGrilla(grilla);
					}else if (id == 9){ // Por fecha-nave
						msnBox.setMessage("No existen registros para el rango de Fecha y Nave ingresados");
						Util.cleanGrilla(grilla);
					}
					msnBox.open();
				}
			}else{
				tcNmNave.setWidth(110);
				MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
				msnBox.setText("Buscar");
				msnBox.setMessage("Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
				msnBox.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** Muestra una ventana para buscar un BL por: N° Referencia / Aceptacion o por Fecha / Estado / Nave */
	private void buscar() {
		// Ventana modal
		final Shell shell = new Shell(parent.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
		// Modal search dialog. Aceptar stays disabled and every input stays read-only until one of
		// the two search radios is chosen.
		shell.setSize(265, 395);
		Monitor primary = shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();
		// Centres the dialog on the primary monitor. For example, a 1920-wide monitor at x 0 and
		// the 265-wide dialog give x = (1920 - 265) / 2 = 827.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		shell.setLocation(x, y);
		shell.setText("Buscar");
		final Image icono = new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		final Image calendario = new Image(parent.getDisplay(), "src/img/calendar3.jpg");
		final Font negrita = new Font(shell.getDisplay(),"Tahoma",7,SWT.BOLD);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icono.dispose();
				calendario.dispose();
				negrita.dispose();
			}
		});
		shell.setImage(icono);
		final Button unitario = new Button(shell,SWT.RADIO);
		unitario.setSize(120,20);
		unitario.setLocation(10,10);
		unitario.setFont(negrita);
		unitario.setText("Búsqueda Específica");
		Group comp = new Group(shell,SWT.NONE);
		comp.setSize(240, 65);
		comp.setLocation(10,25);
		Label label = new Label(comp,SWT.NONE);
		label.setSize(200,20); 
		label.setLocation(10,10);
		label.setText("Ingrese N° Referencia / Aceptación:");
		label.setFont(fuenteForm);
		// This local hides the nrRef field inside buscar(), so the listeners below read the dialog
		// field, not the constructor value.
		final Campo nrRef = new Campo(comp);
		nrRef.setPropiedades(10 ,35,0,220);
		nrRef.setEditable(false);
		final Button masivo = new Button(shell,SWT.RADIO);
		masivo.setSize(170,20);
		masivo.setLocation(10,105);
		masivo.setFont(negrita);
		masivo.setText("Búsqueda Global (máx. 7 días)");
		Group comp2 = new Group(shell,SWT.NONE);
		comp2.setSize(240, 190);
		comp2.setLocation(10,120);
		final Campo fcDesde = new Campo(comp2);
		fcDesde.setPropiedades(20,20,40,137);
		fcDesde.setEtiqueta("Desde:");
		// Both dates default to today, which passes the 7-day range check as long as they are left
		// unchanged.
		fcDesde.setText(Util.getDate(3,Calendar.getInstance()));
		fcDesde.getCaja().setTextLimit(16);
		fcDesde.setEditable(false);
		final Button c1 = new Button(comp2,SWT.NONE);
		c1.setSize(20,20);
		c1.setLocation(200,17);
		c1.setImage(calendario);
		c1.setEnabled(false);
		c1.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				getCalendario(shell, fcDesde); // Muestra el calendario y carga la fecha
			}
		});
		final Campo fcHasta = new Campo(comp2);
		fcHasta.setPropiedades(20,45,40,137);
		fcHasta.setEtiqueta("Hasta:");
		fcHasta.setText(Util.getDate(3,Calendar.getInstance()));
		fcHasta.getCaja().setTextLimit(16);
		fcHasta.setEditable(false);
		final Button c2 = new Button(comp2,SWT.NONE);
		c2.setSize(20,20);
		c2.setLocation(200,42);
		c2.setImage(calendario);
		c2.setEnabled(false);
		c2.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				getCalendario(shell, fcHasta); // Muestra el calendario y carga la fecha
			}
		});
		final Button xestado = new Button(comp2,SWT.RADIO);
		xestado.setSize(120,20);
		xestado.setLocation(10,75);
		xestado.setFont(negrita);
		xestado.setEnabled(false);
		xestado.setText("Estado");
		final Lista tpEstado = new Lista(comp2,Util.getListado("tipo-estado.properties"));
		tpEstado.setPropiedades(20,100,0,200);
		tpEstado.setEditable(false);
		final Button xnave = new Button(comp2,SWT.RADIO);
		xnave.setSize(120,20);
		xnave.setLocation(10,135);
		xnave.setFont(negrita);
		xnave.setEnabled(false);
		xnave.setText("Nombre de la Nave");
		final Campo nmNave = new Campo(comp2);
		nmNave.setPropiedades(20,160,0,200);
		nmNave.setEditable(false);
		final Button aceptar = new Button(shell,SWT.NONE);
		aceptar.setSize(80,25);
		aceptar.setLocation(49,330);
		aceptar.setText("Aceptar");
		aceptar.setFont(fuenteForm);
		aceptar.setEnabled(false);
		aceptar.addListener(SWT.Selection, new Listener() {
	         public void handleEvent(Event event) {
	        	 // Every field value is read before shell.close(), because closing the dialog
	        	 // disposes its widgets.
	        	 if ( unitario.getSelection() ){ // BUSQUEDA ESPECIFICA
	        		 if ( !nrRef.getText().equals("") ){
	        			 String n = nrRef.getText();
	        			 shell.close();
	        			 // Se muestra la barra de recuperacion de datos del servidor.
	        			 final Shell shell1 = new Shell(parent.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
	        			 barraEstado(shell1);
	        			 shell1.open();
	        			 // Cargar datos en la grilla 
	        			 id = 8;
	        			 Vector retValue = getTramitados(null, null, n, null); // (String fcDesde, String fcHasta, String nroRef, String tpEstado)
	        			 shell1.close();
	        			 load(retValue);
	        		 }else{
	        			 MessageBox msnBox =	new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
		        		 msnBox.setText("Buscar");
		        		 msnBox.setMessage("Debe ingresar N° Referencia / Aceptación");
		        		 msnBox.open();
	        		 }
	        	 }else if ( masivo.getSelection() ){ // BUSQUEDA GLOBAL
	        		 if ( !fcDesde.getText().trim().equals("") && !fcHasta.getText().trim().equals("") ) {
						 // Valida el rango de fechas
						 if ( Util.isRangoFcValid(7,fcDesde.getText(),fcHasta.getText()) ){ // Max 7 dias
							 String fcd = fcDesde.getText();
							 String fch = fcHasta.getText();
							 if ( xestado.getSelection() ){ // Se busca por estado
								 String estado = getTpEstado(tpEstado.getText());
								 shell.close();
								 // Se muestra la barra de recuperacion de datos del servidor.
								 final Shell shell1 = new Shell(parent.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
								 barraEstado(shell1);
								 shell1.open();
								 // Cargar datos en la grilla
								 id = 3;
								 Vector retValue = getTramitados(fcd, fch, null, estado); // (String fcDesde, String fcHasta, String nroRef, String tpEstado)
								 shell1.close();
								 load(retValue);
							 }else if ( xnave.getSelection() ){ // Se busca por nave
								 String nave = nmNave.getText().trim();
								 shell.close();
								 // Se muestra la barra de recuperacion de datos del servidor.
								 final Shell shell1 = new Shell(parent.getDisplay(),SWT.APPLICATION_MODAL|SWT.CLOSE);
								 barraEstado(shell1);
								 shell1.open();
								 // Cargar datos en la grilla
								 id = 9;
								 // The ship name travels in the nroRef parameter. For id 9,
								 // getTramitados() passes it on as the ship.
								 Vector retValue = getTramitados(fcd, fch, nave, null); // (String fcDesde, String fcHasta, String nroRef, String tpEstado)
								 shell1.close();
								 load(retValue);
							 }else{
								 MessageBox msnBox =	new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
								 msnBox.setText("Buscar");
								 msnBox.setMessage("Debe seleccionar búsqueda por Estado o por Nave");
								 msnBox.open();
							 }
						 }else{
			        		 MessageBox msnBox =	new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
			        		 msnBox.setText("Buscar");
			        		 msnBox.setMessage("Debe ingresar un rango de Fechas válido (máx. 7 días)");
			        		 msnBox.open();
						 }
	        		 }else{
	        			 MessageBox msnBox =	new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
		        		 msnBox.setText("Buscar");
		        		 msnBox.setMessage("Debe ingresar un rango de Fechas");
		        		 msnBox.open();
	        		 }
	        	 }else{
	        		 MessageBox msnBox =	new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
	        		 msnBox.setText("Buscar");
	        		 msnBox.setMessage("Debe seleccionar un tipo de búsqueda");
	        		 msnBox.open();
	        	 }
	         }
	      });
		final Button cancelar = new Button(shell,SWT.NONE);
		cancelar.setSize(80,25);
		cancelar.setLocation(135,330);
		cancelar.setText("Cancelar");
		cancelar.setFont(fuenteForm);
		cancelar.addListener(SWT.Selection, new Listener() {
	         public void handleEvent(Event event) {
	             shell.close();
	         }
	      });
		// Specific search makes only the reference editable and resets the global criteria,
		// clearing the state list and ship name.
		unitario.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				aceptar.setEnabled(true);
				nrRef.setEditable(true);
				fcDesde.setEditable(false);
				c1.setEnabled(false);
				fcHasta.setEditable(false);
				c2.setEnabled(false);
				tpEstado.setEditable(false);
				nmNave.setEditable(false);
				xnave.setSelection(false);
				xestado.setSelection(false);
				xnave.setEnabled(false);
				xestado.setEnabled(false);
				tpEstado.setSeleccion(0);
				nmNave.setText("");
			}
		});
		// Global search does not clear the reference text. Aceptar never reads it in this mode
		// because masivo is the selected radio.
		masivo.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				aceptar.setEnabled(true);
				nrRef.setEditable(false);
				fcDesde.setEditable(true);
				c1.setEnabled(true);
				fcHasta.setEditable(true);
				c2.setEnabled(true);
				tpEstado.setEditable(false);
				nmNave.setEditable(false);
				xnave.setSelection(false);
				xestado.setSelection(false);
				xnave.setEnabled(true);
				xestado.setEnabled(true);
			}
		});
		// Choosing state clears and locks the ship name. Choosing ship resets the state list, so
		// only one criterion is carried to the search.
		xestado.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				tpEstado.setEditable(true);
				nmNave.setEditable(false);
				nmNave.setText("");
			}
		});
		xnave.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				tpEstado.setEditable(false);
				nmNave.setEditable(true);
				tpEstado.setSeleccion(0);
			}
		});
		shell.open();
	}
	
	/** Retorna los documentos traidos de acuerdo a los parametros dados 
	 * @param fcDesde: fecha inicial del rango
	 * @param fcHasta: fecha final del rango
	 * @param nroRef: número de referencia a ser consultado (nombre de la nave en la búsqueda por nave)
	 * @param tpEstado: tipo de estado de los documentos
	 * 	ACP: Aceptado
	 * 	REC: Rechazado
	 *	CMP: Conformado
	 *	ANU: Anulado
	 * 	T: todos los anteriores
	 * @return vector con los valores tramitados 
	 */	
	private Vector getTramitados(String fcDesde, String fcHasta, String nroRef, String tpEstado) {
		// Returns ["error"] when an exception occurs, as a failed server call does, and an empty
		// vector when id matches no branch. Each request builds a new Start and runs main(sms) on
		// it before calling the service.
		Vector tramitados = new Vector();
		Shell shell = null;
		try {
			// Se muestra la barra de recuperacion de datos del servidor.
			shell = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
	    	barraEstado(shell);
	    	shell.open();
			// Manejador de comunicaciones con el servidor
			Start start = new Start();
			start.main(sms);
			// A null tpEstado with id 3 throws here. Both id 3 branches depend on tpEstado, and
			// "T" falls through to the date-only query further down.
			if ( this.id==3 && !tpEstado.equals("T") ) { // Por fecha-estado
				// fcDesde, fcHasta, TPDOC, VERSION_TPDOC, tpEstado
				tramitados = start.getDocsTramxEstado(fcDesde,fcHasta,TPDOC,VERSION_TPDOC, tpEstado);
			}else if (this.id==8) { // Por no. BL
				// nroRef, TPDOC, VERSION_TPDOC, nroRef
				tramitados = start.getDocTramHistorico(nroRef,TPDOC,VERSION_TPDOC,nroRef);
			}else if (this.id==6) { // Por no. referencia
				// nroRef, TPDOC, VERSION_TPDOC, nroRef
				if (start.isDocProcesado(nroRef,nroEnc)) {
					tramitados = start.getDocTramxNro(nroRef,TPDOC,VERSION_TPDOC,nroEnc);
				}else{
					tramitados.add("doc_no_procesado");
				}
			}else if ( this.id==3 && tpEstado.equals("T") ) { // Por fecha-estado / TODOS
				// fcDesde, fcHasta, TPDOC, VERSION_TPDOC
				tramitados = start.getDocsTramxFecha(fcDesde,fcHasta,TPDOC,VERSION_TPDOC);
			}else if (this.id==9) { // Por fecha-nave
				// TPDOC, VERSION_TPDOC, nroRef(nombre nave), fcDesde, fcHasta
				tramitados = start.getDocsTramxNave(TPDOC,VERSION_TPDOC,nroRef,fcDesde,fcHasta);
			}
			shell.close();
		}catch (Exception e) {
			e.printStackTrace();
			if (shell != null) shell.close();
			tramitados = new Vector();
			tramitados.add("error");
		}
		return tramitados;
	}
	
	/** Muestra la forma para modificar los datos de un Documento seleccionado. */
	private void modificar() {
		// Acts only on the first selected item and only on an ACEPTADO row. The mode code "4" and
		// the fields passed to Principal.main are what distinguish modify from clarify ("5") and
		// view ("7").
		TableItem [] tbi = grilla.getSelection();
		if ( tbi.length > 0 ){
			int i = 0;
			if (i < tbi.length){ // se modifica el 1er item seleccionado
				if (tbi[i].getText(3).substring(0,3).equals("ACE")){ // Estado ACEPTADO
					// Se muestra la barra de recuperacion de datos del servidor.
					final Shell shell = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
			    	barraEstado(shell);
			    	shell.open();
					// Manejador de comunicaciones con el servidor
					Start start = new Start();
					start.main(sms);
					String retValue = start.getXMLDocAprobado(tbi[i].getText(6)); // id
					shell.close();
					if(!retValue.equals("error")){
						if (retValue != null && !retValue.trim().equals("")) {
							// Null when the row's Id was "0", because load() stored nothing for
							// it.
							String fcAceptacion = indexFcAcep.get(tbi[i].getText(6));
							// id, Archivo xml, Fecha Aceptacion
							String [] args = {"4",retValue,fcAceptacion};
							Principal.setModo("bl"); 
							Principal.main(args);
						}else{
							MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
							msnBox.setText("Modificar");
							msnBox.setMessage("No existe registro para el BL seleccionado");
							msnBox.open();
						}
					}else{
						MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
						msnBox.setText("Modificar");
						msnBox.setMessage("Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
						msnBox.open();
					}
				}else{ // El documento NO ha sido aceptado.
					MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
	        		msnBox.setText("Modificar");
	        		msnBox.setMessage("El Documento debe estar ACEPTADO");
	        		msnBox.open();
				}
			}
		}else {
			MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
    		msnBox.setText("Modificar");
    		msnBox.setMessage("Debe seleccionar un Item");
    		msnBox.open();
		}
	}

	/** Muestra la forma para aclarar/modificar los datos de un Documento seleccionado. */
	private void aclarar() {
		// Same flow as modificar(), but it also accepts CONFORMADO rows and sends mode "5" to
		// Principal.
		TableItem [] tbi = grilla.getSelection();
		if ( tbi.length > 0 ){
			int i = 0;
			if (i < tbi.length){ // se aclara el 1er item seleccionado
				if (tbi[i].getText(3).substring(0,3).equals("CON") || tbi[i].getText(3).substring(0,3).equals("ACE")){ // Estado CONFORMADO ó ACEPTADO
					// Se muestra la barra de recuperacion de datos del servidor.
					final Shell shell = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
			    	barraEstado(shell);
			    	shell.open();
					// Manejador de comunicaciones con el servidor
					Start start = new Start();
					start.main(sms);
					String retValue = start.getXMLDocAprobado(tbi[i].getText(6)); // id
					shell.close();
					if(!retValue.equals("error")){
						if ( retValue != null && !retValue.trim().equals("")) {
							String fcAceptacion = indexFcAcep.get(tbi[i].getText(6));
							// id, Archivo xml, Fecha Aceptacion
							String [] args = {"5",retValue,fcAceptacion};
							Principal.setModo("bl"); 
							Principal.main(args);
						}else{
							MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
							msnBox.setText("Aclarar");
							msnBox.setMessage("No existe registro para el BL seleccionado");
							msnBox.open();
						}
					}else{
						MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
						msnBox.setText("Aclarar");
						msnBox.setMessage("Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
						msnBox.open();
					}
				}else{ // El documento NO ha sido CONFORMADO.
					MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
	        		msnBox.setText("Aclarar");
	        		msnBox.setMessage("El Documento debe estar CONFORMADO");
	        		msnBox.open();
				}
			}
		}else {
			MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
    		msnBox.setText("Aclarar");
    		msnBox.setMessage("Debe seleccionar un Item");
    		msnBox.open();
		}
	}
	
	/** Muestra la forma para anular un Documento seleccionado. */
	private void anular() {
		// Works on the first selected item. Column 2 may hold "---" when the acceptance number
		// matched the reference.
		TableItem [] tbi = grilla.getSelection();
		if ( tbi.length > 0 ){
			int i = 0;
			if (i < tbi.length){ // se anula el 1er item seleccionado
				if (tbi[i].getText(3).substring(0,3).equals("ACE") || tbi[i].getText(3).substring(0,3).equals("CON")){ // Estado ACEPTADO ó CONFORMADO
					nroRef = tbi[i].getText(1);
					idServ = tbi[i].getText(6);
					new AnularForm(parent, nroRef, idServ,sms,"BL","BL",VERSION_TPDOC);
				}else{ // El documento NO ha sido Aceptado ó CONFORMADO.
					MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
	        		msnBox.setText("Anular");
	        		msnBox.setMessage("El Documento debe estar ACEPTADO");
	        		msnBox.open();
				}
			}
		}else {
			MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
    		msnBox.setText("Anular");
    		msnBox.setMessage("Debe seleccionar un Item");
    		msnBox.open();
		}
	}
	
	/** Muestra el calendario y carga la fecha seleccionada */
	private void getCalendario(Composite shell, Campo fecha) {
		// A null result from the dialog leaves the field unchanged. Otherwise the first 10
		// characters of the chosen date are kept.
		SWTCalendarDialog cal = new SWTCalendarDialog(shell);
		cal.open();
		if (cal.getCalendar()!=null) fecha.setText(cal.getCalendar().substring(0, 10));
	}
	
	/** Obtiene los errores y/o warnings que contiene el log del documento seleccionado. */
	private void getLogDocRechazado() {
		// Builds the error and warning window before querying the server. It opens the window only
		// when the error text is non-empty, so warnings alone show "No existen registros".
		TableItem [] tbi = grilla.getSelection();
		if ( tbi.length > 0 ){
			int i = 0;
			if (i < tbi.length){ // se recupera el error del 1er item seleccionado
				if ( tbi[i].getText(3).substring(0,3).equals("REC") ) { // Estado RECHAZADO
					errorTitulo = tbi[i].getText(1);
					final Shell shell = new Shell(parent.getDisplay(),65601);
					shell.setSize(417,430);
					Util.centraVentana(shell);
					shell.setText("Errores/Warnings :: SNA-"+TPDOC+"-"+VERSION_TPDOC+"-"+errorTitulo+".xml");
					shell.setImage(new Image(parent.getDisplay(), "src/img/logo_ventana_smdt_16px.gif"));
					Label lb = new Label(shell,SWT.NONE); 
					lb.setSize(100,20); 
					lb.setLocation(5,10);
					lb.setFont(new Font(shell.getDisplay(),"Tahoma",7,SWT.BOLD));
					lb.setText("Errores:");
					final Text e = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL );
					e.setEditable(false);
					e.setSize(400,150);
					e.setLocation(5,30);
					e.setBackground(new Color(shell.getDisplay(), 255, 255, 230));
					e.setFont(fuenteForm);
					e.setForeground(new Color(shell.getDisplay(), 240, 0, 0));
					lb = new Label(shell,SWT.NONE); 
					lb.setSize(100,20); 
					lb.setLocation(5,190);
					lb.setFont(new Font(shell.getDisplay(),"Tahoma",7,SWT.BOLD));
					lb.setText("Warnings:");
					final Text w = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.V_SCROLL );
					w.setEditable(false);
					w.setSize(400,150);
					w.setLocation(5,210);
					w.setBackground(new Color(shell.getDisplay(), 255, 255, 230));
					w.setFont(fuenteForm);
					w.setForeground(new Color(shell.getDisplay(), 0, 0, 240));
					final Button cerrar = new Button(shell, SWT.NONE);
					cerrar.setSize(80,25);
					// 430 - 65 = 365 places the button near the bottom of the 430-high window.
					cerrar.setLocation(168,shell.getBounds().height-65);
					cerrar.setText("Cerrar");
					cerrar.setFont(fuenteForm);
					cerrar.addListener(SWT.Selection, new Listener() {
				         public void handleEvent(Event event) {
				             shell.close();
				         }
				    });
					// 0 = N°, 1 = N° Referencia (orig), 2 = N° Referencia (mod), 3 = Estado, 4 = Fecha, 5 = Nave, 6 = Id
					if (!tbi[i].getText(2).equals("---")){ // El registro seleccionado corresponde a una modificacion (existe N° Referencia modificado)
						nroRef = tbi[i].getText(2);
					}else if (!tbi[i].getText(1).equals("---")){ // El registro seleccionado es un registro nuevo (existe N° Referencia original y no aparece el N° Referencia modificado)
						nroRef = tbi[i].getText(1);
					}
					String tpOp = "ING";
					// RECHAZADO rows always carry "(x)" from load(). The letter after "(" selects
					// the operation: "I" means ING and anything else means MOD.
					String to = tbi[i].getText(3).substring(tbi[i].getText(3).indexOf("(")+1,tbi[i].getText(3).indexOf("(")+2); // Tipo de accion indicado entre parentesis
					if (!to.equals("I")) tpOp = "MOD";
					// Two round trips to the server, one for each detail type, over the same log.
					String detLogE = getDocDetalleLog(nroRef,"e",tpOp,"REC"); // error
					String detLogW = getDocDetalleLog(nroRef,"w",tpOp,"REC"); // warnings
					if(!detLogE.equals("error")){
						if (detLogE != null && !detLogE.trim().equals("")) {
							e.setText(detLogE);
							if (detLogW != null && !detLogW.trim().equals("")) {
								w.setText(detLogW);
							}
							shell.open();
						}else{
							MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
							msnBox.setText("Errores");
							msnBox.setMessage("No existen registros para el documento seleccionado");
							msnBox.open();
						}
					}else{
						MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
						msnBox.setText("Errores");
						msnBox.setMessage("Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
						msnBox.open();
					}
				}else{ // El documento NO ha sido rechazado.
					MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
	        		msnBox.setText("Detalle Rechazo");
	        		msnBox.setMessage("El Documento debe estar RECHAZADO");
	        		msnBox.open();
				}
			}
		}else {
			MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
    		msnBox.setText("Detalle Rechazo");
    		msnBox.setMessage("Debe seleccionar un item");
    		msnBox.open();
		}
	}
	
	/** Devuelve el detalle (error ó warning) de log de un BL rechazado. */
	private String getDocDetalleLog(String nroRef, String tpDetalle, String tpOp, String tpEstado){
		// Element 0 is the status marker and log lines start at index 1. Each line begins with "E"
		// or "W" plus one more character, which substring(2) drops. Numbering counts only the
		// matching lines; for example E, W, E with "e" gives "1) ..." and "2) ...", each followed
		// by a blank line.
		String detalle = new String();
		int nro = 1 ;
		Shell shell = null;
		try{
			// Se muestra la barra de recuperacion de datos del servidor.
			shell = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
	    	barraEstado(shell);
	    	shell.open();
			// Manejador de comunicaciones con el servidor
			Start start = new Start();
			start.main(sms);
			// nroRef,TPDOC,VERSION_TPDOC,nroRef,tpOp,tpEstado
			// tpOp: ING=ingreso, MOD=modificacion
			// tpEstado: REC=rechazado
			Vector retValue = start.getDocDetalleLog(nroRef,TPDOC,VERSION_TPDOC,nroRef,tpOp,tpEstado);
			shell.close();
			// "error" is returned only for a failed call. An empty result returns "", which the
			// caller treats as having no records.
			if(retValue.get(0).toString().equals("error")){
				return "error";
			}
			if (retValue.size() > 1){
				for (int i = 1; i < retValue.size(); ++i){
					String st = (String)retValue.get(i);
					if ( st.startsWith("E") && tpDetalle.equals("e") ){ // Item error
						detalle = detalle + nro++ + ") " + st.substring(2,st.length()) + "\n\n";
					}else if ( st.startsWith("W") && tpDetalle.equals("w")){ // Item warning
						detalle = detalle + nro++ + ") " + st.substring(2,st.length()) + "\n\n";
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			if (shell != null) shell.close();
		}
		return detalle;
	}
	
	/** Muestra los datos del Documento seleccionado. */
	private void verDoc() {
		// Accepted or conformed rows load the approved XML by Id. Rejected rows load the rejected
		// XML by reference.
		try{
			TableItem [] tbi = grilla.getSelection();
			if ( tbi.length > 0 ){
				int i = 0;
				if (i < tbi.length){ // se muestra el 1er item seleccionado
					if (tbi[i].getText(3).substring(0,3).equals("ACE") || tbi[i].getText(3).substring(0,3).equals("CON")){ // Estado ACEPTADO ó CONFORMADO
						// Se muestra la barra de recuperacion de datos del servidor.
						final Shell shell = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
				    	barraEstado(shell);
				    	shell.open();
						// Manejador de comunicaciones con el servidor
						Start start = new Start();
						start.main(sms);
						String retValue = start.getXMLDocAprobado(tbi[i].getText(6)); // id	
						shell.close();

						if(!retValue.equals("error")){
							if ( retValue != null && !retValue.trim().equals("") ) {
								// id,Archivo xml, No. de referencia (orig.)
								String [] args = {"7",retValue,tbi[i].getText(1),tbi[i].getText(3)};
								Principal.setModo("bl"); 
								Principal.main(args);
							}else{
								MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
								msnBox.setText("Ver");
								msnBox.setMessage("No existe registro para el BL seleccionado");
								msnBox.open();
							}
						}else{
							MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
							msnBox.setText("Ver");
							msnBox.setMessage("Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
							msnBox.open();
						}
					}else if (tbi[i].getText(3).substring(0,3).equals("REC")) { // Estado RECHAZADO
						// Se muestra la barra de recuperacion de datos del servidor.
						final Shell shell = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
				    	barraEstado(shell);
				    	shell.open();
						// Manejador de comunicaciones con el servidor
						Start start = new Start();
						start.main(sms);
						// tpAcc: q=consulta en producido, h=obtiene desde el historico
						// Es necesario verificar si es un item MODIFICADO
						String ref = tbi[i].getText(3).substring(tbi[i].getText(3).length()-3, tbi[i].getText(3).length());
						String datoBusq;
						if (!ref.equals("(M)")){
							datoBusq = tbi[i].getText(1);
						}else{
							datoBusq = tbi[i].getText(2);
						}
						// "q" queries current data first. An empty or "---" reply retries with
						// "h", the history.
						String retValue = start.getXMLDocRechazado(datoBusq,TPDOC,VERSION_TPDOC,"q",datoBusq);
						shell.close();
						if(!retValue.equals("error")){
							if (retValue != null && !retValue.trim().equals("") && !retValue.trim().equals("---")) {
								// id, Archivo xml, Nro Referencia
								String [] args = {"7",retValue,tbi[i].getText(1),tbi[i].getText(3)};
								Principal.setModo("bl"); 
								Principal.main(args);
							}else{
								// Se muestra la barra de recuperacion de datos del servidor.
								final Shell shell2 = new Shell(parent.getShell().getDisplay(), SWT.APPLICATION_MODAL|SWT.CLOSE);
						    	barraEstado(shell2);
						    	shell2.open();
								retValue = start.getXMLDocRechazado(datoBusq,TPDOC,VERSION_TPDOC,"h",datoBusq);
								shell2.close();
								if ( retValue != null && !retValue.trim().equals("")  && !retValue.trim().equals("---") ) {
									// id, Archivo xml, Nro Referencia
									String [] args = {"7",retValue,tbi[i].getText(1),tbi[i].getText(3)};
									Principal.setModo("bl"); 
									Principal.main(args);
								}else{
									MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
									msnBox.setText("Ver");
									msnBox.setMessage("No existe registro para el BL seleccionado");
									msnBox.open();
								}
							}
						}else{
							MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_ERROR | SWT.YES);
							msnBox.setText("Ver");
							msnBox.setMessage("Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
							msnBox.open();
						}
					}else{
						MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
		        		msnBox.setText("Ver");
		        		msnBox.setMessage("El Documento debe estar ACEPTADO, CONFORMADO ó RECHAZADO");
		        		msnBox.open();
					}
				}
			}else{
				MessageBox msnBox =	new MessageBox(parent.getShell(),SWT.ICON_WARNING | SWT.YES);
        		msnBox.setText("Ver");
        		msnBox.setMessage("Debe seleccionar un item");
        		msnBox.open();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/** Muestra el estado de recuperacion de datos desde el servidor */
	private void barraEstado(Composite shell) {
		// Resizes and centres the given shell as a 340x70 "Recuperando..." window, using the same
		// centring formula as buscar().
		shell.setSize(340, 70);
		Monitor primary = shell.getDisplay().getPrimaryMonitor();    
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		shell.setLocation(x, y);
		shell.getShell().setText("Recuperando...");
		final Image icono = new Image(parent.getShell().getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		shell.getShell().setImage(icono);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icono.dispose();
			}
		});
		BarraEstado be = new BarraEstado(shell,100);
		be.getPb().setSelection(1400);
	}

	/** Devuelve el tipo de estado a partir de un descriptor. 
	 * @param estado: parametro impuesto en la busqueda global.
	 * @return devuelve el nombre abreviado del estado. 
	 * 		   ej: si estado = "Aceptados" devuelve "ACP"
	 */
	private String getTpEstado(String estado) {
		// The match ignores case. Text matching none of the five descriptors is returned
		// unchanged.
		if (estado.toUpperCase().equals("ACEPTADOS")) estado = "ACP"; /* Aceptado */
		else if (estado.toUpperCase().equals("RECHAZADOS")) estado = "REC"; /* Rechazado */
		else if (estado.toUpperCase().equals("CONFORMADOS")) estado = "CMP"; /* Conformado */
		else if (estado.toUpperCase().equals("ANULADOS")) estado = "ANU"; /* Anulado */
		else if (estado.toUpperCase().equals("TODOS")) estado = "T"; /* Todos */
		return estado;
	}
}
