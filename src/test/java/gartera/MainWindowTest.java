/*
 * Checks the start-up path from the program's entry point through the main window to the
 * title-strip window, and that the main window's language buttons change the texts it shows. Both
 * tests reach private fields through the Gui helpers, so renaming combo, comboVersion, bouton or
 * the language button fields breaks them.
 */
package gartera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

public class MainWindowTest extends Gui {

	@Test
	public void startShowsTheIntroThenTheMainWindow() throws Exception {
		// main is expected to return only once the intro has gone: the loop right after it fails
		// if any intro window is still showing.
		Wallbox2mp3main.main(new String[0]);
		for (java.awt.Window w : java.awt.Window.getWindows()) {
			if (w instanceof FenetreIntro) {
				assertFalse(w.isShowing());
			}
		}
		Fenetre_main main = window(Fenetre_main.class);
		JComboBox<String> combo = field(main, "combo");
		JComboBox<String> versions = field(main, "comboVersion");
		// Twenty-eight wallbox entries, the first being the Packard, and the second version entry
		// reads V1.5, which ties the test to the current tables.
		assertEquals(28, combo.getItemCount());
		assertEquals("Packard / Buckley (24 Selections)", combo.getItemAt(0));
		assertEquals("V1.5", versions.getItemAt(1));
		// click does not wait, so window polls until the strip shows; its wallboxversion must
		// equal the version selected here, and until waits for the strip to be enabled once its
		// rows are built.
		click(field(main, "bouton"));
		FenetreTitleStrip strip = window(FenetreTitleStrip.class);
		assertEquals(versions.getSelectedItem(), field(strip, "wallboxversion"));
		until(strip::isEnabled);
	}

	@Test
	public void languageButtonsRelabelTheWindow() throws Exception {
		Fenetre_main[] main = new Fenetre_main[1];
		SwingUtilities.invokeAndWait(() -> main[0] = new Fenetre_main());
		JButton bouton = field(main[0], "bouton");
		// Expected texts come from the bundle, not from literals, so only the switch between
		// locales is tested.
		String french = ResourceBundle.getBundle("domaine.config.langue", Locale.FRENCH).getString("bouton");
		String english = ResourceBundle.getBundle("domaine.config.langue", Locale.ENGLISH).getString("bouton");
		SwingUtilities.invokeAndWait(((JButton) field(main[0], "français"))::doClick);
		assertEquals(french, bouton.getText());
		SwingUtilities.invokeAndWait(((JButton) field(main[0], "anglais"))::doClick);
		assertEquals(english, bouton.getText());
		SwingUtilities.invokeAndWait(((JButton) field(main[0], "allemand"))::doClick);
		// German and Dutch are checked through UIManager's file chooser text, so these two buttons
		// must also set that key.
		assertEquals("öffnen", UIManager.getString("FileChooser.openButtonText"));
		SwingUtilities.invokeAndWait(((JButton) field(main[0], "neerlandais"))::doClick);
		assertEquals("open", UIManager.getString("FileChooser.openButtonText"));
	}
}
