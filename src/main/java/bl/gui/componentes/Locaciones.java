/*
 * Builds six country-and-place selector pairs for the BL locations, one per entry of NOMBRES, and
 * fills them from the opened document's "Locaciones" container. Each pair is wired by lugar, so
 * choosing a country reloads its places from locacion-<country>.properties. selecciona restores a
 * saved location by taking the country from the first two characters of its code. create requires
 * both ports, then writes only the filled rows into the Documento. Transbordos reuses lugar and
 * descripcion, and Participantes and Referencias reuse paises.
 */
package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Locaciones del BL, cada una elegida por pais y luego por lugar (locacion-PAIS.properties).
 * Los puertos de embarque y desembarque son obligatorios.
 */
public class Locaciones extends Seccion {
	/**
	 * NOMBRES and GLOSAS are parallel by index; create treats indexes 2 and 3 (the two ports) as
	 * required.
	 */
	private static final String[] NOMBRES = { "LE", "LRM", "PE", "PD", "LD", "LEM" };
	private static final String[] GLOSAS = { "Lugar de Emisión", "Lugar de Recepción", "Puerto de Embarque",
			"Puerto de Desembarque", "Lugar de Destino", "Lugar de Entrega" };
	/**
	 * Sized 6 by hand while the loops run to NOMBRES.length, so adding a name also means growing
	 * both arrays.
	 */
	private Lista[] paises = new Lista[6];
	private Lista[] lugares = new Lista[6];

	public Locaciones(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Locaciones");
		for (int i = 0; i < NOMBRES.length; i++) {
			paises[i] = new Lista(grupo, new String[0]);
			lugares[i] = new Lista(grupo, new String[0]);
			// Each pair gets its own row 28 pixels below the last, so row 5 sits at y = 20 + 28 *
			// 5 = 160.
			lugar(paises[i], lugares[i], 10, 20 + 28 * i, GLOSAS[i] + ":", 125);
		}
		// Items whose "nombre" matches no entry are ignored; if two items share a name, the later
		// one is selected last.
		if (docW != null && docW.existContainer("Locaciones")) {
			Enumeration enm = docW.getContainer("Locaciones").getItems();
			while (enm.hasMoreElements()) {
				Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
				// The items are matched to rows by name, not by position, so their order in the
				// container does not matter.
				for (int i = 0; i < NOMBRES.length; i++)
					if (NOMBRES[i].equals(texto(prop.getProperty("nombre"))))
						selecciona(paises[i], lugares[i], texto(prop.getProperty("codigo")), texto(prop.getProperty("descripcion")));
			}
		}
	}

	public int create() throws JAXBException {
		// Both ports are checked before anything is built, so a failed check leaves documento
		// untouched and returns aviso's value instead of 1.
		if (lugares[2].getText().equals("")) return aviso("Debe ingresar el " + GLOSAS[2]);
		if (lugares[3].getText().equals("")) return aviso("Debe ingresar el " + GLOSAS[3]);
		DocumentoType.LocacionesType locTp = objFactory.createDocumentoTypeLocacionesType();
		for (int i = 0; i < NOMBRES.length; i++) {
			String l = lugares[i].getText();
			// Empty place lists are skipped, so only chosen locations are emitted.
			if (l.equals("")) continue;
			DocumentoType.LocacionesType.LocacionType loc = objFactory.createDocumentoTypeLocacionesTypeLocacionType();
			loc.setNombre(NOMBRES[i]);
			// The item text has the form CODE-Description; codigo and descripcion split it into
			// the two attributes.
			loc.setCodigo(codigo(l));
			loc.setDescripcion(valor(descripcion(l)));
			locTp.getLocacion().add(loc);
		}
		documento.setLocaciones(locTp);
		return 1;
	}

	/**
	 * Lista de paises y la de sus lugares (CLVAP-Valparaiso) en una fila; elegir un pais carga
	 * sus lugares. La primera opcion de ambas es vacia.
	 */
	static void lugar(final Lista pais, final Lista lugar, int x, int y, String etiqueta, int l1) {
		// The place list starts with no items and is only filled once a country is selected.
		pais.getLista().setItems(paises());
		pais.setSeleccion(0);
		pais.setPropiedades(x, y, l1, 60);
		pais.setEtiqueta(etiqueta);
		// The place list is placed after the label width l1 plus the 60-wide country list and a
		// 5-pixel gap.
		lugar.setPropiedades(x + l1 + 65, y, 0, 190);
		pais.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Every country change reloads the places and resets them to the empty first
				// entry, so the earlier place choice is lost.
				lugar.getLista().setItems(lugares(pais.getText()));
				lugar.setSeleccion(0);
			}
		});
	}

	/** Muestra el lugar de un documento; si no esta en la lista de su pais, se agrega. */
	private static void selecciona(Lista pais, Lista lugar, String codigo, String descripcion) {
		// A code shorter than two characters cannot carry a country prefix; for example, "CLVAP"
		// selects country "CL".
		if (codigo.length() < 2) return;
		seleccionar(pais.getLista(), codigo.substring(0, 2));
		lugar.getLista().setItems(lugares(pais.getText()));
		String[] ls = lugar.getLista().getItems();
		for (int i = 0; i < ls.length; i++) {
			// Matching is done on the code part only, so a saved description that differs from the
			// list still selects the listed item.
			if (codigo(ls[i]).equals(codigo)) {
				lugar.setSeleccion(i);
				return;
			}
		}
		// The text is rebuilt as code-descripcion, the same form that descripcion and codigo later
		// split.
		seleccionar(lugar.getLista(), codigo + "-" + descripcion);
	}

	/** Codigos de paises, con uno vacio primero */
	static String[] paises() {
		// Shared by Participantes and Referencias for their country lists.
		return conVacio(Util.getListado("paises.properties", ";", 0, -1, "-"));
	}

	private static String[] lugares(String pais) {
		return conVacio(Util.getListado("locacion-" + pais + ".properties"));
	}

	/**
	 * The result is one entry longer, with "" at index 0, so setSeleccion(0) means no choice.
	 * Every entry is trimmed; for example, ["CL ", "AR"] gives ["", "CL", "AR"].
	 */
	private static String[] conVacio(String[] ls) {
		String[] r = new String[ls.length + 1];
		r[0] = "";
		for (int i = 0; i < ls.length; i++) r[i + 1] = ls[i].trim();
		return r;
	}

	/** "CLVAP-Valparaiso" da Valparaiso */
	static String descripcion(String lugar) {
		// The text is cut at the first hyphen only, so "CLX-San-Antonio" gives "San-Antonio"; text
		// with no hyphen gives "".
		return lugar.indexOf("-") < 0 ? "" : lugar.substring(lugar.indexOf("-") + 1);
	}
}
