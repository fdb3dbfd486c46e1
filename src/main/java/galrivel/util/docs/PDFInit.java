package galrivel.util.docs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

public class PDFInit {

	private Display display = null;
	private Shell shell = null;

	public static void main(String[] args) {
	}

	public PDFInit(Composite parent, String idServMF, String tipoDocumento, String versionDoc, String nrAceptMFTO,
			String tpDocDestino, String versionTpDoc, String sms[], String versionDocOrigen, String tpDocOrigen) {

		this.display = parent.getDisplay();

		// Creates the output folder under Util.getPATH().
		if (!new File(Util.getPATH() + "/contenedor/pdf").exists())
			new File(Util.getPATH() + "/contenedor/pdf").mkdirs();

		// For nrAceptMFTO "123" this ends in "/contenedor/pdf/MFTO-BL-123.pdf".
		String url = Util.getPATH() + "/contenedor/pdf/MFTO-BL-" + nrAceptMFTO + ".pdf";

		PDF pdf = new PDF(idServMF, tipoDocumento, versionDoc, nrAceptMFTO, tpDocDestino, versionTpDoc, sms,
				versionDocOrigen, tpDocOrigen, url);
		try {
			this.shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.CLOSE);
			Util.barraEstado(shell, "Cargando PDF... esta operaci\u00f3n puede tardar...").open();

			// The PDF is built before its file is opened; when it cannot be built the loading
			// window is closed, the user is told and no file is touched.
			ByteArrayOutputStream datos = pdf.getData();
			if (datos == null) {
				shell.close();
				MessageBox msn = new MessageBox(parent.getShell(), SWT.ICON_WARNING | SWT.YES);
				msn.setText("Ver PDF");
				msn.setMessage("No se ha podido generar el PDF del MFTO " + nrAceptMFTO + ".");
				msn.open();
				return;
			}

			// The viewer opens the file the PDF is written to, which has another name when url
			// is locked.
			url = Util.getUnlockFilename(url);
			FileOutputStream fos = new FileOutputStream(url);

			fos.write(datos.toByteArray());
			fos.flush();
			fos.close();
			// The loading window is closed before the viewer opens.
			shell.close();

			muestraPDF(url);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			shell.close();

		} catch (IOException e) {
			e.printStackTrace();
			shell.close();
		}
	}

	private void muestraPDF(String url) {

		this.shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.MIN | SWT.CLOSE | SWT.RESIZE);
		Monitor primary = shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getClientArea();
		// 851 wide and as tall as the usable monitor area. It is centred on the full monitor width
		// and placed at the top. With a monitor 1920 wide at x 0, x = (1920 - 851) / 2 = 534.
		shell.setSize(851, bounds.height);
		bounds = primary.getBounds();
		Rectangle rect = shell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		shell.setLocation(x, 0);
		shell.setText("Ver PDF: " + url);
		// The icon path is relative to the working directory. It is disposed once the window is.
		Image icono = new Image(shell.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		shell.setImage(icono);

		shell.setLayout(new FillLayout());

		Browser browser = null;

		// If no browser can be created, a message is shown and the window still opens empty.
		try {
			browser = new Browser(shell, SWT.NONE);
		} catch (SWTError e) {
			MessageBox msn = new MessageBox(shell.getShell(), SWT.ICON_WARNING | SWT.YES);
			msn.setText("Navegador de Documentos");
			msn.setMessage("No se ha podido inicializar el Navegador.");
			msn.open();
		}
		if (browser != null)
			browser.setUrl(url);

		shell.open();
		// Blocks here, inside the constructor, until the window is disposed.
		while (!shell.isDisposed()) {
			if (!shell.getDisplay().readAndDispatch()) {
				shell.getDisplay().sleep();
			}
		}
		icono.dispose();

	}
}
