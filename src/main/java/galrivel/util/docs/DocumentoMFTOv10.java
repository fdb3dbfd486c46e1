/*
 * Renders a maritime cargo manifest, read from a Documento object, as a PDF form that is written
 * to a file and to an in-memory buffer at the same time. generaDocumentoPDF opens an iText
 * document over a stream that copies its output to both targets. It asks getFormularioMFTO for the
 * whole form as one nested table, adds it, and closes the document and writer in finally.
 * getFormularioMFTO first pulls the manifest type, issuing participant, vessel data, dates, ports
 * and itinerary into local strings, then stacks bordered sections of nested PdfPTables with blank
 * spacer rows between them. The font helpers load a TrueType file from a relative path on every
 * call, and no state is kept between calls.
 */
package galrivel.util.docs;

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
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FilterOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;

import galrivel.util.Util;

/**
 * Keeps no fields, so every value used to build a PDF lives in the locals of a single call.
 */
public class DocumentoMFTOv10{
	
	/**
	 * Nothing to set up, because the class holds no state.
	 */
	public DocumentoMFTOv10(){
		
	}
	
	/**
	 * Returns the same bytes that were written to nombArchivoPDF, or null when the form cannot be
	 * built, the file cannot be opened or iText raises a DocumentException. On the form-failure
	 * path a file may still exist at nombArchivoPDF, because the stream was already created before
	 * finally closes the writer. nroAceptacion is printed as given in the second section of the
	 * form.
	 */
	public ByteArrayOutputStream generaDocumentoPDF(	Documento docMFTO,
														String NombreDocumento,
														String[] sms,
														String nombArchivoPDF,
														String nroAceptacion
													)
		throws DocumentException
	{

		// Landscape A4, since rotate() swaps width and height, with a 10-point margin on each
		// side.
		Document doc 	= new Document(PageSize.A4.rotate(),10,10,10,10);
		// Declared final so the anonymous stream below can write into it.
		final ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
		// Declared outside the try so finally can close it; it stays null when the file cannot be
		// opened.
		PdfWriter docWriter = null; 	
		
		try{
			// Every byte of the PDF goes to the file and to baosPDF, which is returned.
			docWriter 	= PdfWriter.getInstance(doc, new FilterOutputStream(new FileOutputStream(nombArchivoPDF)){
				public void write(int b) throws IOException{
					out.write(b);
					baosPDF.write(b);
				}
				// FilterOutputStream's own array write sends each byte through write(int) one at a
				// time; this override hands each block to both targets in one call.
				public void write(byte[] b, int off, int len) throws IOException{
					out.write(b, off, len);
					baosPDF.write(b, off, len);
				}
			});
			// Metadata is set before open(), because iText accepts document metadata only while
			// the document is not yet open.
			doc.addAuthor(this.getClass().getName());
			doc.addCreationDate();
			doc.addProducer();  
			doc.addCreator(this.getClass().getName());  
						
			docWriter.setPageSize(PageSize.A4);
			// The document must be open before any content is added; iText refuses content added
			// earlier.
			doc.open();
			// A failure while building the form, such as a missing image or font file, returns
			// null. The page is marked as not empty only so that the finally block can still
			// close the document and its file.
			try{
				doc.add(getFormularioMFTO(docMFTO,sms,nroAceptacion));
			}catch(Exception exception){
				exception.printStackTrace();
				docWriter.setPageEmpty(false);
				return null;
				}
		}catch(DocumentException dex){
			// Drops any partial bytes so the buffer holds nothing, although null is returned
			// anyway.
			baosPDF.reset();
			dex.printStackTrace();
			return null;
		}catch(FileNotFoundException fnf){
			// Thrown by new FileOutputStream when the path cannot be opened; docWriter is still
			// null then, so finally closes only doc.
			fnf.printStackTrace();
			return null;
		}finally{
			// Runs on every return path above, including the null returns, so the file stream is
			// closed whenever the writer was created.
			if ( doc != null){
				doc.close();
			}
			if ( docWriter != null){
				docWriter.close();
			}
		}
		// Reached only after the form was added; by now both closes in finally have run, so the
		// buffer holds the complete PDF.
		return baosPDF;
	}
	
	/**
	 * Builds the whole form as one single-column table whose rows are, in order: spacer, header,
	 * spacer, data grid, spacer, itinerary title, itinerary grid, spacer and generation date. A
	 * missing image file throws out of here, and so does a null in any field that is upper-cased
	 * or cut with substring.
	 */
	private PdfPTable getFormularioMFTO(Documento docMFTO, String[] sms, String nroAceptacion)
		throws DocumentException, MalformedURLException, IOException{

		PdfPTable documentoMFTO = new PdfPTable(1);
		documentoMFTO.setWidthPercentage(90);
		// With late splitting off, a row that does not fit on the rest of a page is split at the
		// page end instead of moving whole to the next page.
		documentoMFTO.setSplitLate(false);
		
		Date ahora = Calendar.getInstance().getTime();
		SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// Local time of the call as day/month/year and 24-hour hours:minutes; it is printed in the
		// last section.
		String fechaActual = formateador.format(ahora);
		
		// One empty borderless cell, added between sections as a spacer row.
		PdfPCell cell_esp = new PdfPCell(new Paragraph(""));
		cell_esp.setBorder(Rectangle.NO_BORDER);	
		
		String mfto_TipoManifiesto 	= "";
		if("I".equals(docMFTO.getTipoManifiesto().toUpperCase()))	mfto_TipoManifiesto="Ingreso";
		if("S".equals(docMFTO.getTipoManifiesto().toUpperCase())) 	mfto_TipoManifiesto="Salida";
		
		String partic_nombre 	= "";
		String partic_nombres 	= "";
		Iterator it_Participaciones = docMFTO.getParticipaciones().getParticipacion().iterator();
		DocumentoType.ParticipacionesType.ParticipacionType participacionType = null;
		// Stops at the first participant whose name is AGN in any case. If none matches, the last
		// participant's values remain, and an empty list leaves both strings empty.
		while(it_Participaciones.hasNext()){
			participacionType = (DocumentoType.ParticipacionesType.ParticipacionType)it_Participaciones.next();
			partic_nombre 	= participacionType.getNombre();
			partic_nombres 	= participacionType.getNombres();
			if("AGN".equals(partic_nombre.toUpperCase())){
				break;
			}
		}
		
		String transp_viaje = "";
		String transp_bandera = "";
		String transp_bandera_glosa = "";
		// The flag must not be null. A blank value gets the placeholder and no lookup.
		transp_viaje = docMFTO.getOpTransporte().getOptransporte().getViaje();
		transp_bandera = docMFTO.getOpTransporte().getOptransporte().getBanderaNave();
		
		if(transp_bandera.trim().equals("")){
			transp_bandera = "(DESCONOCIDO)";
			transp_bandera_glosa="";
		}else{
			// Only the first two characters go to the lookup, so a non-blank flag must be at least
			// two characters long or substring throws; for example, the flag XYZ is looked up as
			// XY.
			transp_bandera_glosa = Util.getGlosaLocacion(transp_bandera.substring(0,2),"paises.properties","-");
		}
		
		
		String mfto_fecha_zarpe 		= "";
		String mfto_fecha_arribo 		= "";
		String mfto_fecha_aceptacion	= "";
			
		Iterator i_fechas 				= docMFTO.getFechas().getFecha().iterator();
		DocumentoType.FechasType.FechaType fechaType 			= null;
		// Entries named FZARPE, FARRIBO and FECACEPTA, in any case, give the sailing, arrival and
		// acceptance dates. A later duplicate overwrites an earlier one, and an absent name leaves
		// an empty string.
		while(i_fechas.hasNext()){
			fechaType 		= (DocumentoType.FechasType.FechaType)i_fechas.next();
			if("FZARPE".equals(fechaType.getNombre().toUpperCase())) 		mfto_fecha_zarpe = fechaType.getValor();
			if("FARRIBO".equals(fechaType.getNombre().toUpperCase())) 		mfto_fecha_arribo = fechaType.getValor();
			if("FECACEPTA".equals(fechaType.getNombre().toUpperCase())) 	mfto_fecha_aceptacion = fechaType.getValor();
		}
			
		String 		mfto_puerto_embarque_cod = "";
		String 		mfto_puerto_embarque_des = "";
		String 		mfto_puerto_desembarque_cod = "";
		String 		mfto_puerto_desembarque_des = "";
			
		Iterator i_locaciones 			= docMFTO.getLocaciones().getLocacion().iterator();
		DocumentoType.LocacionesType.LocacionType locacionType 		= null;
		// PE entries give the loading port and PD entries the unloading port, with the last match
		// winning; any other name is ignored.
		while(i_locaciones.hasNext()){
			locacionType = (DocumentoType.LocacionesType.LocacionType)i_locaciones.next();
			if("PE".equals(locacionType.getNombre().toUpperCase())) {
				mfto_puerto_embarque_cod = locacionType.getCodigo();
				mfto_puerto_embarque_des = locacionType.getDescripcion();
			}
			if("PD".equals(locacionType.getNombre().toUpperCase())) {
				mfto_puerto_desembarque_cod = locacionType.getCodigo();
				mfto_puerto_desembarque_des = locacionType.getDescripcion();
			}
		}

		String mfto_nombre_nave = "";
		// Ship name and service fall back to an empty string when null. The voyage read above has
		// no such guard, so a null voyage is printed as the text null after concatenation.
		if(docMFTO.getOpTransporte().getOptransporte().getNombreNave() != null){
			mfto_nombre_nave = docMFTO.getOpTransporte().getOptransporte().getNombreNave();
		}

		String mfto_servicio = "";
		if(docMFTO.getOpTransporte().getOptransporte().getServicio() != null){
			mfto_servicio = docMFTO.getOpTransporte().getOptransporte().getServicio();
		}
		
		
		
		documentoMFTO.addCell(cell_esp);	
	
			// Header with two equal columns and two rows: the logo block and title block on top,
			// then the issuer band and the document-type band.
			PdfPTable documentoMFTO_s1 = new PdfPTable(new float[]{0.5f,0.5f});
			
			// The relative image paths resolve against the working directory; a missing image
			// throws, and generaDocumentoPDF then returns null.
			Image image = Image.getInstance("src/img/logo_gobierno_chile_115x128.jpg");
			image.scalePercent(30,30);	
	
			Image imageAduana = Image.getInstance("src/img/logo_aduanas_chile_207x265.gif");
			imageAduana.scalePercent(13,13);	
	
	
				// Ten percent of the width for the logo and ninety percent for the two-line
				// caption.
				float[] widths_sup_iz = { 0.1f, 0.9f };
				PdfPTable pdfTable_sup_iz = new PdfPTable(widths_sup_iz);
	
					PdfPCell cellimage = new PdfPCell(image,false);
					cellimage.setBorder(Rectangle.NO_BORDER);
					cellimage.setHorizontalAlignment(Element.ALIGN_CENTER);
					pdfTable_sup_iz.addCell(  cellimage );
	
					Font fontGobierno = getFontTituloGobierno();	
					Paragraph pGobierno = new Paragraph("Gobierno de Chile\nServicio Nacional de Aduanas",fontGobierno); 
					PdfPCell celltext = new PdfPCell(pGobierno);
					celltext.setBorder(Rectangle.NO_BORDER);
					celltext.setHorizontalAlignment(Element.ALIGN_LEFT);
					celltext.setVerticalAlignment(Element.ALIGN_MIDDLE);
					pdfTable_sup_iz.addCell(celltext);
				
				PdfPCell cell_sup_iz = new PdfPCell(pdfTable_sup_iz);
				cell_sup_iz.setBorder(Rectangle.NO_BORDER);	
				documentoMFTO_s1.addCell(cell_sup_iz);

			
				// The widths are relative, so 0.7 and 0.2 give the title 7/9 of the cell and the
				// logo 2/9.
				PdfPTable pdfTable_sup_de = new PdfPTable (new float[]{0.7f,0.2f});	
	
					Paragraph p_sup_de = new Paragraph("Manifiesto de Carga Mar\u00EDtimo", getFontTituloMFTO());
					PdfPCell celTitulo_sup_de = new PdfPCell(p_sup_de);
					celTitulo_sup_de.setHorizontalAlignment(Element.ALIGN_LEFT);
					celTitulo_sup_de.setBorder(Rectangle.NO_BORDER);
					pdfTable_sup_de.addCell(celTitulo_sup_de);
		
					PdfPCell cellimageAduana = new PdfPCell(imageAduana,false);
					cellimageAduana.setBorder(Rectangle.NO_BORDER);
					cellimageAduana.setHorizontalAlignment(Element.ALIGN_CENTER);
					pdfTable_sup_de.addCell(cellimageAduana);		
				
				PdfPCell cell_sup_de = new PdfPCell(pdfTable_sup_de);
				cell_sup_de.setBorder(Rectangle.NO_BORDER);		
				documentoMFTO_s1.addCell(cell_sup_de);
	
	
				PdfPTable pdfTable_inf_iz = new PdfPTable(1);
	
					Paragraph pEmisor= new Paragraph();
					pEmisor.add(new Chunk("Emisor: ",getTextCeldaNegrita()));   
					pEmisor.add(new Chunk(partic_nombres,getTextCeldaNormal()));
					PdfPCell celEmisor = new PdfPCell(pEmisor);
					celEmisor.setHorizontalAlignment(Element.ALIGN_LEFT);
					celEmisor.setBorder(Rectangle.NO_BORDER);
					pdfTable_inf_iz.addCell(celEmisor);
		
				PdfPCell cell_inf_iz = new PdfPCell(pdfTable_inf_iz);
				cell_inf_iz.setBorder(Rectangle.NO_BORDER);	
				// setBorder(NO_BORDER) clears all sides, then the widths turn back on left, top and
				// bottom. The neighbouring right cell draws top, right and bottom, so the pair
				// reads as one framed grey band.
				cell_inf_iz.setBackgroundColor(new Color(238,238,238));
				cell_inf_iz.setBorderWidthLeft(0.5f);
				cell_inf_iz.setBorderWidthTop(0.5f);
				cell_inf_iz.setBorderWidthBottom(0.5f);
				documentoMFTO_s1.addCell(cell_inf_iz);
	
	
			
			// Widths 1 and 2 give the blank grey cell one third of the column and the document
			// type two thirds.
			float[] widths_inf_de = {1.0f,2.0f};
			PdfPTable pdfTable_inf_de = new PdfPTable(widths_inf_de);
	
				PdfPTable pdfTable_inf_de_1 = new PdfPTable(1); 
	
					Paragraph pVacio = new Paragraph("",getTextTituloCursiva());   
				
					PdfPCell celVacia = new PdfPCell(pVacio);
					celVacia.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celVacia.setBorder(Rectangle.NO_BORDER);
					// Only the top and bottom lines are drawn, so the grey band runs on from the
					// issuer cell without a vertical divider.
					celVacia.setBorderWidthTop(0.5f);
					celVacia.setBorderWidthBottom(0.5f);
					celVacia.setBackgroundColor(new Color(238,238,238));
					pdfTable_inf_de_1.addCell(celVacia);
		
				PdfPCell cell_inf_de_1 = new PdfPCell(pdfTable_inf_de_1);
				cell_inf_de_1.setBorder(Rectangle.NO_BORDER);	
				pdfTable_inf_de.addCell(cell_inf_de_1);
	
				PdfPTable pdfTable_inf_de_2 = new PdfPTable(1);
	
					Paragraph pTipoDocumento = new Paragraph();   
					pTipoDocumento.add(new Chunk("Tipo Documento: ",getTextCeldaNegrita())); 
					
					pTipoDocumento.add(new Chunk(		mfto_TipoManifiesto	, getTextCeldaNormal()));
					
					PdfPCell celTipoDocumento = new PdfPCell(pTipoDocumento);
					celTipoDocumento.setHorizontalAlignment(Element.ALIGN_RIGHT);
					celTipoDocumento.setBorder(Rectangle.NO_BORDER);	
					celTipoDocumento.setBorderWidthTop(0.5f);
					celTipoDocumento.setBorderWidthRight(0.5f);
					celTipoDocumento.setBorderWidthBottom(0.5f);
					celTipoDocumento.setBackgroundColor(new Color(238,238,238));
					pdfTable_inf_de_2.addCell(celTipoDocumento);
					
					
				PdfPCell cell_inf_de_2 = new PdfPCell(pdfTable_inf_de_2);
				cell_inf_de_2.setBorder(Rectangle.NO_BORDER);	
				pdfTable_inf_de.addCell(cell_inf_de_2);
				
			PdfPCell cell_inf_de = new PdfPCell(pdfTable_inf_de); 
			cell_inf_de.setBorder(Rectangle.NO_BORDER);	
			documentoMFTO_s1.addCell(cell_inf_de);
			
		PdfPCell cell_s1 = new PdfPCell(documentoMFTO_s1);
		cell_s1.setBorder(Rectangle.NO_BORDER);
		documentoMFTO.addCell(cell_s1);
		
		documentoMFTO.addCell(cell_esp);	
			
			// Five equal columns and ten cells make two full rows: reference numbers, ship,
			// voyage, loading port and sailing date, then acceptance date, flag, service,
			// unloading port and arrival date.
			PdfPTable documentoMFTO_s2 = new PdfPTable(new float[]{0.2f,0.2f,0.2f,0.2f,0.2f});
	
				Paragraph 		p_s2 	= null;
				PdfPCell 		cell_s2 = null;
			
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Nro. Referencia Empresa",			getTextCeldaNegrita()));   
				// The reference number and nroAceptacion are concatenated, so a null in either is
				// shown as the text null.
				p_s2.add(new Chunk("\n"+docMFTO.getNumeroReferencia(), 	getTextCeldaNormal()));   			
				p_s2.add(new Chunk("\nNro. Aceptaci\u00F3n Aduana Chilena",getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+nroAceptacion, 					getTextCeldaNormal()));   			
				
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
				
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Nave",			getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+mfto_nombre_nave, 	getTextCeldaNormal()));   			
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);

				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Viaje",			getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+transp_viaje, 	getTextCeldaNormal()));   			
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
				
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Puerto Embarque",							getTextCeldaNegrita()));  
				// Port-of-loading code and description are omitted when empty. The unloading port
				// below always prints its brackets. A description may be null.
				if(!"".equals(mfto_puerto_embarque_cod))
					p_s2.add(new Chunk("\n["+mfto_puerto_embarque_cod+"] - ", 	getTextCeldaNormal()));
				if(mfto_puerto_embarque_des != null && !"".equals(mfto_puerto_embarque_des))
					p_s2.add(new Chunk(mfto_puerto_embarque_des, 				getTextCeldaNormal()));
					
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);


				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Fecha de Zarpe",		getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+mfto_fecha_zarpe, 	getTextCeldaNormal()));   			
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
	
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Fecha Aceptaci\u00F3n",				getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+mfto_fecha_aceptacion, 	getTextCeldaNormal()));   			
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
				
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Bandera",						getTextCeldaNegrita()));   
				// With a blank flag this prints [(DESCONOCIDO)] - followed by an empty
				// description.
				p_s2.add(new Chunk("\n["+transp_bandera+"] - ", 	getTextCeldaNormal()));
				p_s2.add(new Chunk(transp_bandera_glosa, 			getTextCeldaNormal()));
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
	
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Servicio",			getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+mfto_servicio, 	getTextCeldaNormal()));   			
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
		
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Puerto Desembarque",						getTextCeldaNegrita()));  
				// The code is always bracketed, so a manifest with no PD entry prints [] - with
				// nothing after it.
				p_s2.add(new Chunk("\n["+mfto_puerto_desembarque_cod+"] - ",	getTextCeldaNormal()));
				if(mfto_puerto_desembarque_des != null)
					p_s2.add(new Chunk(mfto_puerto_desembarque_des, 				getTextCeldaNormal()));
					
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);		
	
				p_s2 = new Paragraph();
				p_s2.add(new Chunk("Fecha de Arribo",	getTextCeldaNegrita()));   
				p_s2.add(new Chunk("\n"+mfto_fecha_arribo, 	getTextCeldaNormal()));   			
				cell_s2 = new PdfPCell(p_s2);
				documentoMFTO_s2.addCell(cell_s2);
		
		PdfPCell cell_s21 = new PdfPCell(documentoMFTO_s2);
		cell_s21.setBorder(Rectangle.NO_BORDER);
		documentoMFTO.addCell(cell_s21);
	
	
		documentoMFTO.addCell(cell_esp);	
			
			// One-column table holding only the bordered Itinerario title row.
			PdfPTable documentoMFTO_s3 = new PdfPTable(new float[]{1.00f});
	
				Paragraph 		p_s3 	= null;
				PdfPCell 		cell_s3 = null;

				p_s3 = new Paragraph();
				p_s3.add(new Chunk("Itinerario",			getTextCeldaNegrita()));
				
				cell_s3 = new PdfPCell(p_s3);
				documentoMFTO_s3.addCell(cell_s3);
			
		PdfPCell cell_s31		= new PdfPCell(documentoMFTO_s3);
		cell_s31.setBorder(Rectangle.NO_BORDER);
		documentoMFTO.addCell(cell_s31);
	
	
			// Four equal columns: one header row, then one row per itinerary entry.
			PdfPTable documentoMFTO_s4 = new PdfPTable(new float[]{0.25f,0.25f,0.25f,0.25f});
			
				Paragraph 		p_s4 	= null;
				PdfPCell 		cell_s4 = null;

				String iti_fecha_arribo 		= "";
				String iti_fecha_termino 		= "";
				String iti_lugar 				= "";
				String iti_descripcion 			= "";
				
				
				p_s4 = new Paragraph();
				p_s4.add(new Chunk("Fecha Arribo",		getTextCeldaNegrita()));
				cell_s4 = new PdfPCell(p_s4);
				documentoMFTO_s4.addCell(cell_s4);
				
				p_s4 = new Paragraph();
				p_s4.add(new Chunk("Fecha Termino",		getTextCeldaNegrita()));
				cell_s4 = new PdfPCell(p_s4);
				documentoMFTO_s4.addCell(cell_s4);
				
				p_s4 = new Paragraph();
				p_s4.add(new Chunk("Lugar",				getTextCeldaNegrita()));
				cell_s4 = new PdfPCell(p_s4);
				documentoMFTO_s4.addCell(cell_s4);
				
				p_s4 = new Paragraph();
				p_s4.add(new Chunk("Descripci\u00F3n",	getTextCeldaNegrita()));
				cell_s4 = new PdfPCell(p_s4);
				documentoMFTO_s4.addCell(cell_s4);
				
				Iterator i_Itinerarios = docMFTO.getOpTransporte().getOptransporte().getItinerario().getItinerary().iterator();
				DocumentoType.OpTransporteType.OptransporteType.ItinerarioType.ItineraryType itinerarioType = null;
				// Each entry adds exactly four cells, so every row is complete; an empty itinerary
				// leaves only the header row.
				while(i_Itinerarios.hasNext()){
					itinerarioType = (DocumentoType.OpTransporteType.OptransporteType.ItinerarioType.ItineraryType)i_Itinerarios.next();
					
					// Each else branch resets its field, so a missing value prints empty instead
					// of the previous entry's value.
					if(itinerarioType.getFechaArribo() != null){
						iti_fecha_arribo = itinerarioType.getFechaArribo();
					}else{
						iti_fecha_arribo = "";
					}
					
					if(itinerarioType.getFechaTermino() != null){
						iti_fecha_termino = itinerarioType.getFechaTermino();
					}else{
						iti_fecha_termino = "";
					}

					if(itinerarioType.getLugar() != null){
						iti_lugar = itinerarioType.getLugar();
					}else{
						iti_lugar = "";
					}

					if(itinerarioType.getDescripcion() != null){
						iti_descripcion = itinerarioType.getDescripcion();
					}else{
						iti_descripcion = "";
					}

					p_s4 = new Paragraph();
					p_s4.add(new Chunk(iti_fecha_arribo,			getTextCeldaNormal()));
					cell_s4 = new PdfPCell(p_s4);
					documentoMFTO_s4.addCell(cell_s4);
					
					p_s4 = new Paragraph();
					p_s4.add(new Chunk(iti_fecha_termino,	getTextCeldaNormal()));
					cell_s4 = new PdfPCell(p_s4);
					documentoMFTO_s4.addCell(cell_s4);
					
					p_s4 = new Paragraph();
					p_s4.add(new Chunk(iti_lugar,	getTextCeldaNormal()));
					cell_s4 = new PdfPCell(p_s4);
					documentoMFTO_s4.addCell(cell_s4);
					
					p_s4 = new Paragraph();
					p_s4.add(new Chunk(iti_descripcion,	getTextCeldaNormal()));
					cell_s4 = new PdfPCell(p_s4);
					documentoMFTO_s4.addCell(cell_s4);
					
					
				}
	
		PdfPCell cell_s41 		= new PdfPCell(documentoMFTO_s4);
		cell_s41.setBorder(Rectangle.NO_BORDER);
		
		documentoMFTO.addCell(cell_s41);
	
		documentoMFTO.addCell(cell_esp);	


			// Footer row with the generation time, right-aligned inside a bordered cell.
			PdfPTable documentoMFTO_s5 = new PdfPTable(new float[]{1.0f});

				Paragraph p_s5_1 = new Paragraph();
				p_s5_1.add(new Chunk("Fecha de generaci\u00F3n del documento: ",getTextCeldaNegrita()));   
				p_s5_1.add(new Chunk(fechaActual, getTextCeldaNormal()));   			
				PdfPCell cell_s5_1 = new PdfPCell(p_s5_1);
				cell_s5_1.setHorizontalAlignment(Element.ALIGN_RIGHT);
				
				documentoMFTO_s5.addCell(cell_s5_1);

			PdfPCell cell_s5 = new PdfPCell(documentoMFTO_s5);
			cell_s5.setBorder(Rectangle.NO_BORDER);	
			documentoMFTO.addCell(cell_s5);
		
		return documentoMFTO;
	}

	/**
	 * Each call reads the TTF file again from a relative path with CP1252 encoding, which covers
	 * the accented letters in the labels, and the font is not embedded because of the false flag.
	 * Load errors are printed and not rethrown. It returns an 8-point regular font, used only for
	 * the caption beside the first logo.
	 */
	private Font getFontTituloGobierno(){
		BaseFont bfVerdana = null;
		try{
			bfVerdana = BaseFont.createFont("src/fonts/verdana.TTF",BaseFont.CP1252,false);
		}catch(DocumentException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		return new Font(bfVerdana, 8);
	}

	/**
	 * Bold 8-point font for labels, loaded the same way on every call.
	 */
	private Font getTextCeldaNegrita() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF",BaseFont.CP1252, false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new Font(bfArial, 8, Font.BOLD);
	}

	/**
	 * Regular 8-point font for the values printed after the labels.
	 */
	private Font getTextCeldaNormal() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF",BaseFont.CP1252, false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new Font(bfArial, 8);
	}

	/**
	 * Italic 10-point font, used only for the empty grey filler cell in the header.
	 */
	private Font getTextTituloCursiva() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF",BaseFont.CP1252, false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new Font(bfArial, 10f, Font.ITALIC);
	}	
	

	/**
	 * Bold 20-point font for the document title in the top-right block.
	 */
	private Font getFontTituloMFTO() {
		BaseFont bfArial = null;
		try {
			bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF",BaseFont.CP1252, false);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new Font(bfArial, 20f, Font.BOLD);
	}	
}
