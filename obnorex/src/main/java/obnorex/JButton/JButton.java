package obnorex.JButton;

public class JButton extends javax.swing.JButton {

    public JButton() {
        initComponents();
    }

    /**
     * Pressing Enter clicks the button, so its action listeners hear it as a click.
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        //Ao pressionar a tecla ENTER, o clique do mouse é simulado.
         if(evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER){
            doClick();
         }


     }

    private void formActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void initComponents() {

        addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
            formActionPerformed(evt);
            }
        });


        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
        });


    }

}
