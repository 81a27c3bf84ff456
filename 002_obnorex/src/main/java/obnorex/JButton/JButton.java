package obnorex.JButton;

public class JButton extends javax.swing.JButton {

    public JButton() {
        initComponents();
    }

    /**
     * Key code 10 is Enter; pressing it clicks the button, so its action listeners hear it as a click.
     */
    private void formKeyPressed(java.awt.event.KeyEvent evt) {
        //Ao pressionar a tecla ENTER, o clique do mouse é simulado.
         if(evt.getKeyCode() == 10){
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
