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
 * Referencias del BL, una por tipo: REF al manifiesto (MFTO), obligatoria, y MADRE al BL madre.
 * Buscar Referencia llena la REF con el MFTO aceptado.
 */
public class Referencias {

	private Composite parent;
	private Documento documento;
	private Group grupo;
	private Lista tpRef, tpDoc, tpIdEmisor, nacIdEmisor;
	private Campo numero, fecha, emisor, valorIdEmisor;
	private Items.Tabla tabla;

	public Referencias(Composite parent, Documento documento, int id, documentWrapper docW, String[] sms, Image logo, Font fuente) {
		this.parent = parent;
		this.documento = documento;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Referencias");

		String[] paises = Locaciones.paises();
		tpRef = Items.lista(grupo, new String[]{"REF", "MADRE"}, "Tipo Ref.:", 10, 20, 50, 65);
		tpDoc = Items.lista(grupo, new String[]{"MFTO", "BL"}, "Tipo Doc.:", 135, 20, 55, 65);
		numero = Items.campo(grupo, "Número:", 265, 20, 50, 155);
		fecha = Items.campo(grupo, "Fecha:", 10, 45, 50, 115);
		fecha.getCaja().setTextLimit(16);
		Items.boton(grupo, "", 178, 42, 20, new Listener() {
			public void handleEvent(Event event) {
				SWTCalendarDialog cal = new SWTCalendarDialog(grupo);
				cal.open();
				if (cal.getCalendar() != null)
					fecha.setText(cal.getCalendar());
			}
		}).setImage(new Image(parent.getDisplay(), "src/img/calendar3.jpg"));
		emisor = Items.campo(grupo, "Emisor:", 210, 45, 45, 215);
		tpIdEmisor = Items.lista(grupo, Util.getListado("tipo-id.properties"), "Tipo Id:", 10, 70, 50, 80);
		valorIdEmisor = Items.campo(grupo, "Id Emisor:", 150, 70, 55, 130);
		nacIdEmisor = Items.lista(grupo, paises, "Nac. Id:", 345, 70, 50, 75);
		Items.boton(grupo, "Agregar", 10, 97, 80, new Listener() {
			public void handleEvent(Event event) {
				String f = fecha.getText().trim();
				String id = valorIdEmisor.getText().trim();
				if (numero.getText().trim().equals(""))
					Items.aviso(Referencias.this.parent, "Debe ingresar el Número de la Referencia");
				else if (!f.equals("") && !Util.isFechaValida(f, "dd-MM-yyyy HH:mm"))
					Items.aviso(Referencias.this.parent, "La Fecha de la Referencia es inválida (dd-mm-aaaa hh:mm)");
				else if (tpIdEmisor.getText().equals("RUT") && !id.equals("") && !Util.isRutValido(id))
					Items.aviso(Referencias.this.parent, "El RUT del Emisor de la Referencia es inválido");
				else {
					tabla.fila(new String[]{tpRef.getText(), tpDoc.getText(), numero.getText().trim(), f, emisor.getText().trim(),
						id.equals("") ? "" : tpIdEmisor.getText(), id, nacIdEmisor.getText()}, 0);
					numero.setText("");
					fecha.setText("");
					emisor.setText("");
					valorIdEmisor.setText("");
				}
			}
		});
		Items.boton(grupo, "Eliminar", 95, 97, 80, new Listener() {
			public void handleEvent(Event event) {
				tabla.eliminar();
			}
		});
		tabla = new Items.Tabla(grupo, 485, 15, 315, 117, new String[]{"Tipo Ref.", "Tipo Doc.", "Número", "Fecha", "Emisor",
			"Tipo Id", "Id Emisor", "Nac. Id"}, new String[]{"tipo-referencia", "tipo-documento", "numero", "fecha", "emisor",
			"tipo-id-emisor", "valor-id-emisor", "nac-id-emisor"});

		if (docW != null && docW.existContainer("Referencias"))
			tabla.cargar(docW.getContainer("Referencias"));
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	public int create() {
		boolean ref = false;
		for (int i = 0; i < tabla.filas(); i++)
			ref = ref || tabla.t.getItem(i).getText(0).equals("REF");
		if (!ref)
			return Items.aviso(parent, "Debe ingresar la Referencia al Manifiesto (REF)");
		ObjectFactory of = new ObjectFactory();
		try {
			DocumentoType.ReferenciasType rs = of.createDocumentoTypeReferenciasType();
			for (int i = 0; i < tabla.filas(); i++)
				rs.getReferencia().add(tabla.llenar(of.createDocumentoTypeReferenciasTypeReferenciaType(), i));
			documento.setReferencias(rs);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/** Referencia REF al MFTO aceptado (Buscar Referencia); reemplaza la que hubiera. */
	public void setRefMFTO(String numero, String fecha, String emisor, String tipoIdEmisor, String valorIdEmisor, String nacIdEmisor) {
		tabla.fila(new String[]{"REF", "MFTO", numero, fecha, emisor, tipoIdEmisor, valorIdEmisor, nacIdEmisor}, 0);
	}
}
