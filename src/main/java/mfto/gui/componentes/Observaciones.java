/*
 * Keeps a table of observations, each a type code from glosa-obs-bl.properties plus free text. The
 * label beside the type combo shows the gloss for the chosen code and is refreshed on every
 * selection. The add button checks both inputs and appends a row, and an opened document's
 * Observaciones container preloads the table. create writes every row, or clears the observations
 * when the table is empty.
 */
package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Observaciones del MFTO: tipo (codigos de glosa-obs-bl.properties) y contenido (seccion opcional).
 */
public class Observaciones extends Seccion {
	private Lista tipo;
	private Label glosa;
	private Campo contenido;

	public Observaciones(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Observaciones");
		tipo = lista(grupo, Util.getListado("glosa-obs-bl.properties", ";", 0, -1, "#"), "Tipo:", 10, 20, 60, 75);
		glosa = new Label(grupo, SWT.NONE);
		glosa.setBounds(150, 20, 240, 15);
		glosa.setFont(normal);
		// The gloss is set once here because the listener only runs on later selections.
		glosa.setText("(" + Util.getGlosa(tipo.getText(), "glosa-obs-bl.properties", "#") + ")");
		tipo.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				glosa.setText("(" + Util.getGlosa(tipo.getText(), "glosa-obs-bl.properties", "#") + ")");
			}
		});
		contenido = campo(grupo, "Contenido:", 10, 45, 64, 178);
		creaBotones(258, 42, new Listener() {
			public void handleEvent(Event event) {
				// Type and content are both required. Only the content is cleared afterwards, so
				// the same type can be reused for several rows.
				if (tipo.getText().equals("")) aviso("Debe seleccionar el Tipo de Observación");
				else if (contenido.getText().trim().equals("")) aviso("Debe ingresar el Contenido de la Observación");
				else {
					new TableItem(tabla, SWT.NONE).setText(new String[] { tipo.getText(), contenido.getText().trim() });
					contenido.setText("");
				}
			}
		});
		String[] columnas = { "Tipo", "Contenido" };
		int[] anchos = { 60, 300 };
		creaTabla(columnas, anchos, 68, 375, 58);
		String[] campos = { "nombre", "contenido" };
		// Attributes nombre and contenido map to the Tipo and Contenido columns, in that order.
		if (docW != null) cargaTabla(docW.getContainer("Observaciones"), campos);
	}

	public int create() throws JAXBException {
		DocumentoType.ObservacionesType obTp = null;
		// An empty table leaves obTp null and skips the loop, so setObservaciones(null) removes
		// any observations written before.
		if (tabla.getItemCount() > 0) obTp = objFactory.createDocumentoTypeObservacionesType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			DocumentoType.ObservacionesType.ObservacionType obs = objFactory.createDocumentoTypeObservacionesTypeObservacionType();
			obs.setNombre(tabla.getItem(i).getText(0));
			obs.setContenido(tabla.getItem(i).getText(1));
			obTp.getObservacion().add(obs);
		}
		documento.setObservaciones(obTp);
		return 1;
	}
}
