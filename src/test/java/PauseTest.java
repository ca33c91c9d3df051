/*
 * Pauses a running game with Back, which brings a new ad, then skips the ad to the paused menu and
 * resumes, checking the score keeps rising from where it stopped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PauseTest extends GameTestBase {

	@Test
	public void backInPlayShowsAnAdThenResumeContinuesTheGame() throws Exception {
		startAtAdScreen();
		skipToMenu();
		startPlaying();
		((Sprite) get("enemy1")).setVisible(false);
		set("score", 5000);
		tapOn("backButton");
		waitFor("gameState", 401);
		// Second ad of the first source, since the start showed number 1.
		assertTrue(((String) get("adUrl")).endsWith("/ad/first/2"));
		int paused = ((Integer) get("score")).intValue();
		tap(320, 240);
		waitFor("gameState", 2);
		assertEquals(true, get("isPaused"));
		tapOn("resumeButton");
		waitFor("gameState", 3);
		assertEquals(true, get("gameRunning"));
		// Gives the resumed game a few frames, so its score must exceed the one read at the pause,
		// which holds at least the 5000 set.
		Thread.sleep(300);
		int score = ((Integer) get("score")).intValue();
		assertTrue("score " + score, score > paused && paused >= 5000);
	}
}
