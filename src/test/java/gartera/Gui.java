package gartera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Drives the program's windows as a user does: buttons are pressed on the event thread, and the
 * modal dialogs they open (JOptionPane, JFileChooser) are found among the showing windows and
 * answered.
 */
public abstract class Gui {

	@After
	public void closeWindows() throws Exception {
		// Disposed on the event thread and waited for, so no window of one test is found by the
		// next.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/** An MP3 file: an ID3v2.3 tag with TIT2 and TPE1, then 40 MPEG-1 layer III frames. */
	static File mp3(File dir, String name, String title, String artist) throws IOException {
		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(frames);
		for (String[] f : new String[][] { { "TIT2", title }, { "TPE1", artist } }) {
			byte[] text = f[1].getBytes(StandardCharsets.ISO_8859_1);
			d.writeBytes(f[0]);
			// The frame size counts the encoding byte before the text.
			d.writeInt(text.length + 1);
			d.writeShort(0);
			// Encoding byte 0 is ISO-8859-1, matching the bytes written.
			d.writeByte(0);
			d.write(text);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		d = new DataOutputStream(out);
		d.writeBytes("ID3");
		// Version 2.3.0, then no flags.
		d.writeShort(0x0300);
		d.writeByte(0);
		int n = frames.size();
		// Tag size as a syncsafe integer, seven bits a byte: n = 200 gives 00 00 01 48.
		d.writeInt((n >> 21 & 0x7f) << 24 | (n >> 14 & 0x7f) << 16 | (n >> 7 & 0x7f) << 8 | (n & 0x7f));
		frames.writeTo(out);
		// 32 kbit/s, 44.1 kHz, mono: 104 bytes a frame
		byte[] frame = new byte[104];
		// Frame size 144 × 32000 / 44100 = 104.49, cut to 104 as the padding bit is clear.
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = 0x10;
		frame[3] = (byte) 0xC0;
		for (int i = 0; i < 40; i++) {
			out.write(frame);
		}
		File f = new File(dir, name);
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			// Only the object's own class is searched, not its superclasses.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static void until(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms from the calling thread and fails after 60 s.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

	/** Presses the button on the event thread without waiting, as a modal dialog may follow. */
	static void click(AbstractButton b) {
		// invokeAndWait would not return while a modal dialog opened by the click is showing.
		SwingUtilities.invokeLater(b::doClick);
	}

	/**
	 * Depth-first in component order; a match is checked before its children; null if none.
	 */
	static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends Window> T window(Class<T> type) throws InterruptedException {
		return window(type, w -> true);
	}

	static <T extends Window> T window(Class<T> type, Predicate<T> test) throws InterruptedException {
		// Array, as the lambda cannot assign a local.
		Object[] found = new Object[1];
		until(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
					found[0] = w;
					return true;
				}
			}
			return false;
		});
		return type.cast(found[0]);
	}

	static <T extends Component> T inDialog(Class<T> type) throws InterruptedException {
		// Takes the first showing window holding such a component, which may be a frame as well as
		// a dialog, then searches it again.
		Window w = window(Window.class, d -> find(d, type, c -> true) != null);
		return find(w, type, c -> true);
	}

	/** Answers the showing message or confirmation with the given option, and returns its message. */
	static Object answer(int option) throws Exception {
		JOptionPane pane = inDialog(JOptionPane.class);
		Object message = pane.getMessage();
		// Setting the value closes a dialog made by JOptionPane; waiting until it hides keeps the
		// next lookup from finding this pane again.
		SwingUtilities.invokeAndWait(() -> pane.setValue(option));
		until(() -> !pane.isShowing());
		return message;
	}

	/** Picks the file in the showing file chooser. */
	static void choose(File f) throws Exception {
		JFileChooser chooser = inDialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
		until(() -> !chooser.isShowing());
	}

	/** Waits a second, then finds no message showing. */
	static void noMessageFollows() throws Exception {
		Thread.sleep(1000);
		for (Window w : Window.getWindows()) {
			JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
			if (pane != null) {
				throw new AssertionError(pane.getMessage());
			}
		}
	}

	/** Opens the title-strip window for the wallbox from the main window, and waits for its rows. */
	static FenetreTitleStrip openStrip(String wallbox) throws Exception {
		FenetreTitleStrip strip = startStrip(wallbox);
		Object[] rows = field(strip, "etiquettes");
		// Waits until the last slot of the window's row array is filled.
		until(() -> rows[rows.length - 1] != null);
		return strip;
	}

	/** Opens the title-strip window for the wallbox from the main window, while its rows are built. */
	static FenetreTitleStrip startStrip(String wallbox) throws Exception {
		Fenetre_main[] main = new Fenetre_main[1];
		SwingUtilities.invokeAndWait(() -> main[0] = new Fenetre_main());
		JComboBox<String> combo = field(main[0], "combo");
		SwingUtilities.invokeAndWait(() -> {
			// No match leaves the combo as it was.
			for (int i = 0; i < combo.getItemCount(); i++) {
				if (combo.getItemAt(i).equals(wallbox)) {
					combo.setSelectedIndex(i);
				}
			}
		});
		click(field(main[0], "bouton"));
		return window(FenetreTitleStrip.class);
	}

	static contenuEtiquette row(FenetreTitleStrip strip, int index) {
		Object[] rows = field(strip, "etiquettes");
		return (contenuEtiquette) rows[index];
	}
}
