package sms.soap;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import galrivel.action.VersionAction;
import galrivel.util.Util;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Cliente SOAP del Servicio Nacional de Aduanas. La direccion del servicio, el usuario y la
 * clave se leen de conf/privados.xml.
 * Las consultas que devuelven listas retornan un Vector cuyo elemento 0 es el estado ("ok",
 * "error" o "sin_datos") y luego una fila (Hashtable) o una linea de texto por registro.
 */
public class Start {

	private String endpoint;
	private String login;
	private String password;

	/**
	 * Configura el cliente. args son los argumentos del programa.
	 */
	public void main(String[] args) {
		try {
			documentWrapper conf = new documentWrapper(new File(Util.getPATH() + "/conf/privados.xml"));
			endpoint = conf.getAttribute("servidor") + VersionAction.getServiceName();
			login = conf.getAttribute("login");
			password = conf.getAttribute("password");
		} catch (Exception e) {
			pe("Error leyendo archivo configuracion: " + e);
		}
	}

	public static void pe(String s) {
		System.err.println(s);
	}

	private Object invocar(String operacion, Object[] parametros) throws Exception {
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(new URL(endpoint));
		call.setOperationName(new QName(VersionAction.getUri(), operacion));
		Object[] p = new Object[parametros.length + 2];
		p[0] = login;
		p[1] = password;
		System.arraycopy(parametros, 0, p, 2, parametros.length);
		return call.invoke(p);
	}

	private static boolean esErrorDeRed(Exception e) {
		return e instanceof AxisFault && ((AxisFault) e).detail instanceof IOException;
	}

	/**
	 * Envia cada XML de la carpeta mensajes.
	 * @return 1 enviados, 2 sin servicio de red, 3 usuario o clave rechazados
	 */
	public int procesaMensajes(Composite parent) {
		Shell shell = Util.barraEstado(new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL | SWT.CLOSE), "Enviando...");
		shell.open();
		try {
			File[] mensajes = new File(Util.getPATH() + "/mensajes").listFiles();
			for (int i = 0; mensajes != null && i < mensajes.length; i++) {
				if (mensajes[i].getName().endsWith(".xml")) {
					String xml = new String(Files.readAllBytes(mensajes[i].toPath()), Charset.forName("ISO-8859-1"));
					invocar("recibeDocumento", new Object[] { mensajes[i].getName(), xml });
				}
			}
			return 1;
		} catch (Exception e) {
			pe("Error en el envio: " + e);
			return esErrorDeRed(e) ? 2 : 3;
		} finally {
			shell.close();
		}
	}

	/**
	 * Llama una operacion que responde
	 * &lt;respuesta estado="..."&gt;&lt;fila atributo="..."/&gt;&lt;linea&gt;texto&lt;/linea&gt;&lt;/respuesta&gt;.
	 */
	private Vector lista(String operacion, Object[] parametros) {
		Vector v = new Vector();
		try {
			String xml = (String) invocar(operacion, parametros);
			Element r = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			v.add(r.getAttribute("estado"));
			for (Node n = r.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeName().equals("linea")) {
					v.add(n.getTextContent());
				} else if (n.getNodeName().equals("fila")) {
					Hashtable fila = new Hashtable();
					NamedNodeMap atributos = n.getAttributes();
					for (int i = 0; i < atributos.getLength(); i++) {
						fila.put(atributos.item(i).getNodeName(), atributos.item(i).getNodeValue());
					}
					v.add(fila);
				}
			}
		} catch (Exception e) {
			pe("Error en " + operacion + ": " + e);
			v.clear();
			v.add("error");
		}
		return v;
	}

	/** XML de un documento: "" si no hay, "error" si falla la consulta */
	private String documento(String operacion, Object[] parametros) {
		try {
			return (String) invocar(operacion, parametros);
		} catch (Exception e) {
			pe("Error en " + operacion + ": " + e);
			return "error";
		}
	}

	/** Filas con nombre, rut, direccion, ciudad, codigo-almacen ("***" si no tiene) */
	public Vector getOperadores(String tpOp) {
		return lista("getOperadores", new Object[] { tpOp });
	}

	public Vector getDocsTramxEstado(String fcDesde, String fcHasta, String tpDoc, String version, String tpEstado) {
		return lista("getDocsTramxEstado", new Object[] { fcDesde, fcHasta, tpDoc, version, tpEstado });
	}

	public Vector getDocsTramxFecha(String fcDesde, String fcHasta, String tpDoc, String version) {
		return lista("getDocsTramxFecha", new Object[] { fcDesde, fcHasta, tpDoc, version });
	}

	public Vector getDocsTramxNave(String tpDoc, String version, String nave, String fcDesde, String fcHasta) {
		return lista("getDocsTramxNave", new Object[] { tpDoc, version, nave, fcDesde, fcHasta });
	}

	/** nroRefEnc: numero del documento encabezado (el MFTO de un BL), o el mismo numero */
	public Vector getDocTramHistorico(String nroRef, String tpDoc, String version, String nroRefEnc) {
		return lista("getDocTramHistorico", new Object[] { nroRef, tpDoc, version, nroRefEnc });
	}

	public Vector getDocTramxNro(String nroRef, String tpDoc, String version, String nroRefEnc) {
		return lista("getDocTramxNro", new Object[] { nroRef, tpDoc, version, nroRefEnc });
	}

	public boolean isDocProcesado(String nroRef, String nroRefEnc) {
		return "si".equals(documento("isDocProcesado", new Object[] { nroRef, nroRefEnc }));
	}

	/** Lineas de log que empiezan con E o W mas un caracter */
	public Vector getDocDetalleLog(String nroRef, String tpDoc, String version, String nroRefEnc, String tpOp, String tpEstado) {
		return lista("getDocDetalleLog", new Object[] { nroRef, tpDoc, version, nroRefEnc, tpOp, tpEstado });
	}

	/** Filas con ID de los BL que hacen referencia al MFTO */
	public Vector getBLxMFTO(String versionDocOrigen, String tpDocOrigen, String nroDocDestino, String tpDocDestino) {
		return lista("getBLxMFTO", new Object[] { versionDocOrigen, tpDocOrigen, nroDocDestino, tpDocDestino });
	}

	public String getXMLDocAprobado(String idServ) {
		return documento("getXMLDocAprobado", new Object[] { idServ });
	}

	public String getXMLDocAprobadoxNroRef(String tpDoc, String version, String nroRef, String nroRefEnc) {
		return documento("getXMLDocAprobadoxNroRef", new Object[] { tpDoc, version, nroRef, nroRefEnc });
	}

	/** tpAcc: q consulta los vigentes ("---" si no hay), h el historico */
	public String getXMLDocRechazado(String nroRef, String tpDoc, String version, String tpAcc, String nroRefEnc) {
		return documento("getXMLDocRechazado", new Object[] { nroRef, tpDoc, version, tpAcc, nroRefEnc });
	}

	/** Filas con codigo y nombre */
	public Vector getPaises() {
		return lista("getPaises", new Object[0]);
	}

	public Vector getLocaciones(String cdPais) {
		return lista("getLocaciones", new Object[] { cdPais });
	}

	public Vector getComunas() {
		return lista("getComunas", new Object[0]);
	}

	public Vector getSitios() {
		return lista("getSitios", new Object[0]);
	}

	public Vector getTiposBulto() {
		return lista("getTiposBulto", new Object[0]);
	}
}
