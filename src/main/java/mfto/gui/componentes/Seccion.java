package mfto.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import javax.xml.bind.JAXBException;

import mfto.schema.Documento;
import mfto.schema.ObjectFactory;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;

/**
 * Las secciones del formulario MFTO: escriben su parte del Documento del MFTO.
 */
abstract class Seccion extends galrivel.util.Seccion {
	protected Documento documento;
	protected ObjectFactory objFactory = new ObjectFactory();

	Seccion(Composite parent, Documento documento, int id, documentWrapper docW, Font fuente, String titulo) {
		super(parent, id, docW, fuente, titulo);
		this.documento = documento;
	}

	/**
	 * Revisa los campos de la seccion: si falta o es invalido uno, lo avisa y devuelve 0 sin tocar
	 * el documento; si no, escribe (o reemplaza) su parte del documento y devuelve 1.
	 */
	public abstract int create() throws JAXBException;
}
