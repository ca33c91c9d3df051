import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** The start on a phone that can't play the intro clip (its own JVM: the start runs once). */
public class StartWithoutVideoTest extends GameTestBase {

	@Test
	public void loadingEndsOnTheAdScreenWhenTheClipCannotPlay() throws Exception {
		System.setProperty("supports.video", "false");
		startGame(true, true);
		waitFor("gameState", 401);
		assertNotNull(get("adImage"));
	}
}
