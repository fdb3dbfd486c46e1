package bl.gui.componentes;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.schema.Documento;
import bl.schema.ObjectFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Las secciones del formulario BL: escriben su parte del Documento del BL.
 */
abstract class Seccion extends galrivel.util.Seccion {
	protected Documento documento;
	protected ObjectFactory objFactory = new ObjectFactory();

	Seccion(Composite parent, Documento documento, int id, documentWrapper docW, Font fuente, String titulo) {
		super(parent, id, docW, fuente, titulo);
		this.documento = documento;
	}

	/** Agrega la fila a la grilla, o reemplaza la que tiene el mismo valor en la columna col (-1: ninguna). */
	static TableItem fila(Table t, String[] valores, int col) {
		TableItem item = null;
		for (int i = 0; col >= 0 && i < t.getItemCount(); i++)
			if (t.getItem(i).getText(col).equals(valores[col])) item = t.getItem(i);
		if (item == null) item = new TableItem(t, SWT.NONE);
		item.setText(valores);
		return item;
	}
}
