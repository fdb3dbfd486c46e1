package galrivel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Hashtable;

import org.eclipse.swt.widgets.Shell;

import galrivel.util.Util;
import sms.soap.Start;

/**
 * Para las pruebas: levanta el servicio de aduanas de stubs/ en un puerto libre y apunta
 * conf/privados.xml a el.
 */
public class Servicio {

	private static Process proceso;
	/** Direccion del servicio levantado. */
	public static String servidor;

	public static void iniciar() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int puerto = s.getLocalPort();
		s.close();
		servidor = "http://localhost:" + puerto;
		configurar(servidor, "agente123");
		proceso = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ServicioAduana.java", "" + puerto)
				.directory(new File(Util.getPATH())).redirectErrorStream(true).start();
		BufferedReader r = new BufferedReader(new InputStreamReader(proceso.getInputStream()));
		String l;
		while ((l = r.readLine()) != null && !l.startsWith("Servicio de Aduanas")) System.out.println(l);
	}

	/** Reescribe conf/privados.xml con el servidor y la clave dados. */
	public static void configurar(String servidor, String clave) throws Exception {
		FileOutputStream f = new FileOutputStream(Util.getPATH() + "/conf/privados.xml");
		f.write(("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<Documento tipo=\"PRIVADOS\" version=\"1.0\">\n"
				+ "<login>agente</login>\n<password>" + clave + "</password>\n<servidor>" + servidor + "</servidor>\n</Documento>\n").getBytes("ISO-8859-1"));
		f.close();
	}

	public static void detener() {
		if (proceso != null) proceso.destroy();
	}

	/** Un archivo de stubs/datos (los documentos sembrados), como texto ISO-8859-1. */
	public static String datos(String archivo) throws Exception {
		return new String(Files.readAllBytes(new File(Util.getPATH() + "/stubs/datos/" + archivo).toPath()), "ISO-8859-1");
	}

	/** Deja el XML como el unico mensaje de la carpeta mensajes y lo envia con el cliente. */
	public static int enviar(Start start, Shell shell, String archivo, String xml) throws Exception {
		Util.cleanDir("mensajes");
		new File(Util.getPATH() + "/mensajes").mkdirs();
		Files.write(new File(Util.getPATH() + "/mensajes/" + archivo).toPath(), xml.getBytes("ISO-8859-1"));
		return start.procesaMensajes(shell);
	}

	/** Un dato (codEstado, idServ, fcAceptacion, ...) del documento tramitado con ese numero. */
	public static String dato(Start start, String nroRef, String tpDoc, String nroRefEnc, String campo) {
		return (String) ((Hashtable) start.getDocTramxNro(nroRef, tpDoc, "1.0", nroRefEnc).get(1)).get(campo);
	}
}
