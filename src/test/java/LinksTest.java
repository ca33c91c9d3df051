/*
 * Taps the more-games, Facebook and Twitter buttons on the menu, waits for each link to reach the
 * phone, and expects to stay in menu state 2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LinksTest extends GameTestBase {

	@Test
	public void moreGamesFacebookAndTwitterHandTheirUrlsToThePhone() throws Exception {
		startAtAdScreen();
		skipToMenu();
		tapOn("moreGamesButton");
		waitForMessage("store.ovi.com/publisher/ExampleStudio/");
		tapOn("facebookIcon");
		waitForMessage("www.facebook.com/plugins/like.php");
		tapOn("twitterIcon");
		waitForMessage("www.twitter.com/examplestudio");
		assertEquals(2, get("gameState"));
	}
}
