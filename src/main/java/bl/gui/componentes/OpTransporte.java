package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Properties;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Datos generales del BL (numero, tipo de accion, servicio, condicion de transporte) y la nave
 * con el sentido de la operacion. El tipo de accion es M en una modificacion (id 4), A en una
 * aclaracion (id 5) y si no el del documento abierto, o I.
 */
public class OpTransporte extends Seccion {
	private Campo nroRef, tpAccion, fcRecepcion, service, nave;
	private Lista sentido, tpServicio, condTransp;

	public OpTransporte(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Datos Generales");
		nroRef = campo(grupo, "N° Referencia:", 10, 20, 85, 150);
		tpAccion = new Campo(grupo, SWT.BORDER | SWT.READ_ONLY);
		tpAccion.setPropiedades(260, 20, 70, 30);
		tpAccion.setEtiqueta("Tipo Acción:");
		fcRecepcion = new Campo(grupo, SWT.BORDER | SWT.READ_ONLY);
		fcRecepcion.setPropiedades(375, 20, 95, 110);
		fcRecepcion.setEtiqueta("Fecha Recepción:");
		service = campo(grupo, "Service:", 595, 20, 50, 150);
		nave = campo(grupo, "Nave:", 10, 43, 85, 250);
		sentido = lista(360, 43, "Sentido Op.:", 70, 45, "sentido-operacion-glosa.properties");
		tpServicio = lista(10, 66, "Tipo Servicio:", 85, 80, "tipo-servicio-glosa.properties");
		condTransp = lista(420, 66, "Cond. Transporte:", 95, 50, "cond-tran-glosa.properties");
		String accion = "I";
		if (docW != null) {
			nroRef.setText(texto(docW.getAttribute("numero-referencia")));
			service.setText(texto(docW.getAttribute("service")));
			seleccionar(tpServicio.getLista(), texto(docW.getAttribute("tipo-servicio")));
			seleccionar(condTransp.getLista(), texto(docW.getAttribute("cond-transporte")));
			if (!texto(docW.getAttribute("tipo-accion")).equals("")) accion = texto(docW.getAttribute("tipo-accion"));
			// La fecha que Principal dejo en el documento (ids 4 y 5) no se reemplaza
			if (documento.getFechaRecepcionBl() == null)
				documento.setFechaRecepcionBl(valor(texto(docW.getAttribute("fecha-recepcion-bl"))));
			if (docW.existContainer("OpTransporte")) {
				Properties prop = ((ContainerItem) docW.getContainer("OpTransporte").getItems().nextElement()).getAttributes();
				nave.setText(texto(prop.getProperty("nombre-nave")));
				seleccionar(sentido.getLista(), texto(prop.getProperty("sentido-operacion")));
			}
		}
		if (id == 4) accion = "M";
		else if (id == 5) accion = "A";
		tpAccion.setText(accion);
		// Una modificacion o aclaracion es del mismo BL
		nroRef.setEditable(id != 4 && id != 5);
		if (documento.getFechaRecepcionBl() != null) fcRecepcion.setText(documento.getFechaRecepcionBl());
	}

	/** BLForm ubica esta seccion con setProperties. */
	public void setProperties(int x, int y, int width, int height) {
		setPropiedades(x, y, width, height);
	}

	public int create() throws JAXBException {
		if (nroRef.getText().trim().equals("")) return aviso("Debe ingresar el Número de Referencia del BL");
		if (nave.getText().trim().equals("")) return aviso("Debe ingresar el Nombre de la Nave");
		if (sentido.getText().equals("")) return aviso("Debe seleccionar el Sentido de la Operación");
		if (tpServicio.getText().equals("")) return aviso("Debe seleccionar el Tipo de Servicio");
		if (condTransp.getText().equals("")) return aviso("Debe seleccionar la Condición de Transporte");
		documento.setNumeroReferencia(nroRef.getText().trim());
		documento.setTipoAccion(tpAccion.getText());
		documento.setService(valor(service.getText()));
		documento.setTipoServicio(tpServicio.getText());
		documento.setCondTransporte(condTransp.getText());
		DocumentoType.OpTransporteType.OptransporteType opTrTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteType();
		opTrTp.setNombreNave(nave.getText().trim());
		opTrTp.setSentidoOperacion(sentido.getText());
		DocumentoType.OpTransporteType OpTrTp = objFactory.createDocumentoTypeOpTransporteType();
		OpTrTp.setOptransporte(opTrTp);
		documento.setOpTransporte(OpTrTp);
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
		final Lista l = lista(grupo, Util.getListado(archivo, ";", 0, -1, "#"), etiqueta, x, y, l1, l2);
		final Label glosa = new Label(grupo, SWT.NONE);
		glosa.setBounds(x + l1 + l2 + 5, y, 230, 15);
		glosa.setFont(normal);
		Listener ls = new Listener() {
			public void handleEvent(Event event) {
				glosa.setText(l.getText().equals("") ? "" : "(" + Util.getGlosa(l.getText(), archivo, "#") + ")");
			}
		};
		l.getLista().addListener(SWT.Modify, ls);
		ls.handleEvent(null);
		return l;
	}
}
