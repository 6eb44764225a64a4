/**
 * Cesi1Calculs resol numèricament el model de Cesi pel que fa al transport atmosfèric,
 * l'aterrament i la captura per la vegetació i part del cicle vegetal.
 */
public class Cesi1Calculs
{
	double dt, crei, ji, pluja, ym;
	double temps[], conc[][];
	int imax;


	/**
	 * Constructor.
	 */
	Cesi1Calculs ( float dtIn, int imaxIn, float jiIn, float plujaIn,
		       float ymIn, float creiIn )
	{
		double ft;
		double dy[] = new double[4];
		double y0[] = new double[4];
		double y[] = new double[4];
		double yc[] = new double[4];
		double yp[] = new double[4];
		double b[] = new double[4];
		double a[][] = new double[4][4];
		int i, j, n=1, is, iid;
		double t,dum;
		dt = dtIn;
		imax = imaxIn;
		ji = jiIn;
		pluja = plujaIn;
		ym = ymIn;
		crei = creiIn;

		temps = new double[imax];
		conc = new double[imax][5];
		// Source flux scales linearly with ji; with pluja=1, 3600*1000*0.000164 = 590.4, plus
		// 207.36 gives ft = 797.76*ji.
		ft = ji*(pluja*3600*1000*0.000164+207.35999999999996);
		for (i=0;i<4;i++)
			y0[i]=0.;
		t = 0.;
		for (i=0;i<4;i++)
			for (j=0;j<4;j++)
				a[i][j] = 0.;
		for (i=0;i<4;i++)
			b[i] = 0.;
		//a2
		a[0][0]=-0.0008147;
		// Transfer from state 3 into state 0 grows with rainfall; the same rain term is removed
		// from a[3][3], so this exchange conserves the total.
		a[0][3]=0.03+0.034*pluja;
		// The source flux is split 75% into state 0 and 25% into state 3; the two shares sum to
		// ft.
		b[0]=ft*0.75;
		//a3
		a[1][0]=0.000665;
		a[1][1]=-0.0002363;
		//a4
		a[2][1]=0.000173;
		a[2][2]=-0.0000633;
		//a5
		a[3][0]=0.00008640;
		// crei adds only a loss to state 3, so crei=0 leaves it without a growth dilution term.
		a[3][3]=-0.0300633-0.034*pluja-crei;
		b[3]=ft*0.25;
		// yp must start equal to y so the first midpoint average uses the real state.
		for (i=0;i<4;i++)
		{
			y[i]=y0[i];
			yp[i]=y0[i];
		}
		i=0;
		while ( i < imax )
			{
			/*
			 * avancem n passos per iteracio
			 */
			for (is = 0; is < n ; is++)
				{
				/*
				 * Euler predictor-corrector
				 */
				for (j=0;j<4;j++)
					{
					// The derivative is evaluated at the average of the step start and the latest
					// estimate; with n=1 yp already equals y, so each step is plain explicit
					// Euler.
					dum = (y[j]+yp[j])/2.;
					yc[j] = dum;
					}
				for (j=0;j<4;j++)
					{
					dum=0.;
					for (iid=0;iid<4;iid++)
						dum += a[j][iid]*yc[iid];
					dy[j] = (dum+b[j])*dt;
					yp[j] = y[j]+dy[j];
					}
				}
			/*
			 * hem avancat i la nova y es la ultima yp
			 */
			for (j=0;j<4;j++)
				y[j]=yp[j];
			/*
			 * desem els resultats d'aquest pas
			 */
			t += dt;
			// Derived column: with y[0]=13 and y[1]=52 this gives 0.02*(1+1) = 0.04. It uses the
			// unscaled y values.
			conc[i][4]=0.02*(y[0]/13+y[1]/52.);
			temps[i] = t; 
			for (j=0 ; j<4 ; j++) 
				{
				conc[i][j]=(y[j]);
				}
			// Only column 3 is divided by ym, so ym=0 yields infinity or NaN there.
			conc[i][3] = conc[i][3]/ym;
			i++;
			}
		}
}
