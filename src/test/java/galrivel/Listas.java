package galrivel;

import java.io.File;
import java.nio.file.Files;

import galrivel.util.Util;

/** Para las pruebas: las listas locales y los operadores del programa (src/maritimo/util/properties). */
public class Listas {

	private static File archivo(String nombre) {
		return new File(Util.getPATH() + "/src/maritimo/util/properties/" + nombre);
	}

	/** Reescribe la lista con ese texto. */
	public static void escribir(String nombre, String texto) throws Exception {
		Files.write(archivo(nombre).toPath(), texto.getBytes());
	}

	public static String leer(String nombre) throws Exception {
		return new String(Files.readAllBytes(archivo(nombre).toPath()));
	}
}
