/*
 * Turns a manifest XML string into a JAXB Documento tree and, if the tree passes schema
 * validation, renders it to a PDF file while a modal progress window is shown. The constructor
 * runs init, which wraps the XML in documentWrapper, copies the top-level attributes, then calls
 * six section loaders, each copying one container of the XML into the tree. The validation outcome
 * is kept in valid and read through isValid. generaDocumentoPDF is meant to be called after
 * construction: it uses the built tree to name and write the file and clears valid on failure.
 */
package galrivel.util.docs;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Validator;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;
import mfto.schema.ObjectFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

import sms.soap.Start;
import galrivel.util.BarraEstado;
import galrivel.util.Util;

public class MFTOPdfv10 {

	/**
	 * Becomes true only when validateRoot accepts the tree; init's catch and the failure path of
	 * generaDocumentoPDF set it back to false.
	 */
	private boolean valid = false;
	/**
	 * Created first in init, before any parsing, and filled section by section; a loader that
	 * fails leaves its part unset while the rest is kept.
	 */
	private Documento documento = null;

	/**
	 * All parsing and validation happen here, so callers should check isValid before asking for
	 * the PDF.
	 */
	public MFTOPdfv10(String numeroRef, String xml) {
		init(numeroRef, xml);
	}

	private void init(String numeroRef, String xml) {
		try {

			ObjectFactory objFactory = new ObjectFactory();
			this.documento = objFactory.createDocumento();
			documentWrapper dw = null;

			// With a null xml, dw stays null and the next line throws; the catch then reports an
			// invalid structure, since valid is still false.
			if (xml != null) {
				dw = new documentWrapper(xml);
			} 
			
			// A tipo-accion equal to "N" skips building the tree entirely and leaves the document
			// marked invalid.
			if (!dw.getAttribute("tipo-accion").equals("N")){

			/* Obtiene datos del documento */
			if (dw.getDocType().equals("MFTO"))
				this.documento.setTipo(dw.getDocType());
			
			// Like the type just above, the version is copied only when it equals "1.0"; any other
			// value leaves the field unset for validation to judge.
			if (dw.getVersion().equals("1.0"))
				this.documento.setVersion(dw.getVersion());

			// Every optional attribute follows the same rule: it is copied, trimmed, only when
			// present and not empty. A value of only spaces passes the check and is stored as an
			// empty string after trim.
			if (dw.existAttribute("tipo-accion")
					&& !dw.getAttribute("tipo-accion").equals(""))
				this.documento.setTipoAccion(dw.getAttribute("tipo-accion").trim());

			if (dw.existAttribute("fecha-aceptacion-mfto")
					&& !dw.getAttribute("fecha-aceptacion-mfto").equals(""))
				this.documento.setFechaAceptacionMfto(dw.getAttribute(
						"fecha-aceptacion-mfto").trim());
			
			if (dw.existAttribute("numero-referencia-original")
					&& !dw.getAttribute("numero-referencia-original").equals(""))
				this.documento.setNumeroReferenciaOriginal(dw.getAttribute(
						"numero-referencia-original").trim());

			if (dw.existAttribute("numero-referencia")
					&& !dw.getAttribute("numero-referencia").equals(""))
				this.documento.setNumeroReferencia(dw.getAttribute(
						"numero-referencia").trim());

			if (dw.existAttribute("tipo-manifiesto")
					&& !dw.getAttribute("tipo-manifiesto").equals(""))
				this.documento.setTipoManifiesto(dw.getAttribute(
						"tipo-manifiesto").trim());

			if (dw.existAttribute("cond-carga")
					&& !dw.getAttribute("cond-carga").equals(""))
				this.documento.setCondCarga(dw.getAttribute("cond-carga")
						.trim());

			if (dw.existAttribute("sitio-atraque")
					&& !dw.getAttribute("sitio-atraque").equals(""))
				this.documento.setSitioAtraque(dw.getAttribute("sitio-atraque")
						.trim());

			// carga en el objeto documento los containers del MFTO
			this.cargaOpTransporte(this.documento, dw);
			// Each loader catches and prints its own exceptions, so a broken section leaves only
			// that part of the tree unset and the later loaders still run; validation then sees
			// whatever was built.
			this.cargaFechas(this.documento, dw);
			this.cargaLocaciones(this.documento, dw);
			this.cargaParticipantes(this.documento, dw);
			this.cargaReferencias(this.documento, dw);
			this.cargaObservaciones(this.documento, dw);

			// The context is built from the "mfto.schema" package and its Validator checks the
			// whole assembled tree; an exception thrown here leaves valid false.
			JAXBContext jc = JAXBContext.newInstance("mfto.schema");
			Validator v = jc.createValidator();

			this.valid = v.validateRoot(this.documento);

			// si el esquema XML es valido entonces puedo imprimir el PDF
			if (this.valid)
				this.valid = true;

		 }else{
			 this.valid=false;
		 }
		} catch (Exception e) {
			// Which message is printed depends on valid at the moment of the exception: while
			// false it reports an invalid structure and names the xml\invalidos folder under
			// Util.getPATH(); otherwise it reports a file-handling error and then clears valid.
			if (!this.valid) {
				Start.pe("\t=> ["+ numeroRef +"]: MFTO con Estructura Invalida.-");
				Start.pe("\t=> Moviendo documento ["+ numeroRef +"] a [" + Util.getPATH() + "\\xml\\invalidos].-\n\n");
			} else {
				Start.pe("\t=> ["+ numeroRef +"]: Error manipulando archivo. Posiblemente no tiene permisos necesarios.-\n\n");
				this.valid = false;
			}
		}
	}


	/**
	 * Builds a three-level nesting: an outer OpTransporteType holding one OptransporteType with
	 * the ship fields, which in turn may hold an ItinerarioType with one ItineraryType per
	 * itinerary item. Only the first item of the OpTransporte container is read, because
	 * nextElement is called once without a hasMoreElements check; an empty container therefore
	 * throws, is caught below, and leaves the transport section unset.
	 */
	private void cargaOpTransporte(Documento documento, documentWrapper dw) {
		ObjectFactory objFactory = new ObjectFactory();
		try {

			if (dw.existContainer("OpTransporte")) {
				DocumentoType.OpTransporteType OpTrTp = objFactory
						.createDocumentoTypeOpTransporteType();
				DocumentoType.OpTransporteType.OptransporteType opTrTp = objFactory
						.createDocumentoTypeOpTransporteTypeOptransporteType();

				DocumentoType.OpTransporteType.OptransporteType.ItinerarioType ItTp = objFactory
						.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioType();

				AttrContainer atc = dw.getContainer("OpTransporte");
				Enumeration enm = atc.getItems();

				ContainerItem ci = (ContainerItem) enm.nextElement();

				Properties prop = ci.getAttributes();

				if (prop.containsKey("bandera-nave")
						&& !prop.get("bandera-nave").equals(""))
					opTrTp.setBanderaNave(String
							.valueOf(prop.get("bandera-nave")).trim());
				if (prop.containsKey("nombre-nave")
						&& !prop.get("nombre-nave").equals(""))
					opTrTp.setNombreNave(String
							.valueOf(prop.get("nombre-nave")).trim());
				if (prop.containsKey("registro-nave")
						&& !prop.get("registro-nave").equals(""))
					opTrTp.setRegistroNave(String
							.valueOf(prop.get("registro-nave")).trim());
				if (prop.containsKey("servicio")
						&& !prop.get("servicio").equals(""))
					opTrTp.setServicio(String.valueOf(prop.get("servicio"))
							.trim());
				if (prop.containsKey("viaje") && !prop.get("viaje").equals(""))
					opTrTp.setViaje(String.valueOf(prop.get("viaje")).trim());

				// Itinerario is looked up inside that first item; when it is absent, the ship data
				// is still stored, just without an itinerary.
				AttrContainer atc2 = ci.getContainer("Itinerario");
				if (atc2 != null) {
					Enumeration enm2 = atc2.getItems();
					while (enm2.hasMoreElements()) {
						ContainerItem ci2 = (ContainerItem) enm2.nextElement();
						Properties prop2 = ci2.getAttributes();

						DocumentoType.OpTransporteType.OptransporteType.ItinerarioType.ItineraryType itTp = objFactory
								.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioTypeItineraryType();
						if (prop2.containsKey("descripcion")
								&& !prop2.get("descripcion").equals(""))
							itTp.setDescripcion(String.valueOf(
									prop2.get("descripcion")).trim());
						if (prop2.containsKey("fecha-arribo")
								&& !prop2.get("fecha-arribo").equals(""))
							itTp.setFechaArribo(String.valueOf(
									prop2.get("fecha-arribo")).trim());
						if (prop2.containsKey("fecha-termino")
								&& !prop2.get("fecha-termino").equals(""))
							itTp.setFechaTermino(String.valueOf(prop2
									.get("fecha-termino")).trim());
						if (prop2.containsKey("lugar")
								&& !prop2.get("lugar").equals(""))
							itTp.setLugar(String.valueOf(prop2.get("lugar"))
									.trim());

						// ItTp is created once outside the loop, so every itinerary item lands in
						// the same list, in container order.
						ItTp.getItinerary().add(itTp);
					}
					opTrTp.setItinerario(ItTp);
				}

				OpTrTp.setOptransporte(opTrTp);

				// The section is attached to the document only at the end, so an exception
				// part-way leaves documento without any transport data.
				documento.setOpTransporte(OpTrTp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each item of the Fechas container becomes one FechaType holding a name and value pair. A
	 * container with no items still yields an empty FechasType set on the document.
	 */
	private void cargaFechas(Documento documento, documentWrapper dw) {
		ObjectFactory objFactory = new ObjectFactory();
		try {
			if (dw.existContainer("Fechas")) {
				DocumentoType.FechasType FcTp = objFactory
						.createDocumentoTypeFechasType();
				AttrContainer atc = dw.getContainer("Fechas");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();

					DocumentoType.FechasType.FechaType fcTp = objFactory
							.createDocumentoTypeFechasTypeFechaType();
					if (prop.containsKey("valor")
							&& !prop.get("valor").equals(""))
						fcTp.setValor(String.valueOf(prop.get("valor")).trim());
					if (prop.containsKey("nombre")
							&& !prop.get("nombre").equals(""))
						fcTp.setNombre(String.valueOf(prop.get("nombre"))
								.trim());

					FcTp.getFecha().add(fcTp);
				}
				
				documento.setFechas(FcTp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as the dates: each Locaciones item becomes one LocacionType with name, code and
	 * description, and the list keeps container order.
	 */
	private void cargaLocaciones(Documento documento, documentWrapper dw) {
		ObjectFactory objFactory = new ObjectFactory();
		try {
			if (dw.existContainer("Locaciones")) {
				DocumentoType.LocacionesType LocTp = objFactory
						.createDocumentoTypeLocacionesType();
				AttrContainer atc = dw.getContainer("Locaciones");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();

					DocumentoType.LocacionesType.LocacionType locTp = objFactory
							.createDocumentoTypeLocacionesTypeLocacionType();
					if (prop.containsKey("nombre")
							&& !prop.get("nombre").equals(""))
						locTp.setNombre(String.valueOf(prop.get("nombre"))
								.trim());
					if (prop.containsKey("codigo")
							&& !prop.get("codigo").equals(""))
						locTp.setCodigo(String.valueOf(prop.get("codigo"))
								.trim());
					if (prop.containsKey("descripcion")
							&& !prop.get("descripcion").equals(""))
						locTp.setDescripcion(String.valueOf(
								prop.get("descripcion")).trim());

					LocTp.getLocacion().add(locTp);
				}
				documento.setLocaciones(LocTp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the container named "Participaciones"; each item fills up to seven identity and
	 * address fields of one ParticipacionType. The keys "nombre" and "nombres" are separate
	 * attributes mapped to separate setters.
	 */
	private void cargaParticipantes(Documento documento, documentWrapper dw) {
		ObjectFactory objFactory = new ObjectFactory();
		try {
			if (dw.existContainer("Participaciones")) {
				DocumentoType.ParticipacionesType PartTp = objFactory
						.createDocumentoTypeParticipacionesType();
				AttrContainer atc = dw.getContainer("Participaciones");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();

					DocumentoType.ParticipacionesType.ParticipacionType partTp = objFactory
							.createDocumentoTypeParticipacionesTypeParticipacionType();
					if (prop.containsKey("codigo-pais")
							&& !prop.get("codigo-pais").equals(""))
						partTp.setCodigoPais(String.valueOf(
								prop.get("codigo-pais")).trim());
					if (prop.containsKey("direccion")
							&& !prop.get("direccion").equals(""))
						partTp.setDireccion(String.valueOf(
								prop.get("direccion")).trim());
					if (prop.containsKey("nacion-id")
							&& !prop.get("nacion-id").equals(""))
						partTp.setNacionId(String.valueOf(prop.get("nacion-id"))
								.trim());
					if (prop.containsKey("nombre")
							&& !prop.get("nombre").equals(""))
						partTp.setNombre(String.valueOf(prop.get("nombre"))
								.trim());
					if (prop.containsKey("nombres")
							&& !prop.get("nombres").equals(""))
						partTp.setNombres(String.valueOf(prop.get("nombres"))
								.trim());
					if (prop.containsKey("tipo-id")
							&& !prop.get("tipo-id").equals(""))
						partTp.setTipoId(String.valueOf(prop.get("tipo-id"))
								.trim());
					if (prop.containsKey("valor-id")
							&& !prop.get("valor-id").equals(""))
						partTp.setValorId(String
								.valueOf(prop.get("valor-id")).trim());

					PartTp.getParticipacion().add(partTp);
				}
				documento.setParticipaciones(PartTp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void cargaReferencias(Documento documento, documentWrapper dw) {
		ObjectFactory objFactory = new ObjectFactory();
		try {
			if (dw.existContainer("Referencias")) {
				DocumentoType.ReferenciasType RefTp = objFactory
						.createDocumentoTypeReferenciasType();
				DocumentoType.ReferenciasType.ReferenciaType refTp = objFactory
						.createDocumentoTypeReferenciasTypeReferenciaType();
				AttrContainer atc = dw.getContainer("Referencias");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();

					// A fresh object per item is needed because the list stores references;
					// reusing one would make every entry show the last item's values.
					refTp = objFactory
							.createDocumentoTypeReferenciasTypeReferenciaType();
					if (prop.containsKey("tipo-referencia")
							&& !prop.get("tipo-referencia").equals(""))
						refTp.setTipoReferencia(String.valueOf(
								prop.get("tipo-referencia")).trim());
					if (prop.containsKey("numero")
							&& !prop.get("numero").equals(""))
						refTp.setNumero(String.valueOf(prop.get("numero"))
								.trim());
					if (prop.containsKey("fecha")
							&& !prop.get("fecha").equals(""))
						refTp.setFecha(String.valueOf(prop.get("fecha")).trim());
					if (prop.containsKey("valor-id-emisor")
							&& !prop.get("valor-id-emisor").equals(""))
						refTp.setValorIdEmisor(String.valueOf(
								prop.get("valor-id-emisor")).trim());
					if (prop.containsKey("tipo-id-emisor")
							&& !prop.get("tipo-id-emisor").equals(""))
						refTp.setTipoIdEmisor(String.valueOf(
								prop.get("tipo-id-emisor")).trim());
					if (prop.containsKey("nac-id-emisor")
							&& !prop.get("nac-id-emisor").equals(""))
						refTp.setNacIdEmisor(String.valueOf(
								prop.get("nac-id-emisor")).trim());
					if (prop.containsKey("emisor")
							&& !prop.get("emisor").equals(""))
						refTp.setEmisor(String.valueOf(prop.get("emisor"))
								.trim());
					if (prop.containsKey("tipo-documento")
							&& !prop.get("tipo-documento").equals(""))
						refTp.setTipoDocumento(String.valueOf(
								prop.get("tipo-documento")).trim());

					// Items are appended in the order the container enumerates them.
					RefTp.getReferencia().add(refTp);
				}
				documento.setReferencias(RefTp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each Observaciones item becomes one ObservacionType with name and content, following the
	 * same present-and-not-empty rule as the other sections.
	 */
	private void cargaObservaciones(Documento documento, documentWrapper dw) {
		ObjectFactory objFactory = new ObjectFactory();
		try {
			if (dw.existContainer("Observaciones")) {
				DocumentoType.ObservacionesType ObTp = objFactory
						.createDocumentoTypeObservacionesType();
				AttrContainer atc = dw.getContainer("Observaciones");
				Enumeration enm = atc.getItems();
				while (enm.hasMoreElements()) {
					ContainerItem ci = (ContainerItem) enm.nextElement();
					Properties prop = ci.getAttributes();

					DocumentoType.ObservacionesType.ObservacionType obTp = objFactory
							.createDocumentoTypeObservacionesTypeObservacionType();
					if (prop.containsKey("nombre")
							&& !prop.get("nombre").equals(""))
						obTp.setNombre(String.valueOf(prop.get("nombre"))
								.trim());
					if (prop.containsKey("contenido")
							&& !prop.get("contenido").equals(""))
						obTp.setContenido(String.valueOf(prop.get("contenido"))
								.trim());

					ObTp.getObservacion().add(obTp);
				}
				documento.setObservaciones(ObTp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reflects the latest outcome of either init or generaDocumentoPDF.
	 */
	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Creates the output folder when needed, opens a centred modal progress window, writes
	 * MFTO_<name>.pdf through DocumentoMFTOv10 and closes the window. On any failure it closes the
	 * window, shows an error dialog and clears valid.
	 */
	public void generaDocumentoPDF(Composite parent, String[] sms, String nroAceptacion) {
 
		String nmMF="";
		Shell shell = null;
		try {
			//permite crear directorio PDF si no existe
			File pdf_file = new File(Util.getPATH()+ "/contenedor/pdf");
			// mkdirs also creates missing parent folders; its result is not checked, so a failure
			// here only shows up later, when the PDF is written.
			if(!pdf_file.exists()){
				pdf_file.mkdirs();
			}
			
			// Needs the numeroReferencia copied in init; the converted name goes into the file
			// name and is also passed to the renderer.
			nmMF=Util.transformaNumeroRefANombreArchivo(this.documento.getNumeroReferencia());

			//Muestra ventana de barra de estado
			shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
			// The size is set again inside barraEstado, before the window is centred.
			shell.setSize(340, 70);
			// Runs before open so the window appears already centred, titled and with its icon.
			this.barraEstado(shell,parent);
			shell.open();

			// The path returned by UtilPDF.getUnlockFilename, not the one built here, is the file
			// that gets written and named in any error.
			String nombArchivoPDF = UtilPDF.getUnlockFilename(Util.getPATH()+"/contenedor/pdf/MFTO_" + nmMF + ".pdf");
			DocumentoMFTOv10 docMFTO = new DocumentoMFTOv10();
			// A PDF that could not be written is reported by the catch below.
			if (docMFTO.generaDocumentoPDF(this.documento,nmMF,sms,nombArchivoPDF,nroAceptacion) == null)
				throw new Exception("No se pudo generar " + nombArchivoPDF);
			
			//cierra ventana de barra de estado
			shell.close();
			
		} catch (Exception e) {
			// Failures in folder creation, window setup and rendering all end here, and so does
			// the explicit exception for a null result.
			e.printStackTrace();
			// The progress window is closed on failure too.
			if (shell != null)
				shell.close();
			// The dialog is owned by the caller's shell, and SWT.YES gives it a single button.
			MessageBox msnBox=new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setText("VisualSMS");
			msnBox.setMessage(new StringBuilder("Documento Inválido. Verifique el ingreso de todos los datos necesarios del MFTO").toString());
			msnBox.open();
			// Clearing the flag lets the caller see through isValid that no PDF was produced.
			this.valid = false;
		}
	}

	/**
	 * Sizes, centres, titles and decorates the progress window, then places a progress bar in it.
	 */
	private void barraEstado(Shell shell, Composite parent) {

		// tamaño de la barra de estado de progreso de la tarea
		shell.setSize(340, 70);
		// coloca el mostrador en el centro de la pantalla
		Monitor primary = shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();
		// Centres on the primary monitor: for a 1920x1080 monitor at origin 0,0 and the 340x70
		// window, x = (1920 - 340) / 2 = 790 and y = (1080 - 70) / 2 = 505.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		shell.setLocation(x, y);
		shell.setText("Cargando PDF...");
		// The path is relative, so it resolves against the process working directory. The icon
		// is disposed with the window.
		final Image icono = new Image(parent.getDisplay(),
				"src/img/logo_ventana_smdt_16px.gif");
		shell.setImage(icono);
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icono.dispose();
			}
		});
		// The bar only decorates the window; nothing in this class updates it afterwards, and
		// rendering runs on the same thread before the shell is closed.
		BarraEstado be = new BarraEstado(shell, 100);
		be.getPb().setSelection(1400);

	}

}
