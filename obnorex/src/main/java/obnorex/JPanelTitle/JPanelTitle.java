package obnorex.JPanelTitle;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class JPanelTitle extends JPanel {

    public JPanelTitle() {
        initComponents();
    }

    /**
     * Builds the same border as textoBorda; the two differ only in name.
     */
    public void setBorda(String borda){
        /*
        Protocolo:
        Construtor da classe TitledBorder:

            TitledBorder(Border border)
            TitledBorder(Border border, String title)
            TitledBorder(Border border, String title, int titleJustification, int titlePosition)
            TitledBorder(Border border, String title, int titleJustification, int titlePosition, Font titleFont)
            TitledBorder(Border border, String title, int titleJustification, int titlePosition, Font titleFont, Color titleColor)
            TitledBorder(String title)

        Params:
            border - a Border object
            title - the title for the border
            titleJustification - the title justification for the border
            title Position - the title position for the border
            title Font - the title font for the border
            title Color - the title color for the border
           */
        // The line border is 1 px with rounded corners.
        this.setBorder(BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(102,111,124),1,true),borda,TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP,new Font("SansSerif",Font.PLAIN, 12)));


        this.repaint();
    }

    public void textoBorda(String texto){
        this.setBorder(BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(102,111,124),1,true),texto,TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP,new Font("SansSerif",Font.PLAIN, 12)));
        this.repaint();
    }


    private void initComponents() {

            // The title "VALUE" shows until setBorda or textoBorda replaces the border.
            this.setBorder(BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(102,111,124),1,true),"VALUE",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP,new Font("SansSerif",Font.PLAIN, 12)));

    }


}
