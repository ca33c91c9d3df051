/*
 * From the main menu, walks into help (page 3), its mission (4) and controls (5) tabs, and about
 * (7), checking that each Back goes one level up, ending on page 0.
 */
import org.junit.Test;

public class HelpAboutTest extends GameTestBase {

	@Test
	public void helpPagesAndAboutEachGoBack() throws Exception {
		startAtAdScreen();
		skipToMenu();
		tapOn("helpButton");
		waitFor("menuPage", 3);
		tapOn("missionTab");
		waitFor("menuPage", 4);
		tapOn("backButton");
		waitFor("menuPage", 3);
		tapOn("controlsTab");
		waitFor("menuPage", 5);
		tapOn("backButton");
		waitFor("menuPage", 3);
		tapOn("backButton");
		waitFor("menuPage", 0);
		tapOn("aboutButton");
		waitFor("menuPage", 7);
		tapOn("backButton");
		waitFor("menuPage", 0);
	}
}
