/*
 * Static helpers shared by the custom text fields: selecting all text, converting between Double
 * and Brazilian-formatted strings with a configurable number of decimals, normalizing typed dates,
 * and making Enter act like Tab. The value helpers strip '.' thousands separators and turn ','
 * into '.' before Double.parseDouble. They then print with a pt-BR DecimalFormat whose pattern
 * gains one '0' for each decimal beyond two.
 */
package obnorex.util;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class Util {

	public static void selecionaTextField(JTextField t) {
		t.setSelectionStart(0);
		t.setSelectionEnd(t.getText().length());
	}
	public static String formataTextField_Valor(JTextField t, boolean define4casas, int qtdCasas) {
		try {
			DecimalFormat formatoDois = new DecimalFormat("##,###,###,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
			formatoDois.setMinimumFractionDigits(2);
			formatoDois.setParseBigDecimal(true);
			if(define4casas) {
				formatoDois = new DecimalFormat("##,###,###,##0.0000", new DecimalFormatSymbols(new Locale("pt", "BR")));
				formatoDois.setMinimumFractionDigits(4);
			}
			// A qtdCasas above 2 replaces any format chosen so far, so it wins over define4casas;
			// 3 builds the pattern "##,###,###,##0.000".
			if(qtdCasas > 2) {
				String df="##,###,###,##0.00";
				for(int i=2;i<qtdCasas;i++) {
					df+="0";
				}
				formatoDois = new DecimalFormat(df, new DecimalFormatSymbols(new Locale("pt", "BR")));
				formatoDois.setMinimumFractionDigits(qtdCasas);
			}
			// Text is read in Brazilian notation: "1.234,5" becomes "1234.5", parses to 1234.5 and
			// prints as "1.234,50".
			String valorAtual = t.getText().replace(".", "");
			valorAtual = valorAtual.replace(",", ".");
			Double valorFormatado = Double.parseDouble(valorAtual);

			return formatoDois.format(valorFormatado);
		} catch (Exception e) {
			// On any failure, including empty text, the zero string follows the same precedence as
			// the format above.
			if(define4casas && qtdCasas <= 2) {
				return "0,0000";
			}else {
				if(qtdCasas > 2) {
					String tt="0,00";
					for(int i=2;i<qtdCasas;i++) {
						tt+="0";
					}
					return tt;
				}else {
					return "0,00";
				}
			}
		}
	}
	public static void formataJDatePicker(JTextField j) {

		// The words ONTEM, AMANHÃ or AMANHA, and HOJE, in any letter case, become yesterday,
		// tomorrow or today as dd/MM/yyyy.
		if ("ONTEM".equals(j.getText().toUpperCase())) {
			Date d = new Date();
			d.setDate(d.getDate() - 1);
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
			j.setText(f.format(d));
		} else if ("AMANHÃ".equals(j.getText().toUpperCase()) || "AMANHA".equals(j.getText().toUpperCase())) {
			Date d = new Date();
			d.setDate(d.getDate() + 1);
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
			j.setText(f.format(d));
		} else if ("HOJE".equals(j.getText().toUpperCase())) {
			Date d = new Date();
			SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
			j.setText(f.format(d));
		} else {
			try {
				String texto = j.getText();
				// Digits are read as two for the day, two for the month, then the year. Up to 6
				// characters the year is offset by 2000, so "010524" gives "01/05/2024", while
				// "01052024" keeps 2024. Under 5 characters, substring or parseInt throws and the
				// catch applies.
				if (texto.length() <= 8 && texto.length() > 1) {

					String dia = texto.substring(0, 2);
					String mes = texto.substring(2, 4);
					int ano = 0;
					if (texto.length() <= 6) {
						ano = 2000 + Integer.parseInt(texto.substring(4));
					} else {
						ano = Integer.parseInt(texto.substring(4));
					}

					String data = dia + "/" + mes + "/" + ano;
					SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
					// An impossible day or month, or a year that is not four digits, falls to the catch.
					if (!f.format(f.parse(data)).equals(data)) {
						throw new IllegalArgumentException();
					}
					j.setText(data);
				} else {
					// Empty, single-character or over-8-character text without a slash is rejected
					// and replaced by today; text containing a slash is left as typed.
					if(!texto.contains("/")) {
						JOptionPane.showMessageDialog(j, "Data Inválida!");
						Date d = new Date();
						SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
						j.setText(f.format(d));
					}
				}
			} catch (Exception e) {
				// Every parse failure shows the message and falls back to today's date.
				JOptionPane.showMessageDialog(j, "Data Inválida!");
				Date d = new Date();
				SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
				j.setText(f.format(d));
			}
		}

	}

	public static void considerarEnterComoTab(Component comp){

		// Swing returns the traversal key set unmodifiable, so it is copied, extended with Enter,
		// and set back; Shift+Enter is added to the backward keys the same way.
		Set<AWTKeyStroke> newKeystrokes = new HashSet<AWTKeyStroke>(comp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		newKeystrokes.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
		comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newKeystrokes);

		newKeystrokes = new HashSet<AWTKeyStroke>(comp.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
		newKeystrokes.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK));
		comp.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newKeystrokes);

	}
	
	public static String convertDoubleEmString_Valor(Double valor, boolean define4Casas, int qtdCasas) {
		DecimalFormat formatoDois = new DecimalFormat("##,###,###,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
		formatoDois.setMinimumFractionDigits(2);
		if(define4Casas) {
			formatoDois = new DecimalFormat("##,###,###,##0.0000", new DecimalFormatSymbols(new Locale("pt", "BR")));
			formatoDois.setMinimumFractionDigits(4);
		}
		// Same precedence as in formataTextField_Valor, so 1234.5 with qtdCasas 3 prints
		// "1.234,500".
		if(qtdCasas > 2) {
			String df="##,###,###,##0.00";
			for(int i=2;i<qtdCasas;i++) {
				df+="0";
			}
			formatoDois = new DecimalFormat(df, new DecimalFormatSymbols(new Locale("pt", "BR")));
			formatoDois.setMinimumFractionDigits(qtdCasas);
		}
		formatoDois.setParseBigDecimal(true);
		return formatoDois.format(valor);
	}

	public static Double convertStringEmDouble_Valor(String valorTextField, boolean define4Casas, int qtdCasas) {
		// Inverse of the formatted output: "1.234,56" becomes 1234.56; empty or non-numeric text
		// throws NumberFormatException.
		String valor = valorTextField.replace(".", "");
		valor = valor.replace(",", ".");
		return Double.parseDouble(valor);
	}
}
