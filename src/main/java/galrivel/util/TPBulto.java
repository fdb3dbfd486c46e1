/*
 * Puts a caption and a Lista of bulto types on the parent, filled from tipo-bulto.properties. The
 * getters map the displayed text back through the same file, whose lines hold "nombre#cd", and
 * return the code or the name.
 */
package galrivel.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TPBulto 
{
	private Composite parent;
	private Lista tpBultos; 

	public TPBulto (Composite parent)
	{
		this.parent = parent;
		init();
	}
	
	private void init()
	{
		Label label = new Label(this.parent, SWT.NONE);
		label.setSize(200, 20);
		label.setLocation(10, 10);
		label.setText("Seleccione el Tipo de Bulto:");
		label.setFont(new Font(this.parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		label.addDisposeListener(Util.liberaFuente);
		
		tpBultos = new Lista(this.parent, Util.getListado("tipo-bulto.properties", ";", 0, -1, "#"));
		tpBultos.setPropiedades(10, 40, 0, 220);
	}

	public void setCDBulto(int cdBulto)
	{
		tpBultos.setSeleccion(cdBulto);
	}
	
	public String getCDBulto()
	{
		String cdBulto = new String();
		try
		{
			String bulto = tpBultos.getText();
			
			// The file is read again on every call. The first line whose text before '#' equals
			// the selection wins, and no match leaves the empty string.
			String[] lst = Util.getListado("tipo-bulto.properties", ";", -1, -1, null);
			for (int i = 0; i < lst.length; i++)
			{
				String line = lst[i];// nombre#cd
				if ( bulto.equals( line.substring(0, line.indexOf ( "#" ) ) ))
				{
					// Everything after the first '#' is the code, so "name#cd" gives "cd".
					cdBulto = line.substring(line.indexOf("#") + 1, line.length());
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cdBulto;
	}
	
	public String getNMBulto()
	{
		String nmBulto = new String();
		try
		{
			String bulto = tpBultos.getText();
			
			String[] lst = Util.getListado("tipo-bulto.properties", ";", -1, -1, null);
			for (int i = 0; i < lst.length; i++)
			{
				String line = lst[i];// nombre#cd
				if ( bulto.equals( line.substring(0, line.indexOf ( "#" ) ) ))
				{
					// On a match this is the same text as the selection, so the result is either
					// the selected text or the empty string.
					nmBulto = line.substring(0, line.indexOf("#"));
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return nmBulto;
	}
}
