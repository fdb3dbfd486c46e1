/*
 * Checks the JAXB schema packages. Each test builds a document through its package's
 * ObjectFactory, confirms it passes the package validator, writes it out and reads it back. It
 * then checks that the document fails validation when one part is missing. MFTO, BL and annulment
 * output is read with documentWrapper by container and attribute names, while the operators
 * document is read back with the JAXB unmarshaller. The helpers create a new JAXBContext on each
 * call, so the tests share no state.
 */
package galrivel.schema;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringWriter;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.ValidationException;

import org.junit.Test;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;
import galrivel.util.Util;

public class EsquemasTest {

	/**
	 * A ValidationException is turned into false, so a test can assert an invalid document the
	 * same way as a failed check.
	 */
	private static boolean valida(String pkg, Object doc) throws Exception {
		try {
			return JAXBContext.newInstance(pkg).createValidator().validateRoot(doc);
		} catch (ValidationException e) {
			return false;
		}
	}

	/**
	 * ISO-8859-1 matches the encoding the GUI tests use for saved documents, and formatted output
	 * adds indentation.
	 */
	private static Marshaller marshaller(String pkg) throws Exception {
		Marshaller m = JAXBContext.newInstance(pkg).createMarshaller();
		m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		return m;
	}

	/**
	 * Marshals into a string, so documentWrapper can parse the output without a file.
	 */
	private static String marshal(String pkg, Object doc) throws Exception {
		StringWriter sw = new StringWriter();
		marshaller(pkg).marshal(doc, sw);
		return sw.toString();
	}

	/**
	 * Returns the attributes of a container's first item; Enumeration.nextElement throws
	 * NoSuchElementException when the container is empty.
	 */
	private static Properties primero(AttrContainer c) {
		return ((ContainerItem) c.getItems().nextElement()).getAttributes();
	}

	/**
	 * Builds the smallest MFTO this test needs: one vessel, one itinerary stop, one date, one
	 * location and one participation, each inside its wrapper type.
	 */
	static mfto.schema.Documento mfto() throws Exception {
		mfto.schema.ObjectFactory of = new mfto.schema.ObjectFactory();
		mfto.schema.Documento d = of.createDocumento();
		d.setTipo("MFTO");
		d.setVersion("1.0");
		d.setTipoAccion("I");
		d.setNumeroReferencia("MF-001");
		d.setTipoManifiesto("I");
		mfto.schema.DocumentoType.OpTransporteType.OptransporteType opt = of.createDocumentoTypeOpTransporteTypeOptransporteType();
		opt.setNombreNave("ANDES");
		opt.setBanderaNave("CL");
		mfto.schema.DocumentoType.OpTransporteType.OptransporteType.ItinerarioType iti = of.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioType();
		mfto.schema.DocumentoType.OpTransporteType.OptransporteType.ItinerarioType.ItineraryType it = of.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioTypeItineraryType();
		it.setLugar("CLVAP");
		// The stop goes into the list that the JAXB types call itinerary, and the saved file later
		// renames that tag to itinerario.
		iti.getItinerary().add(it);
		opt.setItinerario(iti);
		mfto.schema.DocumentoType.OpTransporteType ot = of.createDocumentoTypeOpTransporteType();
		ot.setOptransporte(opt);
		d.setOpTransporte(ot);
		mfto.schema.DocumentoType.FechasType fs = of.createDocumentoTypeFechasType();
		mfto.schema.DocumentoType.FechasType.FechaType f = of.createDocumentoTypeFechasTypeFechaType();
		// Dates are stored as pairs of name and value strings.
		f.setNombre("FARRIBO");
		f.setValor("01-03-2024 10:00");
		fs.getFecha().add(f);
		d.setFechas(fs);
		mfto.schema.DocumentoType.LocacionesType ls = of.createDocumentoTypeLocacionesType();
		mfto.schema.DocumentoType.LocacionesType.LocacionType l = of.createDocumentoTypeLocacionesTypeLocacionType();
		l.setNombre("PD");
		l.setCodigo("CLVAP");
		ls.getLocacion().add(l);
		d.setLocaciones(ls);
		mfto.schema.DocumentoType.ParticipacionesType ps = of.createDocumentoTypeParticipacionesType();
		mfto.schema.DocumentoType.ParticipacionesType.ParticipacionType p = of.createDocumentoTypeParticipacionesTypeParticipacionType();
		p.setNombre("AGN");
		p.setNombres("AGENCIA DEMO");
		ps.getParticipacion().add(p);
		d.setParticipaciones(ps);
		return d;
	}

	@Test
	public void mftoSeGuardaYSeLeeComoLoHaceMFForm() throws Exception {
		mfto.schema.Documento d = mfto();
		assertTrue(valida("mfto.schema", d));
		File xml = new File(Util.getPATH() + "/MF-001.xml");
		// The document is written to a file and the tag is renamed from itinerary to itinerario,
		// the steps MFForm takes, before documentWrapper reads the file.
		Util.marshal(marshaller("mfto.schema"), d, xml.getPath());
		Util.setNuevoTag("itinerary", "itinerario", xml.getPath());
		documentWrapper dw = new documentWrapper(xml);
		assertEquals("MFTO", dw.getDocType());
		assertEquals("MF-001", dw.getAttribute("numero-referencia"));
		// Containers hold ContainerItem objects. The vessel data is an item's attributes, and the
		// itinerary is a nested container of that item.
		ContainerItem opt = (ContainerItem) dw.getContainer("OpTransporte").getItems().nextElement();
		assertEquals("ANDES", opt.getAttributes().get("nombre-nave"));
		assertEquals("CLVAP", primero(opt.getContainer("Itinerario")).get("lugar"));
		assertEquals("FARRIBO", primero(dw.getContainer("Fechas")).get("nombre"));
		assertEquals("AGENCIA DEMO", primero(dw.getContainer("Participaciones")).get("nombres"));

		// Removing the vessel's flag makes the same document fail validation.
		d.getOpTransporte().getOptransporte().setBanderaNave(null);
		assertFalse(valida("mfto.schema", d));
	}

	@Test
	public void blSeMarshallaYSeLee() throws Exception {
		bl.schema.ObjectFactory of = new bl.schema.ObjectFactory();
		bl.schema.Documento d = of.createDocumento();
		d.setTipo("BL");
		d.setVersion("1.0");
		d.setTipoAccion("I");
		d.setNumeroReferencia("BL-001");
		// The BL needs the service type, the transport condition and the totals on the root before
		// its nested parts are added.
		d.setTipoServicio("FCL/FCL");
		d.setCondTransporte("HH");
		d.setTotalItem("1");
		d.setTotalBultos("10");
		d.setTotalPeso("1000");
		d.setUnidadPeso("KGM");
		bl.schema.DocumentoType.OpTransporteType ot = of.createDocumentoTypeOpTransporteType();
		bl.schema.DocumentoType.OpTransporteType.OptransporteType opt = of.createDocumentoTypeOpTransporteTypeOptransporteType();
		opt.setNombreNave("ANDES");
		opt.setSentidoOperacion("I");
		ot.setOptransporte(opt);
		d.setOpTransporte(ot);
		bl.schema.DocumentoType.FechasType fs = of.createDocumentoTypeFechasType();
		bl.schema.DocumentoType.FechasType.FechaType f = of.createDocumentoTypeFechasTypeFechaType();
		f.setNombre("FEM");
		f.setValor("01-03-2024");
		fs.getFecha().add(f);
		d.setFechas(fs);
		bl.schema.DocumentoType.LocacionesType ls = of.createDocumentoTypeLocacionesType();
		bl.schema.DocumentoType.LocacionesType.LocacionType l = of.createDocumentoTypeLocacionesTypeLocacionType();
		l.setNombre("PE");
		l.setCodigo("CNSHA");
		ls.getLocacion().add(l);
		d.setLocaciones(ls);
		bl.schema.DocumentoType.ParticipacionesType ps = of.createDocumentoTypeParticipacionesType();
		bl.schema.DocumentoType.ParticipacionesType.ParticipacionType p = of.createDocumentoTypeParticipacionesTypeParticipacionType();
		p.setNombre("EMB");
		p.setNombres("EXPORTADORA");
		ps.getParticipacion().add(p);
		d.setParticipaciones(ps);
		bl.schema.DocumentoType.ItemsType is = of.createDocumentoTypeItemsType();
		bl.schema.DocumentoType.ItemsType.ItemType it = of.createDocumentoTypeItemsTypeItemType();
		it.setNumeroItem("1");
		it.setDescripcion("CAJAS");
		it.setMarcas("S/M");
		it.setCantidad("10");
		it.setTipoBulto("CJ");
		it.setPesoBruto("1000");
		it.setUnidadPeso("KGM");
		// Containers sit inside each item, so the reader reaches them through the item, not
		// through the document.
		bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType cs = of.createDocumentoTypeItemsTypeItemTypeContenedoresType();
		bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType c = of.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorType();
		c.setSigla("MSCU");
		c.setNumero("123456");
		c.setDigito("7");
		cs.getContenedor().add(c);
		it.setContenedores(cs);
		is.getItem().add(it);
		d.setItems(is);
		bl.schema.DocumentoType.ReferenciasType rs = of.createDocumentoTypeReferenciasType();
		bl.schema.DocumentoType.ReferenciasType.ReferenciaType r = of.createDocumentoTypeReferenciasTypeReferenciaType();
		r.setTipoReferencia("REF");
		r.setTipoDocumento("MFTO");
		r.setNumero("MF-001");
		rs.getReferencia().add(r);
		d.setReferencias(rs);
		assertTrue(valida("bl.schema", d));

		// Read from the marshalled string; attribute names use hyphens, as tipo-servicio and
		// tipo-bulto show.
		documentWrapper dw = new documentWrapper(marshal("bl.schema", d));
		assertEquals("BL", dw.getDocType());
		assertEquals("FCL/FCL", dw.getAttribute("tipo-servicio"));
		ContainerItem item = (ContainerItem) dw.getContainer("Items").getItems().nextElement();
		assertEquals("CJ", item.getAttributes().get("tipo-bulto"));
		assertEquals("MSCU", primero(item.getContainer("Contenedores")).get("sigla"));
		assertEquals("REF", primero(dw.getContainer("Referencias")).get("tipo-referencia"));
		assertEquals("I", primero(dw.getContainer("OpTransporte")).get("sentido-operacion"));

		// Without Referencias the BL no longer validates.
		d.setReferencias(null);
		assertFalse(valida("bl.schema", d));
	}

	@Test
	public void operadoresConLaImplementacionDelProyecto() throws Exception {
		galrivel.operadores.schema.ObjectFactory of = new galrivel.operadores.schema.ObjectFactory();
		galrivel.operadores.schema.DocumentoType.OperadoresType ops = of.createDocumentoTypeOperadoresType();
		galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType op = of.createDocumentoTypeOperadoresTypeOperadorType();
		op.setNombre("ALMACEN UNO");
		op.setValorId("12345678-5");
		op.setCodigoAlmacen("A1");
		ops.getOperador().add(op);
		galrivel.operadores.schema.Documento d = of.createDocumento();
		// The factory returns the project's own implementation class, which this check pins down.
		assertTrue(d instanceof galrivel.operadores.schema.impl.DocumentoTypeImpl);
		d.setTipo("OPERADORES");
		d.setVersion("1.0");
		d.setOperadores(ops);
		assertTrue(valida("galrivel.operadores.schema", d));
		String xml = marshal("galrivel.operadores.schema", d);
		// Unmarshalled from the marshalled text, so the round trip must keep the warehouse code
		// A1.
		galrivel.operadores.schema.Documento leido = (galrivel.operadores.schema.Documento) JAXBContext
				.newInstance("galrivel.operadores.schema").createUnmarshaller()
				.unmarshal(new java.io.StringReader(xml));
		op = (galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType) leido.getOperadores().getOperador().get(0);
		assertEquals("A1", op.getCodigoAlmacen());
		// Setting valorId to null on the read-back copy makes it fail validation.
		op.setValorId(null);
		assertFalse(valida("galrivel.operadores.schema", leido));
	}

	@Test
	public void anulacionConLaImplementacionDelProyecto() throws Exception {
		galrivel.anulacion.schema.ObjectFactory of = new galrivel.anulacion.schema.ObjectFactory();
		galrivel.anulacion.schema.Documento d = of.createDocumento();
		d.setTipo("MFTO");
		d.setVersion("1.0");
		d.setTipoAccion("N");
		d.setIdDocumentoServidor("7");
		d.setNumeroReferencia("ACEP-9");
		galrivel.anulacion.schema.DocumentoType.ParticipacionesType ps = of.createDocumentoTypeParticipacionesType();
		galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType p = of.createDocumentoTypeParticipacionesTypeParticipacionType();
		p.setNombre("EMI");
		p.setTipoId("RUT");
		p.setValorId("12345678-5");
		// Unlike in the other schemas, participaciones holds a single participation set directly
		// instead of a list.
		ps.setParticipacion(p);
		d.setParticipaciones(ps);
		galrivel.anulacion.schema.DocumentoType.ObservacionesType os = of.createDocumentoTypeObservacionesType();
		// os is created but not yet attached, so this validation sees a document without
		// Observaciones and fails.
		assertFalse(valida("galrivel.anulacion.schema", d));
		galrivel.anulacion.schema.DocumentoType.ObservacionesType.ObservacionType o = of.createDocumentoTypeObservacionesTypeObservacionType();
		o.setNombre("ANU");
		o.setContenido("duplicado");
		os.getObservacion().add(o);
		d.setObservaciones(os);
		assertTrue(valida("galrivel.anulacion.schema", d));
		// When the document is read back, the root attributes and the observation's content come
		// through unchanged.
		documentWrapper dw = new documentWrapper(marshal("galrivel.anulacion.schema", d));
		assertEquals("N", dw.getAttribute("tipo-accion"));
		assertEquals("7", dw.getAttribute("id-documento-servidor"));
		assertEquals("duplicado", primero(dw.getContainer("Observaciones")).get("contenido"));
	}
}
