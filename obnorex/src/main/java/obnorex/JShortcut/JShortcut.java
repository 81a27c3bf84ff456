/*
 * Transparent shortcut tile with an icon label stacked above a centered, wrapping caption label,
 * both showing a hand cursor. Callers set the caption text and color, swap the icon by a classpath
 * path, and store a screen name that the panel itself never reads. Mouse and focus listeners on
 * the panel and on both labels forward to private handler methods.
 */
package obnorex.JShortcut;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JShortcut extends JPanel {
    /**
     * Starts empty, so getNomeTela returns "" rather than null until setNomeTela is called.
     */
    private String nomeTela = "";
    private JLabel jLabel1;
    private JLabel jLabel2;

    public JShortcut() {
         initComponents();

         //Deixa transparente
         this.setBackground(new Color(0,0,0,0));


    }

     @SuppressWarnings("unchecked")
     private void initComponents() {



         jLabel1 = new JLabel();
         jLabel2 = new JLabel();


         addMouseListener(new MouseAdapter() {
             @Override
             public void mouseClicked(MouseEvent evt) {
                 formMouseClicked(evt);
             }
         });

         jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
         // If the image is missing, getResource returns null and the ImageIcon constructor throws.
         jLabel1.setIcon(new ImageIcon(getClass().getResource("/obnorex/util/images/iconeAtaho.png"))); // NOI18N
         jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));

         jLabel1.addMouseListener(new MouseAdapter() {
             @Override
             public void mouseEntered(MouseEvent evt) {
                 jLabel1MouseEntered(evt);
             }
             @Override
             public void mouseExited(MouseEvent evt) {
                 jLabel1MouseExited(evt);
             }
         });
         jLabel1.addFocusListener(new FocusAdapter() {
             @Override
             public void focusGained(FocusEvent evt) {
                jLabel1FocusGained(evt);
             }
             @Override
             public void focusLost(FocusEvent evt) {
                 jLabel1FocusLost(evt);
             }
         });

         // Bold white text.
         jLabel2.setFont(new Font("sansserif", Font.BOLD, 12)); // NOI18N
         jLabel2.setForeground(new Color(255, 255, 255));
         jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
         // Placeholder caption wrapped in HTML, so longer text breaks into centered lines within
         // the label width.
         jLabel2.setText("<html><center>Nome do Iconeeee</center></html>");
         jLabel2.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                jLabel2MouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                jLabel2MouseExited(evt);
            }
        });

        jLabel2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
            jLabel2FocusGained(evt);
            }
            @Override
            public void focusLost(FocusEvent evt) {
                jLabel2FocusLost(evt);
            }
        });






        GroupLayout layout = new GroupLayout(this);
         this.setLayout(layout);
         // Horizontally, the icon label keeps a fixed 90 px and aligns to the trailing edge. The
         // caption may shrink to 0 or stretch without limit, so it follows the panel width.
         layout.setHorizontalGroup(
                 layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addGroup(layout.createSequentialGroup()
                     .addGap(0, 0, 0)
                     .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                         .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                         .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                 ));

         // Vertically, the 41 px icon sits on top, and the caption below starts at 39 px and takes
         // any extra height.
         layout.setVerticalGroup(
                 layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addGroup(layout.createSequentialGroup()
                     .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                     .addGap(0, 0, 0)
                     .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)

                 ));

     }

    private void jLabel1FocusGained(FocusEvent evt) {
    }

    private void jLabel2FocusGained(FocusEvent evt) {
    }

    private void jLabel1FocusLost(FocusEvent evt) {
    }

    private void jLabel2FocusLost(FocusEvent evt) {
    }

    private void formMouseClicked(MouseEvent evt) {
    }

    private void jLabel1MouseEntered(MouseEvent evt) {
    }

    private void jLabel1MouseExited(MouseEvent evt) {
    }

    private void jLabel2MouseEntered(MouseEvent evt) {
    }

    private void jLabel2MouseExited(MouseEvent evt) {
    }



    /*
    MÉTODOS BÁSICOS
     */

    public void setForegroundTexto(Color cor){
        // Changes only the caption color, which is white by default from initComponents.
        jLabel2.setForeground(cor);
    }

    public void setDescricaoAtalho(String descricao){
        // The text is inserted into the HTML unescaped, so characters such as < or & are read as
        // markup.
        jLabel2.setText("<html><center>" + descricao + "</center></html>");
    }

    public void setCaminhoIconeAtalho(String caminho){
        // A path without a leading slash is resolved relative to this class's package. An unknown
        // path throws, as with the default icon.
        jLabel1.setIcon(new ImageIcon(getClass().getResource(caminho)));
    }

    public String getNomeTela() {
        return nomeTela;
    }

    public void setNomeTela(String nomeTela) {
        this.nomeTela = nomeTela;
    }



}
