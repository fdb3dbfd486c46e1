/*
 * Hashes a string through common with "MD5" and returns that result either as it is or
 * Base64-encoded from its bytes.
 */
package galrivel.util.gnucrypto;

public class MD5 extends CommonHash {

	public static String calcHashHex(String input){
		return common(input,"MD5");
	}

	public static String calcHashBase64(String input){
		String hashHex=common(input,"MD5");
		return Base64.encode(hashHex.getBytes());
	}
}
