/*
 * Draws title strips onto a PDF page content stream: buildStream picks text coordinates from the
 * arrangement string, tiles a background image read from a classpath resource in two columns, then
 * for each strip draws two selection labels, two titles and one or two artist names. Each strip's
 * entries are looked up through the wbl field and the titresetartistes array, and placeholder
 * values become empty strings. FormatTextTitle draws most of the text, shrinking the font and then
 * truncating so the text fits a width, and centring it on the given x. The pdfaxey and
 * pdfaxeyseparation fields are changed by buildStream and keep their new values on the same
 * instance.
 */
package gartera;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDPixelMap;

public class PdfBuildContentstream {

	/**
	 * Top y of the first background row; buildStream sets it to 791 for any strip type other than
	 * typemultiplexe, and that value stays for later calls on this object.
	 */
	private int pdfaxey = 735;
	/**
	 * Left x of the two background columns in each row.
	 */
	private int[] pdfaxex = { 40, 340 };
	/**
	 * Vertical step between rows, used both for the backgrounds and for the text; set to 41 for
	 * strip types other than typemultiplexe, and to 82 for tip78tr only after the backgrounds have
	 * been drawn, so tip78tr text rows are spaced wider than its background rows.
	 */
	private int pdfaxeyseparation = 80;
	/**
	 * Artist x used by ARTIST_CENTER when the two artists of a strip differ; 152 is used instead
	 * when they match.
	 */
	private static int XARTIST1 = 110;

	/**
	 * Supplies the order of entries and the selection labels for a given wallbox title.
	 */
	private Wallboxlist wbl=new Wallboxlist();
	
	/**
	 * Returns the stream that FormatTextTitle hands back, which is the one passed in, after
	 * drawing nbreselstodo / 2 title strips whose entries start at 40 * pageno.
	 */
	public PDPageContentStream buildStream(PDPage page, PDDocument document, PDPageContentStream stream, PDFont font, File pdfimge, int nbreselstodo, Color fontcolor,
			String pdfarrangeText, String[][] titresetartistes, int selectionsavailable,String path, int pageno, String typeOfTitlestrip, String wallboxtitle) throws IOException
	{
		boolean sameartist=false;
		// These defaults stay in effect when pdfarrangeText matches none of the four arrangement
		// names below; they equal the ARTIST_CENTER values except for xtitle2 and xartist1.
		int xsel=21; int ysel=788;
		int ysel2=749;
		
		int xtitle1=152;
		int ytitle1=788; 
		int xtitle2=150;
		int ytitle2=749;
		
		int xartist1=100;
		int yartist1=769; 
		int xartist2=190;
		int yartist2=769;
	
		
		//G E S T I O N    A R R A N G E M E N T E U R 
		if (pdfarrangeText=="ARTIST_CENTER" ){
			  ysel=788;
			
			  ysel2=749;
			
			  xtitle1=152; ytitle1=788; 
			
			  xtitle2=152;   ytitle2=749;
			
			
			
			  xartist1=XARTIST1; yartist1=769; 
			 
			  xartist2=190;   yartist2=769;
		} else if (pdfarrangeText=="ARTIST_FOLLOW" ) {
			  ysel=780;
			
			  ysel2=744;
			 
			  xtitle1=152;  ytitle1=780;
			
			  xtitle2=152;   ytitle2=744;
			  
			  
			  
			  // Here each artist line sits 15 points above its title, with titles and artists
			  // sharing x 152.
			  xartist1=152;  yartist1=795;
			 
			  xartist2=152;  yartist2=759;
			  
		} else if (pdfarrangeText=="plein" ) {
			  ysel=813;
			
			  ysel2=773;
			  
			  xtitle1=162;  ytitle1=813;
			
			  xtitle2=162;   ytitle2=773;
			  
			  
			  
			  // In this arrangement each artist line sits 13 points below its title.
			  xartist1=162;  yartist1=800;
			 
			  xartist2=162;  yartist2=760;
			  
		}  else if (pdfarrangeText=="decal_droite" ) {
			  ysel=813;
			
			  ysel2=773;
			
			  xtitle1=180;  ytitle1=813;
			
			  xtitle2=180;   ytitle2=773;
			  
			  
			  
			  xartist1=180;  yartist1=800;
			 
			  xartist2=180;  yartist2=760;
			  
		} 
		
		
		//C R E A T I O N    F O N D 
		
		 PDPixelMap ximage = new PDPixelMap(document,ImageIO.read(getClass().getResource(path))); 
		
		
		// G E S T I O N   F O N D 
		int x = 0;
		int nbrlignes =0;

		if (typeOfTitlestrip=="typemultiplexe") {
			// Each strip holds two entries and each row has two columns, so a multiplexe row
			// covers four entries; e.g. nbreselstodo 20 gives 5 rows of 223x74 backgrounds, while
			// other types give 10 rows of 238x40 ones.
			nbrlignes=nbreselstodo / 4;
		} else {
			nbrlignes=nbreselstodo / 2;
			pdfaxey=791;
			pdfaxeyseparation=41;
		}
		

		while (x < nbrlignes)
		{
			 // Rows go down the page; e.g. multiplexe row 2 sits at 735 - 80 * 2 = 575.
			 int currentAxey= pdfaxey - (pdfaxeyseparation * x) ;

			for (  int y = 0; y < 2; y++)
			{
				
				if (typeOfTitlestrip=="typemultiplexe") {
					stream.drawXObject(ximage, pdfaxex[y], currentAxey, 223, 74);
				} else { 
					stream.drawXObject(ximage, pdfaxex[y], currentAxey, 238, 40);
				}
			}
			
			x++;
		}
		
		//G E S T I O N T I P 7 8 (doitre plus espce entre 2 fonds)
		
		if (typeOfTitlestrip=="tip78tr") {
			pdfaxeyseparation=82;
		}

		
		// G E S T I O N   N O M E X E M P L A R E
		x = 0;
		int nbretitlestr = (nbreselstodo / 2);
		int y = 0;
		int z = 0;
		int xaxeincrement=0;
		int precurrentSel = 0;
		int currentSel = 0;
		
		while (x < nbretitlestr)
		{
			
			// Strips alternate columns: even x draws at offset 0, odd x at offset 300.
			if (y == 1)
			{
				xaxeincrement=300; y = 0;
			}
			else
			{
				xaxeincrement=0;
				
				y++;
			}
			
			int xsele=xsel+xaxeincrement;
			int ysele=ysel- (pdfaxeyseparation * z) ;
			int ysele2=ysel2 - (pdfaxeyseparation * z);
			int xtit1=xtitle1+xaxeincrement;
			int ytit1=ytitle1- (pdfaxeyseparation * z);
			int xtit2=xtitle2+xaxeincrement;
			int ytit2=ytitle2- (pdfaxeyseparation * z);
			int xart1=xartist1+xaxeincrement;
			int yart1=yartist1 - (pdfaxeyseparation * z);
			int xart2=xartist2+xaxeincrement;
			int yart2=yartist2 - (pdfaxeyseparation * z);
			
			
			// Each strip takes two consecutive entries and each page covers 40 of them; e.g. strip
			// x = 3 on page 1 uses entries 46 and 47, each passed through rearrange before it
			// indexes titresetartistes.
			precurrentSel=x * 2 + 40 * pageno;
			currentSel = wbl.rearrange(wallboxtitle,precurrentSel) ;
			String selection=wbl.getselectionname(wallboxtitle,currentSel+1);
			String strtitle1 =titresetartistes[currentSel][0];
			// The placeholder texts Artist Fill, Title Fill and Unknown, and null, all print as
			// empty.
			if  (("Artist Fill".equals(strtitle1))||("Title Fill".equals(strtitle1))||("Unknown".equals(strtitle1))||(strtitle1==null)) {
				strtitle1="";
			}

			String strartiste1 = titresetartistes[currentSel][1];
			if (("Artist Fill".equals(strartiste1)) || ("Title Fill".equals(strartiste1)) ||("Unknown".equals(strartiste1)) || (strartiste1==null)) {
				strartiste1="";
			}
			
			precurrentSel=precurrentSel+1;
			
			currentSel = wbl.rearrange(wallboxtitle,precurrentSel) ;
			
			String selection2=wbl.getselectionname(wallboxtitle,currentSel+1);
			String strtitle2 = titresetartistes[currentSel][0];
			if  (("Artist Fill".equals(strtitle2))||("Title Fill".equals(strtitle2))||("Unknown".equals(strtitle2))||(strtitle2==null)) {
			strtitle2="";
			}
		
			String strartiste2 = titresetartistes[currentSel][1];
			if  (("Artist Fill".equals(strartiste2))||("Title Fill".equals(strartiste2))||("Unknown".equals(strartiste2))||(strartiste2==null)) {
				strartiste2="";
			}
			
			
			int comparaison=0;
			sameartist=false;
			// Nulls were replaced above, so both artists are non-null here; two empty artists also
			// compare equal and count as the same artist.
			if ((strartiste1!=null)&&(strartiste2!=null)) {
				comparaison=strartiste1.compareToIgnoreCase(strartiste2);
			}
			// Merging applies only to typemultiplexe: ARTIST_CENTER then moves the single artist
			// to x 152 with 170 points of width instead of 79, the slash is skipped and the second
			// artist is not drawn.
			if ((comparaison==0)&&(typeOfTitlestrip=="typemultiplexe")) {
				sameartist=true;
				if (pdfarrangeText=="ARTIST_CENTER" ) {
				 xartist1=152; xart1=xartist1+xaxeincrement;
				}
			} else {
				if (pdfarrangeText=="ARTIST_CENTER" ) {
					 xartist1=XARTIST1; xart1=xartist1+xaxeincrement;
					}
			}
			
			
			
			
			
			
			// first title
			stream.beginText();
			stream.setFont(font, 12);
			stream.setNonStrokingColor(fontcolor);
			

			// Titles fit within 210 points, or 165 for decal_droite, with the size going from 12
			// down to 8.
			if (pdfarrangeText!="decal_droite" ) {
				stream=FormatTextTitle(stream,strtitle1,pdfarrangeText,font,xtit1,fontcolor,ytit1,12,8,210);
				stream.endText();
			} else {
				stream=FormatTextTitle(stream,strtitle1,pdfarrangeText,font,xtit1,fontcolor,ytit1,12,8,165);
				stream.endText();
			}
		

			// selections
			stream.beginText();
			stream.setFont(PDType1Font.TIMES_ROMAN, 12);
			stream.setNonStrokingColor(Color.black);
			// Selection labels are always Times Roman in black and fit within 38 points.
			stream=FormatTextTitle(stream,selection,pdfarrangeText,PDType1Font.TIMES_ROMAN,xsele,Color.black,ysele,12,6,38);
			stream.endText();
			
			stream.beginText();
			stream.setFont(PDType1Font.TIMES_ROMAN, 12);
			stream.setNonStrokingColor(Color.black);
			stream=FormatTextTitle(stream,selection2,pdfarrangeText,PDType1Font.TIMES_ROMAN,xsele,Color.black,ysele2,12,5,38);
			stream.endText();

			
			stream.beginText();
			
			if (pdfarrangeText=="ARTIST_CENTER" ) {
				int size=79;
				if (sameartist) {size=170;}
				stream=FormatTextTitle(stream,strartiste1,pdfarrangeText,font,xart1,fontcolor,yart1,10,7,size);
			} else {
				if (pdfarrangeText=="decal_droite" ) {
					stream=FormatTextTitle(stream,strartiste1,pdfarrangeText,font,xart1,fontcolor,yart1,10,7,165);
				} else {
					// Other arrangements draw the artist at size 10 without fitting, centred on
					// xart1; font widths come in thousandths of the size, so 5000 units is 50
					// points and x moves left by 25.
					stream.setFont( font, 10 ); stream.setNonStrokingColor(fontcolor);
					float textWidth=(font.getStringWidth( strartiste1 ) / 1000 * 10);
								xart1 = xart1 - (int)(textWidth/2);
								stream.moveTextPositionByAmount(xart1, yart1); stream.drawString(strartiste1);
				}
			}

			
			stream.endText();
			
			// Under ARTIST_CENTER a slash at a fixed spot, shifted by column and row, separates
			// two different artists.
			if (pdfarrangeText=="ARTIST_CENTER" ) {
				if (sameartist==false) {
					stream.beginText();
					stream.setFont(font, 12); stream.setNonStrokingColor(fontcolor);
					int xtito=148,ytito=767;
					int xtita=xtito+xaxeincrement; int ytita=ytito - (pdfaxeyseparation * z);
					stream.moveTextPositionByAmount(xtita, ytita);
					stream.drawString("/");
					stream.endText();
				}
			}
			
			stream.beginText();
			stream.setFont( font, 12 );
			stream.setNonStrokingColor(fontcolor);
			
			if (pdfarrangeText=="decal_droite") {
				stream=FormatTextTitle(stream,strtitle2,pdfarrangeText,font,xtit2,fontcolor,ytit2,12,8,165);
				}
			else {
				stream=FormatTextTitle(stream,strtitle2,pdfarrangeText,font,xtit2,fontcolor,ytit2,12,8,210);
			}
			stream.endText();
			

			// second artist, only when it differs from the first one
			if (sameartist==false) {
			stream.beginText();
			
			if (pdfarrangeText=="ARTIST_CENTER") {
					stream=FormatTextTitle(stream,strartiste2,pdfarrangeText,font,xart2,fontcolor,yart2,10,7,80);
			} else {				
						if (pdfarrangeText=="decal_droite") {
							stream=FormatTextTitle(stream,strartiste2,pdfarrangeText,font,xart2,fontcolor,yart2,10,7,165);
						} else {
							stream.setFont( font, 10 ); stream.setNonStrokingColor(fontcolor);
							float textWidth=(font.getStringWidth( strartiste2 ) / 1000 * 10);
										xart2 = xart2 - (int)(textWidth/2);
										stream.moveTextPositionByAmount(xart2, yart2); stream.drawString(strartiste2);
						}
			}
			
			stream.endText();
			}
			
			// After each right-column strip z moves to the next row: x = 0 and 1 use row 0, x = 2
			// and 3 row 1.
			if (x > 0 && y == 0) {
				z++;
			}
			x++;
		}
		return stream;
	}
	 
	
	
	// Shrinks the font down to minfontsize, then truncates the text with "..", so it fits in maxtitlesize; draws it centred on xtit
	PDPageContentStream FormatTextTitle(PDPageContentStream stream, String text,String format,PDFont font,int xtit,Color fontcolor,int ytit,int maxfontsize, int minfontsize, int maxtitlesize) throws IOException {
		
		// moveTextPositionByAmount moves from the start of the current text block, so callers open
		// a fresh block with beginText before each call for the position to be absolute.
		float textWidth;
		int fontsize=maxfontsize;
		boolean tooWide=true;
		while (tooWide) {
			
			// A null text becomes empty with width 0, so it fits at once and nothing visible is
			// drawn.
			if (text!=null) {
				textWidth=(font.getStringWidth( text ) / 1000 * fontsize);
			} else {
				textWidth=0;
				text="";
			}

			
			if (textWidth>maxtitlesize) {
				if (fontsize>minfontsize) {
					fontsize--;
				} else {
					// Truncation estimates an average character width and keeps three fewer
					// characters than fit, leaving room for the two dots; e.g. 300 points over 30
					// characters gives 10 each, 210 / 10 = 21, so 18 characters plus .. remain,
					// and the loop measures again.
					int g=text.length();
					float charwidth=(textWidth/g);
					float charnumbers=(maxtitlesize/charwidth);
					int intcharnmber=(int)charnumbers-3;
					 text= text.substring(0, intcharnmber);
					text+="..";
				}
			
			} else {
				
				tooWide=false;
				
			}
		}
		// The width is measured again at the final size and text for centring.
		textWidth=(font.getStringWidth( text ) / 1000 * fontsize);
		stream.setFont( font, fontsize ); stream.setNonStrokingColor(fontcolor);
				 textWidth = textWidth/2;
					// The text starts half its width left of xtit; e.g. 100 points at xtit 152
					// starts at 102.
					xtit = xtit - (int)textWidth;
					stream.moveTextPositionByAmount(xtit, ytit); stream.drawString(text);
		
		
		return stream;
	}

	
	
	}
