/*
 * Paints a classpath logo image at the top left of a white panel, over a fresh background on each
 * repaint. The panel is registered as an action and item listener type, but both handlers do
 * nothing.
 */
package gartera;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class ContentDialtp extends JPanel implements ActionListener, ItemListener{
	
	private static final long serialVersionUID = 1L;

	public ContentDialtp(){
		// With no layout manager, any child added later must be given explicit bounds to appear.
		this.setLayout(null);
		// paintComponent clears the panel in this colour, the white of the window around it.
		this.setBackground(java.awt.Color.white);
		
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		try {
			// The image is read again on every repaint; a read failure is only printed, leaving
			// the plain background.
			Image img = ImageIO.read(getClass().getResource("/MiniLogo.png"));
			// Drawn at natural size, 5 pixels from the left edge and flush with the top.
			g.drawImage(img, 5, 0, this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		
	}
	
}
