/*
 * Drives the list-update actions and the operator maintenance dialog against the test service,
 * answering their message boxes through Dialogos and then checking both the last message shown and
 * the files the actions write. One ApplicationWindow is opened for the class, and its shell is the
 * parent of each action. The service is started once before the tests and stopped after the last
 * one. Dialogos is reset before every test, so messages read by position start from that test's
 * own actions. Within a test the steps depend on order: each check on a list or operator file
 * reads what the preceding action just wrote.
 */
package galrivel.action;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import galrivel.Dialogos;
import galrivel.Listas;
import galrivel.Servicio;
import galrivel.gui.mantencion.MantOpAction;
import galrivel.operadores.schema.DocumentoType.OperadoresType.OperadorType;
import galrivel.util.Operador;

public class ActualizacionesTest {

	/**
	 * Shared by every test: it is created once in iniciar, and its shell is the parent handed to
	 * each action and operator list.
	 */
	private static ApplicationWindow ventana;
	private static Shell shell;

	@BeforeClass
	public static void iniciar() throws Exception {
		// The service is started before any action runs and is stopped only once, after the last
		// test of the class.
		Servicio.iniciar();
		ventana = new ApplicationWindow(null);
		ventana.create();
		shell = ventana.getShell();
	}

	@AfterClass
	public static void detener() {
		Servicio.detener();
	}

	@Before
	public void limpiar() {
		Dialogos.limpiar();
	}

	/**
	 * Collects each operator's nombre from the given file in iterator order. When getIterator
	 * returns null the loop never runs and the list is empty, so a count below reads as zero
	 * instead of failing.
	 */
	private static List<String> nombres(String archivo) {
		List<String> l = new ArrayList<String>();
		for (Iterator it = Operador.getIterator(archivo); it != null && it.hasNext();) l.add(((OperadorType) it.next()).getNombre());
		return l;
	}

	@Test
	public void paisesYLocaciones() throws Exception {
		UpdatePaisesAction paises = new UpdatePaisesAction(ventana);
		paises.setParent(shell);
		// Answers are set up before run(), because the confirmations appear during that call;
		// ultimo() then holds the last message shown.
		Dialogos.responder(SWT.YES, SWT.YES);
		paises.run();
		assertEquals("Países actualizados exitosamente", Dialogos.ultimo());
		// Entries are stored as CODE-Name; and the expected text includes the line break after the
		// semicolon.
		assertTrue(Listas.leer("paises.properties").contains("CL-Chile;\n"));

		UpdateLocacionesAction locaciones = new UpdateLocacionesAction(ventana);
		locaciones.setParent(shell);
		locaciones.run();
		// The locations update leaves its dialog open, so it is found by title. The country is
		// chosen and the answers are set up before Aceptar, whose handler shows the prompts.
		Shell dialogo = Dialogos.ventana("Actualizar Locaciones");
		Dialogos.elegir(Dialogos.buscar(dialogo, Combo.class).get(0), "Chile");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		// Index 2 is the third message recorded since limpiar, and it must name the chosen
		// country.
		assertTrue(Dialogos.mensajes.get(2).contains("Locaciones de Chile"));
		assertEquals("Locaciones actualizados exitosamente", Dialogos.ultimo());
		assertTrue(Listas.leer("locacion-CL.properties").contains("CLVAP-Valparaiso;"));
		// Codes start with the country code, as CLVAP does, so a PE-prefixed code in the CL file
		// would mean another country's entries were written there.
		assertFalse(Listas.leer("locacion-CL.properties").contains("PECLL"));
	}

	@Test
	public void comunasSitiosYBultos() throws Exception {
		UpdateComunasAction comunas = new UpdateComunasAction(ventana);
		comunas.setParent(shell);
		UpdateSitiosAction sitios = new UpdateSitiosAction(ventana);
		sitios.setParent(shell);
		UpdateBultosAction bultos = new UpdateBultosAction(ventana);
		bultos.setParent(shell);
		// Six YES answers are set up at once for the three updates, which run one after another;
		// the last message checked afterwards belongs to the bultos update.
		Dialogos.responder(SWT.YES, SWT.YES, SWT.YES, SWT.YES, SWT.YES, SWT.YES);
		comunas.run();
		sitios.run();
		bultos.run();
		assertTrue(Listas.leer("comunas.properties").contains("13101-Santiago;"));
		assertTrue(Listas.leer("sitios.properties").contains("CLVAP01-Sitio 1 Valparaiso;"));
		// Package types use Name#CODE; instead of the CODE-Name; form that the other lists use.
		assertTrue(Listas.leer("tipo-bulto.properties").contains("Cajas#CJ;"));
		assertEquals("Tipos de Bulto actualizados exitosamente", Dialogos.ultimo());

		// sin servicio el archivo queda como estaba
		Servicio.configurar("http://localhost:1", "agente123");
		// Two answers are set up for the single sitios run against the unreachable address.
		Dialogos.responder(SWT.YES, SWT.YES);
		sitios.run();
		// The service address is restored before the assertions, so a failing check does not leave
		// later tests pointed at the unreachable port.
		Servicio.configurar(Servicio.servidor, "agente123");
		assertTrue(Dialogos.ultimo().startsWith("Error en proceso de actualización"));
		// The CLVAP01 entry written by the first sitios run is still there after the failed one.
		assertTrue(Listas.leer("sitios.properties").contains("CLVAP01"));
	}

	@Test
	public void operadoresMftoYBl() throws Exception {
		UpdateOperadoresMFTOAction mfto = new UpdateOperadoresMFTOAction(ventana);
		// This action gets no setParent call. Its dialog is looked up by title, and the combo
		// choice decides which operator type is updated.
		mfto.run();
		Shell dialogo = Dialogos.ventana("Actualización de Operadores");
		Dialogos.elegir(Dialogos.buscar(dialogo, Combo.class).get(0), "OPERADOR TERMINAL");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operadores actualizados exitosamente", Dialogos.ultimo());
		// Choosing OPERADOR TERMINAL makes the update write op-term.xml, which ends up with two
		// operators.
		assertEquals(2, nombres("op-term.xml").size());
		assertTrue(nombres("op-term.xml").contains("TERMINAL PACIFICO SUR"));

		new UpdateOperadoresBLAction(ventana).run();
		dialogo = Dialogos.ventana("Actualización de Operadores");
		Dialogos.elegir(Dialogos.buscar(dialogo, Combo.class).get(0), "ALMACENISTA");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		// An Operador list for alm reads the file the BL update just wrote; choosing a name fills
		// the getters that the asserts read.
		Operador alm = new Operador(shell, "alm");
		Dialogos.elegir(alm.getLista(), "ALMACENES EXTRAPORTUARIOS SA");
		assertEquals("A-101", alm.getCodAlmacen());
		assertEquals("96874030-K", alm.getIDOp());
	}

	@Test
	public void mantencionDeOperadores() throws Exception {
		Operador.setParent(shell);
		Dialogos.responder(SWT.YES);
		// rep.xml is refilled through Operador.main with one YES answer, so the counts below start
		// from two.
		Operador.main(null, "-3", "rep");
		assertEquals(2, nombres("rep.xml").size());
		// un valor ausente ("***") no se escribe
		Operador rep = new Operador(shell, "rep", null);
		// A three-argument Operador with a null last value reads the same file, and the address of
		// this operator comes back empty.
		Dialogos.elegir(rep.getLista(), "REPRESENTACIONES NAVIERAS SA");
		assertEquals("", rep.getDireccionOp());

		MantOpAction mant = new MantOpAction(ventana);
		mant.setParent(shell);
		mant.run();
		Shell dialogo = Dialogos.ventana("Mantención de Operadores");
		Dialogos.pulsar(Dialogos.boton(dialogo, "Agregar Operador"));
		// The action button comes first and the operator type second; the Text fields are looked
		// up only after both clicks.
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		List<Text> campos = Dialogos.buscar(dialogo, Text.class);
		campos.get(0).setText("NUEVO REPRESENTANTE");
		// This id differs from the one accepted below only in its last character. It is refused,
		// and the later count of three shows that nothing was added.
		campos.get(1).setText("12345678-4");
		Dialogos.responder(SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("El Valor Id ingresado es inválido", Dialogos.ultimo());
		campos.get(1).setText("12345678-5");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operador agregado exitosamente", Dialogos.ultimo());
		// The add grows rep.xml from two operators to three.
		assertEquals(3, nombres("rep.xml").size());

		Dialogos.pulsar(Dialogos.boton(dialogo, "Modificar Operador"));
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		// esperar() lets the list for the type settle before its shown text is compared with the
		// name field.
		Dialogos.esperar();
		// el operador que muestra la lista nueva llena los campos, sin elegirlo
		assertEquals(Dialogos.buscar(dialogo, Combo.class).get(0).getText(), campos.get(0).getText());
		assertTrue(Dialogos.boton(dialogo, "Aceptar").isEnabled());
		Dialogos.elegir(Dialogos.buscar(dialogo, Combo.class).get(0), "NUEVO REPRESENTANTE");
		assertEquals("12345678-5", campos.get(1).getText());
		// Renaming replaces the entry instead of adding a second one, so the old name must
		// disappear.
		campos.get(0).setText("REPRESENTANTE MODIFICADO");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operador modificado exitosamente", Dialogos.ultimo());
		assertTrue(nombres("rep.xml").contains("REPRESENTANTE MODIFICADO"));
		assertFalse(nombres("rep.xml").contains("NUEVO REPRESENTANTE"));

		Dialogos.pulsar(Dialogos.boton(dialogo, "Eliminar Operador"));
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		Dialogos.esperar();
		Dialogos.elegir(Dialogos.buscar(dialogo, Combo.class).get(0), "REPRESENTANTE MODIFICADO");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operador eliminado exitosamente", Dialogos.ultimo());
		// The delete takes rep.xml back from three operators to two.
		assertEquals(2, nombres("rep.xml").size());

		// se elimina el que muestra la lista: al volver a elegir el tipo tras una eliminacion
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		// Deletes whatever the combo shows after the type is reselected, without a name being
		// picked.
		eliminarElMostrado(dialogo);
		// y tras elegir otro, cambiar de tipo y volver
		Dialogos.responder(SWT.YES);
		// rep.xml is refilled to two entries, so the second case starts from the same state as the
		// first.
		Operador.main(null, "-3", "rep");
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		Dialogos.esperar();
		// Picks the second name, then switches to another type and back before deleting what is
		// shown.
		Dialogos.elegir(Dialogos.buscar(dialogo, Combo.class).get(0), nombres("rep.xml").get(1));
		Dialogos.pulsar(Dialogos.boton(dialogo, "Agencia de Naves"));
		Dialogos.esperar();
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		eliminarElMostrado(dialogo);

		// sin elegir la accion (paso 1), el tipo elegido agrega el operador
		dialogo.close();
		// A fresh run of the action gives a dialog where only the operator type gets chosen.
		mant.run();
		dialogo = Dialogos.ventana("Mantención de Operadores");
		Dialogos.pulsar(Dialogos.boton(dialogo, "Representante"));
		campos = Dialogos.buscar(dialogo, Text.class);
		campos.get(0).setText("OTRO REPRESENTANTE");
		campos.get(1).setText("12345678-5");
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operador agregado exitosamente", Dialogos.ultimo());
		assertTrue(nombres("rep.xml").contains("OTRO REPRESENTANTE"));
		// The count is two because the earlier case left one operator and this add brings a
		// second.
		assertEquals(2, nombres("rep.xml").size());
	}

	/**
	 * Expects exactly one operator to be left afterwards, so every caller must start from a
	 * two-entry rep.xml. The shown name is read before the delete so that its absence can be
	 * checked after it.
	 */
	private static void eliminarElMostrado(Shell dialogo) {
		Dialogos.esperar();
		String mostrado = Dialogos.buscar(dialogo, Combo.class).get(0).getText();
		Dialogos.responder(SWT.YES, SWT.YES);
		Dialogos.pulsar(Dialogos.boton(dialogo, "Aceptar"));
		assertEquals("Operador eliminado exitosamente", Dialogos.ultimo());
		assertEquals(1, nombres("rep.xml").size());
		assertFalse(nombres("rep.xml").contains(mostrado));
	}
}
