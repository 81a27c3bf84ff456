/*
 * Tests each obnorex control without showing a window. Each test calls the control's registered
 * listeners directly with synthetic events, then checks the text, value or state that results.
 * perdeFoco stands in for a Tab press by firing focusLost. dia builds expected dates relative to
 * the current day, so the date assertions hold on any day the suite runs.
 */
package obnorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicComboPopup;

import org.junit.Test;

import obnorex.JButton.JButton;
import obnorex.JComboBox.JComboBox;
import obnorex.JDateField.JDateField;
import obnorex.JPanelTitle.JPanelTitle;
import obnorex.JShortcut.JShortcut;
import obnorex.JTextField.JTextField;
import obnorex.JValueField.JValueField;

public class ControlesTest {

    /** Escreve o texto e tira o foco do campo, como faz o Tab. */
    private static String perdeFoco(javax.swing.JTextField campo, String texto) {
        // Calls every focus listener by hand, so the formatting runs without a real focus owner or
        // a visible window; the returned text is what the listeners left behind.
        campo.setText(texto);
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
        return campo.getText();
    }

    /**
     * Returns today shifted by the given number of days, e.g. dia(-1) is yesterday; Calendar.add
     * carries across month and year ends.
     */
    private static String dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dias);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    @Test
    public void jButtonEnterDisparaAAcao() {
        JButton botao = new JButton();
        final List<ActionEvent> eventos = new ArrayList<>();
        botao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                eventos.add(e);
            }
        });
        // Enter and the letter A reach every key listener, yet only Enter may fire the action, so
        // exactly one event is expected.
        for (KeyListener l : botao.getKeyListeners()) {
            l.keyPressed(new KeyEvent(botao, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            l.keyPressed(new KeyEvent(botao, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
        }
        assertEquals(1, eventos.size());
    }

    @Test
    public void jValueFieldFormataAoPerderOFoco() {
        JValueField valor = new JValueField();
        assertEquals("0,00", valor.getText());
        // "1234,5" is reformatted with a thousands dot and two decimals; "abc" and empty text both
        // collapse to zero.
        assertEquals("1.234,50", perdeFoco(valor, "1234,5"));
        assertEquals(1234.5, valor.getDoubleValue(), 0);
        assertEquals("0,00", perdeFoco(valor, "abc"));
        assertEquals("0,00", perdeFoco(valor, ""));
        // 9876543.219 rounds to two places, giving "9.876.543,22".
        valor.setDoubleValue(9876543.219);
        assertEquals("9.876.543,22", valor.getText());

        valor.define4Casas(true);
        assertEquals("1.234,5000", perdeFoco(valor, "1234,5"));
        assertEquals("0,0000", perdeFoco(valor, ""));

        JValueField tres = new JValueField();
        tres.defineCasas(3);
        assertEquals("1.234,500", perdeFoco(tres, "1234,5"));
        assertEquals("0,000", perdeFoco(tres, "x"));
        // 0.1234 stored in a three-decimal field reads back as 0.123 exactly (delta 0), so the
        // value is cut to the field's decimal places.
        tres.setDoubleValue(0.1234);
        assertEquals(0.123, tres.getDoubleValue(), 0);
    }

    @Test
    public void jDateFieldEntendeAtalhosEDigitos() {
        JDateField data = new JDateField();
        // Focus events go to the inner text field, not to the JDateField wrapper.
        javax.swing.JTextField campo = data.getTextField();
        assertEquals(dia(0), data.getText());
        assertEquals(dia(0), perdeFoco(campo, "hoje"));
        assertEquals(dia(-1), perdeFoco(campo, "Ontem"));
        assertEquals(dia(1), perdeFoco(campo, "amanhã"));
        assertEquals(dia(1), perdeFoco(campo, "AMANHA"));
        // Six digits read as ddMMyy and eight as ddMMyyyy; both give the same date.
        assertEquals("01/02/2024", perdeFoco(campo, "010224"));
        assertEquals("01/02/2024", perdeFoco(campo, "01022024"));

        Calendar c = Calendar.getInstance();
        // clear zeros the time fields, so getDate must return that exact midnight; 29 February
        // 2024 is a leap day.
        c.clear();
        c.set(2024, Calendar.FEBRUARY, 29);
        data.setDate(c.getTime());
        assertEquals("29/02/2024", data.getText());
        assertEquals(c.getTime(), data.getDate());

        // Disabling must make the inner field neither editable nor focusable, and enabling must
        // restore both.
        data.setEnabled(false);
        assertFalse(campo.isEditable());
        assertFalse(campo.isFocusable());
        data.setEnabled(true);
        assertTrue(campo.isEditable() && campo.isFocusable());
    }

    @Test
    public void jTextFieldSemSelecaoEEditavel() {
        JTextField texto = new JTextField();
        texto.setText("velho");
        texto.selectAll();
        // Replacing the text must drop the earlier full selection and put the caret back at 0.
        texto.setText("novo");
        assertNull(texto.getSelectedText());
        assertEquals(0, texto.getCaretPosition());
        texto.setEditavel(false);
        assertFalse(texto.isEditable() || texto.isFocusable());
        texto.setEditavel(true);
        assertTrue(texto.isEditable() && texto.isFocusable());
    }

    @Test
    public void jComboBoxAbreOPopupNaLarguraDoMaiorItem() throws Exception {
        JComboBox combo = new JComboBox();
        Dimension tamanho = combo.getPreferredSize();
        combo.addItem("A");
        combo.addItem("Um item muito mais comprido do que a caixa que o mostra");
        // A long item must not widen the closed box; only the popup grows.
        assertEquals(tamanho, combo.getPreferredSize());
        combo.setSize(tamanho);
        // Child 0 of the accessible context is the popup when the UI builds on BasicComboPopup;
        // the cast fails otherwise.
        BasicComboPopup popup = (BasicComboPopup) combo.getAccessibleContext().getAccessibleChild(0);
        // Como BasicComboPopup.show, que mede a lista pela caixa antes de abrir.
        Dimension caixa = new Dimension(combo.getWidth(), 100);
        ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, popup.getList())).setPreferredSize(caixa);

        // The renderer component for item 1 gives the width the widened popup has to reach.
        Component item = combo.getRenderer().getListCellRendererComponent(popup.getList(),
                combo.getItemAt(1), 1, false, false);
        assertTrue(popup.getPreferredSize().width < item.getPreferredSize().width);

        // The listener defers its resizing with invokeLater. Waiting on an empty task lets that
        // deferred work finish before the assertion runs.
        combo.firePopupMenuWillBecomeVisible();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertTrue(popup.getPreferredSize().width >= item.getPreferredSize().width);
    }

    @Test
    public void jPanelTitleMostraOTitulo() {
        JPanelTitle painel = new JPanelTitle();
        painel.setBorda("Cliente");
        // setBorda stores its text as the title of a TitledBorder.
        assertEquals("Cliente", ((TitledBorder) painel.getBorder()).getTitle());
    }

    @Test
    public void jShortcutCentralizaADescricao() {
        JShortcut atalho = new JShortcut();
        atalho.setDescricaoAtalho("Vendas");
        List<String> textos = new ArrayList<>();
        // Every child is cast to JLabel, so any other component type fails the test.
        for (Component c : atalho.getComponents()) {
            textos.add(((JLabel) c).getText());
        }
        // The description is wrapped in HTML center tags, so the label lays it out centred.
        assertTrue(textos.contains("<html><center>Vendas</center></html>"));
    }
}
