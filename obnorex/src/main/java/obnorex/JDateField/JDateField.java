/*
 * Date input panel that pairs a text field holding the date as dd/MM/yyyy with a button that opens
 * a SwingX month calendar in a popup menu. The button or the space key opens the popup. A single
 * click or Enter on a selected day writes that day into the field and hides the popup. The
 * calendar's selection is cleared each time it gains focus, so only a freshly picked day is
 * accepted.
 */
package obnorex.JDateField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import obnorex.util.Util;

import org.jdesktop.swingx.JXMonthView;

public class JDateField extends JPanel {

      private JButton jButton1;
      private JPopupMenu jPopupMenu1;
      private JTextField jTextField1;
      private JXMonthView jXMonthView1;

      public JDateField() {
            initComponents();
            Util.considerarEnterComoTab(jTextField1);
            //Deixa a data atual no jTextField1.
            Date dataAtual = new Date(System.currentTimeMillis());
            this.setDate(dataAtual);
            // The calendar is built after setDate has run and is attached to the popup only when
            // the button is pressed.
            jXMonthView1 = new JXMonthView();
            jXMonthView1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            jXMonthView1.setTraversable(true);


            jXMonthView1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent evt) {
                    jXMonthView1MouseClicked(evt);
                }
            });

            jXMonthView1.addFocusListener(new FocusAdapter() {
                @Override
                public void focusGained(FocusEvent evt) {
                jXMonthView1FocusGained(evt);
                }
            });

            jXMonthView1.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent evt) {
                    jXMonthView1KeyPressed(evt);
                }
            });

  }

          @SuppressWarnings("unchecked")
      private void initComponents() {

          jPopupMenu1 = new JPopupMenu();
          jTextField1 = new JTextField();
          jButton1 = new JButton();

          jTextField1.setMaximumSize(new Dimension(80, 29));
          jTextField1.setMinimumSize(new Dimension(80, 29));
          jTextField1.setPreferredSize(new Dimension(80, 29));

          jTextField1.addFocusListener(new FocusAdapter() {
              @Override
              public void focusGained(FocusEvent evt) {
                  jTextField1FocusGained(evt);
              }
              @Override
              public void focusLost(FocusEvent evt) {
                  jTextField1FocusLost(evt);
              }
          });

          jTextField1.addKeyListener(new KeyAdapter() {
              @Override
              public void keyPressed(KeyEvent evt) {
                  jTextField1KeyPressed(evt);
              }
          });


          // If the image is missing, getResource returns null and the ImageIcon constructor
          // throws.
          jButton1.setIcon(new ImageIcon(getClass().getResource("/obnorex/util/images/JDateField_iconCalendar.png"))); // NOI18N
          // Not focusable, so Tab skips the button and the calendar opens only through a click or
          // the space key.
          jButton1.setFocusable(false);
          jButton1.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent evt) {
                  jButton1ActionPerformed(evt);
              }
          });

          GroupLayout layout = new GroupLayout(this);
          this.setLayout(layout);
          layout.setHorizontalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(layout.createSequentialGroup()
                  .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                  .addGap(0, 0, 0)
                  .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
          );
          layout.setVerticalGroup(
              layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
              .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
          );

          // Gives the button and the field one shared height, even though the sizes given above
          // are 22 and 28.
          layout.linkSize(SwingConstants.VERTICAL, new Component[] {jButton1, jTextField1});



      }

    private void jTextField1FocusLost(FocusEvent evt) {
       Util.formataJDatePicker(jTextField1);
    }

    private void jTextField1FocusGained(FocusEvent evt) {
       Util.selecionaTextField(jTextField1);
    }

    private void jXMonthView1MouseClicked(MouseEvent evt) {
          // The first click of a double click already closes the popup, and the second click, with
          // a count of 2, is ignored.
          if(evt.getClickCount()==1){
              // A click that picks no day leaves the selection empty, because it was cleared on
              // focus, so the field keeps its text.
              if(!jXMonthView1.isSelectionEmpty()){
              // This is the same pattern setDate uses, so getDate can read the text back by fixed
              // positions.
              SimpleDateFormat dataF = new SimpleDateFormat("dd/MM/yyyy");
              String data = dataF.format(jXMonthView1.getSelectionDate());
              jTextField1.setText(data);
              jPopupMenu1.setVisible(false);
              }
          }
    }
    private void jButton1ActionPerformed(ActionEvent evt) {
          // Swing removes a component from its old parent before adding it, so repeated presses
          // leave the calendar in the popup only once.
          jPopupMenu1.add(jXMonthView1);
          jPopupMenu1.show(jTextField1, 2,26);
          // Focusing the calendar triggers jXMonthView1FocusGained, which clears any earlier
          // selection.
          jXMonthView1.requestFocus();
    }


    private void jTextField1KeyPressed(KeyEvent evt) {
          String texto = jTextField1.getText();
          //Ao acionar "espaço" com o focus no campo, o popupMenu será carregado.
          if(evt.getKeyCode() == KeyEvent.VK_SPACE){
              //Recoloca o texto evitando o espaço em branco.
              jTextField1.setText(texto);
              // A null event works here because the handler never reads its argument.
              jButton1ActionPerformed(null);
              //Após abrir o painel, jXMonthView1 ganha o focus automaticamente.
              jXMonthView1.requestFocus();
          }

    }

      private void jXMonthView1KeyPressed(KeyEvent evt) {
           //Ao pressionar a tecla ENTER ao invés de clicar com o mouse.
          if(evt.getKeyCode() == KeyEvent.VK_ENTER && !jXMonthView1.isSelectionEmpty()){
              SimpleDateFormat dataF = new SimpleDateFormat("dd/MM/yyyy");
              String data = dataF.format(jXMonthView1.getSelectionDate());
              //...retira o popupMenu
              jPopupMenu1.setVisible(false);
              //...insere a data selecionada no jTextField.
              jTextField1.setText(data);
          }
      }


    /*
      Converte para java.util.Date a data do jTextField (dd/MM/yyyy).
      */
    public Date getDate() {
      // Fixed positions require exactly dd/MM/yyyy: for 25/12/2023 these give 25, 12 and 2023.
      // Text shorter than six characters throws StringIndexOutOfBoundsException.
      String dia = jTextField1.getText().substring(0, 2);
      String mes = jTextField1.getText().substring(3, 5);
      String ano = jTextField1.getText().substring(6);

      String dataFormatada = ano + "/" + mes + "/" + dia;


      // The rebuilt 2023/12/25 is parsed by the Date String constructor in the default time zone.
      // Text it cannot parse throws IllegalArgumentException.
      return new Date(dataFormatada);
    }


    //Daqui pra baixo são alguns dos mesmo métodos do JTextField.
    public String getText(){
          return jTextField1.getText();
    }

    public JTextField getTextField(){
          // Returns the live field, so changes made through it show in this component.
          return jTextField1;
    }


  /*
       Formata a data como dd/MM/yyyy e a coloca no jTextField.
   */

  public void setDate(Date d) {
        // A null date makes format throw NullPointerException.
        SimpleDateFormat dataF = new SimpleDateFormat("dd/MM/yyyy");
        String data = dataF.format(d);
        jTextField1.setText(data);
  }


    /*
      Habilita ou desabilita o componente.
      */
@Override
    public void setEnabled(boolean b) {
        // The field is made read-only and unfocusable rather than disabled, so Tab skips it but
        // its text stays shown.
        jButton1.setEnabled(b);
        if (!b) {
            jTextField1.setEditable(false);
            //Cinza padrão de componentes desativados.
            jTextField1.setBackground(new Color(204, 204, 204));
            jTextField1.setFocusable(false);
            jTextField1.repaint();
        } else {
            jTextField1.setEditable(true);
            //Background convencional, quando TextField está pronto para ser utilizado também pelo usuário
            jTextField1.setBackground(new JTextField().getBackground());
            jTextField1.setFocusable(true);
            jTextField1.repaint();
        }
    }




/*
    Ativa / desativa o destaque do campo JTextField ao ser validado.
    */
    public void destacarErro(boolean status){
        if(status){
            // A 3 px dark red border marks the error, and focus moves to the field for correction.
            jTextField1.setBorder(BorderFactory.createLineBorder(new Color(153,0,0),3));
            jTextField1.requestFocus();
        }else{
            // A fresh JTextField supplies the default border, which removes the red one.
            jTextField1.setBorder(new JTextField().getBorder());
        }
    }


    private void jXMonthView1FocusGained(FocusEvent evt) {
       // Because of this, Enter or a click right after opening cannot reuse a day chosen in an
       // earlier popup.
       jXMonthView1.setSelectionDate(null);
    }



}
