/*
 * Collects the ship's data (name, flag, registry, service, voyage) and the document's own values
 * (reference numbers, manifest type, cargo condition, berth, action type). The berth list depends
 * on Locaciones: cargaSitios filters sitios.properties by the PD location code and runs again on
 * every Selection event from that combo, so Locaciones must be built first and passed in. An
 * opened document fills the fields from its attributes and its first OpTransporte item. create
 * checks three required fields, sets the document attributes and puts a fresh optransporte in the
 * document, which Itinerarios.create later completes.
 */
package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Properties;

import javax.xml.bind.JAXBException;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Util;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * La nave (optransporte) y los datos propios del documento: numero de referencia, tipo de
 * manifiesto, condicion de carga, sitio de atraque y tipo de accion.
 */
public class OpTransporte extends Seccion {
	private Campo nroRef, nroRefOrig, nave, registro, servicio, viaje;
	private Lista tpManifiesto, bandera, condCarga, sitio;
	private Locaciones loc;
	/**
	 * Starts as "I" and is replaced by the document's tipo-accion when that is non-empty. create
	 * uses it for every window except 4 and 5.
	 */
	private String tpAccion = "I";

	public OpTransporte(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente, Locaciones loc) {
		super(parent, documento, id, docW, fuente, "Operación de Transporte");
		this.loc = loc;
		nroRef = campo(grupo, "N° Referencia:", 10, 22, 95, 160);
		// Las ventanas 4, 5 y 7 muestran el numero ya aceptado, que no se cambia
		nroRef.setEditable(id != 4 && id != 5 && id != 7);
		// The original reference number is only displayed, never edited, and create writes it back
		// unchanged.
		nroRefOrig = new Campo(grupo, SWT.BORDER);
		nroRefOrig.setPropiedades(275, 22, 95, 160);
		nroRefOrig.setEtiqueta("N° Ref. Original:");
		nroRefOrig.setEditable(false);
		String[] tpManifiestos = { "Ingreso", "Salida" };
		// Index 0, Ingreso, is written as "I" and index 1, Salida, as "S".
		tpManifiesto = lista(grupo, tpManifiestos, "Tipo Manifiesto:", 540, 22, 95, 160);
		nave = campo(grupo, "Nombre Nave:", 10, 50, 95, 160);
		bandera = lista(grupo, Util.getListado("paises.properties", ";", 0, -1, "-"), "Bandera Nave:", 275, 50, 95, 60);
		registro = campo(grupo, "Registro Nave:", 540, 50, 95, 160);
		servicio = campo(grupo, "Servicio:", 10, 78, 95, 160);
		viaje = campo(grupo, "Viaje:", 275, 78, 95, 160);
		// The leading "" lets the cargo condition stay unset.
		String[] condiciones = { "", "CON CARGA", "SIN CARGA" };
		condCarga = lista(grupo, condiciones, "Cond. Carga:", 540, 78, 95, 160);
		sitio = lista(grupo, new String[0], "Sitio Atraque:", 10, 106, 95, 430);
		// Loads the berths for the PD already chosen; the listener below keeps them in step with
		// later PD changes.
		cargaSitios();
		loc.getListaPD().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				cargaSitios();
			}
		});
		if (docW != null) {
			if (!texto(docW.getAttribute("tipo-accion")).equals("")) tpAccion = texto(docW.getAttribute("tipo-accion"));
			nroRef.setText(texto(docW.getAttribute("numero-referencia")));
			nroRefOrig.setText(texto(docW.getAttribute("numero-referencia-original")));
			// The acceptance date is copied only when the document has none, so a value already
			// set is kept.
			if (documento.getFechaAceptacionMfto() == null)
				documento.setFechaAceptacionMfto(valor(texto(docW.getAttribute("fecha-aceptacion-mfto"))));
			// Only "S" selects Salida; any other value leaves the combo's initial selection.
			if (texto(docW.getAttribute("tipo-manifiesto")).equals("S")) tpManifiesto.setSeleccion(1);
			seleccionar(condCarga.getLista(), texto(docW.getAttribute("cond-carga")));
			// This works only because cargaSitios has already run for the PD that Locaciones
			// loaded from the same document, so the stored berth is among the filtered entries.
			seleccionar(sitio.getLista(), texto(docW.getAttribute("sitio-atraque")));
			if (docW.existContainer("OpTransporte") && docW.getContainer("OpTransporte").getItems().hasMoreElements()) {
				Properties prop = ((ContainerItem) docW.getContainer("OpTransporte").getItems().nextElement()).getAttributes();
				nave.setText(texto(prop.getProperty("nombre-nave")));
				seleccionar(bandera.getLista(), texto(prop.getProperty("bandera-nave")));
				registro.setText(texto(prop.getProperty("registro-nave")));
				servicio.setText(texto(prop.getProperty("servicio")));
				viaje.setText(texto(prop.getProperty("viaje")));
			}
		}
	}

	/** Los sitios de atraque del puerto de desembarque elegido en Locaciones (su codigo empieza con el del puerto). */
	private void cargaSitios() {
		// With no PD code the loop adds nothing and the list holds just the empty entry.
		String pd = loc.getCodigoPD();
		String[] sitios = Util.getListado("sitios.properties");
		sitio.getLista().removeAll();
		// The leading "" is the "no berth" choice, and it is what setSeleccion(0) selects after
		// each reload.
		sitio.getLista().add("");
		for (int i = 0; i < sitios.length; i++) {
			// The test is a prefix match: with PD code "ABXYZ", the entry "ABXYZ-1 MUELLE" is kept
			// and "ABQQQ-2" is dropped.
			if (!pd.equals("") && sitios[i].startsWith(pd)) sitio.getLista().add(sitios[i]);
		}
		sitio.setSeleccion(0);
	}

	public int create() throws JAXBException {
		if (nroRef.getText().trim().equals("")) return aviso("Debe ingresar el N° de Referencia");
		if (nave.getText().trim().equals("")) return aviso("Debe ingresar el Nombre de la Nave");
		if (bandera.getText().equals("")) return aviso("Debe seleccionar la Bandera de la Nave");
		// Window 4 always writes "M" and window 5 always writes "A"; every other window writes
		// tpAccion.
		documento.setTipoAccion(id == 4 ? "M" : (id == 5 ? "A" : tpAccion));
		documento.setNumeroReferencia(nroRef.getText().trim());
		documento.setNumeroReferenciaOriginal(valor(nroRefOrig.getText()));
		documento.setTipoManifiesto(tpManifiesto.getLista().getSelectionIndex() == 1 ? "S" : "I");
		documento.setCondCarga(valor(condCarga.getText()));
		// An empty berth text passes through codigo and valor like any other.
		documento.setSitioAtraque(valor(codigo(sitio.getText())));
		DocumentoType.OpTransporteType.OptransporteType opTrTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteType();
		opTrTp.setNombreNave(nave.getText().trim());
		opTrTp.setBanderaNave(bandera.getText());
		opTrTp.setRegistroNave(valor(registro.getText()));
		opTrTp.setServicio(valor(servicio.getText()));
		opTrTp.setViaje(valor(viaje.getText()));
		// A new OpTransporteType is built on every call. Rerunning create therefore drops any
		// itinerary attached earlier until Itinerarios.create runs again.
		DocumentoType.OpTransporteType OpTrTp = objFactory.createDocumentoTypeOpTransporteType();
		OpTrTp.setOptransporte(opTrTp);
		documento.setOpTransporte(OpTrTp);
		return 1;
	}
}
