/*
 * Exercises the MFTO form, the tramitados window and the Abrir action through Principal and the
 * menu actions, against a test service started once for the class. Most steps run inside scheduled
 * callbacks: enLaVentana asks Dialogos to run them after a delay on the window with the given
 * title. The calling test must then open that window itself, since the callback looks it up only
 * when it runs. Failures in those callbacks do not reach the test's own stack, so a test that
 * schedules steps ends with terminar, which rethrows what Dialogos recorded in fallo. The static
 * fields and helpers are also used by BLTest.
 */
package galrivel.gui.principal;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import galrivel.Dialogos;
import galrivel.Servicio;
import galrivel.action.AbrirAction;
import galrivel.util.Util;
import mfto.gui.action.MATramitadosAction;
import sms.soap.Start;

/** Los trabajos del MFTO a traves de Principal: formulario, estado, tramitados y Abrir. */
public class MFTOTest {

	/**
	 * Created in iniciar and shared with BLTest; its shell is the parent passed when documents are
	 * sent and to the menu actions.
	 */
	static ApplicationWindow ventana;
	/**
	 * Built when the class loads and started in iniciar. Helpers pass it to Servicio and call its
	 * history and document queries.
	 */
	static Start start = new Start();

	@BeforeClass
	public static void iniciar() throws Exception {
		Servicio.iniciar();
		// The Display is created on the test thread before the window, which makes that thread the
		// SWT user-interface thread.
		new Display();
		ventana = new ApplicationWindow(null);
		ventana.create();
		// Started after the window; every later lookup of state and history goes through this
		// object.
		start.main(null);
	}

	@AfterClass
	public static void detener() {
		Servicio.detener();
	}

	@Before
	public void limpiar() {
		Dialogos.limpiar();
		// Cleared before each test, or terminar would rethrow a failure left by an earlier test.
		Dialogos.fallo = null;
	}

	/** Un MFTO como lo escribe el formulario, con otra referencia y nave. */
	static String mfto(String ref, String nave) throws Exception {
		// Replaces the template's reference and vessel name. enviado uses NAVE plus the reference
		// as the name, for example NAVE MF-T-200.
		return Servicio.datos("mfto-conformado-2.xml").replace("MF-2024-0002", ref).replace("ANDES BRIDGE", nave);
	}

	/** Lo envia al servicio como lo hace el formulario. */
	static void enviado(String ref) throws Exception {
		// The file name follows SNA-MFTO-1.0-<ref>.xml, and the test expects enviar to return 1.
		assertEquals(1, Servicio.enviar(start, ventana.getShell(), "SNA-MFTO-1.0-" + ref + ".xml", mfto(ref, "NAVE " + ref)));
	}

	static String estado(String ref) {
		// Passes the reference both as the number and as the reference; the result is a state code
		// such as acp, mod or anu.
		return Servicio.dato(start, ref, "MFTO", ref, "codEstado");
	}

	static void terminar() throws Throwable {
		// Steps run by Dialogos fail outside this call stack; this rethrows the failure Dialogos
		// kept in fallo.
		if (Dialogos.fallo != null) throw Dialogos.fallo;
	}

	/** Busca en la ventana de tramitados por numero, o por estado (Conformados, ...) de hoy. */
	static Table buscar(Shell t, String numero, String estado) {
		// Opens the Buscar dialog of the tramitados window. A number selects the specific search;
		// otherwise the global search by state is used.
		Dialogos.pulsar(Dialogos.boton(t, "Buscar"));
		Shell b = Dialogos.ventana("Buscar");
		if (numero != null) {
			Dialogos.pulsar(Dialogos.boton(b, "Búsqueda Específica"));
			Dialogos.buscar(b, Text.class).get(0).setText(numero);
		} else {
			Dialogos.pulsar(Dialogos.boton(b, "Búsqueda Global (máx. 7 días)"));
			Dialogos.pulsar(Dialogos.boton(b, "Estado"));
			Combo c = Dialogos.buscar(b, Combo.class).get(0);
			// An estado missing from the combo gives index -1, which select ignores.
			c.select(c.indexOf(estado));
		}
		Dialogos.pulsar(Dialogos.boton(b, "Aceptar"));
		// Returns the first table of the tramitados window, read after Aceptar has run the search.
		return Dialogos.buscar(t, Table.class).get(0);
	}

	static void seleccionar(Table g, int fila) {
		// setSelection alone sends no Selection event, so one is sent by hand for the window to
		// enable its buttons for that row.
		g.setSelection(fila);
		g.notifyListeners(SWT.Selection, new Event());
	}

	static void tramitados(Paso pasos) throws Throwable {
		tramitados(new MATramitadosAction(ventana), "MFTOs Tramitados", pasos);
	}

	/** Abre la ventana de tramitados como lo hace el menu y corre los pasos en ella. */
	static void tramitados(Action menu, String titulo, Paso pasos) throws Throwable {
		// The steps are scheduled first because menu.run() opens the window they act on; terminar
		// afterwards surfaces any failure inside them.
		enLaVentana(1000, titulo, pasos);
		menu.run();
		terminar();
	}

	interface Paso {
		void en(Shell s) throws Exception;
	}

	/** Al abrirse la proxima ventana con ese titulo, corre los pasos en ella y la cierra. */
	static void enLaVentana(String titulo, Paso pasos) {
		// The default delay is 1500 ms, while the tramitados helper uses 1000 ms.
		enLaVentana(1500, titulo, pasos);
	}

	/**
	 * Dialogos runs the callback after ms milliseconds. The callback finds the window by title at
	 * that moment, runs the steps, and then closes the window through Dialogos.
	 */
	private static void enLaVentana(int ms, final String titulo, final Paso pasos) {
		Dialogos.despues(ms, new Runnable() {
			public void run() {
				Shell s = Dialogos.ventana(titulo);
				try {
					pasos.en(s);
				} catch (Exception e) {
					// Runnable.run cannot throw checked exceptions, so they are wrapped; assertion
					// errors are not Exceptions and pass through unwrapped.
					throw new RuntimeException(e);
				}
				Dialogos.cerrar(s);
			}
		});
	}

	@Test
	public void guardarEnviarYVerEstado() throws Throwable {
		// The vessel name contains Ñ and Ú, so the ISO-8859-1 handling of the save is exercised.
		final String archivo = escribir("MF-T-100.xml", mfto("MF-T-100", "NAVE ÑANDÚ"));
		enLaVentana("MFTO", new Paso() {
			public void en(Shell s) throws Exception {
				Dialogos.responder(SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Guardar Copia"));
				assertEquals("El MFTO MF-T-100 ha sido creado en [contenedor/backup]", Dialogos.ultimo());
				File copia = new File(Util.getPATH() + "/contenedor/backup/SNA-MFTO-1.0-MF-T-100.xml");
				// The copy is read as ISO-8859-1, so the accented name matches only if the copy
				// was written in that encoding.
				String xml = new String(Files.readAllBytes(copia.toPath()), "ISO-8859-1");
				assertTrue(xml.contains("<nombre-nave>NAVE ÑANDÚ</nombre-nave>"));
				JAXBContext jc = JAXBContext.newInstance("mfto.schema");
				// The saved copy uses itinerario while the schema classes expect itinerary, so the
				// tag is renamed back before unmarshalling; EsquemasTest performs the opposite
				// rename after marshalling.
				assertTrue(jc.createValidator().validateRoot(jc.createUnmarshaller().unmarshal(new StringReader(xml.replace("itinerario>", "itinerary>")))));

				Dialogos.responder(SWT.YES, SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Enviar"));
				assertEquals("El MFTO MF-T-100 de tipo Ingreso (nuevo Documento) fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
				assertEquals("acp", estado("MF-T-100"));
				// The service must hold the accepted document with the accents intact.
				assertTrue(start.getXMLDocAprobadoxNroRef("MFTO", "1.0", "MF-T-100", "").contains("NAVE ÑANDÚ"));

				// un envio que no pasa una revision no se informa como enviado
				for (Text f : Dialogos.buscar(s, Text.class)) if (f.getText().equals("05-02-2024 06:00")) f.setText("");
				Dialogos.responder(SWT.YES, SWT.YES, SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Enviar"));
				assertEquals("Debe ingresar la Fecha de Arribo", Dialogos.ultimo());
				// Clears Dialogos before the next steps, so earlier messages and answers do not
				// carry into them.
				Dialogos.limpiar();

				enLaVentana("MFTO Tramitado", new Paso() {
					public void en(Shell t) {
						Table g = Dialogos.buscar(t, Table.class).get(0);
						assertEquals("MF-T-100", g.getItem(0).getText(1));
						assertEquals("ACEPTADO (I)", g.getItem(0).getText(3));
					}
				});
				Dialogos.responder(SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Ver Estado"));
			}
		});
		Principal.setModo("mfto");
		// el codigo de accion como llega de la linea de comandos
		Principal.main(new String[] { new String("2"), archivo });
		terminar();
	}

	@Test
	public void sinConfiguracionPrivada() throws Throwable {
		// Deletes the private configuration before the form is opened with action code 1.
		new File(Util.getPATH() + "/conf/privados.xml").delete();
		try {
			enLaVentana("MFTO", new Paso() {
				public void en(Shell s) {
					// With no private configuration, the title shows an empty user.
					assertTrue(s.getText().contains("[usuario: ] - MFTO"));
				}
			});
			Principal.setModo("mfto");
			Principal.main(new String[] { "1" });
		} finally {
			// The call is in finally, so the server and agent setting is written back even when
			// the steps fail.
			Servicio.configurar(Servicio.servidor, "agente123");
		}
		terminar();
	}

	@Test
	public void verYAclararLosConformados() throws Throwable {
		tramitados(new Paso() {
			public void en(Shell t) {
				Table g = buscar(t, null, "Conformados");
				// Two conformed MFTOs are listed. Only the one in row 0 can be clarified, and row
				// 0 cannot be modified.
				assertEquals(2, g.getItemCount());
				assertEquals("CONFORMADO", g.getItem(1).getText(3));
				seleccionar(g, 1);
				assertFalse(Dialogos.boton(t, "Aclarar").isEnabled());
				seleccionar(g, 0);
				assertTrue(Dialogos.boton(t, "Aclarar").isEnabled());
				assertFalse(Dialogos.boton(t, "Modificar").isEnabled());
				assertEquals("MF-2024-0001", g.getItem(0).getText(1));

				enLaVentana("MFTO", new Paso() {
					public void en(Shell v) {
						assertNull(Dialogos.boton(v, "Enviar"));
						// The first field holds either the reference or the MFTO number, so the
						// pattern accepts both.
						assertTrue(Dialogos.buscar(v, Text.class).get(0).getText().matches("MF-2024-0001|200001"));
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Ver"));

				enLaVentana("(Aclaración)", new Paso() {
					public void en(Shell a) {
						Dialogos.responder(SWT.YES, SWT.YES);
						Dialogos.pulsar(Dialogos.boton(a, "Enviar"));
						assertEquals("El MFTO MF-2024-0001 de tipo Aclaración fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Aclarar"));
				g = buscar(t, "MF-2024-0001", null);
				assertEquals("CONFORMADO (A)", g.getItem(0).getText(3));
			}
		});
	}

	@Test
	public void modificarYAnularUnAceptado() throws Throwable {
		enviado("MF-T-200");
		tramitados(new Paso() {
			public void en(Shell t) {
				Table g = buscar(t, "MF-T-200", null);
				seleccionar(g, 0);
				assertEquals("ACEPTADO (I)", g.getItem(0).getText(3));
				assertFalse(Dialogos.boton(t, "Errores/Warnings").isEnabled());
				// Column 2 holds the acceptance value, which must survive the modification and
				// prefill the Anular dialog.
				final String aceptacion = g.getItem(0).getText(2);
				enLaVentana("(Modificación)", new Paso() {
					public void en(Shell m) {
						Dialogos.responder(SWT.YES, SWT.YES);
						Dialogos.pulsar(Dialogos.boton(m, "Enviar"));
						assertEquals("El MFTO MF-T-200 de tipo Modificación fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Modificar"));
				assertEquals("mod", estado("MF-T-200"));

				g = buscar(t, "MF-T-200", null);
				seleccionar(g, 0);
				assertEquals("ACEPTADO (M)", g.getItem(0).getText(3));
				assertEquals(aceptacion, g.getItem(0).getText(2));
				Dialogos.pulsar(Dialogos.boton(t, "Anular"));
				Shell a = Dialogos.ventana("Anular MFTO");
				List<Text> campos = Dialogos.buscar(a, Text.class);
				assertEquals(aceptacion, campos.get(0).getText());
				// The id field comes prefilled, so only the reason field is left for the test to
				// fill.
				assertEquals("96512340-7", campos.get(2).getText());
				Dialogos.responder(SWT.YES, SWT.YES);
				Dialogos.pulsar(Dialogos.boton(a, "Aceptar"));
				// The first Aceptar without a reason is refused; the second, after the reason is
				// filled in, sends the annulment.
				assertEquals("Debe ingresar el(los) Motivo(s) de la Anulación", Dialogos.ultimo());
				campos.get(3).setText("Documento duplicado");
				Dialogos.responder(SWT.YES, SWT.YES);
				Dialogos.pulsar(Dialogos.boton(a, "Aceptar"));
				assertEquals("La Anulación del Documento ha sido enviada al Servicio Nacional de Aduanas", Dialogos.ultimo());
				assertEquals("anu", estado("MF-T-200"));
			}
		});
	}

	@Test
	public void erroresDeUnRechazado() throws Throwable {
		enviado("MF-T-300");
		// The same reference is sent twice, and the second send is rejected because one is already
		// accepted.
		enviado("MF-T-300");
		tramitados(new Paso() {
			public void en(Shell t) {
				Table g = buscar(t, "MF-T-300", null);
				assertEquals(2, g.getItemCount());
				// Row 0 is the rejected send, and a rejected MFTO cannot be modified.
				assertEquals("RECHAZADO (I)", g.getItem(0).getText(3));
				seleccionar(g, 0);
				assertFalse(Dialogos.boton(t, "Modificar").isEnabled());
				Dialogos.pulsar(Dialogos.boton(t, "Errores/Warnings"));
				Shell e = Dialogos.ventana("Errores/Warnings");
				List<Text> textos = Dialogos.buscar(e, Text.class);
				// The dialog shows two text areas, and each starts with a numbered line.
				assertTrue(textos.get(0).getText().startsWith("1) Ya existe un MFTO aceptado"));
				assertTrue(textos.get(1).getText().startsWith("1) Para cambiar un documento aceptado"));
				Dialogos.pulsar(Dialogos.boton(e, "Cerrar"));

				enLaVentana("MFTO", new Paso() {
					public void en(Shell v) {
						assertEquals("MF-T-300", Dialogos.buscar(v, Text.class).get(0).getText());
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Ver"));
			}
		});
	}

	@Test
	public void abrirUnDocumentoGuardadoYLosInvalidos() throws Throwable {
		AbrirAction abrir = new AbrirAction(ventana);
		abrir.setParent(ventana.getShell());
		// Each case pairs a file with the message expected on opening it. Null means the file is
		// valid and must open the MFTO form.
		String[][] casos = {
				{ escribir("MF-T-400.xml", mfto("MF-T-400", "NAVE ABIERTA")), null },
				{ escribir("tipo.xml", "<Documento tipo='GA' version='1.0'/>"), "El Documento que intenta abrir tiene un Tipo inválido" },
				{ escribir("version.xml", "<Documento tipo='MFTO' version='2.0'/>"), "El Documento que intenta abrir tiene una Versión inválida" },
				{ escribir("malo.xml", "<Documento tipo='MFTO'"), "El Documento que intenta abrir está mal formado" } };
		for (int i = 0; i < casos.length; i++) {
			if (casos[i][1] == null) {
				enLaVentana("MFTO", new Paso() {
					public void en(Shell v) {
						assertEquals("MF-T-400", Dialogos.buscar(v, Text.class).get(0).getText());
						assertEquals("NAVE ABIERTA", Dialogos.buscar(v, Text.class).get(2).getText());
					}
				});
			} else {
				// An invalid file raises one message box, which is answered with YES.
				Dialogos.responder(SWT.YES);
			}
			// The path is given to Dialogos before run(), so it is ready when the action asks for
			// a file.
			Dialogos.elegirArchivo(casos[i][0]);
			abrir.run();
			terminar();
			// terminar runs for each case, so a failure in the form steps stops the loop at that
			// file.
			if (casos[i][1] != null) assertEquals(casos[i][1], Dialogos.ultimo());
		}
	}

	/** Escribe el XML (ISO-8859-1) en un archivo y da su camino. */
	static String escribir(String nombre, String xml) throws Exception {
		File f = new File(Util.getPATH() + "/" + nombre);
		// Files.write with no options creates the file or truncates an existing one, so a rerun
		// overwrites it.
		Files.write(f.toPath(), xml.getBytes("ISO-8859-1"));
		return f.getPath();
	}
}
