/*
 * Holds one song title and label type, and numbers each new instance in creation order.
 */
package gartera;

public class Label 
{
	private String songTitle;
	private String labelType;	
	private int    labelID;
	private static int nbreInstances = 0;
	
	
	public Label(String titre, String typeetiquette) 
	{
		nbreInstances ++;
		songTitle = titre;
		labelType = typeetiquette;
		// The static counter makes IDs 1, 2, 3 in creation order across all instances; setLabelID
		// can override it.
		labelID   = nbreInstances;
		
	}
	public String getSongTitle() 
	{
		return songTitle;
	}
	public String getLabelType() 
	{
		return labelType;
	}
	public int getLabelID() 
	{
		return labelID;
	}

	public void setSongTitle(String titre) 
	{
		songTitle = titre;
	}
	public void setLabelType(String typeetiquette) 
	{
		labelType = typeetiquette;
	}
	public void setLabelID(int id) 
	{
		labelID = id;
	}
}
