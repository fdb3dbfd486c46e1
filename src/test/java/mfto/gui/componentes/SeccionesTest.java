/*
 * Builds the MFTO form sections on a Composite in the layout MFForm uses, fills them through their
 * labelled controls, and checks what each create() writes into the JAXB Documento. Class setup
 * writes the list files and operator XMLs that the combos read. armar must run first in each test
 * because it sets the shared Composite c that junto, poner and agregar search. Warnings are
 * answered through Dialogos. Saved files are reopened with documentWrapper to check that a form
 * opened under another window id reloads them and produces the same document.
 */
package mfto.gui.componentes;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;
import galrivel.Dialogos;
import galrivel.Listas;
import galrivel.util.Util;
import mfto.schema.Documento;
import mfto.schema.ObjectFactory;

public class SeccionesTest {

	/**
	 * Replaced by every armar call, so the helpers always work on the most recently built form.
	 */
	private static Composite c;

	@BeforeClass
	public static void datos() throws Exception {
		// The GTK CSS property is set before Display.getDefault first creates the Display shared
		// by all tests.
		System.setProperty("org.eclipse.swt.internal.gtk.cssFile", "conf/gtk.css");
		Display.getDefault();
		Listas.escribir("paises.properties", "AR-Argentina;\nCL-Chile;\n");
		Listas.escribir("locacion-CL.properties", "CLVAP-Valparaiso;\nCLSAI-San Antonio;\n");
		Listas.escribir("locacion-AR.properties", "ARBUE-Buenos Aires;\n");
		Listas.escribir("sitios.properties", "CLVAP01-Sitio 1 Valparaiso;\nCLVAP02-Sitio 2 Valparaiso;\nCLSAI01-Sitio 1 San Antonio;\n");
		// Each operator file starts with a decoy "OTRO" entry, so choosing a name must pick up the
		// second entry's RUT and address, as the saved participants show.
		String[][] ops = { { "emi-mfto", "EMISOR UNO", "12345678-5" }, { "agn", "AGENCIA DOS", "10000013-k" }, { "op-term", "TERMINAL TRES", "11111111-1" } };
		for (String[] op : ops)
			Listas.escribir(op[0] + ".xml", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><Documento tipo=\"OPERADORES\" version=\"1.0\"><Operadores><operador><nombre>OTRO</nombre><valor-id>1-9</valor-id></operador><operador><nombre>"
					+ op[1] + "</nombre><valor-id>" + op[2] + "</valor-id><direccion>Prat 1</direccion></operador></Operadores></Documento>");
	}

	/** Las secciones como las arma MFForm, devueltas en el orden en que MFForm llama create(). */
	private static Seccion[] armar(Documento d, int id, documentWrapper w) {
		// Each call makes a new Shell; earlier shells are not disposed, but c stops pointing at
		// them.
		Shell shell = new Shell(Display.getDefault());
		shell.setSize(850, 850);
		c = new Composite(shell, SWT.NONE);
		c.setSize(834, 830);
		shell.open();
		Image logo = new Image(c.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		Font f = new Font(c.getDisplay(), "Tahoma", 7, SWT.BOLD);
		// Locaciones is built first because OpTransporte receives it, but it is placed later,
		// beside Fechas.
		Locaciones loc = new Locaciones(c, d, id, w, logo, f);
		OpTransporte opt = new OpTransporte(c, d, id, w, logo, f, loc);
		opt.setPropiedades(17, 50, 810, 140);
		Participantes par = new Participantes(c, d, id, w, logo, f);
		par.setPropiedades(17, 195, 810, 121);
		Fechas fec = new Fechas(c, d, id, w, logo, f);
		fec.setPropiedades(17, 321, 400, 75);
		loc.setPropiedades(427, 321, 400, 75);
		Itinerarios iti = new Itinerarios(c, d, id, w, logo, f);
		iti.setPropiedades(17, 401, 810, 140);
		Referencias ref = new Referencias(c, d, id, w, logo, f);
		ref.setPropiedades(17, 546, 810, 140);
		Observaciones obs = new Observaciones(c, d, id, w, logo, f);
		obs.setPropiedades(427, 691, 400, 140);
		// Tipo and version are set after the sections are built and before any create().
		d.setTipo("MFTO");
		d.setVersion("1.0");
		// create order differs from build order: transport first, then dates, locations,
		// participants, itineraries, references and observations.
		return new Seccion[] { opt, fec, loc, par, iti, ref, obs };
	}

	/** Como MFForm.crearDocumento: la primera seccion que no da 1 corta. */
	private static int crear(Seccion[] s) throws Exception {
		for (Seccion x : s)
			if (x.create() != 1) return 0;
		return 1;
	}

	/** Crea con un aviso esperado: lo responde y devuelve su texto. */
	private static String aviso(Seccion[] s) throws Exception {
		Dialogos.limpiar();
		Dialogos.responder(SWT.YES);
		assertEquals(0, crear(s));
		return Dialogos.ultimo();
	}

	/** El control n posiciones despues de la etiqueta (la caja de un Campo/Lista es la siguiente). */
	private static Control junto(Composite p, String etiqueta, int n) {
		Control[] h = p.getChildren();
		for (int i = 0; i < h.length; i++) {
			// The control is found by label text, then by offset in that parent's child list: 1 is
			// the entry box, and 3 after Pto. Desembarque is its port combo.
			if (h[i] instanceof Label && etiqueta.equals(((Label) h[i]).getText())) return h[i + n];
			if (h[i] instanceof Composite) {
				// Nested composites are searched depth-first and the first match wins, so repeated
				// labels such as "Emisor:" or "Lugar:" need a narrower root to reach a later one.
				Control x = junto((Composite) h[i], etiqueta, n);
				if (x != null) return x;
			}
		}
		return null;
	}

	private static void poner(Composite raiz, String etiqueta, int n, String valor) {
		Control x = junto(raiz, etiqueta, n);
		if (x instanceof Text) ((Text) x).setText(valor);
		else {
			Combo cb = (Combo) x;
			// The value must already be an item of the combo before it is chosen.
			assertTrue(valor, cb.indexOf(valor) >= 0);
			Dialogos.elegir(cb, valor);
		}
	}

	/** Pone los pares etiqueta, valor en la seccion (o en todo el formulario). */
	private static void poner(Composite raiz, String... pares) {
		for (int i = 0; i < pares.length; i += 2) poner(raiz, pares[i], 1, pares[i + 1]);
	}

	private static void agregar(String seccion) {
		// The group is found by its title, so only that section's Agregar is pressed.
		Dialogos.pulsar(Dialogos.boton(Dialogos.grupo(c, seccion), "Agregar"));
	}

	private static String xml(Documento d) throws Exception {
		StringWriter sw = new StringWriter();
		marshaller().marshal(d, sw);
		return sw.toString();
	}

	private static Marshaller marshaller() throws Exception {
		Marshaller m = JAXBContext.newInstance("mfto.schema").createMarshaller();
		// ISO-8859-1 is also the encoding used to read the saved file back.
		m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		return m;
	}

	/** Los items del contenedor, cada uno con sus valores ordenados por nombre. */
	private static String items(AttrContainer atc) {
		List<Object> l = new ArrayList<Object>();
		for (Enumeration e = atc.getItems(); e.hasMoreElements();)
			l.add(new TreeMap<Object, Object>(((ContainerItem) e.nextElement()).getAttributes()));
		return l.toString();
	}

	/** Llena todo el formulario nuevo, lo crea y lo guarda como MFForm.crearDocumento. */
	private static File guardado(Documento d) throws Exception {
		Seccion[] s = armar(d, 0, null);
		// "Emisor:" resolves to the first match under c, which the saved participants show is the
		// participant emitter.
		poner(c, "N° Referencia:", "MF-2024-001", "Tipo Manifiesto:", "Salida", "Nombre Nave:", "ANDES", "Bandera Nave:", "CL",
				"Registro Nave:", "R-1", "Servicio:", "ASIA", "Viaje:", "V12", "Cond. Carga:", "CON CARGA",
				"Pto. Embarque:", "AR", "Pto. Desembarque:", "CL", "Emisor:", "EMISOR UNO", "Agencia de Naves:", "AGENCIA DOS",
				"Operador Terminal:", "TERMINAL TRES");
		// Choosing San Antonio as port narrows Sitio Atraque to CLSAI01.
		poner(c, "Pto. Desembarque:", 3, "CLSAI-San Antonio");
		// Lugar, Descripción and Arribo fill the first itinerary row, saved as ARBUE with Buenos
		// Aires.
		poner(c, "Sitio Atraque:", "CLSAI01-Sitio 1 San Antonio", "Fecha Zarpe:", "01-03-2024 08:00", "Fecha Arribo:", "05-03-2024 10:30",
				"Lugar:", "ARBUE", "Descripción:", "Buenos Aires", "Arribo:", "28-02-2024 10:00");
		agregar("Itinerario");
		// After Agregar, the same labels take a second row: CLSAI with only a Término date.
		poner(c, "Lugar:", "CLSAI", "Término:", "06-03-2024 18:00");
		agregar("Itinerario");
		// Searching inside the Referencias group keeps "Emisor:" from resolving to the
		// participants field.
		poner(Dialogos.grupo(c, "Referencias"), "Tipo Ref.:", "REF", "Tipo Doc.:", "BL", "Número:", "BL-77", "Fecha:", "01-02-2024 09:00", "Emisor:", "NAVIERA SUR",
				"Tipo Id:", "RUT", "Valor Id:", "12.345.678-5", "Nac. Id:", "CL");
		agregar("Referencias");
		poner(c, "Tipo:", "ANU", "Contenido:", "Carga en transito");
		agregar("Observaciones");
		assertEquals(1, crear(s));
		assertTrue(JAXBContext.newInstance("mfto.schema").createValidator().validateRoot(d));
		File f = new File("SNA-MFTO-1.0-prueba.xml");
		Util.marshal(marshaller(), d, f.getPath());
		// The marshalled file has itinerary elements that are renamed to itinerario; the test
		// later checks that none is left.
		Util.setNuevoTag("itinerary", "itinerario", f.getPath());
		return f;
	}

	@Test
	public void controlesEnSuLugar() throws Exception {
		armar(new ObjectFactory().createDocumento(), 0, null);
		Dialogos.enSuLugar(c);
	}

	@Test
	public void formularioLlenoValidaSeGuardaYSeRecarga() throws Exception {
		Documento d = new ObjectFactory().createDocumento();
		File f = guardado(d);
		documentWrapper w = new documentWrapper(f);
		// A new form (window 0) gives tipo-accion I; Salida is stored as S, and the site is stored
		// by its code only.
		assertEquals("I MF-2024-001 S CON CARGA CLSAI01", w.getAttribute("tipo-accion") + " " + w.getAttribute("numero-referencia") + " "
				+ w.getAttribute("tipo-manifiesto") + " " + w.getAttribute("cond-carga") + " " + w.getAttribute("sitio-atraque"));
		assertFalse(w.existAttribute("numero-referencia-original"));
		assertEquals("[{bandera-nave=CL, nombre-nave=ANDES, registro-nave=R-1, servicio=ASIA, viaje=V12}]", items(w.getContainer("OpTransporte")));
		// Itinerarios sit inside the transport item, not at the top level.
		ContainerItem nave = (ContainerItem) w.getContainer("OpTransporte").getItems().nextElement();
		assertEquals("[{descripcion=Buenos Aires, fecha-arribo=28-02-2024 10:00, lugar=ARBUE}, {fecha-termino=06-03-2024 18:00, lugar=CLSAI}]",
				items(nave.getContainer("Itinerario")));
		String texto = new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1");
		assertTrue(texto.contains("<itinerario>") && !texto.contains("itinerary"));
		// Dates are stored as FZARPE and FARRIBO pairs, locations as PE and PD.
		assertEquals("[{nombre=FZARPE, valor=01-03-2024 08:00}, {nombre=FARRIBO, valor=05-03-2024 10:30}]", items(w.getContainer("Fechas")));
		assertEquals("[{codigo=ARBUE, descripcion=Buenos Aires, nombre=PE}, {codigo=CLSAI, descripcion=San Antonio, nombre=PD}]",
				items(w.getContainer("Locaciones")));
		assertEquals("[{codigo-pais=CL, direccion=Prat 1, nacion-id=CL, nombre=EMI, nombres=EMISOR UNO, tipo-id=RUT, valor-id=12345678-5},"
				+ " {codigo-pais=CL, direccion=Prat 1, nacion-id=CL, nombre=AGN, nombres=AGENCIA DOS, tipo-id=RUT, valor-id=10000013-k},"
				+ " {codigo-pais=CL, direccion=Prat 1, nacion-id=CL, nombre=OPT, nombres=TERMINAL TRES, tipo-id=RUT, valor-id=11111111-1}]",
				items(w.getContainer("Participaciones")));
		// The reference keeps its RUT with dots, while participant RUTs come from the operator
		// files as written there.
		assertEquals("[{emisor=NAVIERA SUR, fecha=01-02-2024 09:00, nac-id-emisor=CL, numero=BL-77, tipo-documento=BL, tipo-id-emisor=RUT,"
				+ " tipo-referencia=REF, valor-id-emisor=12.345.678-5}]", items(w.getContainer("Referencias")));
		assertEquals("[{contenido=Carga en transito, nombre=ANU}]", items(w.getContainer("Observaciones")));

		// abierto de nuevo (ventana 2) cada seccion muestra lo guardado y create() da lo mismo
		Documento d2 = new ObjectFactory().createDocumento();
		// Window 2 with a wrapper loads the saved values; identical marshalled XML shows that
		// create reproduces the document.
		assertEquals(1, crear(armar(d2, 2, new documentWrapper(f))));
		assertEquals(xml(d), xml(d2));
	}

	@Test
	public void campoObligatorioSeAvisaYNoSeEscribe() throws Exception {
		Documento d = new ObjectFactory().createDocumento();
		Seccion[] s = armar(d, 0, null);
		assertEquals("Debe ingresar el N° de Referencia", aviso(s));
		// A failed section writes nothing to the document.
		assertNull(d.getNumeroReferencia());
		assertNull(d.getOpTransporte());
		poner(c, "N° Referencia:", "MF-1");
		assertEquals("Debe ingresar el Nombre de la Nave", aviso(s));
		// The transport still writes nothing even though the reference number now passes.
		assertNull(d.getOpTransporte());
		poner(c, "Nombre Nave:", "ANDES");
		assertEquals("Debe ingresar la Fecha de Arribo", aviso(s));
		assertNull(d.getFechas());
		// 31 February has the right format but is not a real date.
		poner(c, "Fecha Arribo:", "31-02-2024 10:00");
		assertEquals("La Fecha de Arribo es inválida (dd-mm-aaaa hh:mm)", aviso(s));
		// Fecha Zarpe is optional but must be a full date and time when filled; it is cleared
		// below.
		poner(c, "Fecha Arribo:", "29-02-2024 10:00", "Fecha Zarpe:", "1-02-2024");
		assertEquals("La Fecha de Zarpe es inválida (dd-mm-aaaa hh:mm)", aviso(s));
		assertNull(d.getFechas());
		poner(c, "Fecha Zarpe:", "", "Pto. Embarque:", "CL", "Pto. Desembarque:", "CL");
		// RUT invalido del emisor: no se escriben los participantes
		poner(c, "RUT:", "12345678-4");
		assertEquals("El RUT del Emisor es inválido", aviso(s));
		assertNull(d.getParticipaciones());
		// With all three participant combos empty the section warns; choosing only the agency is
		// enough and gives one participation.
		poner(c, "RUT:", "12345678-5", "Emisor:", "", "Agencia de Naves:", "", "Operador Terminal:", "");
		assertEquals("Debe seleccionar los Participantes del MFTO", aviso(s));
		poner(c, "Agencia de Naves:", "AGENCIA DOS");
		// una referencia con RUT invalido, sin numero o un itinerario sin lugar no entran a la grilla
		poner(Dialogos.grupo(c, "Referencias"), "Tipo Ref.:", "REF", "Número:", "1", "Tipo Id:", "RUT", "Valor Id:", "12345678-4");
		Dialogos.limpiar();
		// Four YES replies answer the four grid warnings expected below.
		Dialogos.responder(SWT.YES, SWT.YES, SWT.YES, SWT.YES);
		agregar("Referencias");
		poner(c, "Número:", "", "Valor Id:", "");
		agregar("Referencias");
		agregar("Itinerario");
		agregar("Observaciones");
		assertEquals(Arrays.asList("El RUT del Emisor de la Referencia es inválido", "Debe ingresar el Número de la Referencia",
				"Debe ingresar el Lugar del Itinerario", "Debe ingresar el Contenido de la Observación"), Dialogos.mensajes);
		// Rejected rows never reached the grids, so create succeeds and writes no Referencias,
		// Observaciones or Itinerario.
		assertEquals(1, crear(s));
		assertEquals(1, d.getParticipaciones().getParticipacion().size());
		assertNull(d.getReferencias());
		assertNull(d.getObservaciones());
		assertNull(d.getOpTransporte().getOptransporte().getItinerario());
		assertTrue(JAXBContext.newInstance("mfto.schema").createValidator().validateRoot(d));
	}

	@Test
	public void tipoAccionYNumerosSegunVentana() throws Exception {
		File f = guardado(new ObjectFactory().createDocumento());
		// Indexed by window id: 2 and 7 give I, 4 gives M, 5 gives A; other entries are not read.
		String[] esperado = { "", "", "I", "", "M", "A", "", "I" };
		for (int id : new int[] { 2, 4, 5, 7 }) {
			// como Principal.mfForm para las ventanas 4 y 5
			documentWrapper w = new documentWrapper(f);
			Documento d = new ObjectFactory().createDocumento();
			// Windows 4 and 5 get a new and an original reference number in the wrapper, and an
			// acceptance date set directly on the document.
			if (id == 4 || id == 5) {
				w.setAttribute("numero-referencia", "ACE-" + id);
				w.setAttribute("numero-referencia-original", "MF-2024-001");
				d.setFechaAceptacionMfto("06-03-2024 12:00");
			}
			Seccion[] s = armar(d, id, w);
			// Only window 2 leaves N° Referencia editable.
			assertEquals(id == 2, ((Text) junto(c, "N° Referencia:", 1)).getEditable());
			assertEquals(1, crear(s));
			assertEquals(esperado[id], d.getTipoAccion());
			if (id == 4 || id == 5) {
				assertEquals("ACE-" + id + " MF-2024-001 06-03-2024 12:00", d.getNumeroReferencia() + " " + d.getNumeroReferenciaOriginal() + " "
						+ d.getFechaAceptacionMfto());
				assertEquals("MF-2024-001", ((Text) junto(c, "N° Ref. Original:", 1)).getText());
			}
		}
	}

	@Test
	public void sitiosDelPuertoDeDesembarque() throws Exception {
		armar(new ObjectFactory().createDocumento(), 0, null);
		Combo sitios = (Combo) junto(c, "Sitio Atraque:", 1);
		// el primer pais (AR) no tiene sitios
		assertEquals(Arrays.asList(""), Arrays.asList(sitios.getItems()));
		poner(c, "Pto. Desembarque:", "CL");
		// Choosing CL loads the ports from locacion-CL, and the sites follow the first port,
		// CLVAP.
		assertEquals(Arrays.asList("CLVAP-Valparaiso", "CLSAI-San Antonio"), Arrays.asList(((Combo) junto(c, "Pto. Desembarque:", 3)).getItems()));
		// The listed sites are those whose code starts with the chosen port code, after an empty
		// first item.
		assertEquals(Arrays.asList("", "CLVAP01-Sitio 1 Valparaiso", "CLVAP02-Sitio 2 Valparaiso"), Arrays.asList(sitios.getItems()));
		poner(c, "Pto. Desembarque:", 3, "CLSAI-San Antonio");
		assertEquals(Arrays.asList("", "CLSAI01-Sitio 1 San Antonio"), Arrays.asList(sitios.getItems()));
		// el puerto de embarque no cambia los sitios
		poner(c, "Pto. Embarque:", "CL");
		// Still two items: the empty one and CLSAI01.
		assertEquals(2, sitios.getItemCount());
	}
}
