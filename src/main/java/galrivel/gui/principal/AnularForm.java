/*
 * Builds a modal SWT window that annuls one document and sends the annulment. The window shows the
 * reference number and document id as read-only fields, and asks for the emitter's identification,
 * an observation type and a reason. Before the window opens, setEmisor asks Start for the approved
 * document and pre-fills the emitter fields from it. Pressing Aceptar runs setAnulacion. It checks
 * the inputs, builds a Documento through the JAXB ObjectFactory, validates it and writes it as XML
 * under the mensajes directory. Only when that succeeds does envioAnulacion send the files through
 * Start, clear the directory and close the window.
 */
package galrivel.gui.principal;

import ProcesadorDocumentos.XMLHelpers.AttrContainer;
import ProcesadorDocumentos.XMLHelpers.ContainerItem;
import ProcesadorDocumentos.XMLHelpers.documentWrapper;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Validator;

import galrivel.anulacion.schema.ObjectFactory;
import galrivel.util.AreaText;
import galrivel.util.Campo;
import galrivel.util.Lista;
import galrivel.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import sms.soap.Start;

public class AnularForm {
    private Composite parent;
    private String nroRef = "";
    private String idServ = "";
    /**
     * In initForm, c1 and c2 show nroRef and idServ read-only, and c3 with l1 take the emitter's
     * identification value and type. setAnulacion reads c3 and l1, and setEmisor may fill and lock
     * them.
     */
    private Campo c1, c2, c3;
    /**
     * In initForm, l2 holds the observation type, whose selection drives the glosa label. a1 holds
     * the reason text that becomes the observation content.
     */
    private Lista l1, l2;
    private Label glosa;
    private AreaText a1;
    private Shell shell;
    /**
     * Passed unchanged to Start.main before each Start call, in both setEmisor and envioAnulacion.
     */
    private String[] sms;
    private String text;
    /**
     * Used as the document type in the built document and in the XML file name. When it is "MFTO",
     * initForm labels the first field as an acceptance number, so it must not be null when
     * initForm runs.
     */
    private String tpDoc;
    private String version;

    public AnularForm(Composite parent,String nroRef,String idServ,
            String sms[], String text, String tpDoc, String version) {
        this.parent = parent;
        this.nroRef = nroRef;
        this.idServ = idServ;
        this.sms = sms;
        this.text = text;
        this.tpDoc = tpDoc;
        this.version = version;
        initForm();
    }

    public AnularForm(){
        initForm();
    }

    /**
     * Lays out three groups with fixed pixel bounds inside a 345 by 445 shell. It then pre-fills
     * the emitter through setEmisor and opens the shell, so the first display already shows any
     * fetched values.
     */
    private void initForm(){
        // Create the shell
        Display display = parent.getDisplay();
        // APPLICATION_MODAL blocks input to the application's other windows while this one is
        // open. SWT.CLOSE gives a title bar with only a close button.
        shell = new Shell(display,SWT.APPLICATION_MODAL | SWT.CLOSE);
        shell.setSize(345,445);
        Util.centraVentana(shell);
        shell.setText("Anular " + this.text);
        // The icon is loaded from a path relative to the process working directory.
        final Image icono = new Image(display, "src/img/logo_ventana_smdt_16px.gif");
        shell.setImage(icono);
        final Font negrita = new Font(display,"Tahoma",7,SWT.BOLD);
        final Font normal = new Font(display,"Tahoma",8,SWT.NULL);
        // SWT images and fonts hold native resources that are not freed by garbage collection.
        // They are released here when the shell is disposed, whether through Cancelar, a finished
        // send or the close button.
        shell.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                icono.dispose();
                negrita.dispose();
                normal.dispose();
            }
        });

        Group comp = new Group(shell,SWT.NULL);
        comp.setBounds(new Rectangle(20,20,300,90));
        comp.setFont(negrita);
        comp.setText("Datos Generales");

        c1 = new Campo(comp);
        c1.setPropiedades(20, 30,90,170);
        c1.setEditable(false);
        if(tpDoc.equals("MFTO"))
            c1.setEtiqueta("Nro. Aceptación:");
        else
            c1.setEtiqueta("Nro. Referencia:");
        c1.setText(nroRef);

        c2 = new Campo(comp);
        c2.setPropiedades(20, 60,90,170);
        c2.setEditable(false);
        c2.setEtiqueta("Id. Documento:");
        c2.setText(idServ);

        comp = new Group(shell,SWT.NULL);
        comp.setBounds(new Rectangle(20,120,300,60));
        comp.setFont(negrita);
        comp.setText("Emisor");

        c3 = new Campo(comp);
        c3.setPropiedades(20,30,90,100);
        c3.setEtiqueta("Identificación:");
        // Caps the emitter identification at 255 characters.
        c3.getCaja().setTextLimit(255); 

        // The choices come from tipo-id.properties through Util.getListado. setEmisor later
        // matches a fetched tipo-id against the same file.
        l1 = new Lista(comp,Util.getListado("tipo-id.properties"));
        l1.setPropiedades(210,30,0,70);

        comp = new Group(shell,SWT.NULL);
        comp.setBounds(new Rectangle(20,190,300,170));
        comp.setFont(negrita);
        comp.setText("Observación");

        l2 = new Lista(comp,Util.getListado("tipo-obs-anu.properties"));
        l2.setPropiedades(20,30,50,45);
        l2.setEtiqueta("Tipo:");
        // The listener refers to glosa before glosa is created below. This works because it only
        // runs on a later selection, after initForm has assigned the label.
        l2.getLista().addListener(SWT.Selection, new Listener(){
            public void handleEvent(Event event){
                // Looks up the text for the selected type in glosa-obs-bl.properties, passing "#"
                // to Util.getGlosa, and shows it in parentheses.
                glosa.setText("(" + Util.getGlosa(l2.getText(),"glosa-obs-bl.properties","#") + ")");
            }
        });

        glosa = new Label(comp,SWT.NULL);
        glosa.setBounds(118,30,175,15);
        // Sets the label for the list's initial value, so the text matches before the user picks
        // anything.
        glosa.setText("(" + Util.getGlosa(l2.getText(),"glosa-obs-bl.properties","#") + ")");
        glosa.setFont(normal);

        a1 = new AreaText(comp);
        a1.setPropiedades(20,60,50,210,100);
        a1.setEtiqueta("Motivo:");
        a1.getCaja().setTextLimit(255); 

        // Create the OK button; pressing it builds and sends the annulment
        Button aceptar = new Button(shell, SWT.NULL);
        aceptar.setSize(80,25);
        // The y position is measured from the shell height. With the 445 set above, this gives 445
        // - 65 = 380, so both buttons sit in one row below the last group.
        aceptar.setLocation(89,shell.getBounds().height - 65);
        aceptar.setText("Aceptar");
        aceptar.setFont(normal);
        aceptar.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                setAnulacion();
            }
        });

        // Create the cancel button; pressing it cleans the message
        // directory and closes the window
        Button cancelar = new Button(shell, SWT.NULL);
        cancelar.setSize(80,25);
        cancelar.setLocation(175,shell.getBounds().height - 65);
        cancelar.setText("Cancelar");
        cancelar.setFont(normal);
        cancelar.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                Util.cleanDir("mensajes");
                shell.close();
            }
        });
        // Called after all widgets exist, because setEmisor writes into l1 and c3.
        setEmisor();
        shell.open();
    }

    /**
     * Asks for confirmation, then builds the document. The checks, in order, are: empty emitter
     * value or type (code 2), an invalid RUT when the type is exactly "RUT" (code 1), empty
     * observation type (code 4) and empty reason (code 3). A failed check breaks out before any
     * file is written. Afterwards, a code shows its warning; otherwise the file is sent only if
     * validation passed.
     */
    private void setAnulacion(){
        MessageBox msn = new MessageBox(shell,SWT.ICON_QUESTION |
                SWT.YES | SWT.NO);
        msn.setText("SIDEMAR");
        msn.setMessage("¿Está seguro de enviar la Anulación del Documento " + this.nroRef + " al Servicio Nacional de Aduanas?");
        if(msn.open()==SWT.YES){
            int loop = 0;
            int oblig = 0;
            boolean valid = false;
            try{
                ObjectFactory objFactory = new ObjectFactory();
                galrivel.anulacion.schema.Documento documento = objFactory.createDocumento();
                // The do-while runs its body exactly once, because loop becomes 1 at the end. It
                // exists so that break can leave early with oblig set for the report after the
                // loop.
                do{
                    // Set Datos Generales
                    documento.setIdDocumentoServidor(this.idServ);
                    documento.setNumeroReferencia(this.nroRef);
                    documento.setTipo(this.tpDoc);
                    // Every annulment built here carries the action "N".
                    documento.setTipoAccion("N");
                    documento.setVersion(this.version);

                    // Set Participaciones
                    if(c3.getText().trim().equals("") ||
                            l1.getText().trim().equals("")){
                        oblig = 2;
                        break;
                    }
                    else if(l1.getText().equals("RUT")){
                        if(!Util.isRutValido(c3.getText())){
                            oblig = 1;
                            break;
                        }
                    }

                    galrivel.anulacion.schema.DocumentoType.ParticipacionesType.ParticipacionType participacion =
                        objFactory.createDocumentoTypeParticipacionesTypeParticipacionType();
                    // The participant is always named "EMI", the same name setEmisor looks for in
                    // the approved document.
                    participacion.setNombre("EMI");
                    participacion.setTipoId(l1.getText());
                    participacion.setValorId(c3.getText());

                    galrivel.anulacion.schema.DocumentoType.ParticipacionesType participaciones =
                        objFactory.createDocumentoTypeParticipacionesType();
                    // The document gets exactly one participation and, below, one observation.
                    participaciones.setParticipacion(participacion);
                    documento.setParticipaciones(participaciones);


                    // Set Observaciones
                    if(l2.getText().trim().equals("")){
                        oblig = 4;
                        break;
                    }
                    else if(a1.getText().trim().equals("")){
                        oblig = 3;
                        break;
                    }

                    galrivel.anulacion.schema.DocumentoType.ObservacionesType.ObservacionType observacion =
                        objFactory.createDocumentoTypeObservacionesTypeObservacionType();
                    observacion.setContenido(a1.getText());
                    observacion.setNombre(l2.getText());

                    galrivel.anulacion.schema.DocumentoType.ObservacionesType observaciones =
                        objFactory.createDocumentoTypeObservacionesType();
                    observaciones.getObservacion().add(observacion);
                    documento.setObservaciones(observaciones);

                    // The context is built from the schema package name on each press. A failure
                    // here or in marshalling ends in the catch below with an error box, and the
                    // window stays open.
                    JAXBContext jc = JAXBContext.newInstance("galrivel.anulacion.schema");
                    // Create validator
                    Validator v = jc.createValidator();
                    // When validation returns false, valid stays false: no file is written, the
                    // user is told the structure is invalid, and nothing is sent.
                    valid = v.validateRoot(documento);

                    // Si el XML es valido, lo imprime en un archivo
                    if(valid){
                        // Create marshaller
                        Marshaller m = jc.createMarshaller();

                        // Formatted output, encoded as ISO-8859-1
                        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
                                Boolean.TRUE);
                        m.setProperty(Marshaller.JAXB_ENCODING,
                                "ISO-8859-1");

                        // Missing parent directories are created along with mensajes.
                        File newFile = new File(Util.getPATH() + "/mensajes");
                        if(!newFile.exists()){
                            newFile.mkdirs();
                        }
                        // Only the file name takes the file-name form of nroRef; the field keeps
                        // the reference as given, for the document and another press of Aceptar.
                        String nmRef = Util.transformaNumeroRefANombreArchivo(nroRef);
                        // With tpDoc "MFTO" and version "1" this gives
                        // <path>/mensajes/SNA-MFTO-1-<nmRef>.xml. Cancelling or finishing a send
                        // clears this directory.
                        String xml=Util.getPATH() + "/mensajes/SNA-" + tpDoc + "-" + version +"-" + nmRef + ".xml";
                        Util.marshal(m, documento, xml);
                    }
                    else{
                        msn = new MessageBox(shell,SWT.ICON_INFORMATION | SWT.YES);
                        msn.setText("SIDEMAR");
                        msn.setMessage("Documento de Anulación inválido. Verifique su estructura");
                        msn.open();
                    }
                    loop = 1;
                }
                while(loop < 1);

                // A non-zero code means a check failed before marshalling. The user sees the
                // matching warning and the method returns, leaving the window open to correct and
                // retry.
                if(oblig != 0){
                    MessageBox msnBox = new MessageBox(shell,SWT.ICON_WARNING | SWT.YES);
                    msnBox.setText("Participantes");
                    switch(oblig){
                        case 1:
                            msnBox.setMessage("El RUT del Emisor es inválido");
                            break;
                        case 2:
                            msnBox.setMessage("Debe ingresar datos del Emisor");
                            break;
                        case 3:
                            msnBox.setMessage("Debe ingresar el(los) Motivo(s) de la Anulación");
                            break;
                        case 4:
                            msnBox.setMessage("Debe seleccionar tipo de observación de la Anulación");
                    }
                    msnBox.open();
                    return;
                }
                //Si el XML es valido envío el mensaje
                if(valid)
                    this.envioAnulacion();
            }
            catch(Exception e){
                e.printStackTrace();
                msn = new MessageBox(shell,SWT.ICON_ERROR | SWT.YES);
                msn.setText("SIDEMAR");
                msn.setMessage("Documento de Anulación inválido. Revise su estructura");
                msn.open();
            }
        }
    }

    /**
     * Sends the message files through Start. procesaMensajes returns 1 when sent, 2 for a network
     * failure, and any other value for bad credentials or configuration. After any of these
     * results the directory is cleared and the window is closed. If an exception is thrown, the
     * user is told the send failed, and both the files and the window remain.
     */
    private void envioAnulacion(){
        int envioOk = 0;
        try{
            Start start = new Start();
            // As in setEmisor, main is called with sms before any other Start call is made.
            start.main(this.sms);
            envioOk = start.procesaMensajes(shell);
            if(envioOk == 1 ){
                MessageBox msn = new MessageBox(shell,SWT.ICON_INFORMATION | SWT.YES);
                msn.setText("SIDEMAR");
                msn.setMessage("La Anulación del Documento ha sido enviada " +
                        "al Servicio Nacional de Aduanas");
                msn.open();
            }
            else if(envioOk == 2){
                MessageBox msn = new MessageBox(shell,SWT.ICON_INFORMATION | SWT.YES);
                msn.setText("SIDEMAR");
                msn.setMessage("Error en el envío de la Anulación. " +
                        "Posiblemente usted no tiene servicio de red en este momento. " +
                        "Inténtelo más tarde");
                msn.open();
            }
            else{
                MessageBox msn = new MessageBox(shell,SWT.ICON_ERROR | SWT.YES);
                msn.setText("SIDEMAR");
                msn.setMessage("Error en el envío de la Anulación. " +
                        "Usuario ó Clave inválida. " +
                        "Archivo de configuración corrupto. " +
                        "Cierre la aplicación y vuelva a ingresar");
                msn.open();
            }
            Util.cleanDir("mensajes");
            shell.close();
        }
        catch(Exception e){
            e.printStackTrace();
            MessageBox msn = new MessageBox(shell,SWT.ICON_ERROR | SWT.YES);
            msn.setText("SIDEMAR");
            msn.setMessage("Error inesperado en el envío del documento. Inténtelo nuevamente");
            msn.open();
        }
    }

    /**
     * Fetches the approved XML for idServ through Start. The fields are only filled when the
     * result is not null, not "error" and not blank. Each Participaciones item whose nombre is
     * "EMI" can set the emitter type and value, and each one that is set becomes read-only. Empty
     * or missing attributes leave the fields editable.
     */
    private void setEmisor(){
        try{
            Start start = new Start();
            start.main(this.sms);
            String retValue = start.getXMLDocAprobado(this.idServ);
            if(retValue != null &&
                    !retValue.equals("error") &&
                    ! retValue.trim().equals("")){
                documentWrapper docW = new documentWrapper(retValue);
                if(docW.existContainer("Participaciones")){
                    AttrContainer atc = docW.getContainer("Participaciones");
                    Enumeration enm = atc.getItems();
                    while (enm.hasMoreElements()) {
                        ContainerItem ci = (ContainerItem) enm.nextElement();
                        Properties prop = ci.getAttributes();
                        if(prop.get("nombre").equals("EMI")){
                            if(prop.containsKey("tipo-id") && !prop.get("tipo-id").equals("")){
                                // Util.getSelected turns the fetched tipo-id into a selection
                                // within the same tipo-id.properties list that l1 was built from.
                                l1.setSeleccion(Util.getSelected((String)prop.get("tipo-id"),
                                "tipo-id.properties"));
                                l1.setEditable(false);
                            }
                            if(prop.containsKey("valor-id") && !prop.get("valor-id").equals("")){
                                c3.setText((String)prop.get("valor-id"));
                                c3.setEditable(false);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception e){
            // Failures are only printed. Any fields already set keep their values, and initForm
            // goes on to open the window.
            e.printStackTrace();
        }
    }
}
