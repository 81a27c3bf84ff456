/*
 * Right-aligned Swing field for money-style numbers in Brazilian notation, with '.' for thousands
 * and ',' for decimals. The number of decimals comes from qtdCasas (default 2) or define4Casa.
 * Each focus loss rewrites the text through Util.formataTextField_Valor. getDoubleValue and
 * setDoubleValue convert through the matching Util helpers. Changes made by define4Casas or
 * defineCasas apply from the next focus loss or value call.
 */
package obnorex.JValueField;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import obnorex.util.Util;

public class JValueField extends javax.swing.JTextField {

	
	private boolean define4Casa;
	/**
	 * Decimal places shown. Values of 2 or less keep two places, and a value above 2 takes
	 * precedence over define4Casa in the Util formatting.
	 */
	private int qtdCasas=2;
	
	public JValueField() {
		initComponents();

		if(define4Casa) {
			setText("0,0000");
		} else {
			if(qtdCasas > 2) {
				String t="0,00";
				// Appends one zero for each place beyond two, so qtdCasas 4 gives "0,0000".
				for(int i=2;i<qtdCasas;i++) {
					t+="0";
				}
				setText(t);
			}else {
				setText("0,00");
			}
		}

		Util.considerarEnterComoTab(this);
		setEditavel(true);
	}

	private void initComponents() {
		setHorizontalAlignment(SwingConstants.RIGHT);
		addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				formFocusGained(evt);
			}

			public void focusLost(java.awt.event.FocusEvent evt) {
				formFocusLost(evt);
			}
		});

	}

	private void formFocusGained(java.awt.event.FocusEvent evt) {
		if (isEditable()) {
			Util.selecionaTextField(this);
		}
	}

	private void formFocusLost(java.awt.event.FocusEvent evt) {
		// An emptied field is refilled with zero in the current decimal count before formatting,
		// so it never stays blank.
		if ("".equals(getText())) {
			if(define4Casa) {
				setText("0,0000");
			}else {
				if(qtdCasas > 2) {
					String t="0,00";
					for(int i=2;i<qtdCasas;i++) {
						t+="0";
					}
					setText(t);
				}else {
					setText("0,00");
				}
			}
		}
		// Reformats what the user typed, so "1234,5" becomes "1.234,50" with two places; text that
		// cannot be parsed becomes zero.
		setText(Util.formataTextField_Valor(this,define4Casa,qtdCasas));
	}

	public Double getDoubleValue() {
		// Parses the text as it stands, which may still be unformatted typing; text that is not a
		// number makes the parse throw.
		return Util.convertStringEmDouble_Valor(this.getText(),define4Casa,qtdCasas);
	}

	public void setDoubleValue(Double d) {
		this.setText(Util.convertDoubleEmString_Valor(d, define4Casa, qtdCasas));
	}

	public void setEditavel(boolean status) {
		setEditable(status);
		if (!status) {
			setBackground(new Color(204, 204, 204));
			setFocusable(false);
			repaint();
		} else {
			setBackground(new Color(255, 255, 255));
			setFocusable(true);
			repaint();
		}
	}
	
	public void define4Casas(boolean status) {
		this.define4Casa = status;
	}
	
	public void defineCasas(int qtdCasas) {
		this.qtdCasas=qtdCasas;
	}
	
	public void destacarErro(boolean status) {
		if(status) {
			setBorder(BorderFactory.createLineBorder(new Color(153, 0, 0), 3));
			this.requestFocus();
		}else{
			setBorder(new JTextField().getBorder());
		}
	}
}
