/*
 * Checks how documentWrapper models an XML document. The root's tipo and version give the type and
 * version, leaf elements become attributes, and wrapper elements become containers whose items
 * carry their own attributes and nested containers. One test edits attributes and re-parses the
 * output of toXML, and another expects malformed input to throw.
 */
package ProcesadorDocumentos.XMLHelpers;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Properties;

import org.junit.Test;

public class documentWrapperTest {

	/**
	 * Holds one text element, one empty element and the container OpTransporte with a single item,
	 * which itself holds the container Itinerario with two items, so both nesting levels and item
	 * order can be checked.
	 */
	private static final String XML = "<?xml version='1.0' encoding='ISO-8859-1'?>\n"
			+ "<Documento tipo='MFTO' version='1.0'>\n"
			+ "  <numero-referencia>REF-1</numero-referencia>\n  <vacio/>\n"
			+ "  <OpTransporte><optransporte><nombre-nave>ANDES</nombre-nave>\n"
			+ "    <Itinerario><itinerario><lugar>CLVAP</lugar></itinerario><itinerario><lugar>PECLL</lugar></itinerario></Itinerario>\n"
			+ "  </optransporte></OpTransporte>\n"
			+ "</Documento>";

	@Test
	public void modeloDeAtributosYContenedores() throws Exception {
		documentWrapper dw = new documentWrapper(XML);
		assertEquals("MFTO", dw.getDocType());
		assertEquals("1.0", dw.getVersion());
		assertEquals("REF-1", dw.getAttribute("numero-referencia"));
		// An empty element still counts as present and reads as the empty string, while an absent
		// name reads as null.
		assertTrue(dw.existAttribute("vacio"));
		assertEquals("", dw.getAttribute("vacio"));
		assertNull(dw.getAttribute("tipo-accion"));
		// Attributes and containers are kept apart: a wrapper element is not an attribute, and a
		// text element is not a container.
		assertFalse(dw.existAttribute("OpTransporte"));
		assertFalse(dw.existContainer("numero-referencia"));
		assertNull(dw.getContainer("Fechas"));

		Enumeration items = dw.getContainer("OpTransporte").getItems();
		ContainerItem opt = (ContainerItem) items.nextElement();
		assertFalse(items.hasMoreElements());
		Properties p = opt.getAttributes();
		assertEquals("ANDES", p.get("nombre-nave"));
		assertFalse(p.containsKey("Itinerario"));
		assertTrue(opt.existContainer("Itinerario"));
		Enumeration it = opt.getContainer("Itinerario").getItems();
		assertEquals("CLVAP", ((ContainerItem) it.nextElement()).getAttributes().get("lugar"));
		assertEquals("PECLL", ((ContainerItem) it.nextElement()).getAttributes().get("lugar"));
		assertFalse(it.hasMoreElements());
	}

	@Test
	public void setAttributeYToXML() throws Exception {
		documentWrapper dw = new documentWrapper(XML);
		// Overwrites an existing value and adds a new one; re-parsing toXML shows both survive
		// next to the untouched container.
		dw.setAttribute("numero-referencia", "ACEP-9");
		dw.setAttribute("numero-referencia-original", "REF-1");
		documentWrapper copia = new documentWrapper(dw.toXML());
		assertEquals("ACEP-9", copia.getAttribute("numero-referencia"));
		assertEquals("REF-1", copia.getAttribute("numero-referencia-original"));
		assertTrue(copia.existContainer("OpTransporte"));
		assertTrue(dw.toXML().contains("ISO-8859-1"));
	}

	@Test(expected = Exception.class)
	public void malFormado() throws Exception {
		// The a element is never closed, so the constructor must fail.
		new documentWrapper("<Documento tipo='MFTO'><a></Documento>");
	}
}
