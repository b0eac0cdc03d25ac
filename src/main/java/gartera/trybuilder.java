/*
 * Builds the main window: a fixed 1024x768 frame whose content pane holds a panel containing a
 * scroll pane.
 */
package gartera;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class trybuilder extends JFrame implements ItemListener, ActionListener {

  public trybuilder(String wbtitle) {
    this.setTitle("Gartera");
    this.setSize(1024, 768);

    // A null argument centers the window on screen, and calling it after setSize makes the
    // centering use the final size.
    this.setLocationRelativeTo(null);
    this.setResizable(false);
    this.setAlwaysOnTop(false);
    this.setUndecorated(false);
    this.setBackground(Color.white);
    // Closing the window exits the whole application.
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);

    JPanel con = new JPanel();

    // CENTER lets the panel fill the content pane.
    this.getContentPane().add(con, BorderLayout.CENTER);
    
    JScrollPane jScrollPaneArea = new JScrollPane();
    con.add(jScrollPaneArea);
 }


  @Override
  public void itemStateChanged(ItemEvent e) {
  }

  @Override
      public void actionPerformed(ActionEvent e) {

  }
}
