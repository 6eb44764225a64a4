import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** 
 * Cesi1Gui genera el dialeg amb el que es mostren les prediccions i els
 * parametres de la simulacio.
 */
class Cesi1Gui extends Frame {
	TextField      tfDt, tfImax, tfJi, tfPluja, tfYm, tfCrei;
	Button         btnCalcula, btnDesa, btnAbandona;
	Label          lblDt, lblImax, lblJi, lblPluja, lblYm, lblCrei;
	Cesi1Calculs calcul	        = null;
	SimpleDataViewer viewerSuperficie = null;
	SimpleDataViewer viewerCapa1 = null;
	SimpleDataViewer viewerCapa2 = null;
	SimpleDataViewer viewerVegExt = null;
	SimpleDataViewer viewerVegInt = null;
	String 		 nom               = "sensenom.dat";
	float          dt		= (float) 0.05;
	int   		 imax		= 10 ;
	float          ji		= (float) 0.0001 ;
	float          pluja		= 1 ;
	float          ym		= 1 ;
	float          crei		= 0 ;

	/** El metode init inicialitza la petita interficie d'usuari de
	    Cesi1*/
	public void init() {
		// Three columns: the add order below yields rows of labels followed by their matching
		// fields.
		setLayout( new GridLayout( 0, 3, 10, 10) );

		// Creem els components de la interficie d'usuari
		tfDt		= new TextField( Float.toString( dt ));
		tfImax		= new TextField( Integer.toString( imax ));
		tfJi		= new TextField( Float.toString( ji ));
		tfPluja		= new TextField( Float.toString( pluja ));
		tfYm		= new TextField( Float.toString( ym ));
		tfCrei		= new TextField( Float.toString( crei ));
		btnCalcula	= new Button	 ( "Calcula" );
		btnDesa		= new Button	 ( "Desa" );
		btnAbandona	= new Button	 ( "Abandona" );
		lblDt		= new Label	 ( "Pas de temps (d)" );
		lblImax		= new Label	 ( "Passos que vols calcular" );
		lblJi		= new Label	 ( "Concentracio a l'aire (Bq/m^3)" );
		lblPluja		= new Label	 ( "Precipitacio (mm/d)" );
		lblYm		= new Label	 ( "Densitat de vegetacio (kg/m^3)" );
		lblCrei		= new Label	 ( "Factor de creixement diari" );

		// Afegim els components a la finestra principal
		add ( lblDt );
		add ( lblImax);
		add ( lblJi );
		add ( tfDt);
		add ( tfImax);
		add ( tfJi);
		add ( lblPluja );
		add ( lblYm );
		add ( lblCrei );
		add ( tfPluja);
		add ( tfYm);
		add ( tfCrei);
		add ( btnCalcula );
		add ( btnDesa );
		add ( btnAbandona );

		// ajustem la mida de la finestra al minim
		pack();

		// guardar reads calcul, which stays null until the first calculation.
		btnDesa.disable(); // no es pot desar mentre no es qualculi
	}

	/** Desvia els esdeveniments als seus components */
	public boolean action( Event e, Object o ) {
		if ( e.target instanceof Button )
			return accioBoto( (String) o );
		else if ( e.target instanceof TextField )
			return accioCamp( (TextField) e.target );
		else
			return true;
	}

	/** Quan es prem un boto passa el control a la funcio adequada */
	public boolean accioBoto( String nomBoto ) {
		if (nomBoto.equals( "Calcula" ) )	calcular();
		if (nomBoto.equals( "Desa" ) )		guardar();
		if (nomBoto.equals( "Abandona" ) )	System.exit(0);
		return true;
	}
		
	/** Quan es canvien les dades d'un camp passa el control a la 
	    funcio adequada */
	public boolean accioCamp( TextField camp ) {
		return true;
	}

	/** Calcula les conc. a partir dels valors actuals dels parametres */
	public void calcular() {
		// Previous result windows are closed and released before being replaced, so only one set
		// is visible at a time.
		if (viewerSuperficie != null)	viewerSuperficie.dispose();
		if (viewerCapa1 != null)	viewerCapa1.dispose();
		if (viewerCapa2 != null)	viewerCapa2.dispose();
		if (viewerVegExt != null)	viewerVegExt.dispose();
		if (viewerVegInt != null)	viewerVegInt.dispose();
		viewerSuperficie = new SimpleDataViewer(  "Visor de dades", 1);
		viewerCapa1 = new SimpleDataViewer(  "Visor de dades", 1);
		viewerCapa2 = new SimpleDataViewer(  "Visor de dades", 1);
		viewerVegExt = new SimpleDataViewer(  "Visor de dades", 1);
		viewerVegInt = new SimpleDataViewer(  "Visor de dades", 1);
		viewerSuperficie.init();
		viewerCapa1.init();
		viewerCapa2.init();
		viewerVegExt.init();
		viewerVegInt.init();
		
		// tpt and grf exist only after init(), so these settings must follow it.
		viewerSuperficie.tpt.frameWidth = 475;
		viewerCapa1.tpt.frameWidth = 475;
		viewerCapa2.tpt.frameWidth = 475;
		viewerVegExt.tpt.frameWidth = 475;
		viewerVegInt.tpt.frameWidth = 475;
		viewerSuperficie.tpt.tickSeparation1 = 20;
		viewerCapa1.tpt.tickSeparation1 = 20;
		viewerCapa2.tpt.tickSeparation1 = 20;
		viewerVegExt.tpt.tickSeparation1 = 20;
		viewerVegInt.tpt.tickSeparation1 = 20;
		viewerSuperficie.tpt.tickSeparation2 = 40;
		viewerCapa1.tpt.tickSeparation2 = 40;
		viewerCapa2.tpt.tickSeparation2 = 40;
		viewerVegExt.tpt.tickSeparation2 = 40;
		viewerVegInt.tpt.tickSeparation2 = 40; 
		 
		viewerSuperficie.grf.lx = "temps (d)";
		viewerCapa1.grf.lx = "temps (d)";
		viewerCapa2.grf.lx = "temps (d)";
		viewerVegExt.grf.lx = "temps (d)";
		viewerVegInt.grf.lx = "temps (d)";
		viewerSuperficie.grf.ly = "Conc. superficie (Bq/m2)";
		viewerCapa1.grf.ly = "Conc. capa 1 (Bq/m2)";
		viewerCapa2.grf.ly = "Conc. capa 2 (Bq/m2)";
		viewerVegExt.grf.ly = "Conc. vegetacio ext. (Bq/m2)";
		viewerVegInt.grf.ly = "Conc. vegeracio int. (Bq/m2)";
		

		Float valord = Float.valueOf( tfDt.getText() );
		Float valorji = Float.valueOf( tfJi.getText() );
		Float valorplu = Float.valueOf( tfPluja.getText() );
		Float valorym = Float.valueOf( tfYm.getText() );
		Float valorcrei = Float.valueOf( tfCrei.getText() );

		dt = valord.floatValue();
		// imax is stored here and reused by guardar, so it always matches the size of the last
		// calcul arrays.
		imax = Integer.parseInt( tfImax.getText() );
		ji = valorji.floatValue();
		pluja = valorplu.floatValue();
		ym = valorym.floatValue();
		crei = valorcrei.floatValue();

		// calculem
		calcul = new Cesi1Calculs(dt, imax, ji, pluja, ym, crei );
		// Enabled only once calcul holds results.
		btnDesa.enable();

		// With imax 0 these arrays are empty and the viewers receive no points.
		double picotemps[] = new double[imax];
		double picosuperficie[] = new double[imax];
		double picocapa1[] = new double[imax];
		double picocapa2[] = new double[imax];
		double picovegext[] = new double[imax];
		double picovegint[] = new double[imax];

		// copiem els valors de temps i conc, totes tenen
		// la mateixa mida: imax.
		int i;
		// Columns 0 to 4 of conc map to surface, layer 1, layer 2, external and internal
		// vegetation.
		for (i=0;i<imax;i++) picotemps[i] = calcul.temps[i];
		for (i=0;i<imax;i++) picosuperficie[i] = calcul.conc[i][0];
		for (i=0;i<imax;i++) picocapa1[i] = calcul.conc[i][1];
		for (i=0;i<imax;i++) picocapa2[i] = calcul.conc[i][2];
		for (i=0;i<imax;i++) picovegext[i] = calcul.conc[i][3];
		for (i=0;i<imax;i++) picovegint[i] = calcul.conc[i][4];
		

		// procedim a mostrar els graphics en un o mes SimpleDataViewer
		viewerSuperficie.grf.cjt[0].initializeColor(1);
		viewerSuperficie.grf.cjt[0].initializeCoordinates(picotemps ,picosuperficie);
		viewerSuperficie.grf.cjt[0].pointType = 0;
		viewerSuperficie.show();
		
		viewerCapa1.grf.cjt[0].initializeColor(1);
		viewerCapa1.grf.cjt[0].initializeCoordinates(picotemps ,picocapa1);
		viewerCapa1.grf.cjt[0].pointType = 0;
		viewerCapa1.show();

		viewerCapa2.grf.cjt[0].initializeColor(1);
		viewerCapa2.grf.cjt[0].initializeCoordinates(picotemps ,picocapa2);
		viewerCapa2.grf.cjt[0].pointType = 0;
		viewerCapa2.show();
		
		viewerVegExt.grf.cjt[0].initializeColor(1);
		viewerVegExt.grf.cjt[0].initializeCoordinates(picotemps ,picovegext);
		viewerVegExt.grf.cjt[0].pointType = 0;
		viewerVegExt.show();
		
		viewerVegInt.grf.cjt[0].initializeColor(1);
		viewerVegInt.grf.cjt[0].initializeCoordinates(picotemps ,picovegint);
		viewerVegInt.grf.cjt[0].pointType = 0;
		viewerVegInt.show();
	}

	/** Desa les dades en un fitxer. Si el nom ja existeix, demana confirmacio */
	public void guardar() {
		try {
			File nomfitxer = demanarFitxer();
			if (nomfitxer != null) {
				// An existing file is overwritten only after the user confirms.
				boolean desar = ! nomfitxer.exists();
				if (! desar) desar = demanarConfirmacio();
				if (desar) {
					try (FileWriter desada = new FileWriter(nomfitxer)) {
					// Writes one line per step: time followed by the five concentrations,
					// separated by single spaces.
					for (int i=0;i<imax;i++)
					{
					desada.write(Double.toString(calcul.temps[i]));
					desada.write(" ");
					desada.write(Double.toString(calcul.conc[i][0]));
					desada.write(" ");
					desada.write(Double.toString(calcul.conc[i][1]));
					desada.write(" ");
					desada.write(Double.toString(calcul.conc[i][2]));
					desada.write(" ");
					desada.write(Double.toString(calcul.conc[i][3]));
					desada.write(" ");
					desada.write(Double.toString(calcul.conc[i][4]));
 					desada.write("\n");
					}					
					}
				}
			}
		} catch (IOException e) {
			// The save failed: the user is told, with the confirmation dialog reduced to D'acord.
			Cesi1DialegConfirmar avis = new Cesi1DialegConfirmar( this );
			avis.setTitle( "Error" );
			avis.label.setText( "  No s'ha pogut desar: " + e.getMessage() );
			avis.remove( avis.btnCancel );
			avis.pack();
			avis.show();
		}
	}

	/** Demana confirmacio i retorna la resposta true o false */
	public boolean demanarConfirmacio() {
		// A fresh dialog each time, so its answer always starts as false.
		Cesi1DialegConfirmar di = new Cesi1DialegConfirmar( this );
		// Blocks until the modal dialog is closed, so getOpcio reads the final answer.
		di.show();
		return di.getOpcio();
	}

	/** Demana el nom del fitxer on desar les dades */
	public File demanarFitxer() {
		File nomfitxer = null;
		try {
			FileDialog fd = new FileDialog( this, "Desa", FileDialog.SAVE );
			fd.setFile(nom);
			fd.show();
			// getFile returns null when the user cancels the dialog.
			nom = fd.getFile();
			String nomdir = fd.getDirectory();
			// With a null name the File constructor throws NullPointerException, handled below as
			// a cancel.
			nomfitxer = new File ( nomdir, nom );
		} catch ( NullPointerException ee ) {
			// A cancel returns null so guardar writes nothing, and the suggested name reverts to
			// the default.
			nomfitxer = null;
			nom = "sensenom.dat";
		}
		return nomfitxer;
	}

	/** Cesi1Gui (la unica finestra de l'aplicacio) tanca el programa
	    quan l'usuari demana a la finestra que la tanqui */
	public boolean handleEvent(Event e) {
		switch( e.id ) {
			// Closing the main window ends the whole application, including any result viewers.
			case Event.WINDOW_DESTROY:
				System.exit(0);
		}
		return super.handleEvent( e );
	}

	/** Quan un camp de text pren el focus, el metode d'entrada escolta la finestra i
	    el tancament ja no arriba a handleEvent: l'hi passem */
	protected void processWindowEvent( WindowEvent e ) {
		if ( e.getID() == WindowEvent.WINDOW_CLOSING )
			handleEvent( new Event( this, Event.WINDOW_DESTROY, null ) );
		super.processWindowEvent( e );
	}

	/** Constructor de Cesi1Gui */
	Cesi1Gui( String nomfinestra ) {
		super(nomfinestra);
	}
}
