/*
 * Shows one profile as a tree of components, their properties, and each property's value and type,
 * in a modal top-level window of its own rather than inside the parent. The constructor stores the
 * profile and, only when it is non-null, sets a one-column layout and calls createControls, which
 * builds the window and tree, registers listeners and opens the window. fillTree walks the
 * profile's components and their properties to create the items. Selecting a row scrolls it into
 * view and then clears the selection.
 */
package com.ibm.profilemgr;

import com.ibm.ucp.Component;
import com.ibm.ucp.Profile;
import com.ibm.ucp.Property;

import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/*
 * Pops a separate window with the details for a profile
 */
public class ProfileViewer extends Composite {

	private String _profileName = null;
	TableTree _profileTree;
	private Composite _parent;
	private Profile _profileObject = null;
	private Locale _supportedLocale;
	private static ResourceBundle _tags = null;
	
	public ProfileViewer(Composite parent, Profile prof, Locale locale ) {
		super(parent, SWT.BORDER);
		
		_profileName = prof != null ? prof.getName() : null;
		_parent = parent;
		_supportedLocale = locale;
		_profileObject = prof;
		
		// With a null profile no layout is set and no window opens, so the composite stays empty.
		if (_profileObject == null) {
			System.err.println("invalid profile");
			return;
		}
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		setLayout(layout);
		createControls(this);
	}
	

	protected void createControls(Composite parent) {

		// The new shell sits on the default display and is not a child of parent, so the tree
		// appears there while this composite holds no controls.
		Display display = Display.getDefault();
		Shell shell = new Shell(display , SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE
				| SWT.MIN | SWT.MAX | SWT.BORDER | SWT.RESIZE);

		shell.setText(_profileName + " Profile");
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		shell.setLayout(layout);
		shell.setSize(400, 320);

		// create device profile viewer
		_profileTree = new TableTree(shell, SWT.SINGLE | SWT.MULTI | SWT.FULL_SELECTION
				| SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		_profileTree.setLayoutData(data);

		_profileTree.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				handleSelected();
			}
		});
		fillTree();
		
		parent.addDisposeListener(getDisposeListener());
		
		// Focus on this composite repaints the tree in the separate window.
		this.addFocusListener(new FocusAdapter() {
					
					public void focusGained(FocusEvent event) {
						_profileTree.redraw();			
					}
				});

		shell.open();

	}

	/*
	 * Fill profile data into the tree
	 */
	protected void fillTree() {
		Component comp = null;

		// retrieve component objects
		Iterator iter = _profileObject.getComponents().iterator();

		// iterate over the components
		while (iter.hasNext()) {
			comp = (Component) iter.next();
			TableTreeItem comNode = new TableTreeItem(_profileTree, SWT.NONE);
			comNode.setText(comp.getName());

			// get properties
			Iterator iter1 = comp.getProperties().iterator();

			// iterate over the properties
			while (iter1.hasNext()) {
				Property prop = (Property) iter1.next();
				// Each property is inserted at index 0, so properties appear in reverse iteration
				// order; properties A, B, C show as C, B, A.
				TableTreeItem propNode = new TableTreeItem(comNode, SWT.NONE,
						0);

				propNode.setText(0, prop.getName());

				TableTreeItem subNode = new TableTreeItem(propNode, SWT.NONE,
						0);
				subNode.setText(0,  prop.getTypeString());

				// Inserting the value at index 0 as well places it above the type line added just
				// before, so each property lists its value first, then its type.
				subNode = new TableTreeItem(propNode, SWT.NONE, 0);
				subNode.setText(0,  prop.getValueString());
			}// end while
		}// end while
	}

	private DisposeListener getDisposeListener() {
		return new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
			}
		};
	}

	
	/**
	 * Ensure that the selected items in the tree are totally visible.
	 */
	final void handleSelected() {
		TableTreeItem[] selection = _profileTree.getSelection();
		// Drawing is paused while each selected row is scrolled into view and the selection is
		// cleared, then resumed so the tree repaints once.
		_profileTree.setRedraw(false);
		for (int i = 0; i < selection.length; i++)
			_profileTree.showItem(selection[i]);
		_profileTree.deselectAll();
		_profileTree.setRedraw(true);
	}

	public void dispose() {
	}
	
	void shellResized()
	{
	}
}
