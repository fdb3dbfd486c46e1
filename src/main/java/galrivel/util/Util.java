/*
 * Gathers static helpers for an SWT desktop client. Many read a text file in
 * src/maritimo/util/properties under the working directory given by getPATH, join its lines and
 * split on ';' to build lists, find an entry's position, map codes to descriptions, or keep a
 * per-document-type register of sent reference numbers (creaRegistro, existeRegistro,
 * deleteRegistro). Others write or rewrite XML message files in ISO-8859-1, check identifiers,
 * dates and numbers given as strings, and sort, clear or position SWT table rows and shells.
 * getPATH recomputes the shared PATH field on each call, and most file helpers catch exceptions,
 * print the stack trace and return a default instead of throwing.
 */
package galrivel.util;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Validator;

import galrivel.emisor.schema.Documento;
import galrivel.emisor.schema.ObjectFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class Util {
	/**
	 * Overwritten by every getPATH call with the canonical working directory, and read only
	 * through getPATH.
	 */
	private static String PATH;
	/**
	 * Bounds the loop in getUnlockFilename: with 10, at most nine numbered names are tried after
	 * the original.
	 */
	private static int MAX_TRY_LOCKFILE = 10;

	/** Added to a widget that was given a font of its own: the font is disposed with the widget. */
	public static final DisposeListener liberaFuente = new DisposeListener() {
		public void widgetDisposed(DisposeEvent e) {
			((Control) e.widget).getFont().dispose();
		}
	};

	/** Escribe el documento en el archivo y lo cierra. */
	public static void marshal(Marshaller m, Object documento, String archivo) throws Exception {
		// FileOutputStream creates the target or truncates an existing one before the marshaller
		// writes anything.
		FileOutputStream salida = new FileOutputStream(archivo);
		m.marshal(documento, salida);
		salida.close();
	}
	
	/**
	 * Resolves '.' against the JVM's working directory on each call, so every properties, messages
	 * and conf path depends on where the program was started. On failure the stack trace is
	 * printed and the previous PATH is returned, which is null before any successful call.
	 */
	public static String getPATH() {
		try {
			PATH = new File(".").getCanonicalPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PATH;
	}
	
	/**
	 * Reads the named file from the properties folder, concatenates its lines and splits the text
	 * on ';'. For lines 'A;B;' and 'C;' the result is {A, B, C}, and empty tokens are dropped by
	 * StringTokenizer. A missing file gives an empty array, and an I/O failure after the existence
	 * check gives null.
	 */
	public static String[] getListado(String file) {
		Vector vct = new Vector();
		String[] listado = null;
		BufferedReader entrada = null;
		String texto = new String();
		String s = new String();
		try {
			File file1 = new File(getPATH()+ "/src/maritimo/util/properties/"+file);
			if ( file1.exists() ) {
				
				FileReader fr = new FileReader(getPATH()+ "/src/maritimo/util/properties/" + file);
			    entrada = new BufferedReader(fr);
			    
			    //Lectura de properties
			    while((s=entrada.readLine())!=null){
			      // Lines are joined with nothing between them, so each entry must end in ';';
			      // otherwise the last item of one line runs into the first item of the next.
			      texto=texto+s;
			    }
				entrada.close();
				
				StringTokenizer st = new StringTokenizer(texto,";");
				while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   vct.add(token);
				}	
				listado = new String[vct.size()];
				for(int i=0;i<vct.size();i++) {
					listado[i] = (String)vct.get(i);
				}
				return listado;
			} else {
				return new String[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listado;
	}
	
	/**
	 * Reads the file like the one-argument version, but splits on any character of caracter and
	 * may trim each token. With desde and hasta both not -1 it keeps substring(desde, hasta), so
	 * 'X1-First' with 0 and 2 gives 'X1'. With hasta -1 and c given it keeps the text from desde
	 * up to the first c. A token shorter than hasta, or one without c, throws, and the method then
	 * returns null.
	 */
	public static String[] getListado(String file,String caracter,int desde,int hasta,String c) {
		Vector vct = new Vector();
		String[] listado = null;
		BufferedReader entrada = null;
		String texto = new String();
		String s = new String();
		try {
			File file1 = new File(getPATH()+ "/src/maritimo/util/properties/"+file);
			if (file1.exists()) {				
				FileReader fr = new FileReader(getPATH()+ "/src/maritimo/util/properties/" + file);
			    entrada = new BufferedReader(fr);
			    
			    //Lectura de properties
			    while((s=entrada.readLine())!=null){
			      texto=texto+s;
			    }
				entrada.close();
				StringTokenizer st = new StringTokenizer(texto,caracter);
				while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   if (desde !=-1 && hasta !=-1) {
					   token = token.substring(desde,hasta);
				   } else if (desde !=-1 && c != null) {
					   token = token.substring(desde,token.indexOf(c));
				   }
				   vct.add(token);
				}
				listado = new String[vct.size()];
				for (int i=0;i<vct.size();i++) {
					listado[i] = (String)vct.get(i);
				}
				return listado;
			} else {
				return new String[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listado;
	}
	
	/**
	 * Formats the current local time as a space, the unpadded hour, ':' and two-digit minutes. A
	 * menosCinco of 1 first moves the time back five minutes; any other value uses the time as it
	 * is.
	 */
	public static String getActualTime(int menosCinco) {
		Calendar cal = Calendar.getInstance();
		int hora = cal.get(Calendar.HOUR_OF_DAY) ;
		int m = cal.get(Calendar.MINUTE);
		if (menosCinco == 1) {
			// This subtracts five minutes, borrowing an hour when needed: 14:03 gives " 13:58",
			// and 0:03 gives " 23:58". The hour is not zero-padded, but minutes are: 9:07 gives
			// " 9:07".
			if (m >= 5) {
				m = m-5;
			} else {
				//Resta una hora a la hora que se retorna
				hora = (hora+23)%24;
				// Minutes 0 to 4 map to 55 to 59, which is the same as adding 55.
				switch (m) {
					case 0:
						m = 55;
						break;
					case 1:
						m = 56;
						break;
					case 2:
						m = 57;
						break;
					case 3:
						m = 58;
						break;
					case 4:
						m = 59;
						break;
				}
			}
		}
		String minutos = String.valueOf(m);
		if (minutos.length() ==1) {
			//Setea valor del minuto con un 0 al Principio
			minutos = "0"+minutos;
		}
		String time = " "+hora+ ":"+minutos;
		return time;
	}
	
	/*
	 * Formatea la fecha del calendario recibido segun el tipo de hora
	 */
	public static String getDate(int tpHora,Calendar c) {
		
		// Day and month are zero-padded. MONTH is shifted by one because Calendar months start at
		// 0, so day 5 with MONTH 2 gives '05-03-' followed by the year.
		int d    = c.get(Calendar.DAY_OF_MONTH);
		int m    = c.get(Calendar.MONTH)+1;
		int anno = c.get(Calendar.YEAR);
		String dia = String.valueOf(d);
		String mes = String.valueOf(m);
		if (dia.length() ==1) {
			dia = "0"+dia;
		}
		if (mes.length() ==1) {
			mes = "0"+mes;
		}
		String fc = "";
		// tpHora selects the suffix: 1 appends the current time, 2 the fixed ' 23:59', 3 nothing,
		// and 4 the current time minus five minutes. Any other value returns an empty string. The
		// time in cases 1 and 4 always comes from the system clock, not from c.
		switch (tpHora) {
			case 1:
				fc = dia +"-" +mes+ "-" + anno+getActualTime(0);
				break;
			case 2:
				fc = dia +"-" +mes+ "-" + anno+" "+"23:59";
				break;
			case 3:
				fc = dia +"-" +mes+ "-" + anno;
				break;
			case 4:
				fc = dia +"-" +mes+ "-" + anno+getActualTime(1);
				break;
		}
		return fc;
	}
	
	/*
	 * Genera mensaje de anulacion de guia aerea
	 */
	public static void envioAnulacionGA(String nroRef,String idDocServ,String contenido) {
		// Writes mensajes/SNA-GA-2.0-<nroRef>.xml under the working directory, replacing any
		// earlier file of that name. The contenido element is written only when contenido is not
		// blank after trimming.
		BufferedWriter bw = null;
		PrintWriter salida = null;	
		try {
			//Crea mensaje para anulacion de guia aerea directamente	
			new File(getPATH()+"/mensajes").mkdirs();
			// The writer uses ISO-8859-1 so the bytes match the encoding declared on the first
			// line written.
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getPATH()+"/mensajes/SNA-GA-2.0-"+nroRef+".xml"), "ISO-8859-1"));
			salida = new PrintWriter(bw);						
			//Crea mensaje
			salida.println("<?xml version='1.0' encoding='ISO-8859-1' ?>");
			salida.println("<Documento tipo='GA' version='2.0'>");
			salida.println("<tipo-accion>N</tipo-accion>");
			salida.println("<id-documento-servidor>"+idDocServ+"</id-documento-servidor>");
			salida.println("<numero-referencia>"+nroRef+"</numero-referencia>");
			if (!contenido.trim().equals("")) {
				salida.println("<contenido>"+contenido+"</contenido>");
			}
			salida.println("</Documento>");	
			salida.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Genera mensaje de anulacion de Manifiesto aerea
	 */
	public static void envioAnulacionMA(String nroRef,String idDocServ,String contenido) {
		// Uses the same layout as envioAnulacionGA. Only the file name prefix SNA-MFTOA-2.0- and
		// the tipo attribute MFTOA differ.
		BufferedWriter bw = null;
		PrintWriter salida = null;	
		try {
			//Crea mensaje para anulacion de Manifiesto aereo directamente	
			new File(getPATH()+"/mensajes").mkdirs();
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getPATH()+"/mensajes/SNA-MFTOA-2.0-"+nroRef+".xml"), "ISO-8859-1"));
			salida = new PrintWriter(bw);						
			//Crea mensaje
			salida.println("<?xml version='1.0' encoding='ISO-8859-1' ?>");
			salida.println("<Documento tipo='MFTOA' version='2.0'>");
			salida.println("<tipo-accion>N</tipo-accion>");
			salida.println("<id-documento-servidor>"+idDocServ+"</id-documento-servidor>");
			salida.println("<numero-referencia>"+nroRef+"</numero-referencia>");
			if (!contenido.trim().equals("")) {
				salida.println("<contenido>"+contenido+"</contenido>");
			}
			salida.println("</Documento>");	
			salida.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Limpia contenido de directorios
	 */
	public static void cleanDir(String nmDir) {
		// Deletes the entries directly inside nmDir under the working directory and ignores the
		// result of each delete. File.delete does not remove non-empty subfolders, so those are
		// kept. A missing folder makes listFiles return null, and then nothing happens.
		try {
			
			File dir = new File(getPATH()+ "/" + nmDir);
			File[] files = dir.listFiles();
			if(files != null){
				for(int i = 0;i< files.length;i++) {
					// Requests a garbage collection before each delete so that unreachable streams
					// still holding the file can be finalized first.
					System.gc();
					files[i].delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Formatea el rut
	 */
	
	public static String formateaRut(String rut) {
		// Strips every '.' and '-' and then inserts one '-' before the last character.
		// '12.345.678-9' becomes '12345678-9', and '123456789' also becomes '12345678-9'. Empty or
		// one-character strings are returned unchanged.
		if (!rut.equals("") && rut.length() > 1) {
			// Each pass removes at most one '.' and one '-', so the loop repeats until neither is
			// left.
			while (rut.indexOf(".") !=-1 || rut.indexOf("-") != -1) {
				if(rut.indexOf(".")!=-1){
					String inicio = rut.substring(0,rut.indexOf("."));
					String fin = rut.substring(rut.indexOf(".")+1,rut.length());
					rut = inicio + fin;
				}
				if(rut.indexOf("-")!=-1){
					String inicio = rut.substring(0,rut.indexOf("-"));
					String fin = rut.substring(rut.indexOf("-")+1,rut.length());
					rut = inicio + fin;
				}
			}
			rut = rut.substring(0,rut.length()-1) + "-" + rut.substring(rut.length()-1,rut.length());
		}
		return rut;
	}

	/*
	 * Modulo 11 para validar rut
	 */
	public static boolean isRutValido(String valorId) {
		// Blank input returns true. Otherwise the '-' must be the second-to-last character, so
		// '1234-3' is checked and '12-34' returns false.
		if (!valorId.trim().equals("") && valorId.indexOf("-") != -1) {
			String guion = valorId.substring(valorId.length()-2,valorId.length()-1);
			if (guion.equals("-")) {
				try {
					// Removes separators the same way formateaRut does, leaving the body digits
					// followed by the check character.
					while (valorId.indexOf(".") !=-1 || valorId.indexOf("-") != -1) {
						if(valorId.indexOf(".")!=-1){
							String inicio = valorId.substring(0,valorId.indexOf("."));
							String fin = valorId.substring(valorId.indexOf(".")+1,valorId.length());
							valorId = inicio + fin;
						}
						if(valorId.indexOf("-")!=-1){
							String inicio = valorId.substring(0,valorId.indexOf("-"));
							String fin = valorId.substring(valorId.indexOf("-")+1,valorId.length());
							valorId = inicio + fin;
						}		
					}
					//RUT Y DIGITO VALIDADOR
					String rut = new String();
					String dv = new String();
					
					//Parsea tamano RUT para verificar si es serie o unico num
					int largo = valorId.length();
					// After stripping, '1-9' becomes '19': one body digit followed by the check
					// character.
					if(largo < 2) {
						//Si rut es menor a 2 dig, no es valido
						return false;
					} else {
						if(largo > 2) {
							//forma el rut
							rut = valorId.substring(0,largo-1);
						} else {
							//rut de 2 digitos, el primero es el rut y el otro el DV
							rut = String.valueOf(valorId.charAt(0));
						}
						//Forma el DV
						dv = String.valueOf(valorId.charAt(largo-1));
					}
					//Llama funcion que valida el DV
					if(validaDV(dv)) {
						String dvr = "0";
						int suma = 0;
						int mul1 = 2;

						// Applies modulo-11 weights starting from the rightmost body digit,
						// cycling 2, 3, 4, 5, 6, 7 and then back to 2. For body 1234 the sum is
						// 4*2 + 3*3 + 2*4 + 1*5 = 30.
						for(int i = rut.length()-1; i >= 0; i--) {
							
							// A non-digit in the body makes parseInt throw, and the catch below
							// turns that into false.
							int tmp = (Integer.parseInt(String.valueOf(rut.charAt(i))) * mul1);
							suma += tmp;
						    if(mul1 == 7) {
								mul1 = 2;
						    } else {
								mul1++;
						    }
						}
					
						// Continuing the example, 30 % 11 = 8, so the expected check character is
						// 11 - 8 = 3 and '1234-3' is valid. A remainder of 1 gives 'k', and a
						// remainder of 0 gives '0'.
						int res = suma % 11;
						if (res == 1) {
							dvr = "k";
						} else if (res == 0) {
							dvr = "0";
						} else {
							int dvi = 11 - res;
							dvr = dvi + "";
						}
						// dv is lower-cased so that both 'K' and 'k' match the computed 'k'.
						if (!dvr.equals(dv.toLowerCase())) {
							return false;
						}
						return true;
					} else {
						//Si dio false, el dv es distinto al aceptado
						return false;
					}
				} catch (Exception e) {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	/**
	 * Valida DV del rut, integer y/o (k)
	 * 
	 * @param dv
	 *            DV aceptados
	 * @return indicador de validacion
	 */
	private static boolean validaDV(String dv) {
		// Accepts exactly one decimal digit or 'k' in either case. Anything else, including longer
		// strings, gives false.
		if (!dv.equals("0") && !dv.equals("1") && !dv.equals("2")
				&& !dv.equals("3") && !dv.equals("4") && !dv.equals("5")
				&& !dv.equals("6") && !dv.equals("7") && !dv.equals("8")
				&& !dv.equals("9") && !dv.equals("k") && !dv.equals("K")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Replaces only the first '-' with '.(45).', the same escape that
	 * transformaNumeroRefANombreArchivo produces for '-' (character code 45). 'AB-12' gives
	 * 'AB.(45).12', and any later hyphens are left as they are.
	 */
	public static String getNmDoc(String nrRef) {
		String nmGuia = "";
		if (nrRef.indexOf("-") !=-1) {
			nmGuia = nrRef.substring(0,nrRef.indexOf("-"))+".(45)."+nrRef.substring(nrRef.indexOf("-")+1,nrRef.length());
		} else {
			nmGuia = nrRef;
		}
		return nmGuia;
	}
	
	/*
	 * Envia dato de Nro-Referencia y lo setea como nombre de archivo
	 */
	public static String transformaNumeroRefANombreArchivo(String numeroRef) {
		// Replaces each character listed in conv with '.(' + its character code + ').', so 'A/B'
		// becomes 'A.(47).B'. Any '<' or '>' in numeroRef makes the method return null.
		StringBuffer ret = new StringBuffer("");
		for (int i = 0; i < numeroRef.length(); i++) {
			char c = numeroRef.charAt(i);
			boolean convertido = false;
			for (int j = 0; j < conv.length; j++) {
				if (c == '<' || c == '>') {
					return null;
				}
				if (c == conv[j]) {
					convertido = true;
					String conversion = ".(" + ((int)c) + ").";
					ret.append(conversion);
					break;
				}
			}
			if (! convertido) {
				ret.append(c);
			}
		}
		return ret.toString();
	}
	
	/**
	 * Lists the characters that transformaNumeroRefANombreArchivo escapes. '<' and '>' are listed
	 * here, but the loop rejects them before any match is tested.
	 */
	private static char[] conv = new char[]{'\'', '/', ':', '*', '?', '"', '<', '>','|'};
	
	/*
	 * Cambia el tag del archivo por un nuevo nombre
	 */
	public static void setNuevoTag(String oldTag,String newTag,String file) throws IOException {
		// Rewrites file in place, renaming lines that contain <oldTag> or </oldTag>. A matched
		// line keeps its text up to the first '<' and then holds only the new tag, so the tags
		// must sit on their own lines. For example, '  <a>' with oldTag a and newTag b becomes '
		// <b>'.
		BufferedReader entrada = null;
		BufferedWriter bw = null;
		PrintWriter newFile = null;
		String texto = new String();
		String s = new String();
		try {
			// The marshalled file is ISO-8859-1, whatever the platform's default charset is.
		    entrada = new BufferedReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
		    
		    while((s=entrada.readLine())!=null){
		      // Lines are collected with '\n' and split again. StringTokenizer skips empty tokens,
		      // so blank lines do not appear in the rewritten file.
		      texto=texto+s+"\n";
		    }
		    entrada.close();
		    
		    StringTokenizer st = new StringTokenizer(texto,"\n");
		    // The output stream is opened only after the whole file has been read into texto,
		    // because opening it truncates the file.
		    bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1"));
		    newFile = new PrintWriter(bw);
		    while(st.hasMoreTokens()){
			   String token = st.nextToken();	
			   if (token.indexOf("<"+oldTag+">") != -1) {
				   token = (token.substring(0,token.indexOf("<")))+"<"+newTag+">";
			   }
			   if (token.indexOf("</"+oldTag+">") != -1) {
				   token = (token.substring(0,token.indexOf("<")))+"</"+newTag+">";
			   }
			   newFile.println(token);
			}
		  newFile.close();
		  // PrintWriter does not throw on write errors, so checkError is how a failed write
		  // becomes an IOException here.
		  if (newFile.checkError()) throw new IOException("Error al escribir " + file);
		}catch(FileNotFoundException fnfex){
		      System.out.println ("Archivo no encontrado: "+fnfex);
		      throw fnfex;
		}finally {
			// On the normal path the reader is already closed, and closing it again has no effect.
			// This close covers a failure during reading.
			if (entrada != null) entrada.close();
		}
	}
	
	/*
	 * Retorna la posicion en la que se encuentra el dato selccionado de la lista
	 */
	 public static int getSelected(String selected,String nmPropertie) {
		 // Returns the zero-based position of selected among the entries of a properties file. If
		 // selected is absent, the number of entries is returned, one past the last index. If the
		 // file cannot be opened, 0 is returned.
		 int select=0;
		 BufferedReader entrada = null;
		 String texto = new String();
		 String s = new String();
			try {
			    FileReader fr = new FileReader(getPATH()+ "/src/maritimo/util/properties/"+nmPropertie);
			    entrada = new BufferedReader(fr);
		    
			    //Lectura de properties
			    while((s=entrada.readLine())!=null){
			      // Unlike getListado, a ';' is appended after each line, so line ends also
			      // separate entries.
			      texto=texto+s+";";
			    }
			    entrada.close();
			    StringTokenizer st = new StringTokenizer(texto,";");
			    while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   if (token.equals(selected)) {
					   return select;
				   }
				   select++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return select;
	 } 
	
	 /*
	  * Limpia la grilla
	  */
	 public static void cleanGrilla(Table grilla) {
		 // Disposes rows from last to first, so the indexes of rows still to be disposed do not
		 // shift as the table shrinks.
		 if (grilla.getItemCount() != 0) {
			 for (int i=(grilla.getItemCount()-1);i>=0;i--) {
				 TableItem tbi = grilla.getItem(i);
				 tbi.dispose();
			 }
		 }
	 }
	 
	 /*
	  * Crea archivo con el nombre del manifiesto o guia aerea enviado
	  * Esto para no permitir enviar documentos con el mismo numero
	  */	 
	 public static void creaRegistro(String file,String tpDoc) {
		 // Keeps the register file <tpDoc>-reg.properties in the properties folder and adds file
		 // to it unless it is already listed. The old content is read, then the file is rewritten
		 // with each entry as 'entry;' on its own line, and the new entry goes at the end.
		 // Re-registering a value leaves the file's entries unchanged.
		 PrintWriter newFile = null;
		 BufferedWriter bw = null;
		 BufferedReader entrada = null;
		 String texto = new String();
		 String s = new String();
		 try {
			 File registro = new File(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties");
			 if (registro.exists()) {
				 FileReader fr = new FileReader(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties");
				 entrada = new BufferedReader(fr);
			    
				 //Lectura de properties
			    	while((s=entrada.readLine())!=null){
			    		texto=texto+s;
			    	}
			    	entrada.close();
			    	
			    //Crea archivo de registro
				bw = new BufferedWriter(new FileWriter(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties" ));
					newFile = new PrintWriter(bw);
					int cont=0;
					StringTokenizer st = new StringTokenizer(texto,";");
					while(st.hasMoreTokens()){
						String token = st.nextToken();
						if (token.equals(file)) {
							cont ++;
						}
						newFile.println(token+";");
					}	
					// cont counts matches of file, so zero means the reference has not been
					// registered yet.
					if (cont ==0) {
						newFile.println(file+";");
					}
			} else {
					//Crea archivo de registro
					bw = new BufferedWriter(new FileWriter(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties" ));
					newFile = new PrintWriter(bw);
					newFile.println(file+";");
			   }	    
				newFile.close();
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	 }
	 
	 /*
	 * Verifica si existe el numero de referencia en el archivo de properties.registro
	 */
	 public static boolean existeRegistro(String nrRef,String tpDoc) {
		 	// Returns true only when nrRef equals one ';'-separated entry of the register written
		 	// by creaRegistro. A missing file or a read error gives false.
		 	BufferedReader entrada = null;
		 	String texto = new String();
		 	String s = new String();
			try {
				File file = new File(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties");
				if (file.exists()) {
				    FileReader fr = new FileReader(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties");
				    entrada = new BufferedReader(fr);
					    
					/* Lectura de properties */
				    while((s=entrada.readLine())!=null) {
				      texto=texto+s;
				    }
				    entrada.close();
				    StringTokenizer st = new StringTokenizer(texto,";");
				    while(st.hasMoreTokens()){
				    	String token = st.nextToken();
				    	if (token.equals(nrRef)) {
				    		return true;
				    	}
					}
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
		return false;
	 }

	 /*
	  * Elimina archivo con numero de referenia enviado
	  */
	 public static void deleteRegistro(String tpDoc) {
		 // Removes the whole register for tpDoc, not a single entry. The gc call serves the same
		 // purpose as in cleanDir, and the result of delete is ignored.
		 if (new File(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties").exists()) {
			 System.gc();
			 new File(getPATH()+"/src/maritimo/util/properties/"+tpDoc+"-reg.properties").delete();
		 }
	 }
	 
	 /*
	  * Ordena los items de la grilla dependiendo de la columna que entregue
	  * Si columna2 es distinta de -1, se ordena por la columna 1 y luego por la 2
	  */
	 public static Vector grillaBubbleSort(TableItem [] items,int itemLength,int column1,int column2) {
		//Vector con los textos de cada item ordenado
		 Vector contItems = new Vector();
		 
		 // Sorts items in place, ascending by the integer in column1, with ties broken by column2
		 // unless column2 is -1. It then copies the first itemLength column texts of each row into
		 // a Vector of Vectors. Each of the n passes compares every adjacent pair. The caller's
		 // array is reordered, but the table's own rows do not move. A non-integer cell throws
		 // NumberFormatException to the caller. One item is copied without sorting, and an empty
		 // array gives an empty Vector.
		 if (items.length >1) {
		 for(int i=0;i<items.length; i++) {
			for(int j=0;j<items.length-1; j++){
			 	int first = Integer.parseInt(items[j].getText(column1));
			 	int next =  Integer.parseInt(items[j+1].getText(column1));
			 	if(first > next) {
			 		//El dato siguiente se pasa al primer puesto
			 		TableItem temp = items[j];
			 		items[j]   = items[j+1];
			 		items[j+1] = temp;
			 	} else { 
			 			if (column2 != -1) {
			 				// column2 is compared only when the column1 values are equal.
			 				if (first == next) {
			 					first = Integer.parseInt(items[j].getText(column2));
			 					next =  Integer.parseInt(items[j+1].getText(column2));
			 					
			 					if (first > next) {
			 						//El dato siguiente se pasa al primer puesto
				 					TableItem temp = items[j];
				 					items[j] =items[j+1];
				 					items[j+1]=temp;
			 					}
			 				}
			 			}
			 	}
			}
		 }
		
		 //Retorna el arreglo ordenado
		 for(int k=0;k<items.length; k++) {
			 Vector item = new Vector();
			 for(int l=0;l<itemLength;l++){
				item.add(items[k].getText(l));	 
			 }
			 contItems.add(item);
		 }
	 } else {
		 if (items.length == 1) {
			 for(int k=0;k<items.length; k++) {
				 Vector item = new Vector();
				 for(int l=0;l<itemLength;l++){
					item.add(items[k].getText(l));	 
				 }
				 contItems.add(item);
			 }
		 }	
	}
		 return contItems;
	 }
	 
	// Mismo metodo que grillaBubbleSort, pero directo a array de items
	 public static TableItem [] tableBubbleSort(TableItem [] items,int column1,int column2) {
		 
		 // Uses the same ordering as grillaBubbleSort and returns the same array object that was
		 // passed in, now reordered.
		 if (items.length >1) {
		 for(int i=0;i<items.length; i++) {
			for(int j=0;j<items.length-1; j++){
			 	int first = Integer.parseInt(items[j].getText(column1));
			 	int next =  Integer.parseInt(items[j+1].getText(column1));
			 	if(first > next) {
			 		//El dato siguiente se pasa al primer puesto
			 		TableItem temp = items[j];
			 		items[j]   = items[j+1];
			 		items[j+1] = temp;
			 	} else { 
			 		if (column2 != -1) {
		 				if (first == next) {
		 					first = Integer.parseInt(items[j].getText(column2));
		 					next =  Integer.parseInt(items[j+1].getText(column2));
		 					
		 					if (first > next) {
		 						//El dato siguiente se pasa al primer puesto
		 						TableItem temp = items[j];
		 						items[j] =items[j+1];
		 						items[j+1]=temp;
		 					}
		 				}
		 			}	
			 	}
			}
		 }
		} 
		
		return items;
	 }

	/*
	 * Verifica que el rango de fechas esta dentro de los limites permitidos*/	 
	public static boolean isRangoFcValid(int rango,String fcDesde,String fcHasta) {
		// Returns true when fcDesde is not after fcHasta and the two dates are at most rango days
		// apart. With rango 30, dates 30 days apart pass and dates 31 days apart fail. A parse
		// failure gives false.
		try {
			// SimpleDateFormat is lenient by default, so out-of-range fields roll over into the
			// next month or year instead of failing to parse.
			Date dtD = new SimpleDateFormat("dd-MM-yyyy").parse(fcDesde);
			Date dtH = new SimpleDateFormat("dd-MM-yyyy").parse(fcHasta);
			if (dtD.before(dtH) || dtD.equals(dtH)) {
				//Obtiene en milisegundos las fechas y las transforma en dias
				long diasD = dtD.getTime()/1000/3600/24;
				long diasH = dtH.getTime()/1000/3600/24;
				if (diasH-diasD > rango) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/*
	 * Verifica que la fechaHasta sea mayor o igual a la fechaDesde*/	 
	public static boolean isFechasValidas(String fcDesde,String fcHasta) {
		// Works like isFechaMayor but includes hours and minutes in the comparison. Equal values
		// count as valid, and a parse failure returns false.
		try {
			Date dtD = new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(fcDesde);
			Date dtH = new SimpleDateFormat("dd-MM-yyyy HH:mm").parse(fcHasta);
			if (dtD.before(dtH) || dtD.equals(dtH)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Verifica que la fecha 2 sea mayor o igual a la fecha 1
	 */	 
	public static boolean isFechaMayor(String fcMenor,String fcMayor) {
		// Returns true when fcMenor is on or before fcMayor, both in dd-MM-yyyy format.
		// Unparseable input returns false.
		try {
			Date dtMe = new SimpleDateFormat("dd-MM-yyyy").parse(fcMenor);
			Date dtMa = new SimpleDateFormat("dd-MM-yyyy").parse(fcMayor);
			if (dtMe.before(dtMa) || dtMe.equals(dtMa)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/*
	 * Verifica que la fecha 2 sea mayor o igual a la fecha 1 con diferente forma de fecha
	 */	 
	public static boolean isFechaMayor(String fcMenor,String fcMayor,String formatoFecha) {
		try {
			Date dtMe = new SimpleDateFormat(formatoFecha).parse(fcMenor);
			Date dtMa = new SimpleDateFormat(formatoFecha).parse(fcMayor);
			if (dtMe.before(dtMa) || dtMe.equals(dtMa)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			// Unlike the two-argument form, a parse failure or a bad pattern returns true here.
			return true;
		}
	}
	
	/*
	 * Retorna la posicion en la que se encuentra el dato selccionado de la lista con separador
	 */
	 public static int getSelected(String selected,String nmPropertie,String caracter) {
		 // Works like the two-argument getSelected, but compares only the part of each entry after
		 // the first caracter, so 'X1-First' with '-' is compared as 'First'. An entry without
		 // caracter is compared whole, because indexOf gives -1 and the substring starts at 0.
		 int select=0;
		 BufferedReader entrada = null;
		 String texto = new String();
		 String s = new String();
			try {
			    FileReader fr = new FileReader(getPATH()+ "/src/maritimo/util/properties/"+nmPropertie);
			    entrada = new BufferedReader(fr);
		    
			    //Lectura de properties
			    while((s=entrada.readLine())!=null){
			      texto=texto+s+";";
			    }
			    entrada.close();
			    StringTokenizer st = new StringTokenizer(texto,";");
			    while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   token = token.substring(token.indexOf(caracter)+1,token.length());
				   if (token.equals(selected)) {
					   return select;
				   }
				   select++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return select;
	 }

	 /*
	 * Retorna glosa del tp dato
	 */
	 public static String getGlosa(String selected,String nmPropertie,String caracter) {
		 // Finds the first entry whose text before caracter equals selected and returns the text
		 // after it. With entries 'A1-First;B2-Second', selected 'B2' gives 'Second'. A missing
		 // file or no match gives 'NO DATA'. An entry without caracter throws, and then the empty
		 // string is returned.
		 String glosa = "";
		 BufferedReader entrada = null;
		 String texto = new String();
		 String s = new String();
			try {
				File file = new File(getPATH()+ "/src/maritimo/util/properties/"+nmPropertie);
				if (file.exists()) { 
			    FileReader fr = new FileReader(getPATH()+ "/src/maritimo/util/properties/"+nmPropertie);
			    entrada = new BufferedReader(fr);
		    
			    //Lectura de properties
			    while((s=entrada.readLine())!=null){
			      texto=texto+s;
			    }
			    entrada.close();
			    StringTokenizer st = new StringTokenizer(texto,";");
			    
				while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   if (token.substring(0,token.indexOf(caracter)).equals(selected)) {
					   glosa = token.substring(token.indexOf(caracter)+1,token.length());
					   break;
				   }
				}
				} else {
					glosa= "NO DATA";
				}
				// This check also covers a matching entry that has nothing after caracter, which
				// is reported as 'NO DATA' as well.
				if (glosa.equals("")) {
					glosa= "NO DATA";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return glosa;
	 }
	 
	 /*
		 * Retorna codigo
		 */
	 public static String getGlosa2(String selected,String nmPropertie,String caracter) {
		 // Does the reverse lookup of getGlosa: it matches the text after caracter and returns the
		 // text before it, so 'B2-Second' with selected 'Second' gives 'B2'. No match returns an
		 // empty string, and only a missing file gives 'NO DATA'.
		 String glosa = "";
		 BufferedReader entrada = null;
		 String texto = new String();
		 String s = new String();
			try {
				File file = new File(getPATH()+ "/src/maritimo/util/properties/"+nmPropertie);
				if (file.exists()) { 
			    FileReader fr = new FileReader(getPATH()+ "/src/maritimo/util/properties/"+nmPropertie);
			    entrada = new BufferedReader(fr);
		    
			    //Lectura de properties
			    while((s=entrada.readLine())!=null){
			      texto=texto+s;
			    }
			    entrada.close();
			    StringTokenizer st = new StringTokenizer(texto,";");
			    
				while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   if (token.substring(token.indexOf(caracter)+1,token.length()).equals(selected)) {				   
					   glosa = token.substring(0,token.indexOf(caracter));
					   break;
				   }
				}
				} else {
					glosa= "NO DATA";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return glosa;
	 }
	 
	 /*
	  * Retorna el nombre de la locacion (pais) del codigo, en lineas CODIGO-Nombre
	  */
	 public static String getGlosaLocacion(String codigo,String nmPropertie,String caracter) {
		 // Delegates to getGlosa, so each line must have the code before caracter and the name
		 // after it.
		 return getGlosa(codigo,nmPropertie,caracter);
	 }
	 
	 /*
	  * Verifica si un numero es entero o decimal
	  */
	public static boolean isNumber(String str) {
		if (str.length() ==0) {
			return false;
		}
	    int points = 0;
	    boolean isANumber = true;
	    char[] thisNumber = str.toCharArray();
	    // Digits and at most one '.' are accepted, with at least one digit. A sign, a second '.'
	    // or a lone '.' makes the result false. Empty input is false.
	    for (int i = 0; i < thisNumber.length && isANumber; i++) {
	        char digit = thisNumber[i];
	        if (Character.isDigit(digit)) {
	            str = str.substring(1);
	        } else if (digit == '.' && points < 1) {
	            points++;
	        } else {
	            isANumber = false;
	        }
	    }
	    // points < length is false only for the single character '.', which has one point and
	    // length 1.
	    return isANumber && points < thisNumber.length;
	}
	
		/**
		 * Rewrites file with marca inserted as a new line after the fourth non-empty line. Blank
		 * lines are dropped, and a file with fewer than four non-empty lines gets no mark. Unlike
		 * setNuevoTag, it reads and writes with the platform default charset. Errors are printed
		 * and rethrown.
		 */
		public static void setMarcaDocEnviado(String file,String marca) throws Exception {
			BufferedReader entrada = null;
			BufferedWriter bw = null;
			PrintWriter newFile = null;
			String texto = new String();
			String s = new String();
			try {
				FileReader fr = new FileReader(file);
			    entrada = new BufferedReader(fr);
			    
			    while((s=entrada.readLine())!=null){
			      texto=texto+s+"\n";
			    }
			    entrada.close();
			    
			    StringTokenizer st = new StringTokenizer(texto,"\n");
			    // FileWriter truncates the file, which is safe to do only because the content was
			    // fully read into texto above.
			    bw = new BufferedWriter(new FileWriter(file));
			    newFile = new PrintWriter(bw);
			    // cont counts the lines already written, so the mark follows the line written when
			    // cont is 3, which is the fourth line.
			    int cont=0;
			    while(st.hasMoreTokens()){
				   String token = st.nextToken();	
				   newFile.println(token);
				   //Inserta la marca despues de la cuarta linea
				   if (cont ==3) {
					   newFile.println(marca);
				   }
				   cont++;
				}
			  newFile.close();
			  if (newFile.checkError()) throw new IOException("Error al escribir " + file);
			}catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		
		/**
		 * Loads file into a documentWrapper, serializes it with toXML and drops every line that
		 * contains tag anywhere as a substring. It then builds a new documentWrapper from the
		 * remaining lines and prints its XML to standard output. Errors are printed.
		 */
		public static void remover(String file,String tag) {
			try {
				documentWrapper doc = new documentWrapper(new File(file));
				String xml = doc.toXML();
				
				StringTokenizer st = new StringTokenizer(xml,"\n");
				xml = new String();
				while(st.hasMoreTokens()){
				   String token = st.nextToken();
				   // The match is a plain substring test, so tag also matches longer names or text
				   // that contain it.
				   if (token.indexOf(tag) ==-1) {
					   xml = xml + token+"\n";
				   }
				}
				doc = new documentWrapper(xml);
				System.out.println(doc.toXML());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/*
		 * Coloca la ventana en el centro de la resolucion del monitor*/
		public static void centraVentana(Composite parent) {
			
			// Centres the shell on the primary monitor. For a 1920x1080 monitor at 0,0 and a
			// 400x300 shell, the location is 760,390.
			Monitor primary = parent.getShell().getDisplay().getPrimaryMonitor();
		    Rectangle bounds = primary.getBounds();
		    Rectangle rect = parent.getShell().getBounds();
		    
		    // The monitor's origin is added so that the result is in display coordinates when the
		    // primary monitor does not start at 0,0.
		    int x = bounds.x + (bounds.width - rect.width) / 2;
		    int y = bounds.y + (bounds.height - rect.height) / 2;
		    
		    parent.getShell().setLocation(x, y);
		}
		
		/**
		 * Parses fecha with formato in UTC and accepts it only if formatting the parsed date gives
		 * back exactly the same string. Lenient rollovers and different padding therefore fail.
		 * Any exception gives false.
		 */
		public static boolean isFechaValida(String fecha,String formato) {
			try {
				Date date = null;
				DateFormat sdf = new SimpleDateFormat(formato);
				// The parser and the calendar both use UTC, so no daylight-saving shift can change
				// the fields or the formatted result.
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				try {
					date = sdf.parse(fecha);
					Calendar cl = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
					cl.setTime(date);
					int a   = cl.get(Calendar.YEAR);
					int m   = cl.get(Calendar.MONTH);
					int d   = cl.get(Calendar.DAY_OF_MONTH);
					int hor	= cl.get(Calendar.HOUR_OF_DAY);
					int min	= cl.get(Calendar.MINUTE);
					int seg	= cl.get(Calendar.SECOND);
					// Years outside 1900 to 2090 are rejected even when they parse.
					if (a < 1900 || a > 2090) {
						return false;
					}
					if (m+1 < 1 || m+1 > 12) {
						return false;
					}
					if (d < 1 || d > 31) {
						return false;
					}
					if (a % 4 != 0 && (m+1 == 2)) {
						if (d > 28) {
							return false;
						}
					} if (m+1 == 4 || m+1 ==6 || m+1 ==9 || m+1 ==11) {
						if (d > 30) {
							return false;
						}
					} if (m+1 == 2) {
						if (d > 29) {
							return false;
						}
					}
					if (hor < 0 && hor > 23) {
						return false;
					}
					if (min < 0 && min > 59) {
						return false;
					}
					if (seg < 0 && seg > 59) {
						return false;
					}
					Date destino = cl.getTime();
					String ds = sdf.format(destino);
					// Parsing 31-04 with dd-MM-yyyy rolls over to 01-05, which formats differently
					// from the input and is rejected here.
					int igual = fecha.compareTo(ds);
					if (igual != 0) {
						return false;
					}
				} catch (ParseException pe) {
					return false;
				}	
			} catch (Exception e) {
				return false;
			}
			return true;
		}

		/**
		 * Verifica que el valor decimal cumpla con el tamano solicitado
		 * 
		 * @return
		 * boolean esFormatoDecimal
		 */
		public static boolean esFormatoDecimal(String valor,int enteros,int decimales) {
			// Splits at the first '.' or, if there is none, at the first ','. The integer and
			// fraction lengths are then checked against enteros and decimales. '123.45' with 3 and
			// 2 passes, and '1234.5' with 3 fails. Without a separator, the whole length must not
			// exceed enteros. Only lengths are checked, not whether the characters are digits.
			try {
				if (valor.indexOf(".") != -1) {
					String e = valor.substring(0,valor.indexOf("."));
					String d = valor.substring(valor.indexOf(".")+1,valor.length());
					
					if (e.length()<= enteros && d.length() <= decimales) {
						return true;
					}else{
						return false;
					}
				} else {
					if (valor.indexOf(",") != -1) {
						String e = valor.substring(0,valor.indexOf(","));
						String d = valor.substring(valor.indexOf(",")+1,valor.length());
						
						if (e.length()<= enteros && d.length() <= decimales) {
							return true;
						}else{
							return false;
						}
					} else {
						if (valor.indexOf(".") !=-1 || valor.indexOf(",") !=-1) {
							return false;
						} else {
							if (valor.length() > enteros) {
								return false;
							} else {
								return true;
							}	
						}	
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
		
		/**
		 * Verifica que sea solo numérico
		 * 
		 * @param nro cadena a evaluar
		 * @return
		 */
		public static boolean esNumero(String nro){
			// Returns true only for a non-empty string of ASCII digits 0 to 9. Signs, separators
			// and spaces give false.
			if (!nro.equals("")) {
				for (int i=0;i<nro.length();i++){
					if((nro.charAt(i) < '0') || (nro.charAt(i) > '9') ){	
						return false;
					}
				}
				return true;
			}else{
				return false;
			}
		}

		/*
		 * Obtiene la fecha actual
		 */
		public static String getActualDate(String formato){
			// Formats the current time with formato, using the default locale and time zone.
			DateFormat df = new SimpleDateFormat(formato);
			return df.format(new Date());
		}
		
		/*
		 * Crea el emisor.xml del sistema*/
		public static void creaEmisorConf(Vector emisorData) {
			// Builds the emisor document from the Hashtable at index 1 of emisorData; index 0 is
			// not read. With fewer than two elements, a document with observacion NO_DATA is built
			// instead. It is written to conf/emisor.xml only after schema validation passes. The
			// conf folder must already exist; otherwise the error is printed and nothing is
			// written.
			try {
				ObjectFactory objFactory = new ObjectFactory();
				Documento documento = objFactory.createDocumento();
				if (!emisorData.isEmpty() && emisorData.size() >1) {
					Hashtable ht = (Hashtable)emisorData.get(1);
					documento.setCodPais((String)ht.get("cdPais"));
					// direccion is set only when it is present and non-empty, and is left unset
					// otherwise.
					if (ht.get("direccion") !=null && !ht.get("direccion").equals("")) {
						documento.setDireccion((String)ht.get("direccion"));
					}
					documento.setNacionalidad((String)ht.get("nacionalidad"));
					documento.setNombre((String)ht.get("nombre"));
					documento.setTipo("GALRIVEL");
					documento.setTipoId((String)ht.get("tpId"));
					documento.setValorId((String)ht.get("valorId"));
					documento.setVersion("1.0");					
				} else {
					documento.setTipo("GALRIVEL");
					documento.setObservacion("NO_DATA");
					documento.setVersion("1.0");
				}
				/* Valida documento generado */
				JAXBContext jc = JAXBContext.newInstance("galrivel.emisor.schema");
                // validateRoot checks the document against the schema classes. An invalid document
                // is not written, and nothing is reported.
                Validator v = jc.createValidator();
                boolean valid = v.validateRoot(documento);
                if (valid) {
                	/* Marshall y validacion success */
	                Marshaller m = jc.createMarshaller();
	               	m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
	               	m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
	            	
	               	String xml = getPATH()+"/conf/emisor.xml";
					
	               	// Sets ISO-8859-1 and formatted output on the marshaller before writing
	               	// through the shared marshal helper.
	               	marshal(m, documento, xml);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	/**
	 * Reads the available version from the Hashtable at index 1 of softData and shows an
	 * information box when it is newer than nivel.modificacion.correccion. Nothing happens when
	 * softData has fewer than two elements.
	 */
	public static void verificaVersionSistema(Composite parent,int nivel,int modificacion,int correccion,Vector softData,String estado) {
		if (!softData.isEmpty() && softData.size() >1) {
			Hashtable ht = (Hashtable)softData.get(1);
			// The values for nivel, modificaciones and correcciones must be integer strings. A
			// missing or non-numeric value throws to the caller.
			int n = Integer.parseInt((String)ht.get("nivel"));
			int m = Integer.parseInt((String)ht.get("modificaciones"));
			int c = Integer.parseInt((String)ht.get("correcciones"));
			// Against installed 1.2.3, available 1.2.4 passes the first test, 1.3.0 the second and
			// 2.0.0 the third. 1.1.9 passes none of them, because a lower middle number is never
			// newer.
			if ((n >= nivel && m >= modificacion && c > correccion) ||
				(n >= nivel && m > modificacion) ||
				(n > nivel)) {
				MessageBox msnBox = new MessageBox(parent.getShell(),( SWT.ICON_INFORMATION | SWT.YES ));
				msnBox.setText("SIDEMAR");
				// estado selects the text: 'B' for beta, 'T' for test, 'P' for production. Any
				// other value still opens the box, with an empty message.
				if (estado.equals("B")) {
					msnBox.setMessage("Disponible nueva versión Beta de SIDEMAR"+"\n\n"+
							"Su versión: "+nivel+"."+modificacion+"."+correccion+"\n"+
							"Versión disponible: "+n+"."+m+"."+c+"\n\n"+
							"Ingrese a \\\\203.0.113.10\\maritimo y descárguela"); 
				} else if (estado.equals("T")) {
					msnBox.setMessage("Existe una nueva versión de SIDEMAR para Pruebas publicada en el portal de Aduana"+"\n\n"+
							"Su versión: "+nivel+"."+modificacion+"."+correccion+"\n"+
							"Versión disponible: "+n+"."+m+"."+c+"\n\n"+
							"Ingrese a www.aduana.cl, Manifiesto Carga Marítimo y descárguela"); 
				} else if (estado.equals("P")) {
					msnBox.setMessage("Existe una nueva versión de SIDEMAR para Producción publicada en el portal de Aduana"+"\n\n"+
							"Su versión: "+nivel+"."+modificacion+"."+correccion+"\n"+
							"Versión disponible: "+n+"."+m+"."+c+"\n\n"+
							"Ingrese a www.aduana.cl, Manifiesto Carga Marítimo y descárguela"); 
				}
				msnBox.open();
			}
		}
	}
	
	/*
	 * Si el archivo esta bloqueado por otro proceso, prueba con el nombre
	 * agregando numeracion (n) antes de la extension, hasta MAX_TRY_LOCKFILE intentos.
	 * Retorna el ultimo nombre probado.
	 */
	public static String getUnlockFilename(String nombArch) {
		// Inserts '(n)' before the last four characters, taken as the extension: 'out.xml' becomes
		// 'out(1).xml'. Each try builds on the previous name, so a second locked try gives
		// 'out(1)(2).xml'. After nine renamings, the last name is returned without checking
		// whether it is locked.
		String nombArchOut = nombArch;
		int current_try = 1;
		while (current_try < MAX_TRY_LOCKFILE && isLockedFile(nombArchOut)) {
			// A name shorter than four characters makes substring throw, and the exception reaches
			// the caller.
			nombArchOut = nombArchOut.substring(0, nombArchOut.length()-4)+
					"("+current_try+")"+nombArchOut.substring(nombArchOut.length()-4, nombArchOut.length());
			current_try++;
		}
		
		return nombArchOut;
	}
	
	/*
	 * verifica si un archivo esta siendo usado por otros procesos
	 */
	private static boolean isLockedFile(String nombArch) {
	    // Treats the file as locked whenever it cannot be opened for read-write. This covers a
	    // lock held by another process, a missing folder and a lack of permission.
	    File file = new File(nombArch);
	    try {
	    	// Mode "rw" creates a file that does not exist, so a new name is reported as unlocked
	    	// and is left behind as an empty file.
	    	FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
	        channel.close();
	    } catch (Exception e) {
	    	System.out.println("Archivo bloqueado por otro proceso");
	        //file is locked by other application
	        return true;
	    }
	    return false;
	}
	
	/*
	 * Formatea numero decimal a la cantidad de cifras enteros y hasta el
	 * decimal definido por la aduana.
	 */
	public static String formateaDecimal(double valor,int entero,String decimal) {
		// decimal is used as the pattern text after the '.'. With '00', 12.5 gives '12.50', 12.0
		// gives '12' because the fraction equals decimal, and 0.0 gives '0.00' early. Null is
		// returned when the output has no '.' or more than entero integer digits, or when
		// formatting throws.
		try {
			if (valor == 0.0) {
				return "0."+decimal;
			}
			// Sets the JVM-wide default locale so that the decimal separator is '.'. The change
			// remains in effect for the rest of the program.
			Locale.setDefault(Locale.ENGLISH);
			DecimalFormat df = new DecimalFormat("############."+decimal);  
			String valorFormateado = df.format(valor);
			
			if (valorFormateado.indexOf(".") == -1) {
				return null;
			}
			
			// With entero 3, 1234.5 formats to '1234.50' and is rejected with null.
			if (valorFormateado.substring(0,valorFormateado.indexOf(".")).length()>entero) {
				return null;
			}
			// A fraction identical to decimal, such as '00', is dropped, leaving only the integer
			// part.
			if (!valorFormateado.substring(valorFormateado.indexOf(".")+1,valorFormateado.length()).equals(decimal)) {
				return valorFormateado;
			} else {
				return valorFormateado.substring(0,valorFormateado.indexOf("."));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static double redondear(double numero,int decimales) {
		// Scales by 10^decimales, rounds half up with Math.round and scales back, so 1.2367 with 2
		// gives 123.67, then 124, then 1.24. The value is also printed. Math.round saturates at
		// the long range, so very large scaled values lose their magnitude.
		double valor = Math.round(numero*Math.pow(10,decimales))/Math.pow(10,decimales);
		System.out.println(valor);
		return valor;
	}
	
	/**
	 * Deletes file if it exists and ignores whether delete succeeds. The gc call serves the same
	 * purpose as in cleanDir.
	 */
	public static void removerDocumento(String file) {
		try {
			if (new File(file).exists()) {
				System.gc();
				new File(file).delete();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * retorna el valor posicional a partir de la coordenada 
	 * referente para colocar el siguiente valor de x a ingresar
	 * @param objReferencia
	 * @param espacio
	 * @return
	 */
	public static int getX(org.eclipse.swt.widgets.Control objReferencia, int espacio) {
		// Returns the x just past the right edge of objReferencia plus espacio, so a control at x
		// 10 with width 80 and espacio 5 gives 95.
		return objReferencia.getBounds().x+objReferencia.getBounds().width + espacio;
	}
	
	/**
	 * retorna el valor posicional a partir de la coordenada 
	 * referente para colocar el siguiente valor de y a ingresar
	 * @param objReferencia
	 * @param espacio
	 * @return
	 */
	public static int getY(org.eclipse.swt.widgets.Control objReferencia, int espacio) {
		// Returns the y just below objReferencia plus espacio, so a control at y 20 with height 25
		// and espacio 5 gives 50.
		return objReferencia.getBounds().y+objReferencia.getBounds().height + espacio;
	}

	/**
	 * retorna el mayor valor entero dentro de una columna de un arreglo de items 
	 * @param items
	 * @param columna
	 * @return int
	 */
	public static int getMayorValor(TableItem[] items, int columna) {
		// Reads column columna of every item as an integer and returns the largest value. Neither
		// failure below is caught.
		String[] arr = new String[items.length];
		
		for(int i=0;i< items.length;i++) {
			TableItem tbi = items[i];
			arr[i] = tbi.getText(columna);
		}
		
		// An empty items array makes arr[0] throw ArrayIndexOutOfBoundsException, and a
		// non-integer cell throws NumberFormatException.
		int mayor = Integer.parseInt(arr[0]);
        for ( int i = 1; i < arr.length; i++ ) {
            if ( mayor < Integer.parseInt(arr[i]) ) {
                mayor = Integer.parseInt(arr[i]);
            }
        }
		
		return mayor;
	}
	
	/**
	 * Unlike getGlosa, propertie is a path used as given, not a name inside the properties folder.
	 * No match gives an empty string, a missing file gives 'NO DATA', and an entry without
	 * caracterHasta throws and leaves the empty string.
	 */
	public static String getGlosaPais(String selected, String propertie, String caracterDesde, String caracterHasta){
		 String glosa = "";
		 BufferedReader entrada = null;
		 String texto = new String();
		 String s = new String();
			try {
				if (new File(propertie).exists()) { 
					FileReader fr = new FileReader(propertie);
					entrada = new BufferedReader(fr);
				    while ((s=entrada.readLine())!=null){
				    		texto=texto+s;
				    }
				    entrada.close();
				    StringTokenizer st = new StringTokenizer(texto,";");
					while(st.hasMoreTokens()){
						   String token = st.nextToken();
						   // The key is the text after the last caracterDesde, and the result is
						   // the text before the first caracterHasta. With entry 'Name-X1' and '-'
						   // for both, selected 'X1' gives 'Name'.
						   String clave = token.substring(token.lastIndexOf(caracterDesde)+1,token.length());
						   if (clave.equals(selected)) {
							   glosa = token.substring(0,token.indexOf(caracterHasta));
							   break;
						   }
					}
				} else {
					glosa= "NO DATA";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return glosa;
	 }

	/**
	 * Esta función recibe un objeto shell, lo centra,
	 *  le pone texto de título y le agrega una barra de estado
	 *  
	 * @param shell
	 * @param text
	 * @return shell
	 */
	public static Shell barraEstado(Shell shell, String text) {
		// Sets the size, title, icon and a BarraEstado on the shell and returns the same shell
		// object.
		shell.setSize(340, 70);
		// The size must be set first, because centraVentana centres using the shell's current
		// bounds.
		centraVentana(shell);
		shell.getShell().setText(text);
		// The path is relative, so it resolves against the working directory, the same base
		// getPATH uses. The Image constructor throws if the file cannot be loaded.
		final Image icono = new Image(shell.getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
		shell.getShell().setImage(icono);
		// An Image holds an operating-system resource, so it is disposed together with the shell.
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				icono.dispose();
			}
		});
		BarraEstado be = new BarraEstado(shell, 100);
		be.getPb().setSelection(1400);
		return shell;
	}
	
	public static String transformaFecha(String fc){
		// Keeps the first ten characters and turns each '/' into '-', so input shaped like
		// 'dd/MM/yyyy hh:mm' gives 'dd-MM-yyyy'. Input shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		String fecha = fc.substring(0,10);
		StringBuffer ret = new StringBuffer("");
		for (int i = 0; i < fecha.length(); i++) {
			char c = fecha.charAt(i);
			if (c == '/') {
				c = '-';
				ret.append(c);
			}else{
				ret.append(c);
			}
		}
		return ret.toString();
	}
	
	public static String validaFormFecha(String f){
		// When the part after the last '-' is not four characters long, the three '-'-separated
		// parts are reversed, so 'yyyy-MM-dd' becomes 'dd-MM-yyyy'. Input already ending in a
		// four-character part is returned unchanged. Otherwise, input with fewer than two '-'
		// throws StringIndexOutOfBoundsException.
		if((f.substring(f.lastIndexOf("-")+1,f.length())).length()!= 4){
			String d = f.substring(f.lastIndexOf("-")+1,f.length());
			String m = f.substring(f.indexOf("-")+1,f.lastIndexOf("-"));
			String a = f.substring(0, f.indexOf("-"));
			f = d+"-"+m+"-"+a;
		}
		return f;
	}

}
