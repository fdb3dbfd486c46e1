package galrivel.generador.dto;

import java.io.Serializable;

/**
 * Documento que acompaña al principal en un PDF (los BL de un MFTO, o el MFTO de un BL).
 */
public class DocumentoSecundarioDTO implements Serializable {

	private String idDocumento;
	private String tipoDocumento;
	private String versionDocumento;
	private String documentoSecundario;
	private String xml;

	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public void setVersionDocumento(String versionDocumento) {
		this.versionDocumento = versionDocumento;
	}

	public String getDocumentoSecundario() {
		return documentoSecundario;
	}

	public void setDocumentoSecundario(String documentoSecundario) {
		this.documentoSecundario = documentoSecundario;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}
}
