/*
 * Checks that tapping the ad hands its URL to the phone and fetches a fresh ad, leaving gameState
 * at 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdScreenTest extends GameTestBase {

	@Test
	public void aTapOnTheAdOpensItAndFetchesANewAd() throws Exception {
		startAtAdScreen();
		String firstAd = (String) get("adUrl");
		assertTrue(firstAd, firstAd.endsWith("/ad/first/1"));
		tap(320, 100);
		waitForMessage(firstAd);
		// The ad server numbers each ad it serves, so "/ad/first/1" is followed by "/ad/first/2".
		waitFor("adUrl", firstAd.substring(0, firstAd.length() - 1) + "2");
		assertEquals(1, get("gameState"));
	}
}
