package galrivel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import galrivel.util.Util;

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
}
