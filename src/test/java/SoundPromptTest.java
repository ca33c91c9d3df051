import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SoundPromptTest extends GameTestBase {

	private static int volume() throws Exception {
		return ((Sprite) get("volumeBar")).getFrame();
	}

	@Test
	public void yesGivesFullVolumeNoMutesAndSettingsShowsThePromptWithBack() throws Exception {
		startAtAdScreen();
		tap(320, 240);
		waitFor("gameState", 1);
		tapOn("yesButton");
		waitFor("gameState", 2);
		assertEquals(10, volume());
		assertEquals(0, get("menuPage"));
		// The menu track can't be decoded here (no VolumeControl): the menu retries it on each
		// paint, and each player it makes is closed.
		Thread.sleep(500);
		Field players = MIDletBridge.class.getDeclaredField("players");
		players.setAccessible(true);
		assertTrue(((List<?>) players.get(null)).size() <= 1);
		tapOn("settingsButton");
		waitFor("menuPage", 2);
		tapOn("noButton");
		waitFor("menuPage", 0);
		assertEquals(0, volume());
		tapOn("settingsButton");
		waitFor("menuPage", 2);
		tapOn("backButton");
		waitFor("menuPage", 0);
		assertEquals(2, get("gameState"));
	}
}
