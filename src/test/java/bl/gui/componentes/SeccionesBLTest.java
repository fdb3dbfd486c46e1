/*
 * Drives the bill-of-lading sections through their SWT widgets and checks the XML they build. Form
 * places every section over one shared Documento, and crear runs their create methods in a fixed
 * order, validates the result with JAXB and marshals it. pon, pulsa and elige fill controls found
 * by the label or button text next to them. lleno fills a whole document by screen, and the tests
 * read it back with documentWrapper, reload it into a new form, check that empty required fields
 * are rejected, and check how the window id decides the action type, the modification reason and
 * date editing.
 */
package bl.gui.componentes;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;
import bl.schema.Documento;
import bl.schema.ObjectFactory;
import galrivel.Dialogos;
import galrivel.Listas;

public class SeccionesBLTest {

	/**
	 * One Display is shared by all tests in the class, and every Form opens its Shell on it.
	 */
	static Display display;

	@BeforeClass
	public static void datos() throws Exception {
		// Set before the Display is created; Dialogos.enSuLugar measures control sizes with this
		// stylesheet loaded.
		System.setProperty("org.eclipse.swt.internal.gtk.cssFile", "conf/gtk.css");
		display = new Display();
		// Lists are rewritten so every run sees the same data; the bundle type list maps a shown
		// name to the code after #, so Pallets becomes PL and Cajas becomes CJ in the item XML.
		Listas.escribir("paises.properties", "CL-Chile;\nAR-Argentina;\n");
		Listas.escribir("locacion-CL.properties", "CLVAP-Valparaiso;\nCLSAI-San Antonio;\n");
		Listas.escribir("locacion-AR.properties", "ARBUE-Buenos Aires;\n");
		Listas.escribir("tipo-bulto.properties", "Cajas#CJ;\nPallets#PL;\n");
		// This single operator supplies the name, id and warehouse code that the ALM participant
		// carries when it is added with only its type set.
		Listas.escribir("alm.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Documento tipo=\"OPERADORES\" version=\"1.0\"><Operadores>"
				+ "<operador><nombre>ALMACEN SUR</nombre><valor-id>12345678-5</valor-id><codigo-almacen>A01</codigo-almacen></operador>"
				+ "</Operadores></Documento>");
	}

	/** Las secciones puestas como las pone BLForm. */
	static class Form {
		/**
		 * Each section's create writes its part into this one object, which crear then validates
		 * and marshals.
		 */
		Documento doc;
		Composite c1, c2;
		OpTransporte opt;
		Participantes par;
		Fechas fec;
		Locaciones loc;
		Transbordos tra;
		Referencias ref;
		Observaciones obs;
		Items ite;

		/**
		 * id is the window mode handed to every section and docW the loaded document, null for an
		 * empty form; estadoDoc reaches only Fechas. For example, id 7 with state ACEPTADO (I)
		 * makes the emission date read-only.
		 */
		Form(int id, documentWrapper docW, String estadoDoc) throws Exception {
			doc = new ObjectFactory().createDocumento();
			Shell shell = new Shell(display);
			Font f = new Font(display, "Tahoma", 7, SWT.BOLD);
			c1 = new Composite(shell, 0);
			c1.setSize(828, 820);
			opt = new OpTransporte(c1, doc, id, docW, null, f);
			opt.setProperties(9, 50, 810, 100);
			par = new Participantes(c1, doc, id, docW, null, f);
			par.setPropiedades(9, 155, 810, 141);
			fec = new Fechas(c1, doc, id, docW, null, f, estadoDoc);
			fec.setPropiedades(9, 301, 400, 85);
			loc = new Locaciones(c1, doc, id, docW, null, f);
			loc.setPropiedades(419, 301, 400, 197);
			tra = new Transbordos(c1, doc, id, docW, null, f);
			tra.setPropiedades(9, 391, 400, 140);
			ref = new Referencias(c1, doc, id, docW, new String[0], null, f);
			ref.setPropiedades(9, 536, 810, 140);
			// Observaciones receives opt and loc, so both must already be assigned here or it
			// would get null.
			obs = new Observaciones(c1, doc, id, docW, null, f, opt, loc);
			obs.setPropiedades(419, 681, 400, 140);
			c2 = new Composite(shell, 0);
			c2.setSize(828, 806);
			ite = new Items(c2, doc, id, docW, null, f);
			ite.setPropiedades(10, 5, 810, 780);
		}

		/** create() en el orden de BLForm, validacion y el XML como lo escribe BLForm; null si una seccion lo rechaza. */
		String crear(String tpAction) throws Exception {
			doc.setTipo("BL");
			doc.setVersion("1.0");
			// The || chain stops at the first section that does not return 1, so later sections
			// are skipped and no XML is produced; only obs gets the action, which decides whether
			// a modification reason is required.
			if (opt.create() != 1 || fec.create() != 1 || loc.create() != 1 || par.create() != 1 || tra.create() != 1
					|| ite.create() != 1 || ref.create() != 1 || obs.create(tpAction) != 1)
				return null;
			JAXBContext jc = JAXBContext.newInstance("bl.schema");
			// Validating before marshalling makes a document that every section accepted, but that
			// breaks the schema, fail here instead of yielding XML.
			assertTrue(jc.createValidator().validateRoot(doc));
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			m.marshal(doc, out);
			// Decoded with the same charset it was marshalled in, so accented text such as the
			// observation survives the round trip.
			return out.toString("ISO-8859-1");
		}
	}

	/** Escribe o elige el valor del control que esta salto+1 hijos despues de la etiqueta. */
	static void pon(Composite c, String etiqueta, int salto, String valor) {
		// Only direct children are scanned, matching the exact label text. The control used is
		// h[i+1+salto]: salto 0 is the control right after the label, while salto 2, used for
		// ports and places, takes the third one. Anything that is not a Text is cast to Combo and
		// chosen with a Selection event.
		Control[] h = c.getChildren();
		for (int i = 0; i < h.length; i++) {
			if (h[i] instanceof Label && etiqueta.equals(((Label) h[i]).getText())) {
				Control x = h[i + 1 + salto];
				if (x instanceof Text)
					((Text) x).setText(valor);
				else
					Dialogos.elegir((Combo) x, valor);
				return;
			}
		}
		// A missing label fails the test with that label as the message.
		fail(etiqueta);
	}

	static void pon(Composite c, String etiqueta, String valor) {
		pon(c, etiqueta, 0, valor);
	}

	static void pulsa(Composite c, String texto) {
		Control[] h = c.getChildren();
		for (int i = 0; i < h.length; i++)
			if (h[i] instanceof Button && texto.equals(((Button) h[i]).getText())) {
				Dialogos.pulsar((Button) h[i]);
				return;
			}
		fail(texto);
	}

	/** Elige en la ventana de tipo de bulto o sello que abre "..." */
	static void elige(Composite c, String ventana, String valor) {
		// The "..." button opens a window; every Combo in it is set to the value, and Aceptar
		// closes it.
		pulsa(c, "...");
		Shell s = Dialogos.ventana(ventana);
		Control[] h = s.getChildren();
		for (int i = 0; i < h.length; i++)
			if (h[i] instanceof Combo)
				((Combo) h[i]).select(((Combo) h[i]).indexOf(valor));
		pulsa(s, "Aceptar");
	}

	/** Un BL llenado por pantalla, guardado. */
	static String lleno() throws Exception {
		// Id 0 with no document gives an empty form for a new BL.
		Form f = new Form(0, null, "");
		Group op = Dialogos.grupo(f.c1, "Datos Generales");
		pon(op, "N° Referencia:", "BL-001");
		pon(op, "Nave:", "ANDES");
		pon(op, "Service:", "LINER");
		Group pa = Dialogos.grupo(f.c1, "Participantes");
		pon(pa, "Tipo:", "EMB");
		pon(pa, "Nombre:", "EXPORTADORA");
		pon(pa, "Id:", "12345678-5");
		pon(pa, "País:", "CL");
		// Participants are added in the order EMB, CONS, ALM, which the read-back test indexes as
		// 0, 1 and 2.
		pulsa(pa, "Agregar");
		pon(pa, "Tipo:", "CONS");
		pon(pa, "Nombre:", "IMPORTADORA");
		pulsa(pa, "Agregar");
		pon(pa, "Tipo:", "ALM");
		pulsa(pa, "Agregar");
		Group fe = Dialogos.grupo(f.c1, "Fechas");
		pon(fe, "Fecha de Emisión:", "01-03-2024 10:00");
		pon(fe, "Fecha de Embarque:", "02-03-2024 11:00");
		Group lo = Dialogos.grupo(f.c1, "Locaciones");
		pon(lo, "Puerto de Embarque:", "CL");
		// Each port takes two choices: the country on the control after the label, then the
		// location code entry reached with salto 2.
		pon(lo, "Puerto de Embarque:", 2, "CLVAP-Valparaiso");
		pon(lo, "Puerto de Desembarque:", "AR");
		pon(lo, "Puerto de Desembarque:", 2, "ARBUE-Buenos Aires");
		Group tr = Dialogos.grupo(f.c1, "Transbordos");
		pon(tr, "Lugar:", "CL");
		pon(tr, "Lugar:", 2, "CLSAI-San Antonio");
		pon(tr, "Fecha Arribo:", "05-03-2024 08:00");
		pulsa(tr, "Agregar");
		Group re = Dialogos.grupo(f.c1, "Referencias");
		pon(re, "Número:", "MF-123");
		pulsa(re, "Agregar");
		Group ob = Dialogos.grupo(f.c1, "Observaciones");
		pon(ob, "Contenido:", "Carga frágil");
		pulsa(ob, "Agregar");

		// The seal is added before its container and the container before its item, so each nests
		// inside the next in the XML; the second item has no volume or container but gets a
		// vehicle.
		Group it = Dialogos.grupo(f.c2, "Items"), cn = Dialogos.grupo(f.c2, "Contenedores"), se = Dialogos.grupo(f.c2, "Sellos");
		pon(it, "Descripción:", "Maquinaria");
		pon(it, "Marcas:", "M1");
		pon(it, "Cantidad:", "10");
		elige(it, "Tipo de Bulto", "Pallets");
		pon(it, "Peso Bruto:", "1500.5");
		pon(it, "Volumen:", "12.5");
		pon(cn, "Sigla:", "MSCU");
		pon(cn, "Número:", "123456");
		pon(cn, "Dígito:", "7");
		pon(se, "Número:", "S-99");
		elige(se, "Tipo de Sello", "Aduana");
		pulsa(se, "Agregar");
		pulsa(cn, "Agregar");
		pulsa(it, "Agregar");
		pon(it, "Descripción:", "Repuestos");
		pon(it, "Marcas:", "S/M");
		pon(it, "Cantidad:", "5");
		elige(it, "Tipo de Bulto", "Cajas");
		pon(it, "Peso Bruto:", "100.25");
		Group ve = Dialogos.grupo(f.c2, "Vehículos");
		pon(ve, "Marca:", "Toyota");
		pon(ve, "Chassis:", "JT123");
		pulsa(ve, "Agregar");
		pulsa(it, "Agregar");
		// GUARDAR is the save action; the result is null if any section rejects its data.
		return f.crear("GUARDAR");
	}

	/**
	 * Skips n items and returns the attributes of the next one, so n is zero-based; asking past
	 * the end throws from the Enumeration.
	 */
	static Properties item(AttrContainer c, int n) {
		java.util.Enumeration e = c.getItems();
		for (int i = 0; i < n; i++)
			e.nextElement();
		return ((ContainerItem) e.nextElement()).getAttributes();
	}

	@Test
	public void formularioLlenoValidaYSeLeeConDocumentWrapper() throws Exception {
		String xml = lleno();
		assertNotNull(xml);
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\""));
		documentWrapper dw = new documentWrapper(xml);
		assertEquals("BL-001", dw.getAttribute("numero-referencia"));
		assertEquals("I", dw.getAttribute("tipo-accion"));
		assertEquals("FCL/FCL", dw.getAttribute("tipo-servicio"));
		// totales desde los items
		assertEquals("2", dw.getAttribute("total-item"));
		// Totals are summed over both items: 10 + 5 = 15 bundles and 1500.5 + 100.25 = 1600.75
		// weight, while volume 12.5 comes only from the first item because the second has none.
		assertEquals("15", dw.getAttribute("total-bultos"));
		assertEquals("1600.75", dw.getAttribute("total-peso"));
		assertEquals("KGM", dw.getAttribute("unidad-peso"));
		assertEquals("12.5", dw.getAttribute("total-volumen"));
		assertEquals("MTQ", dw.getAttribute("unidad-volumen"));
		assertEquals("ANDES", item(dw.getContainer("OpTransporte"), 0).getProperty("nombre-nave"));
		assertEquals("FEMB", item(dw.getContainer("Fechas"), 1).getProperty("nombre"));
		Properties pd = item(dw.getContainer("Locaciones"), 1);
		// Index 1 is the discharge port, whose chosen list entry is split at the dash into code
		// and description.
		assertEquals("PD ARBUE Buenos Aires", pd.getProperty("nombre") + " " + pd.getProperty("codigo") + " " + pd.getProperty("descripcion"));
		// Although ALM was added with only its type, it carries the operator data from alm.xml.
		Properties alm = item(dw.getContainer("Participaciones"), 2);
		assertEquals("ALM ALMACEN SUR RUT 12345678-5 A01", alm.getProperty("nombre") + " " + alm.getProperty("nombres") + " "
				+ alm.getProperty("tipo-id") + " " + alm.getProperty("valor-id") + " " + alm.getProperty("codigo-almacen"));
		assertEquals("CL", item(dw.getContainer("Participaciones"), 0).getProperty("codigo-pais"));
		assertEquals("CLSAI", item(dw.getContainer("Transbordos"), 0).getProperty("cod-lugar"));
		Properties r = item(dw.getContainer("Referencias"), 0);
		assertEquals("REF MFTO MF-123", r.getProperty("tipo-referencia") + " " + r.getProperty("tipo-documento") + " " + r.getProperty("numero"));
		assertEquals("Carga frágil", item(dw.getContainer("Observaciones"), 0).getProperty("contenido"));
		ContainerItem i1 = (ContainerItem) dw.getContainer("Items").getItems().nextElement();
		assertEquals("1 PL 1500.5", i1.getAttributes().getProperty("numero-item") + " " + i1.getAttributes().getProperty("tipo-bulto")
				+ " " + i1.getAttributes().getProperty("peso-bruto"));
		ContainerItem c = (ContainerItem) i1.getContainer("Contenedores").getItems().nextElement();
		assertEquals("MSCU123456", c.getAttributes().getProperty("sigla") + c.getAttributes().getProperty("numero"));
		assertEquals("ADU", item(c.getContainer("Sellos"), 0).getProperty("codigo"));
		Properties i2 = item(dw.getContainer("Items"), 1);
		// The second item has no volume, so unidad-volumen is absent and prints as null.
		assertEquals("2 CJ null", i2.getProperty("numero-item") + " " + i2.getProperty("tipo-bulto") + " " + i2.getProperty("unidad-volumen"));
	}

	@Test
	public void documentoGuardadoLlenaTodasLasSecciones() throws Exception {
		// If the saved XML holds HH it becomes PP, so the equality below checks that a value
		// differing from the screen input is carried over from the loaded document.
		String xml = lleno().replace("<cond-transporte>HH</cond-transporte>", "<cond-transporte>PP</cond-transporte>");
		// Id 2 loads the document into every section, and crear must write back exactly the text
		// it was read from.
		Form f = new Form(2, new documentWrapper(xml), "");
		assertEquals(xml, f.crear("GUARDAR"));
	}

	@Test
	public void controlesEnSuLugar() throws Exception {
		// Fails if any control lies outside its Group or a Combo is shorter than its preferred
		// height.
		Dialogos.enSuLugar(new Form(0, null, "").c1.getShell());
	}

	@Test
	public void campoObligatorioVacioSeRechaza() throws Exception {
		Form f = new Form(0, null, "");
		Dialogos.limpiar();
		// Six YES answers, one per message box expected from the create calls below, answered in
		// order and recorded in Dialogos.mensajes.
		Dialogos.responder(SWT.YES, SWT.YES, SWT.YES, SWT.YES, SWT.YES, SWT.YES);
		// Transbordos and Observaciones are left out, so each of the six sections called gives one
		// message, in call order.
		int[] r = {f.opt.create(), f.fec.create(), f.loc.create(), f.par.create(), f.ite.create(), f.ref.create()};
		assertEquals("[0, 0, 0, 0, 0, 0]", Arrays.toString(r));
		assertEquals(Arrays.asList("Debe ingresar el Número de Referencia del BL", "Debe ingresar la Fecha de Emisión",
			"Debe ingresar el Puerto de Embarque", "Debe ingresar el Embarcador (EMB)", "Debe ingresar al menos un Item",
			"Debe ingresar la Referencia al Manifiesto (REF)"), Dialogos.mensajes);
		// un item incompleto no entra a la grilla
		Group it = Dialogos.grupo(f.c2, "Items");
		pon(it, "Descripción:", "Maquinaria");
		Dialogos.limpiar();
		Dialogos.responder(SWT.YES);
		// With the description filled in, the marks check is what stops the item, and its message
		// is the last one recorded.
		pulsa(it, "Agregar");
		assertEquals("Debe ingresar las Marcas del Item", Dialogos.ultimo());
		Dialogos.responder(SWT.YES);
		// The rejected item never reached the grid, so create still finds no item.
		assertEquals(0, f.ite.create());
		// las marcas eran optativas: un item guardado sin ellas no pasa
		f = new Form(2, new documentWrapper(lleno().replace("<marcas>M1</marcas>", "")), "");
		Dialogos.responder(SWT.YES);
		assertEquals(0, f.ite.create());
		assertEquals("Debe ingresar las Marcas del Item 1", Dialogos.ultimo());
	}

	/**
	 * Loads the saved BL in window mode id and returns the action type that OpTransporte writes
	 * once it accepts the data.
	 */
	static String accion(int id, String xml) throws Exception {
		Form f = new Form(id, new documentWrapper(xml), "");
		assertEquals(1, f.opt.create());
		return f.doc.getTipoAccion();
	}

	@Test
	public void tipoAccionFechasYMotivoSegunVentana() throws Exception {
		String xml = lleno();
		assertEquals("I", new Form(0, null, "").opt.getTipoAccion());
		assertEquals("M", accion(4, xml));
		assertEquals("A", accion(5, xml));
		assertEquals("I", accion(7, xml));
		assertEquals("A", accion(2, xml.replace("<tipo-accion>I</tipo-accion>", "<tipo-accion>A</tipo-accion>")));

		// una modificacion se envia solo con el motivo; se guarda y se ve en PDF sin el
		Form m = new Form(4, null, "");
		Dialogos.limpiar();
		Dialogos.responder(SWT.YES);
		// In mode 4 only ENVIAR demands the reason, while GUARDAR and VER_PDF pass with no
		// observation; in mode 0 ENVIAR passes too.
		assertEquals(0, m.obs.create("ENVIAR"));
		assertEquals("Debe ingresar una Observación con el motivo de la Modificación del BL", Dialogos.ultimo());
		assertEquals(1, m.obs.create("GUARDAR"));
		assertEquals(1, m.obs.create("VER_PDF"));
		assertEquals(1, new Form(0, null, "").obs.create("ENVIAR"));

		// un BL aceptado se ve sin editar sus fechas
		Form a = new Form(7, new documentWrapper(xml), "ACEPTADO (I)");
		// Child 1 of the Fechas group is the emission date; in mode 7 it is read-only for an
		// accepted BL but editable for a rejected one.
		assertFalse(((Text) Dialogos.grupo(a.c1, "Fechas").getChildren()[1]).getEditable());
		assertTrue(((Text) Dialogos.grupo(new Form(7, new documentWrapper(xml), "RECHAZADO (I)").c1, "Fechas").getChildren()[1]).getEditable());
	}
}
