/**
 * L'applicacio Cesi1 genera un objecte Cesi1Gui que s'encarrega
 * de la interficie d'usuari.
 */

class Cesi1 {

	/**
	 * main() crea un objecte Cesi1Gui i el mostra a la pantalla
	 */
	public static void main( String[] s ) {
		// The window is built and laid out by init() before show() makes it visible.
		Cesi1Gui gui = new Cesi1Gui( "Cesi1" );
		gui.init();
		gui.show();
	}
}
