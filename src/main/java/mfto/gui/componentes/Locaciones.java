/*
 * Handles the port of embarkation (PE) and the port of disembarkation (PD). Each has a country
 * combo and a location combo that cargaLugares refills whenever the country changes. An opened
 * document's Locaciones items preselect country and location. create requires both locations and
 * writes a PE and a PD entry. getListaPD and getCodigoPD expose the PD location to OpTransporte,
 * which listens for Selection events on that combo.
 */
package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import galrivel.util.Lista;
import galrivel.util.Util;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Puerto de embarque (PE) y de desembarque (PD): pais y locacion de ese pais
 * (locacion-PAIS.properties). Al cambiar el pais se recargan sus locaciones.
 */
public class Locaciones extends Seccion {
	private Lista paisPE, lugarPE, paisPD, lugarPD;

	public Locaciones(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Locaciones");
		// One country list from paises.properties feeds both the PE and PD country combos.
		String[] paises = Util.getListado("paises.properties", ";", 0, -1, "-");
		paisPE = lista(grupo, paises, "Pto. Embarque:", 10, 16, 107, 60);
		// The location combos start empty and get their items only from cargaLugares.
		lugarPE = lista(grupo, new String[0], "", 182, 16, 0, 205);
		paisPD = lista(grupo, paises, "Pto. Desembarque:", 10, 41, 107, 60);
		lugarPD = lista(grupo, new String[0], "", 182, 41, 0, 205);
		paisPE.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				cargaLugares(paisPE, lugarPE);
			}
		});
		paisPD.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				cargaLugares(paisPD, lugarPD);
			}
		});
		if (docW != null && docW.existContainer("Locaciones")) {
			Enumeration enm = docW.getContainer("Locaciones").getItems();
			while (enm.hasMoreElements()) {
				Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
				String cod = texto(prop.getProperty("codigo"));
				String desc = texto(prop.getProperty("descripcion"));
				// Codigo and descripcion are rebuilt into the "codigo-descripcion" form of the
				// list entries; for example, "ABXYZ" and "PUERTO" give "ABXYZ-PUERTO". Its first
				// two characters, "AB", then pick the country.
				if (desc.length() > 0) cod = cod + "-" + desc;
				if (texto(prop.getProperty("nombre")).equals("PE")) {
					seleccionar(paisPE.getLista(), cod.substring(0, 2));
					// The order matters: pick the country, reload its locations, then pick the
					// location. cargaLugares replaces the items and selects index 0, so selecting
					// the location first would be lost.
					cargaLugares(paisPE, lugarPE);
					seleccionar(lugarPE.getLista(), cod);
				} else if (texto(prop.getProperty("nombre")).equals("PD")) {
					seleccionar(paisPD.getLista(), cod.substring(0, 2));
					cargaLugares(paisPD, lugarPD);
					seleccionar(lugarPD.getLista(), cod);
				}
			}
		}
		// A location combo is still empty here only if no stored item loaded it. Loading the
		// default country's locations keeps both combos filled for a new document.
		if (lugarPE.getLista().getItemCount() == 0) cargaLugares(paisPE, lugarPE);
		if (lugarPD.getLista().getItemCount() == 0) cargaLugares(paisPD, lugarPD);
	}

	/** Carga las locaciones del pais elegido y avisa el cambio a quien escucha la lista. */
	private void cargaLugares(Lista pais, Lista lugar) {
		// The file name comes from the country text, so country "AB" reads locacion-AB.properties.
		lugar.getLista().setItems(Util.getListado("locacion-" + pais.getText() + ".properties"));
		lugar.setSeleccion(0);
		// setItems and a programmatic selection do not fire Selection in SWT, so the event is sent
		// by hand. Listeners such as OpTransporte's berth reload then see the change.
		lugar.getLista().notifyListeners(SWT.Selection, new Event());
	}

	/** La lista de locaciones del puerto de desembarque (OpTransporte filtra los sitios de atraque con ella). */
	public Combo getListaPD() {
		return lugarPD.getLista();
	}

	/** El codigo de la locacion elegida como puerto de desembarque, "" si no hay. */
	public String getCodigoPD() {
		return codigo(lugarPD.getText());
	}

	public int create() throws JAXBException {
		// Empty text means no location is selected, for example when the country's file yields no
		// entries.
		if (lugarPE.getText().equals("")) return aviso("Debe seleccionar el Puerto de Embarque");
		if (lugarPD.getText().equals("")) return aviso("Debe seleccionar el Puerto de Desembarque");
		DocumentoType.LocacionesType locTp = objFactory.createDocumentoTypeLocacionesType();
		locTp.getLocacion().add(locacion("PE", lugarPE.getText()));
		locTp.getLocacion().add(locacion("PD", lugarPD.getText()));
		documento.setLocaciones(locTp);
		return 1;
	}

	private DocumentoType.LocacionesType.LocacionType locacion(String nombre, String entrada) throws JAXBException {
		DocumentoType.LocacionesType.LocacionType loc = objFactory.createDocumentoTypeLocacionesTypeLocacionType();
		loc.setNombre(nombre);
		loc.setCodigo(codigo(entrada));
		// The description is the text after the first "-", so "ABXYZ-PUERTO" gives "PUERTO". An
		// entry with no "-" gets no description.
		if (entrada.indexOf("-") != -1) loc.setDescripcion(valor(entrada.substring(entrada.indexOf("-") + 1)));
		return loc;
	}
}
