import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Abandona, o tancar la finestra principal, acaba el programa: es prova en un proces a part */
public class Cesi1Test {

	/** Engega Cesi1 i hi fa el gest donat; si el programa no acaba, surt amb 3 */
	public static void main( String[] s ) throws Exception {
		Cesi1.main( s );
		// This gives the window time to appear before the frames are searched.
		Thread.sleep( 1000 );
		for (Frame f : Frame.getFrames())
			if ( f instanceof Cesi1Gui ) {
				Button b = ((Cesi1Gui) f).btnAbandona;
				// The gesture runs on the event thread, as a real click or close would.
				EventQueue.invokeLater( () -> {
					if ( s[0].equals( "Abandona" ) )
						b.dispatchEvent( new ActionEvent( b, ActionEvent.ACTION_PERFORMED, "Abandona" ) );
					else
						f.dispatchEvent( new WindowEvent( f, WindowEvent.WINDOW_CLOSING ) );
				} );
			}
		Thread.sleep( 10000 );
		System.exit( 3 );
	}

	static int surt( String gest ) throws Exception {
		// The child uses the same Java binary and classpath so that it finds Cesi1 and this class.
		Process p = new ProcessBuilder( System.getProperty( "java.home" ) + File.separator + "bin"
			+ File.separator + "java", "-cp", System.getProperty( "java.class.path" ),
			"Cesi1Test", gest ).inheritIO().start();
		// Thirty seconds covers the child's worst case of about 11 s before it exits with 3.
		assertTrue( p.waitFor( 30, TimeUnit.SECONDS ) );
		return p.exitValue();
	}

	@Test
	public void abandonaITancarLaFinestraAcabenElPrograma() throws Exception {
		assertEquals( 0, surt( "Abandona" ) );
		assertEquals( 0, surt( "tanca" ) );
	}
}
