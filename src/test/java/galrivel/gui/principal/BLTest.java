/*
 * Exercises the BL form and the BL tramitados window through Principal and the menu actions. It
 * reuses the window, the Start object and the helpers of MFTOTest through the static import. Each
 * test schedules its steps with enLaVentana before the call that opens the window they act on.
 * Each test then calls terminar, so that a failure inside a scheduled step fails the test. BL
 * documents come from one template whose reference and MFTO number bl() replaces, and BLs sent to
 * the service are checked through the state codes that Servicio.dato reads back.
 */
package galrivel.gui.principal;

import static galrivel.gui.principal.MFTOTest.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import bl.gui.action.BLCrearAction;
import bl.gui.action.BLTramitadosAction;
import galrivel.Dialogos;
import galrivel.Servicio;
import galrivel.util.Util;
import galrivel.util.gnucrypto.MD5;
import galrivel.util.docs.PDFTest;

/** Los trabajos del BL a traves de Principal: formulario, estado, tramitados, PDF y Buscar Referencia. */
public class BLTest {

	@BeforeClass
	public static void iniciar() throws Exception {
		// Uses the same setup as MFTOTest, so ventana and start, imported statically, are the ones
		// that class created.
		MFTOTest.iniciar();
	}

	@AfterClass
	public static void detener() {
		Servicio.detener();
	}

	@Before
	public void limpiar() {
		Dialogos.limpiar();
		// fallo is reset so that terminar reports only failures from this test's scheduled steps.
		Dialogos.fallo = null;
	}

	/** Un BL como lo escribe el formulario, con otro numero y MFTO. */
	static String bl(String numero, String mfto) throws Exception {
		// Matching the whole element text, angle brackets included, changes only the MFTO number.
		// For example, bl with BL-T-300 and 999999 yields a BL whose numero element holds 999999,
		// the case that the service rejects in modificarAnularErroresYReenviar.
		return Servicio.datos("bl-conformado-1.xml").replace("SHAVAP0001", numero).replace("<numero>200001<", "<numero>" + mfto + "<");
	}

	static void enviadoBL(String numero, String mfto) throws Exception {
		// The file name follows SNA-BL-1.0-<number>.xml, and the test expects Servicio.enviar to
		// return 1 for it.
		assertEquals(1, Servicio.enviar(start, ventana.getShell(), "SNA-BL-1.0-" + numero + ".xml", bl(numero, mfto)));
	}

	static String estadoBL(String numero) {
		// Returns the state code the service holds, which tests compare with acp, mod and anu. The
		// empty argument is where the MFTO helper passes the reference again.
		return Servicio.dato(start, numero, "BL", "", "codEstado");
	}

	static void tramitadosBL(Paso pasos) throws Throwable {
		// Follows the same flow as the MFTO helper, but through the BL menu action and the BLs
		// Tramitados window.
		tramitados(new BLTramitadosAction(ventana), "BLs Tramitados", pasos);
	}

	/** Agrega la observacion con el motivo, que un BL modificado o aclarado necesita para enviarse. */
	static void motivo(Shell f) {
		// Every group is scanned, and only the one titled Observaciones is filled. If GRAL is not
		// in its combo, indexOf gives -1 and select ignores it.
		for (Group g : Dialogos.buscar(f, Group.class)) {
			if (g.getText().equals("Observaciones")) {
				Combo c = Dialogos.buscar(g, Combo.class).get(0);
				c.select(c.indexOf("GRAL"));
				Dialogos.buscar(g, Text.class).get(0).setText("Corrige el peso");
				Dialogos.pulsar(Dialogos.boton(g, "Agregar"));
			}
		}
	}

	@Test
	public void guardarEnviarYVerEstado() throws Throwable {
		// The steps are scheduled before Principal.main, which opens the BL form they act on.
		enLaVentana("BL", new Paso() {
			public void en(Shell s) throws Exception {
				Dialogos.responder(SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Guardar Copia"));
				assertEquals("El BL BL-T-100 ha sido creado en [contenedor/backup]", Dialogos.ultimo());
				// The backup name adds the MFTO number in brackets, so BL-T-100 with MFTO 200001
				// becomes SNA-BL-1.0-BL-T-100-[200001].xml.
				File copia = new File(Util.getPATH() + "/contenedor/backup/SNA-BL-1.0-BL-T-100-[200001].xml");
				JAXBContext jc = JAXBContext.newInstance("bl.schema");
				// The copy is read back from disk, and the whole tree is checked with the
				// bl.schema validator.
				assertTrue(jc.createValidator().validateRoot(jc.createUnmarshaller().unmarshal(copia)));

				Dialogos.responder(SWT.YES, SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Enviar"));
				assertEquals("El BL BL-T-100 de tipo Ingreso (nuevo Documento) fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
				assertEquals("acp", estadoBL("BL-T-100"));

				// The status window is scheduled before Ver Estado is pressed, and its YES answer
				// is set up just before the click.
				enLaVentana("BL Tramitado", new Paso() {
					public void en(Shell t) {
						Table g = Dialogos.buscar(t, Table.class).get(0);
						assertEquals(1, g.getItemCount());
						assertEquals("ACEPTADO (I)", g.getItem(0).getText(3));
					}
				});
				Dialogos.responder(SWT.YES);
				Dialogos.pulsar(Dialogos.boton(s, "Ver Estado"));
			}
		});
		// The mode is set before main. The arguments are action code 2 and the path of the written
		// BL.
		Principal.setModo("bl");
		Principal.main(new String[] { "2", escribir("BL-T-100.xml", bl("BL-T-100", "200001")) });
		terminar();
	}

	@Test
	public void verPdfYAclararElConformado() throws Throwable {
		tramitadosBL(new Paso() {
			public void en(Shell t) throws Exception {
				// With no number, buscar searches by the Conformados state, and the first row must
				// be the template BL.
				Table g = buscar(t, null, "Conformados");
				assertEquals("SHAVAP0001", g.getItem(0).getText(1));
				seleccionar(g, 0);
				assertTrue(Dialogos.boton(t, "Aclarar").isEnabled());

				enLaVentana("- BL", new Paso() {
					public void en(Shell v) throws Exception {
						// A conformed BL offers no Reenviar, while the rejected BL in the next
						// test offers Reenviar but no Ver PDF.
						assertNull(Dialogos.boton(v, "Reenviar"));
						Dialogos.pulsar(Dialogos.boton(v, "Ver PDF"));
						Dialogos.ventana("Ver PDF: ").close();
						// The PDF name carries the BL number and the MFTO number in brackets.
						String pdf = PDFTest.texto("BL_SHAVAP0001[200001].pdf");
						for (String s : new String[] { "SHAVAP0001", "PACIFIC STAR", "SHANGHAI EXPORT CO", "MSCU 123456-7", "200001", "CODIGO DE VERIFICACION" })
							assertTrue(s, pdf.contains(s));
						// el codigo de verificacion sale del id que el servicio dio al BL (version 1)
						String id = Servicio.dato(start, "SHAVAP0001", "BL", "", "idServ");
						// The expected code is the hex MD5 of the id followed by two 1 characters;
						// an id of 42 would hash the text 4211.
						assertTrue(pdf.contains(MD5.calcHashHex(id + "1" + "1")));

						// con ese PDF aun bloqueado (aqui, una carpeta en su lugar) se muestra el que se escribe con otro nombre
						File anterior = new File(Util.getPATH() + "/contenedor/pdf/BL_SHAVAP0001[200001].pdf");
						// Both calls must succeed: mkdir runs only after delete returns true,
						// which leaves a directory where the PDF was.
						assertTrue(anterior.delete() && anterior.mkdir());
						Dialogos.pulsar(Dialogos.boton(v, "Ver PDF"));
						// The directory is removed right after the click, so it does not stay
						// behind in the pdf folder.
						anterior.delete();
						Shell visor = Dialogos.ventana("Ver PDF: ");
						assertTrue(visor.getText().endsWith("/contenedor/pdf/BL_SHAVAP0001[200001](1).pdf"));
						visor.close();
						assertTrue(PDFTest.texto("BL_SHAVAP0001[200001](1).pdf").contains("SHAVAP0001"));
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Ver"));

				enLaVentana("(Aclaración)", new Paso() {
					public void en(Shell a) {
						Dialogos.responder(SWT.YES, SWT.YES);
						Dialogos.pulsar(Dialogos.boton(a, "Enviar"));
						// Without an observation the send is refused; motivo then adds one, and
						// the second send goes through.
						assertEquals("Debe ingresar una Observación con el motivo de la Aclaración del BL", Dialogos.ultimo());
						motivo(a);
						Dialogos.responder(SWT.YES, SWT.YES);
						Dialogos.pulsar(Dialogos.boton(a, "Enviar"));
						assertEquals("El BL SHAVAP0001 de tipo Aclaración fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Aclarar"));
				// After the clarification, a search by number shows the new state with the A mark.
				assertEquals("CONFORMADO (A)", buscar(t, "SHAVAP0001", null).getItem(0).getText(3));
			}
		});
	}

	@Test
	public void modificarAnularErroresYReenviar() throws Throwable {
		enviadoBL("BL-T-200", "200001");
		// 999999 is an MFTO number that was never accepted, so this BL comes back rejected.
		enviadoBL("BL-T-300", "999999");
		tramitadosBL(new Paso() {
			public void en(Shell t) {
				Table g = buscar(t, "BL-T-200", null);
				seleccionar(g, 0);
				enLaVentana("(Modificación)", new Paso() {
					public void en(Shell m) {
						motivo(m);
						Dialogos.responder(SWT.YES, SWT.YES);
						Dialogos.pulsar(Dialogos.boton(m, "Enviar"));
						assertEquals("El BL BL-T-200 de tipo Modificación fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Modificar"));
				// The state code moves from acp to mod after the modification.
				assertEquals("mod", estadoBL("BL-T-200"));

				seleccionar(buscar(t, "BL-T-200", null), 0);
				Dialogos.pulsar(Dialogos.boton(t, "Anular"));
				Shell a = Dialogos.ventana("Anular BL");
				List<Text> campos = Dialogos.buscar(a, Text.class);
				// The Anular dialog opens with the BL number in its first field; the third and
				// fourth fields take the id and the reason.
				assertEquals("BL-T-200", campos.get(0).getText());
				campos.get(2).setText("12345678-5");
				campos.get(3).setText("Emitido por error");
				Dialogos.responder(SWT.YES, SWT.YES);
				Dialogos.pulsar(Dialogos.boton(a, "Aceptar"));
				assertEquals("anu", estadoBL("BL-T-200"));

				g = buscar(t, "BL-T-300", null);
				assertEquals("RECHAZADO (I)", g.getItem(0).getText(3));
				seleccionar(g, 0);
				Dialogos.pulsar(Dialogos.boton(t, "Errores/Warnings"));
				Shell e = Dialogos.ventana("Errores/Warnings");
				// Each error is numbered and followed by a blank line.
				assertEquals("1) El MFTO referenciado 999999 no ha sido aceptado\n\n", Dialogos.buscar(e, Text.class).get(0).getText());
				Dialogos.pulsar(Dialogos.boton(e, "Cerrar"));

				enLaVentana("- BL", new Paso() {
					public void en(Shell v) {
						// A rejected BL has no PDF to show, and Reenviar sends it again as a new
						// ingreso.
						assertNull(Dialogos.boton(v, "Ver PDF"));
						Dialogos.responder(SWT.YES, SWT.YES);
						Dialogos.pulsar(Dialogos.boton(v, "Reenviar"));
						assertEquals("El BL BL-T-300 de tipo Ingreso (nuevo Documento) fue enviado al Servicio Nacional de Aduanas", Dialogos.ultimo());
					}
				});
				Dialogos.pulsar(Dialogos.boton(t, "Ver"));
				// The history is read from the service side by number, type, version and
				// reference.
				assertEquals(3, start.getDocTramHistorico("BL-T-300", "BL", "1.0", "BL-T-300").size());
			}
		});
	}

	@Test
	public void buscarReferencia() throws Throwable {
		enLaVentana("- BL", new Paso() {
			public void en(Shell s) {
				Dialogos.pulsar(Dialogos.boton(s, "Buscar Referencia"));
				Shell b = Dialogos.ventana("Buscar Referencia");
				// No accepted MFTO has the number 777, so the search fails with a message and the
				// dialog stays open.
				Dialogos.buscar(b, Text.class).get(0).setText("777");
				Dialogos.responder(SWT.YES);
				Dialogos.pulsar(Dialogos.boton(b, "Aceptar"));
				assertEquals("No existe MFTO aceptado con el número 777", Dialogos.ultimo());
				Dialogos.buscar(b, Text.class).get(0).setText("200001");
				Dialogos.pulsar(Dialogos.boton(b, "Aceptar"));
				// A found MFTO closes the dialog and copies its data into the form, including the
				// vessel name and a REF row.
				assertTrue(b.isDisposed());
				boolean nave = false;
				for (Text x : Dialogos.buscar(s, Text.class)) nave |= x.getText().equals("PACIFIC STAR");
				assertTrue(nave);
				boolean ref = false;
				// con la fecha en que el servicio acepto el MFTO
				String fecha = Servicio.dato(start, "200001", "MFTO", "200001", "fcAceptacion");
				// Every row of every table is scanned, and |= keeps a match once it is found, so
				// one matching row is enough.
				for (Table x : Dialogos.buscar(s, Table.class))
					for (int i = 0; i < x.getItemCount(); i++)
						ref |= x.getItem(i).getText(0).equals("REF") && x.getItem(i).getText(2).equals("200001") && x.getItem(i).getText(3).equals(fecha);
				assertTrue(ref);
			}
		});
		// Opens an empty BL form through the create action, and the steps scheduled above run on
		// it.
		new BLCrearAction(ventana).run();
		terminar();
	}
}
