package galrivel.util.docs;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import galrivel.generador.dto.DocumentoSecundarioDTO;

/**
 * Wraps XmlDAO lookups in Hashtables keyed by Long: key 1 holds the main XML, key 2 a list of
 * secondary documents.
 */
public class GeneraPDFDAO {
	
	/***Metodo que consulta a la clase XmlDAO el xml del bl y mfto
	 * y crea un hashtable hashElementos con key = 1 para el xml del bl
	 * y key = 2 para la lista de documentos secundarios con el mfto.
	 * @param idDocumento parametro tipo string que indica el id del documento para la consulta
	 * @param versionDoc parametro tipo string que indica la version del documento para la consulta.
	 * @param idDocMFTO parametro tipo string que indica el id de documento del MFTO, para la consulta
	 * @param versionTpDoc parametro tipo string que indica la version del documento MFTO.
	 * @return hashtable HashElementos.*/

	public Hashtable generaPdfBL(String idDocumento, String versionDoc, String idDocMFTO, String versionTpDoc, String[] sms) throws Exception{
		Hashtable hashElementos= new Hashtable();
		Hashtable hashXml=getXML(idDocumento,versionDoc, sms);
		// Hashtable rejects null values, so this throws NullPointerException when the lookup
		// returned no entry under key 1.
		hashElementos.put(new Long(1), hashXml.get(new Long(1)));
		
		List lst_docsSecundarios = new LinkedList();
		
		DocumentoSecundarioDTO docSecDTO = new DocumentoSecundarioDTO();
		
		// The MFTO is fetched with the BL's versionDoc; versionTpDoc only labels the resulting
		// DTO.
		Hashtable hashXmlMFTO=getXML(idDocMFTO,versionDoc,sms);
		
		docSecDTO.setTipoDocumento("MFTO");
		docSecDTO.setVersionDocumento(versionTpDoc);
		docSecDTO.setDocumentoSecundario((String)hashXmlMFTO.get(new Long(1)));
		docSecDTO.setIdDocumento(idDocMFTO);
		
		lst_docsSecundarios.add(docSecDTO);
				
		// Key 2 always holds a one-element list with the MFTO as the secondary document.
		hashElementos.put(new Long(2), lst_docsSecundarios);
		
		return hashElementos;
	}



	/*
	 * Método que retorna un hashtable con el xml del mfto bajo la key 1.
	 * @param idServMF String con el id del MFTO
	 */
	public Hashtable generaPdfMFTO(String idServMF, String versionDoc, String nrAceptMFTO, String tpDocDestino, String versionTpDoc,String[] sms,String versionDocOrigen,String tpDocOrigen ) throws Exception{
		
		Hashtable hashElementos= new Hashtable();
		Hashtable hashXml=getXML(idServMF,versionDoc, sms);
		// Same rule as in generaPdfBL: an empty lookup makes this put throw NullPointerException.
		hashElementos.put(new Long(1), hashXml.get(new Long(1)));
		
		return hashElementos;
	} 


	
	
	/**** Metodo que consulta al XmlDAO para obtener el xml del bl
	 * o del mfto.	 
	 */
	
	public Hashtable getXML(String idDocumento, String versionDoc, String[] sms) {
		
		Hashtable hashXml=new Hashtable();
		
		
		// A blank id skips the query and returns an empty table; a null id or null version throws
		// NullPointerException. An empty version is queried as "1".
		if(!idDocumento.trim().equals("")){
			versionDoc=(versionDoc.equals(""))?"1":versionDoc;
			hashXml=XmlDAO.getXMLDocImagen(idDocumento, versionDoc, sms);
		}
		
		return hashXml;
	}
	
	public Hashtable getXMLBLxMFTO(String[] sms, String versionDocOrigen, String tpDocOrigen, String nrDocDestino, String tpDocDestino){
		return XmlDAO.getXMLDocImagenBL(sms, versionDocOrigen, tpDocOrigen, nrDocDestino, tpDocDestino);
	}
	public static void main(String[] args) {

	}
	
}
