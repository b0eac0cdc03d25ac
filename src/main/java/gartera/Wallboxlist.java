package gartera;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class Wallboxlist {


	//formats: 
	//String.[titre de l'onglet][nombre de selections][référence][jpeg visuel][type wallbox][nbre lettres][nbre nombres][génération étiquette]
	//référence :  o => rock-ola , s=> seeburg, r=> rowe, w=> wurlitzer, a => ami
	//type wallbox: tip : tip78tr, multiplexe : typemultiplexe
	//génération étiquette : NULL, PAGE, TRIVIEW, LETTER, NUMBER, 3WA, DEC
	
	private String[][] wblist = 
		{ 
		{"Packard / Buckley (24 Selections)" , "24","p01","packard.jpg","tip78tr","0","24","NULL"}, 
		{"AMI W-40 (for E 40 - 40 Selections)","40","a01","","typemultiplexe","2","20","PAGE"},
		{"AMI W-80 (for D80,E80,F80,G80 - 80 Selections)","80","a02","","typemultiplexe","4","20","PAGE"},
		{"AMI W-120 (for E120,F120,G120 - 120 Selections)","120","a03","","typemultiplexe","6","20","PAGE"},
		{"AMI WQ-120 (120 Selections)","120","a04","","typemultiplexe","6","20","PAGE"},
		{"AMI WQ-200 (200 Selections)","200","a05","","typemultiplexe","10","20","PAGE"},
		{"Rock-Ola 500 (160 Selections)","160","o01","","typemultiplexe","8","20","PAGE"},
		{"Rock-Ola 501 (100 Selections)","100","o02","","typemultiplexe","5","20","PAGE"},
		{"Rock-Ola 506 - 507 tri-vue (160 selections)","160","o06","","typemultiplexe","8","20","TRIVIEW"},
		{"Rock-Ola 1555 (120 Selections)","120","o03","","typemultiplexe","6","20","PAGE"},
		{"Rock-Ola 1555 (200 Selections)","200","o04","","typemultiplexe","10","20","PAGE"},
		{"Rock-Ola 1558 (160 Selections)","160","o05","","typemultiplexe","8","20","PAGE"},
		{"Rowe AMI WRA-200 (200 Selections)","200","r01","","typemultiplexe","20","10","LETTER"},
		{"Rowe AMI WRB-200 (200 Selections)","200","r02","","typemultiplexe","20","10","LETTER"},
		{"Rowe AMI WRC-200 (200 Selections)","200","r03","","typemultiplexe","20","10","LETTER"},
		{"Seeburg 3W1 or 3w100 (100 Selections)","100","s01","","typemultiplexe","10","10","NUMBER"},
		{"Seeburg 3W160 (160 Selections)","160","s02","","typemultiplexe","20","8","LETTER"},
		{"Seeburg 3WA (200 Selections)","200","s03","","typemultiplexe","20","10","3WA"},
		{"Seeburg SC1 (ESC1 and USC1  - 160 Selections","160","s04","","typemultiplexe","20","8","LETTER"},
		{"seeburg SCH series (160 Selections)","160","s05","","typemultiplexe","20","8","LETTER"},
		{"seeburg -L56 series (20 Selections)","20","s06","","tip78tr","0","20","NULL"},
		{"seeburg DEC (160 Selections)","160","s07","","typemultiplexe","16","10","DEC"},
		{"Wurlitzer 3020 (24 Selections)","24","w01","","tip78tr","0","24","NULL"},
		{"Wurlitzer 5207 (104 Selections)","104","w02","","typemultiplexe","4","26","PAGE"},  
		{"Wurlitzer 5210 (200 Selections)","200","w03","","typemultiplexe","20","10","NUMBER"}, 
		{"Wurlitzer 5220 (200 Selections)","200","w04","","typemultiplexe","20","10","NUMBER"}, 
		{"Wurlitzer 5250 (200 Selections)","200","w06","","typemultiplexe","20","10","NUMBER"}, 
		{"Wurlitzer Fernwhal Box 160 (160 Selections)","160","w07","","typemultiplexe","16","10","LETTER"},
		};
	
	/**
	 * Matching uses != on String references, not equals(). The title must be the same instance as
	 * the one stored in wblist, such as a value returned by getwallboxlist(). A title that matches
	 * no row walks past the last row and throws ArrayIndexOutOfBoundsException.
	 */
	public int gettabindex(String title)
	{
		int y;
		String titlecompare = "ok";
		y=0;
		while ( titlecompare != title)
		{
			//chercher l'index corespondant au titre de l'onglet de la wb choisi 
			titlecompare = wblist [y][0];
			System.out.println("valeur de titlecompare: "+titlecompare);
			System.out.println("valeur de title: "+title);
			y++;
		}
		// The loop has already stepped one row past the match, so step back to the matched row.
		y--;
		return y;
	}
	
	public String gettype(String tabtitle)
	{
		int y = gettabindex(tabtitle);
		String result = wblist[y][4];
		return result;
	}
	
	public String getref(String tabtitle)
	{
		int y = gettabindex(tabtitle);
		String result = wblist[y][2];
		return result;
	}
	public String getlabelfiles(String tabtitle)
	{
		int y = gettabindex(tabtitle);
		String result = wblist[y][3];
		return result;
	}
	/**
	 * Column 1 holds the selection count as text. A row that does not hold an integer there makes
	 * parseInt throw NumberFormatException.
	 */
	public int getselections(String tabtitle)
	{
		int y = gettabindex(tabtitle);
		String resultstr = wblist[y][1];
		int result = Integer.parseInt(resultstr);
		return result;
	}
	
	//ces deux fonctions gèrent la nomenclature de wallbox déterminant la position des selection
	//on a donc une fonction qui retourne un texte pour le libellé de la selection du numero qu'on entre en argument
	//et une autre qui re-arrange le numero de selections pour les wallbox de type LETTER
	public String getselectionname (String tabtitle, int selnumber)
	{
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		int y = gettabindex(tabtitle);
		String type = wblist[y][7];
		String strnbrechiffres = wblist[y][6];
		String strnbrelettres = wblist[y][5];
		int nbrechiffres = Integer.parseInt(strnbrechiffres);
		int nbrelettres = Integer.parseInt(strnbrelettres);
		System.out.println("valeur de strnbrelettres : "+strnbrelettres);
		String selname= "Sel "+selnumber+" - ";
		String[] lettres = { "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V" };
		
		//assignation de l'etiquette pour les wb de table qui n'ont pas d'étiquettes
		if (type == "NULL")
		{
			selname = bundle.getString("selection")+" -"+selnumber+"-";
		}
		
		//Rock-Ola 506 - 507 tri-vue et Seeburg DEC : les selections sont numérotées par paires
		else if (type=="TRIVIEW" || type=="DEC")
		{
			String X = "";
			int Y = 0;
			int Z = 0;
			if (selnumber%2==0){X="2";}
			else {X="1";}
			int y2=0;
			int y3=0;
			int y4=0;
			for (int y5=0; y5<selnumber;y5++)
			{
				Y=y3;
				Z=y4;
				if (y2==1)
				{
				y2=0;
					if (y3<9)
					{
					y3++;
					}
					else
					{
						y3=0;
						y4++;
					}
				}
				else
				{
					y2++;
				}
			}
			
			if (type =="TRIVIEW")
			{
				selname = selname+X+Y+Z;
			}
			else
			{
				selname = selname+X+Z+Y;
			}
				
		}
		else if (type=="LETTER" || type=="NUMBER")
		{

			String L = "A";
			int n = 0;
			int y1=1;
			int y2=0;
			for (int x=0; x<selnumber;x++)
			{
				n=y1;
				L=lettres[y2];
				if (y1<nbrechiffres)
				{
					y1++;
				}
				else
				{	
					y1=1;
					y2++;
				}
			}
			selname = selname+L+n;	
		}
		else if(type=="3WA")
		{
			String L = "";
			int n = 1;
			
			int y1=0;
			int y2=1;
			for (int x=0; x<selnumber;x++)
			{
				n=y2;
				L=lettres[y1];
				if (y1<nbrelettres-1)
				{
					y1++;
				}
				else
				{	
					y1=0;
					y2++;
				}
			}
			selname = selname+L+n;
		}
		else if(type=="PAGE")
		{
			int p=1;
			String Lp="P"+p;
			int n = 0;
			int y1=1;
			for (int x=0; x<selnumber;x++)
			{
				n=y1;
				Lp="P"+p;
				if (y1<nbrechiffres)
				{
					y1++;
				}
				else
				{	
					y1=1;
					p++;
				}
			}
			selname = "Sel "+selnumber+"- "+Lp+"L"+n;
		}
		selname = selname+" -";
		return selname;
	}
	
	/**
	 * Only LETTER rows are renumbered: the result is (s%nbrelettres)*nbrechiffres + s/nbrelettres.
	 * With 20 letters and 10 digits, s=25 gives 5*10+1=51. Every LETTER row has a non-zero letter
	 * count, so the modulo and division are defined.
	 */
	public int rearrange(String tabtitle, int selnumber)
	{
		int result = 0;
		int y = gettabindex(tabtitle);
		String type = wblist[y][7];
		String strnbrechiffres = wblist[y][6];
		String strnbrelettres = wblist[y][5];
		int nbrechiffres = Integer.parseInt(strnbrechiffres);
		int nbrelettres = Integer.parseInt(strnbrelettres);
		
		//le type de wallbox n'a pas besoin d'être réorganisé on renvoie le numero choisi en entrée=sortie
		if (type!="LETTER")
		{
			result=selnumber;
		}
		else
		{
			//on renvoie les numéros de selection en cohérence à l'étiquette
			//ce numero peut ensuite être utilisé par le programme pour créer un fichier csv, ou un sel cohérent avec l'étiquette
			//les fichiers mp3 ne seront pas changés par cette modification si on les laissent à l'ordre classique
			int newselnumber = selnumber%nbrelettres;
			int nbre = selnumber/nbrelettres;
			result=newselnumber*nbrechiffres+nbre;
		}
		return result;
	}
	
	public String[] getwallboxlist ()
	{
		int count = wblist.length;
		String[] listofwb = new String[count];
		int y=0;
		while(y<count)
		{
			listofwb[y]=wblist[y][0];
			y++;
		}
		return listofwb;
	}
	
	/**
	 * Each file is created in playlistfolder, closed, added to the zip and then deleted from
	 * disk. The writer must be closed before addFile so the zip receives the full content.
	 */
	public void saveFileConfig(int rdmchoice[], String wallboxtitle, String playlistpath, String playlistfolder, int nbreSelections, String[] fichierCSVOK, String[] mp3 )
	{
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		try
		{		
			//Détermination nom du fichier de config selon la wallbox choisie et des textes choisi par l'utilisateur
			//Le fichier de config contient la référence de la wallbox et le préfixe suivi du rdm
			//le préfixe c signifie configuration
			//le préfixe d signifie donnée , le rdm doit suivre et le suffixe est cnf
			System.out.println("nom :"+playlistpath+"taille :"+playlistpath.substring((playlistpath.length() - 3), playlistpath.length()));
			String ext = ".wb";
			ZipFileWritter zip ;
			// Adds ".wb" only when the name does not already end with it. A playlistpath shorter than
			// 3 characters makes substring throw StringIndexOutOfBoundsException.
			if (ext.compareTo(playlistpath.substring((playlistpath.length() - 3), playlistpath.length()))==0){zip = new ZipFileWritter(playlistpath);}
			else  {zip = new ZipFileWritter(playlistpath+".wb");}

			String conffilename = "";
			// Any failed write below sets error to 1, and the success message is then not shown.
			int error=0;
			// The prefix is "d" only when rdmchoice[1]==1 and rdmchoice[0] is non-zero, otherwise
			// "c". Example: rdmchoice {3,1} with reference "a02" gives "d3a02.cnf". rdmchoice
			// needs at least two entries.
			if (rdmchoice[1]==1 && rdmchoice[0]!=0){conffilename = "d";}
			else {conffilename="c";}
			conffilename = conffilename+rdmchoice[0];
			String wbref = getref(wallboxtitle);
			conffilename = conffilename+wbref+".cnf";
			File confile = new File(playlistfolder, conffilename);
			System.out.println("dossier choisi"+playlistfolder);

			//écriture d'un fichier sel vide : M21.sel pour ces wallbox, M00.sel pour les autres
			String selname = "M00.sel";
			if (wbref=="s01" || wbref=="o06" ||wallboxtitle=="Seeburg 3WA (200 Selections)" )
			{
				selname = "M21.sel";
			}
			File fsel = new File(playlistfolder, selname);
			try
			{
				FileWriter fwsel = new FileWriter(fsel);
				fwsel.close();
				zip.addFile(fsel.toString());
				deleteDirectory(fsel);
				System.out.println("Ecriture du FICHIER "+selname+" réussie");
			}
			catch (IOException e)
			{
				System.out.println("Erreur lors de l'écriture dans le fichier "+selname);
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, bundle.getString("saveerror")+e, bundle.getString("saveerror2"),
						JOptionPane.ERROR_MESSAGE);
				error=1;
			}
			
			//ecriture du fichier csv donnée
			
			int k =0;
			File f = new File(playlistfolder, "names.csv");
			try (FileWriter fw= new FileWriter(f))
			{
				// Writes the first nbreSelections entries, one per line. fichierCSVOK must have at
				// least that many elements, and a null entry is written as "null".
				while(k<nbreSelections)
				{
				fw.write(fichierCSVOK[k]+"\n");
				fw.flush();
				k++;
				}
				fw.close();
				zip.addFile(f.getAbsolutePath());
				deleteDirectory(f);
				System.out.println("Ecriture du FICHIER CSV réussie");			
			}
			catch (IOException e)
			{
				System.out.println("Erreur lors de l'écriture dans le fichier CSV");
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, bundle.getString("saveerror")+e, bundle.getString("saveerror2"),
						JOptionPane.ERROR_MESSAGE);
				error=1;
			}
			
            //Création du fichier de configuration global
            try
            {
				confile.createNewFile();
				zip.addFile(confile.getAbsolutePath());
				deleteDirectory(confile);
            }
            catch (IOException ioe)
			{
				JOptionPane.showMessageDialog(null, bundle.getString("saveerror")+ioe, bundle.getString("saveerror2"),
						JOptionPane.ERROR_MESSAGE);
				error=1;
			}
            
   
			
			//boucle copie des fichiers déplacés dans le dossier destination
            
            
            //creation de la barre de progression, y ajouter un texte
            JFrame progress = new JFrame();
            progress.setSize(300, 80);
            progress.setTitle(bundle.getString("saveprogress"));
            progress.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            progress.setLocationRelativeTo(null);
            JProgressBar bar = new JProgressBar();
            bar.setMaximum(mp3.length);
            bar.setMinimum(0);
            bar.setStringPainted(true);
            progress.getContentPane().add(bar, BorderLayout.CENTER );
            progress.setVisible(true);
            
            
            
            
            // q is 1-based and set on the bar before the copy, so the bar reaches mp3.length when
            // every entry is handled.
            int q=0;
            
            System.out.println("taille  "+mp3.length);
			for (String mp3path : mp3)
				{
                q++;
                bar.setValue(q);
				String no;
				// Zero-pads to three digits: 7 gives sel007.mp3, 42 gives sel042.mp3, 123 gives
				// sel123.mp3. From 1000 on the name grows to four digits.
				if (q<10)
				{
					no = "00"+q;
				}
				else if (q<100)
				{
					no = "0"+q;
				}
				else
				{
					no = ""+q;
				}
				String destinationname = "sel"+no+".mp3";
				Path dest = Paths.get(playlistfolder, destinationname );
				System.out.println("chemin copie mp3 "+dest);
			    CopyOption[] replace = new CopyOption[] 
					{
					StandardCopyOption.REPLACE_EXISTING
					};
				// A null path still produces an empty selNNN.mp3, so the following files keep
				// their positions in the numbering.
				if (mp3path != null)
				{
				Path source = Paths.get(mp3path);
				try 
				{	
					Files.copy( source, dest, replace ); // Copy  
					zip.addFile(dest.toString());
					deleteDirectory(dest.toFile());
				} 
				catch ( IOException e ) 
				{
					JOptionPane.showMessageDialog(null, bundle.getString("saveerror3")+e, bundle.getString("saveerror2"),
							JOptionPane.ERROR_MESSAGE);
					// The first failed copy stops the remaining copies. The zip is still closed
					// afterwards with the files added so far, and no success is reported.
					error=1;
					break;
				}
				
				}
				else
				{
					 try
					{
						 File mpfile = new File(playlistfolder, destinationname);
						 mpfile.createNewFile();
						 zip.addFile(mpfile.toString());
						 deleteDirectory(mpfile);
					 }
					 catch (IOException ioe)
					{
						JOptionPane.showMessageDialog(null, bundle.getString("saveerror4")+ioe, bundle.getString("saveerror2"),
											JOptionPane.ERROR_MESSAGE);
						error=1;
						break;
					}
				}
			}
		//suppression du réépertoire tampon
		File theDir = new File(playlistfolder+"\\reptampon");
		if  (theDir.exists())
		{
			deleteDirectory(theDir) ;
		}
		progress.dispose();
		zip.close();
		  
		if(error==0)
		{
			JOptionPane.showMessageDialog(null, bundle.getString("enregistre"), "Success", JOptionPane.INFORMATION_MESSAGE);
		}
		
		}
		
		
		
		catch (IOException ex) {
			JOptionPane.showMessageDialog(null, bundle.getString("saveerror5")+ex, bundle.getString("saveerror2"),
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * listFiles returns null for a plain file, so the same method deletes single files as well as
	 * trees. The return value reflects only the top entry's deletion.
	 */
	boolean deleteDirectory(File directoryToBeDeleted) 
	{
	    File[] allContents = directoryToBeDeleted.listFiles();
	    if (allContents != null) 
	    {
	        for (File file : allContents) 
	        {
	            deleteDirectory(file);
	        }
	    }
	    return directoryToBeDeleted.delete();
	}
}
