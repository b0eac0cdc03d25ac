package gartera;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws each combo entry as its name in its own font and colour. Selection highlighting comes
 * from the wrapped DefaultListCellRenderer.
 */
class CustomRenderer extends JLabel implements ListCellRenderer<Object>
{

    /**
     * One delegate serves every cell and returns the same label each time, so font and colour are
     * set anew for each cell.
     */
    protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

    @Override
    public Component getListCellRendererComponent(
    		JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
    {

        //value est une ligne du tableau : police, couleur, nom
        Object[] values = (Object[]) value;
        JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(
    				 list, values[2], index, isSelected, cellHasFocus);
        // Set after the delegate, so this colour also replaces its selected-text colour.
        renderer.setFont((Font) values[0]);
        renderer.setForeground((Color) values[1]);

        return renderer;
    }
}
