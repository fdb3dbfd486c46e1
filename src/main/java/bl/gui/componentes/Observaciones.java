/*
 * Lets the user build a table of typed remarks and writes them into the Documento's Observaciones.
 * The label next to the type list shows the description of the chosen type from
 * glosa-obs-bl.properties. Rows come from the document's "Observaciones" container or from
 * Agregar. On create, the action type read from OpTransporte decides whether at least one row is
 * required.
 */
package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import galrivel.util.AreaText;
import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Observaciones del BL (optativas). Al enviar una modificacion o aclaracion (tipo de accion M o A
 * en OpTransporte) se exige al menos una, con el motivo.
 */
public class Observaciones extends Seccion {
	/**
	 * The action type is read from opt only inside create, so any later change made in
	 * OpTransporte is seen at that point.
	 */
	private OpTransporte opt;
	private Lista tipo;
	private AreaText contenido;

	public Observaciones(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente,
			OpTransporte opt, Locaciones loc) {
		super(parent, documento, id, docW, fuente, "Observaciones");
		this.opt = opt;
		tipo = lista(grupo, Util.getListado("glosa-obs-bl.properties", ";", 0, -1, "#"), "Tipo:", 10, 18, 35, 60);
		final Label glosa = new Label(grupo, SWT.NONE);
		glosa.setBounds(110, 18, 280, 15);
		glosa.setFont(normal);
		Listener ls = new Listener() {
			public void handleEvent(Event event) {
				glosa.setText(tipo.getText().equals("") ? "" : "(" + Util.getGlosa(tipo.getText(), "glosa-obs-bl.properties", "#") + ")");
			}
		};
		tipo.getLista().addListener(SWT.Selection, ls);
		// Calling the listener once with no event sets the label for the initial selection; the
		// handler does not use the event.
		ls.handleEvent(null);
		contenido = new AreaText(grupo);
		contenido.setPropiedades(10, 42, 60, 220, 35);
		contenido.setEtiqueta("Contenido:");
		boton(grupo, "Agregar", 300, 39, 85, new Listener() {
			public void handleEvent(Event event) {
				// The content is trimmed before the check and stored trimmed, so text made only of
				// spaces is rejected.
				if (tipo.getText().equals("") || contenido.getText().trim().equals(""))
					aviso("Debe ingresar el Tipo y el Contenido de la Observación");
				else {
					// A plain new row is added instead of calling fila, so several remarks of the
					// same type may coexist.
					new TableItem(tabla, SWT.NONE).setText(new String[] { tipo.getText(), contenido.getText().trim() });
					contenido.setText("");
				}
			}
		});
		boton(grupo, "Eliminar", 300, 62, 85, new Listener() {
			public void handleEvent(Event event) {
				eliminar(tabla);
			}
		});
		// The column order Tipo, Contenido matches getText(0) and getText(1) in create and the
		// keys "nombre" and "contenido" used to load the table.
		creaTabla(new String[] { "Tipo", "Contenido" }, new int[] { 60, 315 }, 82, 380, 44);
		if (docW != null) cargaTabla(docW.getContainer("Observaciones"), new String[] { "nombre", "contenido" });
	}

	/**
	 * tpAction: ENVIAR, REENVIAR, GUARDAR o VER_PDF. Solo un envio de una M o A exige el motivo.
	 */
	public int create(String tpAction) throws JAXBException {
		String accion = opt.getTipoAccion();
		// Only ENVIAR and REENVIAR enforce the rule; GUARDAR and VER_PDF, or action I, pass with
		// an empty table.
		if ((tpAction.equals("ENVIAR") || tpAction.equals("REENVIAR")) && tabla.getItemCount() == 0
				&& (accion.equals("M") || accion.equals("A")))
			return aviso("Debe ingresar una Observación con el motivo de la "
					+ (accion.equals("M") ? "Modificación" : "Aclaración") + " del BL");
		// With no rows obTp stays null, so the section is set to null rather than to an empty
		// container.
		DocumentoType.ObservacionesType obTp = null;
		if (tabla.getItemCount() > 0) obTp = objFactory.createDocumentoTypeObservacionesType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			DocumentoType.ObservacionesType.ObservacionType obs = objFactory.createDocumentoTypeObservacionesTypeObservacionType();
			obs.setNombre(tabla.getItem(i).getText(0));
			obs.setContenido(tabla.getItem(i).getText(1));
			// This loop only runs when the table has rows, and in that case obTp has been created.
			obTp.getObservacion().add(obs);
		}
		documento.setObservaciones(obTp);
		return 1;
	}
}
