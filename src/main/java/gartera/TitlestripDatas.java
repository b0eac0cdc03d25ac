/*
 * Holds parallel tables for title strip fonts: display names, names of the PDFBox standard fonts,
 * and AWT Font objects, all in the same order so one index picks the same face in each, plus a
 * list of color names. getsize counts the display names, and getObjectValue builds a text from the
 * Font at an index and its display name.
 */
package gartera;

import java.awt.Font;

public class TitlestripDatas {

	  private String[] fontsname={
				
				
				
				 "Times regular",
				 "Times bold",
				 "Times italic",
				 "Times bold italic",
				 "Helvetica regular",
				 "Helvetica bold",
				 "Helvetica italic",
				 "Helvetica bold italic",
				 "Courier",
				  "Courier bold",
				 "Courier italic",
				 "Courier bold italic",
				 "Symbol Set",
				 "Dingbat Typeface",
	  };
	  
	  
	  private String[] pdffonts={
		
		
		
		 "TIMES_ROMAN",
		 "TIMES_BOLD",
		 "TIMES_ITALIC",
		 "TIMES_BOLD_ITALIC",
		 "HELVETICA",
		 "HELVETICA_BOLD",
		 "HELVETICA_OBLIQUE",
		 "HELVETICA_BOLD_OBLIQUE",
		 "COURIER",
		  "COURIER_BOLD",
		 "COURIER_OBLIQUE",
		 "COURIER_BOLD_OBLIQUE",
		 "SYMBOL",
		 "ZAPF_DINGBATS",
};
	  
	  
	  
	  /**
	   * Point size shared by every Font in fontsobj.
	   */
	  private static final int FONTSIZE = 22;
	  
	  
	  
	  private Object[] fontsobj={
				
				
				
				 new Font("Times",Font.PLAIN, FONTSIZE),
				 new Font("Times",Font.BOLD, FONTSIZE),
				 new Font("Times",Font.ITALIC, FONTSIZE),
				 new Font("Times",Font.BOLD + Font.ITALIC, FONTSIZE),
				 new Font("Helvetica",Font.PLAIN, FONTSIZE),
				 new Font("Helvetica",Font.BOLD, FONTSIZE),
				 new Font("Helvetica",Font.ITALIC, FONTSIZE),
				 new Font("Helvetica",Font.BOLD + Font.ITALIC, FONTSIZE),
				 new Font("Courier",Font.PLAIN, FONTSIZE),
				  new Font("Courier",Font.BOLD, FONTSIZE),
				 new Font("Courier",Font.ITALIC, FONTSIZE),
				 new Font("Courier",Font.BOLD + Font.ITALIC, FONTSIZE),
				 new Font("Symbol Set",Font.PLAIN, FONTSIZE),
				 new Font("Dingbat Typeface",Font.PLAIN, FONTSIZE),
	  };
	
	private String[] colorfonts={
			"black",
			"grey",
			"blue",
			"red",
			"green",
			"yellow",
		};
	
	public int getsize() {
		return fontsname.length;
	}
/**
 * An index outside 0 to getsize() - 1 throws ArrayIndexOutOfBoundsException; the result begins
 * with the Font's toString text, and Color.BLACK appears in it only as literal text.
 */
public Object getObjectValue(int x) {
	// Returns a String built from the Font and the name; the stored Font stays as it is.
	 return fontsobj[x]+", Color.BLACK,"+fontsname[x];		
}
  
}
