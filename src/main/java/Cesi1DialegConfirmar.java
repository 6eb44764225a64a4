import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;

/**
 * Un dialeg per confirmar algunes opcions: s'hi pot tancar amb el boto
 * "D'acord" o amb "Cancel.la"s. La funcio getOpcio() retorna true o false
 * segons el boto clicat.
 */
class Cesi1DialegConfirmar extends Dialog {

	Button btnAcord;
	Button btnCancel;
	Label  label;
	/**
	 * Starts false, so a dialog closed by any path other than "D'acord" reports false.
	 */
	boolean opcio = false;
	
	/** Constructor: genera les components i les posa a la finestra
	    del dialeg */
	Cesi1DialegConfirmar( Frame finestra ) {
		// El dialeg es modal, el pare es la finestra finestra
		super( finestra, "Confirma", true);
		setLayout( new GridLayout( 0, 1, 10, 10) );
		btnAcord	= new Button( "D'acord" );
		btnCancel	= new Button( "Cancel.la" );
		label		= new Label( "  El fitxer ja existeix. Vols escriure a sobre?" );
		add ( label );
		add ( btnAcord );
		add ( btnCancel );
		pack();
	}
	

	/** Quan genera un esdeveniment, l'envia als botons que
	    hi ha al dialeg */
	public boolean action( Event e, Object o ) {
		// Returning true marks the event as handled so it does not propagate to the parent frame.
		if ( e.target instanceof Button )
			return accioBoto( (String) o );
		else
			return true;
	}

	/** Si el boto apretat es "D'acord" retorna el valor opcio true,
	    altrament retorna false */
	public boolean accioBoto( String nomBoto ) {
		// Matched against the button labels, so renaming a button requires changing these strings
		// too.
		if ( nomBoto.equals( "D'acord" ) ) {
			opcio = true;
			hide();
		}
		if ( nomBoto.equals( "Cancel.la" ) ) {
			opcio = false;
			hide();
		}
		return true;
	}

	/** retorna el valor de la opcio triada */
	public boolean getOpcio() {
		return opcio;
	}
}
