/*
 * With only the second source serving ads, the ad screen must show that source's first ad with its
 * image loaded.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdFallbackTest extends GameTestBase {

	@Test
	public void withoutAnAdFromTheFirstSourceTheSecondIsAsked() throws Exception {
		startGame(false, true);
		waitFor("gameState", 401);
		assertTrue((String) get("adUrl"), ((String) get("adUrl")).endsWith("/ad/second/1"));
		assertNotNull(get("adImage"));
	}
}
