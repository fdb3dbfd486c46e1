/*
 * Asks for an MFTO acceptance number in a modal window, requests that accepted MFTO from the
 * Servicio through Start, and copies its data into the BL sections handed in beforehand through
 * the static setters. Those five sections are shared static state, so every setter must have run
 * before Aceptar is pressed. If one is missing, cargar throws, and the window reports the MFTO as
 * invalid. cargar reads the reply with documentWrapper, and the window closes only when cargar
 * returns true.
 */
package bl.gui.action.referencias;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.util.Enumeration;
import java.util.Properties;

import bl.gui.componentes.Fechas;
import bl.gui.componentes.OpTransporte;
import bl.gui.componentes.Participantes;
import bl.gui.componentes.Referencias;
import bl.gui.componentes.Transbordos;

import galrivel.util.Campo;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import sms.soap.Start;

/**
 * Buscar Referencia del BL: pide el numero del MFTO, trae del Servicio ese MFTO aceptado y llena
 * con sus datos las secciones del BL dadas con los set: nave, referencia REF al MFTO (numero,
 * fecha de aceptacion, emisor), fecha de zarpe, transbordos desde su itinerario y la
 * participacion EMI con su emisor.
 */
public class Init {

	/**
	 * Sections filled by cargar. They are static so the listener created in main can still reach
	 * them after main has returned.
	 */
	private static OpTransporte opt;
	private static Referencias ref;
	private static Fechas fec;
	private static Transbordos tra;
	private static Participantes par;

	public static void setOpt(OpTransporte o) {
		opt = o;
	}

	public static void setRef(Referencias r) {
		ref = r;
	}

	public static void setFec(Fechas f) {
		fec = f;
	}

	public static void setTra(Transbordos t) {
		tra = t;
	}

	public static void setPar(Participantes p) {
		par = p;
	}

	/**
	 * Abre la ventana que pide el numero; sms son los argumentos del programa para Start.
	 */
	public static void main(final String[] sms) {
		// Display.getCurrent gives the display of the calling UI thread, so main has to be called
		// from that thread.
		Display display = Display.getCurrent();
		final Shell shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setSize(265, 145);
		Util.centraVentana(shell);
		shell.setText("Buscar Referencia");
		shell.setImage(new Image(display, "src/img/logo_ventana_smdt_16px.gif"));
		Font fuente = new Font(display, "Tahoma", 8, SWT.NORMAL);
		Group comp = new Group(shell, SWT.NONE);
		comp.setBounds(10, 5, 240, 65);
		Label label = new Label(comp, SWT.NONE);
		label.setBounds(10, 10, 220, 20);
		label.setText("Ingrese N° Aceptación del MFTO:");
		label.setFont(fuente);
		final Campo nro = new Campo(comp);
		nro.setPropiedades(10, 35, 0, 220);
		Button aceptar = new Button(shell, SWT.NONE);
		aceptar.setBounds(49, 80, 80, 25);
		aceptar.setText("Aceptar");
		aceptar.setFont(fuente);
		aceptar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// An empty or blank number is rejected here, before any request is made.
				String n = nro.getText().trim();
				if (n.equals("")) {
					mensaje(shell, SWT.ICON_WARNING, "Debe ingresar N° Aceptación del MFTO");
					return;
				}
				// Each press builds a new Start and hands it the program arguments through main
				// before the request is sent.
				Start start = new Start();
				start.main(sms);
				// The entered number is passed as both of the last two arguments.
				String xml = start.getXMLDocAprobadoxNroRef("MFTO", "1.0", n, n);
				// A null reply or the literal text error counts as a network failure. A blank
				// reply means no accepted MFTO has that number. Anything else is parsed. The
				// window stays open in every case except a successful load.
				if (xml == null || xml.equals("error"))
					mensaje(shell, SWT.ICON_ERROR, "Error en respuesta del Servidor. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");
				else if (xml.trim().equals(""))
					mensaje(shell, SWT.ICON_WARNING, "No existe MFTO aceptado con el número " + n);
				else if (cargar(xml, n))
					shell.close();
				else
					mensaje(shell, SWT.ICON_ERROR, "El MFTO " + n + " recibido del Servidor es inválido");
			}
		});
		Button cancelar = new Button(shell, SWT.NONE);
		cancelar.setBounds(135, 80, 80, 25);
		cancelar.setText("Cancelar");
		cancelar.setFont(fuente);
		cancelar.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				shell.close();
			}
		});
		shell.open();
	}

	/** Llena las secciones con el MFTO (nombres como en MFTOPdfv10). */
	private static boolean cargar(String xml, String n) {
		try {
			documentWrapper dw = new documentWrapper(xml);
			// Only the first item of OpTransporte is read. An empty container makes nextElement
			// throw, which ends in false.
			if (dw.existContainer("OpTransporte")) {
				ContainerItem ci = (ContainerItem) dw.getContainer("OpTransporte").getItems().nextElement();
				opt.setNave(valor(ci.getAttributes(), "nombre-nave"));
				AttrContainer it = ci.getContainer("Itinerario");
				// Each Itinerario item becomes one transbordo, in document order. Without an
				// Itinerario the loop does not run.
				for (Enumeration e = it == null ? null : it.getItems(); e != null && e.hasMoreElements();) {
					Properties p = ((ContainerItem) e.nextElement()).getAttributes();
					tra.setTransbordo(valor(p, "lugar"), valor(p, "descripcion"), valor(p, "fecha-arribo"));
				}
			}
			if (dw.existContainer("Fechas")) {
				for (Enumeration e = dw.getContainer("Fechas").getItems(); e.hasMoreElements();) {
					Properties p = ((ContainerItem) e.nextElement()).getAttributes();
					// The date name is compared ignoring case, and a later FZARPE overwrites an
					// earlier one.
					if (valor(p, "nombre").toUpperCase().equals("FZARPE"))
						fec.setZarpe(valor(p, "valor"));
				}
			}
			// emi starts empty, so the reference below still gets empty emisor fields when no EMI
			// participation exists. When several EMI entries exist, the last one wins.
			Properties emi = new Properties();
			if (dw.existContainer("Participaciones")) {
				for (Enumeration e = dw.getContainer("Participaciones").getItems(); e.hasMoreElements();) {
					Properties p = ((ContainerItem) e.nextElement()).getAttributes();
					if (valor(p, "nombre").equals("EMI"))
						emi = p;
				}
			}
			if (emi.size() > 0)
				par.setEmisor(valor(emi, "nombres"), valor(emi, "tipo-id"), valor(emi, "valor-id"), valor(emi, "nacion-id"));
			// fecha-aceptacion-mfto is a text child of the root; a missing one becomes an empty
			// date.
			String fecha = dw.getAttribute("fecha-aceptacion-mfto");
			ref.setRefMFTO(n, fecha == null ? "" : fecha.trim(), valor(emi, "nombres"), valor(emi, "tipo-id"),
					valor(emi, "valor-id"), valor(emi, "nacion-id"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static String valor(Properties p, String nombre) {
		// A missing key gives an empty string instead of null, so callers can call trim, equals
		// and toUpperCase directly.
		return p.getProperty(nombre, "").trim();
	}

	private static void mensaje(Shell shell, int icono, String texto) {
		// SWT.YES gives the box a single Yes button next to the chosen icon.
		MessageBox msn = new MessageBox(shell, icono | SWT.YES);
		msn.setText("SIDEMAR");
		msn.setMessage(texto);
		msn.open();
	}
}
