/*
 * Lets the user enter itinerary rows through four fields and an add button, and keeps them in a
 * table. The table is preloaded from the Itinerario container of the first OpTransporte item in an
 * opened document. create turns every row into an ItineraryType and attaches the list to the
 * optransporte that OpTransporte.create has just placed in the document, so that section's create
 * has to run first.
 */
package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import javax.xml.bind.JAXBException;

import galrivel.util.Campo;
import galrivel.util.Util;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Itinerario de la nave (lugar, descripcion, fecha de arribo y de termino), que se agrega a la
 * optransporte creada por OpTransporte.
 */
public class Itinerarios extends Seccion {
	/**
	 * Attribute names are in the same order as campos and the table columns; cargaTabla uses them
	 * to load an opened document's rows.
	 */
	private static final String[] CAMPOS = { "lugar", "descripcion", "fecha-arribo", "fecha-termino" };
	private Campo[] campos = new Campo[4];

	public Itinerarios(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Itinerario");
		campos[0] = campo(grupo, "Lugar:", 10, 22, 40, 60);
		campos[1] = campo(grupo, "Descripción:", 118, 22, 72, 160);
		campos[2] = campo(grupo, "Arribo:", 358, 22, 42, 100);
		campos[3] = campo(grupo, "Término:", 508, 22, 52, 100);
		creaBotones(668, 19, new Listener() {
			public void handleEvent(Event event) {
				agregar();
			}
		});
		String[] columnas = { "Lugar", "Descripción", "Fecha Arribo", "Fecha Término" };
		int[] anchos = { 80, 300, 150, 150 };
		creaTabla(columnas, anchos, 47, 790, 79);
		// Only the first OpTransporte item is read, and hasMoreElements is checked first so an
		// empty container never reaches nextElement.
		if (docW != null && docW.existContainer("OpTransporte") && docW.getContainer("OpTransporte").getItems().hasMoreElements())
			cargaTabla(((ContainerItem) docW.getContainer("OpTransporte").getItems().nextElement()).getContainer("Itinerario"), CAMPOS);
	}

	private void agregar() {
		String[] valores = new String[4];
		for (int i = 0; i < 4; i++) valores[i] = campos[i].getText().trim();
		// Lugar is required; both dates are optional but must match "dd-MM-yyyy HH:mm" when given.
		// The first failing check decides which message is shown.
		if (valores[0].equals("")) {
			aviso("Debe ingresar el Lugar del Itinerario");
		} else if (!valores[2].equals("") && !Util.isFechaValida(valores[2], "dd-MM-yyyy HH:mm")) {
			aviso("La Fecha de Arribo del Itinerario es inválida (dd-mm-aaaa hh:mm)");
		} else if (!valores[3].equals("") && !Util.isFechaValida(valores[3], "dd-MM-yyyy HH:mm")) {
			aviso("La Fecha de Término del Itinerario es inválida (dd-mm-aaaa hh:mm)");
		} else {
			new TableItem(tabla, SWT.NONE).setText(valores);
			// The fields are cleared only after the row is added, so a failed check keeps what the
			// user typed.
			for (int i = 0; i < 4; i++) campos[i].setText("");
		}
	}

	public int create() throws JAXBException {
		DocumentoType.OpTransporteType.OptransporteType.ItinerarioType itTp = null;
		// With an empty table itTp stays null and the loop never runs, so setItinerario receives
		// null and the optransporte carries no itinerary.
		if (tabla.getItemCount() > 0) itTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			TableItem item = tabla.getItem(i);
			DocumentoType.OpTransporteType.OptransporteType.ItinerarioType.ItineraryType it = objFactory
					.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioTypeItineraryType();
			// Lugar is written as it is, because agregar never adds a row without it; the optional
			// columns go through valor.
			it.setLugar(item.getText(0));
			it.setDescripcion(valor(item.getText(1)));
			it.setFechaArribo(valor(item.getText(2)));
			it.setFechaTermino(valor(item.getText(3)));
			itTp.getItinerary().add(it);
		}
		// OpTransporte.create() corre antes y deja una optransporte nueva
		documento.getOpTransporte().getOptransporte().setItinerario(itTp);
		return 1;
	}
}
