/*
 * Keeps the BL items in an SWT grid whose rows carry a Datos snapshot, and turns those snapshots
 * into JAXB ItemType objects on create. Editing flows through the fields: Agregar reads the fields
 * and subgrids into a new Datos, adds or replaces the row, then clears them for the next entry.
 * Selecting a row copies its Datos back into the fields and subgrids. Containers follow the same
 * cycle one level down, and an item's Datos captures the container rows present when it is added.
 * totales runs after every add or delete so the read-only totals match the grid.
 */
package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Enumeration;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.DocumentoType.ItemsType.ItemType;

import galrivel.util.AreaText;
import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.TPBulto;
import galrivel.util.TPSello;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Items del BL (segunda pestaña), con sus contenedores (sellos, clases IMO), clases IMO,
 * vehiculos y equipos, y los totales del BL calculados de los items. Los campos de arriba son el
 * item en edicion: Agregar lo pone en la grilla de items (reemplaza el de igual numero) y
 * seleccionar un item de la grilla lo vuelve a los campos. Los contenedores se editan igual.
 */
public class Items extends Seccion {
	/**
	 * Field order of an item's Datos.campos, shared by ponItem, agregaItem, item and the loader.
	 * Index 2 is marcas, 3 cantidad, 5 peso bruto and 7 volumen, and totales and create depend on
	 * those positions.
	 */
	private static final String[] ITEM = { "numero-item", "descripcion", "marcas", "cantidad", "tipo-bulto",
			"peso-bruto", "unidad-peso", "volumen", "unidad-volumen", "carga-peligrosa", "carga-cnt", "observaciones" };
	/**
	 * Field order of a container's Datos.campos and of the cnt fields. The loader reads these
	 * child names in this order, and filaCnt shows indexes 0, 1, 2, 3 and 6.
	 */
	private static final String[] CNT = { "sigla", "numero", "digito", "tipo-cnt", "cnt-so", "status", "peso",
			"nombre-operador", "valor-id-op" };
	/**
	 * Child names of an IMO row, used for both the item and the container IMO grids.
	 */
	private static final String[] IMO = { "clase-imo", "numero-imo" };
	private Image logo;
	private Campo nroItem, cantidad, tpBulto, peso, volumen, marcas;
	private Lista uPeso, uVolumen, peligrosa, cargaCnt;
	private AreaText descripcion, observaciones;
	/**
	 * Container edit fields, one per CNT entry, in the same order.
	 */
	private Campo[] cnt = new Campo[CNT.length];
	/**
	 * Rows of items and contenedores carry Datos; the other five grids hold plain text rows only.
	 */
	private Table items, contenedores, sellos, cntImo, itemImo, vehiculos, equipos;
	/**
	 * Read-only fields recomputed by totales and copied into the Documento by create.
	 */
	private Campo totItems, totBultos, totPeso, totUPeso, totVolumen, totUVolumen;

	/**
	 * Un item o contenedor agregado, dato de su fila: sus campos (en el orden de ITEM o CNT), las
	 * filas de sus grillas (sellos e IMO; IMO, vehiculos y equipos) y, del item, sus contenedores.
	 */
	private static class Datos {
		/**
		 * Values in ITEM or CNT order.
		 */
		String[] campos;
		/**
		 * One array of rows per subgrid: itemImo, vehiculos and equipos for an item; sellos and
		 * cntImo for a container.
		 */
		String[][][] grillas;
		/**
		 * Container snapshots of an item; null for a container.
		 */
		Datos[] contenedores;

		Datos(String[] campos, String[][][] grillas, Datos[] contenedores) {
			this.campos = campos;
			this.grillas = grillas;
			this.contenedores = contenedores;
		}
	}

	public Items(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Items");
		this.logo = logo;
		nroItem = campo(grupo, "N° Item:", 10, 20, 50, 40);
		// The first item starts at number 1, and agregaItem sets the numbers after it.
		nroItem.setText("1");
		cantidad = campo(grupo, "Cantidad:", 115, 20, 55, 60);
		tpBulto = campo(grupo, "Tipo Bulto:", 245, 20, 60, 50);
		// Tipo Bulto can only be set through the chooser opened by the button next to it.
		tpBulto.setEditable(false);
		boton(grupo, "...", 358, 17, 20, new Listener() {
			public void handleEvent(Event event) {
				elegir(tpBulto, true);
			}
		});
		peso = campo(grupo, "Peso Bruto:", 395, 20, 65, 75);
		uPeso = lista(grupo, new String[] { "KGM" }, "", 537, 20, 0, 55);
		volumen = campo(grupo, "Volumen:", 610, 20, 50, 70);
		uVolumen = lista(grupo, new String[] { "MTQ" }, "", 735, 20, 0, 55);
		peligrosa = lista(grupo, new String[] { "N", "S" }, "Carga Peligrosa:", 10, 47, 95, 45);
		cargaCnt = lista(grupo, new String[] { "S", "N" }, "Carga en Contenedor:", 165, 47, 115, 45);
		marcas = campo(grupo, "Marcas:", 340, 47, 50, 400);
		descripcion = new AreaText(grupo);
		descripcion.setPropiedades(10, 74, 70, 330, 45);
		descripcion.setEtiqueta("Descripción:");
		observaciones = new AreaText(grupo);
		observaciones.setPropiedades(425, 74, 80, 285, 45);
		observaciones.setEtiqueta("Observaciones:");

		/****************************CONTENEDORES*******************************/
		Group gc = new Group(grupo, SWT.NONE);
		gc.setBounds(10, 125, 790, 250);
		gc.setFont(fuente);
		gc.setText("Contenedores");
		String[] et = { "Sigla:", "Número:", "Dígito:", "Tipo:", "SO:", "Status:", "Peso:", "Operador:", "Id Op.:" };
		// Each row holds the x, y, l1 and l2 arguments passed to campo for the CNT field at the
		// same index.
		int[][] pos = { { 10, 20, 35, 45 }, { 100, 20, 45, 65 }, { 220, 20, 40, 25 }, { 295, 20, 30, 50 }, { 385, 20, 25, 30 },
				{ 450, 20, 40, 40 }, { 540, 20, 35, 70 }, { 10, 45, 55, 250 }, { 325, 45, 40, 100 } };
		for (int i = 0; i < CNT.length; i++) cnt[i] = campo(gc, et[i], pos[i][0], pos[i][1], pos[i][2], pos[i][3]);
		boton(gc, "Agregar", 560, 42, 80, new Listener() {
			public void handleEvent(Event event) {
				// Sigla, Número and Dígito (CNT indexes 0 to 2) are required; the other container
				// fields may stay empty.
				if (cnt[0].getText().trim().equals("") || cnt[1].getText().trim().equals("") || cnt[2].getText().trim().equals(""))
					aviso("Debe ingresar Sigla, Número y Dígito del Contenedor");
				else agregaCnt();
			}
		});
		boton(gc, "Eliminar", 650, 42, 80, new Listener() {
			public void handleEvent(Event event) {
				eliminar(contenedores);
			}
		});
		contenedores = creaTabla(gc, new String[] { "Sigla", "Número", "Dígito", "Tipo", "Peso" }, new int[] { 45, 60, 40, 50, 50 },
				10, 72, 250, 164);
		contenedores.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// The row's Datos restores the fields and both subgrids. Editing them and pressing
				// Agregar with the same Número then replaces that row.
				Datos d = (Datos) event.item.getData();
				for (int i = 0; i < CNT.length; i++) cnt[i].setText(d.campos[i]);
				filas(sellos, d.grillas[0]);
				filas(cntImo, d.grillas[1]);
			}
		});
		// sub fills this with the Número, Tipo and Emisor fields. cs[1] is needed here, outside
		// sub, to attach the chooser to it.
		final Campo[] cs = new Campo[3];
		sellos = sub(gc, "Sellos", 268, 68, 300, 168, new String[] { "Número:", "Tipo:", "Emisor:" }, 2, 45, 70, cs,
				"Debe ingresar el Número del Sello");
		cs[1].setEditable(false);
		// With cols 2, l1 45 and l2 70, sub starts the second field at x 150, and 150 plus 45 plus
		// 70 is 265. So x 268 puts the button just after the Tipo field.
		boton(sellos.getParent(), "...", 268, 17, 20, new Listener() {
			public void handleEvent(Event event) {
				elegir(cs[1], false);
			}
		});
		cntImo = sub(gc, "IMO Contenedor", 573, 68, 207, 168, new String[] { "Clase:", "Número:" }, 1, 45, 60, new Campo[2],
				"Debe ingresar la Clase IMO del Contenedor");

		/****************************IMO, VEHICULOS, EQUIPOS********************/
		itemImo = sub(grupo, "IMO Item", 10, 380, 200, 200, new String[] { "Clase:", "Número:" }, 1, 45, 60, new Campo[2],
				"Debe ingresar la Clase IMO del Item");
		vehiculos = sub(grupo, "Vehículos", 215, 380, 370, 200, new String[] { "Marca:", "Modelo:", "Chassis:", "Id Cajón:", "Observ.:" },
				2, 50, 100, new Campo[5], "Debe ingresar la Marca del Vehículo");
		equipos = sub(grupo, "Equipos", 590, 380, 210, 200, new String[] { "Tipo:", "Sigla:", "Identif.:" }, 1, 50, 90, new Campo[3],
				"Debe ingresar el Tipo de Equipo");

		/****************************GRILLA DE ITEMS Y TOTALES******************/
		items = creaTabla(grupo, new String[] { "N° Item", "Descripción", "Cantidad", "Tipo Bulto", "Peso Bruto", "Volumen" },
				new int[] { 60, 250, 70, 90, 105, 100 }, 10, 585, 690, 135);
		items.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Rebuilding contenedores through filaCnt keeps each container's Datos on its row,
				// so containers can still be selected and edited. The item's own Datos only
				// changes when Agregar is pressed again.
				Datos d = (Datos) event.item.getData();
				ponItem(d.campos);
				Util.cleanGrilla(contenedores);
				for (int i = 0; i < d.contenedores.length; i++) filaCnt(d.contenedores[i]);
				filas(itemImo, d.grillas[0]);
				filas(vehiculos, d.grillas[1]);
				filas(equipos, d.grillas[2]);
			}
		});
		boton(grupo, "Agregar", 710, 585, 90, new Listener() {
			public void handleEvent(Event event) {
				// Checks run in this order and only the first failing one is reported. Volume is
				// optional but must be numeric when given.
				if (!Util.esNumero(nroItem.getText().trim())) aviso("Debe ingresar el N° del Item");
				else if (descripcion.getText().trim().equals("")) aviso("Debe ingresar la Descripción del Item");
				else if (marcas.getText().trim().equals("")) aviso("Debe ingresar las Marcas del Item");
				else if (!Util.esNumero(cantidad.getText().trim())) aviso("Debe ingresar la Cantidad de Bultos del Item");
				else if (tpBulto.getText().equals("")) aviso("Debe seleccionar el Tipo de Bulto del Item");
				else if (!Util.isNumber(peso.getText().trim())) aviso("Debe ingresar el Peso Bruto del Item");
				else if (!volumen.getText().trim().equals("") && !Util.isNumber(volumen.getText().trim()))
					aviso("El Volumen del Item es inválido");
				else agregaItem();
			}
		});
		boton(grupo, "Eliminar", 710, 610, 90, new Listener() {
			public void handleEvent(Event event) {
				// Totals are recomputed from the rows left after the removal.
				eliminar(items);
				totales();
			}
		});
		totItems = total("Total Items:", 10, 65, 40);
		totBultos = total("Total Bultos:", 130, 70, 60);
		totPeso = total("Total Peso:", 275, 60, 90);
		totUPeso = total("", 428, 0, 40);
		totVolumen = total("Total Volumen:", 490, 80, 90);
		totUVolumen = total("", 663, 0, 40);

		// Loading replays the editing cycle. For each stored item, its containers go into the
		// fields and subgrids and are added with agregaCnt. Then the item fields and subgrids are
		// set, and agregaItem captures the container rows just built. The order matters because
		// agregaItem reads the containers from the grid and clears it afterwards. Stored values
		// skip the checks made by the Agregar buttons.
		if (docW != null && docW.existContainer("Items")) {
			Enumeration enm = docW.getContainer("Items").getItems();
			while (enm.hasMoreElements()) {
				ContainerItem ci = (ContainerItem) enm.nextElement();
				if (ci.existContainer("Contenedores")) {
					Enumeration ec = ci.getContainer("Contenedores").getItems();
					while (ec.hasMoreElements()) {
						ContainerItem c = (ContainerItem) ec.nextElement();
						for (int i = 0; i < CNT.length; i++) cnt[i].setText(texto(c.getAttributes().getProperty(CNT[i])));
						// Sello rows come from the numero, codigo and emisor children, matching
						// the Número, Tipo and Emisor columns.
						cargaTabla(sellos, c.getContainer("Sellos"), new String[] { "numero", "codigo", "emisor" });
						cargaTabla(cntImo, c.getContainer("CntIMO"), IMO);
						agregaCnt();
					}
				}
				String[] v = new String[ITEM.length];
				for (int i = 0; i < ITEM.length; i++) v[i] = texto(ci.getAttributes().getProperty(ITEM[i]));
				ponItem(v);
				cargaTabla(itemImo, ci.getContainer("ItemsIMO"), IMO);
				cargaTabla(vehiculos, ci.getContainer("Vehiculos"), new String[] { "marca", "modelo", "chassis", "id-cajon", "observacion" });
				cargaTabla(equipos, ci.getContainer("Equipos"), new String[] { "tipo-equipo", "sigla", "identificacion" });
				agregaItem();
			}
		}
	}

	/**
	 * Escribe los items y los totales del BL. Las marcas son obligatorias: un item de un documento
	 * guardado antes sin ellas se rechaza hasta que se le ingresen.
	 */
	public int create() throws JAXBException {
		// An empty grid is rejected before anything is written to the Documento.
		if (items.getItemCount() == 0) return aviso("Debe ingresar al menos un Item");
		DocumentoType.ItemsType itsTp = objFactory.createDocumentoTypeItemsType();
		for (int i = 0; i < items.getItemCount(); i++) {
			Datos d = (Datos) items.getItem(i).getData();
			// campos[2] is marcas, and the message names the item by its number in campos[0].
			if (d.campos[2].equals("")) return aviso("Debe ingresar las Marcas del Item " + d.campos[0]);
			itsTp.getItem().add(item(d));
		}
		documento.setItems(itsTp);
		// Totals are recomputed from the rows just written before being copied into the Documento.
		totales();
		documento.setTotalItem(totItems.getText());
		documento.setTotalBultos(totBultos.getText());
		documento.setTotalPeso(totPeso.getText());
		documento.setUnidadPeso(totUPeso.getText());
		documento.setTotalVolumen(valor(totVolumen.getText()));
		documento.setUnidadVolumen(valor(totUVolumen.getText()));
		return 1;
	}

	private ItemType item(Datos d) throws JAXBException {
		String[] v = d.campos;
		ItemType it = objFactory.createDocumentoTypeItemsTypeItemType();
		it.setNumeroItem(valor(v[0]));
		it.setDescripcion(valor(v[1]));
		it.setMarcas(valor(v[2]));
		it.setCantidad(valor(v[3]));
		it.setTipoBulto(valor(v[4]));
		it.setPesoBruto(valor(v[5]));
		it.setUnidadPeso(valor(v[6]));
		it.setVolumen(valor(v[7]));
		it.setUnidadVolumen(valor(v[8]));
		it.setCargaPeligrosa(valor(v[9]));
		it.setCargaCnt(valor(v[10]));
		it.setObservaciones(valor(v[11]));
		// Wrapper elements are created only when there are rows. An item without containers, IMO
		// classes, vehicles or equipment writes none of those elements.
		if (d.contenedores.length > 0) it.setContenedores(objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresType());
		for (int i = 0; i < d.contenedores.length; i++) it.getContenedores().getContenedor().add(contenedor(d.contenedores[i]));
		// grillas 0, 1 and 2 are itemImo, vehiculos and equipos, in the order agregaItem stored
		// them.
		String[][] f = d.grillas[0];
		if (f.length > 0) it.setItemsIMO(objFactory.createDocumentoTypeItemsTypeItemTypeItemsIMOType());
		for (int i = 0; i < f.length; i++) {
			ItemType.ItemsIMOType.ItemimoType imo = objFactory.createDocumentoTypeItemsTypeItemTypeItemsIMOTypeItemimoType();
			imo.setClaseImo(valor(f[i][0]));
			imo.setNumeroImo(valor(f[i][1]));
			it.getItemsIMO().getItemimo().add(imo);
		}
		f = d.grillas[1];
		if (f.length > 0) it.setVehiculos(objFactory.createDocumentoTypeItemsTypeItemTypeVehiculosType());
		for (int i = 0; i < f.length; i++) {
			ItemType.VehiculosType.VehiculoType ve = objFactory.createDocumentoTypeItemsTypeItemTypeVehiculosTypeVehiculoType();
			ve.setMarca(valor(f[i][0]));
			ve.setModelo(valor(f[i][1]));
			ve.setChassis(valor(f[i][2]));
			ve.setIdCajon(valor(f[i][3]));
			ve.setObservacion(valor(f[i][4]));
			it.getVehiculos().getVehiculo().add(ve);
		}
		f = d.grillas[2];
		if (f.length > 0) it.setEquipos(objFactory.createDocumentoTypeItemsTypeItemTypeEquiposType());
		for (int i = 0; i < f.length; i++) {
			ItemType.EquiposType.EquipoType eq = objFactory.createDocumentoTypeItemsTypeItemTypeEquiposTypeEquipoType();
			eq.setTipoEquipo(valor(f[i][0]));
			eq.setSigla(valor(f[i][1]));
			eq.setIdentificacion(valor(f[i][2]));
			it.getEquipos().getEquipo().add(eq);
		}
		return it;
	}

	private ItemType.ContenedoresType.ContenedorType contenedor(Datos d) throws JAXBException {
		String[] v = d.campos;
		ItemType.ContenedoresType.ContenedorType c = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorType();
		c.setSigla(valor(v[0]));
		c.setNumero(valor(v[1]));
		c.setDigito(valor(v[2]));
		c.setTipoCnt(valor(v[3]));
		c.setCntSo(valor(v[4]));
		c.setStatus(valor(v[5]));
		c.setPeso(valor(v[6]));
		c.setNombreOperador(valor(v[7]));
		c.setValorIdOp(valor(v[8]));
		// For a container, grillas[0] is sellos and grillas[1] is cntImo. As for items, each
		// wrapper exists only when it has rows.
		String[][] f = d.grillas[0];
		if (f.length > 0) c.setSellos(objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeSellosType());
		for (int i = 0; i < f.length; i++) {
			ItemType.ContenedoresType.ContenedorType.SellosType.SelloType s = objFactory
					.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeSellosTypeSelloType();
			s.setNumero(valor(f[i][0]));
			s.setCodigo(valor(f[i][1]));
			s.setEmisor(valor(f[i][2]));
			c.getSellos().getSello().add(s);
		}
		f = d.grillas[1];
		if (f.length > 0) c.setCntIMO(objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeCntIMOType());
		for (int i = 0; i < f.length; i++) {
			ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType imo = objFactory
					.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeCntIMOTypeCntimoType();
			imo.setClaseImo(valor(f[i][0]));
			imo.setNumeroImo(valor(f[i][1]));
			c.getCntIMO().getCntimo().add(imo);
		}
		return c;
	}

	/** El contenedor de los campos pasa a la grilla de contenedores y los campos se limpian. */
	private void agregaCnt() {
		String[] v = new String[CNT.length];
		for (int i = 0; i < CNT.length; i++) {
			v[i] = cnt[i].getText().trim();
			cnt[i].setText("");
		}
		// The subgrids are read before they are cleared. Reversing those steps would store empty
		// sello and IMO rows.
		filaCnt(new Datos(v, new String[][][] { filas(sellos), filas(cntImo) }, null));
		Util.cleanGrilla(sellos);
		Util.cleanGrilla(cntImo);
	}

	/** Fila del contenedor, o reemplaza la del mismo numero. */
	private void filaCnt(Datos d) {
		String[] v = d.campos;
		// The grid shows sigla, numero, digito, tipo-cnt and peso (CNT indexes 0, 1, 2, 3 and 6),
		// keyed on column 1, the Número.
		fila(contenedores, new String[] { v[0], v[1], v[2], v[3], v[6] }, 1).setData(d);
	}

	/** El item de los campos pasa a la grilla de items; los campos quedan para el siguiente. */
	private void agregaItem() {
		String[] v = { nroItem.getText().trim(), descripcion.getText().trim(), marcas.getText().trim(), cantidad.getText().trim(),
				tpBulto.getText().trim(), peso.getText().trim(), uPeso.getText(), volumen.getText().trim(), uVolumen.getText(),
				peligrosa.getText(), cargaCnt.getText(), observaciones.getText().trim() };
		// Sin volumen no va su unidad
		if (v[7].equals("")) v[8] = "";
		// The containers are taken from the grid before it is cleared below. The item keeps the
		// same Datos objects the container rows held.
		Datos[] cs = new Datos[contenedores.getItemCount()];
		for (int i = 0; i < cs.length; i++) cs[i] = (Datos) contenedores.getItem(i).getData();
		// Key column 0 is the item number, so adding a number already in the grid replaces that
		// row.
		fila(items, new String[] { v[0], v[1], v[3], v[4], v[5], v[7] }, 0)
				.setData(new Datos(v, new String[][][] { filas(itemImo), filas(vehiculos), filas(equipos) }, cs));
		// Las listas quedan como estan
		String[] vacio = new String[ITEM.length];
		Arrays.fill(vacio, "");
		// Only the number is prefilled, with getMayorValor over column 0 plus one. The empty
		// strings leave the lists unchanged through ponItem.
		vacio[0] = String.valueOf(Util.getMayorValor(items.getItems(), 0) + 1);
		ponItem(vacio);
		Util.cleanGrilla(contenedores);
		Util.cleanGrilla(itemImo);
		Util.cleanGrilla(vehiculos);
		Util.cleanGrilla(equipos);
		totales();
	}

	/** Pone los valores (en el orden de ITEM) en los campos del item; una lista sin valor no cambia. */
	private void ponItem(String[] v) {
		nroItem.setText(v[0]);
		descripcion.setText(v[1]);
		marcas.setText(v[2]);
		cantidad.setText(v[3]);
		tpBulto.setText(v[4]);
		peso.setText(v[5]);
		seleccionar(uPeso.getLista(), v[6]);
		volumen.setText(v[7]);
		seleccionar(uVolumen.getLista(), v[8]);
		seleccionar(peligrosa.getLista(), v[9]);
		seleccionar(cargaCnt.getLista(), v[10]);
		observaciones.setText(v[11]);
	}

	/**
	 * Totales del BL desde los items de la grilla: numero de items, suma de bultos, de pesos y de
	 * volumenes (solo si algun item tiene volumen); las unidades son las del primer item.
	 */
	private void totales() {
		// BigDecimal keeps decimal sums exact; for example, weights 10.5 and 2 give 12.5.
		BigDecimal bultos = new BigDecimal(0), pesos = new BigDecimal(0), vols = new BigDecimal(0);
		String uP = "", uV = "";
		for (int i = 0; i < items.getItemCount(); i++) {
			String[] v = ((Datos) items.getItem(i).getData()).campos;
			bultos = bultos.add(new BigDecimal(v[3]));
			pesos = pesos.add(new BigDecimal(v[5]));
			// Each unit comes from the first item with a non-empty one. The volume unit is taken
			// only from items that have a volume.
			if (uP.equals("")) uP = v[6];
			if (!v[7].equals("")) {
				vols = vols.add(new BigDecimal(v[7]));
				if (uV.equals("")) uV = v[8];
			}
		}
		totItems.setText(String.valueOf(items.getItemCount()));
		totBultos.setText(bultos.toPlainString());
		totPeso.setText(pesos.toPlainString());
		totUPeso.setText(uP);
		// When no item has a volume, uV stays empty and the volume total is left blank rather than
		// 0. Example: volumes blank and 3 with MTQ give a total of 3 MTQ.
		totVolumen.setText(uV.equals("") ? "" : vols.toPlainString());
		totUVolumen.setText(uV);
	}

	private Campo total(String etiqueta, int x, int l1, int l2) {
		Campo c = new Campo(grupo, SWT.BORDER | SWT.READ_ONLY);
		// All totals share the row at y 738, below the items grid.
		c.setPropiedades(x, 738, l1, l2);
		c.setEtiqueta(etiqueta);
		return c;
	}

	/** Los textos de las filas de la grilla. */
	private static String[][] filas(Table t) {
		// Copies every cell's text row by row, so the snapshot stays valid after the Table is
		// cleared.
		String[][] f = new String[t.getItemCount()][t.getColumnCount()];
		for (int i = 0; i < f.length; i++)
			for (int j = 0; j < f[i].length; j++) f[i][j] = t.getItem(i).getText(j);
		return f;
	}

	/** Reemplaza las filas de la grilla por esas. */
	private static void filas(Table t, String[][] f) {
		// Old rows are removed first, so the grid ends up with exactly the given rows.
		Util.cleanGrilla(t);
		for (int i = 0; i < f.length; i++) new TableItem(t, SWT.NONE).setText(f[i]);
	}

	/** Ventana pequeña para elegir el tipo de bulto o de sello; deja su codigo en el campo. */
	private void elegir(final Campo destino, final boolean bulto) {
		final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(255, 135);
		shell.setText(bulto ? "Tipo de Bulto" : "Tipo de Sello");
		shell.setImage(logo);
		Util.centraVentana(shell);
		// Only one chooser is built, depending on bulto; the other stays null and is never read.
		final TPBulto tb = bulto ? new TPBulto(shell) : null;
		final TPSello ts = bulto ? null : new TPSello(shell);
		boton(shell, "Aceptar", 85, 70, 80, new Listener() {
			public void handleEvent(Event event) {
				// The chosen code replaces the field text. Closing the window without Aceptar
				// leaves the field unchanged.
				destino.setText(bulto ? tb.getCDBulto() : ts.getCDSello());
				shell.close();
			}
		});
		shell.open();
	}

	/**
	 * Subgrilla en su Group: campos (en cols columnas), Agregar/Eliminar y su grilla debajo;
	 * Agregar exige el primer campo. Deja los campos creados en campos.
	 */
	private Table sub(Composite p, String titulo, int x, int y, int w, int h, String[] etiquetas, int cols, int l1, int l2,
			final Campo[] campos, final String msg) {
		Group g = new Group(p, SWT.NONE);
		g.setBounds(x, y, w, h);
		g.setFont(grupo.getFont());
		g.setText(titulo);
		String[] columnas = new String[campos.length];
		int[] anchos = new int[campos.length];
		for (int i = 0; i < campos.length; i++) {
			// Fields fill cols columns left to right, with 24 pixels between rows. Sellos, with
			// cols 2, gets Número and Tipo on the first row and Emisor on the second.
			campos[i] = campo(g, etiquetas[i], 10 + (i % cols) * (l1 + l2 + 25), 20 + 24 * (i / cols), l1, l2);
			// Column titles are the labels without their last character, so Número: becomes
			// Número.
			columnas[i] = etiquetas[i].substring(0, etiquetas[i].length() - 1);
			// Columns split the group width minus 25, with at least 60 pixels each; Sellos (w 300,
			// 3 fields) gets 91.
			anchos[i] = Math.max(60, (w - 25) / campos.length);
		}
		// by is the top of the button row, just under the last field row. For Sellos, ceil(3/2) is
		// 2 rows, giving 20 + 48 - 3 = 65. The grid starts 25 pixels lower, with height 168 - 65 -
		// 39 = 64.
		int by = 20 + 24 * ((campos.length + cols - 1) / cols) - 3;
		final Table t = creaTabla(g, columnas, anchos, 10, by + 25, w - 20, h - by - 39);
		boton(g, "Agregar", 10, by, 70, new Listener() {
			public void handleEvent(Event event) {
				// Only the first field is required; the rest may be empty.
				if (campos[0].getText().trim().equals("")) {
					aviso(msg);
					return;
				}
				String[] v = new String[campos.length];
				for (int i = 0; i < v.length; i++) {
					v[i] = campos[i].getText().trim();
					campos[i].setText("");
				}
				// Rows are appended without a key, so duplicate rows are kept.
				new TableItem(t, SWT.NONE).setText(v);
			}
		});
		boton(g, "Eliminar", 85, by, 70, new Listener() {
			public void handleEvent(Event event) {
				eliminar(t);
			}
		});
		return t;
	}
}
