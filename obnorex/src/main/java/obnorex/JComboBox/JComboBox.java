/*
 * Combo box with SwingX autocompletion that records its preferred size and bounds once built, then
 * reapplies them before every addItem and removeAllItems, so changing its items does not resize
 * it.
 */
package obnorex.JComboBox;

import java.awt.Dimension;
import java.awt.Rectangle;

import obnorex.util.BoundsPopupMenuListener;
import obnorex.util.Util;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

public class JComboBox extends javax.swing.JComboBox {

    private Dimension size = getPreferredSize();
    private Rectangle bounds = getBounds();

    public JComboBox() {
        initComponents();
        // Captured again here, because the field initializers ran before initComponents.
        size = getPreferredSize();
        bounds = getBounds();


        Util.considerarEnterComoTab(this);


        AutoCompleteDecorator.decorate(this);
        addPopupMenuListener(new BoundsPopupMenuListener(true, false));

    }

    @Override
    public void removeAllItems() {
        setPreferredSize(size);
        setBounds(bounds);
        super.removeAllItems();
    }

    @Override
    public void addItem(Object anObject) {
        setPreferredSize(size);
        setBounds(bounds);
        super.addItem(anObject);
    }

    private void initComponents() {
    }

}
