package galrivel.util.docs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;
import galrivel.Dialogos;
import galrivel.Servicio;
import galrivel.action.UpdateOperadoresAction;
import galrivel.generador.CreaDocPDF_BL;
import galrivel.util.Operador;
import galrivel.util.Util;
import sms.soap.Start;

public class PDFTest {

	private static Shell shell;
	private static Start start = new Start();

	@BeforeClass
	public static void iniciar() throws Exception {
		Servicio.iniciar();
		shell = new Shell(new Display());
		start.main(null);
		String listas = Util.getPATH() + "/src/maritimo/util/properties/";
		java.nio.file.Files.write(new File(listas + "paises.properties").toPath(), "CN-China;\nCL-Chile;\nPA-Panama;\n".getBytes());
		java.nio.file.Files.write(new File(listas + "tipo-bulto.properties").toPath(), "Cajas#CJ;\n".getBytes());
	}

	@AfterClass
	public static void detener() {
		Servicio.detener();
		shell.getDisplay().dispose();
	}

	public static String texto(PdfReader r) throws Exception {
		StringBuffer sb = new StringBuffer();
		for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(new PdfTextExtractor(r).getTextFromPage(i));
		return sb.toString();
	}

	public static String texto(String archivo) throws Exception {
		return texto(new PdfReader(Util.getPATH() + "/contenedor/pdf/" + archivo));
	}

	@Test
	public void mftoSolo() throws Exception {
		MFTOPdfv10 pdf = new MFTOPdfv10("MF-2024-0001", start.getXMLDocAprobado("1"));
		assertTrue(pdf.isValid());
		pdf.generaDocumentoPDF(shell, null, "200001");
		String t = texto("MFTO_MF-2024-0001.pdf");
		for (String s : new String[] { "MF-2024-0001", "200001", "PACIFIC STAR", "0124E", "[PA] - Panama", "[CNSHA] - Shanghai", "03-01-2024 20:00",
				"AGENCIA MARITIMA DEL PACIFICO", "ASIA-SUDAMERICA", "02-01-2024 08:00", aceptacion() }) assertTrue(s, t.contains(s));
		// una anulacion no es un MFTO que se pueda imprimir
		assertFalse(new MFTOPdfv10("X", "<Documento tipo='MFTO' version='1.0'><tipo-accion>N</tipo-accion></Documento>").isValid());
	}

	@Test
	public void mftoConSusBL() throws Exception {
		shell.getDisplay().timerExec(3000, new Runnable() {
			public void run() {
				Dialogos.ventana("Ver PDF").close();
			}
		});
		new PDFInit(shell, "1", "MFTO", "1.0", "200001", "MFTO", "1.0", null, "1.0", "BL");
		String t = texto("MFTO-BL-200001.pdf");
		for (String s : new String[] { "200001", "PACIFIC STAR", "[CLVAP] - Valparaiso", "SHAVAP0001", "[HH] - House to House",
				"IMPORTADORA", "MSCU 123456-7", "03-01-2024 12:00", "[CJ] Cajas", aceptacion() }) assertTrue(s, t.contains(s));
	}

	/** La fecha en que el servicio acepto el MFTO 200001. */
	private static String aceptacion() {
		return (String) ((Hashtable) start.getDocTramxNro("200001", "MFTO", "1.0", "200001").get(1)).get("fcAceptacion");
	}

	@Test
	public void blConSuMFTO() throws Exception {
		Hashtable h = new GeneraPDFDAO().generaPdfBL("3", "1.0", "1", "1.0", null);
		ByteArrayOutputStream b = new CreaDocPDF_BL().creaDocumentoPDF("BL", "1.0", (String) h.get(new Long(1)), (Collection) h.get(new Long(2)), new ArrayList());
		String t = texto(new PdfReader(b.toByteArray()));
		for (String s : new String[] { "SHAVAP0001", "AGENCIA MARITIMA DEL PACIFICO", "Ingreso", "PACIFIC STAR", "0124E", "[FCL/FCL]",
				"SHANGHAI EXPORT CO", "MSCU 123456-7", "REPUESTOS DE MAQUINARIA", "Cajas", "200001" }) assertTrue(s, t.contains(s));
		// un BL sin XML no da PDF
		assertNull(new CreaDocPDF_BL().creaDocumentoPDF("BL", "1.0", "<Documento/>", new ArrayList(), new ArrayList()));
	}

	@Test
	public void operadoresSinPantalla() throws Exception {
		ApplicationWindow ventana = new ApplicationWindow(null);
		ventana.create();
		new UpdateOperadoresAction(ventana).run();
		Shell dialogo = Dialogos.ventana("Actualización de Operadores");
		Combo c = (Combo) dialogo.getChildren()[1];
		c.select(c.indexOf("FREIGHT FORWARDERS"));
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operadores actualizados exitosamente", Dialogos.ultimo());
		Operador ff = new Operador(shell, "ff", null);
		assertEquals("CARGO FORWARDING CHILE", ff.getNMOp());
		ventana.close();
	}

	@Test
	public void versionDelSistema() throws Exception {
		Vector datos = new Vector();
		datos.add("ok");
		Hashtable ht = new Hashtable();
		ht.put("nivel", "2");
		ht.put("modificaciones", "3");
		ht.put("correcciones", "0");
		datos.add(ht);
		Dialogos.limpiar();
		Dialogos.responder(SWT.YES);
		Util.verificaVersionSistema(shell, 2, 2, 31, datos, "P");
		assertTrue(Dialogos.ultimo().contains("Producción"));
		assertTrue(Dialogos.ultimo().contains("Versión disponible: 2.3.0"));
		// la misma version, o una anterior, no avisa
		ht.put("modificaciones", "2");
		ht.put("correcciones", "31");
		Util.verificaVersionSistema(shell, 2, 2, 31, datos, "P");
		assertEquals(1, Dialogos.mensajes.size());
	}

	@Test
	public void anulacionesDirectas() throws Exception {
		// en una copia nueva la carpeta mensajes no existe
		Util.cleanDir("mensajes");
		new File(Util.getPATH() + "/mensajes").delete();
		Util.envioAnulacionGA("GA-77", "2", "");
		Util.envioAnulacionMA("MA-88", "1", "Error de digitación");
		documentWrapper ga = new documentWrapper(new File(Util.getPATH() + "/mensajes/SNA-GA-2.0-GA-77.xml"));
		assertEquals("GA", ga.getDocType());
		assertEquals("2.0", ga.getVersion());
		assertEquals("N", ga.getAttribute("tipo-accion"));
		assertEquals("2", ga.getAttribute("id-documento-servidor"));
		assertFalse(ga.existAttribute("contenido"));
		documentWrapper ma = new documentWrapper(new File(Util.getPATH() + "/mensajes/SNA-MFTOA-2.0-MA-88.xml"));
		assertEquals("MFTOA", ma.getDocType());
		assertEquals("Error de digitación", ma.getAttribute("contenido"));
		// el servicio anula los documentos que nombran
		assertEquals(1, start.procesaMensajes(shell));
		assertEquals("anu", ((Hashtable) start.getDocTramxNro("MF-2024-0002", "MFTO", "1.0", "MF-2024-0002").get(1)).get("codEstado"));
	}
}
