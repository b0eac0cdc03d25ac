/*
 * Checks the title-strip window. It must have one labelled row per selection of the chosen wallbox
 * and stay disabled while the rows are built. Rows fill from tagged MP3 files, text fields are cut
 * at 35 letters, arrow buttons swap neighbouring rows, and going back asks first. stripWithSongs
 * is the starting point of the playlist, SD card and PDF tests too. Row parts are reached by
 * position in getcomponents (0 label, 3 title field, 5 file button), so changing that order breaks
 * these tests.
 */
package gartera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleStripTest extends Gui {

	static final String PACKARD = "Packard / Buckley (24 Selections)";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Three tagged songs in a folder, loaded with the folder button by picking one of them. */
	static FenetreTitleStrip stripWithSongs(String wallbox, File dir) throws Exception {
		File first = mp3(dir, "a.mp3", "Alpha", "Ann");
		mp3(dir, "b.mp3", "Beta", "Bob");
		mp3(dir, "c.mp3", "Gamma", "Gil");
		FenetreTitleStrip strip = openStrip(wallbox);
		click(field(strip, "boutonsongsfolder"));
		// Picking one file loads its whole folder, and three rows are expected to get songs.
		choose(first);
		until(() -> row(strip, 2).getfile() != null);
		// the rows are filled in the button's handler: let it end
		SwingUtilities.invokeAndWait(() -> {
		});
		return strip;
	}

	static JButton arrow(FenetreTitleStrip strip, String name) {
		// Arrow buttons are found by component name: butup or butdown, plus the row number counted
		// from 1.
		return find(strip, JButton.class, b -> name.equals(b.getName()));
	}

	@Test
	public void theWallboxOpensOneNamedRowPerSelection() throws Exception {
		String ami = "AMI W-40 (for E 40 - 40 Selections)";
		FenetreTitleStrip strip = openStrip(ami);
		Object[] rows = field(strip, "etiquettes");
		assertEquals(40, rows.length);
		assertEquals("Sel 1- P1L1 -", ((JLabel) row(strip, 0).getcomponents()[0]).getText());
		assertEquals("Sel 40- P2L20 -", ((JLabel) row(strip, 39).getcomponents()[0]).getText());
	}

	@Test
	public void theWindowTakesNoInputUntilEveryRowIsBuilt() throws Exception {
		// startStrip does not wait for the rows, and with 200 selections building is still under
		// way when checked.
		FenetreTitleStrip strip = startStrip("AMI WQ-200 (200 Selections)");
		Object[] rows = field(strip, "etiquettes");
		boolean[] building = new boolean[2];
		// Both values are read in one event-thread task, so they describe the same moment.
		SwingUtilities.invokeAndWait(() -> {
			building[0] = rows[199] == null;
			building[1] = strip.isEnabled();
		});
		assertTrue(building[0]);
		assertFalse(building[1]);
		until(strip::isEnabled);
		assertTrue(rows[199] != null);
	}

	@Test
	public void songsFillTheRowsWithTheirTags() throws Exception {
		File dir = tmp.newFolder("songs");
		FenetreTitleStrip strip = stripWithSongs(PACKARD, dir);
		HashSet<String> titles = new HashSet<String>();
		for (int i = 0; i < 3; i++) {
			String[] infos = row(strip, i).getinfos();
			titles.add(infos[0] + "/" + infos[1]);
			// The third info is the song's path, inside the chosen folder.
			assertEquals(dir, new File(infos[2]).getParentFile());
		}
		// The order of songs over the rows is not checked, only that each title stays with its
		// artist.
		assertEquals(new HashSet<String>(Arrays.asList("Alpha/Ann", "Beta/Bob", "Gamma/Gil")), titles);
		assertEquals(null, row(strip, 3).getfile());

		// a row's own file button
		click((JButton) row(strip, 10).getcomponents()[5]);
		choose(new File(dir, "b.mp3"));
		until(() -> "Bob".equals(row(strip, 10).getinfos()[1]));
		assertEquals("Beta", row(strip, 10).getinfos()[0]);
		// The row's file button shows the chosen path as its text.
		assertEquals(new File(dir, "b.mp3").getPath(), ((JButton) row(strip, 10).getcomponents()[5]).getText());
	}

	@Test
	public void fieldsAreCutAt35AndArrowsSwapNeighbours() throws Exception {
		FenetreTitleStrip strip = stripWithSongs(PACKARD, tmp.newFolder("songs"));
		JTextField title = (JTextField) row(strip, 0).getcomponents()[3];
		SwingUtilities.invokeAndWait(() -> {
			title.setText("0123456789012345678901234567890123456789");
			// The cut is checked after a key release, so a key event is sent after setText.
			title.dispatchEvent(new KeyEvent(title, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_9, '9'));
		});
		assertEquals("01234567890123456789012345678901234", title.getText());
		// The PDF info takes the cut text of the field.
		assertEquals(title.getText(), row(strip, 0).getinfopdf()[0]);

		String[] first = row(strip, 0).getinfos();
		String[] second = row(strip, 1).getinfos();
		// butdown1 swaps rows 1 and 2, and butup2 swaps them back.
		SwingUtilities.invokeAndWait(arrow(strip, "butdown1")::doClick);
		assertEquals(Arrays.asList(second), Arrays.asList(row(strip, 0).getinfos()));
		assertEquals(Arrays.asList(first), Arrays.asList(row(strip, 1).getinfos()));
		SwingUtilities.invokeAndWait(arrow(strip, "butup2")::doClick);
		assertEquals(Arrays.asList(first), Arrays.asList(row(strip, 0).getinfos()));

		// nothing above the first row, nothing below the last
		SwingUtilities.invokeAndWait(arrow(strip, "butup1")::doClick);
		// These presses change nothing: row 1 keeps its song and row 24 stays empty.
		SwingUtilities.invokeAndWait(arrow(strip, "butdown24")::doClick);
		assertEquals(Arrays.asList(first), Arrays.asList(row(strip, 0).getinfos()));
		assertEquals(null, row(strip, 23).getfile());

		// a song moved into an empty row leaves its own row empty
		String[] third = row(strip, 2).getinfos();
		SwingUtilities.invokeAndWait(arrow(strip, "butdown3")::doClick);
		assertEquals(Arrays.asList(third), Arrays.asList(row(strip, 3).getinfos()));
		assertEquals(Arrays.asList("Title Fill", "Artist Fill", null), Arrays.asList(row(strip, 2).getinfos()));
	}

	@Test
	public void goBackAsksThenReturnsToTheMainWindow() throws Exception {
		FenetreTitleStrip strip = openStrip(PACKARD);
		click(field(strip, "boutonGoBack"));
		// No keeps the strip open; yes brings back a main window and disposes the strip.
		answer(JOptionPane.NO_OPTION);
		assertTrue(strip.isShowing());
		click(field(strip, "boutonGoBack"));
		answer(JOptionPane.YES_OPTION);
		window(Fenetre_main.class);
		until(() -> !strip.isDisplayable());
		assertFalse(strip.isShowing());
	}
}
