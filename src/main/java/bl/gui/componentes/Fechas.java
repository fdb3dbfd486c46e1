/*
 * Builds the three BL date fields, each with a calendar button, fills them from the stored
 * document, and writes them back into the JAXB Documento on create. Index i ties NOMBRES, GLOSAS
 * and fechas together, so the three arrays must stay in the same order.
 */
package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import galrivel.util.Campo;
import galrivel.util.Util;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Fechas del BL: FEM (emision) y FEMB (embarque), obligatorias, y FZARPE (zarpe). Un BL que el
 * Servicio ya acepto o conformo (id 7) muestra sus fechas sin permitir editarlas.
 */
public class Fechas extends Seccion {
	private static final String[] NOMBRES = { "FEM", "FEMB", "FZARPE" };
	private static final String[] GLOSAS = { "Fecha de Emisión", "Fecha de Embarque", "Fecha de Zarpe" };
	private Campo[] fechas = new Campo[3];

	public Fechas(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente, String estadoDoc) {
		super(parent, documento, id, docW, fuente, "Fechas");
		// Igual que los botones de BLForm: aceptado o conformado solo se ve
		boolean editable = !(id == 7 && estadoDoc != null
				&& (estadoDoc.trim().startsWith("ACEPTADO") || estadoDoc.trim().startsWith("CONFORMADO")));
		for (int i = 0; i < fechas.length; i++) {
			// Rows are 22 pixels apart, at y 7, 29 and 51, and each calendar button sits 3 pixels
			// higher than its field.
			fechas[i] = campo(grupo, GLOSAS[i] + ":", 10, 7 + 22 * i, 115, 115);
			// 16 is the length of dd-MM-yyyy HH:mm, the format create checks.
			fechas[i].getCaja().setTextLimit(16);
			fechas[i].setEditable(editable);
			calendario(fechas[i], 245, 4 + 22 * i).setEnabled(editable);
		}
		if (docW != null && docW.existContainer("Fechas")) {
			Enumeration enm = docW.getContainer("Fechas").getItems();
			while (enm.hasMoreElements()) {
				Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
				// setFecha ignores stored dates whose name is not in NOMBRES.
				setFecha(texto(prop.getProperty("nombre")), texto(prop.getProperty("valor")));
			}
		}
	}

	public int create() throws JAXBException {
		for (int i = 0; i < fechas.length; i++) {
			String f = fechas[i].getText().trim();
			// FEM and FEMB (i 0 and 1) are required, while FZARPE may be empty but must be valid
			// when given. The first failure returns what aviso returns, and nothing is written.
			if (f.equals("") && i < 2) return aviso("Debe ingresar la " + GLOSAS[i]);
			if (!f.equals("") && !Util.isFechaValida(f, "dd-MM-yyyy HH:mm")) return aviso("La " + GLOSAS[i] + " es inválida (dd-mm-aaaa hh:mm)");
		}
		DocumentoType.FechasType fcTp = objFactory.createDocumentoTypeFechasType();
		for (int i = 0; i < fechas.length; i++) {
			// Empty dates are left out, so a BL without a zarpe date writes only two fecha
			// entries.
			if (fechas[i].getText().trim().equals("")) continue;
			DocumentoType.FechasType.FechaType fc = objFactory.createDocumentoTypeFechasTypeFechaType();
			fc.setNombre(NOMBRES[i]);
			fc.setValor(fechas[i].getText().trim());
			fcTp.getFecha().add(fc);
		}
		documento.setFechas(fcTp);
		return 1;
	}

	/** Fecha de zarpe (Buscar Referencia la trae del MFTO). */
	public void setZarpe(String valor) {
		setFecha("FZARPE", valor);
	}

	private void setFecha(String nombre, String valor) {
		for (int i = 0; i < NOMBRES.length; i++)
			if (NOMBRES[i].equals(nombre.toUpperCase())) fechas[i].setText(valor);
	}
}
