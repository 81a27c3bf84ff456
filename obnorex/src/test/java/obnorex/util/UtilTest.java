/*
 * Tests the static Util helpers directly on plain Swing text fields: which decimal setting wins,
 * how text fails to parse, how short years and slashed dates are read, and Enter acting as Tab.
 */
package obnorex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

public class UtilTest {

    @Test
    public void casasDecimaisMaisDeDuasVencemAsQuatro() {
        JTextField t = new JTextField("1.234.567,891");
        // 1234567.891 becomes ,89 with two places and ,8910 with four; qtdCasas 3 then overrides
        // the four-place flag, giving ,891.
        assertEquals("1.234.567,89", Util.formataTextField_Valor(t, false, 2));
        assertEquals("1.234.567,8910", Util.formataTextField_Valor(t, true, 2));
        assertEquals("1.234.567,891", Util.formataTextField_Valor(t, true, 3));
        assertEquals("1.234,5000", Util.convertDoubleEmString_Valor(1234.5, true, 2));
        assertEquals("1.234,50000", Util.convertDoubleEmString_Valor(1234.5, true, 5));
        assertEquals(1234567.891, Util.convertStringEmDouble_Valor("1.234.567,891", false, 3), 0);
    }

    @Test(expected = NumberFormatException.class)
    public void textoQueNaoENumeroNaoViraValor() {
        Util.convertStringEmDouble_Valor("abc", false, 2);
    }

    @Test
    public void dataComAnoCurtoOuBarras() {
        // Five characters give a one-digit year, read as 2001.
        JTextField t = new JTextField("01021");
        Util.formataJDatePicker(t);
        assertEquals("01/02/2001", t.getText());
        // Text longer than eight characters that contains a slash is kept as typed and raises no
        // dialog.
        t.setText("1/2/2024 10");
        Util.formataJDatePicker(t);
        assertEquals("1/2/2024 10", t.getText());
    }

    @Test
    public void enterAndaComoTab() {
        JTextField t = new JTextField();
        Util.considerarEnterComoTab(t);
        // Tab must still work alongside Enter.
        assertTrue(t.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS)
                .containsAll(java.util.Arrays.asList(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0),
                        AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_TAB, 0))));
        assertTrue(t.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS)
                .contains(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK)));
    }
}
