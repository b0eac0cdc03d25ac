/*
 * Shows an undecorated, always-on-top window holding a Logo pane for four seconds, blocking the
 * constructing thread in Thread.sleep, then disposes it.
 */
package gartera;

import java.awt.Color;

import javax.swing.JFrame;

public class FenetreIntro extends JFrame {

	// Écran d'intro affiché quatre secondes puis fermé.

	public FenetreIntro() {

		setTitle("Gartera");
		setSize(500, 302);
		setLocationRelativeTo(null);
		setResizable(false);
		setBackground(Color.white);
		setAlwaysOnTop(true);
		setUndecorated(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setContentPane(new Logo());
		setVisible(true);
		try {
			Thread.sleep(4000);
		} catch (InterruptedException ex) {
		}
		dispose();

	}
}
