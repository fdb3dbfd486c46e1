/*
 * Checks Util's static helpers against fixed inputs: RUT check digits and formatting, date and
 * decimal checks, a clock-dependent date, file-name escaping, lookups in list files written by
 * Listas, and writing conf/emisor.xml. Each test that needs a list file or the emitter file sets
 * it up itself. The time-zone test restores the previous default zone in a finally block, so later
 * tests see the usual zone.
 */
package galrivel.util;

import static org.junit.Assert.*;

import java.io.File;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;
import galrivel.Listas;

public class UtilTest {

	@Test
	public void rutModulo11() {
		// Valid and invalid cases differ only in the check digit, a letter inside the number, or
		// where the hyphen sits; dotted input and an upper or lower k both pass.
		assertTrue(Util.isRutValido("12.345.678-5"));
		assertTrue(Util.isRutValido("10000013-k"));
		assertTrue(Util.isRutValido("10000013-K"));
		assertFalse(Util.isRutValido("12345678-4"));
		assertFalse(Util.isRutValido("1234567-89"));
		assertFalse(Util.isRutValido("12a45678-5"));
		// sin guion o en blanco se acepta: la obligatoriedad se valida en otro lugar
		assertTrue(Util.isRutValido(""));
		assertTrue(Util.isRutValido("123456785"));
		assertEquals("12345678-5", Util.formateaRut("12.345.678-5"));
	}

	@Test
	public void fechasYDecimales() {
		// Leap years and month lengths are checked: 29-02 passes only in 2024, 31-04 fails, and a
		// one-digit day fails against dd.
		assertTrue(Util.isFechaValida("29-02-2024", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("29-02-2023", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("31-04-2024", "dd-MM-yyyy"));
		assertFalse(Util.isFechaValida("1-02-2024", "dd-MM-yyyy"));
		assertTrue(Util.isFechaValida("01-02-2024 13:45", "dd-MM-yyyy HH:mm"));
		// An end date exactly 7 days after the start (01 to 08 March) is accepted, 8 days is not,
		// and an end before the start is rejected.
		assertTrue(Util.isRangoFcValid(7, "01-03-2024", "08-03-2024"));
		assertFalse(Util.isRangoFcValid(7, "01-03-2024", "09-03-2024"));
		assertFalse(Util.isRangoFcValid(7, "09-03-2024", "01-03-2024"));
		// With 3 integer and 2 fraction digits, dot or comma both work; "1234" fails with no
		// fraction at all because it has 4 integer digits.
		assertTrue(Util.esFormatoDecimal("123.45", 3, 2));
		assertTrue(Util.esFormatoDecimal("123,45", 3, 2));
		assertFalse(Util.esFormatoDecimal("1234.5", 3, 2));
		assertFalse(Util.esFormatoDecimal("12.345", 3, 2));
		assertFalse(Util.esFormatoDecimal("1234", 3, 2));
		assertTrue(Util.isNumber("12.5"));
		assertFalse(Util.isNumber("1.2.5"));
		assertFalse(Util.esNumero("-1"));
	}

	@Test
	public void horaCincoMinutosAntesTrasLaMedianoche() {
		TimeZone zona = TimeZone.getDefault();
		// una zona en la que ahora son las 00:02
		int desfase = (int) (120000 - System.currentTimeMillis() % 86400000L);
		// Offsets below -12 h move up a full day and keep the local clock at 00:02; at 20:00 UTC,
		// -71880000 becomes 14520000.
		TimeZone.setDefault(new SimpleTimeZone(desfase < -43200000 ? desfase + 86400000 : desfase, "prueba"));
		try {
			// The date comes from the calendar passed in (month index 2 is March), and the time is
			// 23:57, five minutes before 00:02.
			assertEquals("15-03-2024 23:57", Util.getDate(4, new GregorianCalendar(2024, 2, 15)));
		} finally {
			TimeZone.setDefault(zona);
		}
	}

	@Test
	public void nombreDeArchivo() {
		// Each forbidden character becomes a dot, its code in parentheses and a dot ('/' is 47,
		// ':' is 58); '<' gives null.
		assertEquals("A.(47).B.(58).C", Util.transformaNumeroRefANombreArchivo("A/B:C"));
		assertNull(Util.transformaNumeroRefANombreArchivo("A<B"));
		// Only the first hyphen is escaped, as code 45.
		assertEquals("A.(45).B-C", Util.getNmDoc("A-B-C"));
	}

	@Test
	public void busquedaEnListas() throws Exception {
		Listas.escribir("paises.properties", "CL-Chile;\nGW-Guinea-Bissau;\nPE-Peru;\n");
		// Only the first separator splits key from gloss, so "Guinea-Bissau" stays whole.
		assertEquals("Chile", Util.getGlosaLocacion("CL", "paises.properties", "-"));
		assertEquals("Guinea-Bissau", Util.getGlosaLocacion("GW", "paises.properties", "-"));
		assertEquals("NO DATA", Util.getGlosaLocacion("AR", "paises.properties", "-"));
		assertArrayEquals(new String[] { "CL", "GW", "PE" }, Util.getListado("paises.properties", ";", 0, -1, "-"));
		// Positions count from zero, so PE-Peru on the third line is 2.
		assertEquals(2, Util.getSelected("PE-Peru", "paises.properties"));
		assertEquals("Ingreso", Util.getGlosa("I", "sentido-operacion-glosa.properties", "#"));
		assertEquals("Naviera", Util.getGlosa2("NAV", "tipo-sello.properties", "#"));
		assertEquals("NO DATA", Util.getGlosa("X", "no-existe.properties", "#"));
		assertEquals(0, Util.getListado("no-existe.properties").length);
	}

	@Test
	public void emisorConf() throws Exception {
		java.util.Vector datos = new java.util.Vector();
		datos.add("ok");
		java.util.Hashtable ht = new java.util.Hashtable();
		ht.put("cdPais", "CL");
		ht.put("nacionalidad", "CL");
		ht.put("nombre", "AGENCIA DEMO");
		ht.put("tpId", "RUT");
		ht.put("valorId", "12345678-5");
		ht.put("direccion", "");
		datos.add(ht);
		File conf = new File(Util.getPATH() + "/conf/emisor.xml");
		// Deleting the file first makes the assertions read what this call writes.
		conf.delete();
		Util.creaEmisorConf(datos);
		documentWrapper dw = new documentWrapper(conf);
		assertEquals("GALRIVEL", dw.getDocType());
		assertEquals("AGENCIA DEMO", dw.getAttribute("nombre"));
		assertFalse(dw.existAttribute("direccion"));
		// Unmarshalling and validating with the schema package shows the file conforms to the
		// schema, not just that documentWrapper can read it.
		Object doc = JAXBContext.newInstance("galrivel.emisor.schema").createUnmarshaller().unmarshal(conf);
		assertTrue(JAXBContext.newInstance("galrivel.emisor.schema").createValidator().validateRoot(doc));
		// sin datos del servicio queda la marca NO_DATA
		Util.creaEmisorConf(new java.util.Vector());
		assertEquals("NO_DATA", new documentWrapper(conf).getAttribute("observacion"));
	}
}
