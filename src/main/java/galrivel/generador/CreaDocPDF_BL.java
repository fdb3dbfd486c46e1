/*
 * Builds an A4 PDF of a bill of lading from its XML text, laid out as nested iText tables, and
 * returns the bytes in memory. creaDocumentoPDF unmarshals the main XML with JAXB, opens a
 * Document bound to a ByteArrayOutputStream and adds the single table that getFormularioBL
 * returns; a parse failure, a layout exception or a DocumentException each yields null instead of
 * a stream. getFormularioBL first copies locations, references and participants from the BL into
 * local strings. When the BL references a manifest, it unmarshals the first secondary document to
 * fill the header, flag and voyage fields, then stacks six sections separated by an empty spacer
 * cell. Fonts come from small helpers that load TrueType files, and both unmarshal helpers parse
 * through creaSourceSeguro.
 */
package galrivel.generador;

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
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import galrivel.generador.dto.DocumentoSecundarioDTO;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import galrivel.util.Util;

/**
 * Declares no fields, so each call works only on its arguments and local values and nothing
 * carries over between calls or between instances.
 */
public class CreaDocPDF_BL {

    /**
     * Returns the stream holding the finished PDF, or null when the main XML does not unmarshal,
     * when building the form throws, or when iText raises a DocumentException while binding or
     * opening the document. documentosSecundarios is passed on to getFormularioBL, which reads its
     * first element as a manifest only when the BL carries a manifest reference.
     */
    public ByteArrayOutputStream creaDocumentoPDF (String tipoDocumento, String versionDocumento, String documentoPrincipal, Collection documentosSecundarios,
                                                   Collection glosas) {
        // A4 with 10-point margins on all four sides; the form table later takes 90 percent of the
        // width left between those margins.
        Document doc = new Document(PageSize.A4, 10f, 10f, 10f, 10f);
        // Collects the PDF bytes in memory; on success the caller receives this same stream
        // object.
        ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
        PdfWriter docWriter = null;

        // Parsing happens before any PDF object is bound, so malformed XML returns null at once;
        // that early return sits outside the try, so the finally block below does not run for it.
        Documento docBL = unmarshalStrXML_BL (documentoPrincipal);
        
        // A null here means unmarshalStrXML_BL caught a JAXB or parser exception and has already
        // printed its stack trace.
        if (docBL == null) {
            return null;
        }
        try {
            // Binds the writer to doc and to the stream; from this point everything added to doc
            // is encoded into baosPDF.
            docWriter = PdfWriter.getInstance(doc, baosPDF);
            // Author and creator metadata both record this class's fully qualified name; the
            // creation date and producer take iText's own values.
            doc.addAuthor(this.getClass().getName());
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator(this.getClass().getName());
            // Sets A4 on the writer as well, matching the size already passed to the Document
            // constructor.
            docWriter.setPageSize(PageSize.A4);
            // The document has to be open before any element is added, so the metadata calls above
            // must come first and the add below must come after.
            doc.open();

            try {
                // Any exception while building the form returns null. This covers a missing
                // logo or font file, a country code shorter than two characters, and a BL without
                // opTransporte. The page is marked as not empty only so that the finally block can
                // still close the document.
                doc.add(getFormularioBL(docBL, documentosSecundarios, glosas));
            }
            catch (Exception exception) {
                // The trace goes only to standard error; the caller sees nothing but the null
                // result.
                exception.printStackTrace();
                docWriter.setPageEmpty(false);
                return null;
            }
        }
        catch (DocumentException dex) {
            // Discards whatever has been written so far, so no partial PDF remains in the stream;
            // the method then returns null.
            baosPDF.reset();
            dex.printStackTrace();
            return null;
        }
        
        finally {
            // Closing the document flushes the last page and the file trailer into baosPDF, so the
            // stream holds a complete PDF only after this runs; because finally runs before the
            // return below, the success path hands back a closed document.
            if (doc != null) {
                doc.close();
            }
            // The writer is null here only when PdfWriter.getInstance itself threw.
            if (docWriter != null) {
                docWriter.close();
            }
        }
        return baosPDF;
    }


    /**
     * Builds the whole form as a one-column table whose rows are, in order: header, parties and
     * transport, item grid, totals and remarks, references and issuer, and generation date, each
     * preceded by the spacer cell. Exceptions from images, fonts, lookups and the BL's
     * opTransporte propagate to creaDocumentoPDF; only the manifest block catches its own.
     */
    private PdfPTable getFormularioBL (Documento docBL, Collection documentosSecundarios, Collection glosas) throws
        DocumentException, MalformedURLException, IOException {

        // One Util instance serves every country, service-type, transport-condition and
        // operation-direction lookup below; the package-type lookup in the item grid is called
        // statically instead.
        Util utilidades = new Util();

        // Outer single-column table; each section is nested into one borderless cell of it, and
        // the 90 percent width is measured against the page width minus the margins.
        PdfPTable documentoBL = new PdfPTable(1);
        documentoBL.setWidthPercentage(90f);
        // With splitLate false, a row that does not fit on the current page is split there instead
        // of being moved whole to the next page, which matters because each section is a single
        // large row.
        documentoBL.setSplitLate(false);
       

        // Empty, borderless cell reused as the spacer row added before every section.
        PdfPCell cell_esp = new PdfPCell(new Paragraph(""));
        cell_esp.setBorder(PdfPCell.NO_BORDER);

        // Captured once per form and printed in the last section; the pattern gives day, month,
        // four-digit year and a 24-hour time without seconds, in the JVM's default time zone.
        Date ahora = Calendar.getInstance().getTime();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String fechaActual = formateador.format(ahora);

        // Shipper fields; every party starts with empty strings, so a role absent from the XML
        // prints little more than its label.
        String embNombre = "";
        String embTipoId = "";
        String embValorId = "";
        String embCodPais = "";
        String embGlosaPais = "";

        String consNombre = "";
        String consTipoId = "";
        String consValorId = "";
        String consCodPais = "";
        String consGlosaPais = "";

        String notiNombre = "";
        String notiTipoId = "";
        String notiValorId = "";
        String notiCodPais = "";
        String notiGlosaPais = "";
        
        String repNombre = "";
        String repTipoId = "";
        String repValorId = "";
        String repCodPais = "";
        String repGlosaPais = "";


        String emidoNombre = "";
        String emidoTipoId = "";
        String emidoValorId = "";
        String emidoCodPais = "";
        String emidoGlosaPais = "";
        
        // Location triples, one per code handled by the loop below; a code that never appears
        // keeps empty strings, and its line is then left out of the locations cell.
        String LE_nombre = "";
        String LE_codigo = "";
        String LE_desc = "";
        
        String PE_nombre = "";
        String PE_codigo = "";
        String PE_desc = "";
        
        String PD_nombre = "";
        String PD_codigo = "";
        String PD_desc = "";
        
        String LEM_nombre = "";
        String LEM_codigo = "";
        String LEM_desc = "";
        
        String LRM_nombre = "";
        String LRM_codigo = "";
        String LRM_desc = "";
        
        String LD_nombre = "";
        String LD_codigo = "";
        String LD_desc = "";

        // Each location is matched on its nombre, which carries the code (LE, PE, PD, LEM, LRM or
        // LD); when a code occurs twice the later entry overwrites the earlier one, and entries
        // with any other code are ignored.
        if (docBL.getLocaciones() !=null) {
            Iterator it_locaciones = docBL.getLocaciones().getLocacion().iterator();
            DocumentoType.LocacionesType.LocacionType locType = null;
            
            while (it_locaciones.hasNext()) {
                locType = (DocumentoType.LocacionesType.LocacionType) it_locaciones.next();
                
                // The equals test only passes for a non-null nombre equal to the code, so the
                // stored nombre is that literal code; codigo and descripcion fall back to empty
                // strings so the printing code can compare against "" without null checks.
                if ("LE".equals(locType.getNombre())) {
                    if (locType.getNombre() !=null){
                        LE_nombre = locType.getNombre();
                    }   else {
                        LE_nombre = "";
                    }
                    if (locType.getCodigo() !=null){
                        LE_codigo = locType.getCodigo();
                    }   else {
                        LE_codigo = "";
                    }
                    if (locType.getDescripcion() !=null){
                        LE_desc = locType.getDescripcion();
                    }   else {
                        LE_desc = "";
                    }
                }
                
                // Same copying as for LE; the six tests are independent ifs, and since the codes
                // differ at most one of them matches a given entry.
                if ("PE".equals(locType.getNombre())) {
                    if (locType.getNombre() !=null){
                        PE_nombre = locType.getNombre();
                    }   else {
                        PE_nombre = "";
                    }
                    if (locType.getCodigo() !=null){
                        PE_codigo = locType.getCodigo();
                    }   else {
                        PE_codigo = "";
                    }
                    if (locType.getDescripcion() !=null){
                        PE_desc = locType.getDescripcion();
                    }   else {
                        PE_desc = "";
                    }
                }

                if ("PD".equals(locType.getNombre())) {
                    if (locType.getNombre() !=null){
                        PD_nombre = locType.getNombre();
                    }   else {
                        PD_nombre = "";
                    }
                    if (locType.getCodigo() !=null){
                        PD_codigo = locType.getCodigo();
                    }   else {
                        PD_codigo = "";
                    }
                    if (locType.getDescripcion() !=null){
                        PD_desc = locType.getDescripcion();
                    }   else {
                        PD_desc = "";
                    }
                }
                
                if ("LEM".equals(locType.getNombre())) {
                    if (locType.getNombre() !=null){
                        LEM_nombre = locType.getNombre();
                    }   else {
                        LEM_nombre = "";
                    }
                    if (locType.getCodigo() !=null){
                        LEM_codigo = locType.getCodigo();
                    }   else {
                        LEM_codigo = "";
                    }
                    if (locType.getDescripcion() !=null){
                        LEM_desc = locType.getDescripcion();
                    }   else {
                        LEM_desc = "";
                    }
                }

                if ("LRM".equals(locType.getNombre())) {
                    if (locType.getNombre() !=null){
                        LRM_nombre = locType.getNombre();
                    }   else {
                        LRM_nombre = "";
                    }
                    if (locType.getCodigo() !=null){
                        LRM_codigo = locType.getCodigo();
                    }   else {
                        LRM_codigo = "";
                    }
                    if (locType.getDescripcion() !=null){
                        LRM_desc = locType.getDescripcion();
                    }   else {
                        LRM_desc = "";
                    }
                }
                
                if ("LD".equals(locType.getNombre())) {
                    if (locType.getNombre() !=null){
                        LD_nombre = locType.getNombre();
                    }   else {
                        LD_nombre = "";
                    }
                    if (locType.getCodigo() !=null){
                        LD_codigo = locType.getCodigo();
                    }   else {
                        LD_codigo = "";
                    }
                    if (locType.getDescripcion() !=null){
                        LD_desc = locType.getDescripcion();
                    }   else {
                        LD_desc = "";
                    }
                }
                
            }
        }

        // Reference fields for the manifest (REF with MFTO) and the master bill (MADRE with BL);
        // both feed the references section near the end of the form.
        String refMFTONumero = "";
        String refMFTOFecha = ""; 
        String refMFTOTipoIdEmisor = "";
        String refMFTOValorIdEmisor = "";
        String refMFTONacIdEmisor = "";
        String refMFTOGlosaPais = "";

        String refBLNumero = "";
        String refBLFecha = ""; 
        String refBLTipoIdEmisor = "";
        String refBLValorIdEmisor = "";
        String refBLNacIdEmisor = "";
        String refBLGlosaPais = "";
        
        // Fields that are filled only from the manifest document; they stay empty when the BL has
        // no manifest reference or the manifest cannot be read.
        String mfto_TipoManifiesto = "";
        String partic_nombre = "";
        String partic_nombres = "";

        String transp_bandera = "";
        String transp_bandera_glosa = "";
        String transp_viaje = "";
        
        // A reference is kept only when both tipoReferencia and tipoDocumento match one of the two
        // pairs; with several matching references the last one wins.
        if (docBL.getReferencias() !=null) {
            Iterator it_referencias = docBL.getReferencias().getReferencia().iterator();
            DocumentoType.ReferenciasType.ReferenciaType refType = null;
            
            while (it_referencias.hasNext()) {
                refType = (DocumentoType.ReferenciasType.ReferenciaType) it_referencias.next();
                
                // Manifest reference: a non-empty number makes the manifest be read further down,
                // and the remaining fields appear in the MFTO cell of the references section.
                if ("REF".equals(refType.getTipoReferencia()) && "MFTO".equals(refType.getTipoDocumento())) {
                    if (refType.getNumero() ==null){
                        refMFTONumero = "";
                    }   else {
                        refMFTONumero = refType.getNumero();
                    }
                    if (refType.getFecha() ==null){
                        refMFTOFecha = "";
                    }   else {
                        refMFTOFecha = refType.getFecha();
                    }
                    if (refType.getTipoIdEmisor() ==null){
                        refMFTOTipoIdEmisor = "";
                    }   else {
                        refMFTOTipoIdEmisor = refType.getTipoIdEmisor();
                    }
                    if (refType.getValorIdEmisor() ==null){
                        refMFTOValorIdEmisor = "";
                    }   else {
                        refMFTOValorIdEmisor = refType.getValorIdEmisor();
                    }
                    if (refType.getNacIdEmisor() ==null){
                        refMFTONacIdEmisor = "";
                    }   else {
                        refMFTONacIdEmisor = refType.getNacIdEmisor();
                    }

                    // The country description uses only the first two characters of nacIdEmisor,
                    // so a value such as "ABC" is looked up as "AB" in paises.properties; an empty
                    // value skips the lookup and clears the description.
                    if (refMFTONacIdEmisor ==null || "".equals(refMFTONacIdEmisor)){
                        refMFTOGlosaPais = "";
                    }   else {
                        refMFTOGlosaPais = utilidades.getGlosaLocacion(refMFTONacIdEmisor.substring(0,2), "paises.properties","-");
                    }
                    
                }

                // Master-bill reference: it fills the BL MADRE cell and, unlike the manifest
                // reference, triggers no further document lookup.
                if ("MADRE".equals(refType.getTipoReferencia()) && "BL".equals(refType.getTipoDocumento())) {
                    if (refType.getNumero() ==null){
                        refBLNumero = "";
                    }   else {
                        refBLNumero = refType.getNumero();
                    }
                    if (refType.getFecha() ==null){
                        refBLFecha = "";
                    }   else {
                        refBLFecha = refType.getFecha();
                    }
                    if (refType.getTipoIdEmisor() ==null){
                        refBLTipoIdEmisor = "";
                    }   else {
                        refBLTipoIdEmisor = refType.getTipoIdEmisor();
                    }
                    if (refType.getValorIdEmisor() ==null){
                        refBLValorIdEmisor = "";
                    }   else {
                        refBLValorIdEmisor = refType.getValorIdEmisor();
                    }
                    if (refType.getNacIdEmisor() ==null){
                        refBLNacIdEmisor = "";
                    }   else {
                        refBLNacIdEmisor = refType.getNacIdEmisor();
                    }

                    // Same two-character country lookup for the master bill's issuer nationality,
                    // with the empty case tested the other way round.
                    if (refBLNacIdEmisor !=null && !"".equals(refBLNacIdEmisor)){
                        refBLGlosaPais = utilidades.getGlosaLocacion(refBLNacIdEmisor.substring(0,2), "paises.properties","-");    
                    }   else {
                        refBLGlosaPais = "";
                    }
                }
            }
        }

        // The manifest is consulted only when a manifest reference with a non-empty number was
        // found; otherwise the header's document type and issuer, and the Bandera and Viaje cells,
        // stay blank.
        if (!"".equals(refMFTONumero)){
            mfto.schema.Documento documentoMFTO = null;

            // Every exception in this block is printed and swallowed, so fields assigned before
            // the failure keep their values and later ones stay empty; for example, a manifest
            // without opTransporte still shows its type and agent in the header.
            try{
                // Only the first element of documentosSecundarios is read, in the collection's
                // iteration order; with an empty collection documentoMFTO stays null, the next
                // dereference throws, and the catch leaves every manifest field empty.
                if (documentosSecundarios.size() > 0) {
    
                        DocumentoSecundarioDTO documentoSecundario = new DocumentoSecundarioDTO();
                        if (documentosSecundarios.size() > 0){
                            documentoSecundario = (DocumentoSecundarioDTO) documentosSecundarios.toArray()[0];
                        }
                        // unmarshalStrXML_MFTO returns null on a parse failure, which likewise
                        // ends this block at the next dereference.
                        documentoMFTO = unmarshalStrXML_MFTO (documentoSecundario.getDocumentoSecundario());
                        
                }

                // tipoManifiesto is compared after upper-casing, so "i" or "I" gives Ingreso, "s"
                // or "S" gives Salida, and any other value leaves the type blank.
                if ("I".equals(documentoMFTO.getTipoManifiesto().toUpperCase())) {
                    mfto_TipoManifiesto = "Ingreso";
                }
                if ("S".equals(documentoMFTO.getTipoManifiesto().toUpperCase())) {
                    mfto_TipoManifiesto = "Salida";
                }

                // Each participation overwrites partic_nombre and partic_nombres until the first
                // one whose nombre upper-cases to AGN stops the loop; with no AGN entry the last
                // participation's names remain, and partic_nombres is printed as Emisor in the
                // header.
                Iterator it_Participaciones = documentoMFTO.getParticipaciones().getParticipacion().iterator();
                mfto.schema.DocumentoType.ParticipacionesType.ParticipacionType participacionType = null;
    
                
                while (it_Participaciones.hasNext()){
                    participacionType = (mfto.schema.DocumentoType.ParticipacionesType.ParticipacionType) it_Participaciones.next();
                    partic_nombre = participacionType.getNombre();
                    partic_nombres = participacionType.getNombres();
                    
                    // A participation with a null nombre throws on toUpperCase after its names
                    // were already copied, ending the manifest block through the catch below.
                    if ("AGN".equals(partic_nombre.toUpperCase())){
                        break;
                    }    
                }
                
                // Voyage and flag come from the manifest's transport data, not from the BL's own
                // opTransporte that supplies the vessel name in the parties section.
                transp_viaje = documentoMFTO.getOpTransporte().getOptransporte().getViaje(); 
                transp_bandera = documentoMFTO.getOpTransporte().getOptransporte().getBanderaNave(); 
                // A flag that is absent or blank after trimming is printed as "(DESCONOCIDO)",
                // with no country name.
                if (transp_bandera == null || transp_bandera.trim().equals("")) {
                    transp_bandera = "(DESCONOCIDO)";
                    transp_bandera_glosa = "";
                }
                else if (transp_bandera !=null && !"".equals(transp_bandera)){
                    // Only the first two characters of the flag are looked up, as with the party
                    // country codes.
                    transp_bandera_glosa = utilidades.getGlosaLocacion(transp_bandera.substring(0,2), "paises.properties","-");
                }


            }catch (Exception e){                
                e.printStackTrace();    
            }
        }

        //************************  Sesion 1 - Comienza **********************************************
        
        documentoBL.addCell(cell_esp);
        
        // Header section: two columns at 40 and 60 percent filled by four cells, so the logo with
        // agency text and the title with customs logo form the first row, and the issuer and
        // document-type cells form the second.
        PdfPTable documentoBL_s1 = new PdfPTable(new float[] { 0.4F, 0.6F });
        
        // Image paths are relative, so they resolve against the process's working directory.
        Image image = Image.getInstance("src/img/logo_gobierno_chile_115x128.jpg");
        // Scaled to 40 percent of its natural size in both directions; the customs logo below is
        // scaled to 15 percent.
        image.scalePercent(40f, 40f);        
        
        Image imageAduana = Image.getInstance("src/img/logo_aduanas_chile_207x265.gif");
        imageAduana.scalePercent(15f, 15f);
        
// --- Parte superior izquierda - comienza
        float[] widths_sup_iz = {0.2F, 0.8F};

        // The logo takes one fifth and the agency text four fifths of the upper-left header cell.
        PdfPTable pdfTable_sup_iz = new PdfPTable(widths_sup_iz);
        // Passing false keeps the image at its scaled size instead of stretching it to the cell
        // width.
        PdfPCell cellimage = new PdfPCell(image, false);
        cellimage.setBorder(PdfPCell.NO_BORDER);
        cellimage.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable_sup_iz.addCell(cellimage);
        
        
        
        Font fontGobierno = getFontTituloGobierno();
        // Two-line agency text set in 8-point Verdana, vertically centred beside the logo.
        Paragraph pGobierno = new Paragraph("Gobierno de Chile\nServicio Nacional de Aduana",
                                      fontGobierno);
        PdfPCell celltext = new PdfPCell(pGobierno);


        celltext.setBorder(PdfPCell.NO_BORDER);
        celltext.setHorizontalAlignment(Element.ALIGN_LEFT);
        celltext.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pdfTable_sup_iz.addCell(celltext);
        
        // Nested tables are wrapped in borderless cells so that only the rules set on inner cells
        // are drawn; the same wrapping is used for every sub-table below.
        PdfPCell cell_sup_iz = new PdfPCell(pdfTable_sup_iz);
        cell_sup_iz.setBorder(PdfPCell.NO_BORDER);
        documentoBL_s1.addCell(cell_sup_iz);
// --- Parte superior izquierda - termina

// --- Parte superior derecha - comienza
        PdfPTable pdfTable_sup_de = new PdfPTable(new float[] { 0.7F, 0.2F });
        // The title and the customs logo share the upper-right cell in a 0.7 to 0.2 ratio, which
        // iText normalises to about 78 and 22 percent.
        Paragraph p_sup_de = new Paragraph("BILL OF LADING", getFontTituloBL());
        PdfPCell celTitulo_sup_de = new PdfPCell(p_sup_de);
        celTitulo_sup_de.setHorizontalAlignment(Element.ALIGN_LEFT);
        celTitulo_sup_de.setBorder(PdfPCell.NO_BORDER);
        pdfTable_sup_de.addCell(celTitulo_sup_de);
        PdfPCell cellimageAduana = new PdfPCell(imageAduana, false);
        cellimageAduana.setBorder(PdfPCell.NO_BORDER);
        cellimageAduana.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable_sup_de.addCell(cellimageAduana);
        PdfPCell cell_sup_de = new PdfPCell(pdfTable_sup_de);
        cell_sup_de.setBorder(PdfPCell.NO_BORDER);
        documentoBL_s1.addCell(cell_sup_de);
// --- Parte superior derecha - termina


// --- Parte inferior izquierda - comienza
        PdfPTable pdfTable_inf_iz = new PdfPTable(1);
        // partic_nombres comes from the manifest's AGN participation; without a manifest it is
        // empty and only the Emisor label prints.
        Paragraph pEmisor = new Paragraph();
        pEmisor.add(new Chunk("Emisor: ", getTextCeldaNegrita()));
        pEmisor.add(new Chunk(partic_nombres, getTextCeldaNormal()));
        PdfPCell celEmisor = new PdfPCell(pEmisor);

        celEmisor.setBorder(PdfPCell.NO_BORDER);
        celEmisor.setHorizontalAlignment(Element.ALIGN_LEFT);
        pdfTable_inf_iz.addCell(celEmisor);
        PdfPCell cell_inf_iz = new PdfPCell(pdfTable_inf_iz);

        cell_inf_iz.setBorder(PdfPCell.NO_BORDER);
        // Light grey (238,238,238) band with left, top and bottom rules; the filler and
        // document-type cells to its right carry the top, bottom and closing right rules, so the
        // lower header row reads as one framed strip.
        cell_inf_iz.setBackgroundColor(new Color(238, 238, 238));
        cell_inf_iz.setBorderWidthLeft(0.5F);
        cell_inf_iz.setBorderWidthTop(0.5F);
        cell_inf_iz.setBorderWidthBottom(0.5F);

        documentoBL_s1.addCell(cell_inf_iz);
// --- Parte inferior izquierda - termina

// --- Parte inferior derecha - comienza
        float[] widths_inf_de = {1, 2};
        // Relative widths 1 and 2 give the empty filler one third and the document-type cell two
        // thirds of the lower-right area.
        PdfPTable pdfTable_inf_de = new PdfPTable(widths_inf_de);

        // --- Celda vacia
        PdfPTable pdfTable_inf_de_1 = new PdfPTable(1);
        // An empty paragraph whose cell only carries the grey background and top and bottom rules,
        // continuing the strip between issuer and document type.
        Paragraph pVacio = new Paragraph("", getTextTituloCursiva());
        PdfPCell celVacia = new PdfPCell(pVacio);
        celVacia.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celVacia.setBorder(PdfPCell.NO_BORDER);
        celVacia.setBorderWidthTop(0.5F);
        celVacia.setBorderWidthBottom(0.5F);
        celVacia.setBackgroundColor(new Color(238, 238, 238));
        pdfTable_inf_de_1.addCell(celVacia);
        PdfPCell cell_inf_de_1 = new PdfPCell(pdfTable_inf_de_1);
        cell_inf_de_1.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_de.addCell(cell_inf_de_1);
        // --- Celda vacia
        
        // --- Celda con Tipo de Documento
        PdfPTable pdfTable_inf_de_2 = new PdfPTable(1);
        Paragraph pTipoDocumento = new Paragraph();
        pTipoDocumento.add(new Chunk("Tipo Documento: ", getTextCeldaNegrita()));
        // mfto_TipoManifiesto is Ingreso, Salida or empty, and is set only from the manifest.
        pTipoDocumento.add(new Chunk(mfto_TipoManifiesto, getTextCeldaNormal()));
        PdfPCell celTipoDocumento = new PdfPCell(pTipoDocumento);
        celTipoDocumento.setHorizontalAlignment(Element.ALIGN_RIGHT);
        celTipoDocumento.setBorder(PdfPCell.NO_BORDER);
        celTipoDocumento.setBorderWidthTop(0.5F);
        celTipoDocumento.setBorderWidthRight(0.5F);
        celTipoDocumento.setBorderWidthBottom(0.5F);
        celTipoDocumento.setBackgroundColor(new Color(238, 238, 238));
        pdfTable_inf_de_2.addCell(celTipoDocumento);
        PdfPCell cell_inf_de_2 = new PdfPCell(pdfTable_inf_de_2);
        cell_inf_de_2.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_de.addCell(cell_inf_de_2);
        // --- Celda con Tipo de Documento

        PdfPCell cell_inf_de = new PdfPCell(pdfTable_inf_de);
        cell_inf_de.setBorder(PdfPCell.NO_BORDER);
        documentoBL_s1.addCell(cell_inf_de);
// --- Parte inferior derecha - termina


        PdfPCell cell_s1 = new PdfPCell(documentoBL_s1);
        cell_s1.setBorder(PdfPCell.NO_BORDER);
        documentoBL.addCell(cell_s1);
        //************************  Sesion 1 - Termina **********************************************


        //************************  Sesion 2 - Comienza **********************************************
        documentoBL.addCell(cell_esp);
        // Parties and transport section: three equal columns where each row is one party cell
        // followed by a detail cell spanning two columns, giving three rows for EMB, CONS and
        // NOTI.
        PdfPTable documentoBL_s2 = new PdfPTable(new float[] { 0.3F, 0.3F, 0.3F });
        documentoBL_s2.setSplitLate(false);

// --- Parte Izquierda - comienza

        if (docBL.getParticipaciones() !=null) {
            Iterator it_participaciones = docBL.getParticipaciones().getParticipacion().iterator();
            DocumentoType.ParticipacionesType.ParticipacionType parType = null;
    
            
            while (it_participaciones.hasNext()){
                parType = (DocumentoType.ParticipacionesType.ParticipacionType) it_participaciones.next();
                if ("EMB".equals(parType.getNombre())){
                    if (parType.getNombres() ==null){
                        embNombre = "";
                    }   else {
                        embNombre = parType.getNombres();
                    }
                    if (parType.getTipoId() ==null){
                        embTipoId = "";
                    }   else {
                        embTipoId = parType.getTipoId();
                    }
                    if (parType.getValorId() ==null){
                        embValorId = "";
                    }   else {
                        embValorId = parType.getValorId();
                    }
                    if (parType.getCodigoPais() ==null){
                        embCodPais = "";
                    }   else {
                        embCodPais = parType.getCodigoPais();
                    }
                    // A non-empty shipper country code is described from its first two characters;
                    // an empty code clears the description.
                    if (embCodPais !=null && !"".equals(embCodPais)){
                        embGlosaPais = utilidades.getGlosaLocacion(embCodPais.substring(0,2), "paises.properties","-");
                    }   else {
                        embGlosaPais = "";
                    }
                    
                }
                if ("CONS".equals(parType.getNombre())){
                    if (parType.getNombres() ==null){
                        consNombre = "";
                    }   else {
                        consNombre = parType.getNombres();
                    }
                    if (parType.getTipoId() ==null){
                        consTipoId = "";
                    }   else {
                        consTipoId = parType.getTipoId();
                    }
                    if (parType.getValorId() ==null){
                        consValorId = "";
                    }   else {
                        consValorId = parType.getValorId();
                    }
                    if (parType.getCodigoPais() ==null){
                        consCodPais = "";
                    }   else {
                        consCodPais = parType.getCodigoPais();
                    }
                    if (consCodPais !=null && !"".equals(consCodPais)){
                        consGlosaPais = utilidades.getGlosaLocacion(consCodPais.substring(0,2), "paises.properties","-");    
                    }   else {
                        consGlosaPais = "";
                    }
                }
                // NOTI values feed the notify-party cell at the start of the third row.
                if ("NOTI".equals(parType.getNombre())){
                    if (parType.getNombres() ==null){
                        notiNombre = "";
                    }   else {
                        notiNombre = parType.getNombres();
                    }
                    if (parType.getTipoId() ==null){
                        notiTipoId = "";
                    }   else {
                        notiTipoId = parType.getTipoId();
                    }
                    if (parType.getValorId() ==null){
                        notiValorId = "";
                    }   else {
                        notiValorId = parType.getValorId();
                    }
                    if (parType.getCodigoPais() ==null){
                        notiCodPais = "";
                    }   else {
                        notiCodPais = parType.getCodigoPais();
                    }
                    if (notiCodPais !=null && !"".equals(notiCodPais)){
                        notiGlosaPais = utilidades.getGlosaLocacion(notiCodPais.substring(0,2), "paises.properties","-");    
                    }   else {
                        notiGlosaPais = "";
                    }
                }

                if ("REP".equals(parType.getNombre())){
                    if (parType.getNombres() ==null){
                        repNombre = "";
                    }   else {
                        repNombre = parType.getNombres();
                    }
                    if (parType.getTipoId() ==null){
                        repTipoId = "";
                    }   else {
                        repTipoId = parType.getTipoId();
                    }
                    if (parType.getValorId() ==null){
                        repValorId = "";
                    }   else {
                        repValorId = parType.getValorId();
                    }
                    if (parType.getCodigoPais() ==null){
                        repCodPais = "";
                    }   else {
                        repCodPais = parType.getCodigoPais();
                    }
                    // The REP country description is looked up only when codigoPais is present,
                    // from its first two characters.
                    if (parType.getCodigoPais() ==null){
                        repGlosaPais = "";
                    }   else {
                        if (repCodPais !=null && !"".equals(repCodPais)){
                            repGlosaPais = utilidades.getGlosaLocacion(repCodPais.substring(0,2), "paises.properties","-");    
                        }   else {
                            repGlosaPais = "";
                        }
                    }
                    
                }
                
                
                // EMIDO fills the Emisor BL cell and REP the Representante cell, both in the
                // references section.
                if ("EMIDO".equals(parType.getNombre())){
                    if (parType.getNombres() ==null){
                        emidoNombre = "";
                    }   else {
                        emidoNombre = parType.getNombres();
                    }
                    if (parType.getTipoId() ==null){
                        emidoTipoId = "";
                    }   else {
                        emidoTipoId = parType.getTipoId();
                    }
                    if (parType.getValorId() ==null){
                        emidoValorId = "";
                    }   else {
                        emidoValorId = parType.getValorId();
                    }
                    if (parType.getCodigoPais() ==null){
                        emidoCodPais = "";
                    }   else {
                        emidoCodPais = parType.getCodigoPais();
                    }
                    if (emidoCodPais !=null && !"".equals(emidoCodPais)){
                        emidoGlosaPais = utilidades.getGlosaLocacion(emidoCodPais.substring(0,2), "paises.properties","-");    
                    }   else {
                        emidoGlosaPais = "";
                    }
                }

                
            }
        }

        // Shipper cell: each piece is added only when non-empty, so a shipper with a name and a
        // country but no id prints the name on one line and "[code] : description" on the next.
        Paragraph p_s2_1_1 = new Paragraph();
        p_s2_1_1.add(new Chunk("EMB: Embarcador", getTextCeldaNegrita()));
        if (!"".equals(embNombre)){
            p_s2_1_1.add(new Chunk("\n"+embNombre, getTextCeldaNormal()));    
        }
        if (!"".equals(embTipoId)){
            p_s2_1_1.add(new Chunk("\n["+ embTipoId + "]", getTextCeldaNormal()));
        }
        if (!"".equals(embValorId)){
            p_s2_1_1.add(new Chunk(" : " + embValorId, getTextCeldaNormal()));
        }
        if (!"".equals(embCodPais)){
            p_s2_1_1.add(new Chunk("\n["+embCodPais + "]", getTextCeldaNormal()));
        }
        // The country description is the one value that did not pass through the null-to-empty
        // conversion above, so it is tested for null as well.
        if (embGlosaPais !=null && !"".equals(embGlosaPais)){
            p_s2_1_1.add(new Chunk(" : " + embGlosaPais , getTextCeldaNormal()));
        }
            PdfPCell cell_s2_1_1 = new PdfPCell(p_s2_1_1);
            documentoBL_s2.addCell(cell_s2_1_1);
    
        // Two-by-two detail grid beside the shipper: BL number and service type on the upper row,
        // transport condition and operation direction on the lower one.
        PdfPTable pdfTable_s2_1_23 = new PdfPTable(new float[] { 0.5F, 0.5F });
            Paragraph p_s2_1_23_1 = new Paragraph();
            p_s2_1_23_1.add(new Chunk("# BL", getTextCeldaNegrita()));
            // numeroReferencia is printed as the BL number; when it is absent only the label
            // shows.
            if (docBL.getNumeroReferencia() !=null) {
                p_s2_1_23_1.add(new Chunk("\n"+docBL.getNumeroReferencia(), getTextCeldaNormal()));
            }
                PdfPCell cell_s2_1_23_1 = new PdfPCell(p_s2_1_23_1);
                // BL number and service type sit on a darker grey (205,205,205) than the header
                // strip, with a right rule between them.
                cell_s2_1_23_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s2_1_23_1.setBorder(PdfPCell.NO_BORDER);
                cell_s2_1_23_1.setBorderWidthRight(0.5F);
            pdfTable_s2_1_23.addCell(cell_s2_1_23_1);
            
            Paragraph p_s2_1_33_1 = new Paragraph();
            p_s2_1_33_1.add(new Chunk("Tipo servicio", getTextCeldaNegrita()));
            p_s2_1_33_1.add(new Chunk("\n", getTextCeldaNormal()));
            // Code and description print separately: a service type "X" gives "[X]" followed by
            // the text Util.getGlosa returns for the trimmed code from
            // tipo-service-glosa.properties with "#".
            if (docBL.getTipoServicio() !=null && !"".equals(docBL.getTipoServicio())){
                p_s2_1_33_1.add(new Chunk("["+docBL.getTipoServicio()+"]", getTextCeldaNormal()));    
            }
            if (docBL.getTipoServicio() !=null && !"".equals(docBL.getTipoServicio())){
                p_s2_1_33_1.add(new Chunk(" "+utilidades.getGlosa(docBL.getTipoServicio().trim(),"tipo-servicio-glosa.properties","#"), getTextCeldaNormal()));
            }
                PdfPCell cell_s2_1_33_1 = new PdfPCell(p_s2_1_33_1);
                cell_s2_1_33_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s2_1_33_1.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s2_1_23.addCell(cell_s2_1_33_1);
            
            Paragraph p_s2_1_23_2 = new Paragraph();
            p_s2_1_23_2.add(new Chunk("Condición de Transporte", getTextCeldaNegrita()));
            p_s2_1_23_2.add(new Chunk("\n", getTextCeldaNormal()));
            // Same bracketed code plus description pattern, using cond-tran-glosa.properties.
            if (docBL.getCondTransporte() !=null && !"".equals(docBL.getCondTransporte())){
                p_s2_1_23_2.add(new Chunk("["+docBL.getCondTransporte()+"]", getTextCeldaNormal()));    
            }
            if (docBL.getCondTransporte() !=null && !"".equals(docBL.getCondTransporte())){
                p_s2_1_23_2.add(new Chunk(" "+utilidades.getGlosa(docBL.getCondTransporte().trim(),"cond-tran-glosa.properties","#"), getTextCeldaNormal()));    
            }
            
                // Top and right rules separate this lower-left cell from the row above and from
                // its neighbour; the lower-right cell needs only a top rule.
                PdfPCell cell_s2_1_23_2 = new PdfPCell(p_s2_1_23_2);
                cell_s2_1_23_2.setBorder(PdfPCell.NO_BORDER);
                cell_s2_1_23_2.setBorderWidthTop(0.5F);
                cell_s2_1_23_2.setBorderWidthRight(0.5F);
            pdfTable_s2_1_23.addCell(cell_s2_1_23_2);
                
            Paragraph p_s2_1_33_2 = new Paragraph();
            p_s2_1_33_2.add(new Chunk("Sentido de la Operación", getTextCeldaNegrita()));
            p_s2_1_33_2.add(new Chunk("\n", getTextCeldaNormal()));
            // The operation direction is read from the BL's own opTransporte and described through
            // sentido-operacion-glosa.properties, with the same bracketed code plus description
            // output.
            if (docBL.getOpTransporte().getOptransporte().getSentidoOperacion() !=null && !"".equals(docBL.getOpTransporte().getOptransporte().getSentidoOperacion())){
                p_s2_1_33_2.add(new Chunk("["+docBL.getOpTransporte().getOptransporte().getSentidoOperacion()+"]", getTextCeldaNormal()));    
            }
            if (docBL.getOpTransporte().getOptransporte().getSentidoOperacion() !=null && !"".equals(docBL.getOpTransporte().getOptransporte().getSentidoOperacion())){
                p_s2_1_33_2.add(new Chunk(" "+utilidades.getGlosa(docBL.getOpTransporte().getOptransporte().getSentidoOperacion().trim(),"sentido-operacion-glosa.properties","#"), getTextCeldaNormal()));    
            }
            
                PdfPCell cell_s2_1_33_2 = new PdfPCell(p_s2_1_33_2);
                cell_s2_1_33_2.setBorder(PdfPCell.NO_BORDER);
                cell_s2_1_33_2.setBorderWidthTop(0.5F);
            pdfTable_s2_1_23.addCell(cell_s2_1_33_2);
            
            PdfPCell s2_1_23 = new PdfPCell(pdfTable_s2_1_23);            
            // Spanning two of the three columns completes the shipper row.
            s2_1_23.setColspan(2);
        documentoBL_s2.addCell(s2_1_23);
// --- Parte Izquierda - termina


// --- Parte Central - comienza
        Paragraph p_s2_2_1 = new Paragraph();
        p_s2_2_1.add(new Chunk("CONS: Consignatario", getTextCeldaNegrita()));    

        if (!"".equals(consNombre)){
            p_s2_2_1.add(new Chunk("\n"+consNombre, getTextCeldaNormal()));
        }
        if (!"".equals(consTipoId)){
            p_s2_2_1.add(new Chunk("\n["+consTipoId + "]", getTextCeldaNormal()));
        }
        if (!"".equals(consValorId)){
            if ("".equals(consTipoId)){
                p_s2_2_1.add(new Chunk("\n", getTextCeldaNormal()));
            }
            p_s2_2_1.add(new Chunk(":" + consValorId, getTextCeldaNormal()));
        }
        if (!"".equals(consCodPais)){
            p_s2_2_1.add(new Chunk("\n["+consCodPais + "]", getTextCeldaNormal()));
        }
        if (consGlosaPais !=null && !"".equals(consGlosaPais)){
            if ("".equals(consCodPais)){
                p_s2_2_1.add(new Chunk("\n", getTextCeldaNormal()));
            }
            p_s2_2_1.add(new Chunk(" : " + consGlosaPais , getTextCeldaNormal()));
        }
        PdfPCell cell_s2_2_1 = new PdfPCell(p_s2_2_1);
        documentoBL_s2.addCell(cell_s2_2_1);

        // Transport grid beside the consignee: vessel name and service come from the BL, flag and
        // voyage from the manifest.
        PdfPTable pdfTable_s2_2_23 = new PdfPTable(new float[] { 0.5F, 0.5F });
            Paragraph p_s2_2_23_1 = new Paragraph();
                p_s2_2_23_1.add(new Chunk("Nave", getTextCeldaNegrita()));
                // The vessel name is shown whenever it is non-null, even when it is empty.
                if (docBL.getOpTransporte().getOptransporte().getNombreNave() !=null) {
                    p_s2_2_23_1.add(new Chunk("\n"+docBL.getOpTransporte().getOptransporte().getNombreNave(), getTextCeldaNormal()));
                }
                PdfPCell cell_s2_2_23_1 = new PdfPCell(p_s2_2_23_1);
                cell_s2_2_23_1.setBorder(PdfPCell.NO_BORDER); 
                cell_s2_2_23_1.setBorderWidthRight(0.5F);            
            pdfTable_s2_2_23.addCell(cell_s2_2_23_1);
            
            Paragraph p_s2_2_33_1 = new Paragraph();
                p_s2_2_33_1.add(new Chunk("Servicio", getTextCeldaNegrita()));
                // service is likewise shown whenever it is non-null.
                if (docBL.getService() !=null) {
                    p_s2_2_33_1.add(new Chunk("\n"+docBL.getService(), getTextCeldaNormal()));
                }
                PdfPCell cell_s2_2_33_1 = new PdfPCell(p_s2_2_33_1);
                cell_s2_2_33_1.setBorder(PdfPCell.NO_BORDER);             
            pdfTable_s2_2_23.addCell(cell_s2_2_33_1);
            
            Paragraph p_s2_2_23_2 = new Paragraph();
                p_s2_2_23_2.add(new Chunk("Bandera", getTextCeldaNegrita()));
                // The flag prints as "[code]" followed by its country description, or as
                // "[(DESCONOCIDO)]" alone when the manifest had no usable flag; with no manifest
                // nothing follows the label.
                if (transp_bandera !=null && !"".equals(transp_bandera)) {
                    p_s2_2_23_2.add(new Chunk("\n["+transp_bandera+"]", getTextCeldaNormal()));
                }
                if (transp_bandera_glosa !=null && !"".equals(transp_bandera_glosa)) {
                    if ("".equals(transp_bandera)){
                        p_s2_2_23_2.add(new Chunk("\n", getTextCeldaNormal()));
                    }
                    p_s2_2_23_2.add(new Chunk(" "+transp_bandera_glosa, getTextCeldaNormal()));
                }
                PdfPCell cell_s2_2_23_2 = new PdfPCell(p_s2_2_23_2);
                cell_s2_2_23_2.setBorder(PdfPCell.NO_BORDER); 
                cell_s2_2_23_2.setBorderWidthTop(0.5F);
                cell_s2_2_23_2.setBorderWidthRight(0.5F);            
            pdfTable_s2_2_23.addCell(cell_s2_2_23_2);
            
            Paragraph p_s2_2_33_2 = new Paragraph();
                p_s2_2_33_2.add(new Chunk("Viaje", getTextCeldaNegrita()));
                if (transp_viaje !=null && !"".equals(transp_viaje)) {
                    p_s2_2_33_2.add(new Chunk("\n"+transp_viaje, getTextCeldaNormal()));
                }
                PdfPCell cell_s2_2_33_2 = new PdfPCell(p_s2_2_33_2);
                cell_s2_2_33_2.setBorder(PdfPCell.NO_BORDER);
                cell_s2_2_33_2.setBorderWidthTop(0.5F);            
            pdfTable_s2_2_23.addCell(cell_s2_2_33_2);
            
            PdfPCell s2_2_23 = new PdfPCell(pdfTable_s2_2_23);            
            s2_2_23.setColspan(2);
        documentoBL_s2.addCell(s2_2_23);
// --- Parte Central - Termina

// --- Parte Derecha - Comienza
        Paragraph p_s2_3_1 = new Paragraph();
        p_s2_3_1.add(new Chunk("NOTI: Notificar a", getTextCeldaNegrita()));    
        p_s2_3_1.add(new Chunk("\n"+notiNombre, getTextCeldaNormal()));
        if (!"".equals(notiTipoId)){
            p_s2_3_1.add(new Chunk("\n["+ notiTipoId + "]", getTextCeldaNormal()));
        }
        if (!"".equals(notiValorId)){
            p_s2_3_1.add(new Chunk(" : " + notiValorId, getTextCeldaNormal()));
        }
        if (!"".equals(notiCodPais)){
            p_s2_3_1.add(new Chunk("\n["+notiCodPais + "]", getTextCeldaNormal()));
        }
        if (!"".equals(notiGlosaPais)){
            p_s2_3_1.add(new Chunk(" : " + notiGlosaPais , getTextCeldaNormal()));
        }
        PdfPCell cell_s2_3_1 = new PdfPCell(p_s2_3_1);
        documentoBL_s2.addCell(cell_s2_3_1);

        // Locations print in a fixed order (LE, PE, PD, LD, LEM, LRM) whatever their order in the
        // XML, each only when its code or description is non-empty. The LE and PE labels start
        // without a line break, so PE continues on the LE line when both are present, while the
        // other four each start a new line.
        Paragraph p_s2_3_23 = new Paragraph();
        if (!"".equals(LE_codigo) || !"".equals(LE_desc)){
            p_s2_3_23.add(new Chunk("Lugar de Emisión : ", getTextCeldaNegrita()));
            if (!"".equals(LE_codigo)){
                // The code prints as "[code] " and the description as " - description", either one
                // alone when the other is empty.
                p_s2_3_23.add(new Chunk("["+LE_codigo+"] ", getTextCeldaNormal()));
            }
            if (!"".equals(LE_desc)){
                p_s2_3_23.add(new Chunk(" - "+LE_desc, getTextCeldaNormal()));
            }
        }
        
        if (!"".equals(PE_codigo) || !"".equals(PE_desc)){
            p_s2_3_23.add(new Chunk("Puerto Embarque de la Mercancía : ", getTextCeldaNegrita()));
            if (!"".equals(PE_codigo)){
                p_s2_3_23.add(new Chunk("["+PE_codigo+"] ", getTextCeldaNormal()));
            }
            if (!"".equals(PE_desc)){
                p_s2_3_23.add(new Chunk(" - "+PE_desc, getTextCeldaNormal()));
            }
        }
        
        if (!"".equals(PD_codigo) || !"".equals(PD_desc)){
            p_s2_3_23.add(new Chunk("\nPuerto Desermarque de la Mercancía : ", getTextCeldaNegrita()));
            if (!"".equals(PD_codigo)){
                p_s2_3_23.add(new Chunk("["+PD_codigo+"] ", getTextCeldaNormal()));
            }
            if (!"".equals(PD_desc)){
                p_s2_3_23.add(new Chunk(" - "+PD_desc, getTextCeldaNormal()));
            }
        }

        if (!"".equals(LD_codigo) || !"".equals(LD_desc)){
            p_s2_3_23.add(new Chunk("\nLugar de Destino Final de la Mercancía : ", getTextCeldaNegrita()));
            if (!"".equals(LD_codigo)){
                p_s2_3_23.add(new Chunk("["+LD_codigo+"] ", getTextCeldaNormal()));
            }
            if (!"".equals(LD_desc)){
                p_s2_3_23.add(new Chunk(" - "+LD_desc, getTextCeldaNormal()));
            }
        }
        
        if (!"".equals(LEM_codigo) || !"".equals(LEM_desc)){
            p_s2_3_23.add(new Chunk("\nLugar de Entrega de la Mercancía : ", getTextCeldaNegrita()));
            if (!"".equals(LEM_codigo)){
                p_s2_3_23.add(new Chunk("["+LEM_codigo+"] ", getTextCeldaNormal()));
            }
            if (!"".equals(LEM_desc)){
                p_s2_3_23.add(new Chunk(" - "+LEM_desc, getTextCeldaNormal()));
            }
        }
        
        if (!"".equals(LRM_codigo) || !"".equals(LRM_desc)){
            p_s2_3_23.add(new Chunk("\nLugar de Recepción de la Mercancía : ", getTextCeldaNegrita()));
            if (!"".equals(LRM_codigo)){
                p_s2_3_23.add(new Chunk("["+LRM_codigo+"] ", getTextCeldaNormal()));
            }
            if (!"".equals(LRM_desc)){
                p_s2_3_23.add(new Chunk(" - "+LRM_desc, getTextCeldaNormal()));
            }
        }
        // Spanning the last two columns completes the notify-party row.
        PdfPCell cell_s2_3_23 = new PdfPCell(p_s2_3_23);
        cell_s2_3_23.setColspan(2);
        documentoBL_s2.addCell(cell_s2_3_23);
        
// --- Parte Derecha - Termina
        
        PdfPCell cell_s2 = new PdfPCell(documentoBL_s2);
        cell_s2.setBorder(PdfPCell.NO_BORDER);
        documentoBL.addCell(cell_s2);
        //************************  Sesion 2 - Termina **********************************************


        //************************  Sesion 3 - Comienza **********************************************

        documentoBL.addCell(cell_esp);
        
        // Item grid: seven columns whose relative widths sum to 1.00, so the description column
        // gets 49 percent and marks 18 percent. Seven header cells fill the first row, and each
        // item adds exactly seven cells, keeping every item on its own row.
        PdfPTable documentoBL_s3 = new PdfPTable(new float[] { 0.03F, 0.05F, 0.49F, 0.18F, 0.05F, 0.07F, 0.13F });
        documentoBL_s3.setSplitLate(false);

// --- Titulo Numero - comienza
            PdfPTable pdfTable_s3_1 = new PdfPTable(1);
                PdfPCell cell_s3_1_1 = new PdfPCell(new Paragraph(""));
                cell_s3_1_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_1_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_1_1.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_1.addCell(cell_s3_1_1);

                Paragraph p_s3_1_2 = new Paragraph();
                p_s3_1_2.add(new Chunk("#", getTextCeldaNegrita()));

                PdfPCell cell_s3_1_2 = new PdfPCell(p_s3_1_2);
                cell_s3_1_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_1_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_1_2.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_1.addCell(cell_s3_1_2);

                PdfPCell cell_s3_1_3 = new PdfPCell(new Paragraph(""));
                cell_s3_1_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_1_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_1_3.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_1.addCell(cell_s3_1_3);            

            // Header wrappers keep PdfPCell's default box border, which draws the grid lines
            // around each column title.
            PdfPCell cell_s3_1 = new PdfPCell(pdfTable_s3_1);
        documentoBL_s3.addCell(cell_s3_1);
// --- Titulo Numero - termina
        
// --- Titulo Cantidad - comienza
            PdfPTable pdfTable_s3_2 = new PdfPTable(1);
                Paragraph p_s3_2_1 = new Paragraph();
                    p_s3_2_1.add(new Chunk("Nro", getTextCeldaNegrita()));
                PdfPCell cell_s3_2_1 = new PdfPCell(p_s3_2_1);
                cell_s3_2_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_2_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_2_1.setBorder(PdfPCell.NO_BORDER);
                // Padding is removed on the stacked Nro and Bultos lines and on the description
                // header lines so the words sit close together; the other headers keep the default
                // padding.
                cell_s3_2_1.setPadding(0f);

            pdfTable_s3_2.addCell(cell_s3_2_1);

                Paragraph p_s3_2_2 = new Paragraph();
                    p_s3_2_2.add(new Chunk("Bultos", getTextCeldaNegrita()));
                PdfPCell cell_s3_2_2 = new PdfPCell(p_s3_2_2);
                cell_s3_2_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_2_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_2_2.setBorder(PdfPCell.NO_BORDER);
                cell_s3_2_2.setPadding(0f);

            pdfTable_s3_2.addCell(cell_s3_2_2);

                PdfPCell cell_s3_2_3 = new PdfPCell(new Paragraph(""));
                cell_s3_2_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_2_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_2_3.setBorder(PdfPCell.NO_BORDER);
                cell_s3_2_3.setPadding(0f);

            pdfTable_s3_2.addCell(cell_s3_2_3);

            PdfPCell cell_s3_2 = new PdfPCell(pdfTable_s3_2);
        documentoBL_s3.addCell(cell_s3_2);

// --- Titulo Cantidad - termina

// --- Titulo Descripcion - comienza
            PdfPTable pdfTable_s3_3 = new PdfPTable(1);
                Paragraph p_s3_3_1 = new Paragraph();
                    p_s3_3_1.add(new Chunk("Tipo de bulto ;Descripci\u00f3n", getTextCeldaNegrita()));
                PdfPCell cell_s3_3_1 = new PdfPCell(p_s3_3_1);
                cell_s3_3_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_3_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_3_1.setBorder(PdfPCell.NO_BORDER);
                cell_s3_3_1.setPadding(0f);
            pdfTable_s3_3.addCell(cell_s3_3_1);

                Paragraph p_s3_3_2 = new Paragraph();
                    p_s3_3_2.add(new Chunk("Descripci\u00f3n de la", getTextCeldaNegrita()));
                PdfPCell cell_s3_3_2 = new PdfPCell(p_s3_3_2);
                cell_s3_3_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_3_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_3_2.setBorder(PdfPCell.NO_BORDER);
                cell_s3_3_2.setPadding(0f);
            pdfTable_s3_3.addCell(cell_s3_3_2);

                Paragraph p_s3_3_3 = new Paragraph();
                    p_s3_3_3.add(new Chunk("Mercanc\u00eda", getTextCeldaNegrita()));
                PdfPCell cell_s3_3_3 = new PdfPCell(p_s3_3_3);
                cell_s3_3_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_3_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_3_3.setBorder(PdfPCell.NO_BORDER);
                cell_s3_3_3.setPadding(1f);                
            pdfTable_s3_3.addCell(cell_s3_3_3);

            PdfPCell cell_s3_3 = new PdfPCell(pdfTable_s3_3);
        documentoBL_s3.addCell(cell_s3_3);
// --- Titulo Descripcion - termina

// --- Titulo Marcas - comienza
            PdfPTable pdfTable_s3_4 = new PdfPTable(1);
                PdfPCell cell_s3_4_1 = new PdfPCell(new Paragraph(""));
                cell_s3_4_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_4_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_4_1.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_4.addCell(cell_s3_4_1);

                Paragraph p_s3_4_2 = new Paragraph();
                    p_s3_4_2.add(new Chunk("Marcas y N\u00fameros", getTextCeldaNegrita()));
                PdfPCell cell_s3_4_2 = new PdfPCell(p_s3_4_2);
                cell_s3_4_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_4_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_4_2.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_4.addCell(cell_s3_4_2);

                PdfPCell cell_s3_4_3 = new PdfPCell(new Paragraph(""));
                cell_s3_4_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_4_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_4_3.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_4.addCell(cell_s3_4_3);


            PdfPCell cell_s3_4 = new PdfPCell(pdfTable_s3_4);
        documentoBL_s3.addCell(cell_s3_4);
// --- Titulo Marcas - termina

// --- Titulo Peso - comienza
            PdfPTable pdfTable_s3_5 = new PdfPTable(1);
                PdfPCell cell_s3_5_1 = new PdfPCell(new Paragraph(""));
                cell_s3_5_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_5_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_5_1.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_5.addCell(cell_s3_5_1);

                Paragraph p_s3_5_2 = new Paragraph();
                    p_s3_5_2.add(new Chunk("Peso", getTextCeldaNegrita()));
                PdfPCell cell_s3_5_2 = new PdfPCell(p_s3_5_2);
                cell_s3_5_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_5_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_5_2.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_5.addCell(cell_s3_5_2);

                PdfPCell cell_s3_5_3 = new PdfPCell(new Paragraph(""));
                cell_s3_5_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_5_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_5_3.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_5.addCell(cell_s3_5_3);


            PdfPCell cell_s3_5 = new PdfPCell(pdfTable_s3_5);
        documentoBL_s3.addCell(cell_s3_5);

// --- Titulo Peso - termina

// --- Titulo Volumen - comienza
            PdfPTable pdfTable_s3_6 = new PdfPTable(1);
                PdfPCell cell_s3_6_1 = new PdfPCell(new Paragraph(""));
                cell_s3_6_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_6_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_6_1.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_6.addCell(cell_s3_6_1);

                Paragraph p_s3_6_2 = new Paragraph();
                    p_s3_6_2.add(new Chunk("Volumen", getTextCeldaNegrita()));
                PdfPCell cell_s3_6_2 = new PdfPCell(p_s3_6_2);
                cell_s3_6_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_6_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_6_2.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_6.addCell(cell_s3_6_2);

                PdfPCell cell_s3_6_3 = new PdfPCell(new Paragraph(""));
                cell_s3_6_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_6_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_6_3.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_6.addCell(cell_s3_6_3);

            PdfPCell cell_s3_6 = new PdfPCell(pdfTable_s3_6);
        documentoBL_s3.addCell(cell_s3_6);

// --- Titulo Volumen - termina
// --- Titulo Observaciones - comienza
            PdfPTable pdfTable_s3_7 = new PdfPTable(1);
                PdfPCell cell_s3_7_1 = new PdfPCell(new Paragraph(""));
                cell_s3_7_1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_7_1.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_7_1.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_7.addCell(cell_s3_7_1);

                Paragraph p_s3_7_2 = new Paragraph();
                    p_s3_7_2.add(new Chunk("Observaciones", getTextCeldaNegrita()));
                PdfPCell cell_s3_7_2 = new PdfPCell(p_s3_7_2);
                cell_s3_7_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_7_2.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_7_2.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_7.addCell(cell_s3_7_2);

                PdfPCell cell_s3_7_3 = new PdfPCell(new Paragraph(""));
                cell_s3_7_3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s3_7_3.setBackgroundColor(new Color(205, 205, 205));
                cell_s3_7_3.setBorder(PdfPCell.NO_BORDER);
            pdfTable_s3_7.addCell(cell_s3_7_3);

            PdfPCell cell_s3_7 = new PdfPCell(pdfTable_s3_7);
        documentoBL_s3.addCell(cell_s3_7);
// --- Titulo Observaciones - termina

// --- Contenido - comienza
        PdfPCell cell_s3_ig_1 = null;
        PdfPCell cell_s3_ig_2 = null;
        PdfPCell cell_s3_ig_3 = null;
        PdfPCell cell_s3_ig_4 = null;
        PdfPCell cell_s3_ig_5 = null;
        PdfPCell cell_s3_ig_6 = null;
        PdfPCell cell_s3_ig_7 = null;

        Paragraph p_s3_ig_1 = null;
        Paragraph p_s3_ig_2 = null;
        Paragraph p_s3_ig_3 = null;
        Paragraph p_s3_ig_4 = null;
        Paragraph p_s3_ig_5 = null;
        Paragraph p_s3_ig_6 = null;
        Paragraph p_s3_ig_7 = null;

        // Without an items element the grid holds only its header row.
        if (docBL.getItems() !=null) {
            Iterator it_items = docBL.getItems().getItem().iterator();
            DocumentoType.ItemsType.ItemType itemType = null;
    
            while (it_items.hasNext()) {
    
                itemType = (DocumentoType.ItemsType.ItemType) it_items.next();
                p_s3_ig_1 = new Paragraph();        
                    // Item cells keep the default box border, so each value sits in its own ruled
                    // cell; column 1 is the item number and column 2 the quantity.
                    p_s3_ig_1.add(new Chunk(itemType.getNumeroItem(), getTextCeldaNormal()));
                cell_s3_ig_1 = new PdfPCell(p_s3_ig_1);
                documentoBL_s3.addCell(cell_s3_ig_1);
    
                p_s3_ig_2 = new Paragraph();
                    p_s3_ig_2.add(new Chunk(itemType.getCantidad(), getTextCeldaNormal()));
                cell_s3_ig_2 = new PdfPCell(p_s3_ig_2);
                documentoBL_s3.addCell(cell_s3_ig_2);
    
                // Column 3 stacks the package-type code, its description from Util.getGlosa2 with
                // tipo-bulto.properties, the item description and a bold CLASE label; the label
                // appears even when the item has no IMO entries.
                p_s3_ig_3 = new Paragraph();
                    p_s3_ig_3.add(new Chunk(itemType.getTipoBulto(), getTextCeldaNormal()));
                    p_s3_ig_3.add(new Chunk("\n" + galrivel.util.Util.getGlosa2(itemType.getTipoBulto(), "tipo-bulto.properties", "#"), getTextCeldaNormal()));
                    p_s3_ig_3.add(new Chunk("\n"+itemType.getDescripcion(), getTextCeldaNormal()));
                    p_s3_ig_3.add(new Chunk("\nCLASE", getTextCeldaNegrita()));
                    // Each IMO entry of the item gets its own line under the CLASE label, as class
                    // then number.
                    if (itemType.getItemsIMO() !=null) {
                        Iterator it_itemImo = itemType.getItemsIMO().getItemimo().iterator();
                        DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType itemImoType = null;
                        
                        while (it_itemImo.hasNext()) {
                            itemImoType = (DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType) it_itemImo.next();
                            p_s3_ig_3.add(new Chunk("\n"+itemImoType.getClaseImo()+" "+itemImoType.getNumeroImo() , getTextCeldaNormal()));
                        }
                    }
    
                cell_s3_ig_3 = new PdfPCell(p_s3_ig_3);
                documentoBL_s3.addCell(cell_s3_ig_3);
    
                // Column 4 starts with the marks, then a line break, then the container, equipment
                // and vehicle blocks that are present.
                p_s3_ig_4 = new Paragraph();
                    p_s3_ig_4.add(new Chunk(itemType.getMarcas(), getTextCeldaNormal()));
                    p_s3_ig_4.add(new Chunk("\n", getTextCeldaNormal()));
                    // The Contenedor label is printed once per item, followed by one block per
                    // container.
                    if (itemType.getContenedores() !=null) {
                        p_s3_ig_4.add(new Chunk("\nContenedor", getTextCeldaNegrita()));
                        if (itemType.getContenedores() !=null) {
                            Iterator it_contenedor = itemType.getContenedores().getContenedor().iterator();
                            DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType contType = null;
                            
                            while (it_contenedor.hasNext()) {
                                contType = (DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType) it_contenedor.next();

                                // The identifier line joins sigla, número, dígito and cntSo,
                                // putting a separator only between adjacent parts that are both
                                // present: all four give "ABCU 123456-7/X", and a missing sigla
                                // gives "123456-7/X".
                                p_s3_ig_4.add(new Chunk("\nSN : ", getTextCeldaNegrita()));
                                if (contType.getSigla() !=null){
                                    p_s3_ig_4.add(new Chunk(contType.getSigla(), getTextCeldaNormal()));
                                }
                                
                                if (contType.getSigla() !=null && contType.getNumero() !=null){
                                    p_s3_ig_4.add(new Chunk(" ", getTextCeldaNormal()));
                                }
                                if (contType.getNumero() !=null){
                                    p_s3_ig_4.add(new Chunk(contType.getNumero(), getTextCeldaNormal()));
                                }
                                
                                if (contType.getNumero() !=null && contType.getDigito() !=null){
                                    p_s3_ig_4.add(new Chunk("-", getTextCeldaNormal()));
                                }
                                
                                if (contType.getDigito() !=null){
                                    p_s3_ig_4.add(new Chunk(contType.getDigito(), getTextCeldaNormal()));
                                }
                                                                
                                if (contType.getDigito() !=null && contType.getCntSo() !=null){
                                    p_s3_ig_4.add(new Chunk("/", getTextCeldaNormal()));
                                }
                                
                                if (contType.getCntSo() !=null){
                                    p_s3_ig_4.add(new Chunk(contType.getCntSo(), getTextCeldaNormal()));
                                }
                                
                                
                                // The Peso and Status labels print for every container, followed
                                // by empty text when the value is absent.
                                p_s3_ig_4.add(new Chunk("\nPeso : ", getTextCeldaNegrita()));
                                if (contType.getPeso() !=null) {                                    
                                    p_s3_ig_4.add(new Chunk(contType.getPeso(),getTextCeldaNormal()));
                                }
                                else {
                                    p_s3_ig_4.add(new Chunk("",getTextCeldaNormal()));    
                                }

                                p_s3_ig_4.add(new Chunk("\nStatus : ", getTextCeldaNegrita()));
                                if (contType.getStatus() !=null){
                                    p_s3_ig_4.add(new Chunk(contType.getStatus(), getTextCeldaNormal()));
                                }
                                else {
                                    p_s3_ig_4.add(new Chunk("", getTextCeldaNormal()));
                                }
    
                                // All IMO entries of a container are appended one after another to
                                // the single CLASE line, each as class then number.
                                if (contType.getCntIMO() !=null) {
                                    Iterator it_cntImo = contType.getCntIMO().getCntimo().iterator();
                                    DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType cntImoType = null;
                                    p_s3_ig_4.add(new Chunk("\nCLASE : ", getTextCeldaNegrita()));
                                    
                                    while (it_cntImo.hasNext()) {
                                        cntImoType = (DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType) it_cntImo.next();
                                        p_s3_ig_4.add(new Chunk(cntImoType.getClaseImo()+" "+cntImoType.getNumeroImo() , getTextCeldaNormal()));
                                    }
                                }
     
                                // Seals follow the same pattern under one SELLO label, each
                                // written as número, " - ", código, a space and emisor.
                                if (contType.getSellos() !=null) {
                                    Iterator it_sellos = contType.getSellos().getSello().iterator();
                                    DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType selloType = null;
                                    p_s3_ig_4.add(new Chunk("\nSELLO : ", getTextCeldaNegrita()));
                                    
                                    while (it_sellos.hasNext()) {
                                        selloType = (DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType) it_sellos.next();
                                        p_s3_ig_4.add(new Chunk(selloType.getNumero() + " - " + selloType.getCodigo()+" "+ selloType.getEmisor() , getTextCeldaNormal()));                                    
                                    }
                                }
                                                            
                            }
                        }                    
                    }

                    // Every equipment entry gets its own "Glosa Tipo Equipo" label line followed
                    // by sigla and identificación.
                    if (itemType.getEquipos() !=null) {
                        Iterator it_equipos = itemType.getEquipos().getEquipo().iterator();
                        DocumentoType.ItemsType.ItemType.EquiposType.EquipoType equipoType = null;
    
                        p_s3_ig_4.add(new Chunk("\nEquipos : ", getTextCeldaNegrita()));
                        
                        while (it_equipos.hasNext()) {
                            equipoType = (DocumentoType.ItemsType.ItemType.EquiposType.EquipoType) it_equipos.next();

                            p_s3_ig_4.add(new Chunk("\nGlosa Tipo Equipo : ", getTextCeldaNegrita()));
                            p_s3_ig_4.add(new Chunk(equipoType.getSigla()+" "+ equipoType.getIdentificacion() , getTextCeldaNormal()));                                    
                        }
                        
                    }
                    
                    // Each vehicle becomes one line of modelo, idCajon, chassis, marca and
                    // observación separated by spaces.
                    if (itemType.getVehiculos() !=null) {
                        Iterator it_vehiculos = itemType.getVehiculos().getVehiculo().iterator();
                        DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType vehiculoType = null;
    
                        p_s3_ig_4.add(new Chunk("\nVehiculos : ", getTextCeldaNegrita()));
                        
                        while (it_vehiculos.hasNext()) {
                            vehiculoType = (DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType) it_vehiculos.next();

                            p_s3_ig_4.add(new Chunk("\n"+vehiculoType.getModelo()+" "+ vehiculoType.getIdCajon()+" "+ vehiculoType.getChassis()+" "+ vehiculoType.getMarca()+" "+vehiculoType.getObservacion() , getTextCeldaNormal()));                                    
                        }
                        
                    }

                    
                cell_s3_ig_4 = new PdfPCell(p_s3_ig_4);
                documentoBL_s3.addCell(cell_s3_ig_4);
    
                // Column 5 joins the gross weight and its unit with a space.
                p_s3_ig_5 = new Paragraph();
                    p_s3_ig_5.add(new Chunk(itemType.getPesoBruto() + " " + itemType.getUnidadPeso(), getTextCeldaNormal()));
                cell_s3_ig_5 = new PdfPCell(p_s3_ig_5);
                documentoBL_s3.addCell(cell_s3_ig_5);
    
                // Column 6 holds volume and unit with a space only when both are present; column 7
                // holds the item's remarks or empty text.
                p_s3_ig_6 = new Paragraph();
                    if (itemType.getVolumen() !=null) {
                        p_s3_ig_6.add(new Chunk(itemType.getVolumen(),getTextCeldaNormal()));
                    }
                    else {
                        p_s3_ig_6.add(new Chunk("",getTextCeldaNormal()));
                    }
                    if (itemType.getVolumen() !=null && itemType.getUnidadVolumen() !=null) {
                        p_s3_ig_6.add(new Chunk(" ",getTextCeldaNormal()));    
                    }
                    if (itemType.getUnidadVolumen() !=null) {
                        p_s3_ig_6.add(new Chunk(itemType.getUnidadVolumen(), getTextCeldaNormal()));
                    }
                    else {
                        p_s3_ig_6.add(new Chunk("", getTextCeldaNormal()));
                    }
    
                cell_s3_ig_6 = new PdfPCell(p_s3_ig_6);
                documentoBL_s3.addCell(cell_s3_ig_6);
    
                p_s3_ig_7 = new Paragraph();
                    if (itemType.getObservaciones() !=null) {
                        p_s3_ig_7.add(new Chunk(itemType.getObservaciones(), getTextCeldaNormal()));                        
                    }
                    else {
                        p_s3_ig_7.add(new Chunk("", getTextCeldaNormal()));
                    }
                cell_s3_ig_7 = new PdfPCell(p_s3_ig_7);
                documentoBL_s3.addCell(cell_s3_ig_7);
    
            }
        }


// --- Contenido - termina

        PdfPCell cell_s3 = new PdfPCell(documentoBL_s3);
        cell_s3.setBorder(PdfPCell.NO_BORDER);
        documentoBL.addCell(cell_s3);
        //************************  Sesion 3 - Termina **********************************************


        //************************  Sesion 4 - Comienza **********************************************
        documentoBL.addCell(cell_esp);
        // The totals section reuses the item grid's column widths so each total lines up under its
        // column: item count under #, packages under Nro Bultos, weight under Peso and volume
        // under Volumen.
        PdfPTable documentoBL_s4 = new PdfPTable(new float[] { 0.03F, 0.05F, 0.49F, 0.18F, 0.05F, 0.07F, 0.13F });

        // Spanning all seven columns puts the Totales label on its own full-width row.
        Paragraph p_s4_0_1 = new Paragraph();
        p_s4_0_1.add(new Chunk("Totales", getTextCeldaNegrita()));
        PdfPCell cell_s4_0_1 = new PdfPCell(p_s4_0_1);
        cell_s4_0_1.setColspan(7);
        documentoBL_s4.addCell(cell_s4_0_1);

        Paragraph p_s4_1_1 = new Paragraph();
            // The item count is the only total printed in bold.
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
            // Total weight and its unit are stacked on two lines rather than joined by a space as
            // in the item rows; volume and its unit below follow the same layout.
            if (docBL.getTotalPeso() !=null) {
                p_s4_1_5.add(new Chunk(docBL.getTotalPeso(), getTextCeldaNormal()));
            }
            else {
                p_s4_1_5.add(new Chunk("", getTextCeldaNormal()));
            }
        
            if (docBL.getUnidadPeso() !=null) {
                p_s4_1_5.add(new Chunk("\n" + docBL.getUnidadPeso(), getTextCeldaNormal()));
            }
            else {
                p_s4_1_5.add(new Chunk("", getTextCeldaNormal()));
            }
            
        PdfPCell cell_s4_1_5 = new PdfPCell(p_s4_1_5);
        documentoBL_s4.addCell(cell_s4_1_5);
        
        Paragraph p_s4_1_6 = new Paragraph();
            if (docBL.getTotalVolumen() !=null) {
                p_s4_1_6.add(new Chunk(docBL.getTotalVolumen(), getTextCeldaNormal()));
            }
            else {
                p_s4_1_6.add(new Chunk("", getTextCeldaNormal()));
            }
        
            if (docBL.getUnidadVolumen() !=null) {
                p_s4_1_6.add(new Chunk("\n" + docBL.getUnidadVolumen(), getTextCeldaNormal()));
            }
            else {
                p_s4_1_6.add(new Chunk("", getTextCeldaNormal()));
            }
            
        PdfPCell cell_s4_1_6 = new PdfPCell(p_s4_1_6);
        documentoBL_s4.addCell(cell_s4_1_6);
        
        Paragraph p_s4_1_7 = new Paragraph();
            p_s4_1_7.add(new Chunk("", getTextCeldaNormal()));
        PdfPCell cell_s4_1_7 = new PdfPCell(p_s4_1_7);
        documentoBL_s4.addCell(cell_s4_1_7);
        
        // Remarks row: one line per observation as "nombre - contenido"; "[Sin Observaciones]"
        // appears only when the observaciones element is absent, so a present but empty list
        // leaves just the label.
        Paragraph p_s4_2_1 = new Paragraph();
            p_s4_2_1.add(new Chunk("Observaciones", getTextCeldaNegrita()));

        if (docBL.getObservaciones() !=null) {
            Iterator it_observaciones = docBL.getObservaciones().getObservacion().iterator();
            DocumentoType.ObservacionesType.ObservacionType obsType = null;
            
            while (it_observaciones.hasNext()) {
                obsType = (DocumentoType.ObservacionesType.ObservacionType) it_observaciones.next();
                p_s4_2_1.add(new Chunk("\n" + obsType.getNombre(),getTextCeldaNormal()));
                p_s4_2_1.add(new Chunk(" - " + obsType.getContenido(), getTextCeldaNormal()));
            }
        }
        else {
            p_s4_2_1.add(new Chunk("\n[Sin Observaciones]",getTextCeldaNormal()));
        }

        
        // Spanning all seven columns gives the remarks a full-width row under the totals.
        PdfPCell cell_s4_2_1 = new PdfPCell(p_s4_2_1);
        cell_s4_2_1.setColspan(7);
        documentoBL_s4.addCell(cell_s4_2_1);

        PdfPCell cell_s4 = new PdfPCell(documentoBL_s4);
        cell_s4.setBorder(PdfPCell.NO_BORDER);

        documentoBL.addCell(cell_s4);
        //************************  Sesion 4 - Termina **********************************************


        //************************  Sesion 5 - Comienza **********************************************
        documentoBL.addCell(cell_esp);
        // References section: two equal columns holding four cells, so representative and manifest
        // share the first row and BL issuer and master bill the second.
        PdfPTable documentoBL_s5 = new PdfPTable(new float[] { 0.5F, 0.5F });
        Paragraph p_s5_1_1 = new Paragraph();
        // Name and id each start on their own line, with the name line left blank when there is no
        // name; id type, value, country code and description then run on together.
        p_s5_1_1.add(new Chunk("REP: Representante", getTextCeldaNegrita()));
        p_s5_1_1.add(new Chunk("\n", getTextCeldaNormal()));
        if (!"".equals(repNombre)){
            p_s5_1_1.add(new Chunk(repNombre, getTextCeldaNormal()));
        }
        p_s5_1_1.add(new Chunk("\n", getTextCeldaNormal()));            
        if (!"".equals(repTipoId)){
            p_s5_1_1.add(new Chunk("[" + repTipoId + "] ", getTextCeldaNormal()));
        }
        if (!"".equals(repValorId)){
            p_s5_1_1.add(new Chunk(" : " + repValorId + " " , getTextCeldaNormal()));    
        }
        if (!"".equals(repCodPais)){
            p_s5_1_1.add(new Chunk(" [" + repCodPais + "] ", getTextCeldaNormal()));    
        }
        if (!"".equals(repGlosaPais)){
            p_s5_1_1.add(new Chunk(" : " + repGlosaPais, getTextCeldaNormal()));    
        }
        PdfPCell cell_s5_1_1 = new PdfPCell(p_s5_1_1);
        documentoBL_s5.addCell(cell_s5_1_1);

        // The manifest cell prints its labels unconditionally, so a BL without a manifest
        // reference still shows Nro Aceptación, Fecha Emisión and Emisor with empty values.
        Paragraph p_s5_1_2 = new Paragraph();
        p_s5_1_2.add(new Chunk("MFTO", getTextCeldaNegrita()));
        p_s5_1_2.add(new Chunk("\nNro Aceptaci\u00f3n ", getTextCeldaNegrita()));
        p_s5_1_2.add(new Chunk(refMFTONumero, getTextCeldaNormal()));        
        p_s5_1_2.add(new Chunk("\nFecha Emisi\u00f3n ", getTextCeldaNegrita()));
        p_s5_1_2.add(new Chunk(refMFTOFecha, getTextCeldaNormal()));        
        p_s5_1_2.add(new Chunk("\nEmisor ", getTextCeldaNegrita()));

        // The manifest issuer line joins "[type] ", the value, " [nationality] " and the country
        // description, each only when non-empty.
        if (!"".equals(refMFTOTipoIdEmisor)){
            p_s5_1_2.add(new Chunk("[" + refMFTOTipoIdEmisor + "] ", getTextCeldaNormal()));            
        }          
        if (!"".equals(refMFTOValorIdEmisor)){
            p_s5_1_2.add(new Chunk(refMFTOValorIdEmisor, getTextCeldaNormal()));    
        }
        if (!"".equals(refMFTONacIdEmisor)){
            p_s5_1_2.add(new Chunk(" ["+refMFTONacIdEmisor+"] ", getTextCeldaNormal()));
        }
        if (!"".equals(refMFTOGlosaPais)){
            p_s5_1_2.add(new Chunk(refMFTOGlosaPais, getTextCeldaNormal()));    
        }
        
        PdfPCell cell_s5_1_2 = new PdfPCell(p_s5_1_2);
        documentoBL_s5.addCell(cell_s5_1_2);
        
        Paragraph p_s5_1_3 = new Paragraph();
        p_s5_1_3.add(new Chunk("Emisor BL", getTextCeldaNegrita()));
        p_s5_1_3.add(new Chunk("\n", getTextCeldaNormal()));
        // The Emisor BL cell follows the representative's layout but puts the id type on a new
        // line after the name.
        if (!"".equals(emidoNombre)){
            p_s5_1_3.add(new Chunk(emidoNombre, getTextCeldaNormal()));
        }                
        if (!"".equals(emidoTipoId)){
            p_s5_1_3.add(new Chunk("\n["+emidoTipoId+"] ", getTextCeldaNormal()));
        }
        if (!"".equals(emidoValorId)){
            p_s5_1_3.add(new Chunk(" : " + emidoValorId, getTextCeldaNormal()));
        }
        if (!"".equals(emidoCodPais)){
            p_s5_1_3.add(new Chunk(" ["+emidoCodPais+"] ", getTextCeldaNormal()));
        }
        if (emidoGlosaPais !=null && !"".equals(emidoGlosaPais))
        {
            p_s5_1_3.add(new Chunk(" : "+emidoGlosaPais, getTextCeldaNormal()));
        }        
        PdfPCell cell_s5_1_3 = new PdfPCell(p_s5_1_3);
        documentoBL_s5.addCell(cell_s5_1_3);
        
        // The master-bill cell prints each label only together with its value; the Emisor line
        // appears when any of type, value, nationality or description is set and joins all four
        // with single spaces.
        Paragraph p_s5_1_4 = new Paragraph();
        p_s5_1_4.add(new Chunk("BL MADRE", getTextCeldaNegrita()));
        
        if (!"".equals(refBLNumero)) {
            p_s5_1_4.add(new Chunk("\nNro Aceptaci\u00f3n ", getTextCeldaNegrita()));
            if (!"".equals(refBLNumero)){
                p_s5_1_4.add(new Chunk(refBLNumero, getTextCeldaNormal()));
            }
        }
        if (!"".equals(refBLFecha)){
            p_s5_1_4.add(new Chunk("\nFecha Emisi\u00f3n ", getTextCeldaNegrita()));
            if (!"".equals(refBLFecha)){
                p_s5_1_4.add(new Chunk(refBLFecha, getTextCeldaNormal()));                                
            }
        }
        if (!"".equals(refBLTipoIdEmisor) || !"".equals(refBLValorIdEmisor) || !"".equals(refBLNacIdEmisor) || !"".equals(refBLGlosaPais)){
            p_s5_1_4.add(new Chunk("\nEmisor ", getTextCeldaNegrita()));
            p_s5_1_4.add(new Chunk(refBLTipoIdEmisor + " " + refBLValorIdEmisor + " " + refBLNacIdEmisor + " " + refBLGlosaPais, getTextCeldaNormal()));
        }        
        
        PdfPCell cell_s5_1_4 = new PdfPCell(p_s5_1_4);
        documentoBL_s5.addCell(cell_s5_1_4);

        PdfPCell cell_s5 = new PdfPCell(documentoBL_s5);
        cell_s5.setBorder(PdfPCell.NO_BORDER);

        documentoBL.addCell(cell_s5);
        //************************  Sesion 5 - Termina **********************************************



        //************************  Sesion 6 - Comienza **********************************************
        documentoBL.addCell(cell_esp);
        // Last section: a single right-aligned cell with the generation time captured at the start
        // of this method.
        PdfPTable documentoBL_s6 = new PdfPTable(new float[] { 1 });

        Paragraph p_s6_1 = new Paragraph();
        
        p_s6_1.add(new Chunk("Fecha de generaci\u00f3n del documento: ", getTextCeldaNegrita()));
        p_s6_1.add(new Chunk(fechaActual, getTextCeldaNormal()));

        PdfPCell cell_s6_1 = new PdfPCell(p_s6_1);
        cell_s6_1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        documentoBL_s6.addCell(cell_s6_1);

        PdfPCell cell_s6 = new PdfPCell(documentoBL_s6);
        cell_s6.setBorder(PdfPCell.NO_BORDER);

        documentoBL.addCell(cell_s6);
        //************************  Sesion 6 - Termina **********************************************

        return documentoBL;
    }

    /**
     * Each font helper loads its TrueType file from a relative path with CP1252 encoding and
     * without embedding, then builds a Font of fixed size and style. On a load failure the
     * exception is printed and the Font constructor receives the still-null base font. CP1252
     * covers the accented letters in the labels, such as ó, í and ú.
     */
    private Font getFontTituloGobierno () {
        BaseFont bfVerdana = null;

        try {

             bfVerdana = BaseFont.createFont("src/fonts/verdana.TTF", BaseFont.CP1252, false);

        }
        catch (DocumentException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
                e.printStackTrace();
        }
        
        // 8-point regular Verdana, used only for the two-line agency text in the header.
        return new Font(bfVerdana,8);
    }

    private Font getFontTituloBL () {
        BaseFont bfArial = null;

        try {

             bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", BaseFont.CP1252, false);

        }
        catch (DocumentException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
                e.printStackTrace();
        }
        
        // 20-point bold Arial, used only for the BILL OF LADING title.
        return new Font(bfArial,20,Font.BOLD);
    }


    /**
     * 8-point bold Arial for every cell label; it is called once per chunk, so each label gets a
     * newly built Font.
     */
    private Font getTextCeldaNegrita () {
        BaseFont bfArial = null;

        try {

            bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", BaseFont.CP1252, false);

        }
        catch (DocumentException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        
        return new Font(bfArial,8,Font.BOLD);
    }

    private Font getTextCeldaNormal () {
        BaseFont bfArial = null;

        try {

            bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", BaseFont.CP1252, false);

        }
        catch (DocumentException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        
        // 8-point regular Arial for every cell value.
        return new Font(bfArial,8);
    }

    private Font getTextTituloCursiva () {
        BaseFont bfArial = null;

        try {

            bfArial = BaseFont.createFont("src/fonts/ARIAL.TTF", BaseFont.CP1252, false);

        }
        catch (DocumentException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        
        // 10-point italic Arial, used only for the empty filler cell in the header strip.
        return new Font(bfArial,10,Font.ITALIC);
    }

    // Fuente XML cuyo parser no resuelve entidades externas
    private SAXSource creaSourceSeguro (String strXML) throws ParserConfigurationException, SAXException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Namespace awareness is needed because JAXB binds elements by namespace and local name; a
        // parser that rejects either setFeature call throws, and the unmarshal helpers catch that
        // as a parse failure.
        spf.setNamespaceAware(true);
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        XMLReader xmlReader = spf.newSAXParser().getXMLReader();
        // The XML is read from a StringReader, so characters come straight from the Java string
        // and any encoding declaration in the text does not change how they are decoded.
        return new SAXSource(xmlReader, new InputSource(new StringReader(strXML)));
    }

    private bl.schema.Documento unmarshalStrXML_BL (String strXML) {
        
        bl.schema.Documento documento = null;
        
        try {
            // A JAXBContext is built from the bl.schema package on every call; the manifest helper
            // does the same with its own package.
            JAXBContext jc = JAXBContext.newInstance( "bl.schema" );
            Unmarshaller u = jc.createUnmarshaller();
            // Any JAXB or parser exception prints its trace and returns null, which
            // creaDocumentoPDF turns into a null result without opening the PDF.
            documento = (bl.schema.Documento) u.unmarshal (creaSourceSeguro(strXML));
            
            return documento;

        } catch (JAXBException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
            return null;
        } 
    }

    private mfto.schema.Documento unmarshalStrXML_MFTO (String strXML) {
        
        mfto.schema.Documento documento = null;
        
        try {
            // Uses the mfto.schema package; a null return here is absorbed by the manifest block
            // in getFormularioBL, which then leaves the manifest fields empty.
            JAXBContext jc = JAXBContext.newInstance( "mfto.schema" );
            Unmarshaller u = jc.createUnmarshaller();
            // The MFTO is sent with its itinerary items renamed to "itinerario" (see MFForm); the
            // schema names them "itinerary".
            documento = (mfto.schema.Documento) u.unmarshal (creaSourceSeguro(strXML.replace("itinerario>", "itinerary>")));
            
            return documento;

        } catch (JAXBException | ParserConfigurationException | SAXException e) {
            e.printStackTrace();
            return null;
        } 
    }
}
