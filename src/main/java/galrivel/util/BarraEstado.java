/*
 * Creates one horizontal progress bar on the given composite at fixed bounds (10,10), 310 by 20
 * pixels, with range 0 to size*20.
 */
package galrivel.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ProgressBar;

public class BarraEstado {
	
	private Composite shell;
	private int size;
	private ProgressBar pb;

	public BarraEstado(Composite shell, int size) {
		this.shell = shell;
		this.size = size;
		initBarraEstado();
	}
	
	private void initBarraEstado() {
		pb = new ProgressBar(shell,SWT.HORIZONTAL);
		pb.setMinimum(0);
		// For example, size 100 gives a maximum of 2000.
		pb.setMaximum(size*20);
		pb.setBounds(10,10,310,20);
	}

	public ProgressBar getPb() {
		
		return pb;
	}

	/**
	 * Only the reference is replaced; the bar built in the constructor stays on the composite.
	 */
	public void setPb(ProgressBar pb) {
	
		this.pb = pb;
	}
	
}
