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

public class CreaTPBultoTest {

	/** Lo que corre el sustituto en el proceso hijo: CreaTPBulto, anotando los drivers que se intentan. */
	public static void main(String[] args) {
		DriverManager.setLogWriter(new PrintWriter(System.out, true));
		CreaTPBulto.main(args);
	}

	@Test
	public void tiposDeBultoDesdeLaBaseDeDatos() throws Exception {
		// CreaTPBulto en otro proceso como en el README, bajo el sustituto de la base de datos
		// (stubs/jdbc, compilado por el build en target/stubs-jdbc)
		File sustituto = new File("../stubs-jdbc");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				sustituto.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
				"DriverTiposBulto", CreaTPBultoTest.class.getName()).redirectErrorStream(true).start();
		String salida = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor());
		// el sustituto da la conexion sin que se intente antes el driver de Oracle (que iria a la red)
		assertTrue(salida, salida.contains("getConnection returning DriverTiposBulto"));
		assertFalse(salida, salida.contains("trying oracle"));

		List<String> datos = Files.readAllLines(new File(sustituto, "tipos-bulto.txt").toPath());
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
}
