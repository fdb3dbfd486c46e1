package galrivel;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

/**
 * Para las pruebas: responde los MessageBox nativos (GTK) que abre el programa, en orden, y
 * guarda su texto; y encuentra y pulsa botones de las ventanas SWT.
 */
public class Dialogos {

	interface Gtk extends Library {
		Gtk I = Native.load("gtk-3", Gtk.class);
		Pointer gtk_window_list_toplevels();
		int g_list_length(Pointer l);
		Pointer g_list_nth_data(Pointer l, int n);
		String g_type_name_from_instance(Pointer p);
		boolean gtk_widget_get_visible(Pointer w);
		void g_object_get(Pointer o, String p, PointerByReference v, Pointer fin);
		void gtk_dialog_response(Pointer d, int r);
		boolean gtk_file_chooser_set_filename(Pointer d, String archivo);
	}

	/** Textos de los MessageBox respondidos, en orden. */
	public static final List<String> mensajes = new ArrayList<String>();
	private static final LinkedList<Integer> respuestas = new LinkedList<Integer>();

	/** Las proximas respuestas (SWT.YES, SWT.NO, ...) a los MessageBox que se abran. */
	public static void responder(Integer... r) {
		boolean vigilando = !respuestas.isEmpty();
		respuestas.addAll(Arrays.asList(r));
		if (!vigilando) vigilar();
	}

	public static void limpiar() {
		respuestas.clear();
		mensajes.clear();
	}

	public static String ultimo() {
		return mensajes.isEmpty() ? null : mensajes.get(mensajes.size() - 1);
	}

	/** Elige el archivo en el proximo dialogo de archivos que se abra. */
	public static void elegirArchivo(final String archivo) {
		Display.getCurrent().timerExec(300, new Runnable() {
			public void run() {
				Pointer l = Gtk.I.gtk_window_list_toplevels();
				for (int i = 0; i < Gtk.I.g_list_length(l); i++) {
					Pointer w = Gtk.I.g_list_nth_data(l, i);
					if ("GtkFileChooserDialog".equals(Gtk.I.g_type_name_from_instance(w)) && Gtk.I.gtk_widget_get_visible(w)) {
						Gtk.I.gtk_file_chooser_set_filename(w, archivo);
						// el dialogo acepta recien cuando termina de cargar la carpeta
						Display.getCurrent().timerExec(1000, new Runnable() {
							public void run() {
								Gtk.I.gtk_dialog_response(w, GTK.GTK_RESPONSE_ACCEPT);
							}
						});
						return;
					}
				}
				Display.getCurrent().timerExec(300, this);
			}
		});
	}

	private static void vigilar() {
		Display.getCurrent().timerExec(150, new Runnable() {
			public void run() {
				Pointer l = Gtk.I.gtk_window_list_toplevels();
				for (int i = 0; i < Gtk.I.g_list_length(l) && !respuestas.isEmpty(); i++) {
					Pointer w = Gtk.I.g_list_nth_data(l, i);
					if ("GtkMessageDialog".equals(Gtk.I.g_type_name_from_instance(w)) && Gtk.I.gtk_widget_get_visible(w)) {
						PointerByReference t = new PointerByReference();
						Gtk.I.g_object_get(w, "secondary-text", t, null);
						mensajes.add(t.getValue() == null ? "" : t.getValue().getString(0, "UTF-8"));
						Gtk.I.gtk_dialog_response(w, respuestas.removeFirst());
					}
				}
				if (!respuestas.isEmpty()) Display.getCurrent().timerExec(150, this);
			}
		});
	}

	/** La primera falla de un paso diferido, para lanzarla al terminar la prueba. */
	public static Throwable fallo;

	/**
	 * Corre el paso dentro del ciclo de eventos cuando pasa el tiempo (mientras una ventana del
	 * programa lo bloquea). Si falla, guarda la falla y cierra todas las ventanas.
	 */
	public static void despues(int ms, final Runnable paso) {
		Display.getCurrent().timerExec(ms, new Runnable() {
			public void run() {
				try {
					paso.run();
				} catch (Throwable t) {
					t.printStackTrace();
					if (fallo == null) fallo = t;
					respuestas.clear();
					Shell[] s = Display.getCurrent().getShells();
					for (int i = 0; i < s.length; i++) s[i].dispose();
				}
			}
		});
	}

	/** Cierra la ventana del programa respondiendo Si a su confirmacion. */
	public static void cerrar(Shell s) {
		responder(SWT.YES);
		s.close();
	}

	/** La ventana abierta cuyo titulo contiene el texto, o null. */
	public static Shell ventana(String titulo) {
		Shell[] s = Display.getCurrent().getShells();
		for (int i = s.length - 1; i >= 0; i--) {
			if (!s[i].isDisposed() && s[i].getText().contains(titulo)) return s[i];
		}
		return null;
	}

	/** Los controles de ese tipo dentro del composite, en orden. */
	public static <T> List<T> buscar(Composite c, Class<T> tipo) {
		List<T> l = new ArrayList<T>();
		Control[] h = c.getChildren();
		for (int i = 0; i < h.length; i++) {
			if (tipo.isInstance(h[i])) l.add(tipo.cast(h[i]));
			if (h[i] instanceof Composite) l.addAll(buscar((Composite) h[i], tipo));
		}
		return l;
	}

	/** El Group con ese titulo dentro del composite, o null. */
	public static Group grupo(Composite c, String titulo) {
		for (Group g : buscar(c, Group.class)) {
			if (titulo.equals(g.getText())) return g;
		}
		return null;
	}

	/** El boton con ese texto dentro del composite, o null. */
	public static Button boton(Composite c, String texto) {
		Control[] hijos = c.getChildren();
		for (int i = 0; i < hijos.length; i++) {
			if (hijos[i] instanceof Button && texto.equals(((Button) hijos[i]).getText())) return (Button) hijos[i];
			if (hijos[i] instanceof Composite) {
				Button b = boton((Composite) hijos[i], texto);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** Pulsa el boton como lo haria el usuario (un radio queda como el unico elegido de su grupo). */
	public static void pulsar(Button b) {
		if ((b.getStyle() & SWT.RADIO) != 0) {
			Control[] hermanos = b.getParent().getChildren();
			for (int i = 0; i < hermanos.length; i++) {
				if (hermanos[i] instanceof Button && (hermanos[i].getStyle() & SWT.RADIO) != 0) ((Button) hermanos[i]).setSelection(false);
			}
			b.setSelection(true);
		}
		b.notifyListeners(SWT.Selection, new Event());
	}

	/** Elige el texto en la lista como lo haria el usuario. */
	public static void elegir(Combo c, String texto) {
		c.select(c.indexOf(texto));
		c.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Falla si un control sale del area de su Group o si una lista no cabe en su casilla (con
	 * conf/gtk.css cargado, como lo carga Inicio).
	 */
	public static void enSuLugar(Composite c) {
		for (Group g : buscar(c, Group.class)) {
			Control[] h = g.getChildren();
			for (int i = 0; i < h.length; i++) {
				Rectangle b = h[i].getBounds();
				if (b.width > 0) assertEquals(g.getText() + " " + b, g.getClientArea(), g.getClientArea().union(b));
			}
		}
		for (Combo l : buscar(c, Combo.class)) assertTrue(l.getBounds() + "", l.computeSize(SWT.DEFAULT, SWT.DEFAULT).y <= l.getSize().y);
	}

	/** Procesa los eventos pendientes de la pantalla. */
	public static void esperar() {
		Display d = Display.getCurrent();
		while (d.readAndDispatch()) {
		}
	}
}
