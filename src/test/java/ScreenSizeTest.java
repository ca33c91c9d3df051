import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScreenSizeTest extends GameTestBase {

	@Test
	public void anotherWidthShowsTheNoticeUntil640Again() throws Exception {
		startAtAdScreen();
		skipToMenu();
		// MicroEmulator's window reports a new size twice.
		canvas.sizeChanged(480, 360);
		canvas.sizeChanged(480, 360);
		assertEquals(6, get("gameState"));
		canvas.sizeChanged(640, 360);
		assertEquals(2, get("gameState"));
		assertEquals(3, midlet.appState);
		// A game in progress is paused first, so it comes back through an ad.
		startPlaying();
		canvas.sizeChanged(360, 640);
		assertEquals(6, get("gameState"));
		canvas.sizeChanged(640, 360);
		waitFor("gameState", 401);
		assertEquals(true, get("isPaused"));
	}
}
