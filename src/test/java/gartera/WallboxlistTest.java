/*
 * Checks Wallboxlist's selection names against expected values for each kind of numbering, along
 * with its references and its rearranging. The default locale is set to US before each test. Every
 * title is passed as the table's own string instance.
 */
package gartera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/** The selection names of each numbering, worked out by hand from the rules. */
public class WallboxlistTest {

	private Wallboxlist wbl = new Wallboxlist();

	@Before
	public void english() {
		// Names are compared as English text, so the locale is fixed first.
		Locale.setDefault(Locale.US);
	}

	/** The table's own instance of the title, as the program hands it over. */
	private String wb(String title) {
		// Matches by equals but returns the table's element, so code comparing titles by identity
		// still matches; an unknown title fails the test.
		for (String t : wbl.getwallboxlist()) {
			if (t.equals(title)) {
				return t;
			}
		}
		throw new AssertionError(title);
	}

	private String name(String title, int sel) {
		return wbl.getselectionname(wb(title), sel);
	}

	@Test
	public void everyWallboxHasItsOwnReference() {
		java.util.Set<String> refs = new java.util.HashSet<String>();
		for (String t : wbl.getwallboxlist()) {
			// add returns false on a repeated reference, which fails with that wallbox title.
			assertTrue(t, refs.add(wbl.getref(t)));
		}
	}

	@Test
	public void nullNumberingNamesTheSelectionByItsNumber() {
		assertEquals("Sel -5- -", name("Packard / Buckley (24 Selections)", 5));
	}

	@Test
	public void pageNumberingTurnsThePageAfterTwentyLines() {
		String ami = "AMI W-40 (for E 40 - 40 Selections)";
		assertEquals("Sel 1- P1L1 -", name(ami, 1));
		assertEquals("Sel 20- P1L20 -", name(ami, 20));
		assertEquals("Sel 21- P2L1 -", name(ami, 21));
	}

	@Test
	public void letterAndNumberNumberingsCountDigitsThenLetters() {
		String rowe = "Rowe AMI WRA-200 (200 Selections)";
		// Ten numbers per letter, so selection 11 starts letter B.
		assertEquals("Sel 1 - A1 -", name(rowe, 1));
		assertEquals("Sel 11 - B1 -", name(rowe, 11));
		// the letters skip I and O
		assertEquals("Sel 200 - V10 -", name(rowe, 200));
		assertEquals("Sel 81 - J1 -", name("Seeburg 3W1 or 3w100 (100 Selections)", 81));
	}

	@Test
	public void onlyLetterNumberingIsRearranged() {
		// Selection 25 becomes 51 for the Rowe letter numbering, while the Seeburg 3W1 keeps 25.
		assertEquals(51, wbl.rearrange(wb("Rowe AMI WRA-200 (200 Selections)"), 25));
		assertEquals(25, wbl.rearrange(wb("Seeburg 3W1 or 3w100 (100 Selections)"), 25));
	}

	@Test
	public void threeWaNumberingCountsLettersThenDigits() {
		String seeburg = "Seeburg 3WA (200 Selections)";
		assertEquals("Sel 2 - B1 -", name(seeburg, 2));
		assertEquals("Sel 21 - A2 -", name(seeburg, 21));
	}

	@Test
	public void trivueAndDecNumberSelectionsInPairs() {
		String trivue = "Rock-Ola 506 - 507 tri-vue (160 selections)";
		// Selections come in pairs, 100 then 200, then 110 and 210, so 21 comes back to 101.
		assertEquals("Sel 1 - 100 -", name(trivue, 1));
		assertEquals("Sel 2 - 200 -", name(trivue, 2));
		assertEquals("Sel 3 - 110 -", name(trivue, 3));
		assertEquals("Sel 21 - 101 -", name(trivue, 21));
		assertEquals("Sel 21 - 110 -", name("seeburg DEC (160 Selections)", 21));
	}
}
