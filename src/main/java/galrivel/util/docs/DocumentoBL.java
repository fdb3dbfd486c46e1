/*
 * Renders a bill-of-lading record, given as a Documento tree, into an A4 PDF form that is written
 * to a file. generaDocumentoPDF opens the PDF and stores the folio and the verification text in
 * instance fields. It then adds the single table that getFormularioBL builds. getFormularioBL
 * first flattens locations, references and participants into local strings. It then fetches the
 * MFTO XML through sms.soap.Start to read the manifest type, flag and voyage, and stacks six
 * sections plus a footer holding the folio and a barcode of the hashed verification text. The font
 * getters load font files relative to the working directory on every call, and codigoBarra turns a
 * string into a Code128 image.
 */
package galrivel.util.docs;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.schema.Documento;
import bl.schema.DocumentoType;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import galrivel.util.Util;

import galrivel.util.SWTCalendarDialog;
import galrivel.util.gnucrypto.MD5;

import net.sourceforge.barbecue.Barcode;
import net.sourceforge.barbecue.BarcodeException;
import net.sourceforge.barbecue.BarcodeFactory;
import net.sourceforge.barbecue.BarcodeImageHandler;
import net.sourceforge.barbecue.output.OutputException;

import sms.soap.Start;

public class DocumentoBL {

	/**
	 * Document type and version passed to getXMLDocAprobadoxNroRef to request the MFTO document.
	 * Both are static and non-final, so every instance shares them.
	 */
	private static String MFTO_TPDOC = "MFTO";
	private static String MFTO_VERSION_TPDOC = "1.0";
	/**
	 * Static, so it keeps the XML of the most recent MFTO lookup across all instances and calls.
	 * It is written and read only inside the MFTO block of getFormularioBL.
	 */
	private static String xmlMFTO;

	/**
	 * Set by generaDocumentoPDF from numeroReferencia and printed under FOLIO in the footer that
	 * getFormularioBL builds last. It carries the value from one method to the other, so the form
	 * must be built after it is assigned.
	 */
	private String folio = "";
	
	/**
	 * Holds the concatenation of idDocumento, parcial and version. getFormularioBL hashes it with
	 * MD5.calcHashHex for both the footer barcode and the text printed below it. Example: "A1",
	 * "0" and "2" give "A102".
	 */
	private String codVerif = "";

	/**
	 * Dado un XML en su representación JAXB, se genera un PDF que se escribe
	 * en el archivo nombArchivoPDF.
	 * 
	 * @param docBL
	 * @param NombreDocumento
	 * @return Un objeto ByteArrayOutputStream vacío, o null si hubo un error
	 *         al generar el documento.
	 */
	public ByteArrayOutputStream generaDocumentoPDF(Documento docBL, String NombreDocumento, String[] sms, String nombArchivoPDF, String numeroReferencia, String idDocumento, String parcial, String version, String consTipo) throws DocumentException {
		// Both fields must be set before getFormularioBL runs, because its footer reads them.
		// String concatenation turns a null part into the text null, so a null parcial with "A1"
		// and "2" gives "A1null2".
		folio = numeroReferencia;
		codVerif = idDocumento + parcial + version;
		// A4 with zero margins on all four sides, so the width of the form is governed only by the
		// 90 percent width set on the outer table.
		Document doc = new Document(PageSize.A4, 0, 0, 0, 0);
		ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
		PdfWriter docWriter = null;
		try {
					// The writer is bound to a file stream on nombArchivoPDF, so the PDF goes to
					// disk. The binding and the metadata calls come before doc.open, because iText
					// accepts metadata only while the document is still closed.
					docWriter = PdfWriter.getInstance(doc, new FileOutputStream(nombArchivoPDF));
					doc.addAuthor(this.getClass().getName());
					doc.addCreationDate();
					doc.addProducer();
					doc.addCreator(this.getClass().getName());
					docWriter.setPageSize(PageSize.A4);
					// From here on, content can be added. An exception thrown after this point
					// still reaches the finally block, which closes the document and the file.
					doc.open();
					// An exception while building the form returns null. A bad country code, a
					// missing image or font file, or a missing OpTransporte all end up here. The
					// page is marked as not empty only so that the finally block can still close
					// the document and its file.
					try {
						// add the data to the pdf
						doc.add(getFormularioBL(docBL, sms, consTipo));

					} catch (Exception exception) {
						exception.printStackTrace();
						docWriter.setPageEmpty(false);
						return null;
					}
					
				} catch (DocumentException dex) {
					// If there is something wrong, we clear the baosPDF.
					baosPDF.reset();
					dex.printStackTrace();
					return null;
				} catch (FileNotFoundException fnf) {
					fnf.printStackTrace();
					// A missing or unwritable nombArchivoPDF returns null, as any other error.
					return null;
				} finally {
					// Closing the document flushes its content through the writer to the file. It
					// runs on every path, including the early returns of null.
					if (doc != null) {
						// Now we close the document
						doc.close();
					}
					// docWriter stays null only when PdfWriter.getInstance threw, for example on
					// an unwritable path. The writer close is skipped in that case.
					if (docWriter != null) {
						// Now we close the file
						docWriter.close();
					}
				}
		return baosPDF;
	}

	/**
	 * Builds the whole form as one table with one column, whose rows are the sections. Each
	 * section is wrapped in a borderless cell and separated from the next by the shared spacer
	 * cell. The data are read in passes (locations, references, the MFTO lookup, then
	 * participants) before the matching sections are laid out. Checked exceptions from image
	 * loading and table building are declared, so they reach the catch in generaDocumentoPDF.
	 */
	private PdfPTable getFormularioBL(Documento docBL, String [] sms, String consTipo) throws DocumentException,MalformedURLException, IOException {

		PdfPTable documentoBL = new PdfPTable(1); // one column.
		// Ninety percent of the usable width, which with the zero margins set by
		// generaDocumentoPDF is ninety percent of the full A4 width.
		documentoBL.setWidthPercentage(90);
		// The same spacer instance is added between every pair of sections. It holds an empty
		// paragraph and draws no border.
		PdfPCell cell_esp = new PdfPCell(new Paragraph(""));
		cell_esp.setBorder(Rectangle.NO_BORDER);

		// Read once, before any section is built, and printed only in section 6 as the generation
		// date.
		String fechaActual = SWTCalendarDialog.getActualDate();

		// Every field starts as the empty string, and the loops below also turn null values into
		// empty strings. The later checks can therefore compare against "" alone, and a role that
		// never appears prints nothing or only its label.
		String embNombre = "", embTipoId = "", embValorId = "", embCodPais = "", embGlosaPais = "", embDireccion = "", embTelefono = "", embCorreo = "";
		String consNombre = "", consTipoId = "", consValorId = "", consCodPais = "", consGlosaPais = "", consDireccion = "", consTelefono = "", consCorreo = "";
		String notiNombre = "", notiTipoId = "", notiValorId = "", notiCodPais = "", notiGlosaPais = "", notiDireccion = "", notiTelefono = "", notiCorreo = "";
		String repNombre = "", repTipoId = "", repValorId = "", repCodPais = "", repGlosaPais = "";
		String emidoNombre = "", emidoTipoId = "", emidoValorId = "", emidoCodPais = "", emidoGlosaPais = "";
		String almNombre = "", almTipoId = "", almValorId = "", almCodPais = "", almGlosaPais = "", almCodAlm = "";
		String LE_nombre = "", LE_codigo = "", LE_desc = "", PE_nombre = "", PE_codigo = "", PE_desc = "";
		String PD_nombre = "", PD_codigo = "", PD_desc = "", LEM_nombre = "", LEM_codigo = "", LEM_desc = "";
		String LRM_nombre = "", LRM_codigo = "", LRM_desc = "";
		String LD_nombre = "", LD_codigo = "", LD_desc = "";

		// A location is matched by its nombre. When several carry the same code, the last one
		// wins, because each match overwrites the earlier values. Codes other than the six handled
		// here are ignored.
		if (docBL.getLocaciones() != null) {
			Iterator it_locaciones = docBL.getLocaciones().getLocacion().iterator();
			DocumentoType.LocacionesType.LocacionType locType = null;
			while (it_locaciones.hasNext()) {
				locType = (DocumentoType.LocacionesType.LocacionType) it_locaciones.next();
				// Since the match already required nombre to equal "LE", LE_nombre becomes "LE".
				// codigo and descripcion fall back to "" when null, and the same pattern repeats
				// for the other codes.
				if ("LE".equals(locType.getNombre())) {
					if (locType.getNombre() != null)
						LE_nombre = locType.getNombre();
					else
						LE_nombre = "";
					if (locType.getCodigo() != null)
						LE_codigo = locType.getCodigo();
					else
						LE_codigo = "";
					if (locType.getDescripcion() != null)
						LE_desc = locType.getDescripcion();
					else
						LE_desc = "";
				}
				if ("PE".equals(locType.getNombre())) {
					if (locType.getNombre() != null)
						PE_nombre = locType.getNombre();
					else
						PE_nombre = "";
					if (locType.getCodigo() != null)
						PE_codigo = locType.getCodigo();
					else
						PE_codigo = "";
					if (locType.getDescripcion() != null)
						PE_desc = locType.getDescripcion();
					else
						PE_desc = "";
				}
				if ("PD".equals(locType.getNombre())) {
					if (locType.getNombre() != null)
						PD_nombre = locType.getNombre();
					else
						PD_nombre = "";
					if (locType.getCodigo() != null)
						PD_codigo = locType.getCodigo();
					else
						PD_codigo = "";
					if (locType.getDescripcion() != null)
						PD_desc = locType.getDescripcion();
					else
						PD_desc = "";
				}
				if ("LEM".equals(locType.getNombre())) {
					if (locType.getNombre() != null)
						LEM_nombre = locType.getNombre();
					else
						LEM_nombre = "";
					if (locType.getCodigo() != null)
						LEM_codigo = locType.getCodigo();
					else
						LEM_codigo = "";
					if (locType.getDescripcion() != null)
						LEM_desc = locType.getDescripcion();
					else
						LEM_desc = "";
				}
				if ("LRM".equals(locType.getNombre())) {
					if (locType.getNombre() != null)
						LRM_nombre = locType.getNombre();
					else
						LRM_nombre = "";
					if (locType.getCodigo() != null)
						LRM_codigo = locType.getCodigo();
					else
						LRM_codigo = "";
					if (locType.getDescripcion() != null)
						LRM_desc = locType.getDescripcion();
					else
						LRM_desc = "";
				}
				if ("LD".equals(locType.getNombre())) {
					if (locType.getNombre() != null)
						LD_nombre = locType.getNombre();
					else
						LD_nombre = "";
					if (locType.getCodigo() != null)
						LD_codigo = locType.getCodigo();
					else
						LD_codigo = "";
					if (locType.getDescripcion() != null)
						LD_desc = locType.getDescripcion();
					else
						LD_desc = "";
				}
			}
		}

		// The MFTO reference feeds the MFTO cell of section 5 and decides whether the MFTO lookup
		// runs. The BL reference feeds the BL MADRE cell.
		String refMFTONumero = "", refMFTOFecha = "", refMFTOTipoIdEmisor = "", refMFTOValorIdEmisor = "", refMFTONacIdEmisor = "", refMFTOGlosaPais = "";
		String refBLNumero = "", refBLFecha = "", refBLTipoIdEmisor = "", refBLValorIdEmisor = "", refBLNacIdEmisor = "", refBLGlosaPais = "";

		// These are filled only inside the MFTO lookup block below. They stay empty when there is
		// no MFTO reference, when the reply is empty, or when the block fails before reaching
		// them. partic_nombres comes from docBL, but only inside that same block.
		String 	mfto_TipoManifiesto="",
				partic_nombre="",
				partic_nombres="",
				transp_bandera="",
				transp_bandera_glosa="",
				transp_viaje="";

		if (docBL.getReferencias() != null) {
			Iterator it_referencias = docBL.getReferencias().getReferencia().iterator();
			DocumentoType.ReferenciasType.ReferenciaType refType = null;
			while (it_referencias.hasNext()) {
				refType = (DocumentoType.ReferenciasType.ReferenciaType) it_referencias.next();
				// Only a reference with TipoReferencia REF and TipoDocumento MFTO is taken. With
				// several such references, the last one wins.
				if ("REF".equals(refType.getTipoReferencia()) && "MFTO".equals(refType.getTipoDocumento())) {
					if (refType.getNumero() == null)
						refMFTONumero = "";
					else
						refMFTONumero = refType.getNumero();
					if (refType.getFecha() == null)
						refMFTOFecha = "";
					else
						refMFTOFecha = refType.getFecha();
					if (refType.getTipoIdEmisor() == null)
						refMFTOTipoIdEmisor = "";
					else
						refMFTOTipoIdEmisor = refType.getTipoIdEmisor();
					if (refType.getValorIdEmisor() == null)
						refMFTOValorIdEmisor = "";
					else
						refMFTOValorIdEmisor = refType.getValorIdEmisor();
					if (refType.getNacIdEmisor() == null)
						refMFTONacIdEmisor = "";
					else
						refMFTONacIdEmisor = refType.getNacIdEmisor();
					// The country description is looked up in paises.properties using only the
					// first two characters, so "ABX" gives the key "AB". A one-character value
					// makes substring throw StringIndexOutOfBoundsException, which leaves this
					// method and makes generaDocumentoPDF return null.
					if (!"".equals(refMFTONacIdEmisor)) {
						refMFTOGlosaPais = Util.getGlosaLocacion(refMFTONacIdEmisor.substring(0, 2), "paises.properties", "-");
					} else {
						refMFTOGlosaPais = "";
					}
				}
				// The mother BL reference needs TipoReferencia MADRE and TipoDocumento BL. As with
				// MFTO, the last match overwrites earlier ones.
				if ("MADRE".equals(refType.getTipoReferencia()) && "BL".equals(refType.getTipoDocumento())) {
					if (refType.getNumero() == null)
						refBLNumero = "";
					else
						refBLNumero = refType.getNumero();
					if (refType.getFecha() == null)
						refBLFecha = "";
					else
						refBLFecha = refType.getFecha();
					if (refType.getTipoIdEmisor() == null)
						refBLTipoIdEmisor = "";
					else
						refBLTipoIdEmisor = refType.getTipoIdEmisor();
					if (refType.getValorIdEmisor() == null)
						refBLValorIdEmisor = "";
					else
						refBLValorIdEmisor = refType.getValorIdEmisor();
					if (refType.getNacIdEmisor() == null)
						refBLNacIdEmisor = "";
					else
						refBLNacIdEmisor = refType.getNacIdEmisor();
					if (!"".equals(refBLNacIdEmisor)) {
						refBLGlosaPais = Util.getGlosaLocacion(refBLNacIdEmisor.substring(0, 2), "paises.properties", "-");
					} else {
						refBLGlosaPais = "";
					}

				}
			}
		}
		
		//Obtener XML MFTO
		
		 	//SMS - Aduanas
			if(!"".equals(refMFTONumero)){
				String nroRef= refMFTONumero;
				// A fresh Start receives the sms array through main before the query. The same
				// reference number is passed as both of the last two arguments of
				// getXMLDocAprobadoxNroRef.
				Start start = new Start();
				start.main(sms);
				String retValue = start.getXMLDocAprobadoxNroRef(MFTO_TPDOC, MFTO_VERSION_TPDOC, nroRef, nroRef);
		    	documentWrapper docW = null;
		    	try {
		    		// A null reply makes the equals call throw. Like any error inside this try, it
		    		// is printed by the catch below, and the values already set are kept.
		    		xmlMFTO = retValue;
		    		if (!xmlMFTO.equals("")) {
		    			docW = new documentWrapper(xmlMFTO);
		    			
		    			//Obtengo tipo-manifiesto
		    			if(docW.existAttribute("tipo-manifiesto")){
		    				if("I".equals(docW.getAttribute("tipo-manifiesto").toUpperCase())){
		    					mfto_TipoManifiesto="Ingreso";
		    				}
		    				if("S".equals(docW.getAttribute("tipo-manifiesto").toUpperCase())){
		    					mfto_TipoManifiesto="Salida";
		    				}
		    			}

		    		//nombres de la participación EMI
		    		if (docBL.getParticipaciones() != null) {
		    			Iterator it_participaciones = docBL.getParticipaciones().getParticipacion().iterator();
		    			DocumentoType.ParticipacionesType.ParticipacionType parType = null;
		    			while (it_participaciones.hasNext()) {

		    				parType = (DocumentoType.ParticipacionesType.ParticipacionType) it_participaciones.next();

		    				if ("EMI".equals(parType.getNombre())) {
		    					partic_nombres = parType.getNombres();
		    					break;
		    				}
		    			}

		    		}
		    		// Only the first item of the OpTransporte container is read. An empty
		    		// enumeration makes nextElement throw NoSuchElementException, which the catch
		    		// below handles, leaving viaje and bandera unset.
		    		if(docW.existContainer("OpTransporte")){
		    			AttrContainer atc = docW.getContainer("OpTransporte");
		    			Enumeration enm = atc.getItems();
		    			ContainerItem ci = (ContainerItem)enm.nextElement();
		    			Properties prop = ci.getAttributes();
		    			// Properties.get returns null for a missing attribute. A null bandera-nave
		    			// makes trim throw after viaje has already been stored, so the voyage
		    			// still prints without a flag.
		    			transp_viaje = (String) prop.get("viaje");
		    			transp_bandera = (String) prop.get("bandera-nave");
		    			// A flag made only of spaces shows as (DESCONOCIDO) with no description.
		    			// Any other flag is looked up by its first two characters in
		    			// paises.properties, so "ABC" gives "AB".
		    			if (transp_bandera.trim().equals("")){
		    				transp_bandera="(DESCONOCIDO)";
		    				transp_bandera_glosa="";
		    			}
		    				else {
		    					transp_bandera_glosa = Util.getGlosaLocacion(transp_bandera.substring(0, 2), "paises.properties", "-");
		    				}
		    		}
		    	 }
		    	}catch (Exception e) {
		    			e.printStackTrace();
		    	}
			}
				
		/*** TABLA 1 ***/
		
		documentoBL.addCell(cell_esp);
		// Section 1 is a grid of two equal halves over two rows: logos and titles on the first
		// row, and the Emisor and Tipo Documento band on the second.
		PdfPTable documentoBL_s1 = new PdfPTable(new float[] { 0.5f, 0.5f });

		// The image paths are relative to the process working directory. A missing file throws
		// out of this method.
		Image image = Image.getInstance("src/img/logo_gobierno_chile_115x128.jpg");
		// The image paths are resolved against the working directory. The first logo is scaled to
		// 40 percent and the second to 15 percent.
		image.scalePercent(40f, 40f);
		Image imageAduana = Image.getInstance("src/img/logo_aduanas_chile_207x265.gif");
		imageAduana.scalePercent(15f, 15f);

		// Relative widths: the logo takes one fifth of the left half and the heading text four
		// fifths.
		float[] widths_sup_iz = new float[] { 0.2f, 0.8f };

		PdfPTable pdfTable_sup_iz = new PdfPTable(widths_sup_iz);
		PdfPCell cellimage = new PdfPCell(image, false);
		cellimage.setBorder(Rectangle.NO_BORDER);
		cellimage.setHorizontalAlignment(Element.ALIGN_CENTER); 
		pdfTable_sup_iz.addCell(cellimage);
		Font fontGobierno = getFontTituloGobierno();
		Paragraph pGobierno = new Paragraph("Gobierno de Chile\nServicio Nacional de Aduanas", fontGobierno);
		PdfPCell celltext = new PdfPCell(pGobierno);
		celltext.setBorder(Rectangle.NO_BORDER);
		celltext.setHorizontalAlignment(Element.ALIGN_LEFT);
		celltext.setVerticalAlignment(Element.ALIGN_MIDDLE);
		pdfTable_sup_iz.addCell(celltext);

		PdfPCell cell_sup_iz = new PdfPCell(pdfTable_sup_iz);
		cell_sup_iz.setBorder(Rectangle.NO_BORDER);
		documentoBL_s1.addCell(cell_sup_iz);

		// Relative widths are normalized, so the title gets 0.7/0.9, about 78 percent, and the
		// logo 0.2/0.9, about 22 percent, of the right half.
		PdfPTable pdfTable_sup_de = new PdfPTable(new float[] { 0.7f, 0.2f });
		Paragraph p_sup_de = new Paragraph("BILL OF LADING", getFontTituloBL());
		PdfPCell celTitulo_sup_de = new PdfPCell(p_sup_de);
		celTitulo_sup_de.setHorizontalAlignment(Element.ALIGN_LEFT);
		celTitulo_sup_de.setBorder(Rectangle.NO_BORDER);
		pdfTable_sup_de.addCell(celTitulo_sup_de);
		PdfPCell cellimageAduana = new PdfPCell(imageAduana, false);
		cellimageAduana.setBorder(Rectangle.NO_BORDER);
		cellimageAduana.setHorizontalAlignment(Element.ALIGN_CENTER); 
		pdfTable_sup_de.addCell(cellimageAduana);

		PdfPCell cell_sup_de = new PdfPCell(pdfTable_sup_de);
		cell_sup_de.setBorder(Rectangle.NO_BORDER);
		documentoBL_s1.addCell(cell_sup_de);

		PdfPTable pdfTable_inf_iz = new PdfPTable(1);

		Paragraph pEmisor = new Paragraph();
		pEmisor.add(new Chunk("Emisor: ", getTextCeldaNegrita()));
		// partic_nombres is set only by the MFTO block, so without an MFTO reference the Emisor
		// label is followed by nothing.
		pEmisor.add(new Chunk(partic_nombres, getTextCeldaNormal()));
		PdfPCell celEmisor = new PdfPCell(pEmisor);
		celEmisor.setHorizontalAlignment(Element.ALIGN_LEFT);
		celEmisor.setBorder(Rectangle.NO_BORDER);
		pdfTable_inf_iz.addCell(celEmisor);

		PdfPCell cell_inf_iz = new PdfPCell(pdfTable_inf_iz);
		cell_inf_iz.setBorder(Rectangle.NO_BORDER);
		cell_inf_iz.setBackgroundColor(new Color(238, 238, 238));
		// NO_BORDER clears every side first. Each setBorderWidth call afterwards turns one side
		// back on, so this band draws only left, top and bottom lines, and calling setBorder after
		// them would clear those lines again.
		cell_inf_iz.setBorderWidthLeft(0.5f);
		cell_inf_iz.setBorderWidthTop(0.5f);
		cell_inf_iz.setBorderWidthBottom(0.5f);
		documentoBL_s1.addCell(cell_inf_iz);

		// Relative widths of 1 and 2 give the empty italic cell one third and the Tipo Documento
		// cell two thirds of the right half.
		float[] widths_inf_de = new float[] { 1f, 2f };

		PdfPTable pdfTable_inf_de = new PdfPTable(widths_inf_de);

		PdfPTable pdfTable_inf_de_1 = new PdfPTable(1);
		// The paragraph is empty. The cell only supplies the gray background and the top and
		// bottom lines, so the band runs continuously across the row.
		Paragraph pVacio = new Paragraph("", getTextTituloCursiva());

		PdfPCell celVacia = new PdfPCell(pVacio);
		celVacia.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celVacia.setBorder(Rectangle.NO_BORDER);
		celVacia.setBorderWidthTop(0.5f);
		celVacia.setBorderWidthBottom(0.5f);
		celVacia.setBackgroundColor(new Color(238, 238, 238));
		pdfTable_inf_de_1.addCell(celVacia);

		PdfPCell cell_inf_de_1 = new PdfPCell(pdfTable_inf_de_1);
		cell_inf_de_1.setBorder(Rectangle.NO_BORDER);
		pdfTable_inf_de.addCell(cell_inf_de_1);

		PdfPTable pdfTable_inf_de_2 = new PdfPTable(1);
		Paragraph pTipoDocumento = new Paragraph();
		pTipoDocumento.add(new Chunk("Tipo Documento: ", getTextCeldaNegrita()));
		// Shows Ingreso or Salida, taken from the MFTO tipo-manifiesto attribute, or nothing when
		// the lookup did not set it.
		pTipoDocumento.add(new Chunk(mfto_TipoManifiesto, getTextCeldaNormal()));
		PdfPCell celTipoDocumento = new PdfPCell(pTipoDocumento);
		celTipoDocumento.setHorizontalAlignment(Element.ALIGN_RIGHT);
		celTipoDocumento.setBorder(Rectangle.NO_BORDER);
		celTipoDocumento.setBorderWidthTop(0.5f);
		celTipoDocumento.setBorderWidthRight(0.5f);
		celTipoDocumento.setBorderWidthBottom(0.5f);
		celTipoDocumento.setBackgroundColor(new Color(238, 238, 238));
		pdfTable_inf_de_2.addCell(celTipoDocumento);

		PdfPCell cell_inf_de_2 = new PdfPCell(pdfTable_inf_de_2);
		cell_inf_de_2.setBorder(Rectangle.NO_BORDER);
		pdfTable_inf_de.addCell(cell_inf_de_2);

		PdfPCell cell_inf_de = new PdfPCell(pdfTable_inf_de);
		cell_inf_de.setBorder(Rectangle.NO_BORDER);
		documentoBL_s1.addCell(cell_inf_de);

		// Each section table is wrapped in a borderless cell, so the outer one-column table stacks
		// the sections without drawing its own frame.
		PdfPCell cell_s1 = new PdfPCell(documentoBL_s1);
		cell_s1.setBorder(Rectangle.NO_BORDER);
		documentoBL.addCell(cell_s1);

		/*** TABLA 2 ***/
		documentoBL.addCell(cell_esp);
		// Section 2 has three equal columns over three rows. The first two rows each put a party
		// block in column one and a nested two-by-two table spanning the other two. The last row
		// stacks NOTI over ALM on the left and puts the locations on the right.
		PdfPTable documentoBL_s2 = new PdfPTable(new float[] { 0.3f, 0.3f, 0.3f });

		// Participants are matched by nombre. For each role only the last matching entry is kept,
		// because every match overwrites the fields. Roles not listed here are ignored.
		if (docBL.getParticipaciones() != null) {
			Iterator it_participaciones = docBL.getParticipaciones().getParticipacion().iterator();
			DocumentoType.ParticipacionesType.ParticipacionType parType = null;
			while (it_participaciones.hasNext()) {
				parType = (DocumentoType.ParticipacionesType.ParticipacionType) it_participaciones.next();
				if ("EMB".equals(parType.getNombre())) {
					if (parType.getNombres() == null)
						embNombre = "";
					else
						embNombre = parType.getNombres();
					if (parType.getTipoId() == null)
						embTipoId = "";
					else
						embTipoId = parType.getTipoId();
					if (parType.getValorId() == null)
						embValorId = "";
					else
						embValorId = parType.getValorId();
					if (parType.getCodigoPais() == null)
						embCodPais = "";
					else
						embCodPais = parType.getCodigoPais();
					if (!"".equals(embCodPais)) {
						embGlosaPais = Util.getGlosaLocacion(embCodPais.substring(0, 2), "paises.properties", "-");
					} else {
						embGlosaPais = "";
					}
					if (parType.getDireccion() == null)
						embDireccion = "";
					else
						embDireccion = parType.getDireccion();
					if (parType.getTelefono() == null)
						embTelefono = "";
					else
						embTelefono = parType.getTelefono();
					if (parType.getCorreoElectronico() == null)
						embCorreo = "";
					else
						embCorreo = parType.getCorreoElectronico();
				}
				if ("CONS".equals(parType.getNombre())) {
					if (parType.getNombres() == null)
						consNombre = "";
					else
						consNombre = parType.getNombres();
					if (parType.getTipoId() == null)
						consTipoId = "";
					else
						consTipoId = parType.getTipoId();
					if (parType.getValorId() == null)
						consValorId = "";
					else
						consValorId = parType.getValorId();
					if (parType.getCodigoPais() == null)
						consCodPais = "";
					else
						consCodPais = parType.getCodigoPais();
					if (!"".equals(consCodPais)) {
						consGlosaPais = Util.getGlosaLocacion(consCodPais.substring(0, 2), "paises.properties", "-");
					} else {
						consGlosaPais = "";
					}
					if (parType.getDireccion() == null)
						consDireccion = "";
					else
						consDireccion = parType.getDireccion();
					if (parType.getTelefono() == null)
						consTelefono = "";
					else
						consTelefono = parType.getTelefono();
					if (parType.getCorreoElectronico() == null)
						consCorreo = "";
					else
						consCorreo = parType.getCorreoElectronico();
				}
				if ("NOTI".equals(parType.getNombre())) {
					if (parType.getNombres() == null)
						notiNombre = "";
					else
						notiNombre = parType.getNombres();
					if (parType.getTipoId() == null)
						notiTipoId = "";
					else
						notiTipoId = parType.getTipoId();
					if (parType.getValorId() == null)
						notiValorId = "";
					else
						notiValorId = parType.getValorId();
					if (parType.getCodigoPais() == null)
						notiCodPais = "";
					else
						notiCodPais = parType.getCodigoPais();
					if (!"".equals(notiCodPais)) {
						notiGlosaPais = Util.getGlosaLocacion(notiCodPais.substring(0, 2), "paises.properties", "-");
					} else {
						notiGlosaPais = "";
					}
					if (parType.getDireccion() == null)
						notiDireccion = "";
					else
						notiDireccion = parType.getDireccion();
					if (parType.getTelefono() == null)
						notiTelefono = "";
					else
						notiTelefono = parType.getTelefono();
					if (parType.getCorreoElectronico() == null)
						notiCorreo = "";
					else
						notiCorreo = parType.getCorreoElectronico();
				}
				if ("REP".equals(parType.getNombre())) {
					if (parType.getNombres() == null)
						repNombre = "";
					else
						repNombre = parType.getNombres();
					if (parType.getTipoId() == null)
						repTipoId = "";
					else
						repTipoId = parType.getTipoId();
					if (parType.getValorId() == null)
						repValorId = "";
					else
						repValorId = parType.getValorId();
					if (parType.getCodigoPais() == null)
						repCodPais = "";
					else
						repCodPais = parType.getCodigoPais();
                    // The REP country description is filled only when CodigoPais is non-null and
                    // non-empty. The lookup key is taken from CodigoPais.
                    if (parType.getCodigoPais() == null)
						repGlosaPais = "";
					else {
						if (!"".equals(repCodPais)) {
							repGlosaPais = Util.getGlosaLocacion(repCodPais.substring(0, 2), "paises.properties", "-");
						} else {
							repGlosaPais = "";
						}
					}
				}
				if ("EMIDO".equals(parType.getNombre())) {
					if (parType.getNombres() == null)
						emidoNombre = "";
					else
						emidoNombre = parType.getNombres();
					if (parType.getTipoId() == null)
						emidoTipoId = "";
					else
						emidoTipoId = parType.getTipoId();
					if (parType.getValorId() == null)
						emidoValorId = "";
					else
						emidoValorId = parType.getValorId();
					if (parType.getCodigoPais() == null)
						emidoCodPais = "";
					else
						emidoCodPais = parType.getCodigoPais();
					if (!"".equals(emidoCodPais)) {
						emidoGlosaPais = Util.getGlosaLocacion(emidoCodPais.substring(0, 2), "paises.properties", "-");
					} else {
						emidoGlosaPais = "";
					}
				}
				if ("ALM".equals(parType.getNombre())) {
					if (parType.getNombres() == null)
						almNombre = "";
					else
						almNombre = parType.getNombres();
					if (parType.getTipoId() == null)
						almTipoId = "";
					else
						almTipoId = parType.getTipoId();
					if (parType.getValorId() == null)
						almValorId = "";
					else
						almValorId = parType.getValorId();
					if (parType.getCodigoPais() == null)
						almCodPais = "";
					else
						almCodPais = parType.getCodigoPais();
					if (!"".equals(almCodPais)) {
						almGlosaPais = Util.getGlosaLocacion(almCodPais.substring(0, 2), "paises.properties", "-");
					} else {
						almGlosaPais = "";
					}
					// codigoAlmacen is read only for the ALM role and is printed after the [ADU]
					// label.
					if (parType.getCodigoAlmacen() == null)
						almCodAlm = "";
					else
						almCodAlm = parType.getCodigoAlmacen();
				}
			}
		}

		// Each part is added only when non-empty. tipoId and codPais start new lines in brackets,
		// while valorId and the country description follow on the same line after ": ". Example:
		// tipoId "X" and valorId "9" print as [X]: 9.
		Paragraph p_s2_1_1 = new Paragraph();

		p_s2_1_1.add(new Chunk("EMB: Embarcador", getTextCeldaNegrita()));
		if (!"".equals(embNombre))
			p_s2_1_1.add(new Chunk("\n" + embNombre, getTextCeldaNormal()));
		if (!"".equals(embTipoId))
			p_s2_1_1.add(new Chunk("\n[" + embTipoId + "]", getTextCeldaNormal()));
		if (!"".equals(embValorId))
			p_s2_1_1.add(new Chunk(": " + embValorId, getTextCeldaNormal()));
		if (!"".equals(embCodPais))
			p_s2_1_1.add(new Chunk("\n[" + embCodPais + "]", getTextCeldaNormal()));
		if (!"".equals(embGlosaPais))
			p_s2_1_1.add(new Chunk(": " + embGlosaPais, getTextCeldaNormal()));
		if (!"".equals(embDireccion))
			p_s2_1_1.add(new Chunk("\n[Dirección]: " + embDireccion, getTextCeldaNormal()));
		if (!"".equals(embTelefono))
			p_s2_1_1.add(new Chunk("\n[Fono]: " + embTelefono, getTextCeldaNormal()));
		if (!"".equals(embCorreo))
			p_s2_1_1.add(new Chunk("\n[Correo]: " + embCorreo, getTextCeldaNormal()));

		PdfPCell cell_s2_1_1 = new PdfPCell(p_s2_1_1);
		documentoBL_s2.addCell(cell_s2_1_1);

		// Nested table of equal halves. The first row is gray and holds # BL and Tipo servicio;
		// the second row holds Condición de Transporte and Sentido de la Operación, divided by 0.5
		// point lines.
		PdfPTable pdfTable_s2_1_23 = new PdfPTable(new float[] { 0.5f, 0.5f });

		Paragraph p_s2_1_23_1 = new Paragraph();
		p_s2_1_23_1.add(new Chunk("# BL", getTextCeldaNegrita()));
		// Prints docBL's own numeroReferencia. Concatenation turns a null value into the text
		// null.
		p_s2_1_23_1.add(new Chunk("\n" + docBL.getNumeroReferencia(), getTextCeldaNormal()));
		PdfPCell cell_s2_1_23_1 = new PdfPCell(p_s2_1_23_1);
		cell_s2_1_23_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s2_1_23_1.setBorder(Rectangle.NO_BORDER);
		cell_s2_1_23_1.setBorderWidthRight(0.5f);
		pdfTable_s2_1_23.addCell(cell_s2_1_23_1);

		Paragraph p_s2_1_33_1 = new Paragraph();
		p_s2_1_33_1.add(new Chunk("Tipo servicio", getTextCeldaNegrita()));
		p_s2_1_33_1.add(new Chunk("\n", getTextCeldaNormal()));
		// The code and its description appear only when TipoServicio is non-null and non-empty.
		// The description comes from Util.getGlosa, reading tipo-servicio-glosa.properties with
		// "#" passed as its last argument.
		if (docBL.getTipoServicio() != null && !"".equals(docBL.getTipoServicio()))
			p_s2_1_33_1.add(new Chunk("[" + docBL.getTipoServicio() + "]", getTextCeldaNormal()));
		if (docBL.getTipoServicio() != null && !"".equals(docBL.getTipoServicio()))
			p_s2_1_33_1.add(new Chunk(" " + galrivel.util.Util.getGlosa(docBL.getTipoServicio(), "tipo-servicio-glosa.properties", "#"), getTextCeldaNormal()));
		PdfPCell cell_s2_1_33_1 = new PdfPCell(p_s2_1_33_1);
		cell_s2_1_33_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s2_1_33_1.setBorder(Rectangle.NO_BORDER);
		pdfTable_s2_1_23.addCell(cell_s2_1_33_1);

		Paragraph p_s2_1_23_2 = new Paragraph();
		p_s2_1_23_2.add(new Chunk("Condición de Transporte", getTextCeldaNegrita()));
		p_s2_1_23_2.add(new Chunk("\n", getTextCeldaNormal()));
		if (docBL.getCondTransporte() != null && !"".equals(docBL.getCondTransporte()))
			p_s2_1_23_2.add(new Chunk("[" + docBL.getCondTransporte() + "]", getTextCeldaNormal()));
		if (docBL.getCondTransporte() != null && !"".equals(docBL.getCondTransporte()))
			p_s2_1_23_2.add(new Chunk(" " + galrivel.util.Util.getGlosa(docBL.getCondTransporte(), "cond-tran-glosa.properties", "#"), getTextCeldaNormal()));
		PdfPCell cell_s2_1_23_2 = new PdfPCell(p_s2_1_23_2);
		cell_s2_1_23_2.setBorder(Rectangle.NO_BORDER);
		cell_s2_1_23_2.setBorderWidthTop(0.5f);
		cell_s2_1_23_2.setBorderWidthRight(0.5f);
		pdfTable_s2_1_23.addCell(cell_s2_1_23_2);

		Paragraph p_s2_1_33_2 = new Paragraph();
		p_s2_1_33_2.add(new Chunk("Sentido de la Operación", getTextCeldaNegrita()));
		p_s2_1_33_2.add(new Chunk("\n", getTextCeldaNormal()));
		if (docBL.getOpTransporte().getOptransporte().getSentidoOperacion() != null && !"".equals(docBL.getOpTransporte().getOptransporte().getSentidoOperacion()))
			p_s2_1_33_2.add(new Chunk("[" + docBL.getOpTransporte().getOptransporte().getSentidoOperacion() + "]", getTextCeldaNormal()));
		if (docBL.getOpTransporte().getOptransporte().getSentidoOperacion() != null && !"".equals(docBL.getOpTransporte().getOptransporte().getSentidoOperacion()))
			p_s2_1_33_2.add(new Chunk(" " + galrivel.util.Util.getGlosa(docBL.getOpTransporte().getOptransporte().getSentidoOperacion(), "sentido-operacion-glosa.properties", "#"), getTextCeldaNormal()));
		PdfPCell cell_s2_1_33_2 = new PdfPCell(p_s2_1_33_2);
		cell_s2_1_33_2.setBorder(Rectangle.NO_BORDER);
		cell_s2_1_33_2.setBorderWidthTop(0.5f);
		pdfTable_s2_1_23.addCell(cell_s2_1_33_2);

		PdfPCell s2_1_23 = new PdfPCell(pdfTable_s2_1_23);
		// Spanning columns two and three fills all three slots of the row, so the next addCell
		// starts the CONS row.
		s2_1_23.setColspan(2);
		documentoBL_s2.addCell(s2_1_23);

		Paragraph p_s2_2_1 = new Paragraph();

		//Se agrega 'FF' si es que el tipo de consignatario es FF
		if(!(consTipo.equals("FF"))) {
			consTipo = "";
		}else {
			consTipo = "(FF)";
		}
		
		p_s2_2_1.add(new Chunk("CONS: Consignatario " + consTipo, getTextCeldaNegrita()));
		if (!"".equals(consNombre))
			p_s2_2_1.add(new Chunk("\n" + consNombre, getTextCeldaNormal()));
		if (!"".equals(consTipoId))
			p_s2_2_1.add(new Chunk("\n[" + consTipoId + "]", getTextCeldaNormal()));
		// Unlike the EMB block, the identifier value follows the colon with no space, so tipoId
		// "X" and valorId "9" print as [X]:9.
		if (!"".equals(consValorId))
			p_s2_2_1.add(new Chunk(":" + consValorId, getTextCeldaNormal()));
		if (!"".equals(consCodPais))
			p_s2_2_1.add(new Chunk("\n[" + consCodPais + "]", getTextCeldaNormal()));
		if (!"".equals(consGlosaPais))
			p_s2_2_1.add(new Chunk(": " + consGlosaPais, getTextCeldaNormal()));
		if (!"".equals(consDireccion))
			p_s2_2_1.add(new Chunk("\n[Dirección]: " + consDireccion, getTextCeldaNormal()));
		if (!"".equals(consTelefono))
			p_s2_2_1.add(new Chunk("\n[Fono]: " + consTelefono, getTextCeldaNormal()));
		if (!"".equals(consCorreo))
			p_s2_2_1.add(new Chunk("\n[Correo]: " + consCorreo, getTextCeldaNormal()));

		PdfPCell cell_s2_2_1 = new PdfPCell(p_s2_2_1);
		documentoBL_s2.addCell(cell_s2_2_1);

		PdfPTable pdfTable_s2_2_23 = new PdfPTable(new float[] { 0.5f, 0.5f });

		Paragraph p_s2_2_23_1 = new Paragraph();
		p_s2_2_23_1.add(new Chunk("Nave", getTextCeldaNegrita()));
		// The vessel name comes from docBL's OpTransporte, not from the MFTO XML, and is printed
		// only when non-null.
		if (docBL.getOpTransporte().getOptransporte().getNombreNave() != null)
			p_s2_2_23_1.add(new Chunk("\n" + docBL.getOpTransporte().getOptransporte().getNombreNave(), getTextCeldaNormal()));
		PdfPCell cell_s2_2_23_1 = new PdfPCell(p_s2_2_23_1);
		cell_s2_2_23_1.setBorder(Rectangle.NO_BORDER);
		cell_s2_2_23_1.setBorderWidthRight(0.5f);
		pdfTable_s2_2_23.addCell(cell_s2_2_23_1);

		Paragraph p_s2_2_33_1 = new Paragraph();
		p_s2_2_33_1.add(new Chunk("Servicio", getTextCeldaNegrita()));
		if (docBL.getService() != null)
			p_s2_2_33_1.add(new Chunk("\n" + docBL.getService(), getTextCeldaNormal()));
		PdfPCell cell_s2_2_33_1 = new PdfPCell(p_s2_2_33_1);
		cell_s2_2_33_1.setBorder(Rectangle.NO_BORDER);
		pdfTable_s2_2_23.addCell(cell_s2_2_33_1);

		Paragraph p_s2_2_23_2 = new Paragraph();
		p_s2_2_23_2.add(new Chunk("Bandera", getTextCeldaNegrita()));
		// transp_bandera holds the flag read from the MFTO XML, (DESCONOCIDO), or "" when no
		// lookup took place. The description follows on the same line after a space.
		if (transp_bandera!=null && !"".equals(transp_bandera))
			p_s2_2_23_2.add(new Chunk("\n[" + transp_bandera + "]", getTextCeldaNormal()));
		if (transp_bandera_glosa!=null && !"".equals(transp_bandera_glosa)) {
			// When there is a description but no flag code, a line break is added first, so the
			// description still starts below the Bandera label.
			if ("".equals(transp_bandera))
				p_s2_2_23_2.add(new Chunk("\n", getTextCeldaNormal()));
			p_s2_2_23_2.add(new Chunk(" " + transp_bandera_glosa, getTextCeldaNormal()));
		}

		PdfPCell cell_s2_2_23_2 = new PdfPCell(p_s2_2_23_2);
		cell_s2_2_23_2.setBorder(Rectangle.NO_BORDER);
		cell_s2_2_23_2.setBorderWidthTop(0.5f);
		cell_s2_2_23_2.setBorderWidthRight(0.5f);
		pdfTable_s2_2_23.addCell(cell_s2_2_23_2);

		Paragraph p_s2_2_33_2 = new Paragraph();
		p_s2_2_33_2.add(new Chunk("Viaje", getTextCeldaNegrita()));
		if (transp_viaje!=null && !"".equals(transp_viaje))
			p_s2_2_33_2.add(new Chunk("\n" + transp_viaje, getTextCeldaNormal()));
		PdfPCell cell_s2_2_33_2 = new PdfPCell(p_s2_2_33_2);
		cell_s2_2_33_2.setBorder(Rectangle.NO_BORDER);
		cell_s2_2_33_2.setBorderWidthTop(0.5f);
		pdfTable_s2_2_23.addCell(cell_s2_2_33_2);

		PdfPCell s2_2_23 = new PdfPCell(pdfTable_s2_2_23);
		s2_2_23.setColspan(2);
		documentoBL_s2.addCell(s2_2_23);

		

		// A one-column table stacks the NOTI cell above the ALM cell inside the first column of
		// the last row.
		PdfPTable pdfTable_s2_2_24 = new PdfPTable(new float[] { 1f });
		Paragraph p_s2_3_1 = new Paragraph();
		p_s2_3_1.add(new Chunk("NOTI: Notificar a", getTextCeldaNegrita()));
		// NOTI and ALM always add a line for the name, even when it is empty, whereas EMB and CONS
		// skip an empty name.
		p_s2_3_1.add(new Chunk("\n" + notiNombre, getTextCeldaNormal()));
		if (!"".equals(notiTipoId))
			p_s2_3_1.add(new Chunk("\n[" + notiTipoId + "]", getTextCeldaNormal()));
		if (!"".equals(notiValorId))
			p_s2_3_1.add(new Chunk(": " + notiValorId, getTextCeldaNormal()));
		if (!"".equals(notiCodPais))
			p_s2_3_1.add(new Chunk("\n[" + notiCodPais + "]", getTextCeldaNormal()));
		if (!"".equals(notiGlosaPais))
			p_s2_3_1.add(new Chunk(": " + notiGlosaPais, getTextCeldaNormal()));
		if (!"".equals(notiDireccion))
			p_s2_3_1.add(new Chunk("\n[Dirección]: " + notiDireccion, getTextCeldaNormal()));
		if (!"".equals(notiTelefono))
			p_s2_3_1.add(new Chunk("\n[Fono]: " + notiTelefono, getTextCeldaNormal()));
		if (!"".equals(notiCorreo))
			p_s2_3_1.add(new Chunk("\n[Correo]: " + notiCorreo, getTextCeldaNormal()));

		PdfPCell cell_s2_3_1 = new PdfPCell(p_s2_3_1);
		pdfTable_s2_2_24.addCell(cell_s2_3_1);

		Paragraph p_s2_3_2 = new Paragraph();
		p_s2_3_2.add(new Chunk("ALM: Almacenista", getTextCeldaNegrita()));
		p_s2_3_2.add(new Chunk("\n" + almNombre, getTextCeldaNormal()));
		if (!"".equals(almTipoId))
			p_s2_3_2.add(new Chunk("\n[" + almTipoId + "]", getTextCeldaNormal()));
		if (!"".equals(almValorId))
			p_s2_3_2.add(new Chunk(": " + almValorId, getTextCeldaNormal()));
		if (!"".equals(almCodPais))
			p_s2_3_2.add(new Chunk("\n[" + almCodPais + "]", getTextCeldaNormal()));
		if (!"".equals(almGlosaPais))
			p_s2_3_2.add(new Chunk(": " + almGlosaPais, getTextCeldaNormal()));
		if (!"".equals(almCodAlm))
			p_s2_3_2.add(new Chunk("\n[ADU]: " + almCodAlm, getTextCeldaNormal()));

		PdfPCell cell_s2_3_2 = new PdfPCell(p_s2_3_2);
		pdfTable_s2_2_24.addCell(cell_s2_3_2);

		PdfPCell s2_2_24 = new PdfPCell(pdfTable_s2_2_24);

		documentoBL_s2.addCell(s2_2_24);

		Paragraph p_s2_3_23 = new Paragraph();
		// Each location line appears only when its code or description is non-empty. Later
		// headings begin with a line break, so when PE is absent the cell opens with an empty line
		// before the next heading.
		if (!"".equals(PE_codigo) || !"".equals(PE_desc)) {
			p_s2_3_23.add(new Chunk("Puerto Embarque de la Mercancía: ", getTextCeldaNegrita()));
			if (!"".equals(PE_codigo))
				p_s2_3_23.add(new Chunk("[" + PE_codigo + "] ", getTextCeldaNormal()));
			if (!"".equals(PE_desc))
				p_s2_3_23.add(new Chunk(" - " + PE_desc, getTextCeldaNormal()));
		}
		if (!"".equals(PD_codigo) || !"".equals(PD_desc)) {
			p_s2_3_23.add(new Chunk("\nPuerto Desembarque de la Mercancía: ", getTextCeldaNegrita()));
			if (!"".equals(PD_codigo))
				p_s2_3_23.add(new Chunk("[" + PD_codigo + "] ", getTextCeldaNormal()));
			if (!"".equals(PD_desc))
				p_s2_3_23.add(new Chunk(" - " + PD_desc, getTextCeldaNormal()));
		}
		if (!"".equals(LD_codigo) || !"".equals(LD_desc)) {
			p_s2_3_23.add(new Chunk("\nLugar de Destino Final de la Mercancía: ", getTextCeldaNegrita()));
			if (!"".equals(LD_codigo))
				p_s2_3_23.add(new Chunk("[" + LD_codigo + "] ", getTextCeldaNormal()));
			if (!"".equals(LD_desc))
				p_s2_3_23.add(new Chunk(" - " + LD_desc, getTextCeldaNormal()));
		}
		if (!"".equals(LEM_codigo) || !"".equals(LEM_desc)) {
			p_s2_3_23.add(new Chunk("\nLugar de Entrega de la Mercancía: ", getTextCeldaNegrita()));
			if (!"".equals(LEM_codigo))
				p_s2_3_23.add(new Chunk("[" + LEM_codigo + "] ", getTextCeldaNormal()));
			if (!"".equals(LEM_desc))
				p_s2_3_23.add(new Chunk(" - " + LEM_desc, getTextCeldaNormal()));
		}
		if (!"".equals(LRM_codigo) || !"".equals(LRM_desc)) {
			p_s2_3_23.add(new Chunk("\nLugar de Recepción de la Mercancía: ", getTextCeldaNegrita()));
			if (!"".equals(LRM_codigo))
				p_s2_3_23.add(new Chunk("[" + LRM_codigo + "] ", getTextCeldaNormal()));
			if (!"".equals(LRM_desc))
				p_s2_3_23.add(new Chunk(" - " + LRM_desc, getTextCeldaNormal()));
		}

		
		// The Transbordos heading prints whenever the container exists, even when its list is
		// empty.
		if( docBL.getTransbordos() != null ) {
			p_s2_3_23.add(new Chunk("\n\nTransbordos", getTextCeldaNegrita()));
			Iterator transbordos = docBL.getTransbordos().getTransbordo().iterator();
			while( transbordos.hasNext()) {
				DocumentoType.TransbordosType.TransbordoType transbordo = (DocumentoType.TransbordosType.TransbordoType) transbordos.next();
				
				// Each transshipment is one line built from optional parts: the code in brackets,
				// then the description and the arrival date, each prefixed by " / ". Example: code
				// "AB", description "Muelle" and no date give [AB] / Muelle; a date alone gives "
				// / " followed by the date.
				String codLugar = transbordo.getCodLugar();
				if(codLugar !=null && ! codLugar.equals("")) {
					codLugar = "[" + codLugar + "]";
				}else {
					codLugar = "";
				}
				
				String descLugar = transbordo.getDescripcionLugar();
				if(descLugar !=null && ! descLugar.equals("")) {
					descLugar = " / " + descLugar;
				}else {
					descLugar = "";
				}
				
				String fcArribo = transbordo.getFechaArribo();
				if( fcArribo != null && !fcArribo.equals("")) {
					fcArribo = " / " + fcArribo;
				}else {
					fcArribo = "";
				}
				p_s2_3_23.add(new Chunk("\n" + codLugar + descLugar + fcArribo, getTextCeldaNormal()));
			}
		}
		
		PdfPCell cell_s2_3_23 = new PdfPCell(p_s2_3_23);
		
		// Spans columns two and three beside the NOTI/ALM stack, which completes the last row of
		// section 2.
		cell_s2_3_23.setColspan(2);
		documentoBL_s2.addCell(cell_s2_3_23);
	
		PdfPCell cell_s2 = new PdfPCell(documentoBL_s2);
		cell_s2.setBorder(Rectangle.NO_BORDER);
		documentoBL.addCell(cell_s2);

		documentoBL.addCell(cell_esp);

		/*** TABLA 3 ***/
		PdfPTable documentoBL_s3 = new PdfPTable(new float[] { 0.03f, 0.05f, 0.49f, 0.18f, 0.05f, 0.07f, 0.13f });

		// Section 3 uses seven relative widths that sum to 1.00, with 49 percent for the
		// description. Each header column is a one-column table of three gray cells, so the labels
		// form three stacked rows. Column three fills all three rows with its label, while the
		// other columns leave blank cells above and below theirs.
		PdfPTable pdfTable_s3_1 = new PdfPTable(1);
		PdfPCell cell_s3_1_1 = new PdfPCell(new Paragraph(""));
		cell_s3_1_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_1_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_1_1.setBorder(Rectangle.NO_BORDER);
		Paragraph p_s3_1_2 = new Paragraph();
		p_s3_1_2.add(new Chunk("#", getTextCeldaNegrita()));
		
		PdfPCell cell_s3_1_2 = new PdfPCell(p_s3_1_2);
		cell_s3_1_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_1_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_1_2.setBorder(Rectangle.NO_BORDER);
		
		PdfPCell cell_s3_1_3 = new PdfPCell(new Paragraph(""));
		cell_s3_1_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_1_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_1_3.setBorder(Rectangle.NO_BORDER);
		pdfTable_s3_1.addCell(cell_s3_1_1);
		pdfTable_s3_1.addCell(cell_s3_1_2);
		pdfTable_s3_1.addCell(cell_s3_1_3);

		PdfPCell cell_s3_1 = new PdfPCell(pdfTable_s3_1);
		documentoBL_s3.addCell(cell_s3_1);

		PdfPTable pdfTable_s3_2 = new PdfPTable(1);
		Paragraph p_s3_2_1 = new Paragraph();
		p_s3_2_1.add(new Chunk("Nro", getTextCeldaNegrita()));
		PdfPCell cell_s3_2_1 = new PdfPCell(p_s3_2_1);
		cell_s3_2_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_2_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_2_1.setBorder(Rectangle.NO_BORDER);
		// Zero padding on the Nro/Bultos and description header cells lets their stacked label
		// lines sit close together. The last description cell uses 1 point instead.
		cell_s3_2_1.setPadding(0);
		Paragraph p_s3_2_2 = new Paragraph();
		p_s3_2_2.add(new Chunk("Bultos", getTextCeldaNegrita()));
		
		PdfPCell cell_s3_2_2 = new PdfPCell(p_s3_2_2);
		cell_s3_2_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_2_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_2_2.setBorder(Rectangle.NO_BORDER);
		cell_s3_2_2.setPadding(0);
		
		PdfPCell cell_s3_2_3 = new PdfPCell(new Paragraph(""));
		
		cell_s3_2_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_2_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_2_3.setBorder(Rectangle.NO_BORDER);
		cell_s3_2_3.setPadding(0);
		
		pdfTable_s3_2.addCell(cell_s3_2_1);
		pdfTable_s3_2.addCell(cell_s3_2_2);
		pdfTable_s3_2.addCell(cell_s3_2_3);
		
		PdfPCell cell_s3_2 = new PdfPCell(pdfTable_s3_2);
		
		documentoBL_s3.addCell(cell_s3_2);

		PdfPTable pdfTable_s3_3 = new PdfPTable(1);
		Paragraph p_s3_3_1 = new Paragraph();
		p_s3_3_1.add(new Chunk("Tipo de bulto ; Descripción", getTextCeldaNegrita()));
		PdfPCell cell_s3_3_1 = new PdfPCell(p_s3_3_1);
		cell_s3_3_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_3_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_3_1.setBorder(Rectangle.NO_BORDER);
		cell_s3_3_1.setPadding(0);
		
		Paragraph p_s3_3_2 = new Paragraph();
		p_s3_3_2.add(new Chunk("Descripción de la", getTextCeldaNegrita()));
		PdfPCell cell_s3_3_2 = new PdfPCell(p_s3_3_2);
		cell_s3_3_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_3_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_3_2.setBorder(Rectangle.NO_BORDER);
		cell_s3_3_2.setPadding(0);
		
		Paragraph p_s3_3_3 = new Paragraph();
		p_s3_3_3.add(new Chunk("Mercancía", getTextCeldaNegrita()));
		PdfPCell cell_s3_3_3 = new PdfPCell(p_s3_3_3);
		
		cell_s3_3_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_3_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_3_3.setBorder(Rectangle.NO_BORDER);
		cell_s3_3_3.setPadding(1);
		
		pdfTable_s3_3.addCell(cell_s3_3_1);
		pdfTable_s3_3.addCell(cell_s3_3_2);
		pdfTable_s3_3.addCell(cell_s3_3_3);
		
		PdfPCell cell_s3_3 = new PdfPCell(pdfTable_s3_3);
		
		documentoBL_s3.addCell(cell_s3_3);

		PdfPTable pdfTable_s3_4 = new PdfPTable(1);
		PdfPCell cell_s3_4_1 = new PdfPCell(new Paragraph(""));
		cell_s3_4_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_4_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_4_1.setBorder(Rectangle.NO_BORDER);
		Paragraph p_s3_4_2 = new Paragraph();
		p_s3_4_2.add(new Chunk("Marcas y Números", getTextCeldaNegrita()));
		PdfPCell cell_s3_4_2 = new PdfPCell(p_s3_4_2);
		cell_s3_4_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_4_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_4_2.setBorder(Rectangle.NO_BORDER);
		PdfPCell cell_s3_4_3 = new PdfPCell(new Paragraph(""));
		cell_s3_4_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_4_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_4_3.setBorder(Rectangle.NO_BORDER);
		pdfTable_s3_4.addCell(cell_s3_4_1);
		pdfTable_s3_4.addCell(cell_s3_4_2);
		pdfTable_s3_4.addCell(cell_s3_4_3);

		PdfPCell cell_s3_4 = new PdfPCell(pdfTable_s3_4);
		
		documentoBL_s3.addCell(cell_s3_4);

		PdfPTable pdfTable_s3_5 = new PdfPTable(1);
		PdfPCell cell_s3_5_1 = new PdfPCell(new Paragraph(""));
		cell_s3_5_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_5_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_5_1.setBorder(Rectangle.NO_BORDER);
		Paragraph p_s3_5_2 = new Paragraph();
		p_s3_5_2.add(new Chunk("Peso", getTextCeldaNegrita()));
		PdfPCell cell_s3_5_2 = new PdfPCell(p_s3_5_2);
		cell_s3_5_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_5_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_5_2.setBorder(Rectangle.NO_BORDER);
		
		PdfPCell cell_s3_5_3 = new PdfPCell(new Paragraph(""));
		cell_s3_5_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_5_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_5_3.setBorder(Rectangle.NO_BORDER);
		
		pdfTable_s3_5.addCell(cell_s3_5_1);
		pdfTable_s3_5.addCell(cell_s3_5_2);
		pdfTable_s3_5.addCell(cell_s3_5_3);
		
		PdfPCell cell_s3_5 = new PdfPCell(pdfTable_s3_5);
		
		documentoBL_s3.addCell(cell_s3_5);

		PdfPTable pdfTable_s3_6 = new PdfPTable(1);
		PdfPCell cell_s3_6_1 = new PdfPCell(new Paragraph(""));
		cell_s3_6_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_6_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_6_1.setBorder(Rectangle.NO_BORDER);
		
		Paragraph p_s3_6_2 = new Paragraph();
		p_s3_6_2.add(new Chunk("Volumen", getTextCeldaNegrita()));
		PdfPCell cell_s3_6_2 = new PdfPCell(p_s3_6_2);
		cell_s3_6_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_6_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_6_2.setBorder(Rectangle.NO_BORDER);
		
		PdfPCell cell_s3_6_3 = new PdfPCell(new Paragraph(""));
		cell_s3_6_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_6_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_6_3.setBorder(Rectangle.NO_BORDER);
		
		pdfTable_s3_6.addCell(cell_s3_6_1);
		pdfTable_s3_6.addCell(cell_s3_6_2);
		pdfTable_s3_6.addCell(cell_s3_6_3);
		
		PdfPCell cell_s3_6 = new PdfPCell(pdfTable_s3_6);

		documentoBL_s3.addCell(cell_s3_6);

		PdfPTable pdfTable_s3_7 = new PdfPTable(1);
		
		PdfPCell cell_s3_7_1 = new PdfPCell(new Paragraph(""));
		cell_s3_7_1.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_7_1.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_7_1.setBorder(Rectangle.NO_BORDER);
		
		Paragraph p_s3_7_2 = new Paragraph();
		p_s3_7_2.add(new Chunk("Observaciones", getTextCeldaNegrita()));
		PdfPCell cell_s3_7_2 = new PdfPCell(p_s3_7_2);
		cell_s3_7_2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_7_2.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_7_2.setBorder(Rectangle.NO_BORDER);
		
		PdfPCell cell_s3_7_3 = new PdfPCell(new Paragraph(""));
		cell_s3_7_3.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell_s3_7_3.setBackgroundColor(new Color(205, 205, 205));
		cell_s3_7_3.setBorder(Rectangle.NO_BORDER);
		
		pdfTable_s3_7.addCell(cell_s3_7_1);
		pdfTable_s3_7.addCell(cell_s3_7_2);
		pdfTable_s3_7.addCell(cell_s3_7_3);

		PdfPCell cell_s3_7 = new PdfPCell(pdfTable_s3_7);

		documentoBL_s3.addCell(cell_s3_7);

		// Declared once and reassigned for each item. Each item adds exactly seven cells, which
		// fills one row of the seven-column table, so adding or removing a cell per item would
		// shift every later item across the columns.
		PdfPCell cell_s3_ig_1 = null, cell_s3_ig_2 = null, cell_s3_ig_3 = null;
		PdfPCell cell_s3_ig_4 = null, cell_s3_ig_5 = null, cell_s3_ig_6 = null;
		PdfPCell cell_s3_ig_7 = null;

		Paragraph p_s3_ig_1 = null, p_s3_ig_2 = null, p_s3_ig_3 = null;
		Paragraph p_s3_ig_4 = null, p_s3_ig_5 = null, p_s3_ig_6 = null;
		Paragraph p_s3_ig_7 = null;

		// Items appear in list order. With no Items container, the table holds only the header
		// rows.
		if (docBL.getItems() != null) {
			Iterator it_items = docBL.getItems().getItem().iterator();
			DocumentoType.ItemsType.ItemType itemType = null;
			while (it_items.hasNext()) {
				itemType = (DocumentoType.ItemsType.ItemType) it_items.next();

				p_s3_ig_1 = new Paragraph();
				p_s3_ig_1.add(new Chunk(itemType.getNumeroItem(), getTextCeldaNormal()));
				cell_s3_ig_1 = new PdfPCell(p_s3_ig_1);
				documentoBL_s3.addCell(cell_s3_ig_1);

				p_s3_ig_2 = new Paragraph();
				p_s3_ig_2.add(new Chunk(itemType.getCantidad(), getTextCeldaNormal()));
				cell_s3_ig_2 = new PdfPCell(p_s3_ig_2);
				documentoBL_s3.addCell(cell_s3_ig_2);

				p_s3_ig_3 = new Paragraph();
				// The package type is printed in brackets, followed by its description from
				// tipo-bulto.properties through Util.getGlosa2. A blank line then separates it
				// from the item description.
				p_s3_ig_3.add(new Chunk("[" + itemType.getTipoBulto() + "] " + galrivel.util.Util.getGlosa2(itemType.getTipoBulto(), "tipo-bulto.properties", "#"), getTextCeldaNormal()));
				p_s3_ig_3.add(new Chunk("\n", getTextCeldaNormal()));
				p_s3_ig_3.add(new Chunk("\n" + itemType.getDescripcion(), getTextCeldaNormal()));

				p_s3_ig_3.add(new Chunk("\n", getTextCeldaNegrita()));

				// Each IMO entry goes on its own line as class, space, number, below the item
				// description.
				if (itemType.getItemsIMO() != null) {
					Iterator it_itemImo = itemType.getItemsIMO().getItemimo().iterator();
					DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType itemImoType = null;
					while (it_itemImo.hasNext()) {
						itemImoType = (DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType) it_itemImo.next();
						p_s3_ig_3.add(new Chunk("\n" + itemImoType.getClaseImo() + " " + itemImoType.getNumeroImo(), getTextCeldaNormal()));
					}
				}
				cell_s3_ig_3 = new PdfPCell(p_s3_ig_3);
				documentoBL_s3.addCell(cell_s3_ig_3);

				p_s3_ig_4 = new Paragraph();
				p_s3_ig_4.add(new Chunk(itemType.getMarcas(), getTextCeldaNormal()));
				p_s3_ig_4.add(new Chunk("\n", getTextCeldaNormal()));
				// The Contenedor heading appears once per item. Each container then opens with a
				// blank line before its Tipo label.
				if (itemType.getContenedores() != null) {
					p_s3_ig_4.add(new Chunk("\nContenedor", getTextCeldaNegrita()));

					if (itemType.getContenedores() != null) {
						Iterator it_contenedor = itemType.getContenedores().getContenedor().iterator();
						DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType contType = null;
						while (it_contenedor.hasNext()) {
							contType = (DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType) it_contenedor.next();

							p_s3_ig_4.add(new Chunk("\n\nTipo: ", getTextCeldaNegrita()));
							if ( contType.getTipoCnt() != null ) {
								p_s3_ig_4.add(new Chunk( contType.getTipoCnt(), getTextCeldaNormal()));
							}
							
							p_s3_ig_4.add(new Chunk("\nSN: ", getTextCeldaNegrita()));
							if ( contType.getSigla() != null ) {
								p_s3_ig_4.add(new Chunk( contType.getSigla(), getTextCeldaNormal()));
							}
							// Separators depend only on the neighboring pair: a space between
							// sigla and numero, a dash between numero and digito, and a slash
							// between digito and cntSo. Example: ABCU, 123456 and 7 with no cntSo
							// print as ABCU 123456-7, while sigla and digito without numero print
							// joined, as ABCU7.
							if( ( contType.getSigla() != null ) && ( contType.getNumero() != null ) ) {
								p_s3_ig_4.add(new Chunk( " ", getTextCeldaNormal()));
							}
							if ( contType.getNumero() != null ) {
								p_s3_ig_4.add(new Chunk(contType.getNumero(), getTextCeldaNormal()));
							}
							if ( ( contType.getNumero() != null) && ( contType.getDigito() != null ) ) {
								p_s3_ig_4.add(new Chunk( "-", getTextCeldaNormal()));
							}
							if ( contType.getDigito() != null ) {
								p_s3_ig_4.add(new Chunk( contType.getDigito(), getTextCeldaNormal()));
							}
							if ( ( contType.getDigito() != null) && ( contType.getCntSo() != null ) ) {
								p_s3_ig_4.add(new Chunk( "/", getTextCeldaNormal()));
							}
							if ( contType.getCntSo() != null ) {
								p_s3_ig_4.add(new Chunk(contType.getCntSo(), getTextCeldaNormal()));
							}
												
							p_s3_ig_4.add(new Chunk("\nPeso: ", getTextCeldaNegrita()));
							if ( contType.getPeso() != null ) {
								p_s3_ig_4.add(new Chunk(contType.getPeso(), getTextCeldaNormal()));
							}else {
								p_s3_ig_4.add(new Chunk("", getTextCeldaNormal()));
							}
							
							p_s3_ig_4.add(new Chunk("\nStatus: ", getTextCeldaNegrita()));
							if ( contType.getStatus() != null ) {
								p_s3_ig_4.add(new Chunk(contType.getStatus(), getTextCeldaNormal()));
							}else {
								p_s3_ig_4.add(new Chunk("", getTextCeldaNormal()));
							}
														
							if ( contType.getCntIMO() != null) {
								Iterator it_cntImo = contType.getCntIMO().getCntimo().iterator();
								DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType cntImoType = null;
								// All IMO entries of a container follow a single CLASE label and
								// are appended one after another on that line.
								p_s3_ig_4.add(new Chunk("\nCLASE: ", getTextCeldaNegrita()));
								while (it_cntImo.hasNext()) {
									cntImoType = (DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType) it_cntImo.next();
									p_s3_ig_4.add(new Chunk(cntImoType.getClaseImo() + " " + cntImoType.getNumeroImo(), getTextCeldaNormal()));
								}
							}
							
							if( contType.getSellos() !=null ) {
								Iterator it_sellos = contType.getSellos().getSello().iterator();
								DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType selloType = null;
								p_s3_ig_4.add(new Chunk("\nSELLO: ", getTextCeldaNegrita()));
								
								String selloNum, selloCod, selloEmi;
								// cont counts the seals, so the first seal sits right after the
								// SELLO label and each later seal starts a new line. Example: seal
								// 1 with code A and seal 2 with no code print as 1 - A and then 2
								// on the next line.
								int cont = 0;
								
								while( it_sellos.hasNext() ) {
									cont++;
									selloType = (DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType) it_sellos.next();
									
									selloNum = selloType.getNumero();
									selloCod = selloType.getCodigo();
									selloEmi = selloType.getEmisor();
									
									if( selloNum == null) {
										selloNum = "";
									}
									
									if( selloCod != null ) {
										selloCod = " - " + selloCod;
									}
									else {
										selloCod = "";
									}
									
									if( selloEmi != null ) {
										selloEmi = " " + selloEmi;
									}
									else {
										selloEmi = "";
									}
									
									String str = "";
									if(cont > 1) {
										str = "\n";
									}
									
									p_s3_ig_4.add(new Chunk( str + selloNum + selloCod + selloEmi, getTextCeldaNormal() ));
								}
							}
						}
					}
				}
				if (itemType.getEquipos() != null) {
					Iterator it_equipos = itemType.getEquipos().getEquipo().iterator();
					DocumentoType.ItemsType.ItemType.EquiposType.EquipoType equipoType = null;
					// Each equipment entry starts a new line with its own label, followed by sigla
					// and identificacion separated by a space.
					p_s3_ig_4.add(new Chunk("\nEquipos: ", getTextCeldaNegrita()));
					while (it_equipos.hasNext()) {
						equipoType = (DocumentoType.ItemsType.ItemType.EquiposType.EquipoType) it_equipos.next();
						p_s3_ig_4.add(new Chunk("\nGlosa Tipo Equipo: ", getTextCeldaNegrita()));
						p_s3_ig_4.add(new Chunk(equipoType.getSigla() + " " + equipoType.getIdentificacion(), getTextCeldaNormal()));
					}
				}
				if (itemType.getVehiculos() != null) {
					Iterator it_vehiculos = itemType.getVehiculos().getVehiculo().iterator();
					DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType vehiculoType = null;
					p_s3_ig_4.add(new Chunk("\nVehiculos: ", getTextCeldaNegrita()));
					while (it_vehiculos.hasNext()) {
						vehiculoType = (DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType) it_vehiculos.next();
						
						String modelo = vehiculoType.getModelo();
						String idCajon = vehiculoType.getIdCajon();
						String chassis = vehiculoType.getChassis();
						String marca = vehiculoType.getMarca();
						String obs = vehiculoType.getObservacion();
										
						// modelo opens the line, and every other vehicle field that is present is
						// prefixed by a space. Example: modelo M and chassis C give M C.
						if( modelo == null ) {
							modelo = "";
						}
						if( idCajon != null ) {
							idCajon = " " + idCajon;
						}
						else {
							idCajon = "";
						}
						if( chassis != null ) {
							chassis = " " + chassis;
						}
						else {
							chassis = "";
						}
						if( marca != null ) {
							marca = " " + marca;
						}
						else {
							marca = "";
						}
						if( obs != null ) {
							obs = " " + obs;
						}
						else {
							obs = "";
						}
						
						p_s3_ig_4.add(new Chunk("\n" + modelo + idCajon + chassis + marca + obs, getTextCeldaNormal()));
					}
				}
				cell_s3_ig_4 = new PdfPCell(p_s3_ig_4);
				documentoBL_s3.addCell(cell_s3_ig_4);

				p_s3_ig_5 = new Paragraph();
				// Weight and unit are joined with a space, and concatenation prints a null part as
				// the text null.
				p_s3_ig_5.add(new Chunk(itemType.getPesoBruto() + " " + itemType.getUnidadPeso(), getTextCeldaNormal()));
				cell_s3_ig_5 = new PdfPCell(p_s3_ig_5);
				documentoBL_s3.addCell(cell_s3_ig_5);

				p_s3_ig_6 = new Paragraph();
				
				if( itemType.getVolumen() != null ) {
					p_s3_ig_6.add(new Chunk(itemType.getVolumen(), getTextCeldaNormal()));
				}else {
					p_s3_ig_6.add(new Chunk("", getTextCeldaNormal()));
				}
				// The space appears only when both the volume and its unit are present. Example:
				// 12 and M3 give 12 M3, while a missing unit leaves just 12.
				if( ( itemType.getVolumen() != null ) && ( itemType.getUnidadVolumen() != null ) ) {
					p_s3_ig_6.add(new Chunk(" ", getTextCeldaNormal()));
				}
				if( itemType.getUnidadVolumen() != null ) {					
					p_s3_ig_6.add(new Chunk(itemType.getUnidadVolumen(), getTextCeldaNormal()));
				}else {
					p_s3_ig_6.add(new Chunk("", getTextCeldaNormal()));
				}
				cell_s3_ig_6 = new PdfPCell(p_s3_ig_6);
				documentoBL_s3.addCell(cell_s3_ig_6);

				p_s3_ig_7 = new Paragraph();
				if(itemType.getObservaciones() != null ) {
					p_s3_ig_7.add(new Chunk(itemType.getObservaciones(), getTextCeldaNormal()));
				}else {
					p_s3_ig_7.add(new Chunk("", getTextCeldaNormal()));
				}
				
				cell_s3_ig_7 = new PdfPCell(p_s3_ig_7);
				documentoBL_s3.addCell(cell_s3_ig_7);
			}
		}

		PdfPCell cell_s3 = new PdfPCell(documentoBL_s3);
		cell_s3.setBorder(Rectangle.NO_BORDER);
		documentoBL.addCell(cell_s3);

		documentoBL.addCell(cell_esp);

		/*** TABLA 4 ***/

		PdfPTable documentoBL_s4 = new PdfPTable(new float[] { 0.03f, 0.05f, 0.49f, 0.18f, 0.05f, 0.07f, 0.13f });

		// Section 4 uses the same seven widths as section 3, so each total sits under its item
		// column: items under #, packages under Nro Bultos, weight under Peso and volume under
		// Volumen. The Totales row and the Observaciones row each span all seven columns.
		Paragraph p_s4_0_1 = new Paragraph();
		p_s4_0_1.add(new Chunk("Totales", getTextCeldaNegrita()));
		PdfPCell cell_s4_0_1 = new PdfPCell(p_s4_0_1);
		cell_s4_0_1.setColspan(7);
		documentoBL_s4.addCell(cell_s4_0_1);
		
		Paragraph p_s4_1_1 = new Paragraph();
		// The total item count uses the bold font, while the other totals use the normal one.
		p_s4_1_1.add(new Chunk(docBL.getTotalItem(), getTextCeldaNegrita()));
		PdfPCell cell_s4_1_1 = new PdfPCell(p_s4_1_1);
		documentoBL_s4.addCell(cell_s4_1_1);

		Paragraph p_s4_1_2 = new Paragraph();
		p_s4_1_2.add(new Chunk(docBL.getTotalBultos(), getTextCeldaNormal()));
		PdfPCell cell_s4_1_2 = new PdfPCell(p_s4_1_2);
		documentoBL_s4.addCell(cell_s4_1_2);

		Paragraph p_s4_1_3 = new Paragraph();
		p_s4_1_3.add(new Chunk("", getTextCeldaNormal()));
		PdfPCell cell_s4_1_3 = new PdfPCell(p_s4_1_3);
		documentoBL_s4.addCell(cell_s4_1_3);

		Paragraph p_s4_1_4 = new Paragraph();
		p_s4_1_4.add(new Chunk("", getTextCeldaNormal()));
		PdfPCell cell_s4_1_4 = new PdfPCell(p_s4_1_4);
		documentoBL_s4.addCell(cell_s4_1_4);


		Paragraph p_s4_1_5 = new Paragraph();
		// The total weight and its unit are each printed when present.
		if( docBL.getTotalPeso() != null ) {
			p_s4_1_5.add(new Chunk(docBL.getTotalPeso(), getTextCeldaNormal()));
		}else {
			p_s4_1_5.add(new Chunk("", getTextCeldaNormal()));
		}
		// The unit goes on its own line below the total, so 1500 and KG print as two lines.
		if( docBL.getUnidadPeso() != null ) {
			p_s4_1_5.add(new Chunk("\n" + docBL.getUnidadPeso(), getTextCeldaNormal()));
		}else {
			p_s4_1_5.add(new Chunk("", getTextCeldaNormal()));
		}
		
		PdfPCell cell_s4_1_5 = new PdfPCell(p_s4_1_5);
		documentoBL_s4.addCell(cell_s4_1_5);

		Paragraph p_s4_1_6 = new Paragraph();
		if( docBL.getTotalVolumen() != null ) {
			p_s4_1_6.add(new Chunk(docBL.getTotalVolumen(), getTextCeldaNormal()));
		}else {
			p_s4_1_6.add(new Chunk("", getTextCeldaNormal()));
		}
		if( docBL.getUnidadVolumen() != null ) {
			p_s4_1_6.add(new Chunk("\n" + docBL.getUnidadVolumen(), getTextCeldaNormal()));
		}else {
			p_s4_1_6.add(new Chunk("", getTextCeldaNormal()));
		}
		PdfPCell cell_s4_1_6 = new PdfPCell(p_s4_1_6);
		documentoBL_s4.addCell(cell_s4_1_6);

		Paragraph p_s4_1_7 = new Paragraph();
		p_s4_1_7.add(new Chunk("", getTextCeldaNormal()));
		PdfPCell cell_s4_1_7 = new PdfPCell(p_s4_1_7);
		documentoBL_s4.addCell(cell_s4_1_7);

		Paragraph p_s4_2_1 = new Paragraph();
		p_s4_2_1.add(new Chunk("Observaciones", getTextCeldaNegrita()));
		
		// A missing Observaciones container prints [Sin Observaciones], and an empty list prints
		// only the heading. Otherwise each observation appears on its own line as name, dash,
		// content.
		if(docBL.getObservaciones() != null ) {
			Iterator it_observaciones = docBL.getObservaciones().getObservacion().iterator();
			DocumentoType.ObservacionesType.ObservacionType obsType = null;
			while (it_observaciones.hasNext()) {
				obsType = (DocumentoType.ObservacionesType.ObservacionType) it_observaciones.next();
				p_s4_2_1.add(new Chunk("\n" + obsType.getNombre(), getTextCeldaNormal()));
				p_s4_2_1.add(new Chunk(" - " + obsType.getContenido(), getTextCeldaNormal()));
			}
		}else {
			p_s4_2_1.add(new Chunk("\n[Sin Observaciones]", getTextCeldaNormal()));
		}
		
		PdfPCell cell_s4_2_1 = new PdfPCell(p_s4_2_1);
		cell_s4_2_1.setColspan(7);
		documentoBL_s4.addCell(cell_s4_2_1);

		PdfPCell cell_s4 = new PdfPCell(documentoBL_s4);
		cell_s4.setBorder(Rectangle.NO_BORDER);
		documentoBL.addCell(cell_s4);

		documentoBL.addCell(cell_esp);

		/*** TABLA 5 ***/
		
		PdfPTable documentoBL_s5 = new PdfPTable(new float[] { 0.5f, 0.5f });

		// Section 5 has two equal columns over two rows: REP beside MFTO, then Emisor BL beside BL
		// MADRE.
		Paragraph p_s5_1_1 = new Paragraph();
		p_s5_1_1.add(new Chunk("REP: Representante", getTextCeldaNegrita()));
		p_s5_1_1.add(new Chunk("\n", getTextCeldaNormal()));
		// The name takes its own line, and the identifier and country parts share the following
		// line, each added only when non-empty.
		if (!"".equals(repNombre))
			p_s5_1_1.add(new Chunk(repNombre, getTextCeldaNormal()));
		p_s5_1_1.add(new Chunk("\n", getTextCeldaNormal()));
		if (!"".equals(repTipoId))
			p_s5_1_1.add(new Chunk("[" + repTipoId + "] ", getTextCeldaNormal()));
		if (!"".equals(repValorId))
			p_s5_1_1.add(new Chunk(": " + repValorId + " ", getTextCeldaNormal()));
		if (!"".equals(repCodPais))
			p_s5_1_1.add(new Chunk(" [" + repCodPais + "] ", getTextCeldaNormal()));
		if (!"".equals(repGlosaPais))
			p_s5_1_1.add(new Chunk(": " + repGlosaPais, getTextCeldaNormal()));

		PdfPCell cell_s5_1_1 = new PdfPCell(p_s5_1_1);
		documentoBL_s5.addCell(cell_s5_1_1);

		Paragraph p_s5_1_2 = new Paragraph();
		p_s5_1_2.add(new Chunk("MFTO", getTextCeldaNegrita()));
		
		// The acceptance-number and issue-date labels always print, even when no MFTO reference
		// was found and both values are empty.
		p_s5_1_2.add(new Chunk("\nNro Aceptación: ", getTextCeldaNegrita()));
		p_s5_1_2.add(new Chunk(refMFTONumero, getTextCeldaNormal()));
		p_s5_1_2.add(new Chunk("\nFecha Emisión: ", getTextCeldaNegrita()));
		p_s5_1_2.add(new Chunk(refMFTOFecha, getTextCeldaNormal()));
		// The Emisor line appears when any of its four parts is non-empty, and each part is then
		// added only if present.
		if (!"".equals(refMFTOTipoIdEmisor) || !"".equals(refMFTOValorIdEmisor) || !"".equals(refMFTONacIdEmisor) || !"".equals(refMFTOGlosaPais)) {
			p_s5_1_2.add(new Chunk("\nEmisor: ", getTextCeldaNegrita()));
			if (!"".equals(refMFTOTipoIdEmisor))
				p_s5_1_2.add(new Chunk("[" + refMFTOTipoIdEmisor + "] ", getTextCeldaNormal()));
			if (!"".equals(refMFTOValorIdEmisor))
				p_s5_1_2.add(new Chunk(refMFTOValorIdEmisor, getTextCeldaNormal()));
			if (!"".equals(refMFTONacIdEmisor))
				p_s5_1_2.add(new Chunk(" [" + refMFTONacIdEmisor + "] ", getTextCeldaNormal()));
			if (!"".equals(refMFTOGlosaPais))
				p_s5_1_2.add(new Chunk(refMFTOGlosaPais, getTextCeldaNormal()));
		}
		PdfPCell cell_s5_1_2 = new PdfPCell(p_s5_1_2);
		documentoBL_s5.addCell(cell_s5_1_2);

		Paragraph p_s5_1_3 = new Paragraph();
		p_s5_1_3.add(new Chunk("Emisor BL", getTextCeldaNegrita()));
		p_s5_1_3.add(new Chunk("\n", getTextCeldaNormal()));
		if (!"".equals(emidoNombre))
			p_s5_1_3.add(new Chunk(emidoNombre, getTextCeldaNormal()));
		// The identifier value follows the name after a colon on the same line. Country code and
		// description go on the next line.
		if (!"".equals(emidoValorId))
			p_s5_1_3.add(new Chunk(":" + emidoValorId, getTextCeldaNormal()));
		p_s5_1_3.add(new Chunk("\n", getTextCeldaNormal()));
		if (!"".equals(emidoCodPais))
			p_s5_1_3.add(new Chunk("[" + emidoCodPais + "] ", getTextCeldaNormal()));
		if (!"".equals(emidoGlosaPais))
			p_s5_1_3.add(new Chunk(": " + emidoGlosaPais, getTextCeldaNormal()));

		PdfPCell cell_s5_1_3 = new PdfPCell(p_s5_1_3);
		documentoBL_s5.addCell(cell_s5_1_3);

		Paragraph p_s5_1_4 = new Paragraph();
		p_s5_1_4.add(new Chunk("BL MADRE", getTextCeldaNegrita()));
		// [Sin información] replaces the whole block only when all six BL MADRE values are empty.
		if ("".equals(refBLNumero) && "".equals(refBLFecha) && "".equals(refBLTipoIdEmisor) && "".equals(refBLValorIdEmisor) && "".equals(refBLNacIdEmisor) && "".equals(refBLGlosaPais))
			p_s5_1_4.add(new Chunk("\n[Sin información]", getTextCeldaNormal()));
		else {
			if (!"".equals(refBLNumero)) {
				p_s5_1_4.add(new Chunk("\nNro Aceptación: ", getTextCeldaNegrita()));
				if (!"".equals(refBLNumero))
					p_s5_1_4.add(new Chunk(refBLNumero, getTextCeldaNormal()));
			}
			if (!"".equals(refBLFecha)) {
				p_s5_1_4.add(new Chunk("\nFecha Emisión: ", getTextCeldaNegrita()));
				if (!"".equals(refBLFecha))
					p_s5_1_4.add(new Chunk(refBLFecha, getTextCeldaNormal()));
			}
			// Unlike the MFTO cell, this line prints all four parts with their brackets even when
			// some are empty. Example: only NacIdEmisor AB gives [] followed by [AB].
			if (!"".equals(refBLTipoIdEmisor) || !"".equals(refBLValorIdEmisor) || !"".equals(refBLNacIdEmisor) || !"".equals(refBLGlosaPais)) {
				p_s5_1_4.add(new Chunk("\nEmisor: ", getTextCeldaNegrita()));
				p_s5_1_4.add(new Chunk("[" + refBLTipoIdEmisor + "] " + refBLValorIdEmisor + " [" + refBLNacIdEmisor + "] " + refBLGlosaPais, getTextCeldaNormal()));
			}
		}
		PdfPCell cell_s5_1_4 = new PdfPCell(p_s5_1_4);
		documentoBL_s5.addCell(cell_s5_1_4);

		PdfPCell cell_s5 = new PdfPCell(documentoBL_s5);
		cell_s5.setBorder(Rectangle.NO_BORDER);
		documentoBL.addCell(cell_s5);

		documentoBL.addCell(cell_esp);

		/*** TABLA 6 ***/

		PdfPTable documentoBL_s6 = new PdfPTable(new float[] { 1f });
		// Shows the date read at the start of getFormularioBL, right-aligned in a single
		// full-width cell.
		Paragraph p_s6_1 = new Paragraph();
		p_s6_1.add(new Chunk("Fecha de generación del documento: ", getTextCeldaNegrita()));
		p_s6_1.add(new Chunk(fechaActual, getTextCeldaNormal()));
		PdfPCell cell_s6_1 = new PdfPCell(p_s6_1);
		cell_s6_1.setHorizontalAlignment(Element.ALIGN_RIGHT);

		documentoBL_s6.addCell(cell_s6_1);

		PdfPCell cell_s6 = new PdfPCell(documentoBL_s6);
		cell_s6.setBorder(Rectangle.NO_BORDER);
		documentoBL.addCell(cell_s6);
		
		
		PdfPCell celltext1 = null;
		Paragraph pgh = null;

		// Four relative columns summing to 1.0 and twenty cells form five rows. The first three
		// columns hold only one-space spacers, so all content sits in the fourth, 30 percent
		// column: FOLIO, the folio, CODIGO DE VERIFICACION, the barcode and the hash text.
		PdfPTable pdfTable = new PdfPTable(new float[] { 0.25f, 0.25f, 0.2f, 0.3f });
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph("FOLIO", getTextCeldaNegrita());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_CENTER);
		// FOLIO is aligned to the bottom of its row and the folio value to the top of the next
		// row, so the label and its value sit close together.
		celltext1.setVerticalAlignment(Element.ALIGN_BOTTOM);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		// folio is the numeroReferencia passed to generaDocumentoPDF, which can differ from
		// docBL's own number shown in section 2.
		pgh = new Paragraph(folio, getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_CENTER);
		celltext1.setVerticalAlignment(Element.ALIGN_TOP);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph("CODIGO DE VERIFICACION", getTextCeldaNegrita());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_CENTER);
		celltext1.setVerticalAlignment(Element.ALIGN_TOP);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);	
		
		// The barcode encodes MD5.calcHashHex of codVerif, the same string printed as text two
		// rows below. When codigoBarra fails, it returns null and that null is passed to the
		// PdfPCell constructor.
		celltext1 = new PdfPCell(codigoBarra(MD5.calcHashHex(codVerif)));
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_CENTER);
		celltext1.setVerticalAlignment(Element.ALIGN_BOTTOM);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);
		
		pgh = new Paragraph(" ", getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_LEFT);
		pdfTable.addCell(celltext1);	
		
		// Computed again from codVerif rather than reusing the value from the barcode call above.
		pgh = new Paragraph(MD5.calcHashHex(codVerif), getTextCeldaNormal2());
		celltext1 = new PdfPCell(pgh);
		celltext1.setBorder(Rectangle.NO_BORDER);
		celltext1.setHorizontalAlignment(Element.ALIGN_CENTER);
		celltext1.setVerticalAlignment(Element.ALIGN_TOP);
		pdfTable.addCell(celltext1);
		
		PdfPCell pdfCell = new PdfPCell( pdfTable );
		pdfCell.setBorder( Rectangle.NO_BORDER );		
		documentoBL.addCell( pdfCell );

		// generaDocumentoPDF adds this single table to the open document.
		return documentoBL;

	}

	/**
	 * Loads the font file from a path relative to the working directory, with Cp1252 encoding and
	 * the embedded flag set to false, so the glyphs are not embedded in the PDF. On failure the
	 * error is printed and the Font is built with a null base font. This one gives 8 points for
	 * the heading beside the first logo.
	 */
	private Font getFontTituloGobierno() {
		BaseFont bfVerdana = null;
		try {
			bfVerdana = BaseFont.createFont("src/fonts/verdana.TTF", "Cp1252", false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new Font(bfVerdana, 8);
	}

	/**
	 * Like the other getters, this calls BaseFont.createFont on every call and returns a new Font
	 * each time. getFormularioBL calls the getters once per chunk.
	 */
	private Font getFontTituloBL() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", "Cp1252", false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Twenty-point bold, used only for the BILL OF LADING title.
		return new Font(bfArial, 20, Font.BOLD);
	}

	private Font getTextCeldaNegrita() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", "Cp1252", false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Eight-point bold, used for the labels and headings throughout the form.
		return new Font(bfArial, 8, Font.BOLD);
	}

	private Font getTextCeldaNormal() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", "Cp1252", false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Eight-point regular, used for most data values.
		return new Font(bfArial, 8);
	}

	private Font getTextCeldaNormal2() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", "Cp1252", false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Seven-point regular, used only in the footer grid with the folio and the verification
		// code.
		return new Font(bfArial, 7);
	}

	private Font getTextTituloCursiva() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", "Cp1252", false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Ten-point italic, used only for the empty paragraph beside Tipo Documento.
		return new Font(bfArial, 10, Font.ITALIC);
	}
	
	// Código de barras Code128 del texto dado, sin texto impreso; null si falla.
	private Image codigoBarra(String numero) {
		Image pCodigoBarra = null;
		try {
			Barcode codigoBarra = null;
			// Bar height 15, bar width 1 and resolution 75 are set on the barcode. The iText image
			// is scaled to 45 percent afterwards.
			int		barHeight = 15;
			int		barWidth = 1;
			int		resolution = 75;
			float	scalePercent = 45;
			Image 	imagenCodigoBarra = null;
			java.awt.Image imagenAwtCodigoBarra = null;
			
			// A BarcodeException from createCode128 or from the setters lands in its catch below
			// and returns null.
			codigoBarra = BarcodeFactory.createCode128(numero);
			codigoBarra.setBarHeight(barHeight);
			codigoBarra.setBarWidth(barWidth);
			codigoBarra.setResolution(resolution);
			// Turning off the drawn text leaves only the bars. The hash text is printed separately
			// in the footer.
			codigoBarra.setDrawingText(false);
			
			// BarcodeImageHandler.getImage renders the barcode as an image. Its ImageProducer goes
			// to the AWT toolkit to obtain a java.awt.Image, which iText's Image.getInstance takes
			// with a null color argument.
			imagenAwtCodigoBarra = Toolkit.getDefaultToolkit().createImage(BarcodeImageHandler.getImage(codigoBarra).getSource());
			imagenCodigoBarra = Image.getInstance(imagenAwtCodigoBarra, null);
			imagenCodigoBarra.scalePercent(scalePercent);
			
			pCodigoBarra = imagenCodigoBarra;
			
		} catch (OutputException outputException) {
			outputException.printStackTrace();
			return null;
		} catch (IOException outputException) {
			outputException.printStackTrace();
			return null;
		} catch (BarcodeException barcodeException) {
			barcodeException.printStackTrace();
			return null;
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
		return pCodigoBarra;
	}
}
