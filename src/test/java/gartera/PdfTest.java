/*
 * Checks PDF printing in two ways. One test runs the whole path from the strip window's print
 * dialog. Three tests call PdfBuildContentstream.buildStream directly on one page and read the
 * text back with PDFBox's text stripper. The direct cases cover shrinking and cutting long titles,
 * printing an artist shared by two selections once, and printing placeholders as nothing.
 */
package gartera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.swing.JOptionPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfTest extends Gui {

	static final String AMI_W80 = "AMI W-80 (for D80,E80,F80,G80 - 80 Selections)";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void printWritesTheStripsAndTheListing() throws Exception {
		FenetreTitleStrip strip = TitleStripTest.stripWithSongs(AMI_W80, tmp.newFolder("songs"));
		click(field(strip, "boutonPdf"));
		DialoTitlePrint dialog = window(DialoTitlePrint.class);
		click(dialog.butprint);
		// The chosen name has no extension, yet the document is read from strips.pdf, so the print
		// job adds the extension.
		choose(new File(tmp.getRoot(), "strips"));
		// The file is opened only after the closing message has been answered.
		answer(JOptionPane.OK_OPTION);

		try (PDDocument pdf = PDDocument.load(new File(tmp.getRoot(), "strips.pdf"))) {
			// 80 selections on two pages, then the listing page
			assertEquals(3, pdf.getNumberOfPages());
			String text = new PDFTextStripper().getText(pdf);
			String[] first = row(strip, 0).getinfos();
			assertTrue(text.contains(first[0]));
			assertTrue(text.contains(first[1]));
			assertTrue(text.contains("Sel 80- P4L20"));
			// Rows 4 to 80 keep their placeholders, and none of those may show in the PDF.
			assertFalse(text.contains("Title Fill"));
			assertFalse(text.contains("Artist Fill"));
		}
	}

	/** One multiplex strip of four selections, drawn as the print job draws it. */
	private static String strip(String[][] rows) throws Exception {
		// The table always has 200 rows; rows past the given ones hold two nulls.
		String[][] titles = new String[200][2];
		System.arraycopy(rows, 0, titles, 0, rows.length);
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage(PDPage.PAGE_SIZE_A4);
			document.addPage(page);
			PDPageContentStream stream = new PDPageContentStream(document, page);
			new PdfBuildContentstream().buildStream(page, document, stream, PDType1Font.TIMES_ROMAN, null, 4,
					Color.BLACK, "ARTIST_CENTER", titles, 80, "/Standard_Black.png", 0, "typemultiplexe",
					new Wallboxlist().getwallboxlist()[2]);
			stream.close();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The document is saved and loaded back, so the stripper reads the written bytes
			// rather than the document in memory.
			document.save(out);
			try (PDDocument saved = PDDocument.load(new ByteArrayInputStream(out.toByteArray()))) {
				return new PDFTextStripper().getText(saved);
			}
		}
	}

	@Test
	public void aLongTitleIsShrunkThenCut() throws Exception {
		// Too long for a strip even at the smallest size. The expected text has the cut title, two
		// dots and then the next selection label with no space, as the stripper returns it.
		String title = "A very long title that will never fit on one strip of the wallbox, not even in the smallest size";
		String text = strip(new String[][] { { title, "X" }, { "Short", "Y" } });
		// cut at the smallest size, 8: at 12 fewer letters would stand before the ".."
		assertTrue(text.contains("A very long title that will never fit on one strip of the wallbox,..Sel 1"));
	}

	@Test
	public void anArtistSharedByBothSelectionsIsPrintedOnce() throws Exception {
		// The two artists differ only in case, so the check ignores case: one print of the first
		// spelling, and no other spelling.
		String text = strip(new String[][] { { "One", "The Artist" }, { "Two", "the artist" } });
		assertEquals(text.indexOf("The Artist"), text.lastIndexOf("The Artist"));
		assertFalse(text.toLowerCase().replaceFirst("the artist", "").contains("the artist"));
	}

	@Test
	public void placeholdersPrintAsEmptyText() throws Exception {
		// the rows' placeholders come from the bundle, never the literal's instance
		String text = strip(new String[][] { { new String("Title Fill"), new String("Artist Fill") },
				{ "Unknown", "Unknown" } });
		// Unknown is dropped as well, but the first row's selection label is still printed.
		assertFalse(text.contains("Fill"));
		assertFalse(text.contains("Unknown"));
		assertTrue(text.contains("Sel 1- P1L1"));
	}
}
