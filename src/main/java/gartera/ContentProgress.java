/*
 * Opens a small window holding a progress bar, then a background thread moves the bar from 0 to
 * 500 and disposes the window. The constructor sets up and shows the frame before starting the
 * thread, because the worker writes to the shared bar and frame fields.
 */
package gartera;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class ContentProgress{
	
	private static final long serialVersionUID = -3953772191048832391L;
	private Thread t;
	private JProgressBar bar;
	private JFrame progress;
	private JLabel selection = new JLabel("Building...Please Wait");
	
	/**
	 * Shows the frame and starts the worker, which fills the bar and then disposes the frame.
	 */
	public ContentProgress(){
		
		progress = new JFrame();
		progress.setSize(300, 80);
		progress.setTitle("Opening Playlist Builder...");
		progress.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		progress.setLocationRelativeTo(null);
		
		bar = new JProgressBar();
		bar.setMaximum(500);
		bar.setMinimum(0);
		bar.setStringPainted(true);
		// "Center" is the BorderLayout region, so the bar fills the content pane.
		progress.getContentPane().add(bar, "Center");
		progress.setVisible(true);
		
		t = new Thread(new Traitement());
		t.start();

	}
	
	class Traitement implements Runnable{
		
		@Override
		public void run(){
			// The bar takes 501 values at 50 ms each, about 25 seconds in total.
			for(int val=0;val<=500;val++){
				bar.setValue(val);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// An interrupt is printed and the loop goes on, so the bar still reaches 500.
					e.printStackTrace();
				}
			}
			progress.dispose();
		}
		
	}
}
