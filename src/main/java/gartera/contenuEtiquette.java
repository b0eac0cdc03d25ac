/*
 * Builds one row of the label editor for a single selection: a selection name taken from
 * Wallboxlist, title and artist text fields and a button that opens an mp3 file chooser, all
 * placed absolutely at a height derived from the row number. Choosing a file goes through
 * setinfofichier, which stores the path, shows a shortened copy on the button, makes the file's
 * folder the next starting folder and fills title and artist from the file's audio tags, falling
 * back to "Unknown". Key releases cap both fields at 35 characters and copy their text into titre
 * and artiste, which the getters return.
 */
package gartera;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

public class contenuEtiquette  implements ActionListener , KeyListener
{
	private String comboinfo;
	private int no;
	/**
	 * Holds the path length first, then reused as the start index of the shortened name.
	 */
	private int longueur_path;
	private String nomEtiquette;
	/**
	 * Both defaults are replaced from the resource bundle in the constructor.
	 */
	private String titre= "Title Fill";
	private String artiste = "Artist Fill";
	private String fichier;
	private String fichier_nom;
	private File fichierfile;
	private File directoryp;
	private JTextField titleField =new JTextField() ;
	private JTextField artistField =new JTextField() ;
	private JLabel titleStatic = new JLabel() ;
	private JLabel artistStatic = new JLabel() ;
	private JLabel selection = new JLabel();
	private JButton butfile = new JButton() ;
	/**
	 * Holds the full path text while butfile shows the shortened form.
	 */
	private JLabel butfileSelection = new JLabel() ;
	private JFileChooser fc = new JFileChooser();
	JPanel EtiquetteContainer = new JPanel();
	private Wallboxlist wbl = new Wallboxlist() ;
	private int maxsels  ;
	
	public contenuEtiquette( String tabtitle, int etiquetteno ) 
	{
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		titre     = bundle.getString("titre")   ;
		artiste   = bundle.getString("artiste")   ;
		titleStatic.setText(bundle.getString("titleStatic"));
		artistStatic.setText(bundle.getString("artistStatic"));		
		selection.setText(bundle.getString("selection"));
		butfile.setText(bundle.getString("butfile"));
		butfileSelection.setText(bundle.getString("butfile"));

		// With no layout manager, each child is shown only at the bounds set on it below.
		EtiquetteContainer.setLayout(null) ;
		no=etiquetteno;
		nomEtiquette = bundle.getString("selection")+" "+no ;
		butfile.addActionListener(this);
		
		// Replaces the bundle text set above with the wallbox-specific name for this selection
		// number.
		selection.setText(wbl.getselectionname(tabtitle,( etiquetteno)));
		//le numéro d'étiquette change les position des champs
		titleField .setText(titre);
		artistField.setText(artiste);
		// Gives 20-pixel rows: row 1 at y 2, row 2 at y 22, row 3 at y 42, so each row sits
		// directly below the previous one.
		int i = etiquetteno * 20 -18 ;
		selection  .setBounds( 2  , i , 100, 20 );
		titleStatic.setBounds( 104, i , 36 , 20 );
		titleField .setBounds( 142, i , 200, 20 );
		artistStatic.setBounds( 344, i , 42 , 20 );
		artistField.setBounds( 388, i , 200, 20 );
		butfile.setBounds( 630, i , 341, 20 );
		
		titleField .addKeyListener(this);
		artistField.addKeyListener(this);
		maxsels = wbl.getselections(tabtitle);
		EtiquetteContainer.add(selection);
		EtiquetteContainer.add(titleStatic);
		EtiquetteContainer.add(titleField );
		EtiquetteContainer.add(artistStatic);
		EtiquetteContainer.add(artistField);
		EtiquetteContainer.add(butfile);
		EtiquetteContainer.add(butfileSelection);		
	}
	
	public JComponent getjpanel()
	{
		return(EtiquetteContainer);
	}
	
	public JComponent[] getcomponents( )
	{
		JComponent[] compo = {selection,titleStatic,artistStatic,titleField,artistField,butfile,butfileSelection};
		return compo ;
	}
	
	public String[] getinfos( )
	{
		// fichier stays null until a file has been chosen or set.
		String[] infos = {titre,artiste,fichier};
		return infos;
	}
	
	public String[] getinfosSelection( )
	{
		String[] infos = {titre,artiste,selection.getText()};
		return infos;
	}
	
	public String getinfofichier ( )
	{
		return fichier;
	}
	
	public File getfile()
	{
		return fichierfile;
	}
	
	public String[] getinfopdf( )
	{
		String[] infos = {titre,artiste};
		return infos;
	}
	
	/**
	 * Updates both the stored values and the visible fields, leaving the chosen file unchanged.
	 */
	public void setfields( String tit, String art )
	{
		titre=tit;
		titleField.setText(titre) ;
		artiste=art;
		artistField.setText(artiste) ;
	}
	
	public void setdefaultfolder( File dir )
	{
		directoryp = dir;
	}
	
	public void setinfofichier( File f )  
	{
		if (f!=null)
		{
			fichierfile = f ;
			fichier = fichierfile.getPath() ;
			longueur_path=fichier.length();
			// Example: a 70-character path gives 70 - 59 = 11, so the button shows "..." plus the
			// last 59 characters, 62 in all; paths of 62 characters or fewer are shown whole.
			if (longueur_path>62)
			{
				longueur_path=longueur_path-59;
				fichier_nom = "..."+fichier.substring(longueur_path);
			}
			else
			{
				fichier_nom = fichier;
			}
			// The file's folder becomes the starting folder for the next chooser on this row.
			setdefaultfolder(fichierfile.getParentFile());
			butfile.setText(fichier_nom) ;
			butfileSelection.setText(fichier);
		}
		else
		{
			// a null file empties the row, as when a row is swapped with an empty one
			fichierfile = null ;
			fichier = null ;
			butfile.setText(ResourceBundle.getBundle("domaine.config.langue").getString("butfile")) ;
			butfileSelection.setText(butfile.getText());
		}
		
		        
        // This runs even when f is null; reading then fails and the fields are filled from the
        // current titre and artiste instead.
        try
        {
            // Any failure here, including a file with no readable tag, falls to the catch, which
            // keeps the current titre and artiste.
            AudioFile fich = AudioFileIO.read(fichierfile);
            Tag tag = fich.getTag();
            titre = tag.getFirst(FieldKey.TITLE);
            artiste = tag.getFirst(FieldKey.ARTIST);
        } 
        catch (Exception e) 
        {
        	if (artiste==null||artiste.isEmpty())
        	{
        		artiste="Unknown";
        	}
        	if (titre!=null && !titre.isEmpty())
        	{
                titleField .setText(titre);
                artistField.setText(artiste);
        	}
        	else
        	{
            	titre="Unknown";
                titleField .setText(titre);
                artistField.setText(artiste);
        	}
        	
        }
        
        finally
        {
        	// An empty or missing tag value ends up as "Unknown", whether the read succeeded or
        	// not.
        	if (artiste==null||artiste.isEmpty())
        	{
        		artiste="Unknown";
        	}
        	if (titre==null||titre.isEmpty())
        	{
            	titre="Unknown";
        	}
        }
        if (artiste==null||artiste.isEmpty())
    	{
    		artiste="Unknown";
    	}
    	if (titre==null||titre.isEmpty())
    	{
        	titre="Unknown";
    	}
        // Shows the final values whichever path was taken above.
        titleField .setText(titre);
        artistField.setText(artiste);
	}

	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		// A new chooser is made on each click; its starting folder is replaced by directoryp
		// before it opens.
		JFileChooser dialogue = new JFileChooser(new File(".mp3"));
		
		if (arg0.getSource() == butfile )
		{
			
	        FileNameExtensionFilter filter = new FileNameExtensionFilter(bundle.getString("fichiermp3"),"mp3");
	        dialogue.setFileFilter(filter);
	        dialogue.setAcceptAllFileFilterUsed(false);
	        dialogue.setCurrentDirectory(directoryp);


			if (dialogue.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) 
			{
				// The chosen file goes through setinfofichier so the button text, folder and tag
				// fields all update together.
				fichierfile = dialogue.getSelectedFile();
		        setinfofichier( fichierfile );
			}	
		}
	}

	@Override
	public void keyPressed (KeyEvent event)
	{ }
	//controle que le titre et l'artiste n'excèdent pas 35 caractères
	//si excèdent on tronque
	@Override
	public void keyReleased(KeyEvent event)
	{
		// Checking on key release also catches pasted text: a 40-character entry is cut to its
		// first 35 characters before being stored.
		if (event.getSource() == titleField) 
		{
		if (titleField.getText().length()>35)
		{
			titleField.setText(titleField.getText().substring(0, 35));
		}	
		titre=titleField.getText();
		}
		if (event.getSource() == artistField) 
		{
		if (artistField.getText().length()>35)
		{
			artistField.setText(artistField.getText().substring(0, 35));
		}	
		artiste=artistField.getText();
		}
	}
	@Override
	public void keyTyped (KeyEvent event)
	{ }
}
