package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Properties;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.ObjectFactory;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Datos generales del BL (numero, tipo de accion, servicio, condicion de transporte) y la nave
 * con el sentido de la operacion. El tipo de accion es M en una modificacion (id 4), A en una
 * aclaracion (id 5) y si no el del documento abierto, o I.
 */
public class OpTransporte {

	private Composite parent;
	private Documento documento;
	private Group grupo;
	private Campo nroRef, tpAccion, fcRecepcion, service, nave;
	private Lista sentido, tpServicio, condTransp;

	public OpTransporte(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		this.parent = parent;
		this.documento = documento;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Datos Generales");

		nroRef = Items.campo(grupo, "N° Referencia:", 10, 20, 85, 150);
		tpAccion = new Campo(grupo, SWT.BORDER | SWT.READ_ONLY);
		tpAccion.setPropiedades(260, 20, 70, 30);
		tpAccion.setEtiqueta("Tipo Acción:");
		fcRecepcion = new Campo(grupo, SWT.BORDER | SWT.READ_ONLY);
		fcRecepcion.setPropiedades(375, 20, 95, 110);
		fcRecepcion.setEtiqueta("Fecha Recepción:");
		service = Items.campo(grupo, "Service:", 595, 20, 50, 150);
		nave = Items.campo(grupo, "Nave:", 10, 47, 85, 250);
		sentido = lista(360, 47, "Sentido Op.:", 70, 45, "sentido-operacion-glosa.properties");
		tpServicio = lista(10, 74, "Tipo Servicio:", 85, 80, "tipo-servicio-glosa.properties");
		condTransp = lista(420, 74, "Cond. Transporte:", 95, 50, "cond-tran-glosa.properties");

		String accion = "I";
		if (docW != null) {
			nroRef.setText(valor(docW.getAttribute("numero-referencia")));
			service.setText(valor(docW.getAttribute("service")));
			if (!valor(docW.getAttribute("tipo-servicio")).equals(""))
				Items.sel(tpServicio, valor(docW.getAttribute("tipo-servicio")));
			if (!valor(docW.getAttribute("cond-transporte")).equals(""))
				Items.sel(condTransp, valor(docW.getAttribute("cond-transporte")));
			if (!valor(docW.getAttribute("tipo-accion")).equals(""))
				accion = valor(docW.getAttribute("tipo-accion"));
			// La fecha que Principal dejo en el documento (ids 4 y 5) no se reemplaza
			if (documento.getFechaRecepcionBl() == null && !valor(docW.getAttribute("fecha-recepcion-bl")).equals(""))
				documento.setFechaRecepcionBl(valor(docW.getAttribute("fecha-recepcion-bl")));
			if (docW.existContainer("OpTransporte")) {
				Properties prop = ((ContainerItem) docW.getContainer("OpTransporte").getItems().nextElement()).getAttributes();
				nave.setText(prop.getProperty("nombre-nave", "").trim());
				if (!prop.getProperty("sentido-operacion", "").trim().equals(""))
					Items.sel(sentido, prop.getProperty("sentido-operacion").trim());
			}
		}
		if (id == 4)
			accion = "M";
		else if (id == 5)
			accion = "A";
		tpAccion.setText(accion);
		// Una modificacion o aclaracion es del mismo BL
		nroRef.setEditable(id != 4 && id != 5);
		if (documento.getFechaRecepcionBl() != null)
			fcRecepcion.setText(documento.getFechaRecepcionBl());
	}

	public void setProperties(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	public int create() {
		if (nroRef.getText().trim().equals(""))
			return Items.aviso(parent, "Debe ingresar el Número de Referencia del BL");
		if (nave.getText().trim().equals(""))
			return Items.aviso(parent, "Debe ingresar el Nombre de la Nave");
		if (sentido.getText().equals(""))
			return Items.aviso(parent, "Debe seleccionar el Sentido de la Operación");
		if (tpServicio.getText().equals(""))
			return Items.aviso(parent, "Debe seleccionar el Tipo de Servicio");
		if (condTransp.getText().equals(""))
			return Items.aviso(parent, "Debe seleccionar la Condición de Transporte");

		ObjectFactory of = new ObjectFactory();
		try {
			documento.setNumeroReferencia(nroRef.getText().trim());
			documento.setTipoAccion(tpAccion.getText());
			documento.setService(service.getText().trim().equals("") ? null : service.getText().trim());
			documento.setTipoServicio(tpServicio.getText());
			documento.setCondTransporte(condTransp.getText());
			DocumentoType.OpTransporteType.OptransporteType o = of.createDocumentoTypeOpTransporteTypeOptransporteType();
			o.setNombreNave(nave.getText().trim());
			o.setSentidoOperacion(sentido.getText());
			DocumentoType.OpTransporteType ot = of.createDocumentoTypeOpTransporteType();
			ot.setOptransporte(o);
			documento.setOpTransporte(ot);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/** Nombre de la nave (Buscar Referencia lo trae del MFTO). */
	public void setNave(String nombre) {
		nave.setText(nombre);
	}

	/** I, M o A (Observaciones exige el motivo de una M o A que se envia). */
	public String getTipoAccion() {
		return tpAccion.getText();
	}

	/** Lista de codigos de un archivo CODIGO#Glosa, con la glosa del elegido a su derecha. */
	private Lista lista(int x, int y, String etiqueta, int l1, int l2, final String archivo) {
		final Lista l = Items.lista(grupo, Util.getListado(archivo, ";", 0, -1, "#"), etiqueta, x, y, l1, l2);
		final Label glosa = new Label(grupo, SWT.NONE);
		glosa.setBounds(x + l1 + l2 + 5, y, 230, 15);
		glosa.setFont(new Font(parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		Listener ls = new Listener() {
			public void handleEvent(Event event) {
				glosa.setText(l.getText().equals("") ? "" : "(" + Util.getGlosa(l.getText(), archivo, "#") + ")");
			}
		};
		l.getLista().addListener(SWT.Modify, ls);
		ls.handleEvent(null);
		return l;
	}

	private static String valor(String v) {
		return v == null ? "" : v.trim();
	}
}
