import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/** Les feines de Cesi1 a traves dels botons, com les fa l'usuari (cal una pantalla: xvfb-run) */
public class Cesi1GuiTest {

	/** Prem un boto: l'esdeveniment passa per la cua d'AWT fins a action() */
	static void clica( Button b ) throws Exception {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new ActionEvent( b, ActionEvent.ACTION_PERFORMED, b.getLabel() ) );
		// The empty task is queued behind the click, so when it returns the click has been
		// handled.
		EventQueue.invokeAndWait( () -> { } );
	}

	static void espera( BooleanSupplier condicio ) throws Exception {
		// This polls at most 200 times 50 ms, about 10 s, and then the assertion fails.
		for (int i = 0; i < 200 && !condicio.getAsBoolean(); i++)
			Thread.sleep( 50 );
		assertTrue( condicio.getAsBoolean() );
	}

	/** Espera que es mostri una finestra de la classe donada i la retorna */
	static <T extends Window> T mostrada( Class<T> classe ) throws Exception {
		// This is a one-element array because the lambda cannot assign a local variable.
		Window trobada[] = { null };
		espera( () -> {
			for (Window w : Window.getWindows())
				if ( classe.isInstance( w ) && w.isShowing() ) trobada[0] = w;
			return trobada[0] != null;
		} );
		return classe.cast( trobada[0] );
	}

	/** Una finestra com la del programa, amb el fitxer ja triat al dialeg de desar */
	static Cesi1Gui finestra( File fitxer ) {
		// Overriding demanarFitxer replaces the file chooser, so Desa writes to the given file and
		// no dialog waits for a user.
		Cesi1Gui gui = new Cesi1Gui( "Cesi1" ) {
			public File demanarFitxer() {
				return fitxer;
			}
		};
		gui.init();
		gui.show();
		return gui;
	}

	@Test
	public void mainObreLaFinestraAmbElsValorsPerDefecte() throws Exception {
		Cesi1.main( new String[0] );
		Cesi1Gui gui = mostrada( Cesi1Gui.class );
		assertEquals( "Cesi1", gui.getTitle() );
		assertEquals( "0.05", gui.tfDt.getText() );
		assertEquals( "10", gui.tfImax.getText() );
		assertEquals( "1.0E-4", gui.tfJi.getText() );
		assertEquals( "1.0", gui.tfPluja.getText() );
		assertEquals( "1.0", gui.tfYm.getText() );
		assertEquals( "0.0", gui.tfCrei.getText() );
		// Desa stays disabled until a calculation has been made.
		assertFalse( gui.btnDesa.isEnabled() );
		gui.dispose();
	}

	@Test
	public void calculaDonaACadaVisorLaSevaColumna() throws Exception {
		Cesi1Gui gui = finestra( null );
		gui.tfImax.setText( "4" );
		clica( gui.btnCalcula );
		assertTrue( gui.btnDesa.isEnabled() );
		SimpleDataViewer visors[] = { gui.viewerSuperficie, gui.viewerCapa1, gui.viewerCapa2,
			gui.viewerVegExt, gui.viewerVegInt };
		for (int k = 0; k < 5; k++) {
			assertTrue( visors[k].isShowing() );
			assertEquals( "temps (d)", visors[k].grf.lx );
			assertArrayEquals( gui.calcul.temps, visors[k].grf.cjt[0].x, 0 );
			assertEquals( 4, visors[k].grf.cjt[0].y.length );
			for (int i = 0; i < 4; i++)
				assertEquals( gui.calcul.conc[i][k], visors[k].grf.cjt[0].y[i], 0 );
		}
		assertEquals( "Conc. capa 2 (Bq/m2)", gui.viewerCapa2.grf.ly );

		// un nou calcul amaga els visors anteriors; amb 0 passos els nous no tenen punts
		gui.tfImax.setText( "0" );
		clica( gui.btnCalcula );
		for (int k = 0; k < 5; k++)
			assertFalse( visors[k].isShowing() );
		assertTrue( gui.viewerVegInt.isShowing() );
		assertEquals( 0, gui.viewerVegInt.grf.cjt[0].x.length );
		gui.dispose();
	}

	@Test
	public void desaEscriuUnaLiniaPerPas() throws Exception {
		File fitxer = File.createTempFile( "cesi1", ".dat" );
		// This deletes the temporary file so that saving finds no existing file and does not ask
		// to overwrite.
		fitxer.delete();
		Cesi1Gui gui = finestra( fitxer );
		gui.tfImax.setText( "3" );
		clica( gui.btnCalcula );
		clica( gui.btnDesa );
		List<String> linies = Files.readAllLines( fitxer.toPath() );
		assertEquals( 3, linies.size() );
		for (int i = 0; i < 3; i++) {
			double c[] = gui.calcul.conc[i];
			// Each line holds the time and the five concentrations, separated by spaces, with
			// Java's default double text.
			assertEquals( gui.calcul.temps[i] + " " + c[0] + " " + c[1] + " " + c[2] + " " + c[3]
				+ " " + c[4], linies.get( i ) );
		}
		fitxer.delete();
		gui.dispose();

		// si no es pot escriure, l'usuari ho veu en un dialeg
		gui = finestra( new File( fitxer, "cesi1.dat" ) );
		clica( gui.btnCalcula );
		clica( gui.btnDesa );
		Cesi1DialegConfirmar avis = mostrada( Cesi1DialegConfirmar.class );
		assertEquals( "Error", avis.getTitle() );
		clica( avis.btnAcord );
		espera( () -> !avis.isShowing() );
		gui.dispose();
	}

	/** Desa sobre un fitxer existent i respon al dialeg Confirma amb el boto donat */
	static String sobreescriu( String resposta ) throws Exception {
		File fitxer = File.createTempFile( "cesi1", ".dat" );
		Files.writeString( fitxer.toPath(), "antic\n" );
		Cesi1Gui gui = finestra( fitxer );
		clica( gui.btnCalcula );
		clica( gui.btnDesa );
		Cesi1DialegConfirmar di = mostrada( Cesi1DialegConfirmar.class );
		clica( resposta.equals( "D'acord" ) ? di.btnAcord : di.btnCancel );
		espera( () -> !di.isShowing() );
		// This lets the work queued by the answer finish before the file is read.
		EventQueue.invokeAndWait( () -> { } );
		String text = Files.readString( fitxer.toPath() );
		fitxer.delete();
		gui.dispose();
		return text;
	}

	@Test
	public void unFitxerExistentNomesEsSobreescriuAmbDAcord() throws Exception {
		assertEquals( "antic\n", sobreescriu( "Cancel.la" ) );
		// The step count was left at its default of 10, so the file gets ten lines.
		assertEquals( 10, sobreescriu( "D'acord" ).split( "\n" ).length );
	}
}
