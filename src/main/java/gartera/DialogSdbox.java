/*
 * Builds a modal dialog that prepares a target folder or drive with a jukebox configuration and
 * the numbered MP3 files. On Windows the target comes from a combo of writable, non-floppy root
 * drives; elsewhere the user picks a folder with a file chooser, and its path becomes the button
 * text. Pressing confirm clears old .cnf and .mp3 files and creates the optional Random folder, an
 * empty .sel marker, names.csv and an empty config file. It then copies each title to selNNN.mp3
 * in a SwingWorker with a progress bar. The field comboinfo is shared by both listeners and holds
 * the target.
 */
package gartera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * The dialog is its own listener: button clicks go to actionPerformed and drive combo changes go
 * to itemStateChanged.
 */
public class DialogSdbox extends JDialog implements ItemListener, ActionListener {

	private JComboBox<String> selecdrive = new JComboBox<String>();
	private JButton butconf = new JButton();
	private String comboinfo;
	private String osName = System.getProperty("os.name");
	/**
	 * Index 0 holds randomchoice and index 1 holds randomFolder; both decide the config file
	 * prefix and whether a Random folder is made.
	 */
	private int rdmchoice[];
	private String wallboxtitle;
	/**
	 * Source paths in selection order; a null entry produces an empty placeholder file at that
	 * selection number.
	 */
	private String[] mp3;
	/**
	 * Kept parallel to the combo items, so the selected combo index maps to the root path of the
	 * same drive.
	 */
	private List<String> comboinfoletter = new ArrayList<String>();
	private JButton boutonsongsfolder = new JButton();
	/**
	 * Counts the listed drives, then is decremented to the index of the last one and later reused
	 * for the selected index.
	 */
	private int numberofcomboinfoentries;
	private JProgressBar bar;
	private JFrame progress;
	private JLabel easylabel = new JLabel();
	private JLabel easylabel2 = new JLabel();
	private JLabel easylabel3 = new JLabel();
	private JLabel easylabel6 = new JLabel();
	private JLabel easylabel7 = new JLabel();
	private JLabel easylabel8 = new JLabel();
	/**
	 * Lines written one per row to names.csv.
	 */
	private String fichierCSVOK[];
	private int nbreSelections;

	// Dialogue qui prépare la carte SD : dossier Random, fichier .sel,
	// names.csv, fichier de configuration .cnf et copie des MP3.
	public DialogSdbox(JFrame parent, String title, int randomchoice, int randomFolder, String[] titresmp3,
			int nbreselections, int nbrelecteurs, String wallboxtitl, String fichierCSV[]) {
		super(parent, title, true);
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		easylabel.setText(bundle.getString("easylabelSDBox"));
		easylabel2.setText(bundle.getString("easylabelSDBox2"));
		easylabel3.setText(bundle.getString("easylabelSDBox3"));
		easylabel6.setText(bundle.getString("easylabelSDBox6"));
		easylabel7.setText(bundle.getString("easylabelSDBox7"));
		easylabel8.setText(bundle.getString("easylabelSDBox8"));
		butconf.setText(bundle.getString("butconf"));
		boutonsongsfolder.setText(bundle.getString("boutonsongsfolder"));

		mp3 = titresmp3;
		rdmchoice = new int[2];
		rdmchoice[0] = randomchoice;
		rdmchoice[1] = randomFolder;
		// Taken from the array length, so the names.csv loop stays within fichierCSVOK.
		nbreSelections = fichierCSV.length;
		fichierCSVOK = fichierCSV;
		wallboxtitle = wallboxtitl;

		// Components below are placed with absolute setBounds coordinates on this fixed 1024x768
		// size.
		setSize(1024, 768);
		setBackground(Color.white);
		setLocationRelativeTo(null);
		setResizable(false);

		Font fontText = new Font("Courier", Font.BOLD, 20);
		Font fontText2 = new Font("Courier", Font.BOLD, 30);

		easylabel.setFont(fontText2);
		easylabel2.setFont(fontText);
		easylabel3.setFont(fontText);
		easylabel6.setFont(fontText);
		easylabel7.setFont(fontText);
		easylabel8.setFont(fontText);

		easylabel6.setForeground(Color.RED);
		easylabel7.setForeground(Color.RED);

		easylabel.setBounds(550, 50, 430, 30);
		easylabel2.setBounds(400, 110, 900, 60);
		easylabel3.setBounds(480, 140, 900, 60);
		easylabel6.setBounds(80, 280, 900, 30);
		easylabel7.setBounds(80, 300, 900, 60);
		easylabel8.setBounds(200, 380, 700, 30);

		setContentPane(new ContentSdbox());
		JPanel pan = new JPanel();

		pan.setLayout(null);

		// getting an instance of the system file view
		FileSystemView fsv = FileSystemView.getFileSystemView();

		// The trailing space means the prefix matches names such as "Windows 10" but not a bare
		// "Windows".
		if (osName.startsWith("Windows ")) {
			// returns pathnames for files root on your computer
			File[] f = File.listRoots();

			numberofcomboinfoentries = 0;
			// our condition to proceed if it is a SD or USB drive
			// below the getSystemDisplayName and getPath output
			for (int i = 0; i < f.length; i++) {
				String drive = f[i].getPath();
				String displayName = fsv.getSystemDisplayName(f[i]);

				boolean isDrive = fsv.isDrive(f[i]);
				boolean isFloppy = fsv.isFloppyDrive(f[i]);
				boolean canRead = f[i].canRead();
				boolean canWrite = f[i].canWrite();

				// it must be a writable drive and not a floppy disk
				if (canRead && canWrite && !isFloppy && isDrive) {
					if (drive != null && displayName != null) {
						System.out.println("Detected Drive: " + drive + " - " + displayName);
						// The path and the display name are added at the same position in the list
						// and the combo, which keeps them aligned.
						comboinfoletter.add(drive);
						// print the output for our selected drive
						comboinfo = displayName;
						selecdrive.addItem(comboinfo);
						numberofcomboinfoentries++;

					}
				}
			}
			// Turns the count into the index of the last drive listed. For example, roots C:\ and
			// E:\ give a count of 2, so index 1 (E:\) is preselected.
			numberofcomboinfoentries--;
			selecdrive.setSelectedIndex(numberofcomboinfoentries);
			selecdrive.setBounds(200, 420, 200, 30);
			// The listener is added after setSelectedIndex, so the preselection fires no event;
			// comboinfo still holds the last display name from the loop.
			selecdrive.addItemListener(this);
			getContentPane().add(selecdrive);
		} else {

			// On other systems a button replaces the combo, and its text carries the chosen folder
			// path.
			boutonsongsfolder.setBounds(200, 420, 200, 30);
			// On lui a donné un écouteur.
			boutonsongsfolder.addActionListener(this);
			// puis on l'ajoute sur le composant
			getContentPane().add(boutonsongsfolder);
		}
		butconf.setBounds(200, 480, 270, 30);
		butconf.addActionListener(this);
		// puis on l'ajoute sur le composant
		getContentPane().add(butconf);
		getContentPane().add(easylabel);
		getContentPane().add(easylabel2);
		getContentPane().add(easylabel3);
		getContentPane().add(easylabel6);
		getContentPane().add(easylabel7);
		getContentPane().add(easylabel8);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		String conffilename, wbref;
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");

		// ****************COPIE DES FICHIERS MP3********************//

		if (evt.getSource() == butconf) {
			// on nomme le fichier de configuration:
			if (rdmchoice[1] == 1 && rdmchoice[0] != 0) {
				// The name is the prefix, then the random choice, then the wallbox reference, then
				// .cnf. For example, randomchoice 2 and randomFolder 1 with reference x12 give
				// d2x12.cnf; randomFolder 0 gives c2x12.cnf.
				conffilename = "d";
			} else {
				conffilename = "c";
			}
			conffilename += rdmchoice[0];
			Wallboxlist wbl = new Wallboxlist();
			wbref = wbl.getref(wallboxtitle);
			conffilename += wbref + ".cnf";
			System.out.println("fichier de configuration créé : " + conffilename);
			if (!osName.startsWith("Windows ")) {
				// This is the chosen folder path, or the untouched caption if no folder was
				// picked.
				comboinfo = boutonsongsfolder.getText();
			}
			// si le dossier des titres n'a pas été choisi, on arrête
			if (comboinfo == null && osName.startsWith("Windows ")
					|| "Choice Folder".equals(comboinfo) && !osName.startsWith("Windows ")) {
				// On Windows only a null comboinfo stops here; on other systems a button text
				// equal to "Choice Folder" counts as no folder chosen.
				JOptionPane.showMessageDialog(null, bundle.getString("errorMessage"), bundle.getString("errorTitle"),
						JOptionPane.ERROR_MESSAGE);
			} else {
				if (osName.startsWith("Windows ")) {
					numberofcomboinfoentries = selecdrive.getSelectedIndex();
					// The path is taken by index from comboinfoletter, because comboinfo from the
					// combo holds a display name, not a path.
					comboinfo = comboinfoletter.get(numberofcomboinfoentries);
				}

				File folder = new File(comboinfo);
				File fList[] = folder.listFiles();

				// Deletes every top-level .cnf and .mp3 file in the target; each failed deletion
				// is reported and the loop continues.
				for (int i = 0; i < (fList.length); i++) {
					String filename = fList[i].getName();
					if (filename.endsWith(".cnf") || filename.endsWith(".mp3")) {
						boolean success = fList[i].delete();
						if (!success) {
							JOptionPane.showMessageDialog(null, bundle.getString("errorDelete") + filename,
									bundle.getString("errorWrite"), JOptionPane.ERROR_MESSAGE);
						}
					}
				}

				// on crée le fichier de configuration sur la carte SD.
				File confile = new File(comboinfo, conffilename);

				// on crée le dossier Random s'il en a été demandé.
				if (rdmchoice[1] == 1 && rdmchoice[0] != 0) {
					// Uses the same condition as the "d" prefix; an existing Random folder is kept
					// as is.
					File file = new File(comboinfo, "Random");
					if (file.exists())
						System.out.println("Le dossier existe déjà : " + file.getAbsolutePath());
					else {
						if (file.mkdir())
							System.out.println("Création du dossier : " + file.getAbsolutePath());
						else
							System.out.println("Echec de création du dossier : " + file.getAbsolutePath());
					}
				}

				// References s01 and o06 and the Seeburg 3WA 200-selection title get M21.sel;
				// every other wallbox gets M00.sel.
				System.out.println("wbref : " + wbref);
				// Sauf cas particulier, création du fichier M00.sel :
				if (!"s01".equals(wbref) && !"o06".equals(wbref)
						&& !"Seeburg 3WA (200 Selections)".equals(wallboxtitle)) {
					File fsel = new File(comboinfo, "M00.sel");

					try {
						// Opening and closing the writer alone creates an empty file, or truncates
						// an existing one.
						FileWriter fwsel = new FileWriter(fsel);
						fwsel.close();
						System.out.println("Ecriture du FICHIER M00.sel réussie");
					} catch (IOException e) {
						System.out.println("Erreur lors de l'écriture dans le fichier M00.sel");
						e.printStackTrace();
					}
				} else {
					File fsel = new File(comboinfo, "M21.sel");

					try {
						FileWriter fwsel = new FileWriter(fsel);
						fwsel.close();
						System.out.println("Ecriture du FICHIER M21.sel réussie");
					} catch (IOException e) {
						System.out.println("Erreur lors de l'écriture dans le fichier M21.sel");
						e.printStackTrace();
					}
				}

				// Création du fichier "names.csv"
				int k;
				k = 0;

				// The file is overwritten, with one "\n"-terminated line per selection.
				File f = new File(comboinfo, "names.csv");

				try (FileWriter fw = new FileWriter(f)) {

					while (k < nbreSelections) {

						fw.write(fichierCSVOK[k] + "\n");
						fw.flush();
						k++;
					}
					fw.close();
					System.out.println("Ecriture du FICHIER CSV réussie");
				} catch (IOException e) {
					System.out.println("Erreur lors de l'écriture dans le fichier CSV");
					e.printStackTrace();
				}

				// on écrit le fichier de configuration :
				boolean fileCreated = false;
				try {
					// The file stays empty; createNewFile only creates it if absent, and the
					// earlier .cnf cleanup normally removed any old copy.
					fileCreated = confile.createNewFile();
				} catch (IOException ioe) {
					JOptionPane.showMessageDialog(null,
							bundle.getString("errorFile") + ioe, 
							bundle.getString("errorFile2"),
							JOptionPane.ERROR_MESSAGE);
				}

				final int mp3length;

				// Copied into a final local so the anonymous worker can read it.
				mp3length = mp3.length;
				System.out.println("nb copie :" + mp3.length);

				// The copying runs in the worker, and dispose() below closes this dialog without
				// waiting for it.
				final SwingWorker sw = new SwingWorker() {

					@Override
					protected Object doInBackground() throws Exception {

						progress = new JFrame();
						progress.setSize(300, 80);
						progress.setTitle(bundle.getString("sdconfiguration"));
						progress.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						progress.setLocationRelativeTo(null);
						bar = new JProgressBar();
						// The bar maximum equals the number of titles, and it shows how many were
						// processed before the current one.
						bar.setMaximum(mp3length);
						bar.setMinimum(0);
						bar.setStringPainted(true);
						progress.getContentPane().add(bar, BorderLayout.CENTER);
						progress.setVisible(true);

						String mp3path;
						String destinationname;
						Path source;
						Path dest;
						String no;
						File mpfile;
						// Existing destination files are overwritten.
						CopyOption[] replace = new CopyOption[] { StandardCopyOption.REPLACE_EXISTING };

						// q est incrémenté en calculant le numéro de sélection ; on s'arrête à la première erreur
						// et le message de réussite n'est alors pas affiché
						int error = 0;
						// q is incremented while building the one-based number, padded to three
						// digits: q=0 gives sel001, q=9 gives sel010, q=99 gives sel100, and q=999
						// gives sel1000.
						for (int q = 0; q < mp3length;) {
							mp3path = mp3[q];
							bar.setValue(q);
							if (q + 1 < 10) {
								no = "00" + (++q);
							} else if (q + 1 < 100) {
								no = "0" + (++q);
							} else {
								no = "" + (++q);
							}
							destinationname = "sel" + no + ".mp3";
							dest = Paths.get(comboinfo, destinationname);
							if (mp3path != null) {
								source = Paths.get(mp3path);
								try {
									Files.copy(source, dest, replace);
								} catch (IOException e) {
									JOptionPane.showMessageDialog(null,
											"Error while copying/renaming MP3 Files :" + e, 
											"file error",
											JOptionPane.ERROR_MESSAGE);
									// Setting the flag and breaking stops at the first failure and
									// suppresses the success message.
									error = 1;
									break;
								}
							} else {
								try {
									mpfile = dest.toFile();
									mpfile.createNewFile();
								} catch (IOException ioe) {
									JOptionPane.showMessageDialog(null,
											"Error while creating a new blank MP3 file :" + ioe, 
											"file error",
											JOptionPane.ERROR_MESSAGE);
									error = 1;
									break;
								}
							}
						}

						// The progress window closes whether the loop finished or broke.
						progress.dispose();
						if (error == 0) {
							JOptionPane.showMessageDialog(null, bundle.getString("enregistreSD"), bundle.getString("done"),
									JOptionPane.INFORMATION_MESSAGE);
						}
						return null;
					}

					@Override
					public void done() {
						// Only logs whether done() runs on the event dispatch thread.
						if (SwingUtilities.isEventDispatchThread())
							System.out.println("Dans l'EDT ! ");
					}
				};

				sw.execute();
				// Closing here lets the constructor's blocking setVisible return while the copy
				// continues.
				dispose();
			}

			// ****CHOIX DU TITRE************///
		} else {

			// This branch runs for any source other than butconf, which here is the folder button.
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(bundle.getString("chooser"));
			// Files are allowed too; picking an MP3 file selects its parent directory instead.
			chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

			// The MP3 filter is active and listed, and the all-files option stays available.
			FileNameExtensionFilter filter = new FileNameExtensionFilter(bundle.getString("fichiermp3"), "mp3"); 
			 chooser.setFileFilter(filter); 
			 chooser.addChoosableFileFilter(filter);
			 chooser.setAcceptAllFileFilterUsed(true);
			 

			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {

				File fichierfile = chooser.getSelectedFile();
				if (!fichierfile.isDirectory()) {
					fichierfile = fichierfile.getParentFile();
				}
				String fichier = fichierfile.getPath();

				// The confirm branch later reads this text back as the target path.
				boutonsongsfolder.setText(fichier);

			}
		}

	}

	@Override
	public void itemStateChanged(ItemEvent evt) {
		// Stores the selected display name; the real path is resolved from the selected index at
		// confirm time.
		comboinfo = (String) evt.getItem();
	}

}
