/*
 * Shows three participant rows, for the issuer (EMI), the shipping agency (AGN) and the terminal
 * operator (OPT), built from parallel arrays indexed 0 to 2. In each row an Operador combo copies
 * the chosen operator's RUT and address into the row's fields through a Selection listener.
 * Choosing the empty entry leaves that role out. An opened document's Participaciones items
 * reselect operators and overwrite RUT, address and country. create writes one participation per
 * chosen operator and requires at least one.
 */
package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Operador;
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
 * Emisor (EMI), agencia de naves (AGN) y operador de terminal (OPT), elegidos de los operadores
 * locales; el RUT y la direccion vienen del operador elegido.
 */
public class Participantes extends Seccion {
	/**
	 * All four arrays share the row index: index 1, for example, is AGN, file "agn" and the
	 * agency's label and message. Changing one array's order mismatches the rows.
	 */
	private static final String[] CODIGOS = { "EMI", "AGN", "OPT" };
	private static final String[] ARCHIVOS = { "emi-mfto", "agn", "op-term" };
	private static final String[] ETIQUETAS = { "Emisor:", "Agencia de Naves:", "Operador Terminal:" };
	private static final String[] NOMBRES = { "del Emisor", "de la Agencia de Naves", "del Operador de Terminal" };
	private Operador[] ops = new Operador[3];
	private Campo[] rut = new Campo[3];
	private Campo[] direccion = new Campo[3];
	private Lista[] pais = new Lista[3];

	public Participantes(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Participantes");
		String[] paises = Util.getListado("paises.properties", ";", 0, -1, "-");
		for (int i = 0; i < 3; i++) {
			// The listener captures this final copy of the row index, because the loop variable
			// cannot be captured.
			final int n = i;
			// The rows are 30 pixels apart, at y 25, 55 and 85.
			int y = 25 + 30 * i;
			ops[i] = new Operador(grupo, ARCHIVOS[i], null);
			ops[i].getOperadores().setPropiedades(10, y, 110, 220);
			ops[i].getOperadores().setEtiqueta(ETIQUETAS[i]);
			rut[i] = campo(grupo, "RUT:", 350, y, 30, 85);
			direccion[i] = campo(grupo, "Dirección:", 475, y, 60, 160);
			pais[i] = lista(grupo, paises, "País:", 705, y, 30, 65);
			// The country defaults to CL until a stored value replaces it.
			seleccionar(pais[i].getLista(), "CL");
			ops[i].getLista().addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					rut[n].setText(ops[n].getIDOp());
					direccion[n].setText(ops[n].getDireccionOp());
				}
			});
			// La entrada vacia deja fuera al participante; un documento abierto solo trae los suyos
			ops[i].getLista().add("", 0);
			ops[i].getLista().select(docW == null ? 1 : 0);
			// select does not fire Selection, so the event is sent to fill RUT and address for the
			// initial choice.
			ops[i].getLista().notifyListeners(SWT.Selection, new Event());
		}
		if (docW != null && docW.existContainer("Participaciones")) {
			Enumeration enm = docW.getContainer("Participaciones").getItems();
			while (enm.hasMoreElements()) {
				Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
				for (int i = 0; i < 3; i++) {
					// Items whose nombre is not EMI, AGN or OPT match no row and are ignored.
					if (!CODIGOS[i].equals(texto(prop.getProperty("nombre")))) continue;
					seleccionar(ops[i].getLista(), texto(prop.getProperty("nombres")));
					// These are set after seleccionar, so the document's stored values take
					// precedence over whatever the selection wrote.
					rut[i].setText(texto(prop.getProperty("valor-id")));
					direccion[i].setText(texto(prop.getProperty("direccion")));
					seleccionar(pais[i].getLista(), texto(prop.getProperty("codigo-pais")));
				}
			}
		}
	}

	public int create() throws JAXBException {
		DocumentoType.ParticipacionesType partTp = objFactory.createDocumentoTypeParticipacionesType();
		for (int i = 0; i < 3; i++) {
			String nombre = ops[i].getNMOp();
			// Both "" and "Sin datos..." count as no operator, and that role is left out.
			if (nombre.equals("") || nombre.equals("Sin datos...")) continue;
			String valorId = rut[i].getText().trim();
			// The RUT of every included role is checked. On failure create stops before
			// setParticipaciones, so the document keeps its previous participants.
			if (!Util.isRutValido(valorId)) return aviso("El RUT " + NOMBRES[i] + " es inválido");
			DocumentoType.ParticipacionesType.ParticipacionType part = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
			part.setNombre(CODIGOS[i]);
			part.setNombres(nombre);
			// Los operadores se identifican con su RUT, un id chileno
			if (!valorId.equals("")) {
				part.setTipoId("RUT");
				part.setValorId(valorId);
				part.setNacionId("CL");
			}
			part.setDireccion(valor(direccion[i].getText()));
			part.setCodigoPais(valor(pais[i].getText()));
			partTp.getParticipacion().add(part);
		}
		// When all three roles are left out, nothing is written and the user is warned.
		if (partTp.getParticipacion().size() == 0) return aviso("Debe seleccionar los Participantes del MFTO");
		documento.setParticipaciones(partTp);
		return 1;
	}
}
