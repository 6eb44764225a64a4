import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Cesi1CalculsTest {

	/** dt 0.5, ji 1, pluja 1, ym 2, crei 0.5: tots exactes en float */
	@Test
	public void elPrimerPasEsEulerIElsEstatsEsAcoblenDespres() {
		Cesi1Calculs c = new Cesi1Calculs( 0.5f, 3, 1f, 1f, 2f, 0.5f );
		double ft = 590.4 + 207.36, dt = 0.5;

		// pas 1: des de zero nomes hi entra la font, 3/4 a la superficie i 1/4 a la vegetacio
		double y0 = 0.75 * ft * dt, y3 = 0.25 * ft * dt;
		// Row 0 already holds the state after one step, so its time is dt, not 0.
		assertEquals( 0.5, c.temps[0], 0 );
		assertEquals( y0, c.conc[0][0], 1e-9 );
		assertEquals( 0, c.conc[0][1], 0 );
		assertEquals( 0, c.conc[0][2], 0 );
		assertEquals( y3 / 2, c.conc[0][3], 1e-9 );
		assertEquals( 0.02 * y0 / 13, c.conc[0][4], 1e-12 );

		// pas 2: la superficie passa a la capa 1, la pluja renta la vegetacio cap a la superficie
		double y0b = y0 + (-0.0008147 * y0 + (0.03 + 0.034) * y3 + 0.75 * ft) * dt;
		double y1b = 0.000665 * y0 * dt;
		double y3b = y3 + (0.0000864 * y0 + (-0.0300633 - 0.034 - 0.5) * y3 + 0.25 * ft) * dt;
		assertEquals( 1.0, c.temps[1], 0 );
		assertEquals( y0b, c.conc[1][0], 1e-9 );
		assertEquals( y1b, c.conc[1][1], 1e-12 );
		// Layer 2 gets nothing until layer 1 is non-zero, so it stays zero until the third step.
		assertEquals( 0, c.conc[1][2], 0 );
		assertEquals( y3b / 2, c.conc[1][3], 1e-9 );
		assertEquals( 0.02 * (y0b / 13 + y1b / 52), c.conc[1][4], 1e-12 );

		// pas 3: la capa 1 arriba a la capa 2
		assertEquals( y1b * (1 - 0.0002363 * dt) + 0.000665 * y0b * dt, c.conc[2][1], 1e-12 );
		assertEquals( 0.000173 * y1b * dt, c.conc[2][2], 1e-12 );
	}
}
