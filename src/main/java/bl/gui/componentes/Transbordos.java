package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.ObjectFactory;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.SWTCalendarDialog;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

/**
 * Transbordos del BL (optativos): lugar por pais y fecha de arribo.
 */
public class Transbordos {

	private Composite parent;
	private Documento documento;
	private Group grupo;
	private Lista pais, lugar;
	private Campo fecha;
	private Items.Tabla tabla;

	public Transbordos(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		this.parent = parent;
		this.documento = documento;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Transbordos");

		pais = new Lista(grupo, new String[0]);
		lugar = new Lista(grupo, new String[0]);
		Locaciones.lugar(pais, lugar, 10, 18, "Lugar:", 40);
		fecha = Items.campo(grupo, "Fecha Arribo:", 10, 43, 75, 110);
		fecha.getCaja().setTextLimit(16);
		Items.boton(grupo, "", 198, 40, 20, new Listener() {
			public void handleEvent(Event event) {
				SWTCalendarDialog cal = new SWTCalendarDialog(grupo);
				cal.open();
				if (cal.getCalendar() != null)
					fecha.setText(cal.getCalendar());
			}
		}).setImage(new Image(parent.getDisplay(), "src/img/calendar3.jpg"));
		Items.boton(grupo, "Agregar", 310, 15, 80, new Listener() {
			public void handleEvent(Event event) {
				if (lugar.getText().equals(""))
					Items.aviso(Transbordos.this.parent, "Debe seleccionar el Lugar del Transbordo");
				else if (!fecha.getText().trim().equals("") && !Util.isFechaValida(fecha.getText().trim(), "dd-MM-yyyy HH:mm"))
					Items.aviso(Transbordos.this.parent, "La Fecha de Arribo del Transbordo es inválida (dd-mm-aaaa hh:mm)");
				else {
					setTransbordo(Locaciones.codigo(lugar.getText()), Locaciones.descripcion(lugar.getText()), fecha.getText().trim());
					fecha.setText("");
				}
			}
		});
		Items.boton(grupo, "Eliminar", 310, 40, 80, new Listener() {
			public void handleEvent(Event event) {
				tabla.eliminar();
			}
		});
		tabla = new Items.Tabla(grupo, 10, 68, 380, 65, new String[]{"Código", "Lugar", "Fecha Arribo"},
				new String[]{"cod-lugar", "descripcion-lugar", "fecha-arribo"});

		if (docW != null && docW.existContainer("Transbordos"))
			tabla.cargar(docW.getContainer("Transbordos"));
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	public int create() {
		if (tabla.filas() == 0) {
			documento.setTransbordos(null);
			return 1;
		}
		ObjectFactory of = new ObjectFactory();
		try {
			DocumentoType.TransbordosType ts = of.createDocumentoTypeTransbordosType();
			for (int i = 0; i < tabla.filas(); i++)
				ts.getTransbordo().add(tabla.llenar(of.createDocumentoTypeTransbordosTypeTransbordoType(), i));
			documento.setTransbordos(ts);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/** Agrega el transbordo, o reemplaza el del mismo lugar (Buscar Referencia: itinerario del MFTO). */
	public void setTransbordo(String codLugar, String descripcion, String fechaArribo) {
		tabla.fila(new String[]{codLugar, descripcion, fechaArribo}, 0);
	}
}
