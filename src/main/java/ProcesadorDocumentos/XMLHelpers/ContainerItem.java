package ProcesadorDocumentos.XMLHelpers;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Item de un contenedor: sus hijos con solo texto son sus propiedades y sus hijos con
 * elementos son contenedores anidados.
 */
public class ContainerItem {

	private Element elemento;

	public ContainerItem(Element elemento) {
		this.elemento = elemento;
	}

	public Properties getAttributes() {
		Properties prop = new Properties();
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && !esContenedor((Element) n)) {
				prop.setProperty(n.getNodeName(), n.getTextContent());
			}
		}
		return prop;
	}

	public boolean existContainer(String nombre) {
		return getElemento(nombre, true) != null;
	}

	/**
	 * El contenedor hijo con ese nombre, o null si no existe.
	 */
	public AttrContainer getContainer(String nombre) {
		Element e = getElemento(nombre, true);
		return (e == null) ? null : new AttrContainer(e);
	}

	Element getElemento(String nombre, boolean contenedor) {
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(nombre)
					&& esContenedor((Element) n) == contenedor) {
				return (Element) n;
			}
		}
		return null;
	}

	private static boolean esContenedor(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return true;
			}
		}
		return false;
	}
}
