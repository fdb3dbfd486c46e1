package galrivel.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import galrivel.Listas;

public class CreaTPBultoTest {

	/** El sustituto de la base de datos (stubs/jdbc), compilado por el build en target/stubs-jdbc. */
	private static final File SUSTITUTO = new File("../stubs-jdbc");

	/** Lo que corre el sustituto en el proceso hijo: CreaTPBulto, anotando los drivers que se intentan. */
	public static void main(String[] args) throws Exception {
		DriverManager.setLogWriter(new PrintWriter(System.out, true));
		CreaTPBulto.main(args);
	}

	/** CreaTPBulto en otro proceso como en el README, bajo el sustituto de la base de datos; antes, datos propios del sustituto. */
	private static Process correr(String datos) throws Exception {
		String cp = SUSTITUTO.getPath() + File.pathSeparator + System.getProperty("java.class.path");
		if (datos != null) cp = datos + File.pathSeparator + cp;
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
				"DriverTiposBulto", CreaTPBultoTest.class.getName()).redirectErrorStream(true).start();
	}

	@Test
	public void tiposDeBultoDesdeLaBaseDeDatos() throws Exception {
		Process p = correr(null);
		String salida = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		// el sustituto da la conexion sin que se intente antes el driver de Oracle (que iria a la red)
		assertTrue(salida, salida.contains("getConnection returning DriverTiposBulto"));
		assertFalse(salida, salida.contains("trying oracle"));

		List<String> datos = Files.readAllLines(new File(SUSTITUTO, "tipos-bulto.txt").toPath());
		String[] nombres = Util.getListado("tipo-bulto.properties", ";", 0, -1, "#");
		assertEquals(12, nombres.length);
		assertEquals(datos.size(), nombres.length);
		Shell shell = new Shell(Display.getDefault());
		TPBulto tp = new TPBulto(shell);
		for (int i = 0; i < datos.size(); i++) {
			String[] d = datos.get(i).split("#");
			assertEquals(d[0], nombres[i]);
			tp.setCDBulto(i);
			assertEquals(d[1], tp.getCDBulto());
		}
		shell.dispose();
	}

	@Test
	public void consultaQueFallaDejaElArchivo() throws Exception {
		Listas.escribir("tipo-bulto.properties", "Cajas#CJ;\nSacos#SC;\n");
		// la tercera fila no trae codigo: la consulta falla a medio leer
		File datos = new File("bultos-rotos");
		datos.mkdirs();
		Files.write(new File(datos, "tipos-bulto.txt").toPath(), "Pallets#PL\nTambores#TB\nFardos\n".getBytes());
		Process p = correr(datos.getPath());
		String salida = new String(p.getInputStream().readAllBytes());
		assertNotEquals(salida, 0, p.waitFor());
		assertEquals("Cajas#CJ;\nSacos#SC;\n", Listas.leer("tipo-bulto.properties"));
	}
}
