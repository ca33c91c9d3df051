import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the ad stand-in and the game in MicroEmulator's headless emulator, once per JVM (each
 * test class runs in its own JVM), and taps and reads the canvas as the phone does.
 */
public abstract class GameTestBase {

	static AngryBall midlet;
	static AngryBallCanvas canvas;
	/** What the phone was told, such as the URLs of platformRequest. */
	static final List<String> messages = new Vector<String>();

	/** Starts the ad stand-in with the sources that have ads, then the game. */
	static void startGame(boolean firstSource, boolean secondSource) throws Exception {
		AdServer adServer = new AdServer(0, firstSource, secondSource);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(adServer.getPort()));
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable t) {
				messages.add(text);
			}
		});
		Headless.main(new String[] { "--rms", "memory", "--resizableDevice", "640",
				"360", "--appclassloader", "system", "AngryBall" });
		midlet = (AngryBall) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; canvas == null && i < 100; i++) {
			Thread.sleep(100);
			canvas = (AngryBallCanvas) Display.getDisplay(midlet).getCurrent();
		}
	}

	/** Starts the game with both ad sources and waits for the first ad. */
	static void startAtAdScreen() throws Exception {
		startGame(true, true);
		waitFor("gameState", 401);
	}

	/** Taps as a player would, then gives the game loop time to answer. */
	static void tap(int x, int y) throws InterruptedException {
		canvas.pointerPressed(x, y);
		Thread.sleep(150);
	}

	/** Taps the middle of one of the canvas' sprites. */
	static void tapOn(String sprite) throws Exception {
		Sprite button = (Sprite) get(sprite);
		tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	/** From the ad screen with the first ad to the main menu, choosing full volume. */
	static void skipToMenu() throws Exception {
		Sprite skip = (Sprite) get("goSkipButton");
		tap(320, skip.getY() + skip.getHeight() * 3 / 4);
		waitFor("gameState", 1);
		tapOn("yesButton");
		waitFor("gameState", 2);
	}

	/** Waits up to 20 s for the MIDlet to end, its game thread stopped. */
	static void waitForMidletEnd() throws Exception {
		for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(100);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(true, get("stopRequested"));
	}

	static Object get(String name) throws Exception {
		return field(name).get(canvas);
	}

	static void set(String name, Object value) throws Exception {
		field(name).set(canvas, value);
	}

	/** Calls one of the canvas' own methods that takes no arguments. */
	static void call(String name) throws Exception {
		Method method = AngryBallCanvas.class.getDeclaredMethod(name);
		method.setAccessible(true);
		method.invoke(canvas);
	}

	static List<Object> highScores() throws Exception {
		return Arrays.asList(get("highScore1"), get("highScore2"), get("highScore3"),
				get("highScore4"), get("highScore5"));
	}

	static void setHighScores(int... scores) throws Exception {
		for (int i = 0; i < 5; i++) {
			set("highScore" + (i + 1), scores[i]);
		}
	}

	/** From the menu to play: New game, then Continue on the help screen. */
	static void startPlaying() throws Exception {
		tapOn("newGameButton");
		waitFor("gameState", 3);
		assertEquals(false, get("gameRunning"));
		tapOn("continueButton");
		waitFor("gameRunning", true);
	}

	private static Field field(String name) throws Exception {
		Field field = AngryBallCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Waits up to 20 s for a canvas field to take the value. */
	static void waitFor(String name, Object value) throws Exception {
		for (int i = 0; i < 200 && !value.equals(get(name)); i++) {
			Thread.sleep(100);
		}
		assertEquals(name, value, get(name));
	}

	/** Waits up to 20 s for the phone to be told text. */
	static void waitForMessage(String text) throws Exception {
		for (int i = 0; i < 200 && !messages.toString().contains(text); i++) {
			Thread.sleep(100);
		}
		assertEquals(true, messages.toString().contains(text));
	}
}
