import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/** The MIDlet that the phone starts. It creates the game canvas and ends the game on request. */
public class AngryBall extends MIDlet {

	// The canvas' run loop works only while this is 1 or 3. Volatile, since that loop spins on it.
	volatile int appState;
	volatile boolean adClicked = false;
	private AngryBallCanvas canvas;

	public void startApp() {
		appState = 1;
		if (canvas == null) {
			// The canvas shows itself and starts the game thread.
			canvas = new AngryBallCanvas(this);
		}
	}

	public void pauseApp() {
		appState = 2;
	}

	public void destroyApp(boolean unconditional) {
		if (canvas != null) {
			canvas.stopGame();
		}
		notifyDestroyed();
	}

	/** Opens the tapped ad on the phone. */
	void communicate() throws ConnectionNotFoundException {
		platformRequest(canvas.adUrl);
	}

	/** Called as a running game pauses, before notifyPaused. */
	void onGamePaused() {
		appState = 2;
	}
}
