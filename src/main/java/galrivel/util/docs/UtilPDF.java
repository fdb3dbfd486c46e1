package galrivel.util.docs;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class UtilPDF {

	private static int MAX_TRY_LOCKFILE = 10;

	private static boolean isLockedFile(String nombArch) {
		File file = new File(nombArch);

		try {
			// Opening in "rw" mode fails when another process holds the file; it creates the file
			// if it is absent.
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			FileChannel channel = raf.getChannel(); // Pruebo abrir el archivo en modo escritura.
			channel.close();
			return false; 
		} catch (Exception e) { 
			System.out.println("Archivo bloqueado por otro proceso");
			return true; 
		}
	}

	/**
	 * Expects a four-character extension such as ".pdf". Suffixes accumulate: "a.pdf", "a(1).pdf",
	 * "a(1)(2).pdf". After 9 renames the last name is returned, even if still locked.
	 */
	public static String getUnlockFilename(String nombArch) {

		// El parametro nombArch es un nombre de archivo que quiero crear
		// Reviso si esta abierto por otro proceso y creo un nuevo nombre para no sobreescribir el primero

		// uso un buffer temporal para no alterar el argumento de entrada del metodo
		String nombArchOut = nombArch;
		int current_try = 1;

		while (current_try < MAX_TRY_LOCKFILE && isLockedFile(nombArchOut)) {

			nombArchOut = nombArchOut.substring(0, nombArchOut.length() - 4) + "(" + current_try + ")"
					+ nombArchOut.substring(nombArchOut.length() - 4, nombArchOut.length());
			current_try++;
		}

		return nombArchOut;

	}

}
