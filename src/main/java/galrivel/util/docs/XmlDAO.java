/*
 * Static lookups that start a Start client with the sms arguments and return their results in
 * Hashtables keyed by Long counters from 1. getXMLDocImagen returns one approved XML, and
 * getXMLDocImagenBL wraps each BL entry in a DocumentoSecundarioDTO. Exceptions are printed, and
 * whatever was filled in so far is returned.
 */
package galrivel.util.docs;

import java.util.Hashtable;
import java.util.Vector;

import galrivel.generador.dto.DocumentoSecundarioDTO;

import sms.soap.Start;

public class XmlDAO {
	
	

	public static  Hashtable getXMLDocImagen(String id, String version, String sms[]) {
		Hashtable hashXml = new Hashtable();
		try {
			Start start = new Start();
			start.main(sms);
			String xml = start.getXMLDocAprobado(id);
			int ctdo =0;
			// Both branches store under key 1: the fetched XML, or an empty string when it is null
			// or empty.
			if (xml!= null && !xml.equals("")) {
				ctdo++;
				hashXml.put(new Long(ctdo), xml);
			} else {
				hashXml.put(new Long(1), "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return hashXml;
	}

	
	
	
	public static  Hashtable getXMLDocImagenBL(String sms[],String versionDocOrigen, String tpDocOrigen, String nrDocDestino, String tpDocDestino) {
		Hashtable hashXml = new Hashtable();
		DocumentoSecundarioDTO blDto = null;
		try {
			Start start = new Start();
			start.main(sms);
			Vector tmp = start.getBLxMFTO(versionDocOrigen, tpDocOrigen, nrDocDestino, tpDocDestino);
			int ctdo =0;	
			// Index 0 is skipped as the status entry; every entry after it is read. With 7
			// entries, indices 1 to 6 become keys 1 to 6.
			for (int i=1 ;i<tmp.size() ;i++) {
				ctdo++;
				blDto = new DocumentoSecundarioDTO();
				blDto.setIdDocumento((String)((Hashtable)tmp.get(i)).get("ID"));
				blDto.setXml((String)((Hashtable)tmp.get(i)).get("XML"));
				hashXml.put(new Long(ctdo) , blDto);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashXml;
	}
}
