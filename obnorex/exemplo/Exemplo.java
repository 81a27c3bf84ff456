/*
 * Builds one window holding each obnorex control inside a titled panel, then prints what was
 * entered when the button is pressed. All the work happens in one task queued on the Swing event
 * thread. The fields are final locals because the anonymous button listener reads them at click
 * time, joining their values with " | " on a single output line.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import obnorex.JButton.JButton;
import obnorex.JComboBox.JComboBox;
import obnorex.JDateField.JDateField;
import obnorex.JPanelTitle.JPanelTitle;
import obnorex.JShortcut.JShortcut;
import obnorex.JTextField.JTextField;
import obnorex.JValueField.JValueField;

/**
 * Uma janela com cada controle do obnorex; o botão imprime o que foi digitado.
 */
public class Exemplo {

    public static void main(String[] args) {
        // Swing components are created and shown on the event dispatch thread, so main only queues
        // this task and returns.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final JTextField texto = new JTextField();
                texto.setColumns(12);
                final JValueField valor = new JValueField();
                valor.setColumns(8);
                final JValueField quantidade = new JValueField();
                quantidade.defineCasas(3);
                quantidade.setColumns(8);
                final JDateField data = new JDateField();
                final JComboBox combo = new JComboBox();
                combo.addItem("Dinheiro");
                combo.addItem("Cartao");
                // The long third option is wider than the box, which makes the popup open wider
                // than the combo itself.
                combo.addItem("Boleto bancario com vencimento em trinta dias corridos");
                JShortcut atalho = new JShortcut();
                atalho.setDescricaoAtalho("Vendas");
                JButton botao = new JButton();
                botao.setText("Imprimir");
                botao.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Prints whatever each control holds at the moment of the click.
                        System.out.println(texto.getText() + " | " + valor.getDoubleValue() + " | "
                                + quantidade.getDoubleValue() + " | " + data.getDate() + " | " + combo.getSelectedItem());
                    }
                });

                JPanelTitle painel = new JPanelTitle();
                painel.setBorda("Exemplo obnorex");
                painel.add(texto);
                painel.add(valor);
                painel.add(quantidade);
                painel.add(data);
                painel.add(combo);
                painel.add(atalho);
                painel.add(botao);

                JFrame janela = new JFrame("obnorex");
                // Closing the window ends the whole JVM.
                janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                janela.add(painel);
                // pack sizes the frame to the panel's preferred size before it becomes visible.
                janela.pack();
                janela.setVisible(true);
            }
        });
    }
}
