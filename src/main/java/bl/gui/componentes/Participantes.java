/*
 * Keeps a table of BL participants, one row per type code, and writes them into the Documento's
 * Participaciones. For the EMI, EMIDO, ALM and REP types, operador lays an operator list over the
 * Nombre box, and deOperador copies the chosen operator's data into the fields. For other types
 * the name is typed in. Agregar validates the name and any RUT, then writes through fila on column
 * 0, so a type's row is replaced rather than repeated. The table is loaded from the
 * "Participaciones" container, and setEmisor lets the reference lookup place the EMI row.
 */
package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import javax.xml.bind.JAXBException;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Operador;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;

/**
 * Participantes del BL, uno por tipo. EMI y EMIDO (emi-bl.xml), ALM (alm.xml) y REP (rep.xml) se
 * eligen de la lista de operadores; EMB, CONS y NOTI se escriben. Embarcador y Consignatario son
 * obligatorios.
 */
public class Participantes extends Seccion {
	/**
	 * The order of CLAVES matches the table columns and the getText indexes in create; change all
	 * three together.
	 */
	private static final String[] CLAVES = { "nombre", "nombres", "tipo-id", "valor-id", "nacion-id", "codigo-pais",
			"direccion", "telefono", "correo-electronico", "codigo-almacen" };
	private Lista tipo, tipoId, nacion, pais;
	private Campo nombres, valorId, direccion, codAlmacen, telefono, correo;
	private Operador op;

	public Participantes(Composite parent, Documento documento, int id, documentWrapper docW, Image logo, Font fuente) {
		super(parent, documento, id, docW, fuente, "Participantes");
		String[] paises = Locaciones.paises();
		tipo = lista(grupo, new String[] { "EMI", "EMIDO", "EMB", "CONS", "NOTI", "ALM", "REP" }, "Tipo:", 10, 20, 35, 65);
		// Changing the type rebuilds or removes the operator list that stands in for the Nombre
		// field.
		tipo.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				operador();
			}
		});
		nombres = campo(grupo, "Nombre:", 120, 20, 50, 300);
		tipoId = lista(grupo, Util.getListado("tipo-id.properties"), "Tipo Id:", 10, 42, 45, 70);
		valorId = campo(grupo, "Id:", 135, 42, 20, 100);
		nacion = lista(grupo, paises, "Nac. Id:", 265, 42, 45, 55);
		pais = lista(grupo, paises, "País:", 375, 42, 35, 60);
		direccion = campo(grupo, "Dirección:", 10, 64, 55, 260);
		codAlmacen = campo(grupo, "Cód. Almacén:", 335, 64, 75, 60);
		telefono = campo(grupo, "Teléfono:", 10, 86, 55, 120);
		correo = campo(grupo, "Correo:", 195, 86, 40, 235);
		boton(grupo, "Agregar", 10, 106, 80, new Listener() {
			public void handleEvent(Event event) {
				// The ID is trimmed, and it is only checked as a RUT when the ID type is RUT and
				// the ID is not empty.
				String id = valorId.getText().trim();
				if (nombres.getText().trim().equals("")) aviso("Debe ingresar el Nombre del Participante");
				else if (tipoId.getText().equals("RUT") && !id.equals("") && !Util.isRutValido(id))
					aviso("El RUT del Participante es inválido");
				else {
					// Column 0 is the key for fila, so a second row of the same type overwrites
					// the first. The ID type is kept only when an ID was entered.
					fila(tabla, new String[] { tipo.getText(), nombres.getText().trim(), id.equals("") ? "" : tipoId.getText(), id,
							nacion.getText(), pais.getText(), direccion.getText().trim(), telefono.getText().trim(),
							correo.getText().trim(), codAlmacen.getText().trim() }, 0);
					// Only the text fields are cleared and the lists keep their selection.
					// operador then rebuilds the operator list and refills the fields from its
					// selection.
					Campo[] cs = { nombres, valorId, direccion, codAlmacen, telefono, correo };
					for (int i = 0; i < cs.length; i++) cs[i].setText("");
					operador();
				}
			}
		});
		boton(grupo, "Eliminar", 95, 106, 80, new Listener() {
			public void handleEvent(Event event) {
				eliminar(tabla);
			}
		});
		String[] columnas = { "Tipo", "Nombre", "Tipo Id", "Id", "Nac. Id", "País", "Dirección", "Teléfono", "Correo", "Cód. Almacén" };
		int[] anchos = { 45, 150, 50, 80, 50, 40, 150, 80, 120, 80 };
		// Columns total 845 pixels inside a 485-wide table, so the grid scrolls sideways.
		tabla = creaTabla(grupo, columnas, anchos, 485, 15, 315, 112);
		// Run once here so the Nombre box and operator list match the initial type before any rows
		// load.
		operador();
		if (docW != null) cargaTabla(docW.getContainer("Participaciones"), CLAVES);
	}

	public int create() throws JAXBException {
		// The required types are found by their code in column 0 through existe.
		if (!existe("EMB")) return aviso("Debe ingresar el Embarcador (EMB)");
		if (!existe("CONS")) return aviso("Debe ingresar el Consignatario (CONS)");
		DocumentoType.ParticipacionesType partTp = objFactory.createDocumentoTypeParticipacionesType();
		for (int i = 0; i < tabla.getItemCount(); i++) {
			TableItem item = tabla.getItem(i);
			DocumentoType.ParticipacionesType.ParticipacionType part = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
			part.setNombre(item.getText(0));
			// Column 0 is taken as is because it always holds a type; the optional columns go
			// through valor.
			part.setNombres(valor(item.getText(1)));
			part.setTipoId(valor(item.getText(2)));
			part.setValorId(valor(item.getText(3)));
			part.setNacionId(valor(item.getText(4)));
			part.setCodigoPais(valor(item.getText(5)));
			part.setDireccion(valor(item.getText(6)));
			part.setTelefono(valor(item.getText(7)));
			part.setCorreoElectronico(valor(item.getText(8)));
			part.setCodigoAlmacen(valor(item.getText(9)));
			partTp.getParticipacion().add(part);
		}
		documento.setParticipaciones(partTp);
		return 1;
	}

	/** Participacion EMI (Buscar Referencia: el emisor del MFTO); reemplaza la que hubiera. */
	public void setEmisor(String nombres, String tipoId, String valorId, String nacionId) {
		// Using fila on column 0 replaces any EMI row, including one loaded from the document;
		// address, phone, mail and warehouse are left empty.
		fila(tabla, new String[] { "EMI", nombres, tipoId, valorId, nacionId, "", "", "", "", "" }, 0);
	}

	/**
	 * A linear scan of column 0 that stops at the first match.
	 */
	private boolean existe(String nombre) {
		for (int i = 0; i < tabla.getItemCount(); i++)
			if (tabla.getItem(i).getText(0).equals(nombre)) return true;
		return false;
	}

	/** Para un tipo operador, la lista de su archivo reemplaza al campo Nombre y llena sus datos. */
	private void operador() {
		// The previous list is disposed before a new one is created, so at most one overlays the
		// Nombre box.
		if (op != null) op.getLista().dispose();
		op = null;
		String t = tipo.getText();
		// startsWith covers both EMI and EMIDO, which share emi-bl. For example, "ALM" gives
		// "alm", while "EMB" gives null and keeps Nombre visible.
		String archivo = t.startsWith("EMI") ? "emi-bl" : t.equals("ALM") ? "alm" : t.equals("REP") ? "rep" : null;
		nombres.getCaja().setVisible(archivo == null);
		if (archivo == null) return;
		op = new Operador(grupo, archivo, null);
		// The operator list takes the exact bounds of the Nombre box, so it sits in the same spot.
		op.getLista().setBounds(nombres.getCaja().getBounds());
		op.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				deOperador();
			}
		});
		// The fields are filled at once from the list's initial selection, without waiting for a
		// selection event.
		deOperador();
	}

	private void deOperador() {
		// An empty operator ID clears the name. RUT is only chosen as the ID type when an ID
		// exists, while address and warehouse code are always overwritten.
		String rut = op.getIDOp();
		nombres.setText(rut.equals("") ? "" : op.getNMOp());
		valorId.setText(rut);
		if (!rut.equals("")) seleccionar(tipoId.getLista(), "RUT");
		direccion.setText(op.getDireccionOp());
		codAlmacen.setText(op.getCodAlmacen());
	}
}
