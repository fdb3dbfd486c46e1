/*
 * Runs PDF generation for MFTO manifests and BL documents against a service started once for the
 * class, then reads each PDF back with PdfTextExtractor and checks that expected texts appear.
 * Class setup starts Servicio, creates the shared Shell, runs Start and writes the country and
 * package-type lists; teardown stops the service and disposes the Display. Dialogs are answered
 * through queued Dialogos replies, and windows opened by PDFInit are closed from a timer. Further
 * tests cover the operator update dialog, the version notice and direct cancellations, which use
 * the same service.
 */
package galrivel.util.docs;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.bind.JAXBContext;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;
import galrivel.Dialogos;
import galrivel.Listas;
import galrivel.Servicio;
import galrivel.action.UpdateOperadoresAction;
import galrivel.generador.CreaDocPDF_BL;
import galrivel.generador.CreaDocPDF_MFTO;
import galrivel.generador.dto.DocumentoSecundarioDTO;
import galrivel.util.Operador;
import galrivel.util.Util;
import sms.soap.Start;

public class PDFTest {

	/**
	 * Created on a new Display in iniciar; detener disposes that Display with it.
	 */
	private static Shell shell;
	/**
	 * One Start instance gives approved XML to the tests and processes the messages they send.
	 */
	private static Start start = new Start();

	@BeforeClass
	public static void iniciar() throws Exception {
		Servicio.iniciar();
		shell = new Shell(new Display());
		start.main(null);
		// Expected texts such as "[PA] - Panama" and "[CJ] Cajas" come from these lists.
		Listas.escribir("paises.properties", "CN-China;\nCL-Chile;\nPA-Panama;\n");
		Listas.escribir("tipo-bulto.properties", "Cajas#CJ;\n");
	}

	@AfterClass
	public static void detener() {
		Servicio.detener();
		shell.getDisplay().dispose();
	}

	public static String texto(PdfReader r) throws Exception {
		StringBuffer sb = new StringBuffer();
		// PdfReader numbers pages from 1, so the loop runs up to getNumberOfPages inclusive; the
		// text of all pages is joined with no separator.
		for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(new PdfTextExtractor(r).getTextFromPage(i));
		return sb.toString();
	}

	public static String texto(String archivo) throws Exception {
		// Reads a PDF by file name from contenedor/pdf under Util.getPATH(), where the generators
		// write.
		return texto(new PdfReader(Util.getPATH() + "/contenedor/pdf/" + archivo));
	}

	@Test
	public void mftoSolo() throws Exception {
		// Start's document "1" is the approved MFTO accepted as 200001.
		MFTOPdfv10 pdf = new MFTOPdfv10("MF-2024-0001", start.getXMLDocAprobado("1"));
		assertTrue(pdf.isValid());
		pdf.generaDocumentoPDF(shell, null, "200001");
		String t = texto("MFTO_MF-2024-0001.pdf");
		// Each text is also its own assertion message, so a failure names the missing text; the
		// acceptance date is read from the service rather than fixed.
		for (String s : new String[] { "MF-2024-0001", "200001", "PACIFIC STAR", "0124E", "[PA] - Panama", "[CNSHA] - Shanghai", "03-01-2024 20:00",
				"AGENCIA MARITIMA DEL PACIFICO", "ASIA-SUDAMERICA", "02-01-2024 08:00", aceptacion() }) assertTrue(s, t.contains(s));
		// una anulacion no es un MFTO que se pueda imprimir
		assertFalse(new MFTOPdfv10("X", "<Documento tipo='MFTO' version='1.0'><tipo-accion>N</tipo-accion></Documento>").isValid());
	}

	@Test
	public void mftoConSusBL() throws Exception {
		// The timer closes the "Ver PDF" window that PDFInit opens, 3 seconds later, so the test
		// can go on.
		shell.getDisplay().timerExec(3000, new Runnable() {
			public void run() {
				Dialogos.ventana("Ver PDF").close();
			}
		});
		// The combined MFTO and BL PDF is named MFTO-BL- followed by the number passed, 200001.
		new PDFInit(shell, "1", "MFTO", "1.0", "200001", "MFTO", "1.0", null, "1.0", "BL");
		String t = texto("MFTO-BL-200001.pdf");
		for (String s : new String[] { "200001", "PACIFIC STAR", "[CLVAP] - Valparaiso", "SHAVAP0001", "[HH] - House to House",
				"IMPORTADORA", "MSCU 123456-7", "03-01-2024 12:00", "[CJ] Cajas", aceptacion() }) assertTrue(s, t.contains(s));
	}

	/** La fecha en que el servicio acepto el MFTO 200001. */
	private static String aceptacion() {
		// Reads fcAceptacion as stored by the service for MFTO 200001.
		return Servicio.dato(start, "200001", "MFTO", "200001", "fcAceptacion");
	}

	@Test
	public void blConSuMFTO() throws Exception {
		// The table is keyed by Long: 1 holds the BL XML and 2 the collection of secondary
		// documents.
		Hashtable h = new GeneraPDFDAO().generaPdfBL("3", "1.0", "1", "1.0", null);
		ByteArrayOutputStream b = new CreaDocPDF_BL().creaDocumentoPDF("BL", "1.0", (String) h.get(new Long(1)), (Collection) h.get(new Long(2)), new ArrayList());
		String t = texto(new PdfReader(b.toByteArray()));
		for (String s : new String[] { "SHAVAP0001", "AGENCIA MARITIMA DEL PACIFICO", "Ingreso", "PACIFIC STAR", "0124E", "[FCL/FCL]",
				"SHANGHAI EXPORT CO", "MSCU 123456-7", "REPUESTOS DE MAQUINARIA", "Cajas", "200001" }) assertTrue(s, t.contains(s));
		// un BL sin XML no da PDF, ni uno cuyo formulario falla (un codigo de pais de una letra)
		assertNull(new CreaDocPDF_BL().creaDocumentoPDF("BL", "1.0", "<Documento/>", new ArrayList(), new ArrayList()));
		// A one-letter country code is enough to make the form fail, and the generator then
		// returns null.
		String malo = ((String) h.get(new Long(1))).replace("<codigo-pais>CN<", "<codigo-pais>C<");
		assertNull(new CreaDocPDF_BL().creaDocumentoPDF("BL", "1.0", malo, (Collection) h.get(new Long(2)), new ArrayList()));
	}

	@Test
	public void blEnArchivo() throws Exception {
		String xml = start.getXMLDocAprobado("3");
		// The folder exists, so the second call gets past file creation and fails while filling
		// the form.
		new File(Util.getPATH() + "/contenedor/pdf").mkdirs();
		// un archivo que no se puede crear, o un formulario que falla, no dan PDF
		assertNull(new DocumentoBL().generaDocumentoPDF(bl(xml), "X", null,
				Util.getPATH() + "/contenedor/no-existe/BL.pdf", "SHAVAP0001", "3", "1", "1", ""));
		assertNull(new DocumentoBL().generaDocumentoPDF(bl(xml.replace("<codigo-pais>CN<", "<codigo-pais>C<")),
				"X", null, Util.getPATH() + "/contenedor/pdf/BL_X.pdf", "SHAVAP0001", "3", "1", "1", ""));
	}

	@Test
	public void mftoEnArchivo() throws Exception {
		String xml = start.getXMLDocAprobado("1");
		String archivo = Util.getPATH() + "/contenedor/pdf/MFTO_X.pdf";
		new File(archivo).getParentFile().mkdirs();
		// el PDF devuelto es el mismo que se escribe
		ByteArrayOutputStream b = new DocumentoMFTOv10().generaDocumentoPDF(mfto(xml), "X", null, archivo, "200001");
		// The returned bytes are read back to show they hold the MFTO, not just that something
		// came back.
		assertTrue(texto(new PdfReader(b.toByteArray())).contains("PACIFIC STAR"));
		// un archivo que no se puede crear, o un formulario que falla (una bandera de una letra), no dan PDF
		assertNull(new DocumentoMFTOv10().generaDocumentoPDF(mfto(xml), "X", null,
				Util.getPATH() + "/contenedor/no-existe/MFTO.pdf", "200001"));
		// A one-letter ship flag makes the form fail while the file path is valid.
		String malo = xml.replace("<bandera-nave>PA<", "<bandera-nave>P<");
		assertNull(new DocumentoMFTOv10().generaDocumentoPDF(mfto(malo), "X", null, archivo, "200001"));
		// la falla se avisa y la ventana de progreso se cierra
		MFTOPdfv10 pdf = new MFTOPdfv10("MF-2024-0001", malo);
		// The queued YES closes the error dialog, and ultimo then gives its text.
		Dialogos.limpiar();
		Dialogos.responder(SWT.YES);
		pdf.generaDocumentoPDF(shell, null, "200001");
		assertFalse(pdf.isValid());
		assertTrue(Dialogos.ultimo().startsWith("Documento Inv"));
		// No "Cargando PDF" window is found, so the progress window was closed after the failure.
		assertNull(Dialogos.ventana("Cargando PDF"));
	}

	private static bl.schema.Documento bl(String xml) throws Exception {
		return (bl.schema.Documento) JAXBContext.newInstance("bl.schema").createUnmarshaller().unmarshal(new StringReader(xml));
	}

	/** El MFTO que MFTOPdfv10 arma de su XML. */
	private static mfto.schema.Documento mfto(String xml) throws Exception {
		// MFTOPdfv10 keeps the parsed document in a private field named documento; reading it by
		// reflection gives DocumentoMFTOv10 exactly what MFTOPdfv10 built.
		java.lang.reflect.Field f = MFTOPdfv10.class.getDeclaredField("documento");
		f.setAccessible(true);
		return (mfto.schema.Documento) f.get(new MFTOPdfv10("MF-2024-0001", xml));
	}

	@Test
	public void mftoConDatosOpcionales() throws Exception {
		// un puerto de embarque sin descripcion y un BL con las marcas vacias
		String mf = start.getXMLDocAprobado("1").replaceFirst("<descripcion>Shanghai</descripcion>(\\s*</locacion>)", "$1");
		DocumentoSecundarioDTO bl = new DocumentoSecundarioDTO();
		bl.setDocumentoSecundario(start.getXMLDocAprobado("3").replace("<marcas>S/M</marcas>", "<marcas></marcas>"));
		ArrayList bls = new ArrayList();
		bls.add(bl);
		String t = texto(new PdfReader(new CreaDocPDF_MFTO().creaDocumentoPDF("MFTO", "1.0", mf, bls, "200001").toByteArray()));
		for (String s : new String[] { "[CNSHA] - ", "SHAVAP0001", "MSCU 123456-7" }) assertTrue(s, t.contains(s));
		// un BL ilegible no da un PDF
		bl.setDocumentoSecundario("<Documento/>");
		assertNull(new CreaDocPDF_MFTO().creaDocumentoPDF("MFTO", "1.0", mf, bls, "200001"));
	}

	@Test
	public void mftoSinPDF() throws Exception {
		// un MFTO que el servicio no tiene: se avisa y no se escribe nada
		Dialogos.limpiar();
		Dialogos.responder(SWT.YES);
		// "999" is not a document Start holds, so PDFInit warns with the number 299999.
		new PDFInit(shell, "999", "MFTO", "1.0", "299999", "MFTO", "1.0", null, "1.0", "BL");
		assertEquals("No se ha podido generar el PDF del MFTO 299999.", Dialogos.ultimo());
		assertFalse(new File(Util.getPATH() + "/contenedor/pdf/MFTO-BL-299999.pdf").exists());
	}

	@Test
	public void mftoConSusBLArchivoOcupado() throws Exception {
		// un PDF anterior ocupado (aqui una carpeta con su nombre): se escribe y se muestra otro
		File ocupado = new File(Util.getPATH() + "/contenedor/pdf/MFTO-BL-200001.pdf");
		ocupado.delete();
		// A directory with the PDF's name means the file cannot be written at that path.
		ocupado.mkdirs();
		// A one-element array lets the Runnable pass the viewer title back to the test.
		final String[] titulo = new String[1];
		shell.getDisplay().timerExec(3000, new Runnable() {
			public void run() {
				Shell visor = Dialogos.ventana("Ver PDF");
				titulo[0] = visor.getText();
				visor.close();
			}
		});
		try {
			new PDFInit(shell, "1", "MFTO", "1.0", "200001", "MFTO", "1.0", null, "1.0", "BL");
		} finally {
			// Removing the directory in finally lets later runs write MFTO-BL-200001.pdf again.
			ocupado.delete();
		}
		// The viewer title holds the path of the file shown, which gets (1) before its extension.
		assertTrue(titulo[0], titulo[0].endsWith("/contenedor/pdf/MFTO-BL-200001(1).pdf"));
		assertTrue(texto("MFTO-BL-200001(1).pdf").contains("SHAVAP0001"));
	}

	@Test
	public void blsDeUnMFTO() throws Exception {
		// un segundo BL del MFTO 200001
		String bl = Servicio.datos("bl-conformado-1.xml").replace("SHAVAP0001", "SHAVAP0002");
		// The copy with a new number is sent to the service, which answers 1.
		assertEquals(1, Servicio.enviar(start, shell, "SNA-BL-1.0-SHAVAP0002.xml", bl));
		Util.cleanDir("mensajes");
		// Both BLs now belong to MFTO 200001.
		assertEquals(2, new GeneraPDFDAO().getXMLBLxMFTO(null, "1.0", "BL", "200001", "MFTO").size());
	}

	@Test
	public void operadoresSinPantalla() throws Exception {
		ApplicationWindow ventana = new ApplicationWindow(null);
		ventana.create();
		new UpdateOperadoresAction(ventana).run();
		Shell dialogo = Dialogos.ventana("Actualización de Operadores");
		// The combo is the dialog's second child; FREIGHT FORWARDERS is picked by the index of its
		// text.
		Combo c = (Combo) dialogo.getChildren()[1];
		c.select(c.indexOf("FREIGHT FORWARDERS"));
		// Two YES replies are queued for the confirmations after Aceptar.
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operadores actualizados exitosamente", Dialogos.ultimo());
		// The operator list "ff" now holds the name that came from the update.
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
		// Installed 2.2.31 and offered 2.3.0 in environment "P": the notice names Producción and
		// the new version.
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
		// With the folder deleted after cleaning, the cancellation calls must create mensajes
		// themselves.
		new File(Util.getPATH() + "/mensajes").delete();
		// An empty reason leaves out contenido; GA is written as version 2.0 and MA as type MFTOA.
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
		assertEquals("anu", Servicio.dato(start, "MF-2024-0002", "MFTO", "MF-2024-0002", "codEstado"));
	}
}
