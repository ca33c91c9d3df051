/*
 * Tapping the middle of the first ad screen must bring gameState 1.
 */
import org.junit.Test;

public class AdSkipTest extends GameTestBase {

	@Test
	public void skipOnTheFirstStartLeadsToTheSoundPrompt() throws Exception {
		startAtAdScreen();
		tap(320, 240);
		waitFor("gameState", 1);
	}
}
