package galrivel.util;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Lo comun de las secciones de los formularios MFTO y BL: el Group con titulo, el aviso de campo
 * faltante y las grillas con Agregar/Eliminar. Cada formulario la extiende con su Documento.
 */
public abstract class Seccion {
	protected Composite parent;
	protected int id;
	protected documentWrapper docW;
	protected Group grupo;
	protected Table tabla;
	protected Font normal;

	protected Seccion(Composite parent, int id, documentWrapper docW, Font fuente, String titulo) {
		this.parent = parent;
		this.id = id;
		this.docW = docW;
		this.normal = new Font(parent.getDisplay(), "Tahoma", 8, SWT.NORMAL);
		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText(titulo);
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	/** Muestra el aviso del campo faltante o invalido; devuelve 0 para que create() lo retorne. */
	protected int aviso(String mensaje) {
		MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
		msnBox.setText("SIDEMAR");
		msnBox.setMessage(mensaje);
		msnBox.open();
		return 0;
	}

	protected Campo campo(Composite padre, String etiqueta, int x, int y, int anchoEtiqueta, int anchoCaja) {
		Campo c = new Campo(padre);
		c.setPropiedades(x, y, anchoEtiqueta, anchoCaja);
		c.setEtiqueta(etiqueta);
		return c;
	}

	protected Lista lista(Composite padre, String[] items, String etiqueta, int x, int y, int anchoEtiqueta, int anchoLista) {
		Lista l = new Lista(padre, items);
		l.setPropiedades(x, y, anchoEtiqueta, anchoLista);
		l.setEtiqueta(etiqueta);
		return l;
	}

	protected Button boton(Composite padre, String texto, int x, int y, int ancho, Listener accion) {
		Button boton = new Button(padre, SWT.NONE);
		boton.setBounds(x, y, ancho, 20);
		boton.setText(texto);
		boton.setFont(normal);
		boton.addListener(SWT.Selection, accion);
		return boton;
	}

	/** Boton de calendario junto al campo de fecha: deja en el la fecha elegida. */
	protected Button calendario(final Campo fecha, int x, int y) {
		Button cal = boton(grupo, "", x, y, 20, new Listener() {
			public void handleEvent(Event event) {
				SWTCalendarDialog dialogo = new SWTCalendarDialog(parent);
				dialogo.open();
				if (dialogo.getCalendar() != null) fecha.setText(dialogo.getCalendar());
			}
		});
		cal.setImage(new Image(parent.getDisplay(), "src/img/calendar3.jpg"));
		return cal;
	}

	/** La grilla de la seccion, bajo los campos de ingreso. */
	protected void creaTabla(String[] columnas, int[] anchos, int y, int ancho, int alto) {
		tabla = creaTabla(grupo, columnas, anchos, 10, y, ancho, alto);
	}

	/** Grilla en padre, una columna por nombre con su ancho. */
	protected Table creaTabla(Composite padre, String[] columnas, int[] anchos, int x, int y, int ancho, int alto) {
		Table t = new Table(padre, SWT.BORDER | SWT.FULL_SELECTION);
		t.setBounds(x, y, ancho, alto);
		t.setHeaderVisible(true);
		t.setLinesVisible(true);
		t.setFont(normal);
		for (int i = 0; i < columnas.length; i++) {
			TableColumn tc = new TableColumn(t, SWT.LEFT);
			tc.setText(columnas[i]);
			tc.setWidth(anchos[i]);
		}
		return t;
	}

	/** Los botones de la grilla: Agregar hace la accion de la seccion, Eliminar quita las filas seleccionadas. */
	protected void creaBotones(int x, int y, Listener agregar) {
		boton(grupo, "Agregar", x, y, 60, agregar);
		boton(grupo, "Eliminar", x + 65, y, 60, new Listener() {
			public void handleEvent(Event event) {
				eliminar(tabla);
			}
		});
	}

	/** Quita las filas seleccionadas de la grilla; sin seleccion lo avisa. */
	protected void eliminar(Table t) {
		if (t.getSelectionIndex() == -1) aviso("Debe seleccionar un Item");
		else t.remove(t.getSelectionIndices());
	}

	protected void cargaTabla(AttrContainer atc, String[] nombres) {
		cargaTabla(tabla, atc, nombres);
	}

	/** Una fila de la grilla por cada item del contenedor, con los valores de esos nombres. */
	protected void cargaTabla(Table t, AttrContainer atc, String[] nombres) {
		if (atc == null) return;
		Enumeration enm = atc.getItems();
		while (enm.hasMoreElements()) {
			Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
			String[] valores = new String[nombres.length];
			for (int i = 0; i < nombres.length; i++) valores[i] = texto(prop.getProperty(nombres[i]));
			new TableItem(t, SWT.NONE).setText(valores);
		}
	}

	/** El valor sin espacios, "" si no existe. */
	protected static String texto(String valor) {
		return valor == null ? "" : valor.trim();
	}

	/** El valor para el documento: null si esta vacio, asi el elemento opcional no se escribe. */
	protected static String valor(String texto) {
		return texto.trim().equals("") ? null : texto.trim();
	}

	/** El codigo de una entrada "CODIGO-Glosa" de las listas. */
	protected static String codigo(String entrada) {
		return entrada.indexOf("-") == -1 ? entrada : entrada.substring(0, entrada.indexOf("-"));
	}

	/**
	 * Selecciona la entrada igual al valor o que empieza con "valor-"; si la lista no la tiene
	 * (listado local sin ese dato) la agrega, para no perder el valor del documento.
	 */
	protected static void seleccionar(Combo lista, String valor) {
		if (valor.equals("")) return;
		for (int i = 0; i < lista.getItemCount(); i++) {
			if (lista.getItem(i).equals(valor) || lista.getItem(i).startsWith(valor + "-")) {
				lista.select(i);
				return;
			}
		}
		lista.add(valor);
		lista.select(lista.getItemCount() - 1);
	}
}
