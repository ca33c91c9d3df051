/*
 * Checks play rules: from frame 850 play speeds up, a power pickup on the ball gives invisibility
 * that lets an obstacle pass, its end lets the next obstacle end the game, and a new game restores
 * the starting values.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class PlayRulesTest extends GameTestBase {

	@Test
	public void invisibilityHoldsOffObstaclesSpeedUpLastsAndANewGameResets() throws Exception {
		startAtAdScreen();
		skipToMenu();
		startPlaying();
		Sprite enemy = (Sprite) get("enemy1");
		enemy.setVisible(false);
		set("frameCounter", 850);
		// Speed-up: scroll goes from -6 to -7, jump from 8 to 10 and animation interval from 3 to
		// 2, the reverse of the reset values checked at the end.
		waitFor("scrollSpeed", -7);
		assertEquals(10, get("jumpSpeed"));
		assertEquals(2, get("animationInterval"));

		Sprite power = (Sprite) get("power1");
		// At (110, 150) the pickup meets the ball on the next frame.
		power.setPosition(110, 150);
		power.setVisible(true);
		waitFor("invisibleActive", true);
		enemy.setPosition(110, 150);
		enemy.setVisible(true);
		// Several frames pass with the obstacle on the ball, yet no hit is recorded.
		Thread.sleep(200);
		assertEquals(false, get("hit"));
		// Invisibility ends once the countdown runs out; the next obstacle hits.
		set("timeLeft", 0);
		waitFor("invisibleActive", false);
		enemy.setPosition(110, 150);
		enemy.setVisible(true);
		waitFor("gameState", 4);

		tapOn("backButton");
		waitFor("gameState", 2);
		tapOn("newGameButton");
		waitFor("gameState", 3);
		assertEquals(false, get("gameRunning"));
		assertEquals(0, get("score"));
		assertEquals(-6, get("scrollSpeed"));
		assertEquals(8, get("jumpSpeed"));
		assertEquals(3, get("animationInterval"));
		assertEquals(false, get("hit"));
	}
}
