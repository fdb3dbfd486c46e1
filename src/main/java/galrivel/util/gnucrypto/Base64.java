package galrivel.util.gnucrypto;

/**
 * Codificacion Base64 de los resumenes calculados por MD5.
 */
public class Base64 {

	public static String encode(byte[] datos) {
		return java.util.Base64.getEncoder().encodeToString(datos);
	}
}
