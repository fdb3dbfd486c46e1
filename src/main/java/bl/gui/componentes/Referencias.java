/*
 * Keeps a table of BL references keyed by reference type, REF or MADRE, and writes them into the
 * Documento's Referencias. Agregar validates the number, the optional date in dd-MM-yyyy HH:mm
 * form and any RUT, then writes through fila on column 0. The table is loaded from the
 * "Referencias" container. setRefMFTO lets the reference lookup overwrite the REF row, and create
 * refuses to build unless a REF row exists.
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
 * Referencias del BL, una por tipo: REF al manifiesto (MFTO), obligatoria, y MADRE al BL madre.
 * Buscar Referencia llena la REF con el MFTO aceptado.
 */
public class Referencias extends Seccion {
	/**
	 * The order of CAMPOS matches the table columns and the getText indexes in create.
	 */
	private static final String[] CAMPOS = { "tipo-referencia", "tipo-documento", "numero", "fecha", "emisor",
			"tipo-id-emisor", "valor-id-emisor", "nac-id-emisor" };
	private Lista tpRef, tpDoc, tpIdEmisor, nacIdEmisor;
	private Campo numero, fecha, emisor, valorIdEmisor;

	public Referencias(Composite parent, Documento documento, int id, documentWrapper docW, String[] sms, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Referencias");
		tpRef = lista(grupo, new String[] { "REF", "MADRE" }, "Tipo Ref.:", 10, 20, 50, 65);
		tpDoc = lista(grupo, new String[] { "MFTO", "BL" }, "Tipo Doc.:", 135, 20, 55, 65);
		numero = campo(grupo, "Número:", 265, 20, 50, 155);
		fecha = campo(grupo, "Fecha:", 10, 45, 50, 115);
		// Sixteen characters is the length of the dd-MM-yyyy HH:mm pattern checked in Agregar.
		fecha.getCaja().setTextLimit(16);
		calendario(fecha, 178, 42);
		emisor = campo(grupo, "Emisor:", 210, 45, 45, 215);
		tpIdEmisor = lista(grupo, Util.getListado("tipo-id.properties"), "Tipo Id:", 10, 70, 50, 80);
		valorIdEmisor = campo(grupo, "Id Emisor:", 150, 70, 55, 130);
		nacIdEmisor = lista(grupo, Locaciones.paises(), "Nac. Id:", 345, 70, 50, 75);
		boton(grupo, "Agregar", 10, 97, 80, new Listener() {
			public void handleEvent(Event event) {
				String f = fecha.getText().trim();
				String id = valorIdEmisor.getText().trim();
				// The checks run in order: a number is required, a date is optional but must match
				// the pattern, and the ID is checked as a RUT only when the type is RUT and the ID
				// is not empty.
				if (numero.getText().trim().equals("")) aviso("Debe ingresar el Número de la Referencia");
				else if (!f.equals("") && !Util.isFechaValida(f, "dd-MM-yyyy HH:mm"))
					aviso("La Fecha de la Referencia es inválida (dd-mm-aaaa hh:mm)");
				else if (tpIdEmisor.getText().equals("RUT") && !id.equals("") && !Util.isRutValido(id))
					aviso("El RUT del Emisor de la Referencia es inválido");
				else {
					// Keyed on column 0, so a second REF or MADRE row replaces the earlier one of
					// that type. The ID type is kept only when an ID is present.
					fila(tabla, new String[] { tpRef.getText(), tpDoc.getText(), numero.getText().trim(), f, emisor.getText().trim(),
							id.equals("") ? "" : tpIdEmisor.getText(), id, nacIdEmisor.getText() }, 0);
					// Only the text fields are cleared; the lists keep their selection for the
					// next row.
					numero.setText("");
					fecha.setText("");
					emisor.setText("");
					valorIdEmisor.setText("");
				}
			}
		});
		boton(grupo, "Eliminar", 95, 97, 80, new Listener() {
			public void handleEvent(Event event) {
				eliminar(tabla);
			}
		});
		String[] columnas = { "Tipo Ref.", "Tipo Doc.", "Número", "Fecha", "Emisor", "Tipo Id", "Id Emisor", "Nac. Id" };
		int[] anchos = { 60, 60, 110, 100, 200, 60, 100, 60 };
		tabla = creaTabla(grupo, columnas, anchos, 485, 15, 315, 111);
		if (docW != null) cargaTabla(docW.getContainer("Referencias"), CAMPOS);
	}

	public int create() throws JAXBException {
		boolean ref = false;
		// ref turns true once any row has REF in column 0 and stays true for the rest of the scan.
		for (int i = 0; i < tabla.getItemCount(); i++) ref = ref || tabla.getItem(i).getText(0).equals("REF");
		if (!ref) return aviso("Debe ingresar la Referencia al Manifiesto (REF)");
		DocumentoType.ReferenciasType refTp = objFactory.createDocumentoTypeReferenciasType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			TableItem item = tabla.getItem(i);
			DocumentoType.ReferenciasType.ReferenciaType r = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();
			r.setTipoReferencia(item.getText(0));
			// The reference type and number are written as is, and the optional columns go through
			// valor.
			r.setTipoDocumento(valor(item.getText(1)));
			r.setNumero(item.getText(2));
			r.setFecha(valor(item.getText(3)));
			r.setEmisor(valor(item.getText(4)));
			r.setTipoIdEmisor(valor(item.getText(5)));
			r.setValorIdEmisor(valor(item.getText(6)));
			r.setNacIdEmisor(valor(item.getText(7)));
			refTp.getReferencia().add(r);
		}
		documento.setReferencias(refTp);
		return 1;
	}

	/** Referencia REF al MFTO aceptado (Buscar Referencia); reemplaza la que hubiera. */
	public void setRefMFTO(String numero, String fecha, String emisor, String tipoIdEmisor, String valorIdEmisor, String nacIdEmisor) {
		// Column 0 is "REF", so this overwrites any REF row, including one typed in or loaded from
		// the document.
		fila(tabla, new String[] { "REF", "MFTO", numero, fecha, emisor, tipoIdEmisor, valorIdEmisor, nacIdEmisor }, 0);
	}
}
