/*
 * Checks how endGame ranks a score in a table set directly, and that a saved table comes back
 * through a new ScoreStore read by loadMenuData; both tests share the one game started for the
 * class.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTableTest extends GameTestBase {

	@BeforeClass
	public static void start() throws Exception {
		startAtAdScreen();
	}

	private static void endGameWith(int score, int... table) throws Exception {
		set("score", score);
		setHighScores(table);
		call("endGame");
		assertEquals(4, get("gameState"));
	}

	@Test
	public void theNextStartLoadsTheSavedTable() throws Exception {
		// 350 enters third, so the store saves 500, 400, 350, 300, 200.
		endGameWith(350, 500, 400, 300, 200, 100);
		// The next start makes a new ScoreStore on the same store and parses it while loading.
		ScoreStore next = new ScoreStore();
		next.loadScores();
		set("scoreStore", next);
		setHighScores(0, 0, 0, 0, 0);
		set("loadPhase", 40);
		call("loadMenuData");
		assertEquals(Arrays.asList(500, 400, 350, 300, 200), highScores());
	}

	@Test
	public void aScoreEntersBelowEqualScoresAndOnlyFromTheFifthUp() throws Exception {
		// 600 leads and pushes 100 out of the table.
		endGameWith(600, 500, 400, 300, 200, 100);
		assertEquals(Arrays.asList(600, 500, 400, 300, 200), highScores());
		// 200 ties fourth and goes below it, pushing out 100; next, 99 is below the fifth, 100,
		// and leaves the table as it was.
		endGameWith(200, 500, 400, 300, 200, 100);
		assertEquals(Arrays.asList(500, 400, 300, 200, 200), highScores());
		endGameWith(99, 500, 400, 300, 200, 100);
		assertEquals(Arrays.asList(500, 400, 300, 200, 100), highScores());
	}
}
