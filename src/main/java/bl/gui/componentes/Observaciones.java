package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.ObjectFactory;

import galrivel.util.AreaText;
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
 * Observaciones del BL (optativas). Al enviar una modificacion o aclaracion (tipo de accion M o A
 * en OpTransporte) se exige al menos una, con el motivo.
 */
public class Observaciones {

	private Composite parent;
	private Documento documento;
	private OpTransporte opt;
	private Group grupo;
	private Lista tipo;
	private AreaText contenido;
	private Items.Tabla tabla;

	public Observaciones(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente,
			OpTransporte opt, Locaciones loc) {
		this.parent = parent;
		this.documento = documento;
		this.opt = opt;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Observaciones");

		tipo = Items.lista(grupo, Util.getListado("glosa-obs-bl.properties", ";", 0, -1, "#"), "Tipo:", 10, 18, 35, 60);
		final Label glosa = new Label(grupo, SWT.NONE);
		glosa.setBounds(110, 18, 280, 15);
		glosa.setFont(new Font(parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		Listener ls = new Listener() {
			public void handleEvent(Event event) {
				glosa.setText(tipo.getText().equals("") ? "" : "(" + Util.getGlosa(tipo.getText(), "glosa-obs-bl.properties", "#") + ")");
			}
		};
		tipo.getLista().addListener(SWT.Selection, ls);
		ls.handleEvent(null);
		contenido = new AreaText(grupo);
		contenido.setPropiedades(10, 42, 60, 220, 35);
		contenido.setEtiqueta("Contenido:");
		Items.boton(grupo, "Agregar", 300, 39, 85, new Listener() {
			public void handleEvent(Event event) {
				if (tipo.getText().equals("") || contenido.getText().trim().equals(""))
					Items.aviso(Observaciones.this.parent, "Debe ingresar el Tipo y el Contenido de la Observación");
				else {
					tabla.fila(new String[]{tipo.getText(), contenido.getText().trim()}, -1);
					contenido.setText("");
				}
			}
		});
		Items.boton(grupo, "Eliminar", 300, 62, 85, new Listener() {
			public void handleEvent(Event event) {
				tabla.eliminar();
			}
		});
		tabla = new Items.Tabla(grupo, 10, 82, 380, 51, new String[]{"Tipo", "Contenido"}, new String[]{"nombre", "contenido"});

		if (docW != null && docW.existContainer("Observaciones"))
			tabla.cargar(docW.getContainer("Observaciones"));
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	/**
	 * tpAction: ENVIAR, REENVIAR, GUARDAR o VER_PDF. Solo un envio de una M o A exige el motivo.
	 */
	public int create(String tpAction) {
		String accion = opt.getTipoAccion();
		if ((tpAction.equals("ENVIAR") || tpAction.equals("REENVIAR")) && tabla.filas() == 0
				&& (accion.equals("M") || accion.equals("A")))
			return Items.aviso(parent, "Debe ingresar una Observación con el motivo de la "
					+ (accion.equals("M") ? "Modificación" : "Aclaración") + " del BL");
		if (tabla.filas() == 0) {
			documento.setObservaciones(null);
			return 1;
		}
		ObjectFactory of = new ObjectFactory();
		try {
			DocumentoType.ObservacionesType os = of.createDocumentoTypeObservacionesType();
			for (int i = 0; i < tabla.filas(); i++)
				os.getObservacion().add(tabla.llenar(of.createDocumentoTypeObservacionesTypeObservacionType(), i));
			documento.setObservaciones(os);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}
}
