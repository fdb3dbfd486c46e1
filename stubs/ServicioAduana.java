/*
 * STAND-IN of the customs web service (Servicio Nacional de Aduanas) for SIDEMAR.
 * The real service can't be had; this small SOAP server answers every operation that
 * sms.soap.Start calls, computing each answer from what it holds: the documents it has
 * received (kept in memory, each with a server id and its reception time; an MFTO also gets
 * an acceptance number), the users, reference lists and operators in stubs/datos, and the
 * documents stubs/datos/semilla.txt seeds in states that no send produces (conformed). An
 * approved document is returned with what the service adds: a BL its server id and version, an
 * MFTO its acceptance date.
 *
 * Run from the repository root:  java stubs/ServicioAduana.java 8090 [stubs/datos]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ServicioAduana {

	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** Un documento recibido (o sembrado). */
	static class Doc {
		int id;
		String tipo, nroRef, nroRefOrig, estado, tipoAccion, fecha, nave, fcAceptacion, fcEfectiva = "", refMFTO = "", xml;
		boolean vigente = true;
		List<String> log = new ArrayList<>();
	}

	static Path datos;
	static final List<Doc> docs = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		datos = Path.of(args.length > 1 ? args[1] : "stubs/datos");
		for (String[] s : tabla("semilla.txt")) {
			Doc d = recibe(Files.readString(datos.resolve(s[2]), StandardCharsets.ISO_8859_1));
			d.estado = s[0];
			d.fcEfectiva = s[1];
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", ServicioAduana::atender);
		server.start();
		System.out.println("Servicio de Aduanas (stand-in) en http://localhost:" + args[0]);
	}

	static List<String[]> tabla(String archivo) throws Exception {
		List<String[]> filas = new ArrayList<>();
		for (String l : Files.readAllLines(datos.resolve(archivo), StandardCharsets.UTF_8)) {
			if (!l.isBlank() && !l.startsWith("#")) filas.add(l.split("\\|", -1));
		}
		return filas;
	}

	static synchronized void atender(HttpExchange ex) {
		String cuerpo;
		int status = 200;
		try {
			Element op = null;
			Element body = primero(parse(ex.getRequestBody()).getDocumentElement(), "Body");
			for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) { op = (Element) n; break; }
			}
			List<String> p = new ArrayList<>();
			for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					p.add("true".equals(((Element) n).getAttributeNS(XSI, "nil")) ? null : n.getTextContent());
				}
			}
			boolean valido = false;
			for (String[] u : tabla("usuarios.txt")) valido |= u[0].equals(p.get(0)) && u[1].equals(p.get(1));
			if (!valido) throw new IllegalAccessException("Usuario o clave invalida");
			String nombre = op.getLocalName();
			String r = responder(nombre, p.subList(2, p.size()));
			cuerpo = "<ns1:" + nombre + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\""
					+ op.getNamespaceURI() + "\"><" + nombre + "Return xsi:type=\"xsd:string\">" + esc(r) + "</" + nombre
					+ "Return></ns1:" + nombre + "Response>";
		} catch (Exception e) {
			status = 500;
			cuerpo = "<soapenv:Fault><faultcode>soapenv:Server.userException</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
					+ "</faultstring></soapenv:Fault>";
		}
		try {
			byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"" + XSI + "\"><soapenv:Body>" + cuerpo
					+ "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			ex.sendResponseHeaders(status, b.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(b); }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String responder(String op, List<String> p) throws Exception {
		switch (op) {
		case "recibeDocumento": recibe(p.get(1)); return "ok";
		case "getDocsTramxEstado": return filas(buscar(p.get(2), p.get(0), p.get(1), p.get(4), null));
		case "getDocsTramxFecha": return filas(buscar(p.get(2), p.get(0), p.get(1), "T", null));
		case "getDocsTramxNave": return filas(buscar(p.get(0), p.get(3), p.get(4), "T", p.get(2)));
		case "getDocTramxNro": return filas(porNumero(p.get(1), p.get(0), p.get(3), false));
		case "getDocTramHistorico": return filas(porNumero(p.get(1), p.get(0), p.get(3), true));
		case "isDocProcesado": return porNumero(null, p.get(0), p.get(1), true).isEmpty() ? "no" : "si";
		case "getXMLDocAprobado":
			for (Doc d : docs) if (String.valueOf(d.id).equals(p.get(0)) && !d.estado.equals("rec")) return aprobado(d);
			return "";
		case "getXMLDocAprobadoxNroRef":
			for (Doc d : porNumero(p.get(0), p.get(2), p.get(3), false)) if (aceptado(d)) return aprobado(d);
			return "";
		case "getXMLDocRechazado":
			boolean h = "h".equals(p.get(3));
			for (Doc d : porNumero(p.get(1), p.get(0), p.get(4), h)) if (d.estado.equals("rec")) return d.xml;
			return h ? "" : "---";
		case "getDocDetalleLog":
			StringBuilder sb = new StringBuilder("<respuesta estado=\"ok\">");
			for (Doc d : porNumero(p.get(1), p.get(0), p.get(3), true)) {
				if (d.estado.equals("rec") && d.tipoAccion.equals("I") == p.get(4).equals("ING")) {
					for (String l : d.log) sb.append("<linea>").append(esc(l)).append("</linea>");
					break;
				}
			}
			return sb.append("</respuesta>").toString();
		case "getBLxMFTO":
			List<String> numeros = new ArrayList<>(List.of(p.get(2)));
			for (Doc m : porNumero("MFTO", p.get(2), p.get(2), false)) numeros.add(m.nroRefOrig);
			StringBuilder bl = new StringBuilder("<respuesta estado=\"ok\">");
			for (Doc d : docs) {
				if (d.tipo.equals("BL") && d.vigente && aceptado(d) && numeros.contains(d.refMFTO)) bl.append("<fila ID=\"" + d.id + "\"/>");
			}
			return bl.append("</respuesta>").toString();
		case "getOperadores": {
			StringBuilder o = new StringBuilder("<respuesta estado=\"ok\">");
			for (String[] f : tabla("operadores.txt")) {
				if (f[0].equals(p.get(0))) {
					o.append(fila(new String[] { "nombre", f[1], "rut", f[2], "direccion", f[3], "ciudad", f[4], "codigo-almacen", f[5] }));
				}
			}
			return o.append("</respuesta>").toString();
		}
		case "getPaises": return lista("paises.txt", null);
		case "getLocaciones": return lista("locaciones.txt", p.get(0));
		case "getComunas": return lista("comunas.txt", null);
		case "getSitios": return lista("sitios.txt", null);
		case "getTiposBulto": return lista("bultos.txt", null);
		}
		throw new IllegalArgumentException("Operacion desconocida: " + op);
	}

	/** Lista codigo/nombre; con pais, solo las filas "pais|codigo|nombre" de ese pais. */
	static String lista(String archivo, String pais) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (String[] f : tabla(archivo)) {
			if (pais == null && f.length == 2) {
				sb.append(fila(archivo.equals("bultos.txt") ? new String[] { "nombre", f[0], "codigo", f[1] } : new String[] { "codigo", f[0], "nombre", f[1] }));
			} else if (f.length == 3 && f[0].equals(pais)) {
				sb.append(fila(new String[] { "codigo", f[1], "nombre", f[2] }));
			}
		}
		return "<respuesta estado=\"" + (sb.length() == 0 ? "sin_datos" : "ok") + "\">" + sb + "</respuesta>";
	}

	static String fila(String[] kv) {
		StringBuilder sb = new StringBuilder("<fila");
		for (int i = 0; i < kv.length; i += 2) sb.append(' ').append(kv[i]).append("=\"").append(esc(kv[i + 1])).append('"');
		return sb.append("/>").toString();
	}

	static String filas(List<Doc> l) {
		StringBuilder sb = new StringBuilder("<respuesta estado=\"ok\">");
		for (Doc d : l) {
			sb.append(fila(new String[] { "nroRefOrig", d.nroRefOrig, "nroRef", d.nroRef, "situacion", d.id == 0 ? "S" : "N",
					"codEstado", d.estado, "tipoAccion", d.tipoAccion, "fecha", d.fecha, "nmNave", d.nave, "idServ", String.valueOf(d.id),
					"fcAceptacion", d.fcAceptacion, "fcEfectiva", d.fcEfectiva }));
		}
		return sb.append("</respuesta>").toString();
	}

	/**
	 * El documento aprobado como lo devuelve el servicio: un BL con su id y su version (cuantas
	 * versiones aceptadas tiene hasta el), un MFTO con su fecha de aceptacion.
	 */
	static String aprobado(Doc d) {
		if (d.tipo.equals("BL")) {
			int version = 0;
			for (Doc a : porNumero("BL", d.nroRefOrig, d.refMFTO, true)) if (a.id <= d.id && !a.estado.equals("rec")) version++;
			return d.xml.replaceFirst("</numero-referencia>", "</numero-referencia>\n  <id-documento>" + d.id
					+ "</id-documento>\n  <version-documento>" + version + "</version-documento>");
		}
		return d.xml.replaceAll("\\s*<fecha-aceptacion-mfto>[^<]*</fecha-aceptacion-mfto>", "")
				.replaceFirst("<tipo-manifiesto>", "<fecha-aceptacion-mfto>" + d.fcAceptacion + "</fecha-aceptacion-mfto>\n  <tipo-manifiesto>")
				.replaceFirst("<Fechas>", "<Fechas>\n    <fecha>\n      <nombre>FECACEPTA</nombre>\n      <valor>" + d.fcAceptacion
						+ "</valor>\n    </fecha>");
	}

	static boolean aceptado(Doc d) {
		return d.id != 0 && !d.estado.equals("rec") && !d.estado.equals("anu");
	}

	/** Documentos vigentes de un tipo recibidos entre dos fechas dd-MM-yyyy, por estado y nave. */
	static List<Doc> buscar(String tipo, String desde, String hasta, String estado, String nave) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
		String d = new SimpleDateFormat("yyyy-MM-dd").format(f.parse(desde));
		String h = new SimpleDateFormat("yyyy-MM-dd").format(f.parse(hasta)) + " 99";
		List<Doc> l = new ArrayList<>();
		for (Doc doc : docs) {
			String e = doc.estado.equals("mod") ? "acp" : doc.estado.equals("acl") ? "cmp" : doc.estado;
			if (doc.vigente && doc.tipo.equals(tipo) && doc.fecha.compareTo(d) >= 0 && doc.fecha.compareTo(h) <= 0
					&& (estado.equals("T") || e.equalsIgnoreCase(estado))
					&& (nave == null || doc.nave.toUpperCase().contains(nave.toUpperCase()))) l.add(doc);
		}
		return l;
	}

	/**
	 * Documentos (vigentes, o todos si historico) con ese numero de referencia o de aceptacion;
	 * un BL ademas debe referir al MFTO enc cuando enc es otro numero. Un MFTO que solo conocen
	 * los BL que lo refieren aparece como pendiente (id 0).
	 */
	static List<Doc> porNumero(String tipo, String nro, String enc, boolean historico) {
		List<Doc> l = new ArrayList<>();
		for (Doc d : docs) {
			if ((tipo == null || d.tipo.equals(tipo)) && (historico || d.vigente) && (nro.equals(d.nroRef) || nro.equals(d.nroRefOrig))
					&& (!d.tipo.equals("BL") || enc == null || enc.equals("") || enc.equals(nro) || enc.equals(d.refMFTO))) l.add(0, d);
		}
		if (l.isEmpty() && !"BL".equals(tipo)) {
			for (Doc d : docs) {
				if (d.tipo.equals("BL") && nro.equals(d.refMFTO)) {
					Doc p = new Doc();
					p.nroRef = p.nroRefOrig = nro;
					p.tipo = "MFTO";
					p.estado = p.tipoAccion = p.nave = p.fcAceptacion = "";
					p.fecha = d.fecha;
					l.add(p);
					break;
				}
			}
		}
		return l;
	}

	/** Recibe un documento: lo guarda y decide su estado, o anula el que nombra. */
	static Doc recibe(String xml) throws Exception {
		Element r = parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.ISO_8859_1))).getDocumentElement();
		Doc d = new Doc();
		d.tipo = r.getAttribute("tipo");
		d.tipoAccion = texto(r, "tipo-accion");
		if (d.tipoAccion.equals("N")) {
			for (Doc a : docs) if (String.valueOf(a.id).equals(texto(r, "id-documento-servidor"))) a.estado = "anu";
			return d;
		}
		d.xml = xml;
		d.id = docs.size() + 1;
		Date ahora = new Date();
		d.fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ahora);
		d.fcAceptacion = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(ahora);
		Element opt = primero(primero(r, "OpTransporte"), "optransporte");
		d.nave = opt == null ? "" : texto(opt, "nombre-nave");
		Element refs = primero(r, "Referencias");
		for (Node n = refs == null ? null : refs.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && texto((Element) n, "tipo-referencia").equals("REF")) d.refMFTO = texto((Element) n, "numero");
		}
		String numero = texto(r, "numero-referencia");
		d.nroRefOrig = d.tipo.equals("MFTO") && !d.tipoAccion.equals("I") ? texto(r, "numero-referencia-original") : numero;
		d.nroRef = numero;
		Doc anterior = null;
		for (Doc a : porNumero(d.tipo, d.nroRefOrig, d.refMFTO, false)) if (aceptado(a) && anterior == null) anterior = a;
		if (d.tipoAccion.equals("I") && anterior != null) {
			d.estado = "rec";
			d.log.add("E:Ya existe un " + d.tipo + " aceptado con el numero de referencia " + numero);
			d.log.add("W:Para cambiar un documento aceptado envie una Modificacion o Aclaracion");
		} else if (!d.tipoAccion.equals("I") && anterior == null) {
			d.estado = "rec";
			d.log.add("E:No existe un " + d.tipo + " aceptado con el numero de referencia " + d.nroRefOrig);
		} else if (d.tipo.equals("BL") && porNumero("MFTO", d.refMFTO, d.refMFTO, false).stream().noneMatch(ServicioAduana::aceptado)) {
			d.estado = "rec";
			d.log.add("E:El MFTO referenciado " + d.refMFTO + " no ha sido aceptado");
		} else {
			d.estado = d.tipoAccion.equals("M") ? "mod" : d.tipoAccion.equals("A") ? "acl" : "acp";
			if (d.tipo.equals("MFTO")) d.nroRef = String.valueOf(200000 + d.id);
			if (anterior != null) {
				anterior.vigente = false;
				d.nroRef = anterior.nroRef;
				d.fcEfectiva = anterior.fcEfectiva;
			}
		}
		docs.add(d);
		return d;
	}

	static org.w3c.dom.Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().parse(new InputSource(in));
	}

	static Element primero(Element e, String nombre) {
		for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && nombre.equals(n.getLocalName())) return (Element) n;
		}
		return null;
	}

	static String texto(Element e, String nombre) {
		Element h = primero(e, nombre);
		return h == null ? "" : h.getTextContent().trim();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
