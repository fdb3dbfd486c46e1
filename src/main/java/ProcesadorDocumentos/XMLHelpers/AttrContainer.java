package ProcesadorDocumentos.XMLHelpers;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Contenedor de un documento (Fechas, Locaciones, Items, ...): cada elemento hijo es un item.
 */
public class AttrContainer {

	private Element elemento;

	public AttrContainer(Element elemento) {
		this.elemento = elemento;
	}

	/**
	 * Enumeracion de ContainerItem, en el orden del documento.
	 */
	public Enumeration getItems() {
		Vector items = new Vector();
		for (Node n = elemento.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				items.add(new ContainerItem((Element) n));
			}
		}
		return items.elements();
	}
}
