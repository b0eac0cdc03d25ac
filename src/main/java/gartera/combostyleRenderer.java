/*
 * Builds each combo box entry from the label that a DefaultListCellRenderer makes for the value,
 * then sets as its icon an image loaded from the classpath resource whose path is the first
 * element of the value.
 */
package gartera;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class combostyleRenderer extends JLabel implements ListCellRenderer<Object>
{

    protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

    @Override
    public Component getListCellRendererComponent(
    		JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
    {

        ImageIcon theImage = null;
        JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(
    				 list, value, index, isSelected, cellHasFocus);
        
        // Every value in the list must be an Object array with a String resource path at index 0;
        // any other value makes this cast throw ClassCastException.
        Object[] values = (Object[]) value;

		//value est un tableau dont le premier élément est le chemin de la ressource image
            theImage = new ImageIcon(getClass().getResource((String) values[0]));
            renderer.setIcon(theImage);

        return renderer;
    }
}
