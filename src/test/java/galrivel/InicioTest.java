/*
 * Runs the whole program through Inicio.main and drives its windows from timed steps inside the
 * event loop, since main blocks until the program exits. The steps check the main window, open and
 * close the about box and a new BL window, then cancel and confirm exit; afterwards any deferred
 * failure is rethrown and the confirmation texts are counted.
 */
package galrivel;

import static org.junit.Assert.*;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class InicioTest {

	/** El item del menu con ese camino de textos, p.ej. "Archivo", "Nuevo", "BL". */
	static MenuItem menu(Shell s, String... camino) {
		// Walks the menu bar one text per level with & removed; the last match at each level wins
		// and its submenu becomes the next level, so a missing text leaves item null and throws.
		Menu m = s.getMenuBar();
		MenuItem item = null;
		for (int i = 0; i < camino.length; i++) {
			item = null;
			MenuItem[] items = m.getItems();
			for (int j = 0; j < items.length; j++) {
				if (items[j].getText().replace("&", "").equals(camino[i])) item = items[j];
			}
			if (item.getMenu() != null) m = item.getMenu();
		}
		return item;
	}

	static void elegir(MenuItem item) {
		item.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void iniciaConElFormularioMftoYSale() throws Throwable {
		// Created first so Dialogos.despues has a current Display to schedule on.
		new Display();
		Dialogos.despues(1000, new Runnable() {
			public void run() {
				final Shell principal = Dialogos.ventana("SIDEMAR");
				assertTrue(principal.getText().contains("[usuario: agente] - MFTO"));
				assertNotNull(Dialogos.boton(principal, "Guardar Copia"));
				assertNotNull(menu(principal, "Actualizar", "Operadores", "BL"));
				assertNotNull(menu(principal, "Mantener", "Operadores"));

				elegir(menu(principal, "?", "Acerca de SIDEMAR"));
				Shell acerca = Dialogos.ventana("Acerca de SIDEMAR");
				Dialogos.pulsar(Dialogos.boton(acerca, "Aceptar"));
				assertTrue(acerca.isDisposed());

				// Archivo > Nuevo > BL abre otra ventana, que solo ofrece Cerrar
				Dialogos.despues(1000, new Runnable() {
					public void run() {
						Shell bl = Dialogos.ventana("- BL");
						assertNotNull(Dialogos.boton(bl, "Buscar Referencia"));
						assertNotNull(menu(bl, "Archivo", "Cerrar"));
						Dialogos.cerrar(bl);
					}
				});
				elegir(menu(principal, "Archivo", "Nuevo", "BL"));
				assertEquals("¿Está seguro de Cerrar?", Dialogos.ultimo());

				// NO cancels exit, so the main window must survive; YES then ends main.
				Dialogos.responder(SWT.NO);
				elegir(menu(principal, "Archivo", "Salir"));
				assertEquals("¿Está seguro de Salir del Sistema?", Dialogos.ultimo());
				assertFalse(principal.isDisposed());
				Dialogos.responder(SWT.YES);
				elegir(menu(principal, "Archivo", "Salir"));
			}
		});
		Inicio.main(new String[0]);
		if (Dialogos.fallo != null) throw Dialogos.fallo;
		// The close confirmation, the cancelled exit and the confirmed exit.
		assertEquals(3, Dialogos.mensajes.size());
		assertNull(Display.getCurrent());
	}
}
