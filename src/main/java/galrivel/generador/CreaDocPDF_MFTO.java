/*
 * Turns one main XML text and a collection of secondary XML texts into a landscape PDF held in
 * memory. creaDocumentoPDF parses the main text with unmarshalStrXML_MFTO, opens an iText Document
 * on a byte buffer and adds the one-column table that getFormularioMFTO builds. That method
 * renders a header and a summary grid from the main object, then parses each secondary DTO with
 * unmarshalStrXML_BL and appends blocks of references, locations, dates, participants and items.
 * The unmarshal and carga methods copy documentWrapper container attributes into schema objects,
 * and the font helpers call BaseFont.createFont with relative file paths each time.
 */
package galrivel.generador;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import bl.schema.ObjectFactory;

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
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import galrivel.generador.dto.DocumentoSecundarioDTO;

import mfto.schema.Documento;
import mfto.schema.DocumentoType;

import galrivel.util.Util;

/**
 * The class keeps no fields, so each call to creaDocumentoPDF builds its parser objects, fonts,
 * images and tables from scratch and nothing carries over between calls.
 */
public class CreaDocPDF_MFTO {
    /**
     * Returns a buffer holding the finished PDF, or null when the main text cannot be parsed, when
     * building the form throws, or when iText raises a DocumentException. A null
     * documentosSecundarios makes size() throw inside the form builder, which also ends in null.
     * nroAceptMFTO is printed as given in the first summary cell.
     */
    public ByteArrayOutputStream creaDocumentoPDF(String tipoDocumento, String versionDocumento, String documentoPrincipal,
                                                   Collection documentosSecundarios, String nroAceptMFTO
                                                  ) throws Exception {

        // Landscape A4, since the rotated page is wider than tall, with 10-point margins on all
        // four sides. The margins shrink the area that the table's 90 % width is measured against.
        Document doc = new Document(PageSize.A4.rotate(), 10, 10, 10, 10);

        ByteArrayOutputStream baosPDF = new ByteArrayOutputStream();
        PdfWriter docWriter           = null;

        // Parsing happens before the writer exists, so a null result returns before any PDF object
        // is created or closed. unmarshalStrXML_MFTO catches its own exceptions and reports
        // failure only through this null.
        Documento documento             = unmarshalStrXML_MFTO(documentoPrincipal);

        if (documento == null) {
            return null;
        }

        try {
            // Binds the document to the in-memory buffer; everything rendered between open() and
            // close() ends up in baosPDF.
            docWriter = PdfWriter.getInstance(doc, baosPDF);

            // Metadata is set before open(), because iText accepts meta entries only while the
            // document is not yet open. Author and creator both get the fully qualified class
            // name.
            doc.addAuthor(this.getClass().getName());
            doc.addCreationDate();
            doc.addProducer();
            doc.addCreator(this.getClass().getName());

            // Passes the unrotated A4 rectangle to the writer itself; the Document object keeps
            // the rotated size and margins given to its constructor.
            docWriter.setPageSize(PageSize.A4);
            // Must come before doc.add, since iText rejects content added to a document that is
            // not open.
            doc.open();
                // A failure while building the form returns null. The page is marked as not empty
                // only so that the finally block can still close the document.
                try {
                        // The form table is the only element added, so its own split settings
                        // decide where page breaks fall.
                        doc.add(getFormularioMFTO(documento, documentosSecundarios, nroAceptMFTO));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        docWriter.setPageEmpty(false);
                        return null;
                    }

        } catch (DocumentException dex) {

            // Clears whatever was already written; the caller only receives null on this path.
            baosPDF.reset();
            dex.printStackTrace();
            return null;

        } finally {
            // Runs on every exit, including the early null returns inside the try, so the document
            // and writer get closed. Closing the document writes the final page into baosPDF,
            // which is why the buffer is only returned after this block.
            if (doc != null) {
                doc.close();
            }
            if (docWriter != null) {
                docWriter.close();
            }
        }

        // After the finally block has closed the document, the buffer holds the complete PDF file.
        return baosPDF;
    }

    /**
     * Builds the whole form as one single-column table whose rows are, in order: spacer, header
     * block, spacer, summary grid, then for each secondary document a spacer, its reference table,
     * a spacer and its detail table, or a fixed notice when there are none. Any unchecked null in
     * the parsed data surfaces as an exception, which creaDocumentoPDF turns into a null result.
     */
    private PdfPTable getFormularioMFTO(DocumentoType docMFTO,
                                        Collection documentosBL,
                                        String nroAceptMFTO)
        throws DocumentException, MalformedURLException, IOException {

        // Supplies the getGlosa and getGlosaLocacion lookups for flag, transport condition,
        // service type, operation direction and country descriptions; the package-type lookup in
        // the parser uses the static Util.getGlosa2 instead.
        Util util = new Util();


        // One column, so every addCell below starts a new full-width row, and the rows appear in
        // the order they are added.
        PdfPTable documentoMFTO = new PdfPTable(1);


        // Width is 90 % of the space between the left and right margins; on a rotated A4 of 842
        // points with 10-point margins that is 0.9 × 822 = 739.8 points, centred by iText's
        // default alignment.
        documentoMFTO.setWidthPercentage(90);

        // With split-late off, a row that does not fit on the rest of a page is split there
        // instead of moving whole to the next page. The rows of this outer table hold entire
        // nested tables that can be taller than a page.
        documentoMFTO.setSplitLate(false);

        // Stamps the generation time in the JVM default time zone as day/month/four-digit year and
        // 24-hour hours:minutes; it is the time the PDF is built, not a date taken from the
        // document.
        Date ahora = Calendar.getInstance().getTime();
        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String fechaActual = formateador.format(ahora);

        String mfto_TipoManifiesto = "";

        if ("I".equals(docMFTO.getTipoManifiesto().toUpperCase())) {
            mfto_TipoManifiesto = "Ingreso";
        }

        if ("S".equals(docMFTO.getTipoManifiesto().toUpperCase())) {
            mfto_TipoManifiesto = "Salida";
        }

        String partic_nombre        = "";
        String partic_nombres        = "";

        // Keeps the nombre and nombres of the first participation named AGN in any case and stops
        // there; when no AGN exists the values of the last participation remain, and an empty list
        // leaves both empty. Only partic_nombres is printed, as the header's left line. The
        // Participaciones container must exist or this line throws.
        Iterator it_Participaciones = docMFTO.getParticipaciones().getParticipacion().iterator();

        DocumentoType.ParticipacionesType.ParticipacionType participacionType = null;

        while (it_Participaciones.hasNext()) {
            // The cast relies on the list holding only mfto.schema participation objects, which is
            // how unmarshalStrXML_MFTO fills it.
            participacionType = (DocumentoType.ParticipacionesType.ParticipacionType)it_Participaciones.next();

            partic_nombre = participacionType.getNombre();
            partic_nombres = participacionType.getNombres();

            // Upper-casing makes the AGN match case-insensitive; a participation without nombre
            // makes toUpperCase throw.
            if ("AGN".equals(partic_nombre.toUpperCase())) {
                break;
            }
        }

        String transp_viaje              = "";
        String transp_bandera            = "";
        String transp_bandera_glosa = "";


        // OpTransporte and its inner Optransporte are dereferenced without checks, so a main
        // document lacking that container fails here and the PDF comes back null.
        transp_viaje         = docMFTO.getOpTransporte().getOptransporte().getViaje();
        transp_bandera       = docMFTO.getOpTransporte().getOptransporte().getBanderaNave();

        // A blank flag prints as "(DESCONOCIDO)" with no country name. The flag itself must be
        // set, since trim() on null throws.
        if (transp_bandera.trim().equals("")) {
            transp_bandera = "(DESCONOCIDO)";
            transp_bandera_glosa = "";
        } else {
            // Only the first two characters of the flag serve as the lookup key: a flag ABC looks
            // up AB in paises.properties with - as the separator argument. A non-blank flag
            // shorter than two characters makes substring throw.
            transp_bandera_glosa = util.getGlosaLocacion(transp_bandera.substring(0, 2), "paises.properties", "-");
        }

        // Each named date keeps the value of its last occurrence, matched case-insensitively
        // against FZARPE, FARRIBO and FECACEPTA; other names are ignored and missing ones print as
        // empty. A missing Fechas container or a date without nombre throws.
        String mfto_fecha_zarpe = "";
        String mfto_fecha_arribo = "";
        String mfto_fecha_aceptacion = "";
        Iterator i_fechas = docMFTO.getFechas().getFecha().iterator();
        DocumentoType.FechasType.FechaType fechaType = null;

        while (i_fechas.hasNext()) {

            fechaType = (DocumentoType.FechasType.FechaType)i_fechas.next();

            // Separate ifs rather than else-if; the three names differ, so each entry matches at
            // most one.
            if ("FZARPE".equals(fechaType.getNombre().toUpperCase())) {
                mfto_fecha_zarpe = fechaType.getValor();
            }

            if ("FARRIBO".equals(fechaType.getNombre().toUpperCase())) {
                mfto_fecha_arribo = fechaType.getValor();
            }

            if ("FECACEPTA".equals(fechaType.getNombre().toUpperCase())) {
                mfto_fecha_aceptacion = fechaType.getValor();
            }
        }

        String mfto_puerto_embarque_cod     = "";
        String mfto_puerto_embarque_des     = "";
        String mfto_puerto_desembarque_cod  = "";
        String mfto_puerto_desembarque_des  = "";
        Iterator i_locaciones               = docMFTO.getLocaciones().getLocacion().iterator();
        DocumentoType.LocacionesType.LocacionType locacionType = null;

        while (i_locaciones.hasNext()) {
            locacionType = (DocumentoType.LocacionesType.LocacionType)i_locaciones.next();

            // The last PE and the last PD entry win. The loading port prints its code and
            // description only when each is non-empty; a description may be null.
            if ("PE".equals(locacionType.getNombre().toUpperCase())) {
                mfto_puerto_embarque_cod    = locacionType.getCodigo();
                mfto_puerto_embarque_des    = locacionType.getDescripcion();
            }

            if ("PD".equals(locacionType.getNombre().toUpperCase())) {
                mfto_puerto_desembarque_cod = locacionType.getCodigo();
                mfto_puerto_desembarque_des = locacionType.getDescripcion();
            }
        }

        // Nave and servicio fall back to empty text when absent; unmarshalStrXML_MFTO sets them
        // only from non-empty attributes.
        String mfto_nombre_nave = "";

        if (docMFTO.getOpTransporte().getOptransporte().getNombreNave() != null) {
            mfto_nombre_nave = docMFTO.getOpTransporte().getOptransporte().getNombreNave();
        }

        String mfto_servicio = "";

        if (docMFTO.getOpTransporte().getOptransporte().getServicio() != null) {
            mfto_servicio = docMFTO.getOpTransporte().getOptransporte().getServicio();
        }


        // Empty borderless cells act as vertical spacers between the sections of the outer table.
        PdfPCell cell_s0e = new PdfPCell(new Paragraph(""));
        cell_s0e.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO.addCell(cell_s0e);

        // Two equal halves filled with four cells, so the header forms two rows: logo block and
        // title block on top, emitter line and type/timestamp block below.
        float[] anchos          = { 0.5f, 0.5f };

        PdfPTable documentoMFTO_s1 = new PdfPTable(anchos);

        // The image paths are resolved against the working directory.
        // At 30 %, an image of 115 x 128 (as its file name gives) comes out at 34.5 x 38.4.
        Image  image            = Image.getInstance("src/img/logo_gobierno_chile_115x128.jpg");
        image.scalePercent(30.0f, 30.0f);

        // Same scaling idea as the first logo: at 13 %, 207 x 265 comes out at about 26.9 x 34.5.
        Image  imageAduana            = Image.getInstance("src/img/logo_aduanas_chile_207x265.gif");
        imageAduana.scalePercent(13.0f, 13.0f);

        // Relative widths 1:2 give the logo one third and the two-line heading two thirds of the
        // left half.
        float[] widths_sup_iz   = { 1.0f, 2.0f };
        PdfPTable pdfTable_sup_iz    = new PdfPTable(widths_sup_iz);
        // The false argument keeps the image at its scaled size instead of stretching it to fill
        // the cell.
        PdfPCell cellimage      = new PdfPCell(image, false);
        cellimage.setBorder(PdfPCell.NO_BORDER);
        cellimage.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable_sup_iz.addCell(cellimage);
        // Verdana at 8 points; the newline inside the text puts the heading on two lines.
        Font fontGobierno       = this.getFontTituloGobierno();
        Paragraph pGobierno     = new Paragraph("Gobierno de Chile\nServicio Nacional de Aduana", fontGobierno);
        PdfPCell celltext       = new PdfPCell(pGobierno);
        celltext.setBorder(PdfPCell.NO_BORDER);
        pdfTable_sup_iz.addCell(celltext);

        PdfPCell cell_sup_iz    = new PdfPCell(pdfTable_sup_iz);
        cell_sup_iz.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO_s1.addCell(cell_sup_iz);

        // Relative widths 0.7 and 0.2 sum to 0.9, so the title gets 7/9 (about 77.8 %) and the
        // second logo 2/9 (about 22.2 %) of the right half.
        PdfPTable pdfTable_sup_de   = new PdfPTable(new float[] { 0.7f, 0.2f });

        // 20-point bold title, centred in its cell.
        Paragraph p_sup_de          = new Paragraph("MANIFIESTO GALRIVEL", this.getFontTituloMFTO());
        PdfPCell celTitulo_sup_de   = new PdfPCell(p_sup_de);
        celTitulo_sup_de.setHorizontalAlignment(Element.ALIGN_CENTER);
        celTitulo_sup_de.setBorder(PdfPCell.NO_BORDER);
        pdfTable_sup_de.addCell(celTitulo_sup_de);

        // The second logo sits right of the title at its scaled size, centred.
        PdfPCell cellimageAduana= new PdfPCell(imageAduana, false);
        cellimageAduana.setBorder(PdfPCell.NO_BORDER);
        cellimageAduana.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable_sup_de.addCell(cellimageAduana);
        PdfPCell cell_sup_de    = new PdfPCell(pdfTable_sup_de);
        cell_sup_de.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO_s1.addCell(cell_sup_de);

        // Holds the nombres chosen by the AGN search above, in 10-point italics.
        PdfPTable pdfTable_inf_iz = new PdfPTable(1);

        Paragraph pEmisor = new Paragraph(partic_nombres, this.getTextTituloCursiva());
        PdfPCell celEmisor = new PdfPCell(pEmisor);
        celEmisor.setHorizontalAlignment(Element.ALIGN_LEFT);
        celEmisor.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_iz.addCell(celEmisor);

        PdfPCell cell_inf_iz    = new PdfPCell(pdfTable_inf_iz);
        cell_inf_iz.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO_s1.addCell(cell_inf_iz);

        // Splits the lower right half 1:2 between the type label and the generation timestamp,
        // each in its own borderless one-cell table.
        float[] widths_inf_de    = { 1.0f, 2.0f };
        PdfPTable pdfTable_inf_de   = new PdfPTable(widths_inf_de);

        PdfPTable pdfTable_inf_de_1 = new PdfPTable(1);
        // Ingreso, Salida or empty text, from the type mapping above.
        Paragraph pTipoDocumento    = new Paragraph(mfto_TipoManifiesto, this.getTextTituloCursiva());
        PdfPCell celTipoDocumento   = new PdfPCell(pTipoDocumento);
        celTipoDocumento.setHorizontalAlignment(Element.ALIGN_LEFT);
        celTipoDocumento.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_de_1.addCell(celTipoDocumento);
        PdfPCell cell_inf_de_1  = new PdfPCell(pdfTable_inf_de_1);
        cell_inf_de_1.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_de.addCell(cell_inf_de_1);

        PdfPTable pdfTable_inf_de_2 = new PdfPTable(1);
        // The generation timestamp formatted at the start of the method.
        Paragraph pFecha            = new Paragraph(fechaActual, this.getTextTituloCursiva());
        PdfPCell celFecha           = new PdfPCell(pFecha);
        celFecha.setHorizontalAlignment(Element.ALIGN_LEFT);
        celFecha.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_de_2.addCell(celFecha);
        PdfPCell cell_inf_de_2  = new PdfPCell(pdfTable_inf_de_2);
        cell_inf_de_2.setBorder(PdfPCell.NO_BORDER);
        pdfTable_inf_de.addCell(cell_inf_de_2);
        PdfPCell cell_inf_de  = new PdfPCell(pdfTable_inf_de);
        cell_inf_de.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO_s1.addCell(cell_inf_de);

        // Every header cell, inner and outer, sets NO_BORDER, so the whole header prints without
        // grid lines.
        PdfPCell cell_s1      = new PdfPCell(documentoMFTO_s1);
        cell_s1.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO.addCell(cell_s1);

        PdfPCell cell_s1e = new PdfPCell(new Paragraph(""));
        cell_s1e.setBorder(PdfPCell.NO_BORDER);
        documentoMFTO.addCell(cell_s1e);



        // Five equal columns filled by ten cells give two rows: #MFTO, Nave, Viaje, Puerto
        // Embarque and Fecha de Zarpe, then Fecha Aceptación, Bandera, Servicio, Puerto
        // Desembarque and Fecha de Arribo. The cell count must stay a multiple of five, because
        // iText leaves an incomplete last row out. These cells keep their default borders, so this
        // block prints as a grid.
        PdfPTable documentoMFTO_s2 = new PdfPTable(new float[] {0.2f, 0.2f, 0.2f, 0.2f, 0.2f});

        Paragraph p_s2          = null;
        PdfPCell cell_s2        = null;

            // Each summary cell is a bold 8-point label followed by its value on a new line in the
            // regular 8-point font.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("#MFTO", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+nroAceptMFTO, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Nave", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+mfto_nombre_nave, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            // Viaje comes straight from OpTransporte with no empty-text default.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Viaje", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+transp_viaje, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Puerto Embarque", this.getTextCeldaNegrita()));
            // The code part, as [code] - , appears only when the code is not empty text, and the
            // description is appended only when present and non-empty; with no PE location at all
            // the cell shows just its label.
            if(!"".equals(mfto_puerto_embarque_cod)){
                p_s2.add(new Chunk("\n["+mfto_puerto_embarque_cod+"] - " , this.getTextCeldaNormal()));
            }
            if(mfto_puerto_embarque_des != null && !"".equals(mfto_puerto_embarque_des)){
                p_s2.add(new Chunk(mfto_puerto_embarque_des , this.getTextCeldaNormal()));
            }
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            // Shows the FZARPE value text exactly as parsed, without reformatting.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Fecha de Zarpe", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+mfto_fecha_zarpe, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            // Shows the FECACEPTA value as parsed; it is separate from nroAceptMFTO, which comes
            // from the caller.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Fecha Aceptación", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+mfto_fecha_aceptacion, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            // The bracketed flag always prints, followed by its looked-up description; a blank
            // flag gives [(DESCONOCIDO)] - and nothing after it.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Bandera", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n["+transp_bandera+"] - ", this.getTextCeldaNormal()));
            p_s2.add(new Chunk(transp_bandera_glosa, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);


            // Servicio is empty text when the attribute was absent.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Servicio", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+mfto_servicio, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            p_s2 = new Paragraph();
            // Unlike the loading port, the discharge code and its brackets always print, so with
            // no PD location the value reads [] - ; only a null description is skipped.
            p_s2.add(new Chunk("Puerto Desembarque", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n["+mfto_puerto_desembarque_cod+"] - " , this.getTextCeldaNormal()));
            if (mfto_puerto_desembarque_des != null) {
                p_s2.add(new Chunk(mfto_puerto_desembarque_des, this.getTextCeldaNormal()));
            }
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            // Shows the FARRIBO value as parsed.
            p_s2 = new Paragraph();
            p_s2.add(new Chunk("Fecha de Arribo", this.getTextCeldaNegrita()));
            p_s2.add(new Chunk("\n"+mfto_fecha_arribo, this.getTextCeldaNormal()));
            cell_s2     = new PdfPCell(p_s2);
            documentoMFTO_s2.addCell(cell_s2);

            // Wrapping the grid in a borderless cell adds it as the fourth row of the outer table.
            PdfPCell cell_s21   = new PdfPCell(documentoMFTO_s2);
            cell_s21.setBorder(PdfPCell.NO_BORDER);
            documentoMFTO.addCell(cell_s21);

        // A collection with entries yields one group of rows per entry; an empty one yields the
        // fixed notice in the else branch.
        if (documentosBL.size() > 0) {

            Iterator i_docSecundario = documentosBL.iterator();

            // Fully qualified because bl.schema and mfto.schema both define DocumentoType, and the
            // unqualified name in this class refers to the imported mfto.schema one.
            bl.schema.DocumentoType documentoBL           = null;

            DocumentoSecundarioDTO documentoSecundario  = null;

            while( i_docSecundario.hasNext() ) {

                // Every element must be a DocumentoSecundarioDTO; any other type fails the cast
                // and, through creaDocumentoPDF, yields a null PDF.
                documentoSecundario = (DocumentoSecundarioDTO)i_docSecundario.next();

                // unmarshalStrXML_BL returns null when parsing throws, and the first getter call
                // below then throws, so one unreadable secondary text makes the whole PDF come
                // back null.
                documentoBL = unmarshalStrXML_BL(documentoSecundario.getDocumentoSecundario());

                PdfPCell cell_s2e = new PdfPCell(new Paragraph(""));
                cell_s2e.setBorder(PdfPCell.NO_BORDER);
                documentoMFTO.addCell(cell_s2e);


                // Four relative widths summing to 1.10: the label and date columns each get
                // 0.15/1.10, about 13.6 %, and the value and location columns each 0.40/1.10,
                // about 36.4 %. Exactly four cells are added below, forming one row.
                PdfPTable documentoMFTO_s3 = new PdfPTable(new float[] {0.15f, 0.40f, 0.40f, 0.15f});

                Paragraph p_s3          = null;
                PdfPCell cell_s3        = null;


                // Empty-text defaults let each field print blank or be skipped when the parsed
                // document lacks it.
                String bl_numero_referencia         = "";
                String bl_condicion_transporte      = "";
                String bl_condicion_transporte_glosa= "";
                String bl_tipo_servicio             = "";
                String bl_tipo_servicio_glosa       = "";
                String bl_sentido_operacion         = "";
                String bl_sentido_operacion_glosa   = "";

                // Printed later as the #BL value.
                if (documentoBL.getNumeroReferencia() != null) {
                    bl_numero_referencia = documentoBL.getNumeroReferencia();
                }

                // Condition and service type print as [code] - description, the description coming
                // from Util.getGlosa with the named properties file and # as separator argument;
                // the service type below follows the same pattern.
                if (documentoBL.getCondTransporte() != null) {
                    bl_condicion_transporte = documentoBL.getCondTransporte();
                    bl_condicion_transporte_glosa = util.getGlosa(bl_condicion_transporte, "cond-tran-glosa.properties", "#");
                }

                if (documentoBL.getTipoServicio() != null) {
                    bl_tipo_servicio = documentoBL.getTipoServicio();
                    bl_tipo_servicio_glosa = util.getGlosa(bl_tipo_servicio, "tipo-servicio-glosa.properties", "#");
                }

                // The secondary parser creates OpTransporte only when that container exists and
                // may leave sentido-operacion unset, hence the three-level null check.
                if (documentoBL.getOpTransporte()!=null  &&
                    documentoBL.getOpTransporte().getOptransporte()!=null &&
                    documentoBL.getOpTransporte().getOptransporte().getSentidoOperacion()!=null) {
                    bl_sentido_operacion = documentoBL.getOpTransporte().getOptransporte().getSentidoOperacion();
                    bl_sentido_operacion_glosa = util.getGlosa(bl_sentido_operacion, "sentido-operacion-glosa.properties", "#");
                }

                // Label and value cells are built in parallel: the Condición de Transporte line is
                // added to both only when a condition exists, so each label stays level with its
                // value. Any line added to one of these cells needs a matching line in the other.
                p_s3 = new Paragraph();
                p_s3.add(new Chunk("#BL", this.getTextCeldaNegrita()));
                if(!"".equals(bl_condicion_transporte)){
                    p_s3.add(new Chunk("\nCondición de Transporte", this.getTextCeldaNegrita()));
                }
                p_s3.add(new Chunk("\nTipo Servicio", this.getTextCeldaNegrita()));
                p_s3.add(new Chunk("\nSentido de la Operación", this.getTextCeldaNegrita()));
                cell_s3     = new PdfPCell(p_s3);
                documentoMFTO_s3.addCell(cell_s3);

                // Values line up one-for-one with the labels of the previous cell; service type
                // and direction always print, as [] - when absent.
                p_s3 = new Paragraph();
                p_s3.add(new Chunk(bl_numero_referencia+ "", this.getTextCeldaNormal()));
                if(!"".equals(bl_condicion_transporte)){
                    p_s3.add(new Chunk("\n["+bl_condicion_transporte+"] - "+bl_condicion_transporte_glosa, this.getTextCeldaNormal()));
                }
                p_s3.add(new Chunk("\n["+bl_tipo_servicio+"] - "+bl_tipo_servicio_glosa, this.getTextCeldaNormal()));
                p_s3.add(new Chunk("\n["+bl_sentido_operacion+"] - "+bl_sentido_operacion_glosa, this.getTextCeldaNormal()));
                cell_s3     = new PdfPCell(p_s3);
                documentoMFTO_s3.addCell(cell_s3);


                // Five location kinds are matched case-insensitively, PE, PD, LD, LEM and LRM,
                // printed under the Puerto Embarque, Puerto Desembarque, Lugar de Destino Final,
                // Lugar de Entrega and Lugar de Recepción labels in that order.
                String  bl_puerto_embarque_cod     = "";
                String  bl_puerto_embarque_des     = "";
                String  bl_puerto_desembarque_cod   = "";
                String  bl_puerto_desembarque_des   = "";
                String  bl_lugar_destino_cod        = "";
                String  bl_lugar_destino_des        = "";
                String  bl_lugar_recepcion_cod      = "";
                String  bl_lugar_recepcion_des      = "";
                String  bl_lugar_entrega_cod        = "";
                String  bl_lugar_entrega_des        = "";

                // Locations are optional for a BL, unlike for the MFTO above, and the last entry
                // for each name wins. A matched entry may have no descripcion.
                if (documentoBL.getLocaciones()!=null) {
                    // Entries are visited in the order the parser appended them.
                    Iterator i_locaciones_bl        = documentoBL.getLocaciones().getLocacion().iterator();
                    bl.schema.DocumentoType.LocacionesType.LocacionType locTypeBL = null;

                    while (i_locaciones_bl.hasNext()) {

                        locTypeBL = (bl.schema.DocumentoType.LocacionesType.LocacionType)i_locaciones_bl.next();

                        // Separate ifs per name; each entry matches at most one, and an entry
                        // without nombre throws.
                        if ("PE".equals(locTypeBL.getNombre().toUpperCase())) {
                            bl_puerto_embarque_cod  = locTypeBL.getCodigo();
                            bl_puerto_embarque_des  = locTypeBL.getDescripcion();
                        }

                        if ("PD".equals(locTypeBL.getNombre().toUpperCase())) {
                            bl_puerto_desembarque_cod = locTypeBL.getCodigo();
                            bl_puerto_desembarque_des = locTypeBL.getDescripcion();
                        }

                        if ("LD".equals(locTypeBL.getNombre().toUpperCase())) {
                            bl_lugar_destino_cod     = locTypeBL.getCodigo();
                            bl_lugar_destino_des     = locTypeBL.getDescripcion();
                        }

                        if ("LEM".equals(locTypeBL.getNombre().toUpperCase())) {
                            bl_lugar_entrega_cod     = locTypeBL.getCodigo();
                            bl_lugar_entrega_des     = locTypeBL.getDescripcion();
                        }

                        if ("LRM".equals(locTypeBL.getNombre().toUpperCase())) {
                            bl_lugar_recepcion_cod   = locTypeBL.getCodigo();
                            bl_lugar_recepcion_des   = locTypeBL.getDescripcion();
                        }
                    }
                }

                // A location line appears only when its description is non-null and non-empty,
                // whatever its code. The first line has no leading newline, so when the loading
                // port is absent the cell starts with an empty line from the next entry's newline.
                p_s3 = new Paragraph();
                if (bl_puerto_embarque_des != null && !bl_puerto_embarque_des.equals("")){
                    p_s3.add(new Chunk("Puerto Embarque de la Mercancía: ", this.getTextCeldaNegrita()));
                    p_s3.add(new Chunk(" ["+bl_puerto_embarque_cod+"] - "+bl_puerto_embarque_des, this.getTextCeldaNormal()));
                }
                if (bl_puerto_desembarque_des != null && !bl_puerto_desembarque_des.equals("")){
                    p_s3.add(new Chunk("\nPuerto Desembarque de la Mercancía: ", this.getTextCeldaNegrita()));
                    p_s3.add(new Chunk(" ["+bl_puerto_desembarque_cod+"] - "+bl_puerto_desembarque_des, this.getTextCeldaNormal()));
                }
                if (bl_lugar_destino_des != null && !bl_lugar_destino_des.equals("")){
                    p_s3.add(new Chunk("\nLugar de Destino Final de la Mercancía: ", this.getTextCeldaNegrita()));
                    p_s3.add(new Chunk(" ["+bl_lugar_destino_cod+"] - "+bl_lugar_destino_des, this.getTextCeldaNormal()));
                }

                if (bl_lugar_entrega_des != null && !bl_lugar_entrega_des.equals("")){
                    p_s3.add(new Chunk("\nLugar de Entrega de la Mercancía: ", this.getTextCeldaNegrita()));
                    p_s3.add(new Chunk(" ["+bl_lugar_entrega_cod+"] - "+bl_lugar_entrega_des, this.getTextCeldaNormal()));
                }

                if (bl_lugar_recepcion_des != null && !bl_lugar_recepcion_des.equals("")){
                    p_s3.add(new Chunk("\nLugar de Recepción de la Mercancía: ", this.getTextCeldaNegrita()));
                    p_s3.add(new Chunk(" ["+bl_lugar_recepcion_cod+"] - "+bl_lugar_recepcion_des, this.getTextCeldaNormal()));
                }

                cell_s3     = new PdfPCell(p_s3);
                documentoMFTO_s3.addCell(cell_s3);

                String  bl_fecha_zarpe = "";
                String  bl_fecha_embarque = "";
                // Fechas is read without a null check, so each secondary document must carry a
                // Fechas container.
                Iterator i_fechas_bl        = documentoBL.getFechas().getFecha().iterator();
                bl.schema.DocumentoType.FechasType.FechaType fechaTypeBL = null;

                while (i_fechas_bl.hasNext()) {

                    fechaTypeBL = (bl.schema.DocumentoType.FechasType.FechaType)i_fechas_bl.next();

                    // FZARPE and FEMB are matched case-insensitively and keep their last
                    // occurrence; a date without nombre throws here.
                    if ("FZARPE".equals(fechaTypeBL.getNombre().toUpperCase())) {
                        bl_fecha_zarpe = fechaTypeBL.getValor();
                    }

                    if ("FEMB".equals(fechaTypeBL.getNombre().toUpperCase())) {
                        bl_fecha_embarque = fechaTypeBL.getValor();
                    }
                }

                // Labels and values alternate on separate lines; a missing date leaves an empty
                // line under its label.
                p_s3 = new Paragraph();
                p_s3.add(new Chunk("Fecha de Zarpe ", this.getTextCeldaNegrita()));
                p_s3.add(new Chunk("\n"+bl_fecha_zarpe, this.getTextCeldaNormal()));
                p_s3.add(new Chunk("\nFecha de Embarque ", this.getTextCeldaNegrita()));
                p_s3.add(new Chunk("\n"+bl_fecha_embarque, this.getTextCeldaNormal()));
                cell_s3     = new PdfPCell(p_s3);
                documentoMFTO_s3.addCell(cell_s3);

                // The reference table becomes one borderless row of the outer table, followed by a
                // spacer.
                PdfPCell cell_s31     = new PdfPCell(documentoMFTO_s3);
                cell_s31.setBorder(PdfPCell.NO_BORDER);
                documentoMFTO.addCell(cell_s31);

                PdfPCell cell_s3e = new PdfPCell(new Paragraph(""));
                cell_s3e.setBorder(PdfPCell.NO_BORDER);
                documentoMFTO.addCell(cell_s3e);

                // Eight relative widths summing to 0.90: the first column holds the participant
                // legend and list, and the other seven, summing to 0.80, hold the item columns.
                PdfPTable documentoMFTO_s4 = new PdfPTable(new float[]{0.10f, 0.03f, 0.05f, 0.32f, 0.20f, 0.05f, 0.05f, 0.10f});

                // Lets the tall participant-and-items row split across pages instead of jumping
                // whole to the next page.
                documentoMFTO_s4.setSplitLate(false);

                Paragraph p_s4          = null;
                PdfPCell cell_s4        = null;
                PdfPTable  pdfTable_s4_2 = null;
                PdfPCell cell_4_2       = null;
                PdfPCell s4_2           = null;

                // Header row of eight grey cells; this first one lists the role codes used in the
                // participant cell below it.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("EMB: Embarcador", this.getTextCeldaNegrita()));
                p_s4.add(new Chunk("\nREP: Representante", this.getTextCeldaNegrita()));
                p_s4.add(new Chunk("\nCONS: Consignatario", this.getTextCeldaNegrita()));
                p_s4.add(new Chunk("\nNOTI: Notificar a", this.getTextCeldaNegrita()));
                p_s4.add(new Chunk("\nALM: Almacenista", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_LEFT);
                // RGB 205, 205, 205 is the light grey shared by all eight header cells.
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);

                p_s4 = new Paragraph();
                p_s4.add(new Chunk("#", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                // Column headers centre their text, while the legend cell is left-aligned.
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);

                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Nro", this.getTextCeldaNegrita()));
                p_s4.add(new Chunk("\nBultos", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);


                // Two header lines, matching the package type followed by description layout of
                // the item cells.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Tipo de bulto ; Descripción", this.getTextCeldaNegrita()));
                p_s4.add(new Chunk("\nDescripción de la Mercancía", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);

                p_s4 = new Paragraph();
                // Marks header; the cells below it also carry container, equipment and vehicle
                // details.
                p_s4.add(new Chunk("Marcas y Números", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);


                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Peso", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);


                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Volumen", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);

                // Last of the eight header cells; the header row is complete only with exactly
                // eight.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Observaciones", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell_s4.setBackgroundColor(new Color(205, 205, 205));
                documentoMFTO_s4.addCell(cell_s4);


                // Five roles, each with names, id type, id value, country code and country
                // description, all defaulting to empty text so an absent role prints only its
                // heading.
                String      bl_partic_emb_nombres      = "";
                String      bl_partic_emb_tipo_id      = "";
                String      bl_partic_emb_valor_id     = "";
                String      bl_partic_emb_codigo_pais  = "";
                String      bl_partic_emb_glosa_pais   = "";

                String      bl_partic_rep_nombres       = "";
                String      bl_partic_rep_tipo_id       = "";
                String      bl_partic_rep_valor_id      = "";
                String      bl_partic_rep_codigo_pais   = "";
                String      bl_partic_rep_glosa_pais    = "";

                String      bl_partic_cons_nombres      = "";
                String      bl_partic_cons_tipo_id      = "";
                String      bl_partic_cons_valor_id     = "";
                String      bl_partic_cons_codigo_pais  = "";
                String      bl_partic_cons_glosa_pais   = "";

                String      bl_partic_noti_nombres      = "";
                String      bl_partic_noti_tipo_id      = "";
                String      bl_partic_noti_valor_id     = "";
                String      bl_partic_noti_codigo_pais  = "";
                String      bl_partic_noti_glosa_pais   = "";

                String      bl_partic_alm_nombres       = "";
                String      bl_partic_alm_tipo_id       = "";
                String      bl_partic_alm_valor_id      = "";
                String      bl_partic_alm_codigo_pais   = "";
                String      bl_partic_alm_glosa_pais    = "";



                // The last participation of each role wins, matched case-insensitively, and other
                // names are ignored. The Participaciones container and each nombre must be present
                // or the loop throws.
                Iterator i_participantes_bl     = documentoBL.getParticipaciones().getParticipacion().iterator();
                bl.schema.DocumentoType.ParticipacionesType.ParticipacionType partTypeBL = null;

                while(i_participantes_bl.hasNext()) {

                    partTypeBL      = (bl.schema.DocumentoType.ParticipacionesType.ParticipacionType)i_participantes_bl.next();

                    // nombres is copied without a null check, while the id and country fields keep
                    // empty text when absent.
                    if ("EMB".equals(partTypeBL.getNombre().toUpperCase())) {


                        bl_partic_emb_nombres  = partTypeBL.getNombres();

                        if (partTypeBL.getTipoId()!=null) {
                            bl_partic_emb_tipo_id = partTypeBL.getTipoId();
                        }

                        if (partTypeBL.getValorId()!=null) {
                            bl_partic_emb_valor_id = partTypeBL.getValorId();
                        }

                        if (partTypeBL.getCodigoPais()!=null) {
                            bl_partic_emb_codigo_pais = partTypeBL.getCodigoPais();
                        }

                        // The country lookup runs even when no code was found, passing empty text
                        // to getGlosaLocacion with paises.properties and - as arguments.
                        bl_partic_emb_glosa_pais = util.getGlosaLocacion(bl_partic_emb_codigo_pais, "paises.properties", "-");
                    }

                    // Same copying as EMB, for REP.
                    if ("REP".equals(partTypeBL.getNombre().toUpperCase())) {

                        bl_partic_rep_nombres  = partTypeBL.getNombres();

                        if (partTypeBL.getTipoId()!=null) {
                            bl_partic_rep_tipo_id = partTypeBL.getTipoId();
                        }

                        if (partTypeBL.getValorId()!=null) {
                            bl_partic_rep_valor_id = partTypeBL.getValorId();
                        }

                        if (partTypeBL.getCodigoPais()!=null) {
                            bl_partic_rep_codigo_pais = partTypeBL.getCodigoPais();
                        }

                        bl_partic_rep_glosa_pais = util.getGlosaLocacion(bl_partic_rep_codigo_pais, "paises.properties", "-");

                    }

                    // Same copying for CONS; NOTI and ALM below follow the identical pattern.
                    if ("CONS".equals(partTypeBL.getNombre().toUpperCase())) {

                        bl_partic_cons_nombres  = partTypeBL.getNombres();

                        if (partTypeBL.getTipoId()!=null) {
                            bl_partic_cons_tipo_id = partTypeBL.getTipoId();
                        }

                        if (partTypeBL.getValorId()!=null) {
                            bl_partic_cons_valor_id = partTypeBL.getValorId();
                        }

                        if (partTypeBL.getCodigoPais()!=null) {
                            bl_partic_cons_codigo_pais = partTypeBL.getCodigoPais();
                        }

                        bl_partic_cons_glosa_pais = util.getGlosaLocacion(bl_partic_cons_codigo_pais, "paises.properties", "-");

                    }

                    if("NOTI".equals(partTypeBL.getNombre().toUpperCase())) {

                        bl_partic_noti_nombres  = partTypeBL.getNombres();

                        if (partTypeBL.getTipoId()!=null) {
                            bl_partic_noti_tipo_id = partTypeBL.getTipoId();
                        }

                        if (partTypeBL.getValorId()!=null) {
                            bl_partic_noti_valor_id = partTypeBL.getValorId();
                        }

                        if (partTypeBL.getCodigoPais()!=null) {
                            bl_partic_noti_codigo_pais = partTypeBL.getCodigoPais();
                        }

                        bl_partic_noti_glosa_pais = util.getGlosaLocacion(bl_partic_noti_codigo_pais, "paises.properties", "-");

                    }

                    if ("ALM".equals(partTypeBL.getNombre().toUpperCase())) {

                        bl_partic_alm_nombres  = partTypeBL.getNombres();

                        if (partTypeBL.getTipoId()!=null) {
                            bl_partic_alm_tipo_id = partTypeBL.getTipoId();
                        }

                        if (partTypeBL.getValorId()!=null) {
                            bl_partic_alm_valor_id = partTypeBL.getValorId();
                        }

                        if (partTypeBL.getCodigoPais()!=null) {
                            bl_partic_alm_codigo_pais = partTypeBL.getCodigoPais();
                        }

                        bl_partic_alm_glosa_pais = util.getGlosaLocacion(bl_partic_alm_codigo_pais, "paises.properties", "-");
                    }
                }

                // Builds the first column: each role heading in bold, then, when non-empty, names
                // on a new line, the id as [tipo] : valor on a new line and the country as code :
                // description on a new line. For example tipo X and valor 1 print as [X] : 1.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("EMB:", this.getTextCeldaNegrita()));

                // Each part is guarded on its own, so an id value without an id type lands right
                // after the names, on the same line.
                if (!"".equals(bl_partic_emb_nombres)) {
                    p_s4.add(new Chunk("\n" + bl_partic_emb_nombres, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_emb_tipo_id)) {
                    p_s4.add(new Chunk("\n[" + bl_partic_emb_tipo_id + "] : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_emb_valor_id)) {
                    p_s4.add(new Chunk(bl_partic_emb_valor_id, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_emb_codigo_pais)) {
                    p_s4.add(new Chunk("\n"+bl_partic_emb_codigo_pais+" : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_emb_glosa_pais)) {
                    p_s4.add(new Chunk(bl_partic_emb_glosa_pais, this.getTextCeldaNormal()));
                }

                // The double newline leaves an empty line before each following role heading.
                p_s4.add(new Chunk("\n\nREP:", this.getTextCeldaNegrita()));

                if (!"".equals(bl_partic_rep_nombres)) {
                    p_s4.add(new Chunk("\n" + bl_partic_rep_nombres, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_rep_tipo_id)) {
                    p_s4.add(new Chunk("\n[" + bl_partic_rep_tipo_id + "] : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_rep_valor_id)) {
                    p_s4.add(new Chunk(bl_partic_rep_valor_id, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_rep_codigo_pais)) {
                    p_s4.add(new Chunk("\n" + bl_partic_rep_codigo_pais+" : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_rep_glosa_pais)) {
                    p_s4.add(new Chunk(bl_partic_rep_glosa_pais, this.getTextCeldaNormal()));
                }

                // Same guarded layout for CONS; NOTI and ALM below repeat it.
                p_s4.add(new Chunk("\n\nCONS:", this.getTextCeldaNegrita()));

                if (!"".equals(bl_partic_cons_nombres)) {
                    p_s4.add(new Chunk("\n" + bl_partic_cons_nombres, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_cons_tipo_id)) {
                    p_s4.add(new Chunk("\n[" + bl_partic_cons_tipo_id + "] : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_cons_valor_id)) {
                    p_s4.add(new Chunk(bl_partic_cons_valor_id, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_cons_codigo_pais)) {
                    p_s4.add(new Chunk("\n"+bl_partic_cons_codigo_pais+" : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_cons_glosa_pais)) {
                    p_s4.add(new Chunk(bl_partic_cons_glosa_pais, this.getTextCeldaNormal()));
                }

                p_s4.add(new Chunk("\n\nNOTI:", this.getTextCeldaNegrita()));

                if (!"".equals(bl_partic_noti_nombres)) {
                    p_s4.add(new Chunk("\n" + bl_partic_noti_nombres, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_noti_tipo_id)) {
                    p_s4.add(new Chunk("\n[" + bl_partic_noti_tipo_id + "] : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_noti_valor_id)) {
                    p_s4.add(new Chunk(bl_partic_noti_valor_id, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_noti_codigo_pais)) {
                    p_s4.add(new Chunk("\n"+bl_partic_noti_codigo_pais+" : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_noti_glosa_pais)) {
                    p_s4.add(new Chunk(bl_partic_noti_glosa_pais, this.getTextCeldaNormal()));
                }

                p_s4.add(new Chunk("\n\nALM:", this.getTextCeldaNegrita()));

                if (!"".equals(bl_partic_alm_nombres)) {
                    p_s4.add(new Chunk("\n" + bl_partic_alm_nombres, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_alm_tipo_id)) {
                    p_s4.add(new Chunk("\n[" + bl_partic_alm_tipo_id + "] : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_alm_valor_id)) {
                    p_s4.add(new Chunk(bl_partic_alm_valor_id, this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_alm_codigo_pais)) {
                    p_s4.add(new Chunk("\n"+bl_partic_alm_codigo_pais+" : ", this.getTextCeldaNormal()));
                }

                if (!"".equals(bl_partic_alm_glosa_pais)) {
                    p_s4.add(new Chunk(bl_partic_alm_glosa_pais, this.getTextCeldaNormal()));
                }

                // This participant cell fills the first column of the second row; the nested item
                // table added later spans the remaining seven.
                cell_s4        = new PdfPCell(p_s4);
                documentoMFTO_s4.addCell(cell_s4);

                // Items is read without a null check, so each secondary document needs an Items
                // container.
                Iterator i_items_bl         = documentoBL.getItems().getItem().iterator();
                bl.schema.DocumentoType.ItemsType.ItemType itemTypeBL = null;

                // Each inner width is the matching outer column width divided by 0.80, the sum of
                // the outer item columns: 0.03/0.80 = 0.0375, 0.05/0.80 = 0.0625, 0.32/0.80 =
                // 0.40, 0.20/0.80 = 0.25 and 0.10/0.80 = 0.125, approximately as written. That
                // keeps the nested columns under the grey headers, so a change to one set of
                // widths needs the same change to the other.
                pdfTable_s4_2   = new PdfPTable(new float[] {0.0375f, 0.0626f, 0.40f, 0.25f, 0.0625f, 0.0625f, 0.1251f});
                while (i_items_bl.hasNext()) {

                    itemTypeBL = (bl.schema.DocumentoType.ItemsType.ItemType)i_items_bl.next();

                    // Repeats the same setting for every item; it only has to hold before the
                    // table is rendered.
                    pdfTable_s4_2.setSplitLate(false);

                    // Each item adds exactly seven cells, one per inner column: number, count,
                    // package type with description, marks with cargo details, weight, volume and
                    // remarks.
                    p_s4 = new Paragraph();
                    // The parser sets numero-item only when present and non-empty.
                    p_s4.add(new Chunk(itemTypeBL.getNumeroItem(), this.getTextCeldaNormal()));
                    cell_4_2    = new PdfPCell(p_s4);
                    cell_4_2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    pdfTable_s4_2.addCell(cell_4_2);

                    p_s4 = new Paragraph();
                    // cantidad fills the Nro Bultos column.
                    p_s4.add(new Chunk(itemTypeBL.getCantidad(), this.getTextCeldaNormal()));
                    cell_4_2    = new PdfPCell(p_s4);
                    pdfTable_s4_2.addCell(cell_4_2);

                    // The package type already holds the [code] description text built by the
                    // parser, followed by an empty line and the item description.
                    p_s4 = new Paragraph();
                    p_s4.add(new Chunk(itemTypeBL.getTipoBulto(), this.getTextCeldaNormal()));
                    p_s4.add(new Chunk("\n\n"+itemTypeBL.getDescripcion(), this.getTextCeldaNormal()));

                    // The parser returns null for an empty IMO list, so an item without entries
                    // shows no CLASE heading.
                    if (itemTypeBL.getItemsIMO()!=null) {
                        p_s4.add(new Chunk("\n\nCLASE", this.getTextCeldaNegrita()));

                        Iterator i_itemImoBL = itemTypeBL.getItemsIMO().getItemimo().iterator();
                        bl.schema.DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType itemImoTypeBL = null;

                        // Each entry goes on its own line as clase and numero separated by a
                        // space.
                        while (i_itemImoBL.hasNext()) {
                            itemImoTypeBL = (bl.schema.DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType)i_itemImoBL.next();
                            p_s4.add(new Chunk("\n"+itemImoTypeBL.getClaseImo()+" "+itemImoTypeBL.getNumeroImo(), this.getTextCeldaNormal()));
                        }
                    }

                    cell_4_2    = new PdfPCell(p_s4);
                    pdfTable_s4_2.addCell(cell_4_2);

                    // Marks, then containers, equipment and vehicles all go into this one cell,
                    // each part only when present.
                    p_s4 = new Paragraph();
                    if (itemTypeBL.getMarcas() != null) {
                        p_s4.add(new Chunk(itemTypeBL.getMarcas(), this.getTextCeldaNormal()));
                    }

                    // Each container starts after an empty line and lists Tipo, SN, Peso and
                    // Status, then optional CLASE and SELLO lines.
                    if (itemTypeBL.getContenedores()!=null) {

                        p_s4.add(new Chunk("\n\nContenedor", this.getTextCeldaNegrita()));

                        if (itemTypeBL.getContenedores()!=null)  {

                            // Containers print in the order the parser appended them.
                            Iterator it_contenedor                  = itemTypeBL.getContenedores().getContenedor().iterator();
                            bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType contType          = null;

                            while (it_contenedor.hasNext()) {

                                contType = (bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType)it_contenedor.next();

                                p_s4.add(new Chunk("\n\nTipo : ", this.getTextCeldaNegrita()));
                                // Tipo shows the container type, or nothing after the label when
                                // absent.
                                if (contType.getTipoCnt()!=null) {
                                    p_s4.add(new Chunk(contType.getTipoCnt(), this.getTextCeldaNormal()));
                                }

                                // The container id joins sigla, numero, digito and cnt-so with a
                                // separator only between two neighbours that are both present:
                                // sigla ABCU, numero 1234567, digito 8 and no cnt-so print as ABCU
                                // 1234567-8, while with numero absent sigla and digito run
                                // together as ABCU8.
                                p_s4.add(new Chunk("\nSN : ", this.getTextCeldaNegrita()));

                                if (contType.getSigla()!=null) {
                                    p_s4.add(new Chunk(contType.getSigla(), this.getTextCeldaNormal()));
                                }

                                if (contType.getSigla()!=null && contType.getNumero()!=null) {
                                    p_s4.add(new Chunk(" ", this.getTextCeldaNormal()));
                                }

                                if (contType.getNumero()!=null) {
                                    p_s4.add(new Chunk(contType.getNumero(), this.getTextCeldaNormal()));
                                }

                                if (contType.getNumero()!=null && contType.getDigito()!=null) {
                                    p_s4.add(new Chunk("-", this.getTextCeldaNormal()));
                                }

                                if (contType.getDigito()!=null)  {
                                    p_s4.add(new Chunk(contType.getDigito(), this.getTextCeldaNormal()));
                                }

                                if (contType.getDigito()!=null && contType.getCntSo()!=null) {
                                    p_s4.add(new Chunk("/", this.getTextCeldaNormal()));
                                }

                                if (contType.getCntSo()!=null) {
                                    p_s4.add(new Chunk(contType.getCntSo(), this.getTextCeldaNormal()));
                                }

                                // Peso and Status labels always print; the else branches append
                                // empty text, leaving the label with nothing after it.
                                p_s4.add(new Chunk("\nPeso : ", this.getTextCeldaNegrita()));

                                if (contType.getPeso()!=null) {
                                    p_s4.add(new Chunk(contType.getPeso(), this.getTextCeldaNormal()));
                                } else {
                                    p_s4.add(new Chunk("", this.getTextCeldaNormal()));
                                }

                                p_s4.add(new Chunk("\nStatus : ", this.getTextCeldaNegrita()));

                                if (contType.getStatus()!=null) {
                                    p_s4.add(new Chunk(contType.getStatus(), this.getTextCeldaNormal()));
                                } else {
                                    p_s4.add(new Chunk("", this.getTextCeldaNormal()));
                                }

                                // Every IMO entry of the container is appended on the CLASE line
                                // with no separator between entries, so A 1 followed by B 2 prints
                                // as A 1B 2.
                                if (contType.getCntIMO()!=null) {

                                    Iterator it_cntImo      = contType.getCntIMO().getCntimo().iterator();
                                    bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType cntImoType = null;

                                    p_s4.add(new Chunk("\nCLASE : ", this.getTextCeldaNegrita()));

                                    while (it_cntImo.hasNext()) {

                                        cntImoType = (bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType)it_cntImo.next();

                                        p_s4.add(new Chunk(cntImoType.getClaseImo()+" "+cntImoType.getNumeroImo(), this.getTextCeldaNormal()));
                                    }
                                }

                                // Seals print after a SELLO heading as numero, then - codigo, then
                                // a space and emisor, each part only when present.
                                if (contType.getSellos()!=null) {

                                    Iterator it_sellos      = contType.getSellos().getSello().iterator();
                                    bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType selloType = null;

                                    // The heading is written once per container, before any seal.
                                    p_s4.add(new Chunk("\nSELLO : ", this.getTextCeldaNegrita()));
                                    int cont    = 0;

                                    while(it_sellos.hasNext()) {

                                        // The counter keeps the first seal on the heading's line
                                        // and puts each later seal on a new line: seals S1 and S2
                                        // give SELLO : S1, then a line S2.
                                        cont++;

                                        selloType = (bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType)it_sellos.next();

                                        String selloNum     = selloType.getNumero();
                                        String selloCod     = selloType.getCodigo();
                                        String selloEmi     = selloType.getEmisor();

                                        // Missing parts become empty text and present codigo and
                                        // emisor get their separators here, so the concatenation
                                        // below needs no further checks.
                                        if (selloNum==null)  {selloNum = "";}
                                        if (selloCod!=null)  {selloCod = " - "+selloCod;}else {selloCod = "";}
                                        if (selloEmi!=null)  {selloEmi = " "+selloEmi;}else {selloEmi = "";}

                                        String str      = "";

                                        if (cont>1) {
                                            str = "\n";
                                        }

                                        // str is a newline only for the second and later seals.
                                        p_s4.add(new Chunk(str+selloNum+selloCod+selloEmi, this.getTextCeldaNormal()));
                                    }
                                }
                            }
                        }
                    }

                    // Each equipment entry gets its own bold label line followed by sigla and
                    // identificacion separated by a space.
                    if(itemTypeBL.getEquipos()!=null) {

                        Iterator it_equipos                 = itemTypeBL.getEquipos().getEquipo().iterator();
                        bl.schema.DocumentoType.ItemsType.ItemType.EquiposType.EquipoType equipoType= null;

                        p_s4.add(new Chunk("\nEquipos : " , this.getTextCeldaNegrita()));

                        while (it_equipos.hasNext()) {

                            equipoType = (bl.schema.DocumentoType.ItemsType.ItemType.EquiposType.EquipoType)it_equipos.next();

                            p_s4.add(new Chunk("\nGlosa Tipo Equipo : " , this.getTextCeldaNegrita()));

                            p_s4.add(new Chunk(equipoType.getSigla() +" "+equipoType.getIdentificacion(), this.getTextCeldaNormal()));
                        }
                    }

                    // Each vehicle prints on one line as modelo followed by any present idCajon,
                    // chassis, marca and observacion, each preceded by a space; modelo M with
                    // chassis C gives M C.
                    if(itemTypeBL.getVehiculos()!=null) {

                        Iterator it_vehiculos               = itemTypeBL.getVehiculos().getVehiculo().iterator();
                        bl.schema.DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType vehiculoType = null;

                        p_s4.add(new Chunk("\nVehiculos : " , this.getTextCeldaNegrita()));

                        while (it_vehiculos.hasNext()) {

                            vehiculoType = (bl.schema.DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType)it_vehiculos.next();

                            String modelo       = vehiculoType.getModelo();
                            String idCajon      = vehiculoType.getIdCajon();
                            String chassis      = vehiculoType.getChassis();
                            String marca        = vehiculoType.getMarca();
                            String obs          = vehiculoType.getObservacion();

                            if (modelo==null) {modelo = "";}
                            if (idCajon!=null) {idCajon = " "+idCajon;}else {idCajon = "";}
                            if (chassis!=null) {chassis = " "+chassis;}else {chassis = "";}
                            if (marca!=null) {marca = " "+marca;}else {marca = "";}
                            if (obs!=null) {obs = " "+obs;}else {obs = "";}

                            p_s4.add(new Chunk("\n"+modelo+idCajon+chassis+marca+obs, this.getTextCeldaNormal()));
                        }
                    }

                    // Closes the fourth item cell, holding marks and the cargo details added
                    // above.
                    cell_4_2    = new PdfPCell(p_s4);
                    pdfTable_s4_2.addCell(cell_4_2);

                    // Weight value and unit go on two lines; both are optional, and an item with
                    // neither gets an empty cell.
                    p_s4 = new Paragraph();
                    if (itemTypeBL.getPesoBruto()!=null) {
                        p_s4.add(new Chunk(itemTypeBL.getPesoBruto(), this.getTextCeldaNormal()));
                    }
                    if (itemTypeBL.getUnidadPeso()!=null) {
                        p_s4.add(new Chunk("\n"+itemTypeBL.getUnidadPeso(), this.getTextCeldaNormal()));
                    }
                    cell_4_2    = new PdfPCell(p_s4);
                    pdfTable_s4_2.addCell(cell_4_2);

                    p_s4 = new Paragraph();
                    // Volume value and unit on two lines, like weight.
                    if (itemTypeBL.getVolumen()!=null) {
                        p_s4.add(new Chunk(itemTypeBL.getVolumen(), this.getTextCeldaNormal()));
                    }

                    if (itemTypeBL.getUnidadVolumen()!=null) {
                        p_s4.add(new Chunk("\n"+itemTypeBL.getUnidadVolumen(), this.getTextCeldaNormal()));
                    }

                    cell_4_2    = new PdfPCell(p_s4);
                    pdfTable_s4_2.addCell(cell_4_2);

                    // The remarks cell completes this item's row of seven cells.
                    p_s4 = new Paragraph();

                    if (itemTypeBL.getObservaciones()!=null) {
                        p_s4.add(new Chunk(itemTypeBL.getObservaciones(), this.getTextCeldaNormal()));
                    }

                    cell_4_2    = new PdfPCell(p_s4);
                    pdfTable_s4_2.addCell(cell_4_2);
                }
                // The totals row must also fill seven columns: Total spanning two, bultos with
                // items, an empty cell, weight, volume and another empty cell, which is 2 + 1 + 1
                // + 1 + 1 + 1 = 7.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Total", this.getTextCeldaNormal()));
                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell_4_2.setColspan(2);
                pdfTable_s4_2.addCell(cell_4_2);


                // Totals come from the document's total-bultos and total-item attributes, not from
                // summing the items above; absent totals print as just the words Bultos and Items.
                String bl_total_bultos      = "";
                String bl_total_items       = "";

                if (documentoBL.getTotalBultos()!=null) {
                    bl_total_bultos = documentoBL.getTotalBultos();
                }

                if (documentoBL.getTotalItem()!=null) {
                    bl_total_items = documentoBL.getTotalItem();
                }

                p_s4 = new Paragraph();
                // The leading space separates number and word, so total-bultos 12 prints as 12
                // Bultos.
                p_s4.add(new Chunk(bl_total_bultos + " Bultos", this.getTextCeldaNormal()));
                p_s4.add(new Chunk("\n"+ bl_total_items + " Items", this.getTextCeldaNormal()));
                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfTable_s4_2.addCell(cell_4_2);

                // Empty cell under the marks column keeps the totals row aligned.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("", this.getTextCeldaNormal()));
                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfTable_s4_2.addCell(cell_4_2);

                String bl_total_peso    = "";
                String bl_unidad_peso   = "";

                // Total weight and unit come from the document's total-peso and unidad-peso
                // attributes, printed on two lines.
                if (documentoBL.getTotalPeso()!=null) {
                    bl_total_peso = documentoBL.getTotalPeso();
                }

                if (documentoBL.getUnidadPeso()!=null) {
                    bl_unidad_peso = documentoBL.getUnidadPeso();
                }

                p_s4 = new Paragraph();
                p_s4.add(new Chunk(bl_total_peso, this.getTextCeldaNormal()));
                p_s4.add(new Chunk("\n"+bl_unidad_peso, this.getTextCeldaNormal()));
                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfTable_s4_2.addCell(cell_4_2);

                String bl_total_volumen     = "";
                String bl_unidad_volumen    = "";

                if (documentoBL.getTotalVolumen()!=null) {
                    bl_total_volumen = documentoBL.getTotalVolumen();
                }

                if (documentoBL.getUnidadVolumen()!=null) {
                    bl_unidad_volumen = documentoBL.getUnidadVolumen();
                }

                p_s4 = new Paragraph();
                p_s4.add(new Chunk(bl_total_volumen, this.getTextCeldaNormal()));
                p_s4.add(new Chunk("\n"+bl_unidad_volumen, this.getTextCeldaNormal()));
                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfTable_s4_2.addCell(cell_4_2);

                // Empty cell under the remarks column completes the seven-cell totals row.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("", this.getTextCeldaNormal()));
                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfTable_s4_2.addCell(cell_4_2);

                // Document-level remarks, one nombre - contenido line each, form a final row
                // spanning all seven inner columns; the Observaciones heading prints even when
                // there are none.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk("Observaciones", this.getTextCeldaNegrita()));

                // Observaciones is optional here, unlike Items and Fechas.
                if(documentoBL.getObservaciones()!=null) {

                    Iterator i_observaciones_bl     = documentoBL.getObservaciones().getObservacion().iterator();
                    bl.schema.DocumentoType.ObservacionesType.ObservacionType obsTypeBL = null;

                    while(i_observaciones_bl.hasNext()) {

                        obsTypeBL   = (bl.schema.DocumentoType.ObservacionesType.ObservacionType)i_observaciones_bl.next();
                        p_s4.add(new Chunk("\n"+obsTypeBL.getNombre()+" - "+obsTypeBL.getContenido(), this.getTextCeldaNormal()));
                    }
                }

                cell_4_2    = new PdfPCell(p_s4);
                cell_4_2.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell_4_2.setColspan(7);
                pdfTable_s4_2.addCell(cell_4_2);
                // The finished item table is wrapped in a cell, and that cell in another one
                // spanning the item columns, completing the second row after the participant cell.
                s4_2 = new PdfPCell(pdfTable_s4_2);

                cell_s4        = new PdfPCell(s4_2);
                // Spans columns two to eight of the outer table, the item columns under the grey
                // headers.
                cell_s4.setColspan(7);
                documentoMFTO_s4.addCell(cell_s4);

                // A blank row spanning all eight columns separates this document's detail table
                // from what follows.
                p_s4 = new Paragraph();
                p_s4.add(new Chunk(" ", this.getTextCeldaNegrita()));
                cell_s4     = new PdfPCell(p_s4);
                cell_s4.setColspan(8);
                documentoMFTO_s4.addCell(cell_s4);

                // The detail table becomes the last outer row of this secondary document's group.
                PdfPCell cell_s41     = new PdfPCell(documentoMFTO_s4);
                cell_s41.setBorder(PdfPCell.NO_BORDER);
                documentoMFTO.addCell(cell_s41);
            }
        }
        else {
            // With no secondary documents, two spacers and a 15-point bold notice replace all
            // per-document rows.
            PdfPCell cell_s2e = new PdfPCell(new Paragraph(""));
            cell_s2e.setBorder(PdfPCell.NO_BORDER);
            documentoMFTO.addCell(cell_s2e);

            PdfPCell cell_s4e = new PdfPCell(new Paragraph(""));
            cell_s4e.setBorder(PdfPCell.NO_BORDER);
            documentoMFTO.addCell(cell_s4e);

            Paragraph p_s4 = new Paragraph();
            p_s4.add(new Chunk("El MFTO no posee BL's", this.getFontAviso()));
            PdfPCell cell_s3e      = new PdfPCell(p_s4);
            cell_s3e.setBorder(PdfPCell.NO_BORDER);
            documentoMFTO.addCell(cell_s3e);
        }

        // The caller adds this table to the open document as its only element.
        return documentoMFTO;
    }

    /**
     * Loads Verdana from a path relative to the working directory, with Cp1252 encoding and
     * without embedding (third argument false). On a failure the stack trace is printed and the
     * Font is built from a null BaseFont.
     */
    private Font getFontTituloGobierno() {
        BaseFont bfVerdana = null;

        try {
            bfVerdana = BaseFont.createFont(
                            "src/fonts/verdana.TTF", "Cp1252",
                            false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Font(bfVerdana, 8);
    }

    /**
     * Same loading pattern with Arial, returning 20-point bold for the title.
     */
    private Font getFontTituloMFTO() {
        BaseFont bfArial = null;

        try {
            bfArial = BaseFont.createFont(
                            "src/fonts/ARIAL.TTF", "Cp1252",
                            false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Font(bfArial, 20, Font.BOLD);
    }

    /**
     * Arial at 8 points bold, used for every label in the summary, reference and detail tables;
     * each call goes through BaseFont.createFont again.
     */
    private Font getTextCeldaNegrita() {
        BaseFont bfArial = null;

        try {
            bfArial = BaseFont.createFont(
                            "src/fonts/ARIAL.TTF", "Cp1252",
                            false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Font(bfArial, 8, Font.BOLD);
    }

    /**
     * Arial at 8 points regular, the font for all values.
     */
    private Font getTextCeldaNormal() {
        BaseFont bfArial = null;

        try {
            bfArial = BaseFont.createFont(
                            "src/fonts/ARIAL.TTF", "Cp1252",
                            false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Font(bfArial, 8);
    }

    /**
     * Arial at 10 points italic, for the header's emitter, type and timestamp lines.
     */
    private Font getTextTituloCursiva() {
        BaseFont bfArial = null;

        try {
            bfArial = BaseFont.createFont(
                            "src/fonts/ARIAL.TTF", "Cp1252",
                            false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Font(bfArial, 10, Font.ITALIC);
    }

    /**
     * Arial at 15 points bold, used only for the notice shown when there are no secondary
     * documents.
     */
    private Font getFontAviso() {
        BaseFont bfArial = null;

        try {
            bfArial = BaseFont.createFont(
                            "src/fonts/ARIAL.TTF", "Cp1252",
                            false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Font(bfArial, 15, Font.BOLD);
    }

    /**
     * Parses one secondary XML text into a bl.schema object, or returns null if any step throws.
     * Top-level attributes are copied as getAttribute returns them, while container attributes are
     * trimmed and set only when present and non-empty, so absent fields stay unset for the
     * renderer's null checks. Each container is built only when existContainer reports it.
     */
    private bl.schema.DocumentoType unmarshalStrXML_BL(String strXML) {

        bl.schema.DocumentoType documento=null;

        try {

            // The same factory creates every nested object, so all parts belong to the bl.schema
            // types the renderer casts to.
            ObjectFactory objFactory = new ObjectFactory();
            documento = objFactory.createDocumento();
            documentWrapper dw = new documentWrapper(strXML);

            // Copied without trimming or empty filtering, unlike the container attributes below.
            documento.setNumeroReferencia(dw.getAttribute("numero-referencia"));
            documento.setUnidadPeso(dw.getAttribute("unidad-peso"));
            documento.setService(dw.getAttribute("service"));
            documento.setTotalPeso(dw.getAttribute("total-peso"));
            documento.setTipoAccion(dw.getAttribute("tipo-accion"));
            documento.setTotalBultos(dw.getAttribute("total-bultos"));
            documento.setCondTransporte(dw.getAttribute("cond-transporte"));
            documento.setTotalItem(dw.getAttribute("total-item"));
            documento.setTipoServicio(dw.getAttribute("tipo-servicio"));

            // Only the first item of the OpTransporte container is read; on an empty container
            // nextElement throws NoSuchElementException, and the method returns null.
            if (dw.existContainer("OpTransporte")) {
                
                bl.schema.DocumentoType.OpTransporteType OpTrTp = objFactory.createDocumentoTypeOpTransporteType();
                bl.schema.DocumentoType.OpTransporteType.OptransporteType opTrTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteType();
                AttrContainer atc = dw.getContainer("OpTransporte");
                Enumeration enm = atc.getItems();

                ContainerItem ci = (ContainerItem) enm.nextElement();
                Properties prop = ci.getAttributes();

                // The empty test runs on the raw value before trimming, so a value of only spaces
                // passes and is stored as empty text; prop.get returns Object, hence
                // String.valueOf.
                if (prop.containsKey("nombre-nave") && !prop.get("nombre-nave").equals("")) {
                    opTrTp.setNombreNave(String.valueOf(prop.get("nombre-nave")).trim());
                }

                if (prop.containsKey("sentido-operacion") && !prop.get("sentido-operacion").equals("")) {
                  opTrTp.setSentidoOperacion(String.valueOf(prop.get("sentido-operacion")).trim());
                }

                OpTrTp.setOptransporte(opTrTp);
                documento.setOpTransporte(OpTrTp);
            }


            // Each date entry becomes one FechaType in enumeration order; the renderer keeps the
            // last one per name.
            if (dw.existContainer("Fechas")) {
                bl.schema.DocumentoType.FechasType FcTp = objFactory.createDocumentoTypeFechasType();

                AttrContainer atc = dw.getContainer("Fechas");
                Enumeration enm = atc.getItems();

                // Entries are visited in the order the container's enumeration returns them.
                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    bl.schema.DocumentoType.FechasType.FechaType fcTp = objFactory.createDocumentoTypeFechasTypeFechaType();

                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) fcTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("valor") && !prop.get("valor").equals("")) fcTp.setValor(String.valueOf(prop.get("valor")).trim());

                    // An entry is appended even when neither nombre nor valor was set.
                    FcTp.getFecha().add(fcTp);
                }

                documento.setFechas(FcTp);
            }

            // Location entries keep their order, and codigo and descripcion may each be left
            // unset.
            if (dw.existContainer("Locaciones")) {
                bl.schema.DocumentoType.LocacionesType LocTp = objFactory.createDocumentoTypeLocacionesType();

                AttrContainer atc = dw.getContainer("Locaciones");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    bl.schema.DocumentoType.LocacionesType.LocacionType locTp = objFactory.createDocumentoTypeLocacionesTypeLocacionType();

                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) locTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("codigo") && !prop.get("codigo").equals("")) locTp.setCodigo(String.valueOf(prop.get("codigo")).trim());
                    if (prop.containsKey("descripcion") && !prop.get("descripcion").equals("")) locTp.setDescripcion(String.valueOf(prop.get("descripcion")).trim());

                    LocTp.getLocacion().add(locTp);
                }

                documento.setLocaciones(LocTp);
            }

            // Participation entries keep their order; nombre and nombres are set only when present
            // and non-empty.
            if (dw.existContainer("Participaciones")) {
                bl.schema.DocumentoType.ParticipacionesType PartTp = objFactory.createDocumentoTypeParticipacionesType();

                AttrContainer atc = dw.getContainer("Participaciones");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    bl.schema.DocumentoType.ParticipacionesType.ParticipacionType partTp = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
                    if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) partTp.setCodigoPais(String.valueOf(prop.get("codigo-pais")).trim());
                    if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) partTp.setNacionId(String.valueOf(prop.get("nacion-id")).trim());
                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) partTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("nombres") && !prop.get("nombres").equals("")) partTp.setNombres(String.valueOf(prop.get("nombres")).trim());
                    if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")) partTp.setTipoId(String.valueOf(prop.get("tipo-id")).trim());
                    if (prop.containsKey("valor-id") && !prop.get("valor-id").equals("")) partTp.setValorId(String.valueOf(prop.get("valor-id")).trim());

                    PartTp.getParticipacion().add(partTp);
                }

                documento.setParticipaciones(PartTp);
            }

            // Transfer entries are parsed and attached like the other lists.
            if (dw.existContainer("Transbordos")) {

                bl.schema.DocumentoType.TransbordosType transbordos = objFactory.createDocumentoTypeTransbordosType();
                bl.schema.DocumentoType.TransbordosType.TransbordoType transbordo;
                AttrContainer atc = dw.getContainer("Transbordos");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    transbordo = objFactory.createDocumentoTypeTransbordosTypeTransbordoType();

                    if (prop.containsKey("cod-lugar") && !prop.get("cod-lugar").equals("")) transbordo.setCodLugar(String.valueOf(prop.get("cod-lugar")).trim());
                    if (prop.containsKey("descripcion-lugar") && !prop.get("descripcion-lugar").equals("")) transbordo.setDescripcionLugar(String.valueOf(prop.get("descripcion-lugar")).trim());
                    if (prop.containsKey("fecha-arribo") && !prop.get("fecha-arribo").equals("")) transbordo.setFechaArribo(String.valueOf(prop.get("fecha-arribo")).trim());

                    transbordos.getTransbordo().add(transbordo);
                }

                documento.setTransbordos(transbordos);
            }

            // Builds one item per entry, including nested containers, equipment, IMO entries and
            // vehicles through the carga helpers, which return null when their list is empty.
            if (dw.existContainer("Items")) {
                bl.schema.DocumentoType.ItemsType items = objFactory.createDocumentoTypeItemsType();
                bl.schema.DocumentoType.ItemsType.ItemType item;
                AttrContainer atc = dw.getContainer("Items");
                Enumeration enm = atc.getItems();

                // Declared outside the loop but stored into an item only inside the tipo-bulto
                // branch, so one item's value never reaches the next.
                String bl_tipo_bulto    = "";

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();



                    item = objFactory.createDocumentoTypeItemsTypeItemType();
                    if (prop.containsKey("cantidad") && !prop.get("cantidad").equals("")) item.setCantidad(String.valueOf(prop.get("cantidad")).trim());
                    if (prop.containsKey("carga-cnt") && !prop.get("carga-cnt").equals("")) item.setCargaCnt(String.valueOf(prop.get("carga-cnt")).trim());
                    if (prop.containsKey("carga-peligrosa") && !prop.get("carga-peligrosa").equals("")) item.setCargaPeligrosa(String.valueOf(prop.get("carga-peligrosa")).trim());

                    // Nested lists are read from the item's own ContainerItem, not from the
                    // document.
                    if (ci.existContainer("Contenedores")) item.setContenedores(cargaContenedores(ci));
                    if (prop.containsKey("descripcion") && !prop.get("descripcion").equals("")) item.setDescripcion(String.valueOf(prop.get("descripcion")).trim());
                    if (ci.existContainer("Equipos")) item.setEquipos(cargaEquipos(ci));
                    if (ci.existContainer("ItemsIMO")) item.setItemsIMO(cargaItemsIMO(ci));
                    if (prop.containsKey("marcas") && !prop.get("marcas").equals("")) item.setMarcas(String.valueOf(prop.get("marcas")).trim());
                    if (prop.containsKey("numero-item") && !prop.get("numero-item").equals("")) item.setNumeroItem(String.valueOf(prop.get("numero-item")).trim());
                    if (prop.containsKey("observaciones") && !prop.get("observaciones").equals("")) item.setObservaciones(String.valueOf(prop.get("observaciones")).trim());
                    if (prop.containsKey("peso-bruto") && !prop.get("peso-bruto").equals("")) item.setPesoBruto(String.valueOf(prop.get("peso-bruto")).trim());

                    // Stores the package type pre-formatted as [code], a space and the text from
                    // Util.getGlosa2, so code X becomes [X] followed by its description; the
                    // renderer prints it as is.
                    if (prop.containsKey("tipo-bulto") && !prop.get("tipo-bulto").equals("")) {
                        bl_tipo_bulto = String.valueOf(prop.get("tipo-bulto")).trim();
                        bl_tipo_bulto = "["+bl_tipo_bulto+"]"+" "+Util.getGlosa2(bl_tipo_bulto, "tipo-bulto.properties", "#");
                        item.setTipoBulto(bl_tipo_bulto);
                    }

                    if (prop.containsKey("unidad-peso") && !prop.get("unidad-peso").equals("")) item.setUnidadPeso(String.valueOf(prop.get("unidad-peso")).trim());
                    if (prop.containsKey("unidad-volumen") && !prop.get("unidad-volumen").equals("")) item.setUnidadVolumen(String.valueOf(prop.get("unidad-volumen")).trim());
                    if (ci.existContainer("Vehiculos")) item.setVehiculos(cargaVehiculos(ci));
                    if (prop.containsKey("volumen") && !prop.get("volumen").equals("")) item.setVolumen(String.valueOf(prop.get("volumen")).trim());

                    items.getItem().add(item);
                }

                documento.setItems(items);
            }

            // Each reference entry gets a fresh object from the factory inside the loop.
            if (dw.existContainer("Referencias")) {
                bl.schema.DocumentoType.ReferenciasType RefTp = objFactory.createDocumentoTypeReferenciasType();
                bl.schema.DocumentoType.ReferenciasType.ReferenciaType refTp = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();

                AttrContainer atc = dw.getContainer("Referencias");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    refTp = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();

                    if (prop.containsKey("tipo-referencia") && !prop.get("tipo-referencia").equals("")) refTp.setTipoReferencia(String.valueOf(prop.get("tipo-referencia")).trim());
                    if (prop.containsKey("numero") && !prop.get("numero").equals("")) refTp.setNumero(String.valueOf(prop.get("numero")).trim());
                    if (prop.containsKey("fecha") && !prop.get("fecha").equals("")) refTp.setFecha(String.valueOf(prop.get("fecha")).trim());
                    if (prop.containsKey("valor-id-emisor") && !prop.get("valor-id-emisor").equals("")) refTp.setValorIdEmisor(String.valueOf(prop.get("valor-id-emisor")).trim());
                    if (prop.containsKey("tipo-id-emisor") && !prop.get("tipo-id-emisor").equals("")) refTp.setTipoIdEmisor(String.valueOf(prop.get("tipo-id-emisor")).trim());
                    if (prop.containsKey("nac-id-emisor") && !prop.get("nac-id-emisor").equals("")) refTp.setNacIdEmisor(String.valueOf(prop.get("nac-id-emisor")).trim());
                    if (prop.containsKey("emisor") && !prop.get("emisor").equals("")) refTp.setEmisor(String.valueOf(prop.get("emisor")).trim());
                    if (prop.containsKey("tipo-documento") && !prop.get("tipo-documento").equals("")) refTp.setTipoDocumento(String.valueOf(prop.get("tipo-documento")).trim());

                    RefTp.getReferencia().add(refTp);
                }

                documento.setReferencias(RefTp);
            }

            // Observation entries become nombre and contenido pairs printed at the bottom of the
            // detail table.
            if (dw.existContainer("Observaciones")) {
                bl.schema.DocumentoType.ObservacionesType ObTp = objFactory.createDocumentoTypeObservacionesType();
                AttrContainer atc = dw.getContainer("Observaciones");
                Enumeration enm = atc.getItems();
                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    bl.schema.DocumentoType.ObservacionesType.ObservacionType obTp = objFactory.createDocumentoTypeObservacionesTypeObservacionType();

                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) obTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("contenido") && !prop.get("contenido").equals("")) obTp.setContenido(String.valueOf(prop.get("contenido")).trim());

                    ObTp.getObservacion().add(obTp);
                }

                documento.setObservaciones(ObTp);
            }
                // Returned even when no container existed, in which case only the top-level
                // attributes are set.
                return documento;
            } catch (Exception e) {
                // Any exception, from documentWrapper, a cast or a getter, is printed to standard
                // error and mapped to null.
                e.printStackTrace();
                return null;
            }
    }


    /**
     * Parses the main XML text into an mfto.schema Documento with the same copy rules as the
     * secondary parser, plus an optional itinerary inside OpTransporte and a direccion on
     * participations. Although it declares Exception, every exception is caught and reported as
     * null.
     */
    private Documento unmarshalStrXML_MFTO(String strXML) throws Exception {

        Documento documento = null;
        try {
            mfto.schema.ObjectFactory objFactory = new mfto.schema.ObjectFactory();
            documento = objFactory.createDocumento();
            documentWrapper docMFdW = new documentWrapper(strXML);

            // Top-level attributes, tipo-manifiesto among them, are copied untrimmed; the renderer
            // upper-cases tipo-manifiesto before comparing.
            documento.setCondCarga(docMFdW.getAttribute("cond-carga"));
            documento.setNumeroReferencia(docMFdW.getAttribute(
                    "numero-referencia"));
            documento.setSitioAtraque(docMFdW.getAttribute("sitio-atraque"));
            documento.setTipoAccion(docMFdW.getAttribute("tipo-accion"));
            documento.setTipoManifiesto(docMFdW.getAttribute("tipo-manifiesto"));

            // As in the secondary parser, only the first OpTransporte entry is used, and an empty
            // container ends in a null result.
            if (docMFdW.existContainer("OpTransporte")) {
                
                DocumentoType.OpTransporteType OpTrTp = objFactory.createDocumentoTypeOpTransporteType();
                DocumentoType.OpTransporteType.OptransporteType opTrTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteType();
                DocumentoType.OpTransporteType.OptransporteType.ItinerarioType ItTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioType();

                AttrContainer atc = docMFdW.getContainer("OpTransporte");
                Enumeration enm = atc.getItems();

                ContainerItem ci = (ContainerItem) enm.nextElement();
                Properties prop = ci.getAttributes();

                // The trimmed flag feeds the two-character country lookup in getFormularioMFTO.
                if (prop.containsKey("bandera-nave") && !prop.get("bandera-nave").equals("")) opTrTp.setBanderaNave(String.valueOf(prop.get("bandera-nave")).trim());
                if (prop.containsKey("nombre-nave") && !prop.get("nombre-nave").equals("")) opTrTp.setNombreNave(String.valueOf(prop.get("nombre-nave")).trim());
                if (prop.containsKey("registro-nave") && !prop.get("registro-nave").equals("")) opTrTp.setRegistroNave(String.valueOf(prop.get("registro-nave")).trim());
                if (prop.containsKey("servicio") && !prop.get("servicio").equals("")) opTrTp.setServicio(String.valueOf(prop.get("servicio")).trim());
                if (prop.containsKey("viaje") && !prop.get("viaje").equals("")) opTrTp.setViaje(String.valueOf(prop.get("viaje")).trim());


                // Itinerario is looked up inside the OpTransporte item rather than at document
                // level, and is attached only when getContainer returns non-null.
                AttrContainer atc2 = ci.getContainer("Itinerario");
                
                if(atc2!=null){
                enm = atc2.getItems();
                while (enm.hasMoreElements()) {

                    ContainerItem ci2 = (ContainerItem) enm.nextElement();
                    prop = ci2.getAttributes();

                    DocumentoType.OpTransporteType.OptransporteType.ItinerarioType.ItineraryType itTp = objFactory.createDocumentoTypeOpTransporteTypeOptransporteTypeItinerarioTypeItineraryType();

                    if (prop.containsKey("descripcion") && !prop.get("descripcion").equals("")) itTp.setDescripcion(String.valueOf(prop.get("descripcion")).trim());
                    if (prop.containsKey("fecha-arribo") && !prop.get("fecha-arribo").equals("")) itTp.setFechaArribo(String.valueOf(prop.get("fecha-arribo")).trim());
                    if (prop.containsKey("fecha-termino") && !prop.get("fecha-termino").equals("")) itTp.setFechaTermino(String.valueOf(prop.get("fecha-termino")).trim());
                    if (prop.containsKey("lugar") && !prop.get("lugar").equals("")) itTp.setLugar(String.valueOf(prop.get("lugar")).trim());

                    ItTp.getItinerary().add(itTp);
                }

                // Attached only inside the null check, so a transport without Itinerario carries
                // no itinerary object.
                opTrTp.setItinerario(ItTp);
                
                }
            
                OpTrTp.setOptransporte(opTrTp);

                documento.setOpTransporte(OpTrTp);
            }

            // Date names are later matched by the renderer against FZARPE, FARRIBO and FECACEPTA.
            if (docMFdW.existContainer("Fechas")) {
                DocumentoType.FechasType FcTp = objFactory.createDocumentoTypeFechasType();

                AttrContainer atc = docMFdW.getContainer("Fechas");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    DocumentoType.FechasType.FechaType fcTp = objFactory.createDocumentoTypeFechasTypeFechaType();

                    if (prop.containsKey("valor") && !prop.get("valor").equals("")) fcTp.setValor(String.valueOf(prop.get("valor")).trim());
                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) fcTp.setNombre(String.valueOf(prop.get("nombre")).trim());

                    FcTp.getFecha().add(fcTp);
                }
                documento.setFechas(FcTp);
            }

            if (docMFdW.existContainer("Locaciones")) {
                DocumentoType.LocacionesType LocTp = objFactory.createDocumentoTypeLocacionesType();

                AttrContainer atc = docMFdW.getContainer("Locaciones");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    DocumentoType.LocacionesType.LocacionType locTp = objFactory.createDocumentoTypeLocacionesTypeLocacionType();

                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) locTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("codigo") && !prop.get("codigo").equals("")) locTp.setCodigo(String.valueOf(prop.get("codigo")).trim());
                    if (prop.containsKey("descripcion") && !prop.get("descripcion").equals("")) locTp.setDescripcion(String.valueOf(prop.get("descripcion")).trim());

                    LocTp.getLocacion().add(locTp);
                }

                documento.setLocaciones(LocTp);
            }

            // Participation entries keep their order, which matters because the renderer takes the
            // first AGN entry.
            if (docMFdW.existContainer("Participaciones")) {
                DocumentoType.ParticipacionesType PartTp = objFactory.createDocumentoTypeParticipacionesType();

                AttrContainer atc = docMFdW.getContainer("Participaciones");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    DocumentoType.ParticipacionesType.ParticipacionType partTp = objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();


                    if (prop.containsKey("codigo-pais") && !prop.get("codigo-pais").equals("")) partTp.setCodigoPais(String.valueOf(prop.get("codigo-pais")).trim());
                    if (prop.containsKey("direccion") && !prop.get("direccion").equals("")) partTp.setDireccion(String.valueOf(prop.get("direccion")).trim());
                    if (prop.containsKey("nacion-id") && !prop.get("nacion-id").equals("")) partTp.setNacionId(String.valueOf(prop.get("nacion-id")).trim());
                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) partTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("nombres") && !prop.get("nombres").equals("")) partTp.setNombres(String.valueOf(prop.get("nombres")).trim());
                    if (prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")) partTp.setTipoId(String.valueOf(prop.get("tipo-id")).trim());
                    if (prop.containsKey("valor-id") && !prop.get("valor-id").equals("")) partTp.setValorId(String.valueOf(prop.get("valor-id")).trim());

                    PartTp.getParticipacion().add(partTp);
                }

                documento.setParticipaciones(PartTp);
            }

            if (docMFdW.existContainer("Referencias")) {
                DocumentoType.ReferenciasType RefTp = objFactory.createDocumentoTypeReferenciasType();
                DocumentoType.ReferenciasType.ReferenciaType refTp = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();

                AttrContainer atc = docMFdW.getContainer("Referencias");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    refTp = objFactory.createDocumentoTypeReferenciasTypeReferenciaType();

                    if (prop.containsKey("tipo-referencia") && !prop.get("tipo-referencia").equals("")) refTp.setTipoReferencia(String.valueOf(prop.get("tipo-referencia")).trim());
                    if (prop.containsKey("numero") && !prop.get("numero").equals("")) refTp.setNumero(String.valueOf(prop.get("numero")).trim());
                    if (prop.containsKey("fecha") && !prop.get("fecha").equals("")) refTp.setFecha(String.valueOf(prop.get("fecha")).trim());
                    if (prop.containsKey("valor-id-emisor") && !prop.get("valor-id-emisor").equals("")) refTp.setValorIdEmisor(String.valueOf(prop.get("valor-id-emisor")).trim());
                    if (prop.containsKey("tipo-id-emisor") && !prop.get("tipo-id-emisor").equals("")) refTp.setTipoIdEmisor(String.valueOf(prop.get("tipo-id-emisor")).trim());
                    if (prop.containsKey("nac-id-emisor") && !prop.get("nac-id-emisor").equals("")) refTp.setNacIdEmisor(String.valueOf(prop.get("nac-id-emisor")).trim());
                    if (prop.containsKey("emisor") && !prop.get("emisor").equals("")) refTp.setEmisor(String.valueOf(prop.get("emisor")).trim());
                    if (prop.containsKey("tipo-documento") && !prop.get("tipo-documento").equals("")) refTp.setTipoDocumento(String.valueOf(prop.get("tipo-documento")).trim());

                    RefTp.getReferencia().add(refTp);
                }

                documento.setReferencias(RefTp);
            }

            if (docMFdW.existContainer("Observaciones")) {
                DocumentoType.ObservacionesType ObTp = objFactory.createDocumentoTypeObservacionesType();

                AttrContainer atc = docMFdW.getContainer("Observaciones");
                Enumeration enm = atc.getItems();

                while (enm.hasMoreElements()) {
                    ContainerItem ci = (ContainerItem) enm.nextElement();
                    Properties prop = ci.getAttributes();

                    DocumentoType.ObservacionesType.ObservacionType obTp = objFactory.createDocumentoTypeObservacionesTypeObservacionType();

                    if (prop.containsKey("nombre") && !prop.get("nombre").equals("")) obTp.setNombre(String.valueOf(prop.get("nombre")).trim());
                    if (prop.containsKey("contenido") && !prop.get("contenido").equals("")) obTp.setContenido(String.valueOf(prop.get("contenido")).trim());

                    ObTp.getObservacion().add(obTp);
                }

                documento.setObservaciones(ObTp);
            }

            // Returned with only the top-level attributes when no container exists; the renderer
            // then throws at its first unchecked container access.
            return documento;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

    }


    /**
     * Builds the container list of one item, calling cargaCntIMO and cargaSellos for each
     * container. Returns null when the list would be empty or when anything throws, so the
     * renderer prints no Contenedor heading for such an item.
     */
    private bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType cargaContenedores(ContainerItem ci) {
        ObjectFactory objFactory = new ObjectFactory();

        try {
            bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType contenedores = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresType();
            AttrContainer atc = ci.getContainer("Contenedores");
            Enumeration enm = atc.getItems();

            while (enm.hasMoreElements()) {
                // Each enumeration element must be a ContainerItem; any other type fails the cast
                // and, through the catch below, yields null for the whole list.
                ContainerItem cont = (ContainerItem) enm.nextElement();
                Properties prop = cont.getAttributes();

                bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType contenedor = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorType();

                // Nested lists come from the container's own ContainerItem, not from the item.
                if (cont.existContainer("CntIMO")) contenedor.setCntIMO(cargaCntIMO(cont));
                if (prop.containsKey("cnt-so") && !prop.get("cnt-so").equals("")) contenedor.setCntSo(String.valueOf(prop.get("cnt-so")).trim());
                if (prop.containsKey("digito") && !prop.get("digito").equals("")) contenedor.setDigito(String.valueOf(prop.get("digito")).trim());
                if (prop.containsKey("nombre-operador") && !prop.get("nombre-operador").equals("")) contenedor.setNombreOperador(String.valueOf(prop.get("nombre-operador")).trim());
                if (prop.containsKey("numero") && !prop.get("numero").equals("")) contenedor.setNumero(String.valueOf(prop.get("numero")).trim());
                if (prop.containsKey("peso") && !prop.get("peso").equals("")) contenedor.setPeso(String.valueOf(prop.get("peso")).trim());
                if (cont.existContainer("Sellos")) contenedor.setSellos(cargaSellos(cont));
                if (prop.containsKey("sigla") && !prop.get("sigla").equals("")) contenedor.setSigla(String.valueOf(prop.get("sigla")).trim());
                if (prop.containsKey("status") && !prop.get("status").equals("")) contenedor.setStatus(String.valueOf(prop.get("status")).trim());
                if (prop.containsKey("tipo-cnt") && !prop.get("tipo-cnt").equals("")) contenedor.setTipoCnt(String.valueOf(prop.get("tipo-cnt")).trim());
                if (prop.containsKey("valor-id-op") && !prop.get("valor-id-op").equals("")) contenedor.setValorIdOp(String.valueOf(prop.get("valor-id-op")).trim());

                contenedores.getContenedor().add(contenedor);
            }

            // Returning null instead of an empty list is what the renderer's null checks rely on
            // to skip headings.
            if (contenedores.getContenedor().size() > 0) return contenedores;
            else return null;

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }


    }

    /**
     * Collects clase-imo and numero-imo pairs for one container; null on an empty list or any
     * exception, which hides the CLASE line.
     */
    private bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType cargaCntIMO(ContainerItem contenedor) {
        ObjectFactory objFactory = new ObjectFactory();

        try {
            bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType CntIMO = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeCntIMOType();

            AttrContainer atc = contenedor.getContainer("CntIMO");

            Enumeration enm = atc.getItems();

            while (enm.hasMoreElements()) {
                ContainerItem cont = (ContainerItem) enm.nextElement();
                Properties prop = cont.getAttributes();

                bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.CntIMOType.CntimoType cntIMO = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeCntIMOTypeCntimoType();

                if (prop.containsKey("clase-imo") && !prop.get("clase-imo").equals("")) cntIMO.setClaseImo(String.valueOf(prop.get("clase-imo")).trim());
                if (prop.containsKey("numero-imo") && !prop.get("numero-imo").equals("")) cntIMO.setNumeroImo(String.valueOf(prop.get("numero-imo")).trim());

                CntIMO.getCntimo().add(cntIMO);
            }

            if(CntIMO.getCntimo().size()>0){
                return CntIMO;
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Collects codigo, emisor and numero for each seal of one container; null when there are none
     * or on an exception, which hides the SELLO line.
     */
    private bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType cargaSellos(ContainerItem contenedor) {
        ObjectFactory objFactory = new ObjectFactory();

        try {
            bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType sellos = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeSellosType();
            AttrContainer atc = contenedor.getContainer("Sellos");

            Enumeration enm = atc.getItems();

            while (enm.hasMoreElements()) {
                ContainerItem cont = (ContainerItem) enm.nextElement();
                Properties prop = cont.getAttributes();

                bl.schema.DocumentoType.ItemsType.ItemType.ContenedoresType.ContenedorType.SellosType.SelloType sello = objFactory.createDocumentoTypeItemsTypeItemTypeContenedoresTypeContenedorTypeSellosTypeSelloType();

                if (prop.containsKey("codigo") && !prop.get("codigo").equals("")) sello.setCodigo(String.valueOf(prop.get("codigo")).trim());
                if (prop.containsKey("emisor") && !prop.get("emisor").equals("")) sello.setEmisor(String.valueOf(prop.get("emisor")).trim());
                if (prop.containsKey("numero") && !prop.get("numero").equals("")) sello.setNumero(String.valueOf(prop.get("numero")).trim());

                sellos.getSello().add(sello);
            }

            if(sellos.getSello().size()>0){
                return sellos;
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Collects the item-level IMO pairs shown under CLASE in the description cell; null when empty
     * or on failure.
     */
    private bl.schema.DocumentoType.ItemsType.ItemType.ItemsIMOType cargaItemsIMO(ContainerItem ci) {
        ObjectFactory objFactory = new ObjectFactory();

        try {
            bl.schema.DocumentoType.ItemsType.ItemType.ItemsIMOType items = objFactory.createDocumentoTypeItemsTypeItemTypeItemsIMOType();
            AttrContainer atc = ci.getContainer("ItemsIMO");
            Enumeration enm = atc.getItems();

            while (enm.hasMoreElements()) {
                ContainerItem cont = (ContainerItem) enm.nextElement();
                Properties prop = cont.getAttributes();

                bl.schema.DocumentoType.ItemsType.ItemType.ItemsIMOType.ItemimoType item = objFactory.createDocumentoTypeItemsTypeItemTypeItemsIMOTypeItemimoType();

                if (prop.containsKey("clase-imo") && !prop.get("clase-imo").equals("")) item.setClaseImo(String.valueOf(prop.get("clase-imo")).trim());
                if (prop.containsKey("numero-imo") && !prop.get("numero-imo").equals("")) item.setNumeroImo(String.valueOf(prop.get("numero-imo")).trim());

                items.getItemimo().add(item);
            }

            if (items.getItemimo().size() > 0) {
                return items;
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Collects vehicle fields for one item; null when empty or on failure, which hides the
     * Vehiculos line.
     */
    private bl.schema.DocumentoType.ItemsType.ItemType.VehiculosType cargaVehiculos(ContainerItem ci) {
        ObjectFactory objFactory = new ObjectFactory();

        try {
            bl.schema.DocumentoType.ItemsType.ItemType.VehiculosType vehiculos = objFactory.createDocumentoTypeItemsTypeItemTypeVehiculosType();

            AttrContainer atc = ci.getContainer("Vehiculos");

            Enumeration enm = atc.getItems();

            while (enm.hasMoreElements()) {
                ContainerItem cont = (ContainerItem) enm.nextElement();
                Properties prop = cont.getAttributes();

                bl.schema.DocumentoType.ItemsType.ItemType.VehiculosType.VehiculoType vehiculo = objFactory.createDocumentoTypeItemsTypeItemTypeVehiculosTypeVehiculoType();

                if (prop.containsKey("chassis") && !prop.get("chassis").equals("")) vehiculo.setChassis(String.valueOf(prop.get("chassis")).trim());
                if (prop.containsKey("id-cajon") && !prop.get("id-cajon").equals("")) vehiculo.setIdCajon(String.valueOf(prop.get("id-cajon")).trim());
                if (prop.containsKey("marca") && !prop.get("marca").equals("")) vehiculo.setMarca(String.valueOf(prop.get("marca")).trim());
                if (prop.containsKey("modelo") && !prop.get("modelo").equals("")) vehiculo.setModelo(String.valueOf(prop.get("modelo")).trim());
                if (prop.containsKey("observacion") && !prop.get("observacion").equals("")) vehiculo.setObservacion(String.valueOf(prop.get("observacion")).trim());

                vehiculos.getVehiculo().add(vehiculo);
            }

            if (vehiculos.getVehiculo().size() > 0) {
                return vehiculos;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Collects equipment entries for one item; tipo-equipo is parsed, while the renderer prints
     * sigla and identificacion. Null when empty or on failure, which hides the Equipos line.
     */
    private bl.schema.DocumentoType.ItemsType.ItemType.EquiposType cargaEquipos(ContainerItem ci) {
        ObjectFactory objFactory = new ObjectFactory();

        try {
            bl.schema.DocumentoType.ItemsType.ItemType.EquiposType equipos = objFactory.createDocumentoTypeItemsTypeItemTypeEquiposType();
            AttrContainer atc = ci.getContainer("Equipos");
            Enumeration enm = atc.getItems();

            while (enm.hasMoreElements()) {
                ContainerItem cont = (ContainerItem) enm.nextElement();
                Properties prop = cont.getAttributes();

                bl.schema.DocumentoType.ItemsType.ItemType.EquiposType.EquipoType equipo = objFactory.createDocumentoTypeItemsTypeItemTypeEquiposTypeEquipoType();


                if (prop.containsKey("identificacion") && !prop.get("identificacion").equals("")) equipo.setIdentificacion(String.valueOf(prop.get("identificacion")).trim());
                if (prop.containsKey("sigla") && !prop.get("sigla").equals("")) equipo.setSigla(String.valueOf(prop.get("sigla")).trim());
                if (prop.containsKey("tipo-equipo") && !prop.get("tipo-equipo").equals("")) equipo.setTipoEquipo(String.valueOf(prop.get("tipo-equipo")).trim());

                equipos.getEquipo().add(equipo);
            }

            if (equipos.getEquipo().size() > 0) {
                return equipos;
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

}
