/*
 * Wraps each bill-of-lading entry from the vector into a secondary-document DTO and hands them,
 * with the manifest XML and acceptance number, to CreaDocPDF_MFTO, which builds the PDF in memory
 * and is returned to the caller.
 */
package galrivel.util.docs;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import galrivel.generador.CreaDocPDF_MFTO;
import galrivel.generador.dto.DocumentoSecundarioDTO;

public class GeneraDocumentoPDF_MFTO {

	public ByteArrayOutputStream generaPDF(String numMF, String xml, Vector bls, String url, String nroAceptMFTO){
		
		Date ahora = Calendar.getInstance().getTime();
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		String fechaActual = formateador.format(ahora);		
		// The substrings skip the separators of the fixed-width pattern above (day at 0-2, month
		// at 3-5, year at 6-10, hour at 11-13, minute at 14-16, second at 17-19), giving a value
		// shaped ddMMyyyy_HHmmss.
		String marcaTiempo = fechaActual.substring(0,2) + 
							fechaActual.substring(3,5) + 
							fechaActual.substring(6,10) + 
							"_" + 
							fechaActual.substring(11,13) + 
							fechaActual.substring(14,16) +
							fechaActual.substring(17,19);
		
		CreaDocPDF_MFTO docPDF = new CreaDocPDF_MFTO();		
		ByteArrayOutputStream retBaos = null;
		
		List lst_docsSecundarios = new LinkedList();
		
		String strXML_BL = "";
		String id_servidor = "";
		
		// Each element must be a Hashtable whose "idServ" and "XML" entries are Strings; another
		// element type throws ClassCastException out of this method, because the loop runs outside
		// the try.
		if(bls.size() > 0){
			Iterator i_docSecundario = bls.iterator();
			DocumentoSecundarioDTO documentoSecundario = null;
			while(i_docSecundario.hasNext()){
				documentoSecundario = new DocumentoSecundarioDTO();
				
				documentoSecundario.setTipoDocumento("BL");
				documentoSecundario.setVersionDocumento("1.0");
				
				Hashtable bl = (Hashtable) i_docSecundario.next();
				id_servidor = (String) bl.get("idServ");
				
				strXML_BL = (String) bl.get("XML");
				documentoSecundario.setDocumentoSecundario(strXML_BL);
				documentoSecundario.setIdDocumento(id_servidor);
				
				lst_docsSecundarios.add(documentoSecundario);
			}
		}
		
		try {
			// Every exception is printed and swallowed, so on failure the caller gets null instead
			// of an exception.
			retBaos = docPDF.creaDocumentoPDF("MFTO", "1.0", xml, lst_docsSecundarios, nroAceptMFTO );
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return retBaos;
				
	}
}
