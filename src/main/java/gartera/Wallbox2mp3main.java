package gartera;

public class Wallbox2mp3main {

	/**
	 * Opens the intro window, then the main window. The local references are cleared straight
	 * after creation.
	 */
	public static void main(String[] args) {
		
		 FenetreIntro fen= new FenetreIntro();
		 fen = null;
		  Fenetre_main fenMain = new Fenetre_main();
		  fenMain=null;
		
	}

}
