package galrivel.util.gnucrypto;

import java.security.MessageDigest;

/**
 * Base de los calculos de hash: devuelve el resumen del texto en hexadecimal.
 */
public class CommonHash {

	protected static String common(String input, String algoritmo) {
		try {
			byte[] hash = MessageDigest.getInstance(algoritmo).digest(input.getBytes());
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				hex.append(Integer.toHexString((hash[i] & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
