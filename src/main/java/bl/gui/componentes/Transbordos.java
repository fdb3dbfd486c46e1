/*
 * Keeps an optional table of transhipments, each a place code, a description and an arrival date,
 * and writes it into the Documento's Transbordos. The place is chosen with the same
 * country-and-place pair that Locaciones builds. Both Agregar and the reference lookup go through
 * setTransbordo, which keys rows on the place code.
 */
package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Transbordos del BL (optativos): lugar por pais y fecha de arribo.
 */
public class Transbordos extends Seccion {
	private Lista pais, lugar;
	private Campo fecha;

	public Transbordos(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Transbordos");
		pais = new Lista(grupo, new String[0]);
		lugar = new Lista(grupo, new String[0]);
		// Reuses the Locaciones pair wiring, with a 40-pixel label, so choosing a country loads
		// its places.
		Locaciones.lugar(pais, lugar, 10, 18, "Lugar:", 40);
		fecha = campo(grupo, "Fecha Arribo:", 10, 43, 75, 110);
		// Sixteen characters matches the length of the dd-MM-yyyy HH:mm pattern checked in
		// Agregar.
		fecha.getCaja().setTextLimit(16);
		calendario(fecha, 198, 40);
		boton(grupo, "Agregar", 310, 15, 80, new Listener() {
			public void handleEvent(Event event) {
				String f = fecha.getText().trim();
				// A place is required and the date is optional, but a date that is given must
				// match the pattern.
				if (lugar.getText().equals("")) aviso("Debe seleccionar el Lugar del Transbordo");
				else if (!f.equals("") && !Util.isFechaValida(f, "dd-MM-yyyy HH:mm"))
					aviso("La Fecha de Arribo del Transbordo es inválida (dd-mm-aaaa hh:mm)");
				else {
					// The chosen CODE-Description text is split into code and description; going
					// through setTransbordo means the same place replaces its earlier row.
					setTransbordo(codigo(lugar.getText()), Locaciones.descripcion(lugar.getText()), f);
					fecha.setText("");
				}
			}
		});
		boton(grupo, "Eliminar", 310, 40, 80, new Listener() {
			public void handleEvent(Event event) {
				eliminar(tabla);
			}
		});
		// The column order matches the loading keys and the getText indexes in create.
		creaTabla(new String[] { "Código", "Lugar", "Fecha Arribo" }, new int[] { 70, 180, 125 }, 68, 380, 58);
		if (docW != null) cargaTabla(docW.getContainer("Transbordos"), new String[] { "cod-lugar", "descripcion-lugar", "fecha-arribo" });
	}

	public int create() throws JAXBException {
		// With no rows trTp stays null, so the section is set to null.
		DocumentoType.TransbordosType trTp = null;
		if (tabla.getItemCount() > 0) trTp = objFactory.createDocumentoTypeTransbordosType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			TableItem item = tabla.getItem(i);
			DocumentoType.TransbordosType.TransbordoType tr = objFactory.createDocumentoTypeTransbordosTypeTransbordoType();
			tr.setCodLugar(item.getText(0));
			tr.setDescripcionLugar(valor(item.getText(1)));
			tr.setFechaArribo(valor(item.getText(2)));
			trTp.getTransbordo().add(tr);
		}
		documento.setTransbordos(trTp);
		return 1;
	}

	/** Agrega el transbordo, o reemplaza el del mismo lugar (Buscar Referencia: itinerario del MFTO). */
	public void setTransbordo(String codLugar, String descripcion, String fechaArribo) {
		// Column 0 holds the place code, so each place appears at most once.
		fila(tabla, new String[] { codLugar, descripcion, fechaArribo }, 0);
	}
}
