/*
 * Checks writing an SD card folder from the strip window's SD dialog. Each row's song is copied as
 * a numbered sel file, and the names listing and a config file are written. The dialog opens after
 * a yes to the question about rows with no file, and the copy ends on a message that writeCard
 * answers and returns. One test builds the dialog directly to reach the Random folder.
 */
package gartera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SdCardTest extends Gui {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Opens the SD dialog from the strip window, going on past the rows that have no file. */
	private static DialogSdbox openSdDialog(FenetreTitleStrip strip) throws Exception {
		click(field(strip, "boutonSd"));
		// Rows with no file bring this question first, and yes goes on to the dialog.
		answer(JOptionPane.YES_OPTION);
		return window(DialogSdbox.class);
	}

	/** Picks the card folder, configures it, and waits for the message that ends the copy. */
	private static Object writeCard(DialogSdbox dialog, File card) throws Exception {
		// The card folder must be picked before configuring, or butconf shows the error tested in
		// configuringWithNoFolderShowsTheError.
		click(field(dialog, "boutonsongsfolder"));
		choose(card);
		click(field(dialog, "butconf"));
		return answer(JOptionPane.OK_OPTION);
	}

	@Test
	public void theCardIsWrittenFromTheRows() throws Exception {
		FenetreTitleStrip strip = TitleStripTest.stripWithSongs(TitleStripTest.PACKARD, tmp.newFolder("songs"));
		File card = tmp.newFolder("card");
		// An old mp3 and a text file are placed on the card first. The expected listing keeps
		// keep.txt and has no x.mp3.
		Files.write(new File(card, "x.mp3").toPath(), new byte[] { 1 });
		Files.write(new File(card, "keep.txt").toPath(), new byte[] { 1 });

		writeCard(openSdDialog(strip), card);

		// With no random mode chosen the config is c0p01.cnf.
		List<String> expected = new ArrayList<String>(Arrays.asList("M00.sel", "c0p01.cnf", "keep.txt", "names.csv"));
		for (int i = 1; i <= 24; i++) {
			expected.add(String.format("sel%03d.mp3", i));
		}
		List<String> files = new ArrayList<String>(Arrays.asList(card.list()));
		java.util.Collections.sort(files);
		assertEquals(expected, files);
		assertArrayEquals(Files.readAllBytes(row(strip, 1).getfile().toPath()),
				Files.readAllBytes(new File(card, "sel002.mp3").toPath()));
		// The last row has no song, so it gets an empty file.
		assertEquals(0, new File(card, "sel024.mp3").length());
		List<String> lines = Files.readAllLines(new File(card, "names.csv").toPath());
		lines.removeIf(String::isEmpty);
		assertEquals(24, lines.size());
		assertEquals("Sel -2- -;" + row(strip, 1).getinfos()[1] + ";" + row(strip, 1).getinfos()[0],
				lines.get(1));
	}

	@Test
	public void aSongThatCannotBeCopiedEndsTheCardWithoutSuccess() throws Exception {
		FenetreTitleStrip strip = TitleStripTest.stripWithSongs(TitleStripTest.PACKARD, tmp.newFolder("songs"));
		assertTrue(row(strip, 1).getfile().delete());
		String message = writeCard(openSdDialog(strip), tmp.newFolder("card")).toString();
		// This message is compared to a literal, not to the bundle, so only its English start is
		// checked.
		assertTrue(message, message.startsWith("Error while copying"));
		noMessageFollows();
	}

	@Test
	public void configuringWithNoFolderShowsTheError() throws Exception {
		DialogSdbox dialog = openSdDialog(openStrip(TitleStripTest.PACKARD));
		click(field(dialog, "butconf"));
		assertEquals(ResourceBundle.getBundle("domaine.config.langue").getString("errorMessage"),
				answer(JOptionPane.OK_OPTION));
		// After the error the dialog stays open for another try.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void theRandomFolderIsMadeOnTheCard() throws Exception {
		String packard = new Wallboxlist().getwallboxlist()[0];
		// The dialog is built on the event thread without waiting, then found among the showing
		// windows.
		SwingUtilities.invokeLater(() -> new DialogSdbox(null, "SD Configuration", 1, 1, new String[2], 2, 0,
				packard, new String[] { "a\n", "b\n" }));
		File card = tmp.newFolder("card");
		writeCard(window(DialogSdbox.class), card);
		// With these arguments the card gets a Random folder and d1p01.cnf, and selection 2 gets
		// an empty file.
		assertTrue(new File(card, "Random").isDirectory());
		assertTrue(new File(card, "d1p01.cnf").isFile());
		assertEquals(0, new File(card, "sel002.mp3").length());
	}
}
