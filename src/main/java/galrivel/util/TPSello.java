/*
 * Puts a caption and a Lista of seal types on the parent, filled from tipo-sello.properties. The
 * getters look the shown text up in that file, whose lines hold "nombre#cd", and return the
 * matching code or name.
 */
package galrivel.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TPSello 
{
	private Composite parent;
	private Lista tpSellos; 

	public TPSello (Composite parent)
	{
		this.parent = parent;
		init();
	}
	
	private void init()
	{
		Label label = new Label(this.parent, SWT.NONE);
		label.setSize(200, 20);
		label.setLocation(10, 10);
		label.setText("Seleccione el Tipo de Sello:");
		label.setFont(new Font(this.parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		label.addDisposeListener(Util.liberaFuente);
		
		tpSellos = new Lista(this.parent, Util.getListado("tipo-sello.properties", ";", 0, -1, "#"));
		tpSellos.setPropiedades(10, 40, 0, 220);
	}

	public void setCDSello(int cdSello)
	{
		tpSellos.setSeleccion(cdSello);
	}
	
	public String getCDSello()
	{
		String cdSello = new String();
		try
		{
			String sello = tpSellos.getText();
			
			// The list is read again each time. The first line whose part before '#' equals the
			// selection decides the result, and with no match the empty string is returned.
			String[] lst = Util.getListado("tipo-sello.properties", ";", -1, -1, null);
			for (int i = 0; i < lst.length; i++)
			{
				String line = lst[i];// nombre#cd
				if ( sello.equals( line.substring(0, line.indexOf ( "#" ) ) ))
				{
					// Takes the text after the first '#' as the code.
					cdSello = line.substring(line.indexOf("#") + 1, line.length());
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cdSello;
	}
	
	public String getNMSello()
	{
		String nmSello = new String();
		try
		{
			String sello = tpSellos.getText();
			
			String[] lst = Util.getListado("tipo-sello.properties", ";", -1, -1, null);
			for (int i = 0; i < lst.length; i++)
			{
				String line = lst[i];// nombre#cd
				if ( sello.equals( line.substring(0, line.indexOf ( "#" ) ) ))
				{
					// When a line matches, this equals the selection itself, so the method returns
					// the selected text or the empty string.
					nmSello = line.substring(0, line.indexOf("#"));
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return nmSello;
	}
}
