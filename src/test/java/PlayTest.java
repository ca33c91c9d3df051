/*
 * Drives one game from the menu: the score rises over time, a jump lets an obstacle through during
 * its frames 2 to 5, a squeeze returns the ball to (100, 140), a coin adds about 100 points and a
 * power pickup starts invisibility with its countdown.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PlayTest extends GameTestBase {

	private static int score() throws Exception {
		return ((Integer) get("score")).intValue();
	}

	/** Puts a hidden pickup on the ball, where the next frame meets it. */
	private static Sprite placeOnBall(String name) throws Exception {
		Sprite sprite = (Sprite) get(name);
		sprite.setPosition(110, 150);
		sprite.setVisible(true);
		return sprite;
	}

	@Test
	public void scoreJumpSqueezeCoinAndInvisibility() throws Exception {
		startAtAdScreen();
		skipToMenu();
		startPlaying();
		((Sprite) get("enemy1")).setVisible(false); // no obstacle comes
		set("enemy1Ready", false); // nor follows the one this test puts on the ball
		Sprite ball = (Sprite) get("playerBall");
		int start = score();
		Thread.sleep(300);
		assertTrue(score() > start);

		tap(100, 100);
		Sprite enemy = (Sprite) get("enemy1");
		boolean jumpFrame = false;
		// While the jump lasts, an obstacle sits on the ball but shows only in frames 2 to 5; no
		// hit afterwards means those frames let it pass, and jumpFrame proves at least one was
		// seen.
		for (int i = 0; i < 100 && (Boolean) get("jumping"); i++) {
			boolean blank = ball.getFrame() >= 2 && ball.getFrame() <= 5;
			jumpFrame |= blank;
			enemy.setPosition(105, 140); // an obstacle on the ball while a jump frame shows
			enemy.setVisible(blank);
			Thread.sleep(5);
		}
		enemy.setVisible(false);
		assertTrue(jumpFrame);
		assertEquals(false, get("hit"));
		assertEquals(140, ball.getY());

		tap(400, 100);
		// Read right after the tap: the squeeze first lifts the ball, then settles it back once
		// squeezing ends.
		assertTrue(ball.getY() < 140);
		waitFor("squeezing", false);
		assertEquals(100, ball.getX());
		assertEquals(140, ball.getY());

		int beforeCoin = score();
		Sprite coin = placeOnBall("coin1");
		waitFor("coin1Active", false);
		Thread.sleep(100);
		assertEquals(false, coin.isVisible());
		// The coin is worth 100; the bound of 130 leaves room for the points the running score
		// adds during the waits.
		assertTrue(score() >= beforeCoin + 100 && score() < beforeCoin + 130);

		int beforePower = score();
		placeOnBall("power1");
		waitFor("invisibleActive", true);
		int timeLeft = ((Integer) get("timeLeft")).intValue();
		// The countdown starts no higher than 165 and must not have dropped to 150 by the time it
		// is read.
		assertTrue("timeLeft " + timeLeft, timeLeft <= 165 && timeLeft > 150);
		assertTrue(score() >= beforePower + 200);
	}
}
