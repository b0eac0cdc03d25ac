package gartera;

import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Content pane of the intro window: paints the big logo over the whole window.
 */
public class Logo extends JPanel {

	private static final long serialVersionUID = 1L;

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		try {
			// Read from the classpath on every repaint and drawn at its own size from the top-left
			// corner.
			Image img = ImageIO.read(getClass().getResource("/Logo.png"));
			g.drawImage(img, 0, 0, this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
