/*
 * Keeps a table of references to other documents, with entry fields and an add button that checks
 * the input, appends a row and clears the fields. An opened document's Referencias container
 * preloads the table using CAMPOS. create copies each row's eight columns into a ReferenciaType in
 * CAMPOS order, or clears the references when the table is empty.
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
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Referencias del MFTO a otros documentos (seccion opcional).
 */
public class Referencias extends Seccion {
	/**
	 * This order matches the column titles, the row values built in agregar and the getText
	 * indexes 0 to 7 in create.
	 */
	private static final String[] CAMPOS = { "tipo-referencia", "tipo-documento", "numero", "fecha", "emisor",
			"tipo-id-emisor", "valor-id-emisor", "nac-id-emisor" };
	private Campo tpRef, tpDoc, numero, fecha, emisor, valorId;
	private Lista tpId, nacId;

	public Referencias(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Referencias");
		tpRef = campo(grupo, "Tipo Ref.:", 10, 20, 60, 45);
		tpDoc = campo(grupo, "Tipo Doc.:", 122, 20, 62, 45);
		numero = campo(grupo, "Número:", 236, 20, 50, 100);
		fecha = campo(grupo, "Fecha:", 393, 20, 40, 100);
		// 16 is the length of "dd-MM-yyyy HH:mm", the format agregar checks.
		fecha.getCaja().setTextLimit(16);
		emisor = campo(grupo, "Emisor:", 540, 20, 45, 215);
		tpId = lista(grupo, Util.getListado("tipo-id.properties"), "Tipo Id:", 10, 45, 60, 80);
		valorId = campo(grupo, "Valor Id:", 160, 45, 55, 90);
		nacId = lista(grupo, Util.getListado("paises.properties", ";", 0, -1, "-"), "Nac. Id:", 315, 45, 50, 60);
		creaBotones(435, 42, new Listener() {
			public void handleEvent(Event event) {
				agregar();
			}
		});
		String[] columnas = { "Tipo Ref.", "Tipo Doc.", "Número", "Fecha", "Emisor", "Tipo Id", "Valor Id", "Nac. Id" };
		int[] anchos = { 60, 60, 110, 100, 200, 60, 100, 60 };
		creaTabla(columnas, anchos, 68, 790, 58);
		if (docW != null) cargaTabla(docW.getContainer("Referencias"), CAMPOS);
	}

	private void agregar() {
		// The id is trimmed once and used both for the RUT check and in the row.
		String id = valorId.getText().trim();
		// Tipo Ref. and Número are required, and the date is optional but must match the format.
		// The RUT is checked only when the id type is RUT, and the first failing check decides the
		// message.
		if (tpRef.getText().trim().equals("")) {
			aviso("Debe ingresar el Tipo de Referencia");
		} else if (numero.getText().trim().equals("")) {
			aviso("Debe ingresar el Número de la Referencia");
		} else if (!fecha.getText().trim().equals("") && !Util.isFechaValida(fecha.getText().trim(), "dd-MM-yyyy HH:mm")) {
			aviso("La Fecha de la Referencia es inválida (dd-mm-aaaa hh:mm)");
		} else if (tpId.getText().equals("RUT") && !Util.isRutValido(id)) {
			aviso("El RUT del Emisor de la Referencia es inválido");
		} else {
			// El tipo y la nacion del id solo van con el id
			String[] valores = { tpRef.getText().trim(), tpDoc.getText().trim(), numero.getText().trim(),
					fecha.getText().trim(), emisor.getText().trim(), id.equals("") ? "" : tpId.getText(), id,
					id.equals("") ? "" : nacId.getText() };
			new TableItem(tabla, SWT.NONE).setText(valores);
			// Only the text fields are cleared; the id type and nationality combos keep their
			// choice for the next row.
			tpRef.setText("");
			tpDoc.setText("");
			numero.setText("");
			fecha.setText("");
			emisor.setText("");
			valorId.setText("");
		}
	}

	public int create() throws JAXBException {
		DocumentoType.ReferenciasType refTp = null;
		// An empty table leaves refTp null and skips the loop, so setReferencias(null) removes any
		// earlier references.
		if (tabla.getItemCount() > 0) refTp = objFactory.createDocumentoTypeReferenciasType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			TableItem item = tabla.getItem(i);
			DocumentoType.ReferenciasType.ReferenciaType ref = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();
			// For rows added through agregar, the type and number are never empty, so they are
			// written as they are; the optional columns go through valor.
			ref.setTipoReferencia(item.getText(0));
			ref.setTipoDocumento(valor(item.getText(1)));
			ref.setNumero(item.getText(2));
			ref.setFecha(valor(item.getText(3)));
			ref.setEmisor(valor(item.getText(4)));
			ref.setTipoIdEmisor(valor(item.getText(5)));
			ref.setValorIdEmisor(valor(item.getText(6)));
			ref.setNacIdEmisor(valor(item.getText(7)));
			refTp.getReferencia().add(ref);
		}
		documento.setReferencias(refTp);
		return 1;
	}
}
