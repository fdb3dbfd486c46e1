/*
 * Stand-in for the Oracle database of galrivel.util.CreaTPBulto; it is not part of the program.
 * A JDBC driver that accepts the program's jdbc:oracle:thin: URL without opening any connection and
 * answers the one call the program makes, DOCUMENTOS.DOCUMENTOS_CONSULTAS.FGet_TiposBulto, with a
 * cursor (columns tp_bulto and cod_bulto) read from tipos-bulto.txt ("nombre#codigo" lines) on the
 * class path. Only the members the program calls are implemented; the rest throw
 * UnsupportedOperationException.
 * It is the main class: DriverManager tries drivers in the order they were registered, and the
 * program registers Oracle's before DriverManager would load any driver through
 * META-INF/services, so this one registers itself first (when main's class is loaded) and then
 * runs the program named by its first argument (see README.md).
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class DriverTiposBulto implements Driver {

	static {
		try {
			DriverManager.registerDriver(new DriverTiposBulto());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public static void main(String[] args) throws Exception {
		Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
	}

	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:oracle:thin:");
	}

	public Connection connect(String url, Properties info) {
		if (!acceptsURL(url))
			return null;
		return sustituto(Connection.class, (p, m, a) -> switch (m.getName()) {
			case "prepareCall" -> llamada((String) a[0]);
			case "close" -> null;
			default -> throw new UnsupportedOperationException("Connection." + m.getName());
		});
	}

	private static CallableStatement llamada(String sql) throws Exception {
		if (!sql.contains("DOCUMENTOS.DOCUMENTOS_CONSULTAS.FGet_TiposBulto"))
			throw new SQLException("El sustituto no conoce la llamada: " + sql);
		ResultSet cursor = cursor();
		return sustituto(CallableStatement.class, (p, m, a) -> switch (m.getName()) {
			case "registerOutParameter", "close" -> null;
			case "execute" -> true;
			case "getObject" -> cursor;
			default -> throw new UnsupportedOperationException("CallableStatement." + m.getName());
		});
	}

	/** One row per "nombre#codigo" line of tipos-bulto.txt. */
	private static ResultSet cursor() throws Exception {
		List<String[]> filas;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				DriverTiposBulto.class.getResourceAsStream("/tipos-bulto.txt"), StandardCharsets.UTF_8))) {
			filas = r.lines().filter(l -> !l.isBlank()).map(l -> l.split("#", 2)).collect(Collectors.toList());
		}
		Iterator<String[]> it = filas.iterator();
		String[][] fila = new String[1][];
		return sustituto(ResultSet.class, (p, m, a) -> switch (m.getName()) {
			case "next" -> (fila[0] = it.hasNext() ? it.next() : null) != null;
			case "getString" -> switch (((String) a[0]).toLowerCase()) {
				case "tp_bulto" -> fila[0][0];
				case "cod_bulto" -> fila[0][1];
				default -> throw new SQLException("Columna desconocida: " + a[0]);
			};
			case "close" -> null;
			default -> throw new UnsupportedOperationException("ResultSet." + m.getName());
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T sustituto(Class<T> tipo, InvocationHandler h) {
		return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, h);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		throw new UnsupportedOperationException();
	}

	public int getMajorVersion() {
		throw new UnsupportedOperationException();
	}

	public int getMinorVersion() {
		throw new UnsupportedOperationException();
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() {
		throw new UnsupportedOperationException();
	}
}
