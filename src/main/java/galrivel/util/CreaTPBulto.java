/*
 * Command-line job that reads tp_bulto and cod_bulto pairs from the cursor returned by the
 * database function FGet_TiposBulto. It writes them, one per line, to tipo-bulto.properties under
 * Util.getPATH(). The constructor runs the whole job: extraeTPBulto builds a tokenizer of pairs
 * before crearTPBultoProp rewrites the file from it.
 */
package galrivel.util;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.StringTokenizer;

import oracle.jdbc.OracleTypes;
import oracle.jdbc.driver.OracleDriver;

public class CreaTPBulto {

	public CreaTPBulto() throws Exception {
		crearTPBultoProp(extraeTPBulto());
	}

	/**
	 * The driver is registered on every call. If registration or connecting fails, the error is
	 * printed and null is returned, so prepareCall in extraeTPBulto then throws and the
	 * constructor propagates it.
	 */
	private static Connection getConn() {
		Connection conn=null;
		try {
			DriverManager.registerDriver(new OracleDriver());
			conn = DriverManager.getConnection("jdbc:oracle:thin:@db.example:1521:DBL2", "<DB_USER>", "<DB_PASSWORD>");
		}
		catch (Exception e) { e.printStackTrace();}
		return conn;
		
	}

	/**
	 * Each row becomes "tp_bulto#cod_bulto;" and the string is split on ";", so each token is one
	 * type#code pair. An error is thrown, so the file is not rewritten with part of the rows.
	 */
	private StringTokenizer extraeTPBulto() throws Exception {
		Connection conn=null;
		CallableStatement  itsStmt=null;
		ResultSet rset=null;
		String retValue = new String();
		
		try		{
			conn = getConn();
			String sQuery = "{ call ? := DOCUMENTOS.DOCUMENTOS_CONSULTAS.FGet_TiposBulto }";
			itsStmt = conn.prepareCall(sQuery);
			// Parameter 1 is registered as an Oracle cursor, so getObject(1) returns a ResultSet.
			itsStmt.registerOutParameter(1, OracleTypes.CURSOR);
			itsStmt.execute();
			rset = (ResultSet)itsStmt.getObject(1);
			while(rset.next()) {
				// A row with tp_bulto A and cod_bulto 01 appends "A#01;". A null column appears as
				// the text "null", and a value containing ";" would be split into separate tokens.
				retValue = retValue + rset.getString("tp_bulto") + "#" + rset.getString("cod_bulto") + ";";
			}
		}
		finally {
			// Each close is in its own try, so a failure closing one resource still closes the
			// rest, and close errors are dropped.
			try {
				if (rset != null) {
					rset.close();
				}
			} catch (Exception e) {}
			try {
				if (itsStmt != null) {
					itsStmt.close();
				}
			} catch (Exception e) {}
			try {
				if (conn != null) {
					conn.close();
				}
			} catch (Exception e) {}
		}	
		// An empty result yields a tokenizer with no tokens, so the file is rewritten empty.
		return new StringTokenizer(retValue,";");
	}
	
	private void crearTPBultoProp(StringTokenizer tpBultos) {
		BufferedWriter bw = null;
		PrintWriter salida = null;
		try {
			// FileWriter truncates any existing file before writing.
			bw = new BufferedWriter(new FileWriter(Util.getPATH()+"/src/maritimo/util/properties/tipo-bulto.properties"));
			salida = new PrintWriter(bw);
			while(tpBultos.hasMoreTokens()) {
				// The ";" removed by the tokenizer is added back, so each line reads "type#code;".
				salida.println(tpBultos.nextToken()+";");
			}
			salida.close();
		} catch (Exception e) {e.printStackTrace();}
	}
	
	
	public static void main(String[] args) throws Exception {
		new CreaTPBulto();
	}
}
