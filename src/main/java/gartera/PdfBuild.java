/*
 * Writes a title-strip PDF in one constructor call. It works out how many A4 pages are needed at
 * 40 selections each, turns the font name into a standard PDFBox font, and has
 * PdfBuildContentstream draw each page with its selection count and page index. When boollist is 1
 * it adds a page listing every selection and its title. It then saves to fichierfile, reports the
 * result in a dialog and, on success, opens the file with the desktop's default viewer.
 */
package gartera;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class PdfBuild 
{
	private Wallboxlist wbl=new Wallboxlist();
	private int pageno=0;
	
	public PdfBuild(File fichierfile,File pdfimge,String pdfarrangeText,String[][] titresetartistes,
			int selectionsavailable,String pdfFont,Color fontcolor,String imgpath,String typeOfTitlestrip,String wallboxtitle,int boollist) throws IOException
	{
		ResourceBundle bundle= ResourceBundle.getBundle("domaine.config.langue");
		
		// one page holds up to 40 selections
		int nbredepages=selectionsavailable/40;
		
		if(selectionsavailable%40!=0)
		{
			nbredepages=nbredepages+1;
		}
		
		PDDocument document = new PDDocument();
		
		// Any name not matched below, including null, falls back to TIMES_ROMAN.
		PDFont font ;
		if(pdfFont=="TIMES_ROMAN")
		{
			font = PDType1Font.TIMES_ROMAN;
		}
		else if(pdfFont=="TIMES_BOLD")
		{
			font = PDType1Font.TIMES_BOLD;
		}
		else if(pdfFont=="TIMES_ITALIC")
		{
			font = PDType1Font.TIMES_ITALIC;
		}
		else if(pdfFont=="TIMES_BOLD_ITALIC")
		{
			font = PDType1Font.TIMES_BOLD_ITALIC;
		}
		else if(pdfFont=="HELVETICA")
		{
			font = PDType1Font.HELVETICA;
		}
		else if(pdfFont=="HELVETICA_BOLD")
		{
			font = PDType1Font.HELVETICA_BOLD;
		}
		else if(pdfFont=="HELVETICA_OBLIQUE")
		{
			font = PDType1Font.HELVETICA_OBLIQUE;
		}
		else if(pdfFont=="HELVETICA_BOLD_OBLIQUE")
		{
			font = PDType1Font.HELVETICA_BOLD_OBLIQUE;
		}
		else if(pdfFont=="COURIER")
		{
			font = PDType1Font.COURIER;
		}
		else if(pdfFont=="COURIER_BOLD")
		{
			font = PDType1Font.COURIER_BOLD;
		}
		else if(pdfFont=="COURIER_OBLIQUE")
		{
			font = PDType1Font.COURIER_OBLIQUE;
		}
		else if(pdfFont=="COURIER_BOLD_OBLIQUE")
		{
			font = PDType1Font.COURIER_BOLD_OBLIQUE;
		}
		else if(pdfFont=="SYMBOL")
		{
			font = PDType1Font.SYMBOL;
		}
		else if(pdfFont=="ZAPF_DINGBATS")
		{
			font = PDType1Font.ZAPF_DINGBATS;
		}
		else
		{
			font = PDType1Font.TIMES_ROMAN;
		}	
        
		// The first page is always built, even when selectionsavailable is 0 and nbredepages is 0.
		PDPage page = new PDPage(PDPage.PAGE_SIZE_A4);
		document.addPage( page );
		PdfBuildContentstream streambuilt = new PdfBuildContentstream();
		PDPageContentStream contentStream = new PDPageContentStream(document, page);
		// The first page passes a count of 40 and page index 0 from pageno; buildStream returns
		// the stream that is then closed here.
		contentStream=streambuilt.buildStream(page,document,contentStream,font,pdfimge,40,fontcolor,pdfarrangeText
				,titresetartistes,selectionsavailable,imgpath,pageno,typeOfTitlestrip,wallboxtitle);
		contentStream.close();
		
		for (int x=1; x<nbredepages; x++)
		{	
			// Selections left after x full pages, capped at 40. With 100 selections, page 1 gets
			// 60 capped to 40 and page 2 gets 20.
			int y=selectionsavailable-(x*40);
			if(y>40){y=40;}
			page = new PDPage(PDPage.PAGE_SIZE_A4);
			document.addPage(page);			
			contentStream = new PDPageContentStream(document, page);
			contentStream=streambuilt.buildStream(page,document,contentStream,font,pdfimge,y,fontcolor,pdfarrangeText
								,titresetartistes,selectionsavailable,imgpath,x,typeOfTitlestrip,wallboxtitle);			
			contentStream.close();
		}
		
		// Only the exact value 1 adds the list page.
		if(boollist==1)
		{
			page = new PDPage(PDPage.PAGE_SIZE_A4);
			document.addPage(page);			
			contentStream = new PDPageContentStream(document, page);
			
			contentStream.beginText();
			font = PDType1Font.COURIER;
			contentStream.setFont(font, 12);
			contentStream.setNonStrokingColor(Color.black);
			// Puts the heading near the top of the 842-point-high A4 page.
			contentStream.moveTextPositionByAmount(230, 830);
			contentStream.drawString(bundle.getString("titlepdf"));
			contentStream.endText();	
			int ypos=820;
			for(int q=0;q<selectionsavailable;q++)
			{	
				// rearrange maps list position q to a row of titresetartistes; getselectionname is
				// called with that row plus one.
				int currentSel=wbl.rearrange(wallboxtitle,q);
				String selection=wbl.getselectionname(wallboxtitle, currentSel+1);
						
				contentStream.beginText();
				font = PDType1Font.COURIER;
				contentStream.setFont(font, 6);	
				contentStream.setNonStrokingColor(Color.black);
				// Even positions go in the left column at x=10, odd ones at x=295.
				if(q%2==0)
				{contentStream.moveTextPositionByAmount(10,ypos);}
				else
				{contentStream.moveTextPositionByAmount(295,ypos);}	
				String strtitle1=titresetartistes[currentSel][0];
				// Filler values, "Unknown" and null all print as an empty title.
				if("Artist Fill".equals(strtitle1) || "Title Fill".equals(strtitle1) || "Unknown".equals(strtitle1) || strtitle1==null)
				{strtitle1="";}
				
								
				String strartiste1=titresetartistes[currentSel][1];
				if("Artist Fill".equals(strartiste1) || "Title Fill".equals(strartiste1) || "Unknown".equals(strartiste1) || strartiste1==null)
				{strartiste1="";}
				
				contentStream.drawString(selection+" "+strtitle1);
				contentStream.endText();
							
				// ypos drops 4 points per entry, not per row, so the two columns are offset: q=0
				// at 820, q=1 at 816, q=2 at 812.
				ypos=ypos-4;			
				
			}//fin for
			
			contentStream.close();
		}//Fin if
		
		
		// Set to 1 when the save fails, so the success dialog and the file opening are skipped.
		int error=0;
		try
		{
			document.save(fichierfile);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null,
				    bundle.getString("error")+e,"error",JOptionPane.WARNING_MESSAGE);
			error=1;
		}	
		// The document is released before the file is opened, which may fail.
		document.close();
		if(error==0)
		{
			JOptionPane.showMessageDialog(null,
				    bundle.getString("success")+fichierfile.getPath(),bundle.getString("done"),JOptionPane.INFORMATION_MESSAGE);
			
			// Can throw IOException, which the constructor passes to its caller after the success
			// dialog has already been shown.
			Desktop.getDesktop().open(fichierfile);
		}
	}
}
