package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import mfto.schema.Documento;
import mfto.schema.ObjectFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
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
 * Lo comun de las secciones del formulario MFTO: el Group con titulo, el aviso de campo
 * faltante y la grilla con Agregar/Eliminar.
 */
abstract class Seccion {
	protected Composite parent;
	protected Documento documento;
	protected int id;
	protected documentWrapper docW;
	protected Group grupo;
	protected Table tabla;
	protected Font normal;
	protected ObjectFactory objFactory = new ObjectFactory();

	Seccion(Composite parent, Documento documento, int id, documentWrapper docW, Font fuente, String titulo) {
		this.parent = parent;
		this.documento = documento;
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

	/**
	 * Revisa los campos de la seccion: si falta o es invalido uno, lo avisa y devuelve 0 sin tocar
	 * el documento; si no, escribe (o reemplaza) su parte del documento y devuelve 1.
	 */
	public abstract int create() throws JAXBException;

	/** Muestra el aviso del campo faltante o invalido; devuelve 0 para que create() lo retorne. */
	protected int aviso(String mensaje) {
		MessageBox msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
		msnBox.setText("SIDEMAR");
		msnBox.setMessage(mensaje);
		msnBox.open();
		return 0;
	}

	/** Grilla bajo los campos de ingreso, una columna por nombre con su ancho. */
	protected void creaTabla(String[] columnas, int[] anchos, int y, int ancho, int alto) {
		tabla = new Table(grupo, SWT.BORDER | SWT.FULL_SELECTION);
		tabla.setBounds(10, y, ancho, alto);
		tabla.setHeaderVisible(true);
		tabla.setLinesVisible(true);
		tabla.setFont(normal);
		for (int i = 0; i < columnas.length; i++) {
			TableColumn tc = new TableColumn(tabla, SWT.LEFT);
			tc.setText(columnas[i]);
			tc.setWidth(anchos[i]);
		}
	}

	/** Los botones de la grilla: Agregar hace la accion de la seccion, Eliminar quita las filas seleccionadas. */
	protected void creaBotones(int x, int y, Listener agregar) {
		Button boton = new Button(grupo, SWT.NONE);
		boton.setBounds(x, y, 60, 20);
		boton.setText("Agregar");
		boton.setFont(normal);
		boton.addListener(SWT.Selection, agregar);
		boton = new Button(grupo, SWT.NONE);
		boton.setBounds(x + 65, y, 60, 20);
		boton.setText("Eliminar");
		boton.setFont(normal);
		boton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tabla.getSelectionIndex() == -1) aviso("Debe seleccionar un Item");
				else tabla.remove(tabla.getSelectionIndices());
			}
		});
	}

	/** Una fila de la grilla por cada item del contenedor, con los valores de esos nombres. */
	protected void cargaTabla(AttrContainer atc, String[] nombres) {
		if (atc == null) return;
		Enumeration enm = atc.getItems();
		while (enm.hasMoreElements()) {
			Properties prop = ((ContainerItem) enm.nextElement()).getAttributes();
			String[] valores = new String[nombres.length];
			for (int i = 0; i < nombres.length; i++) valores[i] = texto(prop.getProperty(nombres[i]));
			new TableItem(tabla, SWT.NONE).setText(valores);
		}
	}

	/** El valor sin espacios, "" si no existe. */
	static String texto(String valor) {
		return valor == null ? "" : valor.trim();
	}

	/** El valor para el documento: null si esta vacio, asi el elemento opcional no se escribe. */
	static String valor(String texto) {
		return texto.trim().equals("") ? null : texto.trim();
	}

	/** El codigo de una entrada "CODIGO-Glosa" de las listas. */
	static String codigo(String entrada) {
		return entrada.indexOf("-") == -1 ? entrada : entrada.substring(0, entrada.indexOf("-"));
	}

	/**
	 * Selecciona la entrada igual al valor o que empieza con "valor-"; si la lista no la tiene
	 * (listado local sin ese dato) la agrega, para no perder el valor del documento.
	 */
	static void seleccionar(Combo lista, String valor) {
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
