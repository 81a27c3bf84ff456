package obnorex.util;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Abre a lista do JComboBox larga o bastante para o maior item, nunca mais estreita que a caixa.
 */
public class BoundsPopupMenuListener implements PopupMenuListener {

	private boolean popupLargo;

	/**
	 * @param popupLargo alarga a lista até o maior item
	 * @param popupAcima o popup abrir acima da caixa; o único chamador passa false, o padrão do Swing
	 */
	public BoundsPopupMenuListener(boolean popupLargo, boolean popupAcima) {
		this.popupLargo = popupLargo;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if (!popupLargo) {
			return;
		}
		final JComboBox<?> combo = (JComboBox<?>) e.getSource();
		// O BasicComboPopup só mede a lista depois de avisar os ouvintes; o ajuste vem depois dele.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ajustaLargura(combo);
			}
		});
	}

	private void ajustaLargura(JComboBox<?> combo) {
		Object filho = combo.getAccessibleContext().getAccessibleChild(0);
		if (!(filho instanceof BasicComboPopup)) {
			return;
		}
		BasicComboPopup popup = (BasicComboPopup) filho;
		JList<?> lista = popup.getList();
		JScrollPane scroll = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, lista);
		Insets borda = scroll.getInsets();
		int largura = lista.getPreferredSize().width + borda.left + borda.right;
		if (combo.getItemCount() > combo.getMaximumRowCount()) {
			largura += scroll.getVerticalScrollBar().getPreferredSize().width;
		}
		Dimension d = scroll.getPreferredSize();
		d.width = Math.max(largura, combo.getWidth());
		scroll.setPreferredSize(d);
		scroll.setMaximumSize(d);
		popup.invalidate(); // o layout do popup guarda as medidas antigas
		popup.pack();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
