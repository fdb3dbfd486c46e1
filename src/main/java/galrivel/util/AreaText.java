/*
 * Pairs a left-aligned label with a multi-line, wrapping, vertically scrolling, bordered text box
 * on one parent, both in 8-point Tahoma. setPropiedades places the two side by side, and the other
 * methods pass straight through to the label or the box.
 */
package galrivel.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AreaText {

	private Label etiqueta;
	private Text caja;
	
	public AreaText(Composite parent) {
		// Each widget gets its own new Font and Util.liberaFuente as a dispose listener. If any
		// step throws, the exception is printed, and any widget not yet built stays null.
		try {
			etiqueta = new Label(parent,SWT.LEFT);
			etiqueta.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			etiqueta.addDisposeListener(Util.liberaFuente);
			caja = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
			caja.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			caja.addDisposeListener(Util.liberaFuente);			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	public Label getEtiqueta() {
		return etiqueta;
	}
	
	public void setEtiqueta(String text) {
		getEtiqueta().setText(text);
	}
	
	public Text getCaja() {
		return caja;
	}
	
	public void setText(String text) {
		getCaja().setText(text);
	}
	
	public String getText() {
		return getCaja().getText();
	}
	
	/**
	 * The box starts anchoEtiqueta pixels right of x and 3 pixels above y, with width anchoCaja and
	 * height altoCaja; e.g. x=10, y=40, anchoEtiqueta=80 puts it at (90,37).
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoCaja, int altoCaja) {
		// The label height is fixed at 20 pixels, while the box height comes from the caller.
		getEtiqueta().setSize(anchoEtiqueta,20);
		getEtiqueta().setLocation(x,y);
		getCaja().setBounds(new Rectangle(x+anchoEtiqueta,y-3,anchoCaja,altoCaja));
	}
	
	/**
	 * Only the box changes; the label has no editable state.
	 */
	public void setEditable(boolean value) {
		getCaja().setEditable(value);
	}
	
}
