package gartera;

public class Wallbox2mp3main {

	/**
	 * Opens the intro window, then the main window.
	 */
	public static void main(String[] args) {
		
		new FenetreIntro();
		new Fenetre_main();
		
	}

}
