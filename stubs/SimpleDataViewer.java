import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Stand-in for the outside SimpleDataViewer plotting window, which no package
 * registry serves. Only what Cesi1Gui uses: a frame that draws each data set as
 * a line against scaled axes, with tick marks, their values and the axis labels.
 */
class SimpleDataViewer extends Frame {

	/** Mida de la finestra i separacio de les marques dels eixos, en pixels */
	static class Ticks {
		int frameWidth = 400;
		int tickSeparation1 = 10;	// marques petites
		int tickSeparation2 = 50;	// marques grans, amb el seu valor
	}

	/** Etiquetes dels eixos i conjunts de dades del grafic */
	static class Graph {
		String lx = "", ly = "";
		DataSet cjt[];
	}

	/** Un conjunt de punts (x, y) dibuixat amb un color */
	static class DataSet {
		static final Color colors[] = { Color.black, Color.blue, Color.red,
			Color.green.darker(), Color.magenta, Color.orange };
		Color color = Color.black;
		double x[] = new double[0], y[] = new double[0];
		int pointType = 0;	// 0: linia sense marques; altrament, linia i marques

		void initializeColor( int c ) {
			color = colors[c % colors.length];
		}

		void initializeCoordinates( double xIn[], double yIn[] ) {
			x = xIn;
			y = yIn;
		}
	}

	static final int FRAME_HEIGHT = 360;
	static final int MARGIN_LEFT = 70, MARGIN_RIGHT = 20, MARGIN_TOP = 30, MARGIN_BOTTOM = 50;

	Ticks tpt;
	Graph grf;
	int sets;

	SimpleDataViewer( String title, int setsIn ) {
		super( title );
		sets = setsIn;
	}

	public void init() {
		tpt = new Ticks();
		grf = new Graph();
		grf.cjt = new DataSet[sets];
		for (int i = 0; i < sets; i++)
			grf.cjt[i] = new DataSet();
	}

	/** La mida es pren de tpt en mostrar la finestra, despres que el client l'hagi fixat */
	public void show() {
		setSize( tpt.frameWidth, FRAME_HEIGHT );
		super.show();
	}

	public boolean handleEvent( Event e ) {
		if ( e.id == Event.WINDOW_DESTROY ) {
			hide();
			return true;
		}
		return super.handleEvent( e );
	}

	public void paint( Graphics g ) {
		Insets in = getInsets();
		int x0 = in.left + MARGIN_LEFT, x1 = getSize().width - in.right - MARGIN_RIGHT;
		int y0 = getSize().height - in.bottom - MARGIN_BOTTOM, y1 = in.top + MARGIN_TOP;

		// limits de les dades; sense punts, els eixos van de 0 a 1
		double xmin = Double.POSITIVE_INFINITY, xmax = Double.NEGATIVE_INFINITY;
		double ymin = Double.POSITIVE_INFINITY, ymax = Double.NEGATIVE_INFINITY;
		for (DataSet d : grf.cjt)
			for (int i = 0; i < Math.min( d.x.length, d.y.length ); i++) {
				xmin = Math.min( xmin, d.x[i] );
				xmax = Math.max( xmax, d.x[i] );
				ymin = Math.min( ymin, d.y[i] );
				ymax = Math.max( ymax, d.y[i] );
			}
		if ( xmin > xmax ) { xmin = 0; xmax = 1; }
		if ( ymin > ymax ) { ymin = 0; ymax = 1; }
		if ( xmin == xmax ) { xmin -= 0.5; xmax += 0.5; }
		if ( ymin == ymax ) { ymin -= 0.5; ymax += 0.5; }

		g.setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
		FontMetrics fm = g.getFontMetrics();
		g.setColor( Color.black );
		g.drawLine( x0, y0, x1, y0 );
		g.drawLine( x0, y0, x0, y1 );

		// marques: petites cada tickSeparation1 pixels, grans amb valor cada tickSeparation2
		for (int p = 0; p <= x1 - x0; p += tpt.tickSeparation1)
			g.drawLine( x0 + p, y0, x0 + p, y0 + 3 );
		for (int p = 0; p <= y0 - y1; p += tpt.tickSeparation1)
			g.drawLine( x0, y0 - p, x0 - 3, y0 - p );
		for (int p = 0; p <= x1 - x0; p += tpt.tickSeparation2) {
			String s = valor( xmin + (xmax - xmin) * p / (x1 - x0) );
			g.drawLine( x0 + p, y0, x0 + p, y0 + 6 );
			g.drawString( s, x0 + p - fm.stringWidth( s ) / 2, y0 + 8 + fm.getAscent() );
		}
		for (int p = 0; p <= y0 - y1; p += tpt.tickSeparation2) {
			String s = valor( ymin + (ymax - ymin) * p / (y0 - y1) );
			g.drawLine( x0, y0 - p, x0 - 6, y0 - p );
			g.drawString( s, x0 - 8 - fm.stringWidth( s ), y0 - p + fm.getAscent() / 2 );
		}
		g.drawString( grf.lx, (x0 + x1 - fm.stringWidth( grf.lx )) / 2,
			      y0 + 10 + 2 * fm.getHeight() );
		g.drawString( grf.ly, in.left + 5, in.top + fm.getHeight() );

		for (DataSet d : grf.cjt) {
			g.setColor( d.color );
			int px = 0, py = 0;
			for (int i = 0; i < Math.min( d.x.length, d.y.length ); i++) {
				int nx = x0 + (int) Math.round( (d.x[i] - xmin) / (xmax - xmin) * (x1 - x0) );
				int ny = y0 - (int) Math.round( (d.y[i] - ymin) / (ymax - ymin) * (y0 - y1) );
				if ( i > 0 )
					g.drawLine( px, py, nx, ny );
				if ( d.pointType != 0 )
					g.drawRect( nx - 2, ny - 2, 4, 4 );
				px = nx;
				py = ny;
			}
		}
	}

	/** Valor d'una marca amb tres xifres significatives */
	static String valor( double v ) {
		return String.format( java.util.Locale.ROOT, "%.3g", v );
	}
}
