/*
 * Pairs a left-aligned label with a read-only drop-down combo, both in 8-point Tahoma, filling the
 * combo from the given items and selecting the first one. setPropiedades lays the two out on one
 * row, and the other methods read or set the combo selection and the label text.
 */
package galrivel.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class Lista {

	private Label etiqueta;
	private Combo lista;
	
	public Lista(Composite parent, String [] items) {
		try {
			etiqueta = new Label(parent,SWT.LEFT);
			etiqueta.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			etiqueta.addDisposeListener(Util.liberaFuente);
			// Because the combo is READ_ONLY, getText returns only the selected item, not typed
			// text.
			lista = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
			lista.setItems(items);
			// The first item starts selected, so getText returns items[0] until the user or
			// setSeleccion changes it.
			lista.select(0);
			lista.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));	
			lista.addDisposeListener(Util.liberaFuente);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	public Label getEtiqueta() {
		return etiqueta;
	}
	
	public Combo getLista() {
		return lista;
	}

	public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoLista) {
		getEtiqueta().setSize(anchoEtiqueta,20);
		getEtiqueta().setLocation(x,y);
		// The combo is placed anchoEtiqueta pixels right of x and 3 pixels above y, and is
		// anchoLista wide and 20 high.
		getLista().setBounds(new Rectangle(x+anchoEtiqueta,y-3,anchoLista,20));
	}
	
	/**
	 * val is an index into the items array given to the constructor.
	 */
	public void setSeleccion(int val) {
		getLista().select(val);
	}
	
	/**
	 * The combo is enabled or disabled as a whole; since it is read-only, there is no separate
	 * editable mode.
	 */
	public void setEditable(boolean value) {
		getLista().setEnabled(value);
	}
	
	
	public void setEtiqueta(String text) {
		getEtiqueta().setText(text);
	}
	
	public String getText() {
		return getLista().getText();
	}
	
	/**
	 * Both coordinates come from the label's bounds, which equal the x and y passed to
	 * setPropiedades.
	 */
	public int getX() {
		return getEtiqueta().getBounds().x;
	}
	public int getY() {
		return getEtiqueta().getBounds().y;
	}
	
}
