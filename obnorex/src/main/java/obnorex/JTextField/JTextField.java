/*
 * Swing text field that treats Enter as Tab, selects all its text when it gains focus while
 * editable, and offers helpers to lock editing and to mark the field as being in error.
 */
package obnorex.JTextField;

import java.awt.Color;

import javax.swing.BorderFactory;

import obnorex.util.Util;

public class JTextField extends javax.swing.JTextField {

	public JTextField() {
		super("");
		initComponents();
		// Enter moves focus forward and Shift+Enter moves it back, the same as Tab and Shift+Tab.
		Util.considerarEnterComoTab(this);
	}

	private void initComponents() {

		addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				formFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				formFocusLost(evt);
			}
		});

	}

	private void formFocusLost(java.awt.event.FocusEvent evt) {

	}

	private void formFocusGained(java.awt.event.FocusEvent evt) {
		if (isEditable()) {
			Util.selecionaTextField(this);
		}
	}

	public void setEditavel(boolean status) {
		setEditable(status);
		if (!status) {
			// A read-only field turns gray and leaves the focus cycle, so Enter and Tab jump past
			// it.
			setBackground(new Color(204, 204, 204));
			setFocusable(false);
			repaint();
		} else {
			setBackground(new Color(255, 255, 255));
			setFocusable(true);
			repaint();
		}
	}

	public void destacarErro(boolean status) {
		if (status) {
			setBorder(BorderFactory.createLineBorder(new Color(153, 0, 0), 3));
			this.requestFocus();
		} else {
			// Taking the border of a fresh plain field restores the look-and-feel default in place
			// of the red one.
			setBorder(new javax.swing.JTextField().getBorder());
		}
	}

	@Override
	public void setText(String t) {
		super.setText(t);
		// Collapsing the selection to offset 0 keeps new text unselected, with the caret at the
		// start.
		this.setSelectionStart(0);
		this.setSelectionEnd(0);
	}
}
