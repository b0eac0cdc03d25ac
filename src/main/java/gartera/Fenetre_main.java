/*
 * Builds the fixed-size start window, where the user picks an interface language, a wallbox model
 * and a version before moving on. Each language button sets the JVM default locale and the Swing
 * dialog and file-chooser texts, then calls update(), which reloads the "domaine.config.langue"
 * bundle for that locale and rewrites every caption. The two combos feed itemStateChanged(), which
 * copies both current selections into comboinfo and wbVersion. The main button hands those two
 * strings to FenetreTitleStrip and disposes this frame, so the selections are the only state
 * passed on.
 */
package gartera;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class Fenetre_main extends JFrame implements ItemListener, ActionListener
{
	private static final long serialVersionUID = 1L; 
	private JButton anglais=new JButton();
	private JButton français=new JButton();
	private JButton neerlandais=new JButton();
	private JButton allemand=new JButton();
	private JButton bouton=new JButton();
	/**
	 * Model string passed on if the model combo never fires an item event before the main button
	 * is pressed.
	 */
	private String comboinfo="Packard / Buckley (24 Selections)";
	private Wallboxlist wbl=new Wallboxlist();
	/**
	 * Items come from Wallboxlist; the selected item's text becomes comboinfo and reaches
	 * FenetreTitleStrip unchanged.
	 */
	private JComboBox<String> combo=new JComboBox<String>(wbl.getwallboxlist());
	
	/**
	 * The first three captions are multi-line text areas, the rest single-line labels; all get the
	 * same font below.
	 */
	private JTextArea easylabel=new JTextArea();
	private JTextArea easylabel2=new JTextArea();
	private JTextArea easylabel3=new JTextArea();
	
	private JLabel easylabel4=new JLabel();
	private JLabel easylabel5=new JLabel();
	private JLabel easylabel6=new JLabel();
	private JLabel easylabel7=new JLabel();
	private JLabel easylabel8=new JLabel();
	
	private String[] wbversionlist={"V1.4bis","V1.5"};
	private JComboBox<String> comboVersion=new JComboBox<String>(wbversionlist);
	
	/**
	 * Starts as "V1.4bis", the same entry comboVersion shows at index 0, so the value passed on
	 * matches the screen even with no version event.
	 */
	private String wbVersion=wbversionlist[0];
	
	/**
	 * Held so update() can replace it; it always reflects the locale that was default when it was
	 * last loaded.
	 */
	private ResourceBundle bundle;
	
	public Fenetre_main()
	{
		this.setTitle("Gartera");
		this.setSize(1024,768); 
		// A null argument centres the 1024x768 frame on the screen.
		this.setLocationRelativeTo(null);            
		this.setResizable(false);      
		this.setAlwaysOnTop(false);
		this.setUndecorated(false);
		this.setBackground(Color.white);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		ResourceBundle.getBundle("domaine.config.langue", Locale.ENGLISH);

		// UIManager.put changes the global Swing defaults, so these English texts apply to every
		// JOptionPane and JFileChooser built after this point.
		UIManager.put("OptionPane.yesButtonText", "yes");
		UIManager.put("OptionPane.noButtonText", "no");
		UIManager.put("OptionPane.cancelButtonText", "cancel");
		UIManager.put("FileChooser.openButtonText", "open");
		UIManager.put("FileChooser.openButtonToolTipText", "open");
		UIManager.put("FileChooser.cancelButtonText", "cancel");
		UIManager.put("FileChooser.cancelButtonToolTipText", "cancel");
		UIManager.put("FileChooser.saveButtonText", "save");
		UIManager.put("FileChooser.lookInLabelText", "Look in :");
		UIManager.put("FileChooser.saveInLabelText", "Save in :");
		UIManager.put("FileChooser.fileNameLabelText", "File name :");
		UIManager.put("FileChooser.filesOfTypeLabelText", "Files of type :");
		
		// The default locale must be set before the bundle is loaded on the next line, because
		// getBundle without a locale resolves against the default.
		Locale.setDefault(new Locale("en", "US"));
		bundle=ResourceBundle.getBundle("domaine.config.langue");
		anglais.setText(bundle.getString("anglais"));
		français.setText(bundle.getString("français"));
		neerlandais.setText(bundle.getString("neerlandais"));
		allemand.setText(bundle.getString("allemand"));
		easylabel.setText(bundle.getString("easylabel"));
		easylabel2.setText(bundle.getString("easylabel2"));
		easylabel3.setText(bundle.getString("easylabel3"));
		easylabel4.setText(bundle.getString("easylabel4"));
		easylabel5.setText(bundle.getString("easylabel5"));
		easylabel6.setText(bundle.getString("easylabel6"));
		easylabel7.setText(bundle.getString("easylabel7"));
		easylabel8.setText(bundle.getString("easylabel8"));
		bouton.setText(bundle.getString("bouton"));
		
		// Lines four to six share red text; their bounds below stack them 25 pixels apart.
		easylabel4.setForeground(Color.RED);
		easylabel5.setForeground(Color.RED);
		easylabel6.setForeground(Color.RED);
		
		Font fontText = new Font("Courier", Font.BOLD, 20);
		easylabel.setFont(fontText);
		easylabel2.setFont(fontText);
		easylabel3.setFont(fontText);
		easylabel4.setFont(fontText);
		easylabel5.setFont(fontText);
		easylabel6.setFont(fontText);
		easylabel7.setFont(fontText);
		easylabel8.setFont(fontText);		
		
		// Every component uses absolute bounds inside the non-resizable 1024x768 frame, so moving
		// or enlarging one means checking it against its neighbours by hand.
		easylabel.setBounds(495,50, 430,30);
		easylabel2.setBounds(340,110, 700,60);
		easylabel3.setBounds(340,170, 700,60);
		easylabel4.setBounds(55,240, 900,30);
		easylabel5.setBounds(57,265, 900,30);
		easylabel6.setBounds(57,290, 900,30);
		easylabel7.setBounds(200,340, 700,30);
		easylabel8.setBounds(200,440, 700,30);
		
		anglais.addActionListener(this);
		anglais.setBounds(340,5, 150,30);
		français.addActionListener(this);
		français.setBounds(500,5, 150,30);
		neerlandais.addActionListener(this);
		neerlandais.setBounds(660,5, 150,30);
		allemand.addActionListener(this);
		allemand.setBounds(820,5, 150,30);
		// Listeners go on before the initial selections, so itemStateChanged() runs against combos
		// whose items are already in place.
		combo.addItemListener(this);
		bouton.addActionListener(this);
		bouton.setBounds(390,550,220,30);
		combo.setSelectedIndex(0);
		combo.setBounds(280,400, 430,30);
		comboVersion.setSelectedIndex(0);
		comboVersion.addItemListener(this);
		comboVersion.setSelectedIndex(0);
		comboVersion.setBounds(280,490, 430,30);
		
		// The content pane is replaced first; all components are then added to that ContentStep1
		// instance, not to the frame's default pane.
		this.setContentPane(new ContentStep1());
		this.getContentPane().add(anglais);
		this.getContentPane().add(français);
		this.getContentPane().add(neerlandais);
		this.getContentPane().add(allemand);
		this.getContentPane().add(bouton);
		this.getContentPane().add(combo);
		this.getContentPane().add(easylabel);
		this.getContentPane().add(easylabel2);
		this.getContentPane().add(easylabel3);
		this.getContentPane().add(easylabel4);
		this.getContentPane().add(easylabel5);
		this.getContentPane().add(easylabel6);
		this.getContentPane().add(easylabel7);
		this.getContentPane().add(easylabel8);
		this.getContentPane().add(comboVersion);
		// Shown only after every component is added, so the first paint already holds the full
		// layout.
		this.setVisible(true);
	}
	
	/**
	 * Reloads the bundle for whatever locale is the default now and resets every caption from it;
	 * callers must call Locale.setDefault first or the old language stays. The combo items are not
	 * translated.
	 */
	public void update()
	{
		bundle=ResourceBundle.getBundle("domaine.config.langue");
		anglais.setText(bundle.getString("anglais"));
		français.setText(bundle.getString("français"));
		neerlandais.setText(bundle.getString("neerlandais"));
		allemand.setText(bundle.getString("allemand"));
		easylabel.setText(bundle.getString("easylabel"));
		easylabel2.setText(bundle.getString("easylabel2"));
		easylabel3.setText(bundle.getString("easylabel3"));
		easylabel4.setText(bundle.getString("easylabel4"));
		easylabel5.setText(bundle.getString("easylabel5"));
		easylabel6.setText(bundle.getString("easylabel6"));
		easylabel7.setText(bundle.getString("easylabel7"));
		easylabel8.setText(bundle.getString("easylabel8"));
		bouton.setText(bundle.getString("bouton"));
		repaint();
	}
	
	

	/**
	 * Fires for either combo and reads both of them each time, so one event from either keeps
	 * comboinfo and wbVersion in step with the screen.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		comboinfo =combo.getSelectedItem().toString();
		wbVersion =comboVersion.getSelectedItem().toString();
	}

	public void setChoice(int choice) 
	{
				
	}

	/**
	 * The four language branches are mutually exclusive; the main-button test is a separate if and
	 * runs for every event.
	 */
	public void actionPerformed(ActionEvent e) 
	{
	
		if (e.getSource() == français)
		{
			ResourceBundle.getBundle("domaine.config.langue", Locale.FRENCH);
			// Setting the default locale before update() is what makes the captions switch to
			// French.
			Locale.setDefault(new Locale("fr", "FR"));
			UIManager.put("OptionPane.yesButtonText", "oui");
			UIManager.put("OptionPane.noButtonText", "non");
			UIManager.put("OptionPane.cancelButtonText", "annuler");
			UIManager.put("FileChooser.openDialogTitleText", "ouvrir");
			UIManager.put("FileChooser.openButtonText", "ouvrir");
			UIManager.put("FileChooser.cancelButtonText", "annuler");
			UIManager.put("FileChooser.cancelButtonToolTipText", "annuler");
			UIManager.put("FileChooser.saveButtonText", "sauvegarder");
			UIManager.put("FileChooser.lookInLabelText", "Rechercher dans :");
			UIManager.put("FileChooser.saveInLabelText", "Sauvegarder dans :");
			UIManager.put("FileChooser.fileNameLabelText", "Nom du fichier :");
			UIManager.put("FileChooser.filesOfTypeLabelText", "Type de fichiers :");
			update();
		}
		else if(e.getSource() == anglais)
		{
			ResourceBundle.getBundle("domaine.config.langue", Locale.ENGLISH);
			Locale.setDefault(new Locale("en", "US"));
			
			UIManager.put("OptionPane.yesButtonText", "yes");
			UIManager.put("OptionPane.noButtonText", "no");
			UIManager.put("OptionPane.cancelButtonText", "cancel");
			UIManager.put("FileChooser.openDialogTitleText", "open");
			UIManager.put("FileChooser.openButtonText", "open");
			UIManager.put("FileChooser.cancelButtonText", "cancel");
			UIManager.put("FileChooser.cancelButtonToolTipText", "cancel");
			UIManager.put("FileChooser.saveButtonText", "save");
			UIManager.put("FileChooser.lookInLabelText", "Look in :");
			UIManager.put("FileChooser.saveInLabelText", "Save in :");
			UIManager.put("FileChooser.fileNameLabelText", "File name :");
			UIManager.put("FileChooser.filesOfTypeLabelText", "Files of type :");			
			update();
		}
		else if(e.getSource() == neerlandais)
		{
			ResourceBundle.getBundle("domaine.config.langue", Locale.GERMAN);
			UIManager.put("OptionPane.yesButtonText", "ja");
			UIManager.put("OptionPane.noButtonText", "nee");
			UIManager.put("OptionPane.cancelButtonText", "annuleer");
			UIManager.put("FileChooser.openButtonText", "open");
			UIManager.put("FileChooser.openButtonToolTipText", "open");
			UIManager.put("FileChooser.cancelButtonText", "annuleer");
			UIManager.put("FileChooser.cancelButtonToolTipText", "annuleer");
			UIManager.put("FileChooser.saveButtonText", "opslaan");
			UIManager.put("FileChooser.lookInLabelText", "Kijk in :");
			UIManager.put("FileChooser.saveInLabelText", "Opslaan in :");
			UIManager.put("FileChooser.fileNameLabelText", "Bestandsnaam :");
			UIManager.put("FileChooser.filesOfTypeLabelText", "Bestanden van type :");	
			// The default locale is switched after the Swing texts but still before update(),
			// which is the only order that matters for the captions.
			Locale.setDefault(new Locale("nl", "NL"));
			update();
		}
		else if(e.getSource() == allemand)
		{
			ResourceBundle.getBundle("domaine.config.langue", Locale.GERMAN);
			UIManager.put("OptionPane.yesButtonText", "ja");
			UIManager.put("OptionPane.noButtonText", "nein");
			UIManager.put("OptionPane.cancelButtonText", "abbruch");
			UIManager.put("FileChooser.openButtonText", "öffnen");
			UIManager.put("FileChooser.openButtonToolTipText", "öffnen");
			UIManager.put("FileChooser.cancelButtonText", "abbruch");
			UIManager.put("FileChooser.cancelButtonToolTipText", "abbruch");
			UIManager.put("FileChooser.saveButtonText", "speichern");
			UIManager.put("FileChooser.lookInLabelText", "öffnen :");
			UIManager.put("FileChooser.saveInLabelText", "speichern :");
			UIManager.put("FileChooser.fileNameLabelText", "Dateiname :");
			UIManager.put("FileChooser.filesOfTypeLabelText", "Dateityp :");	
			Locale.setDefault(new Locale("de", "DE"));
			update();
		}
		
		// The next window is created with the two current selections before this frame is
		// disposed.
		if(e.getSource() == bouton)
		{
			new FenetreTitleStrip(comboinfo,wbVersion);
			this.dispose();
		}
	}

}
