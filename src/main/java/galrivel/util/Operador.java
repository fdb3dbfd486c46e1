/*
 * Shows a drop-down of operator names loaded from an XML file named after nmPropertie in the
 * properties folder under Util.getPATH(). It answers lookups for the operator whose Nombre matches
 * the selected text. Every lookup re-reads and unmarshals the file through getIterator, so a
 * rewrite of the file is seen on the next call. The static main fetches operators through
 * sms.soap.Start, builds a JAXB Documento, validates it and marshals it over the same file, with a
 * modal progress window and a result message box. setParent must be called first, because main and
 * barraEstado take their display and shell from the static comp.
 */
package galrivel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

import galrivel.operadores.schema.Documento;
import galrivel.operadores.schema.DocumentoType;
import galrivel.operadores.schema.ObjectFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;

import sms.soap.Start;

public class Operador {

/**
 * Composite that receives the caption label and the Lista.
 */
private Composite parent;
	
	private Lista operadores;
	
	/**
	 * Shared by all instances and the static methods; it is set only by setParent.
	 */
	private static Composite comp; 
	
	/**
	 * Base file name; ".xml" is appended at each use.
	 */
	private String nmPropertie;
	
	public Operador(Composite parent, String nmPropertie) {
		this.parent = parent;
		this.nmPropertie = nmPropertie;
		init();
	}
	
	/**
	 * Builds only the Lista, with no caption and no position, so the caller lays it out through
	 * getOperadores().
	 */
	public Operador(Composite parent, String nmPropertie, String extra) {
		this.parent = parent;
		this.nmPropertie = nmPropertie;
		init2();
	}
	
	/**
	 * operadores stays null, so only methods that do not read the combo, such as getNMOpxId,
	 * getOpObj and the static ones, work on this instance.
	 */
	public Operador() {}
	
	private void init() {
		Label label = new Label(parent, SWT.NONE);
		label.setSize(200,20);
		label.setLocation(10,10);
		label.setText("Seleccione:");
		label.setFont(new Font(parent.getDisplay(),"Tahoma",8,SWT.NORMAL));
		label.addDisposeListener(Util.liberaFuente);
		// The combo items are the operator names in file order, or the single "Sin datos..." entry
		// when the file is missing.
		operadores = new Lista(parent, getListado(nmPropertie+".xml"));
		// An anchoEtiqueta of 0 gives the Lista label no width, so the combo starts at x=10 and y=37, just
		// below the caption.
		operadores.setPropiedades(10,40,0,375);
	}
	
	private void init2() {
		operadores = new Lista(parent, getListado(nmPropertie+".xml"));
	}
	
	public Lista getOperadores() {
		return operadores;
	}
	
	public String getNMOp() {
		if(operadores.getText() != null)
			return operadores.getText();
		else
			return "";
	}
	
	/**
	 * Returns the Nombre of the first operator whose ValorId equals valorId and whose Nombre is
	 * set. It returns "" when the file is missing or empty or has no match. An operator with a
	 * null ValorId throws inside equals, and that is caught and also yields "".
	 */
	public String getNMOpxId(String valorId, String nmProp) {
		try {
			if(getIterator(nmProp+".xml") != null) {
				Iterator it = getIterator(nmProp+".xml");
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType op = (DocumentoType.OperadoresType.OperadorType)it.next();
					if(op.getValorId().equals(valorId) && op.getNombre() != null)
						return op.getNombre();
				}
				return "";
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Returns the first operator whose Nombre equals nmOp as an Object, for the caller to cast to
	 * OperadorType. It returns null when there is no match or no file, or when an earlier operator
	 * has a null Nombre, because that exception is caught.
	 */
	public Object getOpObj(String nmOp, String nmProp) {
		try {
			if(getIterator(nmProp+".xml") != null) {
				Iterator it = getIterator(nmProp+".xml");
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType op = (DocumentoType.OperadoresType.OperadorType)it.next();
					if(op.getNombre().equals(nmOp))
						return op;
				}
				return null;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Matches the combo text against Nombre. A match whose ValorId is null is skipped and the
	 * search goes on, so a later operator with the same name can supply the value.
	 */
	public String getIDOp() {
		try {
			String nombre = operadores.getText();
			if(getIterator(nmPropertie+".xml") != null) {
				Iterator it = getIterator(nmPropertie+".xml");
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType op = (DocumentoType.OperadoresType.OperadorType)it.next();
					if(op.getNombre().equals(nombre) && op.getValorId() != null)
						return op.getValorId();
				}
				return "";
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Same lookup as getIDOp, returning the Direccion of the selected operator or "".
	 */
	public String getDireccionOp() {
		try {
			String nombre = operadores.getText();
			if(getIterator(nmPropertie+".xml") != null) {
				Iterator it = getIterator(nmPropertie+".xml");
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType op = (DocumentoType.OperadoresType.OperadorType)it.next();
					if(op.getNombre().equals(nombre) && op.getDireccion() != null)
						return op.getDireccion();
				}
				return "";
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Same lookup as getIDOp, returning the Ciudad of the selected operator or "".
	 */
	public String getCiudadOp() {
		try {
			String nombre = operadores.getText();
			if(getIterator(nmPropertie+".xml") != null) {
				Iterator it = getIterator(nmPropertie+".xml");
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType op = (DocumentoType.OperadoresType.OperadorType)it.next();
					if(op.getNombre().equals(nombre) && op.getCiudad() != null)
						return op.getCiudad();
				}
				return "";
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Same lookup as getIDOp, returning the CodigoAlmacen of the selected operator or "".
	 */
	public String getCodAlmacen() {
		try {
			String nombre = operadores.getText();
			if(getIterator(nmPropertie+".xml") != null) {
				Iterator it = getIterator(nmPropertie+".xml");
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType op = (DocumentoType.OperadoresType.OperadorType)it.next();
					if(op.getNombre().equals(nombre) && op.getCodigoAlmacen() != null)
						return op.getCodigoAlmacen();
				}
				return "";
			}
			return "";
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Returns all Nombre values in file order. A missing file gives a one-element placeholder
	 * array, and a parse failure or missing operadores element returns null after the error is
	 * printed.
	 */
	private String[] getListado(String file) {
		Vector vct = new Vector();
		String [] listado = null;
		try {
			if(new File(Util.getPATH() + "/src/maritimo/util/properties/" + file).exists()) {
				JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
				Unmarshaller um = jc.createUnmarshaller();
				Documento jaxbOperador = (Documento)um.unmarshal(new File(Util.getPATH() + "/src/maritimo/util/properties/" + file));
				Iterator it = jaxbOperador.getOperadores().getOperador().iterator();
				while(it.hasNext()) {
					DocumentoType.OperadoresType.OperadorType operador = (DocumentoType.OperadoresType.OperadorType)it.next();
					vct.add(operador.getNombre());
				}
				listado = new String[vct.size()];
				for(int i=0;i<vct.size();i++)
					listado[i] = (String)vct.get(i);
			} else {
				listado = new String[1];
				listado[0] = "Sin datos...";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return listado;
	}
	
	/**
	 * Returns null for a missing file, a missing or empty operator list, or a parse error, so
	 * callers treat null as no data.
	 */
	public static Iterator getIterator(String file) {
		try {
			if(!new File(Util.getPATH() + "/src/maritimo/util/properties/" + file).exists())
						return null;
			JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
			Unmarshaller um = jc.createUnmarshaller();
			Documento jaxbOperador = (Documento)um.unmarshal(new File(Util.getPATH() + "/src/maritimo/util/properties/" + file));
			if(jaxbOperador != null && jaxbOperador.getOperadores() != null &&
					jaxbOperador.getOperadores().getOperador() != null &&
					jaxbOperador.getOperadores().getOperador().size() > 0)
				return jaxbOperador.getOperadores().getOperador().iterator();
			else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the whole unmarshalled Documento, or null if the file is missing or cannot be
	 * parsed.
	 */
	public static Object getOperadorJAXBObj(String file) {
		try {
			if(!new File(Util.getPATH() + "/src/maritimo/util/properties/" + file).exists())
						return null;
			JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
			Unmarshaller um = jc.createUnmarshaller();
			Documento jaxbOperador = (Documento)um.unmarshal(new File(Util.getPATH() + "/src/maritimo/util/properties/" + file));
			if(jaxbOperador != null)
				return jaxbOperador;
			else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void setParent(Composite parent) {
		comp = parent;
		
	}
	
	// Obtiene los operadores del servicio y los guarda en el XML local de la propiedad indicada
	public static void main(String[] args, String tpOp, String nmPropertie){
		try {
			// If setParent has not been called, comp is null; this throws, is caught at the end of
			// the method, and nothing is shown.
			Shell shell = new Shell(comp.getDisplay(),SWT.APPLICATION_MODAL | SWT.CLOSE);
			shell.setSize(340,70);
			barraEstado(shell,nmPropertie);
			shell.open();
			Start start = new Start();
			// Start.main runs before getOperadores, which returns a Vector whose element 0 is a
			// status entry rather than an operator.
			start.main(args);
			Vector ops = start.getOperadores(tpOp);
			// Operators start at index 1, so a size of 1 or less means none came back. For
			// example, size 3 writes two operators.
			if(ops.size() > 1) {
				ObjectFactory objFactory = new ObjectFactory();
				DocumentoType.OperadoresType operadores = objFactory.createDocumentoTypeOperadoresType();
				for(int i=1; i<ops.size(); i++) {
					DocumentoType.OperadoresType.OperadorType operador = objFactory.createDocumentoTypeOperadoresTypeOperadorType();
					Hashtable ht = (Hashtable)ops.get(i);
					// "***" marks a missing value, and such fields are left unset so they are not
					// written. Nombre and the rut value, stored as ValorId, are always copied.
					if(!ht.get("ciudad").equals("***"))
						operador.setCiudad((String)ht.get("ciudad"));
					if(!ht.get("direccion").equals("***"))
						operador.setDireccion((String)ht.get("direccion"));
					operador.setNombre((String)ht.get("nombre"));
					operador.setValorId((String)ht.get("rut"));
					if(!ht.get("codigo-almacen").equals("***"))
						operador.setCodigoAlmacen((String)ht.get("codigo-almacen"));
					operadores.getOperador().add(operador);
				}
				Documento jaxbOperadores = objFactory.createDocumento();
				jaxbOperadores.setTipo("OPERADORES");
				jaxbOperadores.setVersion("1.0");
				jaxbOperadores.setOperadores(operadores);
				try {
					JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
					Validator v = jc.createValidator();
					// Only a document that passes validation is marshalled, so an invalid one
					// leaves the existing file untouched.
					boolean valid = v.validateRoot(jaxbOperadores);
					if(valid) {
						Marshaller m = jc.createMarshaller();
						m.setProperty(Marshaller.JAXB_ENCODING, "ISO-8859-1");
						m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
						String xml = Util.getPATH() + "/src/maritimo/util/properties/" + nmPropertie + ".xml";
						Util.marshal(m, jaxbOperadores, xml);
						// The progress window is closed before the message box opens on every
						// branch.
						shell.close();
						MessageBox msnBox = new MessageBox(comp.getShell(),SWT.ICON_INFORMATION | SWT.YES);
						msnBox.setText("SIDEMAR");
						msnBox.setMessage("Operadores actualizados exitosamente");
						msnBox.open();
						return;
					} else {
						shell.close();
						MessageBox msnBox = new MessageBox(comp.getShell(),SWT.ICON_ERROR | SWT.YES);
						msnBox.setText("SIDEMAR");
						msnBox.setMessage("Error al actualizar Operadores. Documento inválido");
						msnBox.open();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					shell.close();
					MessageBox msn = new MessageBox(comp.getShell(),SWT.ICON_ERROR | SWT.YES);
					msn.setText("SIDEMAR");
					msn.setMessage("Error en proceso de actualización. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");				
					msn.open();
					return;
				}
			} else {
				shell.close();
				// An entry of "error" at index 0 shows the network-error message; anything else
				// means no records. If ops is empty, get(0) throws and is caught below, with the
				// window already closed and no message shown.
				if(ops.get(0).equals("error")) {
					MessageBox msn = new MessageBox(comp.getShell(),SWT.ICON_ERROR | SWT.YES);
					msn.setText("SIDEMAR");
					msn.setMessage("Error en proceso de actualización. Posiblemente usted no tiene servicio de red en este momento. Inténtelo más tarde");				
					msn.open();						
				} else {
					MessageBox msnBox = new MessageBox(comp.getShell(),SWT.ICON_WARNING | SWT.YES);
					msnBox.setText("SIDEMAR");
					msnBox.setMessage("No existen registros para actualizar. Inténtelo más tarde");
					msnBox.open();						
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Centres the shell on the primary monitor. For example, a 1920 by 1080 monitor at the origin
	 * and a 340 by 70 shell give a location of (790, 505).
	 */
	private static void barraEstado(Composite shell, String nmPropertie) {
		shell.setSize(340,70);
		Monitor primary = shell.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = shell.getBounds();
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        shell.setLocation(x, y);
        shell.getShell().setText("Actualizando...");
        // The image path is resolved against the working directory; the image goes with the window.
        final Image icono = new Image(comp.getShell().getDisplay(), "src/img/logo_ventana_smdt_16px.gif");
        shell.getShell().setImage(icono);
        shell.addDisposeListener(new DisposeListener() {
        	public void widgetDisposed(DisposeEvent e) {
        		icono.dispose();
        	}
        });
		// Size 100 gives a maximum of 2000, so the fixed selection of 1400 shows the bar 70% full,
		// and it does not advance while the update runs.
		BarraEstado be = new BarraEstado(shell,100);
		be.getPb().setSelection(1400);
	}
	
	public Combo getLista() {
		
		return operadores.getLista();
	}

	/**
	 * Enables or disables the whole combo, the same as Lista.setEditable.
	 */
	public void setEditable(boolean value) {
		operadores.getLista().setEnabled(value);
		
	}

	
}
