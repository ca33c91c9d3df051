/*
 * Plays until the first obstacle hits, sets a score of 350 and a table, then expects 350 to enter
 * third, pushing out 100, both in the canvas fields and in the record store, and Back to return to
 * menu page 0.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class GameOverTest extends GameTestBase {

	@Test
	public void anObstacleAtTheBallEndsTheGameOnTheScoreScreen() throws Exception {
		startAtAdScreen();
		skipToMenu();
		startPlaying();
		// The first obstacle reaches the ball at about frame 62; the ball then falls.
		waitFor("hit", true);
		set("score", 350);
		setHighScores(500, 400, 300, 200, 100);
		waitFor("gameState", 4);
		assertEquals(Arrays.asList(500, 400, 350, 300, 200), highScores());
		ScoreStore saved = new ScoreStore();
		saved.loadScores();
		assertEquals(Arrays.asList("500", "400", "350", "300", "200"), Arrays.asList(
				saved.score1, saved.score2, saved.score3, saved.score4, saved.score5));
		tapOn("backButton");
		waitFor("gameState", 2);
		assertEquals(0, get("menuPage"));
	}
}
