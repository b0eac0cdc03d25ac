/*
 * Builds a modal dialog where the user picks a title-strip image, a font and a font color, sees
 * two sample title/artist pairs drawn over the chosen strip, and then exports the titles to a PDF.
 * The constructor copies the incoming titles, asks Wallboxlist for the wallbox type, and fills the
 * strip combo from one of two tables depending on that type. Three combo listeners keep the shared
 * fields (image path, layout token, PDF font name, color) in step with the preview labels. The
 * print button reads those fields and the listing checkbox, asks for a target file and hands
 * everything to PdfBuild, while the go-back button disposes the dialog.
 */
package gartera;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Serves as the ActionListener for both buttons and the checkbox, while the combo selections are
 * handled by anonymous listeners registered in the constructor.
 */
public class DialoTitlePrint extends JDialog implements ItemListener, ActionListener {

    /**
     * Both buttons route to actionPerformed, which tells them apart by comparing the event source
     * with these references.
     */
    public JButton butprint = new JButton();
    public JButton butgoback = new JButton();
    /**
     * Starts selected; its state is read only when print is pressed, where it becomes boollist 1
     * or 0.
     */
    private JCheckBox listingPage=new JCheckBox();
    private String[] fontsname= { "Times regular","Times bold", "Times italic", "Times bold italic","Helvetica regular", "Helvetica bold", "Helvetica italic", "Helvetica bold italic", "Courier", "Courier bold", "Courier italic", "Courier bold italic","Symbol Set","Dingbat Typeface"};
    /**
     * Point size for the font samples and the preview labels; the Courier rows use FONTSIZE2 (14)
     * instead.
     */
    private  static final int FONTSIZE=18;
    private  static final int FONTSIZE2=14;
    private JLabel easylabel = new JLabel();
    private JLabel easylabel2 = new JLabel();
    /**
     * Each row is {sample font, color, label, PDF font name}; the font listener copies index 0
     * into the previews and index 3 into pdfFont by selected index, so row order must match combo
     * order.
     */
    private Object[][] fontsobj={
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.BLACK,"Times regular","TIMES_ROMAN"},
            {new Font("Times",Font.BOLD, FONTSIZE),Color.BLACK,"Times bold","TIMES_BOLD"},
            {new Font("Times", Font.ITALIC, FONTSIZE),Color.BLACK,"Times italic","TIMES_ITALIC"},
            {new Font("Times", Font.BOLD|Font.ITALIC, FONTSIZE),Color.BLACK,"Times bold italic","TIMES_BOLD_ITALIC"},
            {new Font("Helvetica",Font.PLAIN, FONTSIZE),Color.BLACK,"Helvetica regular","HELVETICA"},
            {new Font("Helvetica",Font.BOLD, FONTSIZE),Color.BLACK,"Helvetica bold","HELVETICA_BOLD"},
            {new Font("Helvetica", Font.ITALIC, FONTSIZE),Color.BLACK,"Helvetica italic","HELVETICA_OBLIQUE"},
            {new Font("Helvetica", Font.BOLD|Font.ITALIC, FONTSIZE),Color.BLACK,"Helvetica bold italic","HELVETICA_BOLD_OBLIQUE"},
            {new Font("Courier",Font.PLAIN, FONTSIZE2),Color.BLACK,"Courier","COURIER"},
            {new Font("Courier", Font.BOLD, FONTSIZE2),Color.BLACK,"Courier bold","COURIER_BOLD"},
            {new Font("Courier", Font.ITALIC, FONTSIZE2),Color.BLACK,"Courier italic","COURIER_OBLIQUE"},
            {new Font("Courier", Font.BOLD|Font.ITALIC, FONTSIZE2),Color.BLACK,"Courier bold italic","COURIER_BOLD_OBLIQUE"},
            {new Font("Symbol Set",Font.PLAIN, FONTSIZE),Color.BLACK,"Symbol Set","SYMBOL"},
            {new Font("Dingbat Typeface",Font.PLAIN, FONTSIZE),Color.BLACK,"Dingbat Typeface","ZAPF_DINGBATS"}
    };

    /**
     * Rows are {font, color, label}; only index 1 is read on selection, e.g. picking row 8 sets
     * color to Color.RED.
     */
    private Object[][] fontsobjcolor={
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.BLACK,"Black"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.DARK_GRAY,"Dark Gray"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.GRAY,"Gray"},
            {new Font("Times", Font.PLAIN, FONTSIZE),Color.LIGHT_GRAY,"Light Gray"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.BLUE,"Blue"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.CYAN,"Cyan"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.YELLOW,"Yellow"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.GREEN,"Green"},
            {new Font("Times",Font.PLAIN, FONTSIZE),Color.RED,"Red"},
            {new Font("Times", Font.PLAIN, FONTSIZE),Color.MAGENTA,"Magenta"},
            {new Font("Times", Font.PLAIN, FONTSIZE),Color.ORANGE,"Orange"},
            {new Font("Times", Font.PLAIN, FONTSIZE),Color.PINK,"Pink"}
    };

    /**
     * Rows are {classpath resource path, layout token}; the token is copied into pdfarrangeText
     * and picks one of two preview label layouts, ARTIST_FOLLOW on row 0 only and ARTIST_CENTER
     * elsewhere.
     */
    private Object[][] stripImg={
            {"/Just_Text.png","ARTIST_FOLLOW"},
            {"/StandardPlain_Black.png","ARTIST_CENTER"},
            {"/StandardPlain_Blue.png","ARTIST_CENTER"},
            {"/StandardPlain_Green.png","ARTIST_CENTER"},
            {"/StandardPlain_Grey.png","ARTIST_CENTER"},
            {"/StandardPlain_Orange.png","ARTIST_CENTER"},
            {"/StandardPlain_Pink.png","ARTIST_CENTER"},
            {"/StandardPlain_Purple.png","ARTIST_CENTER"},
            {"/StandardPlain_Yellow.png","ARTIST_CENTER"},
            {"/Standard_Black.png","ARTIST_CENTER"},
            {"/Standard_Blue.png","ARTIST_CENTER"},
            {"/Standard_Green.png","ARTIST_CENTER"},
            {"/Standard_Grey.png","ARTIST_CENTER"},
            {"/Standard_Light_Blue.png","ARTIST_CENTER"},
            {"/Standard_Light_Green.png","ARTIST_CENTER"},
            {"/Standard_Light_Grey.png","ARTIST_CENTER"},
            {"/Standard_Orange.png","ARTIST_CENTER"},
            {"/Standard_Pink.png","ARTIST_CENTER"},
            {"/Standard_Purple.png","ARTIST_CENTER"},
            {"/Standard_Yellow.png","ARTIST_CENTER"},
            {"/original_blue.png","ARTIST_CENTER"},
            {"/original_green.png","ARTIST_CENTER"},
            {"/blueoldie.png","ARTIST_CENTER"},
            {"/greenoldie.png","ARTIST_CENTER"},
            {"/pinkoldie.png","ARTIST_CENTER"},
            {"/orangeoldie.png","ARTIST_CENTER"},
            {"/purpleoldie.png","ARTIST_CENTER"},
            {"/alltimehits.png","ARTIST_CENTER"},
            {"/Christmas.png","ARTIST_CENTER"},
            {"/Elvis-purple.png","ARTIST_CENTER"},
            {"/patti-purple.png","ARTIST_CENTER"},
            {"/original.png","ARTIST_CENTER"},
            {"/originaldarkblue.png","ARTIST_CENTER"},
            {"/blue-stars.png","ARTIST_CENTER"},
            {"/green-stars.png","ARTIST_CENTER"},
            {"/Red-White.png","ARTIST_CENTER"}

    };

    /**
     * Same row shape as stripImg, used when the type is not typemultiplexe; each token here is
     * decal_droite or plein, and each selects its own preview offsets.
     */
    private Object[][] stripImg78Trs={
            {"/78tr_hitparade_red.png","decal_droite"},
            {"/78tr_oldie_purple.png","decal_droite"},
            {"/78tr_soul_blue.png","decal_droite"},
            {"/78tr_west_orange.png","decal_droite"},
            {"/78tr_simple_orange.png","plein"},
            {"/78tr_plain_pink.png","plein"},
            {"/78tr_plain_orange.png","plein"},
            {"/78tr_plain_green.png","plein"},
            {"/78tr_plain_blue.png","plein"},
            {"/78tr_holiday.png","decal_droite"},
            {"/78tr_elvis_purple.png","plein"},
            {"/78tr_billhalley_purple.png","plein"},
            {"/jukebox1.png","plein"},
            {"/jukebox2.png","plein"},
            {"/jukebox3.png","plein"},
            {"/jukebox4.png","plein"},
            {"/jukebox5.png","plein"},
            {"/jukebox6.png","plein"},
            {"/jukebox7.png","plein"},
            {"/jukebox8.png","plein"},
            {"/jukebox9.png","plein"},
            {"/jukebox10.png","plein"},
            {"/jukebox11.png","plein"},
            {"/jukebox12.png","plein"},
            {"/jukebox13.png","plein"},
            {"/jukebox14.png","plein"},
            {"/bambi.png","decal_droite"},
            {"/santa-car.png","decal_droite"},
            {"/stocking.png","decal_droite"},
    };


    private JLabel fontType=new JLabel();
    private JLabel fontColor=new JLabel();
    private JLabel titleType=new JLabel();
    private JLabel prev=new JLabel();
    private JLabel prevImage=new JLabel();

    /**
     * Sample entries drawn on top of the strip image; the second pair is only attached and styled
     * for typemultiplexe.
     */
    private JLabel prevtitle1=new JLabel("Can’t help falling in love");
    private JLabel prevtitle2=new JLabel("What's Going On");
    private JLabel prevartist1=new JLabel("Elvis Presley");
    private JLabel prevartist2=new JLabel("Marvin Gaye");

    /**
     * Layout token of the selected strip, passed to PdfBuild; set in the constructor and replaced
     * on every strip selection.
     */
    private String pdfarrangeText;
    /**
     * Number of filled rows in titresyartistes, passed to PdfBuild with the array.
     */
    private int sels;
    /**
     * Fixed 200-row copy of the title/artist pairs; rows at or beyond sels stay null.
     */
    private String[][] titresyartistes=new String[200][2];
    private  String pdfFont="TIMES_ROMAN";
    /**
     * Both start on the first multiplexe strip and are overwritten for tip78tr or on any strip
     * selection; new File only wraps the resource path string and does not check that a file
     * exists there.
     */
    private  File pdfimgfile=new File(stripImg[0][0].toString());
    private  String pdfimgstring=stripImg[0][0].toString();
    /**
     * Text color for the PDF, kept in step with the color combo; Black matches that combo's index
     * 0 default.
     */
    private  Color color =Color.BLACK;
    private String titstrType;
    private String wallboxtitl;
    /**
     * 1 when the listing-page box is ticked at print time, else 0; the default 1 mirrors the
     * checkbox's initial selection.
     */
    private  int boollist=1;


    /**
     * The dialog is modal and setVisible(true) is its last step, so the constructor does not
     * return until the dialog is hidden or disposed. selectionsavailable must not exceed 200 or
     * the row count of titresetartistes, or the copy loop throws ArrayIndexOutOfBoundsException.
     */
    public DialoTitlePrint(JFrame parent, String title, String[][] titresetartistes, String wallboxtitle, int selectionsavailable) {
        super(parent, title, true);
        // Every label text comes from this bundle; a missing key throws MissingResourceException
        // before the dialog appears.
        ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
        easylabel.setText(bundle.getString("easylabellaststep"));
        easylabel2.setText(bundle.getString("easylabellaststep2"));
        fontType.setText(bundle.getString("fontType"));
        fontColor.setText(bundle.getString("fontColor"));
        titleType.setText(bundle.getString("titleType"));
        prev.setText(bundle.getString("prev"));
        butprint.setText(bundle.getString("butprint"));
        butgoback.setText(bundle.getString("butgoback"));
        listingPage.setText(bundle.getString("rdbtnNewRadioButton_5"));
        wallboxtitl=wallboxtitle;
        Wallboxlist wbl = new Wallboxlist();
        // The return value of getlabelfiles is ignored; gettype then supplies titstrType, which
        // drives every branch below.
        wbl.getlabelfiles(wallboxtitle);
        titstrType=wbl.gettype(wallboxtitle);
        int nbrtitstrip=0;
        // == compares references, so this branch runs only when gettype returns the same String
        // instance as the literal. For tip78tr the combo count, layout token and default image all
        // come from the 78 table.
        if(titstrType=="tip78tr") {
            nbrtitstrip=stripImg78Trs.length;
            pdfarrangeText="decal_droite";
            pdfimgfile=new File(stripImg78Trs[0][0].toString());
            pdfimgstring=stripImg78Trs[0][0].toString();
        }
        else {
            // ARTIST_FOLLOW matches row 0 of stripImg, the strip preselected in the combo.
            nbrtitstrip=stripImg.length;
            pdfarrangeText="ARTIST_FOLLOW";
        }
        this.setSize(1024, 768);
        this.setBackground(Color.white);
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setContentPane(new ContentDialtp());
        Font fontText= new Font("Courier",Font.BOLD,25);
        easylabel.setFont(fontText);
        easylabel2.setFont(fontText);
        easylabel.setBounds(350, 75, 700, 30);
        easylabel2.setBounds(420, 115, 600, 30);
        listingPage.setSelected(true);
        listingPage.setBounds(370, 650, 450, 30);
        // Clicks reach actionPerformed but match neither of its branches; the box is only read
        // when print is pressed.
        listingPage.addActionListener(this);

        ////////////TITRES//////
        sels = selectionsavailable;
        int y=0;

        // Copies only the first selectionsavailable rows, two columns each, in the caller's column
        // order.
        for (int x = 0; x < selectionsavailable; x++) {
            for(y=0;y<2;y++) {
                titresyartistes[x][y]=titresetartistes[x][y];
            }
        }
        // Preview of the title strip
        ImageIcon theImage;
        // The preview starts on row 0 of the table matching the type; multiplexe strips are shown
        // at 450x150, the others at 500x78.
        if (titstrType=="typemultiplexe") {
            theImage = new ImageIcon(getClass().getResource(stripImg[0][0].toString()));
            prevImage.setIcon(theImage);
            prevImage.setBounds(310, 450, 450, 150);
        }
        else {
            theImage = new ImageIcon(getClass().getResource(stripImg78Trs[0][0].toString()));
            prevImage.setIcon(theImage);
            prevImage.setBounds(310, 450, 500, 78);
        }

        Font fontTextPrev= new Font("Times",Font.PLAIN, FONTSIZE);
        Font fontTextPrev2= new Font("Times",Font.PLAIN, 16);
        prevtitle1.setFont(fontTextPrev);
        if (titstrType=="typemultiplexe") { prevtitle2.setFont(fontTextPrev); }
        // Outside typemultiplexe the artist label uses 16 points instead of 18.
        if (titstrType=="typemultiplexe") { prevartist1.setFont(fontTextPrev);}
        else { prevartist1.setFont(fontTextPrev2); }
        if (titstrType=="typemultiplexe") { prevartist2.setFont(fontTextPrev);}
        if (titstrType=="typemultiplexe") { prevtitle1.setBounds(190,20,300,30);
            prevtitle2.setBounds(220,90,300,30);
            prevartist1.setBounds(50,20,150,30);
            prevartist2.setBounds(60,90,150,30); }
        else { prevtitle1.setBounds(170,10,300,30);
            prevartist1.setBounds(205, 30, 150, 30);
        }
        // The sample labels become children of prevImage, so their bounds are relative to the
        // strip image.
        prevImage.add(prevtitle1);
        if (titstrType=="typemultiplexe") { prevImage.add(prevtitle2); }
        prevImage.add(prevartist1);
        if (titstrType=="typemultiplexe") { prevImage.add(prevartist2); }

        fontType.setFont(fontText);
        fontColor.setFont(fontText);
        titleType.setFont(fontText);
        prev.setFont(fontText);
        fontType.setBounds(550,185,430,30);
        fontColor.setBounds(550,280,430,30);
        titleType.setBounds(80,185,430,30);
        prev.setBounds(350,420,430,30);
        add(fontType);
        add(fontColor);
        add(titleType);
        add(prev);
        add(prevImage);
        JComboBox combostyle = new JComboBox();


        // Each row array is added as a combo item and drawn by the renderer; the listener reads
        // back into the table by selected index, so table and combo order must stay aligned.
        for (int r = 0; r < nbrtitstrip; r++) {
            if (titstrType=="typemultiplexe") { combostyle.addItem(stripImg[r]); }
            else combostyle.addItem(stripImg78Trs[r]);
        }

        // The popup shows 3 rows for the 150-pixel multiplexe images and 6 rows for the 78-pixel
        // ones.
        if (titstrType=="typemultiplexe") {
            combostyleRenderer rendererstyle = new combostyleRenderer();
            combostyle.setRenderer(rendererstyle);
            combostyle.setBounds(30, 220, 450, 150);
            combostyle.setMaximumRowCount(3);
        }
        else {
            combostyleRenderer rendererstyle = new combostyleRenderer();
            combostyle.setRenderer(rendererstyle);
            combostyle.setBounds(30, 220, 450, 78);
            combostyle.setMaximumRowCount(6);
        }

        // Selecting a strip updates the preview and the layout used for the PDF
        combostyle.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Swing fires DESELECTED for the old item and SELECTED for the new one, so
                // filtering on SELECTED runs the update once per change.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    int objsel = combostyle.getSelectedIndex();
                    // Repeats the constructor's type test so that the index reads the same table
                    // that filled the combo.
                    if (titstrType == "typemultiplexe") {
                        ImageIcon pdfimge = new ImageIcon(getClass().getResource(stripImg[objsel][0].toString()));
                        pdfimgfile = new File(stripImg[objsel][0].toString());
                        pdfimgstring = stripImg[objsel][0].toString();
                        prevImage.setIcon(pdfimge);
                        pdfarrangeText = stripImg[objsel][1].toString();
                        // ARTIST_FOLLOW restores the constructor's layout with each artist left of
                        // its title; any other token moves artist 1 to a middle line with a slash,
                        // next to artist 2. The tokens compared come from literals in the table,
                        // and Java interns string literals, so == matches here.
                        if (pdfarrangeText == "ARTIST_FOLLOW") {
                            prevartist1.setText("Elvis Presley");
                            prevtitle1.setBounds(190, 20, 300, 30);
                            prevtitle2.setBounds(220, 90, 300, 30);
                            prevartist1.setBounds(50, 20, 150, 30);
                            prevartist2.setBounds(60, 90, 150, 30);

                        } else {
                            prevartist1.setText("Elvis Presley  /");
                            prevtitle1.setBounds(120, 20, 300, 30);
                            prevtitle2.setBounds(140, 100, 300, 30);
                            prevartist1.setBounds(90, 60, 130, 30);
                            prevartist2.setBounds(220, 60, 150, 30);
                        }
                    }
                    else {
                        ImageIcon pdfimge = new ImageIcon(getClass().getResource(stripImg78Trs[objsel][0].toString()));
                        pdfimgfile = new File(stripImg78Trs[objsel][0].toString());
                        pdfimgstring = stripImg78Trs[objsel][0].toString();
                        prevImage.setIcon(pdfimge);
                        pdfarrangeText = stripImg78Trs[objsel][1].toString();
                        // decal_droite keeps the constructor's offsets (170 for the title, 205 for
                        // the artist); plein shifts both labels 45 pixels left.
                        if (pdfarrangeText == "decal_droite") {
                            prevtitle1.setBounds(170, 10, 300, 30);
                            prevartist1.setBounds(205, 30, 150, 30);
                        }
                        else {
                            prevtitle1.setBounds(125, 10, 300, 30);
                            prevartist1.setBounds(160, 30, 150, 30);
                        }
                    }
                }
            }
        });

        JComboBox<Object> combofont=new JComboBox<Object>(fontsobj);
        CustomRenderer renderer = new CustomRenderer();
        combofont.setRenderer(renderer);
        combofont.setFont(new Font("Times",Font.PLAIN, 22));
        // Selecting index 0 before any listener is added fires no handler, so the field defaults
        // TIMES_ROMAN and BLACK must match row 0 of each table.
        combofont.setSelectedIndex(0);
        combofont.setBounds(550,220,430,50);
        JComboBox<Object> combofontcolor=new JComboBox<Object>(fontsobjcolor);
        combofontcolor.setRenderer(renderer);
        combofontcolor.setFont(new Font("Times",Font.PLAIN, 22));
        combofontcolor.setSelectedIndex(0);
        combofontcolor.setBounds(550,320,430,50);
        // Updates the shared color field and each preview label present for the type; the combo's
        // own foreground takes the color too.
        combofontcolor.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange()== ItemEvent.SELECTED){
                    int objsel=combofontcolor.getSelectedIndex();
                    Color fontCol=(Color) fontsobjcolor[objsel][1];
                    color=fontCol;
                    combofontcolor.setForeground(fontCol);
                    prevtitle1.setForeground(fontCol);
                    if (titstrType == "typemultiplexe") { prevtitle2.setForeground(fontCol);  }
                    prevartist1.setForeground(fontCol);
                    if (titstrType == "typemultiplexe") { prevartist2.setForeground(fontCol);  }
                }
            }
        });
        // For example, choosing row 5 sets pdfFont to HELVETICA_BOLD and shows the previews in
        // 18-point bold Helvetica; both combos switch to the sample font as well.
        combofont.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange()== ItemEvent.SELECTED){
                    int objsel=combofont.getSelectedIndex();
                    Font fontString=(Font) fontsobj[objsel][0];
                    pdfFont=(String) fontsobj[objsel][3];

                    combofont.setFont(fontString);
                    combofontcolor.setFont(fontString);
                    prevtitle1.setFont(fontString);
                    if (titstrType == "typemultiplexe") {prevtitle2.setFont(fontString);}
                    prevartist1.setFont(fontString);
                    if (titstrType == "typemultiplexe") {prevartist2.setFont(fontString);}

                }
            }
        });
        //butprint

        butprint.setBounds(450,706,300,30);
        butprint.addActionListener(this);
        //butgoback

        butgoback.setBounds(5,706,200,30);
        butgoback.addActionListener(this);


        JPanel desktopPane = new JPanel();
        // Preferred height grows 20 pixels per selection, e.g. 100 selections give 2000.
        int panelheight=(selectionsavailable*20);
        desktopPane.setLayout(null);
        desktopPane.setBounds(5,173,990,530);
        desktopPane.setSize(990, 560);
        desktopPane.setPreferredSize((new Dimension(990,panelheight )));
        getContentPane().add(easylabel);
        getContentPane().add(easylabel2);
        getContentPane().add(combofont);
        getContentPane().add(combofontcolor);
        getContentPane().add(combostyle);
        getContentPane().add(butgoback);
        getContentPane().add(butprint);
        getContentPane().add(listingPage);

        // Blocks here until the dialog is disposed, because the dialog is modal.
        this.setVisible(true);
    }

    /**
     * Required by ItemListener; the combos register their own anonymous listeners instead.
     */
    public void itemStateChanged(ItemEvent e) {

    }
    /**
     * The bundle is reloaded on each event for the chooser texts; events from listingPage match
     * neither branch and do nothing.
     */
    public void actionPerformed(ActionEvent e) {
        ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
        if (e.getSource() == butgoback) {
            this.dispose();
        }
        else if (e.getSource() == butprint) {

         // The PDF filter is set as current and also listed, while the all-files filter stays
         // available, so the chosen name may lack an extension.
         final JFileChooser fc = new JFileChooser();
         fc.setDialogTitle(bundle.getString("choosenfile"));
         FileNameExtensionFilter filter = new FileNameExtensionFilter(bundle.getString("type"), "pdf");
         fc.setFileFilter(filter);
         fc.addChoosableFileFilter(filter);
         fc.setAcceptAllFileFilterUsed(true);

         // A null parent gives the save dialog no owner window, so it is not positioned over this
         // dialog.
         int returnVal = fc.showSaveDialog(null);

         if (returnVal == JFileChooser.APPROVE_OPTION) {
             File fichierfile = fc.getSelectedFile();
             String fname=fichierfile.getAbsolutePath();
             // The suffix test is case-sensitive: report.pdf stays as is, report becomes
             // report.pdf, and report.PDF becomes report.PDF.pdf.
             if(!fname.endsWith(".pdf")) {
                 fichierfile = new File(fname + ".pdf");
             }
             if (listingPage.isSelected()) {
                 boollist=1;
             }
             else {
                 boollist=0;
             }
             try {
                 // PdfBuild is constructed only for its effect, with every shared field; the
                 // dialog stays open afterwards, so the user can print again with other choices.
                 new PdfBuild(fichierfile,pdfimgfile,pdfarrangeText,titresyartistes,sels,pdfFont,color,pdfimgstring,titstrType,wallboxtitl,boollist);
             }
             catch (IOException e1) {
               // An IOException is only printed to the error stream; the user sees no message.
               e1.printStackTrace();
             }
         }
        }
    }
}
