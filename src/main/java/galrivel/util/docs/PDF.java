/*
 * Builds an MFTO document and its associated BL documents into a PDF held in memory. getData
 * starts a Start client with the sms arguments and fetches the approved MFTO XML. It asks
 * GeneraPDFDAO for the MFTO XML to print, finds the BLs through getBLxMFTO and attaches each BL's
 * approved XML. It then hands everything to GeneraDocumentoPDF_MFTO with url as the output
 * location. The constructor only stores its arguments.
 */
package galrivel.util.docs;

import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import galrivel.util.Util;

import sms.soap.Start;

public class PDF {

	private String idServMF = "";
	private String tipoDocumento = "";
	private String versionDoc = "";
	private String nrAceptMFTO = "";
	private String tpDocDestino = "";
	private String versionTpDoc = "";
	private String versionDocOrigen = "";
	private String tpDocOrigen = "";
	private String sms[] = null;
	private String url = "";

	public PDF(String idServMF, String tipoDocumento, String versionDoc, String nrAceptMFTO, String tpDocDestino,
			String versionTpDoc, String sms[], String versionDocOrigen, String tpDocOrigen, String url) {

		this.idServMF = idServMF;
		this.tipoDocumento = tipoDocumento;
		this.versionDoc = versionDoc;
		this.nrAceptMFTO = nrAceptMFTO;
		this.tpDocDestino = tpDocDestino;
		this.versionTpDoc = versionTpDoc;
		this.sms = sms;
		this.versionDocOrigen = versionDocOrigen;
		this.tpDocOrigen = tpDocOrigen;
		this.url = url;
	}

	/**
	 * Returns null when any step throws, because the exception is only printed and retBaos is
	 * never assigned.
	 */
	public ByteArrayOutputStream getData() {
		ByteArrayOutputStream retBaos = null;
		try {
			Start start = new Start();
			start.main(sms);
			String xml = start.getXMLDocAprobado(idServMF);

			documentWrapper docW = new documentWrapper(xml);
			String nmMF = docW.getAttribute("numero-referencia");

			// This document type is read from the fetched XML rather than from the tipoDocumento
			// field, and it is trimmed before the BL lookup.
			String tipoDocumento = docW.getDocType();
			MFTOPdfv10 mftopdf = new MFTOPdfv10(nmMF, xml);
			
			GeneraPDFDAO generaPdfDAO = new GeneraPDFDAO();
			Hashtable xmlMFTO = generaPdfDAO.generaPdfMFTO(this.idServMF, "", this.nrAceptMFTO, this.tpDocDestino, "", this.sms,
					"", "BL");

			// The XML to print is taken from key Long(1) of the table returned by generaPdfMFTO.
			String xmlString = (String) (xmlMFTO.get(new Long(1)));
			String versionTipoDoc = null;

			documentWrapper docWr = new documentWrapper(xmlString);
			if (docWr != null) {
				// A null or empty version becomes an empty string, so getBLxMFTO gets no null
				// version from this path.
				if (docWr.getVersion() != null && !docWr.getVersion().equals("")) {
					versionTipoDoc = docWr.getVersion();
				} else
					versionTipoDoc = "";
			}
			GeneraDocumentoPDF_MFTO genPdfMFTO = new GeneraDocumentoPDF_MFTO();
			Vector blAsociados = getBLxMFTO(versionTipoDoc, "BL", this.nrAceptMFTO, tipoDocumento.trim());

			nmMF = Util.transformaNumeroRefANombreArchivo(nmMF);
				
			if (blAsociados.size() > 0) {
				Iterator i_docSecundario = blAsociados.iterator();
				String id_servidor = "";
				String strXML_BL = "";
				// Each BL table is changed in place, so the approved XML stored under "XML"
				// reaches generaPDF inside the same Vector.
				while (i_docSecundario.hasNext()) {
					Hashtable bl = ((Hashtable) (i_docSecundario.next()));
					id_servidor = (String) bl.get("ID");
					strXML_BL = start.getXMLDocAprobado(id_servidor);
					bl.put("XML", strXML_BL);
				}
			}
			retBaos = genPdfMFTO.generaPDF(nmMF, xmlString, blAsociados, this.url, this.nrAceptMFTO);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retBaos;
	}

	/**
	 * Start returns a status at index 0 and the BL tables after it, and each table is tagged with
	 * tpDocOrigen under "tpDoc". When the status is "error", the result holds only that status
	 * entry. A thrown exception yields an empty Vector.
	 */
	private Vector getBLxMFTO(String versionDocOrigen, String tpDocOrigen, String nrDocDestino, String tpDocDestino) {
		Vector retValue = new Vector();
		try {
			Start start = new Start();
			start.main(sms);
			Vector tmp = start.getBLxMFTO(versionDocOrigen, tpDocOrigen, nrDocDestino, tpDocDestino);
			if (!tmp.get(0).toString().equals("error")) {
				if (tmp.size() > 1) {
					for (int j = 1; j < tmp.size(); j++) {
						Hashtable ht = (Hashtable) tmp.get(j);
						ht.put("tpDoc", tpDocOrigen);
						retValue.add(ht);
					}
				}
			} else {
				retValue = new Vector();
				retValue.add(tmp.get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retValue;
	}
}
