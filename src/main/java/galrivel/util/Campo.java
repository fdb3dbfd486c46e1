/*
 * Pairs a left-aligned label with a single-line text box, both in 8-point Tahoma, on one parent.
 * The three constructors differ only in the box's style bits and whether it gets the widget
 * background color. setPropiedades lays the two out on one row, and the remaining methods read or
 * change the label and box together or separately.
 */
package galrivel.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class Campo {

	private Label etiqueta;
	private Text caja;
	
	/**
	 * The box is bordered and keeps its default background. Each widget gets its own new Font and
	 * Util.liberaFuente as a dispose listener. If a step throws, the exception is printed and any
	 * widget not yet created stays null.
	 */
	public Campo(Composite parent) {
		try {
			etiqueta = new Label(parent,SWT.LEFT);
			etiqueta.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			etiqueta.addDisposeListener(Util.liberaFuente);
			caja = new Text(parent, SWT.BORDER);
			caja.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			caja.addDisposeListener(Util.liberaFuente);			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * estilo is passed straight to Text as its style bits, and the box always gets the widget
	 * background color.
	 */
	public Campo(Composite parent, int estilo) {
		try {
			etiqueta = new Label(parent,SWT.LEFT);
			etiqueta.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			etiqueta.addDisposeListener(Util.liberaFuente);
			caja = new Text(parent, estilo);
			caja.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			caja.addDisposeListener(Util.liberaFuente);		
			caja.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * With color true this builds the same widgets as the two-argument constructor; with false the
	 * box keeps its default background.
	 */
	public Campo(Composite parent, int estilo,boolean color) {
		try {
			etiqueta = new Label(parent,SWT.LEFT);
			etiqueta.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			etiqueta.addDisposeListener(Util.liberaFuente);
			caja = new Text(parent, estilo);
			caja.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
			caja.addDisposeListener(Util.liberaFuente);		
			if(color)
				caja.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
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
	 * The box sits anchoEtiqueta pixels right of the label and 3 pixels higher, and is anchoCaja
	 * wide; e.g. x=10, y=40, anchoEtiqueta=100 places it at (110,37).
	 */
	public void setPropiedades(int x, int y, int anchoEtiqueta, int anchoCaja) {
		// The label is 20 pixels high and the box 21, so with the 3-pixel lift the box spans from
		// y-3 to y+18.
		getEtiqueta().setSize(anchoEtiqueta,20);
		getEtiqueta().setLocation(x,y);
		getCaja().setBounds(new Rectangle(x+anchoEtiqueta,y-3,anchoCaja,21));
	}
	
	/**
	 * Only the box is affected; the label stays as it is.
	 */
	public void setEditable(boolean value) {
		getCaja().setEditable(value);
	}
	
	/**
	 * Both coordinates come from the label's bounds, so they match the x and y passed to
	 * setPropiedades, not the box position.
	 */
	public int getX() {
		return getEtiqueta().getBounds().x;
	}
	public int getY() {
		return getEtiqueta().getBounds().y;
	}
	
	/**
	 * Label and box are shown or hidden together.
	 */
	public void setVisible(boolean aFlag) {
		getEtiqueta().setVisible(aFlag);
		getCaja().setVisible(aFlag);
	}
	
}
