/*
 * Checks that Quit on the main menu ends the MIDlet and stops its game thread.
 */
import org.junit.Test;

public class QuitTest extends GameTestBase {

	@Test
	public void quitEndsTheMidlet() throws Exception {
		startAtAdScreen();
		skipToMenu();
		tapOn("quitButton");
		waitForMidletEnd();
	}
}
