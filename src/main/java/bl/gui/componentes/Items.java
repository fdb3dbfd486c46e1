package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.ObjectFactory;

import galrivel.util.AreaText;
import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.TPBulto;
import galrivel.util.TPSello;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Items del BL (segunda pestaña), con sus contenedores (sellos, clases IMO), clases IMO,
 * vehiculos y equipos, y los totales del BL calculados de los items. Los campos de arriba son el
 * item en edicion: Agregar lo pone en la grilla de items (reemplaza el de igual numero) y
 * seleccionar un item de la grilla lo vuelve a los campos. Los contenedores se editan igual.
 * Tambien reune los ayudantes de pantalla que usan las demas secciones del BL.
 */
public class Items {

	private static final String[] ITEM = {"numero-item", "descripcion", "marcas", "cantidad", "tipo-bulto",
		"peso-bruto", "unidad-peso", "volumen", "unidad-volumen", "carga-peligrosa", "carga-cnt", "observaciones"};
	private static final String[] CNT = {"sigla", "numero", "digito", "tipo-cnt", "cnt-so", "status", "peso",
		"nombre-operador", "valor-id-op"};

	private Composite parent;
	private Documento documento;
	private Image logo;
	private Group grupo;
	private ObjectFactory of = new ObjectFactory();

	private Campo nroItem, cantidad, tpBulto, peso, volumen, marcas;
	private Lista uPeso, uVolumen, peligrosa, cargaCnt;
	private AreaText descripcion, observaciones;
	/** Mismo orden que ITEM */
	private Object[] wItem;
	private Campo[] cnt = new Campo[CNT.length];
	private Tabla items, contenedores, sellos, cntImo, itemImo, vehiculos, equipos;
	private Campo totItems, totBultos, totPeso, totUPeso, totVolumen, totUVolumen;

	public Items(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		this.parent = parent;
		this.documento = documento;
		this.logo = logo;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Items");

		nroItem = campo(grupo, "N° Item:", 10, 20, 50, 40);
		nroItem.setText("1");
		cantidad = campo(grupo, "Cantidad:", 115, 20, 55, 60);
		tpBulto = campo(grupo, "Tipo Bulto:", 245, 20, 60, 50);
		tpBulto.setEditable(false);
		boton(grupo, "...", 358, 17, 20, new Listener() {
			public void handleEvent(Event event) {
				elegir(tpBulto, true);
			}
		});
		peso = campo(grupo, "Peso Bruto:", 395, 20, 65, 75);
		uPeso = lista(grupo, new String[]{"KGM"}, "", 537, 20, 0, 55);
		volumen = campo(grupo, "Volumen:", 610, 20, 50, 70);
		uVolumen = lista(grupo, new String[]{"MTQ"}, "", 735, 20, 0, 55);
		peligrosa = lista(grupo, new String[]{"N", "S"}, "Carga Peligrosa:", 10, 47, 95, 45);
		cargaCnt = lista(grupo, new String[]{"S", "N"}, "Carga en Contenedor:", 165, 47, 115, 45);
		marcas = campo(grupo, "Marcas:", 340, 47, 50, 400);
		descripcion = new AreaText(grupo);
		descripcion.setPropiedades(10, 74, 70, 330, 45);
		descripcion.setEtiqueta("Descripción:");
		observaciones = new AreaText(grupo);
		observaciones.setPropiedades(425, 74, 80, 285, 45);
		observaciones.setEtiqueta("Observaciones:");
		wItem = new Object[]{nroItem, descripcion, marcas, cantidad, tpBulto, peso, uPeso, volumen, uVolumen,
			peligrosa, cargaCnt, observaciones};

		/****************************CONTENEDORES*******************************/
		Group gc = new Group(grupo, SWT.NONE);
		gc.setBounds(10, 125, 790, 250);
		gc.setFont(fuente);
		gc.setText("Contenedores");
		String[] et = {"Sigla:", "Número:", "Dígito:", "Tipo:", "SO:", "Status:", "Peso:", "Operador:", "Id Op.:"};
		int[][] pos = {{10, 20, 35, 45}, {100, 20, 45, 65}, {220, 20, 40, 25}, {295, 20, 30, 50}, {385, 20, 25, 30},
			{450, 20, 40, 40}, {540, 20, 35, 70}, {10, 45, 55, 250}, {325, 45, 40, 100}};
		for (int i = 0; i < CNT.length; i++)
			cnt[i] = campo(gc, et[i], pos[i][0], pos[i][1], pos[i][2], pos[i][3]);
		boton(gc, "Agregar", 560, 42, 80, new Listener() {
			public void handleEvent(Event event) {
				if (cnt[0].getText().trim().equals("") || cnt[1].getText().trim().equals("") || cnt[2].getText().trim().equals(""))
					aviso(Items.this.parent, "Debe ingresar Sigla, Número y Dígito del Contenedor");
				else
					agregaCnt();
			}
		});
		boton(gc, "Eliminar", 650, 42, 80, new Listener() {
			public void handleEvent(Event event) {
				contenedores.eliminar();
			}
		});
		contenedores = new Tabla(gc, 10, 72, 250, 170, new String[]{"Sigla", "Número", "Dígito", "Tipo", "Peso"},
				new String[]{"sigla", "numero", "digito", "tipo-cnt", "peso"});
		contenedores.t.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType c =
					(DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType) event.item.getData();
				for (int i = 0; i < CNT.length; i++)
					cnt[i].setText(get(c, CNT[i]));
				sellos.cargar(c.getSellos() == null ? null : c.getSellos().getSello());
				cntImo.cargar(c.getCntIMO() == null ? null : c.getCntIMO().getCntimo());
			}
		});
		final Campo[] cs = new Campo[3];
		sellos = sub(gc, "Sellos", 268, 68, 300, 175, new String[]{"Número:", "Tipo:", "Emisor:"},
				new String[]{"numero", "codigo", "emisor"}, 2, 45, 70, cs, "Debe ingresar el Número del Sello");
		cs[1].setEditable(false);
		boton(sellos.t.getParent(), "...", 268, 17, 20, new Listener() {
			public void handleEvent(Event event) {
				elegir(cs[1], false);
			}
		});
		cntImo = sub(gc, "IMO Contenedor", 573, 68, 207, 175, new String[]{"Clase:", "Número:"},
				new String[]{"clase-imo", "numero-imo"}, 1, 45, 60, new Campo[2], "Debe ingresar la Clase IMO del Contenedor");

		/****************************IMO, VEHICULOS, EQUIPOS********************/
		itemImo = sub(grupo, "IMO Item", 10, 380, 200, 200, new String[]{"Clase:", "Número:"},
				new String[]{"clase-imo", "numero-imo"}, 1, 45, 60, new Campo[2], "Debe ingresar la Clase IMO del Item");
		vehiculos = sub(grupo, "Vehículos", 215, 380, 370, 200, new String[]{"Marca:", "Modelo:", "Chassis:", "Id Cajón:", "Observ.:"},
				new String[]{"marca", "modelo", "chassis", "id-cajon", "observacion"}, 2, 50, 100, new Campo[5],
				"Debe ingresar la Marca del Vehículo");
		equipos = sub(grupo, "Equipos", 590, 380, 210, 200, new String[]{"Tipo:", "Sigla:", "Identif.:"},
				new String[]{"tipo-equipo", "sigla", "identificacion"}, 1, 50, 90, new Campo[3], "Debe ingresar el Tipo de Equipo");

		/****************************GRILLA DE ITEMS Y TOTALES******************/
		items = new Tabla(grupo, 10, 585, 690, 135, new String[]{"N° Item", "Descripción", "Cantidad", "Tipo Bulto", "Peso Bruto", "Volumen"},
				new String[]{"numero-item", "descripcion", "cantidad", "tipo-bulto", "peso-bruto", "volumen"});
		items.t.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				DocumentoType.ItemsType.ItemType it = (DocumentoType.ItemsType.ItemType) event.item.getData();
				for (int i = 0; i < ITEM.length; i++)
					pon(wItem[i], get(it, ITEM[i]));
				contenedores.cargar(it.getContenedores() == null ? null : it.getContenedores().getContenedor());
				itemImo.cargar(it.getItemsIMO() == null ? null : it.getItemsIMO().getItemimo());
				vehiculos.cargar(it.getVehiculos() == null ? null : it.getVehiculos().getVehiculo());
				equipos.cargar(it.getEquipos() == null ? null : it.getEquipos().getEquipo());
			}
		});
		boton(grupo, "Agregar", 710, 585, 90, new Listener() {
			public void handleEvent(Event event) {
				String msg = null;
				if (!Util.esNumero(nroItem.getText().trim()))
					msg = "Debe ingresar el N° del Item";
				else if (descripcion.getText().trim().equals(""))
					msg = "Debe ingresar la Descripción del Item";
				else if (!Util.esNumero(cantidad.getText().trim()))
					msg = "Debe ingresar la Cantidad de Bultos del Item";
				else if (tpBulto.getText().equals(""))
					msg = "Debe seleccionar el Tipo de Bulto del Item";
				else if (!Util.isNumber(peso.getText().trim()))
					msg = "Debe ingresar el Peso Bruto del Item";
				else if (!volumen.getText().trim().equals("") && !Util.isNumber(volumen.getText().trim()))
					msg = "El Volumen del Item es inválido";
				if (msg != null)
					aviso(Items.this.parent, msg);
				else
					agregaItem();
			}
		});
		boton(grupo, "Eliminar", 710, 610, 90, new Listener() {
			public void handleEvent(Event event) {
				items.eliminar();
				totales();
			}
		});
		totItems = total("Total Items:", 10, 65, 40);
		totBultos = total("Total Bultos:", 130, 70, 60);
		totPeso = total("Total Peso:", 275, 60, 90);
		totUPeso = total("", 428, 0, 40);
		totVolumen = total("Total Volumen:", 490, 80, 90);
		totUVolumen = total("", 663, 0, 40);

		if (docW != null && docW.existContainer("Items")) {
			for (Enumeration e = docW.getContainer("Items").getItems(); e.hasMoreElements();) {
				ContainerItem ci = (ContainerItem) e.nextElement();
				if (ci.existContainer("Contenedores")) {
					for (Enumeration ec = ci.getContainer("Contenedores").getItems(); ec.hasMoreElements();) {
						ContainerItem c = (ContainerItem) ec.nextElement();
						Properties p = c.getAttributes();
						for (int i = 0; i < CNT.length; i++)
							cnt[i].setText(p.getProperty(CNT[i], "").trim());
						sellos.cargar(c.getContainer("Sellos"));
						cntImo.cargar(c.getContainer("CntIMO"));
						agregaCnt();
					}
				}
				Properties p = ci.getAttributes();
				for (int i = 0; i < ITEM.length; i++)
					pon(wItem[i], p.getProperty(ITEM[i], "").trim());
				itemImo.cargar(ci.getContainer("ItemsIMO"));
				vehiculos.cargar(ci.getContainer("Vehiculos"));
				equipos.cargar(ci.getContainer("Equipos"));
				agregaItem();
			}
		}
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	/**
	 * Escribe los items y los totales del BL.
	 */
	public int create() {
		if (items.filas() == 0)
			return aviso(parent, "Debe ingresar al menos un Item");
		totales();
		try {
			DocumentoType.ItemsType its = of.createDocumentoTypeItemsType();
			for (int i = 0; i < items.filas(); i++)
				its.getItem().add(items.t.getItem(i).getData());
			documento.setItems(its);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		documento.setTotalItem(totItems.getText());
		documento.setTotalBultos(totBultos.getText());
		documento.setTotalPeso(totPeso.getText());
		documento.setUnidadPeso(totUPeso.getText());
		documento.setTotalVolumen(totVolumen.getText().equals("") ? null : totVolumen.getText());
		documento.setUnidadVolumen(totUVolumen.getText().equals("") ? null : totUVolumen.getText());
		return 1;
	}

	/** El contenedor de los campos pasa a la grilla de contenedores y los campos se limpian. */
	private void agregaCnt() {
		try {
			DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType c =
				of.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorType();
			for (int i = 0; i < CNT.length; i++) {
				set(c, CNT[i], cnt[i].getText());
				cnt[i].setText("");
			}
			if (sellos.filas() > 0) {
				c.setSellos(of.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeSellosType());
				for (int i = 0; i < sellos.filas(); i++)
					c.getSellos().getSello().add(sellos.llenar(of.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeSellosTypeSelloType(), i));
			}
			if (cntImo.filas() > 0) {
				c.setCntIMO(of.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeCntIMOType());
				for (int i = 0; i < cntImo.filas(); i++)
					c.getCntIMO().getCntimo().add(cntImo.llenar(of.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeCntIMOTypeCntimoType(), i));
			}
			contenedores.fila(c, 1);
			sellos.cargar((List) null);
			cntImo.cargar((List) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** El item de los campos pasa a la grilla de items; los campos quedan para el siguiente. */
	private void agregaItem() {
		try {
			DocumentoType.ItemsType.ItemType it = of.createDocumentoTypeItemsTypeItemType();
			for (int i = 0; i < ITEM.length; i++)
				set(it, ITEM[i], texto(wItem[i]));
			if (it.getVolumen() == null)
				it.setUnidadVolumen(null);
			if (contenedores.filas() > 0) {
				it.setContenedores(of.createDocumentoTypeItemsTypeItemTypeContenedoresType());
				for (int i = 0; i < contenedores.filas(); i++)
					it.getContenedores().getContenedor().add(contenedores.t.getItem(i).getData());
			}
			if (itemImo.filas() > 0) {
				it.setItemsIMO(of.createDocumentoTypeItemsTypeItemTypeItemsIMOType());
				for (int i = 0; i < itemImo.filas(); i++)
					it.getItemsIMO().getItemimo().add(itemImo.llenar(of.createDocumentoTypeItemsTypeItemTypeItemsIMOTypeItemimoType(), i));
			}
			if (vehiculos.filas() > 0) {
				it.setVehiculos(of.createDocumentoTypeItemsTypeItemTypeVehiculosType());
				for (int i = 0; i < vehiculos.filas(); i++)
					it.getVehiculos().getVehiculo().add(vehiculos.llenar(of.createDocumentoTypeItemsTypeItemTypeVehiculosTypeVehiculoType(), i));
			}
			if (equipos.filas() > 0) {
				it.setEquipos(of.createDocumentoTypeItemsTypeItemTypeEquiposType());
				for (int i = 0; i < equipos.filas(); i++)
					it.getEquipos().getEquipo().add(equipos.llenar(of.createDocumentoTypeItemsTypeItemTypeEquiposTypeEquipoType(), i));
			}
			items.fila(it, 0);
			for (int i = 1; i < ITEM.length; i++)
				if (!(wItem[i] instanceof Lista))
					pon(wItem[i], "");
			contenedores.cargar((List) null);
			itemImo.cargar((List) null);
			vehiculos.cargar((List) null);
			equipos.cargar((List) null);
			nroItem.setText(String.valueOf(Util.getMayorValor(items.t.getItems(), 0) + 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		totales();
	}

	/**
	 * Totales del BL desde los items de la grilla: numero de items, suma de bultos, de pesos y de
	 * volumenes (solo si algun item tiene volumen); las unidades son las del primer item.
	 */
	private void totales() {
		BigDecimal bultos = new BigDecimal(0), pesos = new BigDecimal(0), vols = new BigDecimal(0);
		String uP = "", uV = "";
		for (int i = 0; i < items.filas(); i++) {
			DocumentoType.ItemsType.ItemType it = (DocumentoType.ItemsType.ItemType) items.t.getItem(i).getData();
			bultos = bultos.add(new BigDecimal(it.getCantidad()));
			pesos = pesos.add(new BigDecimal(it.getPesoBruto()));
			if (uP.equals(""))
				uP = it.getUnidadPeso();
			if (it.getVolumen() != null) {
				vols = vols.add(new BigDecimal(it.getVolumen()));
				if (uV.equals(""))
					uV = get(it, "unidad-volumen");
			}
		}
		totItems.setText(String.valueOf(items.filas()));
		totBultos.setText(bultos.toPlainString());
		totPeso.setText(pesos.toPlainString());
		totUPeso.setText(uP);
		totVolumen.setText(uV.equals("") ? "" : vols.toPlainString());
		totUVolumen.setText(uV);
	}

	private Campo total(String etiqueta, int x, int l1, int l2) {
		Campo c = new Campo(grupo, SWT.BORDER | SWT.READ_ONLY);
		c.setPropiedades(x, 738, l1, l2);
		c.setEtiqueta(etiqueta);
		return c;
	}

	/** Ventana pequeña para elegir el tipo de bulto o de sello; deja su codigo en el campo. */
	private void elegir(final Campo destino, final boolean bulto) {
		final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(255, 135);
		shell.setText(bulto ? "Tipo de Bulto" : "Tipo de Sello");
		shell.setImage(logo);
		Util.centraVentana(shell);
		final TPBulto tb = bulto ? new TPBulto(shell) : null;
		final TPSello ts = bulto ? null : new TPSello(shell);
		boton(shell, "Aceptar", 85, 70, 80, new Listener() {
			public void handleEvent(Event event) {
				destino.setText(bulto ? tb.getCDBulto() : ts.getCDSello());
				shell.close();
			}
		});
		shell.open();
	}

	/**
	 * Subseccion con campos (en cols columnas), Agregar/Eliminar y su grilla debajo; Agregar exige
	 * el primer campo. Deja los campos creados en campos.
	 */
	private Tabla sub(Composite p, String titulo, int x, int y, int w, int h, String[] etiquetas, String[] claves,
			int cols, int l1, int bw, final Campo[] campos, final String msg) {
		Group g = new Group(p, SWT.NONE);
		g.setBounds(x, y, w, h);
		g.setFont(grupo.getFont());
		g.setText(titulo);
		for (int i = 0; i < campos.length; i++)
			campos[i] = campo(g, etiquetas[i], 10 + (i % cols) * (l1 + bw + 25), 20 + 24 * (i / cols), l1, bw);
		int by = 20 + 24 * ((campos.length + cols - 1) / cols) - 3;
		String[] col = new String[etiquetas.length];
		for (int i = 0; i < col.length; i++)
			col[i] = etiquetas[i].substring(0, etiquetas[i].length() - 1);
		final Tabla t = new Tabla(g, 10, by + 25, w - 20, h - by - 33, col, claves);
		boton(g, "Agregar", 10, by, 70, new Listener() {
			public void handleEvent(Event event) {
				if (campos[0].getText().trim().equals("")) {
					aviso(parent, msg);
					return;
				}
				String[] v = new String[campos.length];
				for (int i = 0; i < v.length; i++) {
					v[i] = campos[i].getText().trim();
					campos[i].setText("");
				}
				t.fila(v, -1);
			}
		});
		boton(g, "Eliminar", 85, by, 70, new Listener() {
			public void handleEvent(Event event) {
				t.eliminar();
			}
		});
		return t;
	}

	/*********************** ayudantes de las secciones del BL ***********************/

	static Campo campo(Composite g, String etiqueta, int x, int y, int l1, int l2) {
		Campo c = new Campo(g);
		c.setPropiedades(x, y, l1, l2);
		c.setEtiqueta(etiqueta);
		return c;
	}

	static Lista lista(Composite g, String[] items, String etiqueta, int x, int y, int l1, int l2) {
		Lista l = new Lista(g, items);
		l.setPropiedades(x, y, l1, l2);
		l.setEtiqueta(etiqueta);
		return l;
	}

	static Button boton(Composite g, String texto, int x, int y, int ancho, Listener l) {
		Button b = new Button(g, SWT.NONE);
		b.setBounds(x, y, ancho, 20);
		b.setText(texto);
		b.setFont(new Font(g.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		b.addListener(SWT.Selection, l);
		return b;
	}

	/** Muestra el aviso del campo faltante o invalido; devuelve 0 para el create() que lo llama. */
	static int aviso(Composite parent, String mensaje) {
		MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
		msn.setText("SIDEMAR");
		msn.setMessage(mensaje);
		msn.open();
		return 0;
	}

	/** Selecciona el valor en la lista; si no esta (p.ej. viene de un documento) lo agrega. */
	static void sel(Lista l, String valor) {
		if (l.getLista().indexOf(valor) < 0)
			l.getLista().add(valor);
		l.setSeleccion(l.getLista().indexOf(valor));
	}

	private static String texto(Object w) {
		if (w instanceof Lista)
			return ((Lista) w).getText();
		if (w instanceof Campo)
			return ((Campo) w).getText().trim();
		return ((AreaText) w).getText().trim();
	}

	private static void pon(Object w, String valor) {
		if (w instanceof Lista) {
			if (!valor.equals(""))
				sel((Lista) w, valor);
		} else if (w instanceof Campo)
			((Campo) w).setText(valor);
		else
			((AreaText) w).setText(valor);
	}

	/** Nombre del metodo JAXB de un elemento: ("set", "numero-imo") da setNumeroImo. */
	private static String metodo(String prefijo, String elemento) {
		StringBuffer sb = new StringBuffer(prefijo);
		StringTokenizer st = new StringTokenizer(elemento, "-");
		while (st.hasMoreTokens()) {
			String t = st.nextToken();
			sb.append(Character.toUpperCase(t.charAt(0))).append(t.substring(1));
		}
		return sb.toString();
	}

	/** Asigna el elemento del objeto JAXB; un valor vacio lo deja sin asignar. */
	static void set(Object o, String elemento, String valor) {
		try {
			if (valor != null && !valor.trim().equals(""))
				o.getClass().getMethod(metodo("set", elemento), String.class).invoke(o, valor.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String get(Object o, String elemento) {
		try {
			Object v = o.getClass().getMethod(metodo("get", elemento)).invoke(o);
			return v == null ? "" : (String) v;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Grilla de una seccion: cada columna es un elemento del documento (claves). Sus filas vienen
	 * de Agregar, del documento abierto (documentWrapper) o de objetos JAXB (que quedan como dato
	 * de la fila), y llenar() las devuelve como objetos JAXB.
	 */
	static class Tabla {
		Table t;
		String[] claves;

		Tabla(Composite g, int x, int y, int w, int h, String[] columnas, String[] claves) {
			this.claves = claves;
			t = new Table(g, SWT.BORDER | SWT.FULL_SELECTION);
			t.setBounds(x, y, w, h);
			t.setHeaderVisible(true);
			t.setLinesVisible(true);
			t.setFont(new Font(g.getDisplay(), "Tahoma", 8, SWT.NORMAL));
			for (int i = 0; i < columnas.length; i++) {
				TableColumn tc = new TableColumn(t, SWT.CENTER);
				tc.setText(columnas[i]);
				tc.setWidth(Math.max(60, (w - 5) / columnas.length));
			}
		}

		/** Agrega la fila, o reemplaza la que tiene el mismo valor en la columna col (-1: ninguna). */
		TableItem fila(String[] valores, int col) {
			TableItem ti = null;
			for (int i = 0; col >= 0 && i < t.getItemCount(); i++)
				if (t.getItem(i).getText(col).equals(valores[col]))
					ti = t.getItem(i);
			if (ti == null)
				ti = new TableItem(t, SWT.NONE);
			ti.setText(valores);
			return ti;
		}

		/** Fila con los valores del objeto JAXB, que queda como su dato. */
		TableItem fila(Object o, int col) {
			String[] v = new String[claves.length];
			for (int i = 0; i < v.length; i++)
				v[i] = get(o, claves[i]);
			TableItem ti = fila(v, col);
			ti.setData(o);
			return ti;
		}

		/** Agrega las filas de un contenedor del documento (nada si es null). */
		void cargar(AttrContainer c) {
			if (c == null)
				return;
			for (Enumeration e = c.getItems(); e.hasMoreElements();) {
				Properties p = ((ContainerItem) e.nextElement()).getAttributes();
				String[] v = new String[claves.length];
				for (int i = 0; i < v.length; i++)
					v[i] = p.getProperty(claves[i], "").trim();
				fila(v, -1);
			}
		}

		/** Reemplaza las filas por las de los objetos (ninguna si es null). */
		void cargar(List objetos) {
			Util.cleanGrilla(t);
			for (int i = 0; objetos != null && i < objetos.size(); i++)
				fila(objetos.get(i), -1);
		}

		/** Copia la fila i en el objeto JAXB y lo devuelve. */
		Object llenar(Object o, int i) {
			for (int j = 0; j < claves.length; j++)
				set(o, claves[j], t.getItem(i).getText(j));
			return o;
		}

		void eliminar() {
			t.remove(t.getSelectionIndices());
		}

		int filas() {
			return t.getItemCount();
		}
	}
}
