package ProcesadorDocumentos.XMLHelpers;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Vista de un documento XML del sistema (MFTO, BL, configuracion). La raiz Documento lleva
 * el tipo y la version como atributos; cada hijo con solo texto es un atributo del documento
 * y cada hijo con elementos es un contenedor.
 */
public class documentWrapper {

	private Document doc;
	private ContainerItem raiz;

	public documentWrapper(File file) throws Exception {
		init(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file));
	}

	public documentWrapper(String xml) throws Exception {
		init(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))));
	}

	private void init(Document doc) {
		this.doc = doc;
		this.raiz = new ContainerItem(doc.getDocumentElement());
	}

	public String getDocType() {
		return doc.getDocumentElement().getAttribute("tipo");
	}

	public String getVersion() {
		return doc.getDocumentElement().getAttribute("version");
	}

	public boolean existAttribute(String nombre) {
		return raiz.getAttributes().containsKey(nombre);
	}

	/**
	 * Texto del atributo, o null si el documento no lo tiene.
	 */
	public String getAttribute(String nombre) {
		return raiz.getAttributes().getProperty(nombre);
	}

	/**
	 * Cambia el texto del atributo, o lo agrega al final del documento si no existe.
	 */
	public void setAttribute(String nombre, String valor) {
		Element e = raiz.getElemento(nombre, false);
		if (e == null) {
			e = doc.createElement(nombre);
			doc.getDocumentElement().appendChild(e);
		}
		e.setTextContent(valor);
	}

	public boolean existContainer(String nombre) {
		return raiz.existContainer(nombre);
	}

	public AttrContainer getContainer(String nombre) {
		return raiz.getContainer(nombre);
	}

	public String toXML() throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		StringWriter sw = new StringWriter();
		t.transform(new DOMSource(doc), new StreamResult(sw));
		return sw.toString();
	}
}
