/*
 * Checks saving the strip's rows as a .wb playlist archive and opening one back into a fresh strip
 * window. A save goes through the savePlaylist button, a file chooser and a closing message. The
 * archive's entry names, contents and names.csv listing are then read back with ZipFile. A song
 * that cannot be copied must end the save with one error message and nothing after it.
 */
package gartera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlaylistTest extends Gui {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Three songs in the rows, the second random mode, saved with the save button as "mylist". */
	private File saveThreeSongs(FenetreTitleStrip strip, File lists) throws Exception {
		// saveWritesTheArchive expects c1p01.cnf after this click, while a card written without it
		// gets c0p01.cnf.
		click(field(strip, "randomMode1"));
		click(field(strip, "savePlaylist"));
		// The chosen name has no extension; the archive is then expected as mylist.wb.
		choose(new File(lists, "mylist"));
		answer(JOptionPane.OK_OPTION);
		return new File(lists, "mylist.wb");
	}

	@Test
	public void aSongThatCannotBeCopiedStopsTheSaveWithoutSuccess() throws Exception {
		FenetreTitleStrip strip = TitleStripTest.stripWithSongs(TitleStripTest.PACKARD, tmp.newFolder("songs"));
		// Deleting the second song's file makes its copy fail partway through the rows.
		assertTrue(row(strip, 1).getfile().delete());
		click(field(strip, "savePlaylist"));
		choose(new File(tmp.newFolder("lists"), "mylist"));
		String message = answer(JOptionPane.OK_OPTION).toString();
		// Only the start is compared, since the message may go on past the bundle text;
		// noMessageFollows then fails if any further message shows.
		assertTrue(message, message.startsWith(ResourceBundle.getBundle("domaine.config.langue").getString("saveerror3")));
		noMessageFollows();
	}

	@Test
	public void saveWritesTheArchive() throws Exception {
		FenetreTitleStrip strip = TitleStripTest.stripWithSongs(TitleStripTest.PACKARD, tmp.newFolder("songs"));
		File lists = tmp.newFolder("lists");
		File wb = saveThreeSongs(strip, lists);
		// Only the archive is left in the folder, so the files gathered for it must not stay
		// beside it.
		assertEquals(Arrays.asList("mylist.wb"), Arrays.asList(lists.list()));

		TreeMap<String, byte[]> entries = new TreeMap<String, byte[]>();
		try (ZipFile zip = new ZipFile(wb)) {
			for (ZipEntry e : java.util.Collections.list(zip.entries())) {
				entries.put(e.getName(), readAll(zip, e));
			}
		}
		// There is one sel file per selection, 24 for the Packard, plus M00.sel, the config and
		// names.csv. Sorting matches the TreeMap's key order.
		List<String> names = new ArrayList<String>(Arrays.asList("M00.sel", "c1p01.cnf", "names.csv"));
		for (int i = 1; i <= 24; i++) {
			names.add(String.format("sel%03d.mp3", i));
		}
		java.util.Collections.sort(names);
		assertEquals(names, new ArrayList<String>(entries.keySet()));
		assertArrayEquals(Files.readAllBytes(row(strip, 0).getfile().toPath()), entries.get("sel001.mp3"));
		// A row with no song still gets its entry, empty.
		assertEquals(0, entries.get("sel004.mp3").length);

		List<String> lines = new ArrayList<String>();
		// Blank lines are dropped before counting, so a trailing newline adds no line.
		for (String line : new String(entries.get("names.csv"), StandardCharsets.UTF_8).split("\n")) {
			if (!line.isEmpty()) {
				lines.add(line);
			}
		}
		assertEquals(24, lines.size());
		String[] first = row(strip, 0).getinfos();
		// Each line is the selection name, artist and title, joined by semicolons; rows with no
		// song carry the placeholders.
		assertEquals("Sel -1- -;" + first[1] + ";" + first[0], lines.get(0));
		assertEquals("Sel -24- -;Artist Fill;Title Fill", lines.get(23));
	}

	private static byte[] readAll(ZipFile zip, ZipEntry e) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		ZipFileReader.copy(zip.getInputStream(e), out);
		return out.toByteArray();
	}

	@Test
	public void openFillsTheRowsInNameOrder() throws Exception {
		FenetreTitleStrip saved = TitleStripTest.stripWithSongs(TitleStripTest.PACKARD, tmp.newFolder("songs"));
		String[][] rows = new String[3][];
		for (int i = 0; i < 3; i++) {
			rows[i] = row(saved, i).getinfopdf();
		}
		File wb = saveThreeSongs(saved, tmp.newFolder("lists"));
		// Closing every window makes the open step start from a new main window, so the rows can
		// only come from the archive.
		closeWindows();

		FenetreTitleStrip strip = openStrip(TitleStripTest.PACKARD);
		click(field(strip, "openPlaylist"));
		choose(wb);
		// Row 24 also gets a path, from its empty sel024.mp3 entry, so waiting on it waits for
		// every row.
		until(() -> row(strip, 23).getinfos()[2] != null);
		for (int i = 0; i < 3; i++) {
			assertArrayEquals(rows[i], row(strip, i).getinfopdf());
			// Rows point at the extracted sel files, in name order.
			assertEquals(String.format("sel%03d.mp3", i + 1), row(strip, i).getfile().getName());
		}
		// An empty entry gives back the placeholder title.
		assertEquals("Title Fill", row(strip, 3).getinfopdf()[0]);
	}
}
