/*
 * Builds a window that lays out one label row per selection of the given wallbox, lets the user
 * fill those rows with MP3 files and reorder them, and then save them as a playlist archive, hand
 * them to an SD card dialog or send titles and artists to a print dialog. The constructor places
 * fixed-position controls and sizes the row arrays from the wallbox's selection count. A
 * SwingWorker then builds the contenuEtiquette rows one by one on the event thread while a
 * progress window counts them and the main window stays disabled. A single actionPerformed handles
 * every button and radio event by its source. All handlers read and write the shared etiquettes
 * array by row index, and the radio handlers record the mode choices that save and SD export pass
 * on.
 */
package gartera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Acts as its own ItemListener and ActionListener, so every control registered with this reports
 * to the same methods below.
 */
public class FenetreTitleStrip extends JFrame
		implements ItemListener, ActionListener {

	private static final long serialVersionUID = 1L;

	private JButton boutonSd = new JButton();
	private JButton boutonPdf = new JButton();
	private JButton boutonGoBack = new JButton();
	private JButton boutonsongsfolder = new JButton();
	private JButton openPlaylist = new JButton();
	private JButton savePlaylist = new JButton();
	/**
	 * Holds the text of the last item reported to itemStateChanged.
	 */
	private String comboinfo;
	private Wallboxlist wbl = new Wallboxlist();
	/**
	 * Number of label rows, taken from the wallbox in the constructor; it is 0 while the field
	 * initialisers run, so the arrays below start empty and are replaced once the count is known.
	 */
	private int selectionsavailable = 0;
	/**
	 * Set to the entry count of an opened playlist archive; the handlers that assign files use
	 * their own local count instead.
	 */
	private int numberoffiles = 0;
	private ButtonGroup bg = new ButtonGroup();
	/**
	 * One entry per row, index 0 holding row 1; the constructor's worker fills it, so slots stay
	 * null until their row is built.
	 */
	private contenuEtiquette[] etiquettes = new contenuEtiquette[selectionsavailable];
	/**
	 * Checked for the prefix "Windows " before SD export to decide whether a usable drive is
	 * required.
	 */
	private String osName = System.getProperty("os.name");
	private JRadioButton randomMode0 = new JRadioButton();
	private JRadioButton randomMode1 = new JRadioButton();
	private JRadioButton randomMode2 = new JRadioButton();
	private JRadioButton randomMode3 = new JRadioButton();
	private JRadioButton randomMode4 = new JRadioButton();
	private JRadioButton selectFolder = new JRadioButton();
	private JRadioButton randomFolder = new JRadioButton();
	/**
	 * Per-row CSV lines, rebuilt by the save and SD handlers just before they are used.
	 */
	private String[] fichierCSV = new String[selectionsavailable];
	/**
	 * 1 when the random-folder option is selected, else 0; only the V2.0 layout shows that option,
	 * so otherwise it stays 0.
	 */
	private int whichrandomFolder = 0;
	/**
	 * Index 0 to 4 of the selected random-mode radio button; randomMode0 starts selected, matching
	 * the initial 0.
	 */
	private int whichradioselected = 0;
	private String wallboxtitle;
	private String wallboxversion;
	private ImageIcon upimg = new ImageIcon(this.getClass()
			.getResource("/arrow_up.png"));
	private ImageIcon dwnimg = new ImageIcon(this.getClass().getResource(
			"/arrow_down.png"));
	private Locale langue;
	private JLabel easylabel = new JLabel();
	private JLabel easylabel2 = new JLabel();
	private JLabel easylabel3 = new JLabel();
	/**
	 * Created on the event thread by the constructor's worker and shown only while the label rows
	 * are built.
	 */
	private JProgressBar bar;
	private JFrame progress;

	/**
	 * Takes the wallbox title, which fixes the row count and is passed to each row, and a version
	 * string; only "V2.0" adds the folder-choice radio buttons.
	 */
	public FenetreTitleStrip(final String wbtitle, final String wbVersion) {
		wallboxtitle = wbtitle;
		wallboxversion = wbVersion;
		setTitle("Gartera");
		setSize(1024, 900);
		setLocationRelativeTo(null);
		setResizable(true);
		setAlwaysOnTop(false);
		setUndecorated(false);
		setBackground(Color.white);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Font fontText = new Font("Courier", Font.BOLD, 20);
		// Every visible text comes from this bundle, so a missing key throws
		// MissingResourceException and stops the constructor.
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		boutonSd.setText(bundle.getString("boutonSd"));
		boutonPdf.setText(bundle.getString("boutonPdf"));
		boutonGoBack.setText(bundle.getString("boutonGoBack"));
		boutonsongsfolder.setText(bundle.getString("boutonsongsfolder"));
		openPlaylist.setText(bundle.getString("openPlaylist"));
		savePlaylist.setText(bundle.getString("savePlaylist"));
		randomMode0.setText( bundle.getString("rdbtnNewRadioButton"));
		randomMode1.setText(bundle.getString("rdbtnNewRadioButton_1"));
		randomMode2.setText(bundle.getString("rdbtnNewRadioButton_2"));
		randomMode3.setText(bundle.getString("rdbtnNewRadioButton_3"));
		randomMode4.setText(bundle.getString("rdbtnNewRadioButton_4"));
		easylabel.setText(bundle.getString("easylabelFenetreTitleStrip"));
		easylabel2.setText(bundle.getString("easylabelFenetreTitleStrip2"));
		easylabel3.setText(bundle.getString("easylabelFenetreTitleStrip3"));
		easylabel.setFont(fontText);
		easylabel2.setFont(fontText);
		easylabel3.setFont(fontText);
		// The wallbox title replaces the text just read from the bundle for this label.
		easylabel3.setText(wallboxtitle);
		easylabel.setBounds(430, 2, 450, 30);
		easylabel2.setBounds(440, 85, 700, 30);
		easylabel3.setBounds(440, 45, 700, 30);

		
		boutonSd.addActionListener(this);
		boutonPdf.addActionListener(this);
		boutonGoBack.addActionListener(this);
		boutonsongsfolder.addActionListener(this);

		openPlaylist.addActionListener(this);
		savePlaylist.addActionListener(this);
		boutonsongsfolder.setBounds(635, 280, 240, 20);
		boutonGoBack.setBounds(10, 830, 100, 30);
		openPlaylist.setBounds(160, 830, 140, 30);
		savePlaylist.setBounds(310, 830, 170, 30);
		boutonSd.setBounds(540, 830, 200, 30);
		boutonPdf.setBounds(750, 830, 170, 30);

		// From here the row count is fixed; the up/down buttons, the label rows and both per-row
		// arrays are all sized from it.
		selectionsavailable = wbl.getselections(wbtitle);
		JButton[] butup = new JButton[selectionsavailable];
		JButton[] butdown = new JButton[selectionsavailable];
		etiquettes = new contenuEtiquette[selectionsavailable];
		fichierCSV = new String[selectionsavailable];
		ContentTitleStrip contentTitleStrip = new ContentTitleStrip(wbtitle);
		// Null layouts here and on desktopPane mean each child is placed only by its own setBounds
		// call.
		contentTitleStrip.setLayout(null);

		contentTitleStrip.setBounds(0, 0, 1024, 900);
		contentTitleStrip.setSize(1024, 900);
		contentTitleStrip.setPreferredSize(new Dimension(1024, 900));
		JScrollPane scrPane = new JScrollPane(contentTitleStrip);
		scrPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		scrPane.setWheelScrollingEnabled(true);
		scrPane.setBounds(0, 0, 1024, 900);
		setContentPane(scrPane);

		contentTitleStrip.add(easylabel);
		contentTitleStrip.add(easylabel2);
		contentTitleStrip.add(easylabel3);
		contentTitleStrip.add(boutonSd);
		contentTitleStrip.add(boutonPdf);
		contentTitleStrip.add(boutonGoBack);
		contentTitleStrip.add(boutonsongsfolder);
		contentTitleStrip.add(openPlaylist);
		contentTitleStrip.add(savePlaylist);
		JPanel desktopPane = new JPanel();
		
		// Row panel height: with 64 selections it is 1280 pixels, more than the 500-pixel
		// viewport, so the inner scroll pane scrolls; the width of 990 fits the 1000-pixel pane.
		int panelheight=selectionsavailable*20;
		desktopPane.setLayout(null);
		desktopPane.setBounds(5, 190, 880, 500);
		desktopPane.setSize(880, 500);
		desktopPane.setPreferredSize(new Dimension(990, panelheight));
		
		JScrollPane scrollPane = new JScrollPane(desktopPane);
		scrollPane.setWheelScrollingEnabled(true);		
		scrollPane.setBounds(5, 320, 1000, 500);
		contentTitleStrip.add(scrollPane);

		// The five random modes share one ButtonGroup and one starts selected, so one choice is
		// always active; each reports to actionPerformed, which maps it to whichradioselected.
		randomMode0.setSelected(true);
		randomMode0.setBounds(350, 170, 170, 23);
		contentTitleStrip.add(randomMode0);
		bg.add(randomMode0);
		randomMode0.addActionListener(this);

		randomMode1.setBounds(522, 170, 130, 23);
		contentTitleStrip.add(randomMode1);
		bg.add(randomMode1);
		randomMode1.addActionListener(this);

		randomMode2.setBounds(654, 170, 90, 23);
		contentTitleStrip.add(randomMode2);
		bg.add(randomMode2);
		randomMode2.addActionListener(this);

		randomMode3.setBounds(746, 170, 90, 23);
		contentTitleStrip.add(randomMode3);
		bg.add(randomMode3);
		randomMode3.addActionListener(this);

		randomMode4.setBounds(838, 170, 110, 23);
		contentTitleStrip.add(randomMode4);
		bg.add(randomMode4);
		randomMode4.addActionListener(this);
		JLabel txtpnDoYouWant = new JLabel();
		txtpnDoYouWant.setText(bundle.getString("txtpnDoYouWant"));
		txtpnDoYouWant.setBounds(450, 130, 550, 20);
		contentTitleStrip.add(txtpnDoYouWant);
		// Only V2.0 gets the folder choice; in other versions selectFolder and randomFolder are
		// never shown or selected, so whichrandomFolder stays 0.
		if ("V2.0".equals(wallboxversion)) {
			JLabel txtDoYouWantRandom = new JLabel();
			txtDoYouWantRandom.setText(bundle.getString("txtDoYouWantRandom"));
			txtDoYouWantRandom.setBounds(450, 210, 400, 20);
			contentTitleStrip.add(txtDoYouWantRandom);
			ButtonGroup group = new ButtonGroup();
			selectFolder.setText(bundle.getString("selectFolder"));
			randomFolder.setText(bundle.getString("randomFolder"));
			selectFolder.setSelected(true);
			selectFolder.setBounds(310, 240, 215, 20);
			group.add(selectFolder);
			contentTitleStrip.add(selectFolder);
			selectFolder.addActionListener(this);
			group.add(randomFolder);
			randomFolder.setBounds(530, 240, 440, 20);
			contentTitleStrip.add(randomFolder);
			randomFolder.addActionListener(this);
		}
		JLabel txtAutoRetreive = new JLabel();
		txtAutoRetreive.setText(bundle.getString("txtAutoRetreive"));
		txtAutoRetreive.setBounds(350, 280, 300, 20);
		contentTitleStrip.add(txtAutoRetreive);
		// Shown before the row loop and the worker, so the window appears while its rows are still
		// being created.
		setVisible(true);
		for (int x = 0; x < selectionsavailable; x++) {
			int i = x + 1;
			// Each row is 20 pixels high and starts 2 pixels below its slot: row 1 sits at y = 2,
			// row 2 at y = 22. This matches the panel's preferred height panelheight =
			// selectionsavailable * 20, so the scroll pane can reach the last row.
			int j = (i * 20) - 18;
			// Names such as "butup3" and "butdown3" carry the 1-based row number that
			// actionPerformed parses back out.
			butup[x] = new JButton(upimg);
			butup[x].setName("butup" + i);
			butup[x].setBounds(610, j, 19, 20);
			butdown[x] = new JButton(dwnimg);
			butdown[x].setName("butdown" + i);
			butdown[x].setBounds(590, j, 19, 20);
			desktopPane.add(butdown[x]);
			desktopPane.add(butup[x]);
			butup[x].addActionListener(this);
			butdown[x].addActionListener(this);
		}
		// The handlers read every row, so the window takes no input until the last row is built.
		setEnabled(false);
		// Raw type, so doInBackground returns Object; done runs on the event thread after
		// doInBackground returns or throws and re-enables the window.
		SwingWorker sw;
		sw = new SwingWorker() {

			@Override
			protected Object doInBackground() throws Exception {
				// invokeAndWait blocks the worker until the progress frame and bar exist, so bar
				// is set before the row loop first updates it.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						progress = new JFrame();
						progress.setSize(300, 80);
						progress.setTitle(bundle.getString("progress"));
						progress.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						progress.setLocationRelativeTo(null);

						bar = new JProgressBar();
						// The maximum equals the row count, so the bar reads 100 percent after the
						// last row.
						bar.setMaximum(selectionsavailable);
						bar.setMinimum(0);

						bar.setStringPainted(true);

						progress.getContentPane().add(bar, BorderLayout.CENTER);

						progress.setVisible(true);
					}
				});

				// The label rows are built one at a time on the event thread, after the window is
				// already visible; this thread only hands them over, so the bar is painted between
				// rows. The bar counts rows from 1 up to selectionsavailable.
				for (int i = 1; i <= selectionsavailable; i++) {
					// Copied into a final local because the anonymous Runnable cannot capture the
					// loop variable, which changes each pass.
					final int row = i;
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							int i = row;
							contenuEtiquette et;
							// Each row builds its own components from the wallbox title and its
							// 1-based number.
							et = new contenuEtiquette(wbtitle, i);
							int x = i - 1;
							// Stored at i - 1, so row 1 goes to index 0, the index the swap, save
							// and export handlers use.
							etiquettes[x] = et;
							// components 6 and 7 of a label row are not placed on the panel
							for (int d = 0; d < 8; d++) {
								if (d != 7) {
									if (d != 6) {
										desktopPane.add(et.getcomponents()[d]);

									}
								}
							}
							desktopPane.repaint();
							bar.setValue(i);
						}
					});
				}
				progress.dispose();
				return null;
			}

			@Override
			public void done() {
				// Runs whether or not doInBackground threw, so the window is enabled again even if
				// building a row failed.
				setEnabled(true);
			}
		};
		sw.execute();
	}

	/**
	 * Swaps the MP3 file and the two PDF fields of two 0-based rows. Both rows are read before
	 * either is written, so neither value is lost. Both indexes must lie in 0 to
	 * selectionsavailable - 1 and their rows must already be built.
	 */
	public void swapdata(int ligne1, int ligne2) {
		File file1 = etiquettes[ligne1].getfile();
		File file2 = etiquettes[ligne2].getfile();
		String[] stringl1 = etiquettes[ligne1].getinfopdf();
		String[] stringl2 = etiquettes[ligne2].getinfopdf();

		etiquettes[ligne1].setinfofichier(file2);
		etiquettes[ligne2].setinfofichier(file1);
		etiquettes[ligne1].setfields(stringl2[0], stringl2[1]);
		etiquettes[ligne2].setfields(stringl1[0], stringl1[1]);

	}

	public void feeddata(int ligne) {

	}

	/**
	 * Stores the reported item, cast to String, in comboinfo; no control added by the constructor
	 * registers this listener.
	 */
	public void itemStateChanged(final ItemEvent e) {
		System.out.println("événement déclenché sur : " + e.getItem());
		comboinfo = (String) e.getItem();
	}

	public void setChoice(final int i) {

	}

	/**
	 * Handles events by source: the six named buttons first, then up/down buttons by name prefix,
	 * and finally anything else, which updates the mode choices. error starts at 0 on each call
	 * and becomes 1 when a row lacks data.
	 */
	public void actionPerformed(final ActionEvent arg0) {

		int error = 0;
		ResourceBundle bundle = ResourceBundle.getBundle("domaine.config.langue");
		if (arg0.getSource() == openPlaylist) {
			System.out.println("ouvrir");

			JFileChooser chooseropen = new JFileChooser();
			chooseropen.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooseropen.setDialogTitle(bundle.getString("chooserPlaylist"));
			FileNameExtensionFilter filter = new FileNameExtensionFilter(
					bundle.getString("typewb"), "wb");
			chooseropen.setFileFilter(filter);
			chooseropen.addChoosableFileFilter(filter);
			chooseropen.setAcceptAllFileFilterUsed(true);
			// Any answer other than Approve returns with nothing changed.
			if (chooseropen.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			} else {

				return;
			}
			File fichierfileopen = chooseropen.getSelectedFile();
			final String fichier = fichierfileopen.getPath();
			System.out.println("repertoire choisi à ouvrir"+fichier);
			final String repertoireParent = fichierfileopen.getParent();
			// Reads the archive's entry list on the event thread before the worker starts; only
			// its size is kept, in the numberoffiles field.
			final ArrayList<String[]> list = ZipFileReader.getFiles(fichier);

			numberoffiles = list.size();
			SwingWorker sw;
			sw = new SwingWorker() {

				@Override
				protected Object doInBackground() throws Exception {
					String entree = null;
					try {
						// the playlist archive is unpacked into a buffer folder next to it
						new File(repertoireParent + "\\reptampon").mkdir();
						// Unpacks every entry; an IOException is logged, shown in a dialog and
						// ends the worker before any row is touched.
						ZipFileReader.extractToAll(fichierfileopen.getPath(),
								repertoireParent + "\\reptampon");
						System.out.println("3-fichierzip :"
								+ fichierfileopen.getPath() + " entree : "
								+ entree + " rep parent : " + repertoireParent);
					} catch (IOException ex) {
						Logger.getLogger(ZipFileReader.class.getName()).log(
								Level.SEVERE, null, ex);
						JOptionPane.showMessageDialog(null, ex, bundle.getString("errorTitle"), JOptionPane.ERROR_MESSAGE);
						return null;
					}
					File repParent = new File(repertoireParent + "\\reptampon");
					File[] listofFiles = repParent.listFiles(new FilenameFilter() {

						public boolean accept(File dir, String name) {
							// Keeps only names ending in .mp3, in any letter case.
							return name.toLowerCase().endsWith(".mp3");
						}
					});
					int h = 0;
					int k = 0;
					// Local count that shadows the field and is capped at the row count: 80 MP3
					// files on a 64-row wallbox fill rows 1 to 64 and the rest are ignored, while
					// fewer files leave the later rows as they were.
					int numberoffiles = listofFiles.length;
					System.out.println("nombre de fichiers listés :"
							+ numberoffiles);
					if (numberoffiles >= selectionsavailable) {
						numberoffiles = selectionsavailable;
					}
					System.out
							.println("nombre de fichiers : " + numberoffiles);
					// Sorted by path, so rows follow file-name order rather than the order
					// listFiles happens to return.
					Arrays.parallelSort(listofFiles);
					for (k = 0; k < numberoffiles; k++) {
						File fichierquivient = listofFiles[k];
						etiquettes[k].setinfofichier(fichierquivient);
						System.out.println("selectionsavailable :"
								+ selectionsavailable);
					}
					// Every row, filled or not, gets the archive file as its default folder.
					for (h = 0; h < selectionsavailable; h++) {
						etiquettes[h].setdefaultfolder(fichierfileopen);
					}

					return null;
				}

				public void done() {
				}
				
			};
			sw.execute();

		} else if (arg0.getSource() == savePlaylist) {
			System.out.println("enregistrer");

			// Two-entry choice passed to saveFileConfig: [0] is the random mode 0 to 4, [1] is the
			// folder flag 0 or 1.
			int[] rdmchoice = new int[2];
			rdmchoice[0] = whichradioselected;
			rdmchoice[1] = whichrandomFolder;
			String[] fichiersmp3 = new String[selectionsavailable];
			for (int h = 0; h < selectionsavailable; h++) {
				String infos[] = etiquettes[h].getinfosSelection();
				// Each CSV line joins the selection fields in reverse order, [2];[1];[0], and ends
				// with a newline.
				String ch = infos[2] + ";" + infos[1] + ";" + infos[0] + "\n";
				fichierCSV[h] = ch;
				fichiersmp3[h] = etiquettes[h].getinfofichier();
				if (fichiersmp3[h] == null) {
					error = 1;
				}
			}
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(bundle.getString("savePlaylist"));
			FileNameExtensionFilter filter = new FileNameExtensionFilter(
					bundle.getString("typewb"), "wb");
			chooser.setFileFilter(filter);
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.addChoosableFileFilter(filter);
			chooser.setAcceptAllFileFilterUsed(true);
			int returnVal = chooser.showSaveDialog(null);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				System.out.println("fichier choisi :"
						+ chooser.getSelectedFile().getParent());
				// Passes the chosen path, its parent folder and the row count along with the CSV
				// lines and file paths; an ERROR_OPTION result from the dialog does nothing.
				wbl.saveFileConfig(rdmchoice, wallboxtitle, chooser
						.getSelectedFile().getPath(), chooser
						.getSelectedFile().getParentFile().getPath(),
						fichiersmp3.length, fichierCSV, fichiersmp3);

			} else if (returnVal == JFileChooser.CANCEL_OPTION) {
				System.out.println("sauvegarde abandonnée");

			}

		} else if (arg0.getSource() == boutonSd) {
			// Same CSV and file gathering as the save branch; a row without an MP3 sets the error
			// flag.
			String[] fichiersmp3 = new String[selectionsavailable];
			for (int h = 0; h < selectionsavailable; h++) {
				String infos[] = etiquettes[h].getinfosSelection();
				String ch = infos[2] + ";" + infos[1] + ";" + infos[0] + "\n";
				fichierCSV[h] = ch;
				fichiersmp3[h] = etiquettes[h].getinfofichier();
				if (fichiersmp3[h] == null) {
					error = 1;
				}
			}

			if (error == 1) {
				System.out
						.println("certains fichiers mp3 ne sont pas renseignés");
				int option = JOptionPane.showConfirmDialog(null, bundle.getString("error.option"), "File Warning",
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				// OK_OPTION has the same value as YES_OPTION, so answering Yes clears the flag and
				// continues, while No or Cancel keeps it and stops.
				if (option == JOptionPane.OK_OPTION) {
					error = 0;
				}

			}
			if (error == 0) {
				File[] f;
				String chain;
				// Ends as the number of roots that pass the test below; it is used both for the
				// Windows check and by DialogSdbox.
				int driveletters = 0;
				FileSystemView fsv = FileSystemView.getFileSystemView();
				f = File.listRoots();
				// count the readable and writable non-floppy drives
				for (int i = 0; i < f.length; i++) {
					chain = f[i].getPath();
					String displayName = fsv.getSystemDisplayName(f[i]);
					System.out.println("nom de media détecté :" + displayName);
					String type = fsv.getSystemTypeDescription(f[i]);
					System.out.println("type de media détecté :" + type);
					boolean isDrive = fsv.isDrive(f[i]);
					boolean isFloppy = fsv.isFloppyDrive(f[i]);
					boolean canRead = f[i].canRead();
					boolean canWrite = f[i].canWrite();

					if (canRead && canWrite && !isFloppy && isDrive) {
						driveletters++;
					}
				}
				String[] driveletter = new String[driveletters];
				// On Windows at least one such drive is required, else an error message is shown;
				// other systems open the SD dialog even when the count is 0.
				if (osName.startsWith("Windows ")) {
					if (driveletters > 0) {

						// The dialog receives the current random mode and folder flag, all file
						// paths and CSV lines, the row count and the drive count.
						DialogSdbox dialogsd = new DialogSdbox(null,
								"SD Configuration", whichradioselected,
								whichrandomFolder, fichiersmp3,
								selectionsavailable, driveletters, wallboxtitle,
								fichierCSV);
					} else {
						JOptionPane.showMessageDialog(null,
								bundle.getString("error.option3"), "SDcard",
								JOptionPane.ERROR_MESSAGE);
					}

				} else {
					// non-Windows systems

					DialogSdbox dialogsd = new DialogSdbox(null,
							"SD Configuration", whichradioselected,
							whichrandomFolder, fichiersmp3,
							selectionsavailable, driveletters, wallboxtitle,
							fichierCSV);
				}
			}
		} else if (arg0.getSource() == boutonPdf) {
			// validation des champs titre et artiste
			String[][] titlesart = new String[selectionsavailable][2];
			// Collects the two PDF fields of each row; a null in either sets the error flag, which
			// the user may override with Yes.
			for (int h = 0; h < selectionsavailable; h++) {
				titlesart[h] = etiquettes[h].getinfopdf();
				if (((titlesart[h][0]) == null) || (titlesart[h][1] == null)) {
					error = 1;
				}
			}
			if (error == 1) {
				System.out
						.println("certains champs titre ou artiste ne sont pas renseignés");
				int option = JOptionPane.showConfirmDialog(null, bundle.getString("error.option4"), "File Warning",
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (option == JOptionPane.OK_OPTION) {
					error = 0;
				}
			}

			if (error == 0) {
				// Opens the print dialog with every row, including any null fields the user
				// accepted.
				DialoTitlePrint dialogt = new DialoTitlePrint(null,
						bundle.getString("titprt"), titlesart, wallboxtitle,
						selectionsavailable);
			}
		} else if (arg0.getSource() == boutonGoBack) {
			System.out.println(Locale.getDefault());
			int choiceopt = JOptionPane.showConfirmDialog(null, bundle.getString("choiceopt"), "Confirmation",
					JOptionPane.YES_NO_OPTION);
			// Yes opens a new main window and disposes this one; No leaves everything as it was.
			if (choiceopt == JOptionPane.YES_OPTION) {
				new Fenetre_main();
				this.dispose();
			}
		} else if (arg0.getSource() == boutonsongsfolder) {
			System.out.println("bouton choice folder appuye");
			int h = 0;
			int k = 0;
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle(bundle.getString("chooser"));
			// Files and directories are both accepted; choosing a file uses its parent folder.
			chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			FileNameExtensionFilter filter = new FileNameExtensionFilter(
					bundle.getString("fichiermp3"), "mp3");
			chooser.setFileFilter(filter);
			chooser.addChoosableFileFilter(filter);
			chooser.setAcceptAllFileFilterUsed(true);
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
				File fichierfile = chooser.getSelectedFile();
				if (!fichierfile.isDirectory()) {
					fichierfile = fichierfile.getParentFile();
				}
				final String fichier = fichierfile.getPath();
				// The button shows the chosen folder path as its label from now on.
				boutonsongsfolder.setText(fichier);
				System.out
						.println("Vous avez modifié le dossier des fichiers mp3,nouveau :"
								+ fichier);
				File[] listofFiles = fichierfile.listFiles(new FilenameFilter() {

					public boolean accept(File dir, String name) {
						return name.toLowerCase().endsWith(".mp3");
					}
				});

				// Capped at the row count as in the playlist branch, but here files are assigned
				// in listFiles order without sorting.
				int numberoffiles = listofFiles.length;
				System.out.println("nombre de fichiers listés :"
						+ numberoffiles);
				if (numberoffiles >= selectionsavailable) {
					numberoffiles = selectionsavailable;
				}

				for (k = 0; k < numberoffiles; k++) {
					File fichierquivient = listofFiles[k];
					etiquettes[k].setinfofichier(fichierquivient);
					System.out.println("selectionsavailable :"
							+ selectionsavailable);
				}
				// All rows take this folder as their default, even those not filled above.
				for (h = 0; h < selectionsavailable; h++) {
					etiquettes[h].setdefaultfolder(fichierfile);
				}

			} else {

				return;

			}

		} else if (arg0.getSource() instanceof JButton && ((JButton) arg0.getSource()).getName().startsWith("butd")) {
			// button names carry the 1-based row number after "butdown"
			int no = Integer.parseInt((((JButton) arg0.getSource()).getName()).substring(7));
			// Moves row no down by swapping 0-based rows no - 1 and no: "butdown3" gives
			// swapdata(2, 3), which swaps 1-based rows 3 and 4. The last row has nothing below it,
			// so the check skips it.
			if (selectionsavailable > no) {
				swapdata(no - 1, no);
			}
		} else if (arg0.getSource() instanceof JButton && ((JButton) arg0.getSource()).getName().startsWith("butu")) {
			// button names carry the 1-based row number after "butup"
			int no = Integer.parseInt((((JButton) arg0.getSource()).getName()).substring(5));
			// Row 1 has nothing above it, so its up button does nothing. For "butup3",
			// swapdata(1, 2) swaps 1-based rows 2 and 3, moving this row up by one.
			if (no > 1) {
				swapdata(no - 2, no - 1);
			}

		} else {
			// JRadioButton is not a JButton, so radio clicks pass the name checks above and land
			// here. The chain reads which mode is selected rather than which button fired, so the
			// result is the same whatever the source.
			if (randomMode0.isSelected()) {
				whichradioselected = 0;
			} else if (randomMode1.isSelected()) {
				whichradioselected = 1;
			} else if (randomMode2.isSelected()) {
				whichradioselected = 2;
			} else if (randomMode3.isSelected()) {
				whichradioselected = 3;
			} else if (randomMode4.isSelected()) {
				whichradioselected = 4;
			}
			if (randomFolder.isSelected()) {
				whichrandomFolder = 1;
			} else {
				whichrandomFolder = 0;
			}

			System.out.println("source : " + randomMode0.getText()
					+ " - état : " + randomMode0.isSelected());
			System.out.println("source : " + randomMode1.getText()
					+ " - état : " + randomMode1.isSelected());
			System.out.println("source : " + randomMode2.getText()
					+ " - état : " + randomMode2.isSelected());
			System.out.println("source : " + randomMode3.getText()
					+ " - état : " + randomMode3.isSelected());
			System.out.println("source : " + randomMode3.getText()
					+ " - état : " + randomMode3.isSelected());
			System.out.println("Bouton radio choisi no:"
					+ whichradioselected);
			System.out.println("Bouton random choisi no:"
					+ whichrandomFolder);
		}

	}

}
