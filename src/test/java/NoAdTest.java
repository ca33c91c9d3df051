/*
 * With neither source serving ads, state 405 must show and the MIDlet end.
 */
import org.junit.Test;

public class NoAdTest extends GameTestBase {

	@Test
	public void withoutAnyAdTheWarningShowsAndTheMidletEnds() throws Exception {
		startGame(false, false);
		waitFor("gameState", 405);
		waitForMidletEnd();
	}
}
