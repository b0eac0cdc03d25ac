/*
 * Gives a white panel with two bold Courier fonts, sized 30 and 20, and a logo image painted at
 * its top left on each repaint. It takes part in action and item events, but its handlers do
 * nothing.
 */
package gartera;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class ContentSdbox extends JPanel implements ActionListener, ItemListener{
	
	Font font = new Font("Courier", Font.BOLD, 30);
	Font font2 = new Font("Courier", Font.BOLD, 20);
	private static final long serialVersionUID = 1L;

	public ContentSdbox(){
		// Without a layout manager, child components need explicit bounds to show.
		this.setLayout(null);
		// paintComponent clears the panel in this colour, the white of the window around it.
		this.setBackground(java.awt.Color.white);
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		

		try {
			// The logo is loaded from the classpath on each paint; an IOException is printed and
			// drawing is skipped.
			Image img = ImageIO.read(getClass().getResource("/MiniLogo.png"));
			// Placed 5 pixels in from the left at y 0, unscaled.
			g.drawImage(img, 5, 0, this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		
		

	}

	@Override
	public void itemStateChanged(ItemEvent ie) {}
	
}
