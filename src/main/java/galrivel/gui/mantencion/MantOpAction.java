/*
 * Builds a modal window for adding, modifying or deleting operator entries, which are kept in one
 * XML file per operator type, and writes each change back through JAXB. The user picks an action
 * in group 1, then a type in group 2, then edits five fields in group 3. Each pick resets the
 * fields, which of them can be edited, and the Aceptar button. For modify and delete, an Operador
 * combo listing the existing entries appears inside the type group. Its handler stores the chosen
 * name and id in backup, and modificar and eliminar use those to find the entry. Aceptar runs
 * create, which picks the file, checks the input, asks for confirmation and hands off to agregar,
 * modificar or eliminar.
 */
package galrivel.gui.mantencion;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Validator;

import galrivel.operadores.schema.Documento;
import galrivel.operadores.schema.DocumentoType;
import galrivel.operadores.schema.ObjectFactory;
import galrivel.util.Campo;
import galrivel.util.Operador;
import galrivel.util.Util;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Accion del menu para la mantencion de operadores.
 **/
public class MantOpAction extends Action {
	ApplicationWindow window;
	/**
	 * Must be set through setParent before run is called, because run takes the display from it
	 * for the shell, fonts and image.
	 */
	private Composite parent;
	/**
	 * Index 0 is add, 1 is modify and 2 is delete. Only indexes 1 and 2 are ever tested, so any
	 * other state follows the add path.
	 */
	private Button[] tpAction = new Button[3];
	/**
	 * Indexes 0 to 3 map to the type keys "alm", "rep", "agn" and "op-term" in the handlers, and
	 * to the matching ".xml" file names in create.
	 */
	private Button[] tpOperador = new Button[4];
	/**
	 * The combo of existing operators for the current type. It stays null until the first list is
	 * built, and each new list replaces it.
	 */
	private Operador opList;
	private Campo nombre;
	private Campo valorId;
	private Campo direccion;
	private Campo ciudad;
	/**
	 * Editable only for the "alm" type; agregar and modificar leave it out of the entry when it is
	 * empty.
	 */
	private Campo codAlmacen;
	/**
	 * Aceptar. It starts disabled and is enabled only by the type handlers or by a pick in modify
	 * mode.
	 */
	private Button action;
	/**
	 * Holds "nombre" and "valorId" of the operator the list shows. It is set only in the list
	 * handler, which also runs for the entry a new list shows.
	 */
	private Hashtable backup;

	/**
	 * @param ventana
	 *            => ventana principal
	 **/
	public MantOpAction(ApplicationWindow ventana) {
		this.window = ventana;
		setText("Operadores");
	}

	/**
	 * Asigna el composite padre
	 **/
	public void setParent(Composite parent) {
		this.parent = parent;
	}

	/**
	 * Abre la ventana de mantencion de operadores
	 **/
	public void run() {
		final Shell shell = new Shell(parent.getDisplay(), SWT.APPLICATION_MODAL
				| SWT.CLOSE);
		shell.setSize(420, 545);
		shell.setText("Mantención de Operadores");
		Util.centraVentana(shell);
		shell.setImage(new Image(parent.getDisplay(),
				"src/img/logo_ventana_smdt_16px.gif"));
		// An SWT Image holds a system resource that closing the shell does not free, so it is
		// disposed here when the shell goes away.
		shell.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				shell.getImage().dispose();
			}
		});

		// All three groups are built before open, so the Campo fields and radio arrays the
		// handlers use already exist when the first event arrives.
		tpAccion(shell, 10, 20, 395, 90);
		tpOperador(shell, 10, 120, 395, 165);
		dtsOperador(shell, 10, 295, 395, 165);

		action = new Button(shell, SWT.NONE);
		action.setBounds(127, 480, 80, 25);
		action.setText("Aceptar");
		action.setFont(new Font(parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		action.addDisposeListener(Util.liberaFuente);
		// Stays disabled until a type is picked, so create never runs before the first type
		// choice.
		action.setEnabled(false);
		action.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				create(shell);
			}
		});

		Button boton = new Button(shell, SWT.NONE);
		boton.setBounds(213, 480, 80, 25);
		boton.setText("Cerrar");
		boton.setFont(new Font(parent.getDisplay(), "Tahoma", 8, SWT.NORMAL));
		boton.addDisposeListener(Util.liberaFuente);
		boton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				shell.close();
			}
		});

		shell.open();
	}

	/**
	 * Genera el tipo de accion sobre el operador. Agregar, Eliminar o Modificar
	 **/
	private void tpAccion(final Composite shell, int x, int y, int ancho,
			int alto) {
		final Group comp = new Group(shell, SWT.NONE);
		comp.setBounds(x, y, ancho, alto);
		comp.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
		comp.addDisposeListener(Util.liberaFuente);
		comp.setText("1.- Seleccione");

		tpAction[0] = new Button(comp, SWT.RADIO);
		tpAction[0].setText("Agregar Operador");
		tpAction[0].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpAction[0].addDisposeListener(Util.liberaFuente);
		tpAction[0].setBounds(138, 20, 120, 20);
		// This button reacts to the mouse release, while the other two react to the selection
		// event. All three do the same reset: dispose the list, clear and lock the fields,
		// unselect the types and disable Aceptar, so a type must be picked again after any change
		// of action.
		tpAction[0].addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {
			}

			public void mouseUp(MouseEvent e) {
				if (opList != null)
					opList.getLista().dispose();
				limpiaDtsOp();
				inactivarDtsOp();
				deseleccionaTpOps();
				action.setEnabled(false);
			}

		});

		tpAction[1] = new Button(comp, SWT.RADIO);
		tpAction[1].setText("Modificar Operador");
		tpAction[1].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpAction[1].addDisposeListener(Util.liberaFuente);
		tpAction[1].setBounds(138, 40, 120, 20);
		tpAction[1].addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (opList != null)
					opList.getLista().dispose();
				limpiaDtsOp();
				inactivarDtsOp();
				deseleccionaTpOps();
				action.setEnabled(false);
			}
		});

		tpAction[2] = new Button(comp, SWT.RADIO);
		tpAction[2].setText("Eliminar Operador");
		tpAction[2].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpAction[2].addDisposeListener(Util.liberaFuente);
		tpAction[2].setBounds(138, 60, 120, 20);
		tpAction[2].addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (opList != null)
					opList.getLista().dispose();
				limpiaDtsOp();
				inactivarDtsOp();
				deseleccionaTpOps();
				action.setEnabled(false);
			}
		});
	}

	/**
	 * define el tipo de operador
	 **/
	private void tpOperador(final Composite shell, int x, int y, int ancho,
			int alto) {
		// Final because the type handlers pass it to getOperadoresList as the combo's parent; the
		// combo sits at y 130, below the last radio at y 95.
		final Group comp = new Group(shell, SWT.NONE);
		comp.setBounds(x, y, ancho, alto);
		comp.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
		comp.addDisposeListener(Util.liberaFuente);
		comp.setText("2.- Seleccione tipo de Operador");

		tpOperador[0] = new Button(comp, SWT.RADIO);
		tpOperador[0].setText("Almacenista");
		tpOperador[0].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpOperador[0].addDisposeListener(Util.liberaFuente);
		tpOperador[0].setBounds(138, 20, 120, 20);
		tpOperador[0].addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// For modify and delete, the existing operators of the type are listed with the
				// fields locked. Modify keeps Aceptar disabled until the list handler, which runs
				// for the entry shown and for each pick, fills the fields and enables it. Delete
				// enables Aceptar at once.
				if (tpAction[1].getSelection()) {
					getOperadoresList(comp, "alm");
					inactivarDtsOp();
					action.setEnabled(false);
				} else if (tpAction[2].getSelection()) {
					getOperadoresList(comp, "alm");
					inactivarDtsOp();
					action.setEnabled(true);
				} else {
					// Add mode: the fields open for input, and "alm" also unlocks codAlmacen.
					activarDtsOp("alm");
					action.setEnabled(true);
				}
				// Clearing runs after the branch. In modify mode the fill from the list handler is
				// deferred with asyncExec, so this clear does not wipe it.
				limpiaDtsOp();
			}
		});

		tpOperador[1] = new Button(comp, SWT.RADIO);
		tpOperador[1].setText("Representante");
		tpOperador[1].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpOperador[1].addDisposeListener(Util.liberaFuente);
		tpOperador[1].setBounds(138, 45, 120, 20);
		tpOperador[1].addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpAction[1].getSelection()) {
					getOperadoresList(comp, "rep");
					inactivarDtsOp();
					action.setEnabled(false);
				} else if (tpAction[2].getSelection()) {
					getOperadoresList(comp, "rep");
					inactivarDtsOp();
					action.setEnabled(true);
				} else {
					// Any key other than "alm" keeps codAlmacen locked.
					activarDtsOp("---");
					action.setEnabled(true);
				}
				limpiaDtsOp();
			}
		});

		tpOperador[2] = new Button(comp, SWT.RADIO);
		tpOperador[2].setText("Agencia de Naves");
		tpOperador[2].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpOperador[2].addDisposeListener(Util.liberaFuente);
		tpOperador[2].setBounds(138, 70, 120, 20);
		tpOperador[2].addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpAction[1].getSelection()) {
					getOperadoresList(comp, "agn");
					inactivarDtsOp();
					action.setEnabled(false);
				} else if (tpAction[2].getSelection()) {
					getOperadoresList(comp, "agn");
					inactivarDtsOp();
					action.setEnabled(true);
				} else {
					activarDtsOp("---");
					action.setEnabled(true);
				}
				limpiaDtsOp();
			}
		});

		tpOperador[3] = new Button(comp, SWT.RADIO);
		tpOperador[3].setText("Operador de Terminal");
		tpOperador[3].setFont(new Font(parent.getDisplay(), "Tahoma", 8,
				SWT.NORMAL));
		tpOperador[3].addDisposeListener(Util.liberaFuente);
		tpOperador[3].setBounds(138, 95, 120, 20);
		tpOperador[3].addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpAction[1].getSelection()) {
					getOperadoresList(comp, "op-term");
					inactivarDtsOp();
					action.setEnabled(false);
				} else if (tpAction[2].getSelection()) {
					getOperadoresList(comp, "op-term");
					inactivarDtsOp();
					action.setEnabled(true);
				} else {
					activarDtsOp("---");
					action.setEnabled(true);
				}
				limpiaDtsOp();
			}
		});
	}

	/**
	 * Genera la lista de Operadores
	 **/
	private void getOperadoresList(Composite comp, String tpOp) {
		// The previous combo is disposed so that only one list is shown in the type group at a
		// time.
		if (opList != null)
			opList.getLista().dispose();
		opList = new Operador(comp, tpOp, null);
		opList.getLista().setBounds(10, 130, 375, 20);
		// In add mode neither branch matches, so a pick does nothing.
		opList.getLista().addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (tpAction[1].getSelection()) {
					// A new table on each pick keeps the name and id as they were read. modificar
					// can then find the entry even after the user edits nombre or valorId.
					backup = new Hashtable();
					backup.put("nombre", opList.getNMOp());
					backup.put("valorId", opList.getIDOp());
					nombre.setText(opList.getNMOp());
					valorId.setText(opList.getIDOp());
					direccion.setText(opList.getDireccionOp());
					ciudad.setText(opList.getCiudadOp());
					// Only the warehouse-keeper type fills and unlocks codAlmacen; the other types
					// keep it empty and locked.
					if (tpOperador[0].getSelection()) {
						codAlmacen.setText(opList.getCodAlmacen());
						activarDtsOp("alm");
					} else
						activarDtsOp("---");
					action.setEnabled(true);
				} else if (tpAction[2].getSelection()) {
					// Delete mode only records the keys, because the fields stay locked and empty
					// and eliminar matches on backup alone.
					backup = new Hashtable();
					backup.put("nombre", opList.getNMOp());
					backup.put("valorId", opList.getIDOp());
				}
			}
		});
		// The entry the new list shows goes through the same handler as a pick, once the type's
		// handler has finished resetting the fields.
		final Combo lista = opList.getLista();
		lista.getDisplay().asyncExec(new Runnable() {
			public void run() {
				// The runnable runs later, and by then the list may have been replaced by another
				// type pick or disposed by a change of action, so a disposed combo is skipped.
				if (!lista.isDisposed())
					lista.notifyListeners(SWT.Selection, new Event());
			}
		});
	}

	/**
	 * Campos del Operador
	 **/
	private void dtsOperador(Composite shell, int x, int y, int ancho, int alto) {
		// The five fields are stacked 25 pixels apart, from y 30 to 130, and all start locked
		// until a type is picked.
		Group comp = new Group(shell, SWT.NONE);
		comp.setBounds(x, y, ancho, alto);
		comp.setFont(new Font(parent.getDisplay(), "Tahoma", 7, SWT.BOLD));
		comp.addDisposeListener(Util.liberaFuente);
		comp.setText("3.- Edite datos del Operador");

		nombre = new Campo(comp);
		nombre.setPropiedades(10, 30, 70, 305);
		nombre.setEtiqueta("Nombre");
		nombre.setEditable(false);

		valorId = new Campo(comp);
		valorId.setPropiedades(10, 55, 70, 305);
		valorId.setEtiqueta("Valor Id");
		valorId.setEditable(false);

		direccion = new Campo(comp);
		direccion.setPropiedades(10, 80, 70, 305);
		direccion.setEtiqueta("Dirección");
		direccion.setEditable(false);

		ciudad = new Campo(comp);
		ciudad.setPropiedades(10, 105, 70, 305);
		ciudad.setEtiqueta("Ciudad");
		ciudad.setEditable(false);

		codAlmacen = new Campo(comp);
		codAlmacen.setPropiedades(10, 130, 70, 305);
		codAlmacen.setEtiqueta("Cod. Almacen");
		codAlmacen.setEditable(false);
	}

	/**
	 * Permite editar los campos de Operador
	 **/
	private void activarDtsOp(String tpOp) {
		nombre.setEditable(true);
		valorId.setEditable(true);
		direccion.setEditable(true);
		ciudad.setEditable(true);
		// Only the exact key "alm" unlocks codAlmacen; "---" or any other key locks it.
		if (tpOp.equals("alm"))
			codAlmacen.setEditable(true);
		else
			codAlmacen.setEditable(false);
	}

	/**
	 * Impide editar los campos de Operador
	 **/
	private void inactivarDtsOp() {
		nombre.setEditable(false);
		valorId.setEditable(false);
		direccion.setEditable(false);
		ciudad.setEditable(false);
		codAlmacen.setEditable(false);
	}

	/**
	 * Limpia todos los campos de Operadores
	 **/
	private void limpiaDtsOp() {
		// Clearing leaves editability as it is; callers pair it with activarDtsOp or
		// inactivarDtsOp.
		nombre.setText("");
		valorId.setText("");
		direccion.setText("");
		ciudad.setText("");
		codAlmacen.setText("");
	}

	/**
	 * Deselecciona el tipo de Operador
	 **/
	private void deseleccionaTpOps() {
		// Setting the selection from code does not send SWT selection events, so no type handler
		// runs here.
		tpOperador[0].setSelection(false);
		tpOperador[1].setSelection(false);
		tpOperador[2].setSelection(false);
		tpOperador[3].setSelection(false);
	}

	/**
	 * Genera operacion para generar XML para el operador especificado Agrega,
	 * Modifica o Elimina operador
	 **/
	private void create(Composite shell) {
		// Stays empty when no type is selected. Aceptar is only enabled after a type pick, so a
		// type is normally set.
		String file = new String();
		if (tpOperador[0].getSelection())
			file = "alm.xml";
		else if (tpOperador[1].getSelection())
			file = "rep.xml";
		else if (tpOperador[2].getSelection())
			file = "agn.xml";
		else if (tpOperador[3].getSelection())
			file = "op-term.xml";
		// Delete skips the field checks, since its fields are locked and empty and the entry is
		// identified by backup.
		if (!tpAction[2].getSelection()) {
			// Name and id are the required values; with either one empty, a warning is shown and
			// nothing is written.
			if (nombre.getText().equals("") || valorId.getText().equals("")) {
				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_WARNING);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Debe ingresar, al menos, Nombre y Valor Id del Operador");
				msnBox.open();
			} else if (Util.isRutValido(valorId.getText())) {
				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.NO | SWT.ICON_QUESTION);
				msnBox.setText("SIDEMAR");
				// Only modify mode modifies. With no action chosen the type handlers prepared an
				// entry to add, so it is added.
				if (!tpAction[1].getSelection())
					msnBox.setMessage("¿Está seguro de Agregar el nuevo Operador?");
				else
					msnBox.setMessage("¿Está seguro de Modificar el Operador?");
				// Example: with modify and "Representante" selected, answering yes calls
				// modificar(shell, "rep.xml"); answering no leaves the form as it is.
				if (msnBox.open() == SWT.YES) {
					if (!tpAction[1].getSelection())
						agregar(shell, file);
					else
						modificar(shell, file);
				}
			} else {
				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_WARNING);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("El Valor Id ingresado es inválido");
				msnBox.open();
			}
		} else {
			// Example: with delete and "Agencia de Naves" selected, answering yes calls
			// eliminar(shell, "agn.xml").
			MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
					| SWT.NO | SWT.ICON_QUESTION);
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("¿Está seguro de Eliminar el Operador?");
			if (msnBox.open() == SWT.YES)
				eliminar(shell, file);
		}
	}

	/**
	 * Operacion para agregar un operador al XML especificado
	 **/
	private void agregar(Composite shell, String file) {
		try {
			// Reads the document for this type's file. Its operator list is extended in place, and
			// then the whole document is written back.
			DocumentoType doc = (DocumentoType) Operador.getOperadorJAXBObj(file);
			if (doc != null) {
				ObjectFactory objFactory = new ObjectFactory();
				DocumentoType.OperadoresType.OperadorType operador = objFactory
						.createDocumentoTypeOperadoresTypeOperadorType();
				// Empty optional fields are not set, so those elements are left out of the new
				// entry.
				if (!ciudad.getText().equals(""))
					operador.setCiudad(ciudad.getText());
				if (!direccion.getText().equals(""))
					operador.setDireccion(direccion.getText());
				operador.setNombre(nombre.getText());
				operador.setValorId(valorId.getText());
				if (!codAlmacen.getText().equals(""))
					operador.setCodigoAlmacen(codAlmacen.getText());
				// The new entry goes after all existing ones, and the rest of the list is kept
				// unchanged.
				doc.getOperadores().getOperador().add(operador);

				JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
				Validator v = jc.createValidator();
				// The whole document is checked against the schema package. If it fails, the error
				// box is shown and the file is not written.
				boolean valid = v.validateRoot(doc);
				if (valid) {
					Marshaller m = jc.createMarshaller();
					m.setProperty("jaxb.encoding", "UTF-8");
					m.setProperty("jaxb.formatted.output", Boolean.TRUE);
					// The target is the same properties file the type's operators were read from.
					// It is built from Util.getPATH().
					String xml = Util.getPATH()
							+ "/src/maritimo/util/properties/" + file;
					Util.marshal(m, doc, xml);

					MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
							| SWT.ICON_INFORMATION);
					msnBox.setText("SIDEMAR");
					msnBox.setMessage("Operador agregado exitosamente");
					msnBox.open();
					// On success the form returns to its pre-type state; add mode has no list to
					// dispose.
					limpiaDtsOp();
					inactivarDtsOp();
					deseleccionaTpOps();
					action.setEnabled(false);
				}
				else {
					MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
							| SWT.ICON_ERROR);
					msnBox.setText("SIDEMAR");
					msnBox.setMessage("Error al agregar Operador. Documento inválido");
					msnBox.open();
				}
			} else {
				// A null document means no entries could be read for this type, and nothing is
				// written.
				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_ERROR);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Error al agregar Operador. No existe documento de Operador. Debe actualizar listado");
				msnBox.open();
			}
		} catch (Exception e1) {
			// Any failure in reading, building, validating or writing ends here with the same
			// message, and the form stays as it is.
			e1.printStackTrace();
			MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
					| SWT.ICON_ERROR);
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("Error al agregar Operador. Documento inválido");
			msnBox.open();
		}
	}

	/**
	 * Modifica un operador
	 **/
	private void modificar(Composite shell, String file) {
		try {
			ObjectFactory objFactory = new ObjectFactory();
			DocumentoType.OperadoresType operadores = objFactory
					.createDocumentoTypeOperadoresType();

			// Rebuilds the operator list from the file in its original order. Each entry is copied
			// as it is, except entries whose name and id both equal those in backup.
			Iterator iter = Operador.getIterator(file);
			while (iter.hasNext()) {
				DocumentoType.OperadoresType.OperadorType operador = (DocumentoType.OperadoresType.OperadorType) iter
						.next();
				// Every entry that matches is replaced. If two entries share the same name and id,
				// both get the edited values.
				if (operador.getNombre().equals(backup.get("nombre"))
						&& operador.getValorId().equals(backup.get("valorId"))) {
					// A new entry is built from the fields, so optional values cleared by the user
					// are dropped from it, not kept from the old entry.
					DocumentoType.OperadoresType.OperadorType opMod = objFactory
							.createDocumentoTypeOperadoresTypeOperadorType();
					if (!ciudad.getText().equals(""))
						opMod.setCiudad(ciudad.getText());
					if (!direccion.getText().equals(""))
						opMod.setDireccion(direccion.getText());
					opMod.setNombre(nombre.getText());
					opMod.setValorId(valorId.getText());
					if (!codAlmacen.getText().equals(""))
						opMod.setCodigoAlmacen(codAlmacen.getText());
					operadores.getOperador().add(opMod);
				} else
					operadores.getOperador().add(operador);
			}
			
			// A new root is built here, not the one read from the file. It carries only the tipo,
			// the version and the rebuilt list.
			Documento doc = objFactory.createDocumento();
			doc.setTipo("OPERADORES");
			doc.setVersion("1.0");
			doc.setOperadores(operadores);

			JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
			Validator v = jc.createValidator();
			boolean valid = v.validateRoot(doc);
			if (valid) {
				Marshaller m = jc.createMarshaller();
				m.setProperty("jaxb.encoding", "UTF-8");
				m.setProperty("jaxb.formatted.output", Boolean.TRUE);
				String xml = Util.getPATH()
						+ "/src/maritimo/util/properties/" + file;
				Util.marshal(m, doc, xml);

				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_INFORMATION);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Operador modificado exitosamente");
				msnBox.open();
				limpiaDtsOp();
				inactivarDtsOp();
				// The list still shows the old values after the write, so it is disposed and a
				// type must be picked again to reload it.
				opList.getLista().dispose();
				deseleccionaTpOps();
				action.setEnabled(false);
			}
			else {
				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_ERROR);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Error al modificar Operador. Documento inválido");
				msnBox.open();
			}
		} catch (Exception e) {
			// Exceptions from reading the file, from a missing nombre or valorId in an entry, or
			// from writing all show the same message.
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
					| SWT.ICON_ERROR);
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("Error al modificar Operador. Documento inválido");
			msnBox.open();
		}
	}

	/**
	 * Elimina un operador
	 **/
	private void eliminar(Composite shell, String file) {
		try {
			ObjectFactory objFactory = new ObjectFactory();
			DocumentoType.OperadoresType operadores = objFactory
					.createDocumentoTypeOperadoresType();

			Iterator iter = Operador.getIterator(file);
			while (iter.hasNext()) {
				DocumentoType.OperadoresType.OperadorType operador = (DocumentoType.OperadoresType.OperadorType) iter
						.next();
				// Keeps every entry except those matching both the name and the id in backup.
				// Example: if three entries exist and one matches, two are written.
				if (!(operador.getNombre().equals(backup.get("nombre"))
						&& operador.getValorId().equals(backup.get("valorId"))))
					operadores.getOperador().add(operador);
			}
			
			// The root is rebuilt the same way as in modificar, with the filtered list.
			Documento doc = objFactory.createDocumento();
			doc.setTipo("OPERADORES");
			doc.setVersion("1.0");
			doc.setOperadores(operadores);

			JAXBContext jc = JAXBContext.newInstance("galrivel.operadores.schema");
			Validator v = jc.createValidator();
			boolean valid = v.validateRoot(doc);
			if (valid) {
				Marshaller m = jc.createMarshaller();
				// The encoding declared for this file is ISO-8859-1, while agregar and modificar
				// use UTF-8.
				m.setProperty("jaxb.encoding", "ISO-8859-1");
				m.setProperty("jaxb.formatted.output", Boolean.TRUE);
				String xml = Util.getPATH()
						+ "/src/maritimo/util/properties/" + file;
				Util.marshal(m, doc, xml);

				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_INFORMATION);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Operador eliminado exitosamente");
				msnBox.open();
				limpiaDtsOp();
				inactivarDtsOp();
				// The list is disposed so the deleted entry cannot be picked again from the stale
				// combo.
				opList.getLista().dispose();
				deseleccionaTpOps();
				action.setEnabled(false);
			}
			else {
				MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
						| SWT.ICON_ERROR);
				msnBox.setText("SIDEMAR");
				msnBox.setMessage("Error al eliminar Operador. Documento inválido");
				msnBox.open();
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageBox msnBox = new MessageBox(shell.getShell(), SWT.YES
					| SWT.ICON_ERROR);
			msnBox.setText("SIDEMAR");
			msnBox.setMessage("Error al eliminar Operador. Documento inválido");
			msnBox.open();
		}
	}
}
