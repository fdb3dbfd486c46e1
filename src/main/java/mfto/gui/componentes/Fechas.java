/*
 * Gives the ship's departure and arrival dates one text field each, with a calendar button. It
 * fills them from an opened document's "Fechas" items and, on create, checks them against FORMATO.
 * It then writes a FechasType with FZARPE, only when that date was entered, followed by FARRIBO.
 */
package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import galrivel.util.Campo;
import galrivel.util.Util;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Fecha de zarpe (FZARPE, opcional) y de arribo (FARRIBO) de la nave, en dd-MM-yyyy HH:mm.
 */
public class Fechas extends Seccion {
	/**
	 * The pattern is 16 characters long, which is why campoFecha limits each field to 16
	 * characters.
	 */
	private static final String FORMATO = "dd-MM-yyyy HH:mm";
	private Campo zarpe, arribo;

	public Fechas(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Fechas");
		zarpe = campoFecha("Fecha Zarpe:", 16);
		arribo = campoFecha("Fecha Arribo:", 41);
		// Only items named FZARPE or FARRIBO fill a field, and other names are ignored; if a name
		// repeats, the last item's value stays.
		if (docW != null && docW.existContainer("Fechas")) {
			Enumeration enm = docW.getContainer("Fechas").getItems();
			while (enm.hasMoreElements()) {
				Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
				if (texto(prop.getProperty("nombre")).equals("FZARPE")) zarpe.setText(texto(prop.getProperty("valor")));
				if (texto(prop.getProperty("nombre")).equals("FARRIBO")) arribo.setText(texto(prop.getProperty("valor")));
			}
		}
	}

	/** Campo de fecha con su boton de calendario. */
	private Campo campoFecha(String etiqueta, int y) {
		Campo c = campo(grupo, etiqueta, 10, y, 90, 120);
		c.getCaja().setTextLimit(16);
		// The calendar button sits at x 225, three pixels above the field's row, so it lines up
		// with the text box.
		calendario(c, 225, y - 3);
		return c;
	}

	public int create() throws JAXBException {
		String fz = zarpe.getText().trim();
		String fa = arribo.getText().trim();
		// The departure date is optional: empty passes, but any text must parse. Each failed check
		// returns aviso's result before the document is touched.
		if (!fz.equals("") && !Util.isFechaValida(fz, FORMATO)) return aviso("La Fecha de Zarpe es inválida (dd-mm-aaaa hh:mm)");
		// The arrival date is tested for emptiness first, so a blank field gets the "missing"
		// message rather than the "invalid" one.
		if (fa.equals("")) return aviso("Debe ingresar la Fecha de Arribo");
		if (!Util.isFechaValida(fa, FORMATO)) return aviso("La Fecha de Arribo es inválida (dd-mm-aaaa hh:mm)");
		DocumentoType.FechasType fcTp = objFactory.createDocumentoTypeFechasType();
		if (!fz.equals("")) fcTp.getFecha().add(fecha("FZARPE", fz));
		fcTp.getFecha().add(fecha("FARRIBO", fa));
		// setFechas replaces any earlier FechasType, so calling create again does not duplicate
		// dates.
		documento.setFechas(fcTp);
		return 1;
	}

	private DocumentoType.FechasType.FechaType fecha(String nombre, String valor) throws JAXBException {
		DocumentoType.FechasType.FechaType fc = objFactory.createDocumentoTypeFechasTypeFechaType();
		fc.setNombre(nombre);
		fc.setValor(valor);
		return fc;
	}
}
