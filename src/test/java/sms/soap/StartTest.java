/*
 * JUnit 4 tests of the Start client against the service handled by Servicio, which is started once
 * before all tests and stopped after them. Every test builds a fresh client through cliente() and
 * sends documents through Servicio.enviar with the shared SWT shell. The service keeps what it
 * receives for the whole class run. A manifest sent by one test therefore stays visible to the
 * queries of later tests.
 */
package sms.soap;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import galrivel.Servicio;
import galrivel.util.Util;

public class StartTest {

	/**
	 * Created once in iniciar and passed to every send; its Display is disposed in detener.
	 */
	private static Shell shell;

	@BeforeClass
	public static void iniciar() throws Exception {
		Servicio.iniciar();
		shell = new Shell(new Display());
	}

	@AfterClass
	public static void detener() {
		Servicio.detener();
		shell.getDisplay().dispose();
	}

	/** Un cliente configurado con conf/privados.xml como esta ahora. */
	private static Start cliente() {
		Start start = new Start();
		start.main(null);
		return start;
	}

	/**
	 * Copies the template mfto-conformado-2.xml with every MF-2024-0002 replaced by ref, so each
	 * test sends its own reference number, e.g. mfto("MF-T1").
	 */
	private static String mfto(String ref) throws Exception {
		return Servicio.datos("mfto-conformado-2.xml").replace("MF-2024-0002", ref);
	}

	/**
	 * The tests expect code 1 when the send reaches the service, even when the document is then
	 * rejected. They expect 2 with no server and 3 with a wrong password.
	 */
	private static int enviar(String archivo, String xml) throws Exception {
		return Servicio.enviar(cliente(), shell, archivo, xml);
	}

	@Test
	public void envioYConsultasDelDocumento() throws Exception {
		assertEquals(1, enviar("SNA-MFTO-1.0-MF-T1.xml", mfto("MF-T1")));
		Start start = cliente();
		assertTrue(start.isDocProcesado("MF-T1", "MF-T1"));
		// Element 0 is the status string and each later element is one Hashtable row, so a size of
		// 2 means exactly one document.
		Vector v = start.getDocTramxNro("MF-T1", "MFTO", "1.0", "MF-T1");
		assertEquals("ok", v.get(0));
		assertEquals(2, v.size());
		Hashtable fila = (Hashtable) v.get(1);
		assertEquals("MF-T1", fila.get("nroRefOrig"));
		assertEquals("acp", fila.get("codEstado"));
		assertEquals("I", fila.get("tipoAccion"));
		assertEquals("N", fila.get("situacion"));
		assertEquals("ANDES BRIDGE", fila.get("nmNave"));
		assertTrue(((String) fila.get("fecha")).matches("\\d{4}-\\d\\d-\\d\\d .*"));
		// The approved document carries a number other than the sent MF-T1, and that number is
		// what getXMLDocAprobadoxNroRef is queried with.
		assertNotEquals("MF-T1", fila.get("nroRef"));
		assertTrue(start.getXMLDocAprobado((String) fila.get("idServ")).contains("<numero-referencia>MF-T1<"));
		assertTrue(start.getXMLDocAprobadoxNroRef("MFTO", "1.0", (String) fila.get("nroRef"), "").contains("MF-T1"));

		// el mismo numero otra vez se rechaza con su log
		assertEquals(1, enviar("SNA-MFTO-1.0-MF-T1.xml", mfto("MF-T1")));
		// The history also holds the rejected resend: status plus two rows, with the rejected one
		// at index 1.
		v = start.getDocTramHistorico("MF-T1", "MFTO", "1.0", "MF-T1");
		assertEquals(3, v.size());
		assertEquals("rec", ((Hashtable) v.get(1)).get("codEstado"));
		// Log lines start at index 1: the "E:" error first, then a "W:" warning.
		Vector log = start.getDocDetalleLog("MF-T1", "MFTO", "1.0", "MF-T1", "ING", "REC");
		assertTrue(((String) log.get(1)).startsWith("E:Ya existe"));
		assertTrue(((String) log.get(2)).startsWith("W:"));
		assertTrue(start.getXMLDocRechazado("MF-T1", "MFTO", "1.0", "q", "MF-T1").contains("MF-T1"));
		// A reference with no rejected document gives "---", and an unknown id gives an empty
		// string.
		assertEquals("---", start.getXMLDocRechazado("MF-2024-0001", "MFTO", "1.0", "q", "MF-2024-0001"));
		assertEquals("", start.getXMLDocAprobado("999"));
		assertFalse(start.isDocProcesado("NO-EXISTE", "NO-EXISTE"));
	}

	@Test
	public void busquedasYDocumentosSembrados() throws Exception {
		Start start = cliente();
		String hoy = Util.getActualDate("dd-MM-yyyy");
		Vector v = start.getDocsTramxEstado(hoy, hoy, "MFTO", "1.0", "CMP");
		assertEquals(3, v.size());
		Hashtable conEfectiva = (Hashtable) v.get(1);
		assertEquals("S", conEfectiva.get("fcEfectiva"));
		assertEquals("", ((Hashtable) v.get(2)).get("fcEfectiva"));
		// A range with no documents returns only the status element.
		assertEquals(1, start.getDocsTramxEstado("01-01-2020", "02-01-2020", "MFTO", "1.0", "CMP").size());
		assertEquals(2, start.getDocsTramxNave("MFTO", "1.0", "pacific", hoy, hoy).size());
		Vector bls = start.getBLxMFTO("1.0", "BL", (String) conEfectiva.get("nroRef"), "MFTO");
		assertEquals(2, bls.size());
		assertTrue(start.getXMLDocAprobado((String) ((Hashtable) bls.get(1)).get("ID")).contains("SHAVAP0001"));
		assertEquals(1, start.getBLxMFTO("1.0", "BL", "OTRO", "MFTO").size());
	}

	@Test
	public void envioSinRedOConClaveErrada() throws Exception {
		// Nothing listens on localhost port 1, so the send fails with code 2.
		envioCon("http://localhost:1", "agente123", 2);
		envioCon(Servicio.servidor, "otra", 3);
	}

	/** Con ese servidor y esa clave, un envio da el codigo esperado y una consulta da "error". */
	private static void envioCon(String servidor, String clave, int esperado) throws Exception {
		Servicio.configurar(servidor, clave);
		try {
			assertEquals(esperado, enviar("SNA-MFTO-1.0-MF-T9.xml", mfto("MF-T9")));
			assertEquals("error", cliente().getPaises().get(0));
		} finally {
			// Restores the shared configuration even when an assertion fails, since other tests in
			// the class reuse it.
			Servicio.configurar(Servicio.servidor, "agente123");
		}
	}
}
