/*
 * Refreshes local list files from service data. The static parent, argument array and country code
 * are shared state, so `setParent`, `setSms` and, for locations, `setIdPais` must be called before
 * `actualiza`. `actualiza` shows a modal "Actualizando..." shell and runs `Start` with the stored
 * arguments. It then picks a list by name, closes the shell, rewrites the file and reports the
 * outcome in a message box. Each `update*` instance method only passes its list name, file name
 * and label to `actualiza`.
 */
package locacion.util;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import sms.soap.Start;

/**
 * Actualiza los listados locales (paises, locaciones de un pais, comunas, sitios de atraque y
 * tipos de bulto) con los del Servicio Nacional de Aduanas.
 */
public class Util {

	private static Composite parent;
	private static String[] sms;
	/**
	 * Used both in the location file name and in the service query, so it must be set before
	 * `updateLocaciones`.
	 */
	private static String idPais;

	public static void setParent(Composite p) {
		parent = p;
	}

	public static void setSms(String[] s) {
		sms = s;
	}

	public static void setIdPais(String id) {
		idPais = id;
	}

	public void updatePaises() {
		actualiza("paises", "paises.properties", "Países");
	}

	public void updateLocaciones() {
		actualiza("locaciones", "locacion-" + idPais + ".properties", "Locaciones");
	}

	public void updateSitios() {
		actualiza("sitios", "sitios.properties", "Sitios de Atraque");
	}

	public void updateBultos() {
		actualiza("bultos", "tipo-bulto.properties", "Tipos de Bulto");
	}

	/**
	 * Trae el listado del servicio y reescribe el archivo: una linea "codigo-nombre;" por
	 * registro, o "nombre#codigo;" para los tipos de bulto. Sin registros el archivo no se toca.
	 */
	public static void actualiza(String listado, String archivo, String glosa) {
		Shell shell = galrivel.util.Util.barraEstado(new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE), "Actualizando...");
		shell.open();
		Start start = new Start();
		start.main(sms);
		Vector datos;
		// Any name other than the first four falls through to the package types.
		if (listado.equals("paises")) datos = start.getPaises();
		else if (listado.equals("locaciones")) datos = start.getLocaciones(idPais);
		else if (listado.equals("comunas")) datos = start.getComunas();
		else if (listado.equals("sitios")) datos = start.getSitios();
		else datos = start.getTiposBulto();
		shell.close();
		MessageBox msnBox;
		// Element 0 is not written, because records start at index 1; a size of 3 writes two
		// lines.
		if (datos.size() > 1) {
			try {
				// `FileWriter` without append replaces the previous contents of the file.
				PrintWriter salida = new PrintWriter(new FileWriter(galrivel.util.Util.getPATH() + "/src/maritimo/util/properties/" + archivo));
				for (int i = 1; i < datos.size(); i++) {
					Hashtable ht = (Hashtable) datos.get(i);
					// Package types keep name before code, separated by "#", unlike the other
					// lists.
					if (listado.equals("bultos")) salida.println(ht.get("nombre") + "#" + ht.get("codigo") + ";");
					else salida.println(ht.get("codigo") + "-" + ht.get("nombre") + ";");
				}
				salida.close();
				msnBox = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION | SWT.YES);
				msnBox.setMessage(glosa + " actualizados exitosamente");
			} catch (Exception e) {
				e.printStackTrace();
				msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
				msnBox.setMessage("Error al actualizar " + glosa + ". No se pudo escribir " + archivo);
			}
		} else if (datos.get(0).equals("error")) {
			msnBox = new MessageBox(parent.getShell(), SWT.ICON_ERROR | SWT.YES);
			msnBox.setMessage("Error en proceso de actualización. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
		} else {
			msnBox = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
			msnBox.setMessage("No existen registros para actualizar. Inténtelo más tarde");
		}
		msnBox.setText("SIDEMAR");
		msnBox.open();
	}
}
