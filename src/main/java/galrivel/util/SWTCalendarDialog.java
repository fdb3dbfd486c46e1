/*
 * Shows a modal calendar window in the Spanish (Chile) locale and turns the picked day into a
 * "dd-MM-yyyy HH:mm" string. Callers build the dialog, may preload a day with setFecha or attach a
 * listener, then call open(), which blocks until the window closes. After that, getCalendar()
 * reads the conf flag that the Aceptar listener sets. It returns the widget's day joined to the
 * current time, or null if the window closed any other way.
 */
package galrivel.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.vafada.swtcalendar.SWTCalendar;
import org.vafada.swtcalendar.SWTCalendarListener;

public class SWTCalendarDialog 
{
	private Shell shell;
	private SWTCalendar swtcal;
	private Display display;
	/**
	 * Stays 0 unless Aceptar is pressed, so Cancelar or the window's close box make getCalendar
	 * return null.
	 */
	private int conf = 0;
	
	public SWTCalendarDialog (Composite comp) 
	{
	    display = comp.getDisplay();
	    shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setLayout(new RowLayout());
		
		shell.setText("Calendario");
		final Image icono = new Image(display, "src/img/logo_ventana_smdt_16px.gif");
		shell.setImage(icono);
		// An SWT Image holds native resources, so it is released together with the shell that
		// shows it.
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icono.dispose();
			}
		});
		shell.setSize(195, 210);
		Util.centraVentana(shell);
		
		swtcal = new SWTCalendar(shell);
		Locale loc = new Locale("es", "CL");
		swtcal.setLocale(loc);
		
		// Botón Aceptar
		Button button = new Button(shell, SWT.NONE);
		button.setSize(50, 20);
		button.setLocation(225, 13);
		button.setText("Aceptar");
		button.addListener(SWT.Selection, new Listener() {
		      public void handleEvent(Event event) 
		      {
		    	 // The flag is set before close() so that it already holds when open() returns to
		    	 // the caller.
		    	 conf = 1;
		         shell.close();
		      }
		    });
		
		// Label separador, con el color de fondo para que no se vea
		Label label = new Label(shell, SWT.NONE);
		label.setSize(50, 20);
		label.setLocation(225, 13);
		label.setText("......................");
		label.setForeground(shell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		
		// Botón Cancelar
		button = new Button(shell, SWT.NONE);
		button.setSize(50, 20);
		button.setLocation(225, 13);
		button.setText("Cancelar");
		button.addListener(SWT.Selection, new Listener() {
		      public void handleEvent(Event event) 
		      {
		         shell.close();
		      }
		    });
	}

	public void open() 
	{
	    shell.open();
	    // This local event loop keeps open() from returning until the shell is disposed, so the
	    // dialog acts synchronously.
	    while (!shell.isDisposed()) 
	    {
	      if (!display.readAndDispatch())
	        display.sleep();
	    }
	}
	  
	 /**
	  * Obtiene la fecha y la hora
	  * 
	  * @return fecha seleccionada con la hora actual, o null si no se aceptó
	  */
	 public String getCalendar()
	 {
		 if (conf == 1)
		 {
			 Date d = swtcal.getCalendar().getTime();
			 String data = new SimpleDateFormat("dd-MM-yyyy").format(d);
			 // The hours and minutes come from Util.getActualDate("HH:mm"), not from the widget,
			 // so the time is taken when getCalendar runs.
			 data += " " + Util.getActualDate("HH:mm");
		 
			 return data;
		 }
		 return null;
	 }
	 
	 /**
	  * Static helper that formats the current moment with the same "dd-MM-yyyy HH:mm" pattern
	  * getCalendar produces.
	  */
	 public static String getActualDate() 
	 {
		 DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
	     return df.format(new Date());
	 }
	 
	 private void setDate(Date date)
	 {
		 Calendar calendar = Calendar.getInstance();
		 calendar.setTime(date);
		 swtcal.setCalendar(calendar);
	 }
	 
	 public void addDateChangedListener(SWTCalendarListener listener)
	 {
		 swtcal.addSWTCalendarListener(listener);
	 }
	 
	 public void setFecha(String fecha)
	 {
		 try
		 {
			 // Strings of length 0 or 1 leave the widget unchanged. Otherwise the text must begin
			 // with "dd-MM-yyyy": characters 2 and 5 are skipped as separators. A shorter string,
			 // null input or a parse failure throws, is printed, and leaves the current day.
			 if (fecha.length() > 1)
			 {
				 String dia = fecha.substring(0, 2);
				 String mes = fecha.substring(3, 5);
				 String anno = fecha.substring(6, 10);
				 
				 DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
				 // The parts are reordered to "MM/dd/yyyy" to match the English SHORT date format
				 // that parses them.
				 Date d = df.parse(mes+"/"+dia+"/"+anno);
				 
				 setDate(d);
			 }
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
		 }
	 }
}
