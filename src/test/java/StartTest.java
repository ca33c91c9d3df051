/*
 * Checks that the start, with both ad sources serving, reaches the ad screen with its image
 * loaded.
 */
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void introAndLoadingEndOnTheAdScreenWithItsImage() throws Exception {
		startGame(true, true);
		waitFor("gameState", 401);
		assertNotNull(get("adImage"));
	}
}
