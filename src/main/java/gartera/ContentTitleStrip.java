/*
 * Repaints a classpath logo at the top left of a panel that keeps the default background. It also
 * holds two bold Courier fonts, sized 30 and 20.
 */
package gartera;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class ContentTitleStrip extends JPanel{
	
	Font font = new Font("Courier", Font.BOLD, 30);
	Font font2 = new Font("Courier", Font.BOLD, 20);
	private static final long serialVersionUID = 1L;

	/**
	 * The title argument is not stored or drawn.
	 */
	public ContentTitleStrip(String title){
		this.setLayout(null);
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		
		try {
			// An IOException while loading is printed and the logo is not drawn.
			Image img = ImageIO.read(getClass().getResource("/MiniLogo.png"));
			g.drawImage(img, 5, 0, this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
