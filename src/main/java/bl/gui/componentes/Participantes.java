package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.schema.Documento;
import bl.schema.DocumentoType;
import bl.schema.ObjectFactory;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Operador;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;

/**
 * Participantes del BL, uno por tipo. EMI y EMIDO (emi-bl.xml), ALM (alm.xml) y REP (rep.xml) se
 * eligen de la lista de operadores; EMB, CONS y NOTI se escriben. Embarcador y Consignatario son
 * obligatorios.
 */
public class Participantes {

	private static final String[] CLAVES = {"nombre", "nombres", "tipo-id", "valor-id", "nacion-id", "codigo-pais",
		"direccion", "telefono", "correo-electronico", "codigo-almacen"};

	private Composite parent;
	private Documento documento;
	private Group grupo;
	private Lista tipo, tipoId, nacion, pais;
	private Campo nombres, valorId, direccion, codAlmacen, telefono, correo;
	private Operador op;
	private Items.Tabla tabla;

	public Participantes(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		this.parent = parent;
		this.documento = documento;

		grupo = new Group(parent, SWT.NONE);
		grupo.setFont(fuente);
		grupo.setText("Participantes");

		String[] paises = Locaciones.paises();
		tipo = Items.lista(grupo, new String[]{"EMI", "EMIDO", "EMB", "CONS", "NOTI", "ALM", "REP"}, "Tipo:", 10, 20, 35, 65);
		tipo.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				operador();
			}
		});
		nombres = Items.campo(grupo, "Nombre:", 120, 20, 50, 300);
		tipoId = Items.lista(grupo, Util.getListado("tipo-id.properties"), "Tipo Id:", 10, 45, 45, 70);
		valorId = Items.campo(grupo, "Id:", 135, 45, 20, 100);
		nacion = Items.lista(grupo, paises, "Nac. Id:", 265, 45, 45, 55);
		pais = Items.lista(grupo, paises, "País:", 375, 45, 35, 60);
		direccion = Items.campo(grupo, "Dirección:", 10, 70, 55, 260);
		codAlmacen = Items.campo(grupo, "Cód. Almacén:", 335, 70, 75, 60);
		telefono = Items.campo(grupo, "Teléfono:", 10, 95, 55, 120);
		correo = Items.campo(grupo, "Correo:", 195, 95, 40, 235);
		Items.boton(grupo, "Agregar", 10, 117, 80, new Listener() {
			public void handleEvent(Event event) {
				String id = valorId.getText().trim();
				if (nombres.getText().trim().equals(""))
					Items.aviso(Participantes.this.parent, "Debe ingresar el Nombre del Participante");
				else if (tipoId.getText().equals("RUT") && !id.equals("") && !Util.isRutValido(id))
					Items.aviso(Participantes.this.parent, "El RUT del Participante es inválido");
				else {
					tabla.fila(new String[]{tipo.getText(), nombres.getText().trim(), id.equals("") ? "" : tipoId.getText(), id,
						nacion.getText(), pais.getText(), direccion.getText().trim(), telefono.getText().trim(),
						correo.getText().trim(), codAlmacen.getText().trim()}, 0);
					Campo[] cs = {nombres, valorId, direccion, codAlmacen, telefono, correo};
					for (int i = 0; i < cs.length; i++)
						cs[i].setText("");
					operador();
				}
			}
		});
		Items.boton(grupo, "Eliminar", 95, 117, 80, new Listener() {
			public void handleEvent(Event event) {
				tabla.eliminar();
			}
		});
		tabla = new Items.Tabla(grupo, 485, 15, 315, 118, new String[]{"Tipo", "Nombre", "Tipo Id", "Id", "Nac. Id", "País",
			"Dirección", "Teléfono", "Correo", "Cód. Almacén"}, CLAVES);
		operador();

		if (docW != null && docW.existContainer("Participaciones"))
			tabla.cargar(docW.getContainer("Participaciones"));
	}

	public void setPropiedades(int x, int y, int width, int height) {
		grupo.setBounds(x, y, width, height);
	}

	public int create() {
		if (!existe("EMB"))
			return Items.aviso(parent, "Debe ingresar el Embarcador (EMB)");
		if (!existe("CONS"))
			return Items.aviso(parent, "Debe ingresar el Consignatario (CONS)");
		ObjectFactory of = new ObjectFactory();
		try {
			DocumentoType.ParticipacionesType ps = of.createDocumentoTypeParticipacionesType();
			for (int i = 0; i < tabla.filas(); i++)
				ps.getParticipacion().add(tabla.llenar(of.createDocumentoTypeParticipacionesTypeParticipacionType(), i));
			documento.setParticipaciones(ps);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	/** Participacion EMI (Buscar Referencia: el emisor del MFTO); reemplaza la que hubiera. */
	public void setEmisor(String nombres, String tipoId, String valorId, String nacionId) {
		tabla.fila(new String[]{"EMI", nombres, tipoId, valorId, nacionId, "", "", "", "", ""}, 0);
	}

	private boolean existe(String nombre) {
		for (int i = 0; i < tabla.filas(); i++)
			if (tabla.t.getItem(i).getText(0).equals(nombre))
				return true;
		return false;
	}

	/** Para un tipo operador, la lista de su archivo reemplaza al campo Nombre y llena sus datos. */
	private void operador() {
		if (op != null)
			op.getLista().dispose();
		op = null;
		String t = tipo.getText();
		String archivo = t.startsWith("EMI") ? "emi-bl" : t.equals("ALM") ? "alm" : t.equals("REP") ? "rep" : null;
		nombres.getCaja().setVisible(archivo == null);
		if (archivo == null)
			return;
		op = new Operador(grupo, archivo, null);
		op.getLista().setBounds(nombres.getCaja().getBounds());
		op.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				deOperador();
			}
		});
		deOperador();
	}

	private void deOperador() {
		String rut = op.getIDOp();
		nombres.setText(rut.equals("") ? "" : op.getNMOp());
		valorId.setText(rut);
		if (!rut.equals(""))
			Items.sel(tipoId, "RUT");
		direccion.setText(op.getDireccionOp());
		codAlmacen.setText(op.getCodAlmacen());
	}
}
