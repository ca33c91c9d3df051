/*
 * Runs a scrolling touch game on a GameCanvas, driven by a thread that steps a state machine held
 * in gameState. The states are: 0 loads menus and plays the intro video, 10 loads game sprites,
 * 402/403/401 run the ad screen, 1 asks about sound, 2 shows the menu pages, 3 plays the game, 4
 * shows scores, 6 reports an unsupported width, and 405/406 warn and then exit. run() updates the
 * current state about every 40 ms and calls repaint(). paint() draws whatever gameState selects,
 * and pointerPressed() changes gameState, menuPage and the jump/squeeze flags from touches. The
 * sprites and flags are shared between the game thread and the event thread that calls paint and
 * pointerPressed.
 */
import com.nokia.mid.ui.DeviceControl;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * The canvas is also the PlayerListener for the game-track players, so playerUpdate can loop the
 * background music.
 */
public final class AngryBallCanvas extends GameCanvas implements Runnable,
		PlayerListener {

	/**
	 * The owning MIDlet. Its appState decides whether the loop does any work, and its adClicked
	 * flag asks the loop to handle an ad click.
	 */
	private AngryBall midlet;
	private Thread gameThread;
	/**
	 * Drawn under the ad image in state 401. Its upper and lower halves are the two tap zones of
	 * that screen.
	 */
	private Sprite goSkipButton;
	private Sprite loadingBackground;
	private Sprite loadingSprite;
	/**
	 * Set by fetchAd from the URL tag of the ad response.
	 */
	String adUrl = "";
	private String adImageUrl = "";
	/**
	 * Set only when an ad image downloads. While it is null, state 401 falls through to the
	 * warning state 405.
	 */
	private Image adImage;
	private Sprite quitButton, backButton, volumeBar;
	private Sprite splashSprite, menuBackground;
	/**
	 * Step counters for loadGameData and loadMenuData. Each pass runs the case matching the
	 * counter and then advances it, so loading ends when the value matches no case. Each one ends
	 * at 100.
	 */
	private int loadStep, loadPhase;
	/**
	 * Sub-page of state 2: 0 is the main menu, 1 a loading view, 2 sound settings, 3 help tabs, 4
	 * mission text, 5 controls text and 7 about.
	 */
	private int menuPage = 0;
	/**
	 * Fixed at 640x360 in the constructor rather than read from the device. sizeChanged compares
	 * the reported width against this value.
	 */
	private int screenWidth, screenHeight;

	// Game States
	private int gameState;
	private boolean unusedFlag = false;
	/**
	 * Set when the player leaves the score screen. After the ad it routes to the menu (2) instead
	 * of the sound prompt (1), and it makes New Game reset the level.
	 */
	private boolean hasPlayed = false;
	/**
	 * Set by hideNotify while in the game. It shows the resume button and also forces the reset on
	 * New Game.
	 */
	private boolean isPaused = false;
	/**
	 * The only exit condition of the run loop. It is set by stopGame.
	 */
	private boolean stopRequested = false;
	/**
	 * Set by a touch on the left half and cleared when the jump frames finish.
	 */
	private boolean jumping = false;
	/**
	 * Set by a touch on the right half. It is cleared when the ball is back at y 140.
	 */
	private boolean squeezing = false;
	/**
	 * Marks the downward half of a squeeze, so the ball stops rising once it has passed y 65.
	 */
	private boolean landing = false;

	// Menu sprites
	private Sprite newGameButton, aboutButton, aboutText, enableButton,
			helpButton, loadingIcon, facebookIcon, twitterIcon, warningSprite,
			moreGamesButton, noButton, resumeButton, settingsButton, yesButton;

	/**
	 * Chooses what to spawn: 0-3 enemies 1-4, 4-6 coins 1-3, 7-9 power-ups 1-3. 11 matches no
	 * branch and spawns nothing.
	 */
	private int randomValue;
	/**
	 * Counts loop passes. In state 0 it times the video start. In state 3 it counts game frames
	 * from the continue tap, and the spawn bands and speed-up at 380-1350 are keyed to it.
	 */
	private int frameCounter = 0;
	private Sprite backOverlay;
	/**
	 * Rises by 1 per frame while the ball is alive, plus 100 per coin and 200 or 300 per power-up.
	 */
	private int score = 0;

	// High Scores
	private int highScore1;
	/**
	 * highScore1 to highScore5 are kept in descending order by endGame and are saved through
	 * scoreStore as strings.
	 */
	private int highScore2;
	private int highScore3;
	private int highScore4;
	private int highScore5;

	// Media Player Vars
	private Player videoPlayer = null;
	/**
	 * menuVolume being non-null is used throughout as the sign that this player is open and
	 * playing.
	 */
	private Player menuMusicPlayer = null;
	/**
	 * Replaced by a new looping player in playerUpdate when the first play ends during the game.
	 */
	private Player bgMusicPlayer = null;
	private VolumeControl bgVolume, menuVolume;
	private VideoControl videoControl;

	/**
	 * Set after the first attempt to start the video, even a failed one, so the start is never
	 * retried.
	 */
	private boolean videoStarted;
	private Font font;
	private Random random;
	/**
	 * If its constructor throws, this stays null; the failures that follow are caught and printed.
	 */
	private ScoreStore scoreStore;

	// Game Sprites
	private Sprite bgTile1, bgTile2, bgTile3;
	private Sprite playerBall, enemy1, enemy2, enemy3, enemy4, sun, cloud1,
			cloud2, cloud3;
	private Sprite coin1, coin2, coin3, power1, power2, power3, speedUp,
			controlsTab, missionTab, continueButton, jumpButton, squeezeButton,
			helpBackground;

	// Variables
	private static int unusedCounter = 0, scrollCounter = 0, scrollSpeed = -6,
			spawnCounter = 0, timeLeft = -1, jumpSpeed = 8,
			animationInterval = 3, animationStartFrame = 0;
	/**
	 * Once true it stays true, because the collision test ORs it in. The ball therefore keeps
	 * falling on later frames even after it leaves the enemy.
	 */
	private boolean hit = false;
	private boolean enemy1Active = false;
	private boolean enemy2Active = false;
	private boolean enemy3Active = false;
	private boolean enemy4Active = false;
	/**
	 * A Ready flag marks an object as just spawned. While it is Ready, crossing its trigger x
	 * makes Active true for that one frame and clears Ready, so each spawn arms the next random
	 * spawn once. enemy1 starts Ready to seed the chain.
	 */
	private boolean enemy1Ready = true;
	private boolean enemy2Ready = false;
	private boolean enemy3Ready = false;
	private boolean enemy4Ready = false;
	private boolean coin1Active = false;
	private boolean coin2Active = false;
	private boolean coin3Active = false;
	private boolean coin1Ready = false;
	private boolean coin2Ready = false;
	private boolean coin3Ready = false;
	private boolean power1Active = false;
	private boolean power1Ready = false;
	private boolean power2Active = false;
	private boolean power2Ready = false;
	private boolean power3Active = false;
	private boolean power3Ready = false;
	/**
	 * Makes the ball ignore enemies and use frames 9-16. paint clears it once timeLeft drops below
	 * 0.
	 */
	private boolean invisibleActive = false;
	/**
	 * Makes the first invisible frame switch the ball to frame 9 before it starts cycling 9-10.
	 */
	private boolean invisibleStart = true;
	/**
	 * Makes the next jump tick set the first jump frame (2, or 11 when invisible) before
	 * advancing.
	 */
	private boolean animationStart = true;
	/**
	 * False shows the help screen with the continue button; true runs the simulation. The continue
	 * tap sets it.
	 */
	private boolean gameRunning = false;
	/**
	 * The state that sizeChanged restores when the width returns to the expected value.
	 */
	private int savedState;

	public AngryBallCanvas(AngryBall midlet) {
		// false keeps key events flowing to the normal key callbacks.
		super(false);
		random = new Random();
		hit = false;
		enemy1Active = false;
		enemy2Active = false;
		enemy3Active = false;
		enemy4Active = false;
		enemy1Ready = true;
		enemy2Ready = false;
		enemy3Ready = false;
		enemy4Ready = false;
		coin1Active = false;
		coin2Active = false;
		coin3Active = false;
		coin1Ready = false;
		coin2Ready = false;
		coin3Ready = false;
		power1Active = false;
		power1Ready = false;
		power2Active = false;
		power2Ready = false;
		power3Active = false;
		power3Ready = false;
		invisibleActive = false;
		invisibleStart = true;
		animationStart = true;
		gameRunning = false;

		// The store is created and loaded here, but the scores are copied into the fields only
		// later, in loadMenuData step 40.
		try {
			scoreStore = new ScoreStore();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		try {
			scoreStore.loadScores();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		this.midlet = midlet;
		setFullScreenMode(true);

		screenWidth = 640;
		screenHeight = 360;
		System.out.println("WIDTH X HEIGHT" + screenWidth + "X" + screenHeight);
		// Starts in the loading state, where paint only clears to white and the video plays over
		// the canvas.
		gameState = 0;
		try {
			splashSprite = new Sprite(Image.createImage("/res/Splash.jpg"));
		} catch (Exception e) {
			System.out.println(e);
		}
		// The canvas is made current before the thread starts, so the first repaint has a display.
		Display.getDisplay(midlet).setCurrent(this);
		loadStep = 0;
		loadPhase = 0;
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		// The constructor runs once, so this always creates a new thread; nothing else starts it.
		if (gameThread == null) {
			gameThread = new Thread(this);
		}
		gameThread.start();
	}

	/** Called when the canvas is shown again. */
	public final void showNotify() {
		// appState 3 is one of the two values for which the run loop does work.
		midlet.appState = 3;
	}

	/**
	 * Called when the canvas is hidden; stops the menu music or pauses a
	 * running game.
	 */
	public final void hideNotify() {
		// Outside the game, a hidden canvas closes the menu music. The open player is recognised
		// by a non-null menuVolume.
		if (gameState != 3 && !isShown()) {
			if (menuVolume != null) {
				menuMusicPlayer.close();
				menuMusicPlayer = null;
				menuVolume = null;
			}
		}
		// Leaving the game takes the pause path. appState 2 idles the loop, gameState 402 sends it
		// through 403 and the ad screen (401) on resume, and the ad screen leads to the menu
		// because isPaused is set.
		if (gameState == 3) {
			midlet.appState = 2;
			try {
				menuBackground = new Sprite(Image
						.createImage("/res/menubackground.jpg"));
			} catch (IOException e) {
				System.out.println("Problem with load menu");
				e.printStackTrace();
			}
			System
					.out.println("<<<<<<<<<STATE CHANGED TO STATE PAUSED>>>>>>>>>>");
			// These are the same menu positions as loadMenuData step 30, restored before the menu
			// is shown again.
			resumeButton.setPosition(80, 50);
			newGameButton.setPosition(80, 100);
			settingsButton.setPosition(80, 150);
			helpButton.setPosition(80, 200);
			aboutButton.setPosition(80, 250);
			midlet.onGamePaused();
			midlet.notifyPaused();
			gameState = 402;
			isPaused = true;
			// Only a background player that got a VolumeControl was started, so only that case is
			// closed.
			if (bgVolume != null)
				bgMusicPlayer.close();
			System.gc();
		}
	}

	/** Stops the game thread. */
	final synchronized void stopGame() {
		// Only the flag ends the loop. Clearing the reference does not interrupt the thread.
		stopRequested = true;
		gameThread = null;
	}

	/** The main game thread. */
	public final void run() {
		System.out.println(" . . . . . run . . .. ");
		try {
			repaint();
			// Sets display light 0 to level 100 once at thread start. A failure is printed and
			// ignored.
			DeviceControl.setLights(0, 100);
			System.out.println("LIGHT CHANGED...");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each pass runs one step of the current state and then repaints. When appState is neither
		// 1 nor 3, the pass continues at once, with no sleep and no repaint.
		while (!stopRequested) {
			if (midlet.appState == 1 || midlet.appState == 3) {
				// The main loop: update the objects, check the collisions
				// and then draw everything.

				try {
					// Each case sleeps on its own (40 or 70 ms, or 6 s in 405), which sets the
					// loop pace for that state. Cases 401, 402 and 403 do not sleep.
					switch (gameState) {
					case 0:
						// Loading Screen
						/*
						 * The data is loaded step by step. The loading is
						 * completed when the loadPhase becomes so high that no
						 * other cases can be called to again load the data.
						 */
						try {
							// One load step runs per pass. An exception leaves loadPhase
							// unchanged, so the same step is retried on the next pass.
							loadMenuData();
						} catch (Exception e) {
							System.out
									.println("Exception in Loading Data1111...: "
											+ loadPhase);
						}
						frameCounter++;
						Thread.sleep(40);
						// Start video playback after some time
						if (videoStarted == false && frameCounter == 2) {
							try {
								videoPlayer = Manager
										.createPlayer(
												getClass()
														.getResourceAsStream(
																"/res/video/640x360.mp4"),
												"video/mp4");
								videoPlayer.realize();
								videoPlayer.prefetch();
								videoControl = (VideoControl) videoPlayer
										.getControl("VideoControl");
								videoControl.initDisplayMode(
										VideoControl.USE_DIRECT_VIDEO, this);
								videoControl.setDisplayLocation(0, 0);
								videoControl.setDisplaySize(screenWidth, screenHeight);
								videoPlayer.start();
								videoControl.setVisible(true);
								System.out.println("MEDIA PLAYBACK STARTED");
							} catch (Exception e) {
								System.out.println("MEDIA EXCEPTION HAI BHAI... :)"
										+ e.getMessage());
								e.printStackTrace();
							}

							// This is reached even when creating the player failed. The branch
							// below then sees a null or non-started player and is ready as soon as
							// loadPhase is 100.
							videoStarted = true;
						} else if (videoStarted
								&& (videoPlayer == null || videoPlayer
										.getState() != Player.STARTED)
								&& loadPhase == 100) {
							// Loading finishes only when the video has stopped (or could not be
							// made) and loadPhase has reached 100. Both conditions must hold, so a
							// short video waits for loading and slow loading waits for the video.
							if (videoControl != null) {
								videoControl.setVisible(false);
							}
							videoControl = null;
							if (videoPlayer != null) {
								// Closing the player and clearing both references frees it before
								// loadGameData starts loading the heavier game sprites in state
								// 10.
								videoPlayer.close();
							}
							videoPlayer = null;
							gameState = 10;
							frameCounter = 0;
							System.out.println("VIDEO STOPPED..");
						}
						break;

					// Sound prompt state. The ad click left by the ad screen is handled here: the
					// MIDlet's communicate() runs, then a fresh ad is fetched for the next ad
					// screen.
					case 1:
						try {
							if (midlet.adClicked == true) {
								try {
									midlet.communicate();
								} catch (ConnectionNotFoundException e) {
									e.printStackTrace();
								}
								midlet.adClicked = false;
								System.out.println("Calling Geturl....");
								fetchAd();
							}
						} catch (Exception e) {
							// Do Nothing
						}
						clearSplash();
						try {
							Thread.sleep(40);
						} catch (Exception e) {
							System.out.println("Problem in State 1   "
									+ e.getMessage());
						}
						break;

					// Menu state. Apart from ad clicks there is no per-frame work; all menu
					// drawing and music switching happen in paint.
					case 2:
						try {
							if (midlet.adClicked == true) {
								try {
									midlet.communicate();
								} catch (ConnectionNotFoundException e) {
									e.printStackTrace();
								}
								midlet.adClicked = false;
								System.out.println("Calling Geturl....");
								fetchAd();
							}
						} catch (Exception e) {
							// Do Nothing
						}
						try {
							Thread.sleep(40);
						} catch (Exception e) {
							System.out.println("SLEEPING THREAD INTERRUPTED  "
									+ e);
						}
						break;

					// Game state. It runs the same ad-click handling first, so an ad tapped during
					// the ad screen is still followed up once play has begun.
					case 3:
						/*
						 * The main state of the game while the game is
						 * running.
						 */
						try {
							if (midlet.adClicked == true) {
								try {
									midlet.communicate();
								} catch (ConnectionNotFoundException e) {
									e.printStackTrace();
								}
								midlet.adClicked = false;
								System.out.println("Calling Geturl....");
								fetchAd();
							}
						} catch (Exception e) {
							// Do Nothing
						}
						if ((frameCounter % 1000) == 0) {
							clearSplash();
						}
						try {
							// Before the continue tap only the help overlay is shown; none of the
							// simulation below runs.
							if (gameRunning == false) {
								helpBackground.setVisible(true);
								backButton.setVisible(true);
								continueButton.setVisible(true);
							}
							if (gameRunning) {
								// pointerPressed sets animationStartFrame two frames after a
								// touch. Here both on-screen buttons return to frame 1 after
								// showing their pressed frame 0.
								if (animationStartFrame == frameCounter) {
									squeezeButton.setFrame(1);
									jumpButton.setFrame(1);
									System
											.out.println("sq jp sq jp sq jp sq jp sq jp sq jp sq jp sq jp");
								}
								System.out.println("value of loop is"
										+ frameCounter);
								scrollCounter++;
								spawnCounter++;
								// timeLeft counts down once per frame until it reaches -1. For
								// example, 165 reaches -1 after 166 frames, and paint then ends
								// invisibility.
								if (timeLeft >= 0) {
									timeLeft--;
								}
								// From frame 850 the speed rises. Scrolling objects move (-21, -7)
								// instead of (-18, -6) per frame, the ball animates every 2 frames
								// instead of 3, and squeezes rise 10 px per frame instead of 8.
								if (frameCounter >= 850) {
									scrollSpeed = -7;
									animationInterval = 2;
									jumpSpeed = 10;
								}

								// A power1 pickup gives 165 frames of invisibility, which paint
								// shows as 165 / 15 = 11 on the timer. The same collision is
								// tested again below, where the item is hidden and scores 200.
								if (playerBall.collidesWith(power1, true)) {
									invisibleActive = true;
									invisibleStart = true;
									timeLeft = 11 * 15;
									System.out.println("value of p is " + 0);
									System.out.println("value of loop is "
											+ frameCounter);
								}
								// Each coin is hidden on contact and scores 100. The pixel-level
								// test (true) compares opaque pixels rather than bounding boxes.
								if (playerBall.collidesWith(coin1, true)) {
									coin1.setVisible(false);
									coin1Active = false;
									score += 100;
									System
											.out.println("coin1   " + score
													+ "\n");
								}
								if (playerBall.collidesWith(coin2, true)) {
									coin2.setVisible(false);
									coin2Active = false;
									score += 100;
									System
											.out.println("coin2   " + score
													+ "\n");
								}
								if (playerBall.collidesWith(coin3, true)) {
									coin3.setVisible(false);
									coin3Active = false;
									score += 100;
									System
											.out.println("coin3   " + score
													+ "\n");
								}
								if (playerBall.collidesWith(power1, true)) {
									power1.setVisible(false);
									power1Active = false;
									score += 200;
									System
											.out.println("pow1   " + score + "\n");
								}
								if (playerBall.collidesWith(power2, true)) {
									power2.setVisible(false);
									power2Active = false;
									score += 200;
									System
											.out.println("pow2   " + score + "\n");
								}
								if (playerBall.collidesWith(power3, true)) {
									power3.setVisible(false);
									power3Active = false;
									score += 300;
									System
											.out.println("pow3   " + score + "\n");
								}

								// Enemies are ignored while invisible. Otherwise a contact sets
								// hit, and the ball shows frame 8 and drops 12 px per frame. From
								// y 140 it takes 18 drops to reach 356, and the frame after that
								// calls endGame.
								if (!invisibleActive
										&& (playerBall.collidesWith(enemy1,
												true)
												|| playerBall.collidesWith(
														enemy2, true)
												|| playerBall.collidesWith(
														enemy3, true)
												|| playerBall.collidesWith(
														enemy4, true) || hit)) {
									hit = true;
									playerBall.setFrame(8); // Dead image
									if (playerBall.getY() < 345) {
										playerBall.move(0, 12);
									} else {
										endGame(); // Game over
									}
								} else {
									// Alive frames score 1 point. Tiles move 3 px left for every 1
									// px up, matching the width/3 vertical step between tiles.
									score++;
									bgTile1.move(3 * scrollSpeed, scrollSpeed);
									bgTile2.move(3 * scrollSpeed, scrollSpeed);
									bgTile3.move(3 * scrollSpeed, scrollSpeed);

									/*
									 * Code to reposition the enemies, makes
									 * them visible and sets their spawn points
									 * so that they don't collide with each
									 * other and give player a fair space
									 * between them.
									 */
									if (((frameCounter <= 400) || (frameCounter > 850 && frameCounter <= 1350))) {
										// An object moves only while visible and partly on screen.
										// Once its right edge passes x 0 it is hidden and disarmed
										// until a spawn places it again.
										if (enemy1.isVisible()
												&& (enemy1.getX() + enemy1
														.getWidth() > 0)) {
											enemy1.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy1.setVisible(false);
											enemy1Active = false;
										}
										if (enemy1.getX() < 120
												&& enemy1Ready) {
											enemy1Active = true;
											enemy1Ready = false;
										} else {
											enemy1Active = false;
										}
										if (enemy2.isVisible()
												&& (enemy2.getX() + enemy2
														.getWidth() > 0)) {
											enemy2.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy2.setVisible(false);
											enemy2Active = false;
										}
										if (enemy2.getX() < 150
												&& enemy2Ready) {
											enemy2Active = true;
											enemy2Ready = false;
										} else {
											enemy2Active = false;
										}
										if (enemy3.isVisible()
												&& (enemy3.getX() + enemy3
														.getWidth() > 0)) {
											enemy3.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy3.setVisible(false);
											enemy3Active = false;
										}
										if (enemy3.getX() < 100
												&& enemy3Ready) {
											enemy3Active = true;
											enemy3Ready = false;
										} else {
											enemy3Active = false;
										}
										if (enemy4.isVisible()
												&& (enemy4.getX() + enemy4
														.getWidth() > 0)) {
											enemy4.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy4Active = false;
											enemy4.setVisible(false);
										}
										if (enemy4.getX() < 130
												&& enemy4Ready) {
											enemy4Active = true;
											enemy4Ready = false;
										} else {
											enemy4Active = false;
										}
										if (coin1.isVisible()
												&& (coin1.getX()
														+ coin1.getWidth() > 0)) {
											coin1.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											coin1.setVisible(false);
											coin1Active = false;
										}
										if (coin1.getX() < 170
												&& coin1Ready) {
											coin1Active = true;
											coin1Ready = false;
										} else {
											coin1Active = false;
										}
										if (coin2.isVisible()
												&& (coin2.getX()
														+ coin2.getWidth() > 0)) {
											coin2.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											coin2.setVisible(false);
											coin2Active = false;
										}
										if (coin2.getX() < 200
												&& coin2Ready) {
											coin2Active = true;
											coin2Ready = false;
										} else {
											coin2Active = false;
										}
										if (coin3.isVisible()
												&& (coin3.getX()
														+ coin3.getWidth() > 0)) {
											coin3.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											coin3.setVisible(false);
											coin3Active = false;
										}
										if (coin3.getX() < 150
												&& coin3Ready) {
											coin3Active = true;
											coin3Ready = false;
										} else {
											coin3Active = false;
										}
										if (power1.isVisible()
												&& (power1.getX()
														+ power1.getWidth() > 0)) {
											power1.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											power1.setVisible(false);
											power1Active = false;
										}
										if (power1.getX() < 170
												&& power1Ready) {
											power1Active = true;
											power1Ready = false;
										} else {
											power1Active = false;
										}
										if (power2.isVisible()
												&& (power2.getX()
														+ power2.getWidth() > 0)) {
											power2.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											power2.setVisible(false);
											power2Active = false;
										}
										if (power2.getX() < 190
												&& power2Ready) {
											power2Active = true;
											power2Ready = false;
										} else {
											power2Active = false;
										}
										if (power3.isVisible()
												&& (power3.getX()
														+ power3.getWidth() > 0)) {
											power3.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											power3.setVisible(false);
											power3Active = false;
										}
										if (power3.getX() < 170
												&& power3Ready) {
											power3Active = true;
											power3Ready = false;
										} else {
											power3Active = false;
										}
									}
									// The second band (frames 401-849 and from 1351) uses larger
									// trigger x values, so spawns follow each other more closely.
									if ((frameCounter > 400 && frameCounter < 850)
											|| (frameCounter > 1350)) {
										if (enemy1.isVisible()
												&& (enemy1.getX() + enemy1
														.getWidth() > 0)) {
											enemy1.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy1.setVisible(false);
											enemy1Active = false;
										}
										if (enemy1.getX() < 200
												&& enemy1Ready) {
											enemy1Active = true;
											enemy1Ready = false;
										} else {
											enemy1Active = false;
										}
										if (enemy2.isVisible()
												&& (enemy2.getX() + enemy2
														.getWidth() > 0)) {
											enemy2.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy2.setVisible(false);
											enemy2Active = false;
										}
										if (enemy2.getX() < 250
												&& enemy2Ready) {
											enemy2Active = true;
											enemy2Ready = false;
										} else {
											enemy2Active = false;
										}
										if (enemy3.isVisible()
												&& (enemy3.getX() + enemy3
														.getWidth() > 0)) {
											enemy3.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy3.setVisible(false);
											enemy3Active = false;
										}
										if (enemy3.getX() < 250
												&& enemy3Ready) {
											enemy3Active = true;
											enemy3Ready = false;
										} else {
											enemy3Active = false;
										}
										if (enemy4.isVisible()
												&& (enemy4.getX() + enemy4
														.getWidth() > 0)) {
											enemy4.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											enemy4Active = false;
											enemy4.setVisible(false);
										}
										if (enemy4.getX() < 200
												&& enemy4Ready) {
											enemy4Active = true;
											enemy4Ready = false;
										} else {
											enemy4Active = false;
										}
										if (coin1.isVisible()
												&& (coin1.getX()
														+ coin1.getWidth() > 0)) {
											coin1.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											coin1.setVisible(false);
											coin1Active = false;
										}
										if (coin1.getX() < 250
												&& coin1Ready) {
											coin1Active = true;
											coin1Ready = false;
										} else {
											coin1Active = false;
										}
										if (coin2.isVisible()
												&& (coin2.getX()
														+ coin2.getWidth() > 0)) {
											coin2.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											coin2.setVisible(false);
											coin2Active = false;
										}
										if (coin2.getX() < 270
												&& coin2Ready) {
											coin2Active = true;
											coin2Ready = false;
										} else {
											coin2Active = false;
										}
										if (coin3.isVisible()
												&& (coin3.getX()
														+ coin3.getWidth() > 0)) {
											coin3.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											coin3.setVisible(false);
											coin3Active = false;
										}
										if (coin3.getX() < 230
												&& coin3Ready) {
											coin3Active = true;
											coin3Ready = false;
										} else {
											coin3Active = false;
										}
										if (power1.isVisible()
												&& (power1.getX()
														+ power1.getWidth() > 0)) {
											power1.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											power1.setVisible(false);
											power1Active = false;
										}
										if (power1.getX() < 250
												&& power1Ready) {
											power1Active = true;
											power1Ready = false;
										} else {
											power1Active = false;
										}
										if (power2.isVisible()
												&& (power2.getX()
														+ power2.getWidth() > 0)) {
											power2.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											power2.setVisible(false);
											power2Active = false;
										}
										if (power2.getX() < 270
												&& power2Ready) {
											power2Active = true;
											power2Ready = false;
										} else {
											power2Active = false;
										}
										if (power3.isVisible()
												&& (power3.getX()
														+ power3.getWidth() > 0)) {
											power3.move(3 * scrollSpeed,
													scrollSpeed);
										} else {
											power3.setVisible(false);
											power3Active = false;
										}
										if (power3.getX() < 200
												&& power3Ready) {
											power3Active = true;
											power3Ready = false;
										} else {
											power3Active = false;
										}
									}
									// The idle roll runs only when not jumping or squeezing.
									// Frames cycle 0-1, or 9-10 when invisible, one step per
									// animationInterval frames.
									if ((frameCounter % animationInterval) == 0) {

										if (!jumping
												&& !squeezing
												&& !invisibleActive) {
											playerBall.nextFrame();
											if (playerBall.getFrame() > 1) {
												playerBall.setFrame(0);
											}
										}

										if (!jumping
												&& !squeezing
												&& invisibleActive) {
											if (invisibleStart) {
												playerBall.setFrame(9);
												invisibleStart = false;
											}
											playerBall.nextFrame();
											if (playerBall.getFrame() > 10) {
												playerBall.setFrame(9);
											}
										}
									}

									// A jump changes only the ball's frame, never its position,
									// and with the pixel-level collision test the current frame
									// image is what meets the enemies. Starting at 2, it steps 3,
									// 4, 5, 6, 7 on successive ticks, then resets to 0, which is 5
									// ticks or 15 frames at interval 3.
									if ((jumping || squeezing)
											&& !invisibleActive) {
										if ((frameCounter % animationInterval) == 0
												&& jumping) {
											if (animationStart) {
												animationStart = false;
												playerBall.setFrame(2);
											}
											if (playerBall.getFrame() < 7) {
												playerBall.nextFrame();
											}
											if (playerBall.getFrame() == 7) {
												jumping = false;
												animationStart = true;

												playerBall.setFrame(0);
											}
											if (playerBall.getFrame() == 12) {
												playerBall.setFrame(3);
												System
														.out.println("l  frffffffffffffffffffffffffffffffffffffffffffffffff");
											}
											if (playerBall.getFrame() == 13) {
												playerBall.setFrame(4);
												System
														.out.println("l  frffffffffffffffffffffffffffffffffffffffffffffffff");
											}
											if (playerBall.getFrame() == 14) {
												playerBall.setFrame(5);
												System
														.out.println("l  frffffffffffffffffffffffffffffffffffffffffffffffff");
											}
											if (playerBall.getFrame() == 15) {
												playerBall.setFrame(6);
												System
														.out.println("l  frffffffffffffffffffffffffffffffffffffffffffffffff");
											}
											if (playerBall.getFrame() == 16) {
												playerBall.setFrame(7);
												System
														.out.println("l  frffffffffffffffffffffffffffffffffffffffffffffffff");

											}
										}

										// squeezing animation
										if (squeezing) {
											if ((frameCounter % animationInterval) == 0) {

												playerBall.nextFrame();
												if (playerBall.getFrame() > 1) {
													playerBall.setFrame(0);
												}

											}

											if (playerBall.getY() >= 65
													&& !landing) {
												playerBall
														.move(0, -jumpSpeed);
											} else {
												landing = true;
												if (playerBall.getY() >= 140) {
													playerBall.setPosition(100,
															140);
													squeezing = false;
													landing = false;
												}
												if (playerBall.getY() < 140) {
													playerBall
															.move(
																	0,
																	(jumpSpeed + 2));
												}
											}
										}
										// squeezing end here
									}

									// Invisibility animation
									if ((jumping || squeezing)
											&& invisibleActive) {
										if ((frameCounter % animationInterval) == 0
												&& jumping) {
											if (animationStart) {
												animationStart = false;
												playerBall.setFrame(11);
											}
											if (playerBall.getFrame() < 16) {
												playerBall.nextFrame();
											}
											if (playerBall.getFrame() == 16) {
												jumping = false;
												animationStart = true;
												playerBall.setFrame(9);
											}

										}

										// squeezing animation
										if (squeezing) {
											if ((frameCounter % animationInterval) == 0) {

												// While invisible, a squeeze only forces the frame
												// back into 9-10. It moves the same way as the
												// normal squeeze.
												if (playerBall.getFrame() == 0
														|| playerBall
																.getFrame() == 1
														|| playerBall
																.getFrame() == 2) {
													playerBall.setFrame(9);
												}
												if (playerBall.getFrame() > 10) {
													playerBall.setFrame(9);
												}

											}

											if (playerBall.getY() >= 65
													&& !landing) {
												playerBall
														.move(0, -jumpSpeed);
											} else {
												landing = true;
												if (playerBall.getY() < 140) {
													playerBall
															.move(
																	0,
																	(jumpSpeed + 2));
												} else if (playerBall.getY() >= 140) {
													playerBall.setPosition(100,
															140);
													squeezing = false;
													landing = false;
												}

											}
										}
										// squeezing end here

									}

									// The speed-up banner appears 20 frames before frames 400, 850
									// and 1350 and is hidden on those frames.
									if ((frameCounter == 380)
											|| (frameCounter == 400)
											|| (frameCounter == 830)
											|| (frameCounter == 850)
											|| (frameCounter == 1330)
											|| (frameCounter == 1350)) {

										if ((frameCounter == 400)
												|| (frameCounter == 850)
												|| (frameCounter == 1350)) {
											speedUp.setVisible(false);
											System
													.out.println("speedup is invisible ssssssssssssssss");
										}
										if ((frameCounter == 380)
												|| (frameCounter == 830)
												|| (frameCounter == 1330)) {
											speedUp.setVisible(true);
											speedUp.setPosition(290, 100);
											System
													.out.println("speedup is visible rrrrrrrrrrrrrrrrrr");
										}
										System
												.out.println("speedup is outside yyyyyyyyyyyyyyyyyyyyy");
									}
									// On each band boundary enemy2 is placed and armed directly.
									// The random spawn below is blocked near these frames, so this
									// is the only spawn there.
									if ((frameCounter == 400)
											|| (frameCounter == 850)
											|| (frameCounter == 1350)) {
										randomValue = 3;
										enemy2.setPosition(670, 320);
										enemy2.setVisible(true);
										enemy2Ready = true;
										System.out.println("random number    "
												+ randomValue);
									}

									// Spawn a random obstacle or pickup
									// once one of them is active.
									if (enemy1Active || enemy2Active
											|| enemy3Active || enemy4Active
											|| coin1Active || coin2Active
											|| coin3Active || power1Active
											|| power2Active || power3Active) {
										// Within 40 frames before 400 and 50 frames before 850 and
										// 1350, randomValue is 11, which spawns nothing, and
										// spawnCounter restarts.
										if (!((frameCounter > 360)
												&& (frameCounter <= 400)
												|| (frameCounter > 800)
												&& (frameCounter < 850)
												|| (frameCounter > 1300)
												&& (frameCounter <= 1350))) {
											// Power-up 1 (7) appears only when the counter has
											// reached 80 and is outside 101-119; that draw also
											// restarts the counter. Counts of 101-119 draw 0-6,
											// and counts below 80 draw only enemies 1-3.
											if (spawnCounter > 100
													&& spawnCounter < 120) {
												randomValue = random
														.nextInt(7);
											} else {
												if (spawnCounter >= 80) {
													randomValue = random
															.nextInt(8);
													spawnCounter = 0;
												} else {
													randomValue = random
															.nextInt(3);
												}
											}
											System.out.println("random number    "
													+ randomValue);
										} else {
											randomValue = 11;
											spawnCounter = 0;
											System.out.println("random number    "
													+ randomValue);
										}
										// A hidden object is placed just past the right edge at x
										// 670 and shown. A still-visible one keeps its place but
										// is re-armed.
										if (randomValue == 0) {
											if (!enemy1.isVisible()) {
												enemy1.setPosition(670, 300);
												enemy1.setVisible(true);
											}
											enemy1Ready = true;
										}
										if (randomValue == 1) {
											if (!enemy2.isVisible()) {
												enemy2.setPosition(670, 315);
												enemy2.setVisible(true);
											}
											enemy2Ready = true;
										}
										if (randomValue == 2) {
											if (!enemy3.isVisible()) {
												enemy3.setPosition(670, 335);
												enemy3.setVisible(true);
											}
											enemy3Ready = true;
										}
										if (randomValue == 3) {
											if (!enemy4.isVisible()) {
												enemy4.setPosition(670, 290);
												enemy4.setVisible(true);
											}
											enemy4Ready = true;
										}
										if (randomValue == 4) {
											if (!coin1.isVisible()) {
												coin1.setPosition(670, 250);
												coin1.setVisible(true);
											}
											coin1Ready = true;
										}
										if (randomValue == 5) {
											if (!coin2.isVisible()) {
												coin2.setPosition(670, 270);
												coin2.setVisible(true);
											}
											coin2Ready = true;
										}
										if (randomValue == 6) {
											if (!coin3.isVisible()) {
												coin3.setPosition(670, 270);
												coin3.setVisible(true);
											}
											coin3Ready = true;
										}
										if (randomValue == 7) {
											if (!power1.isVisible()) {
												power1.setPosition(670, 260);
												power1.setVisible(true);
											}
											power1Ready = true;
										}
										if (randomValue == 8) {
											if (!power2.isVisible()) {
												power2.setPosition(670, 270);
												power2.setVisible(true);
											}
											power2Ready = true;
										}
										if (randomValue == 9) {
											if (!power3.isVisible()) {
												power3.setPosition(670, 270);
												power3.setVisible(true);
											}
											power3Ready = true;
										}
									}

									// A tile that has scrolled fully off the left is moved to
									// follow the tile before it in the chain (3 follows 2, 1
									// follows 3). It goes one width right and width/3 lower,
									// continuing the slope.
									if (bgTile1.getX() < -bgTile1.getWidth()) {
										bgTile1
												.setPosition(
														(bgTile3.getX() + bgTile3
																.getWidth()),
														(bgTile3.getY() + (bgTile3
																.getWidth() / 3)));
									}
									if (bgTile2.getX() < -bgTile2.getWidth()) {
										bgTile2
												.setPosition(
														(bgTile1.getX() + bgTile1
																.getWidth()),
														(bgTile1.getY() + (bgTile1
																.getWidth() / 3)));
									}
									if (bgTile3.getX() < -bgTile3.getWidth()) {
										bgTile3
												.setPosition(
														(bgTile2.getX() + bgTile2
																.getWidth()),
														(bgTile2.getY() + (bgTile2
																.getWidth() / 3)));
									}

									// Clouds scroll horizontally at one third of the tiles'
									// horizontal speed. They wrap to just behind the cloud before
									// them in the chain, at y 30.
									if (cloud1.getX() < -cloud1.getWidth()) {
										cloud1
												.setPosition((cloud3.getX() + cloud3
														.getWidth()), 30);
									} else {
										cloud1.move(scrollSpeed, 0);
									}

									if (cloud2.getX() < -cloud2.getWidth()) {
										cloud2
												.setPosition((cloud1.getX() + cloud1
														.getWidth()), 30);
									} else {
										cloud2.move(scrollSpeed, 0);
									}

									if (cloud3.getX() < -cloud3.getWidth()) {
										cloud3
												.setPosition((cloud2.getX() + cloud2
														.getWidth()), 30);
									} else {
										cloud3.move(scrollSpeed, 0);
									}

									// Every 50 frames the tiles jump back to their starting
									// layout. This bounds how far the chain drifts to 50 frames of
									// movement, which is 900 px left and 300 px up at speed -6.
									if (scrollCounter == 50) {
										bgTile1.setPosition(0, 145);
										bgTile2.setPosition(bgTile1.getWidth(),
												(bgTile1.getWidth() / 3) + 145);
										bgTile3
												.setPosition(
														(bgTile2.getX() + bgTile2
																.getWidth()),
														(2 * (bgTile2
																.getWidth()) / 3) + 145);

										scrollCounter = 0;
									}
								}
							}
							// The frame count advances only after a full update. An exception in
							// the update skips both the sleep and the increment.
							Thread.sleep(40);
							frameCounter++;
						} catch (Exception e) {
							System.out.println("problem in game update");
							e.printStackTrace();
						}
						break;

					// Score screen. paint draws it and pointerPressed leaves it, so the loop only
					// idles.
					case 4:

						try {
							Thread.sleep(40);
						} catch (Exception e) {
							System.out.println("SLEEPING THREAD INTERRUPTED  "
									+ e);
						}
						break;

					case 10:
						clearSplash();
						try {
							// One game-load step runs per pass, 70 ms apart. When the steps are
							// used up, loadGameData moves to 402, so even the first start passes
							// through the ad screen.
							loadGameData();
						} catch (Exception e) {
							System.out.println("Exception in Loading Data...: "
									+ loadStep);
						}
						try {
							Thread.sleep(70);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;

					/*
					 * 402 moves on to 403, which fetches an ad and then shows
					 * the ad screen (401).
					 */
					case 402:
						gameState = 403;
						break;
					// fetchAd makes its HTTP requests on this thread, so the loop stalls here
					// until they return. It may switch to 405 itself, and 401 is then set anyway,
					// where paint redirects to 405 if there is no image.
					case 403:
						fetchAd();
						gameState = 401;
						break;
					// The warning stays on screen for 6 seconds, then state 406 asks the MIDlet to
					// end the application.
					case 405:
						repaint();
						try {
							Thread.sleep(6000);
						} catch (Exception e) {
						}
						gameState = 406;
						break;
					case 406:
						midlet.destroyApp(true);
						break;
					}
					// Every handled pass repaints, including ones where a case threw and was
					// caught above.
					repaint();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				continue;
			}
		}
	}

	/**
	 * Asks a first ad source for an image and a click URL. If either is empty or the text
	 * "xmlerror", it tries a second source with namespaced tags. If both fail, it sets state 405,
	 * and otherwise it downloads the image into adImage.
	 */
	private void fetchAd() {
		String url;
		AdClient adClient = new AdClient();
		String htmlText = "Display................";
		url = ("http://203.0.113.23/vserv_ads/HitAd?zone_id=YOUR_ZONE_ID&w="
				+ screenWidth + "&h=" + screenHeight) + "&img=new";

		try {
			// If the request throws, parseTag works on the placeholder text in htmlText.
			htmlText = adClient.getResponse(url);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println(htmlText);
		// parse the data
		adUrl = AdClient.parseTag(htmlText, "<URL>", "</URL>");
		System.out.println("URL is >>>" + adUrl);
		adImageUrl = AdClient.parseTag(htmlText, "<Image>", "</Image>");
		System.out.println("Image  is >>>" + adImageUrl);

		if (adUrl.equals("") || adImageUrl.equals("")
				|| adUrl.equals("xmlerror") || adImageUrl.equals("xmlerror")) {
			System.out.println("Calling Again...");
			url = ("http://m2m1.inner-active.com/simpleM2M/clientRequestAd?aid=YOUR_APP_ID&v=Sm2m-1.5.1&w="
					+ screenWidth + "&h=" + screenHeight) + "&po=551&test=true";
			try {
				htmlText = adClient.getResponse(url);
			} catch (Exception e) {
				e.printStackTrace();
			}

			System.out.println(htmlText);
			adUrl = AdClient.parseTag(htmlText, "<tns:URL>", "</tns:URL>");
			System.out.println("URL is >>>" + adUrl);
			adImageUrl = AdClient.parseTag(htmlText, "<tns:Image>", "</tns:Image>");
			System.out.println("Image  is >>>" + adImageUrl);
		}

		if (adUrl.equals("") || adImageUrl.equals("")
				|| adUrl.equals("xmlerror") || adImageUrl.equals("xmlerror")) {
			System.out.println("Exiting.....");
			gameState = 405;
		} else {
			try {
				int length;
				HttpConnection conn = (HttpConnection) Connector
						.open(adImageUrl);
				// The image is read with exactly the reported content length. When the length is
				// unknown (-1) or 0, no image is built and adImage keeps its earlier value, which
				// may be null.
				length = (int) conn.getLength();
				System.out.println("length>>  " + length);

				if (length > 0) {
					DataInputStream in;
					in = conn.openDataInputStream();

					byte[] arr = new byte[length];

					in.readFully(arr);
					in.close();

					adImage = Image.createImage(arr, 0, length);

				}
				conn.close();

			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
	}

	/**
	 * Ends a run: swaps game music for menu music, inserts the score into the top five, saves all
	 * five ranks and moves to the score screen.
	 */
	private void endGame() throws IOException {
		if (bgVolume != null) {
			bgMusicPlayer.close();
		}
		menuBackground = new Sprite(Image.createImage("/res/menubackground.jpg"));
		startMenuMusic();
		// The score enters the table only if it is at least the fifth value. Ranks below the
		// insert point shift down one, and the old fifth is dropped. With 500, 400, 300, 200, 100
		// and a score of 350, the table becomes 500, 400, 350, 300, 200. A score equal to the
		// fifth only overwrites the fifth.
		if (score >= highScore5) {
			if (score > highScore1) {
				highScore5 = highScore4;
				highScore4 = highScore3;
				highScore3 = highScore2;
				highScore2 = highScore1;
				highScore1 = score;
			} else if ((score <= highScore1 && score > highScore2)) {
				highScore5 = highScore4;
				highScore4 = highScore3;
				highScore3 = highScore2;
				highScore2 = score;
			} else if ((score <= highScore2 && score > highScore3)) {
				highScore5 = highScore4;
				highScore4 = highScore3;
				highScore3 = score;
			} else if ((score <= highScore3 && score > highScore4)) {
				highScore5 = highScore4;
				highScore4 = score;
			} else {
				highScore5 = score;
			}
		}
		// Ranks are stored as strings under indices 1 to 5. Any failure is ignored, and the
		// in-memory table still shows the new values.
		try {
			scoreStore.saveScore(String.valueOf(highScore1), 1);
			scoreStore.saveScore(String.valueOf(highScore2), 2);
			scoreStore.saveScore(String.valueOf(highScore3), 3);
			scoreStore.saveScore(String.valueOf(highScore4), 4);
			scoreStore.saveScore(String.valueOf(highScore5), 5);
		} catch (Exception e) {
		}
		gameState = 4;
	}

	/**
	 * Draws according to gameState and returns after each state. Exceptions are printed, so a
	 * missing sprite produces a blank or partial frame rather than a crash.
	 */
	public final void paint(Graphics g) {
		try {
			g.setFont(font);
			g.setColor(255, 0, 0);
			// During loading only white is drawn; the intro video is rendered on top by its
			// VideoControl.
			if (gameState == 0) {
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, screenWidth, screenHeight);
				return;
			}
			if (gameState == 10) {
				g.setColor(255, 255, 255);
				if (splashSprite != null) {
					splashSprite.paint(g);
				}
				return;
			}
			if (gameState == 1) {
				menuBackground.paint(g);
				enableButton.paint(g);
				yesButton.paint(g);
				noButton.paint(g);
				return;
			}

			// The menu turns its music on or off according to isShown each time it is painted, so
			// music follows the canvas's visibility while the menu is up.
			if (gameState == 2) {
				if (!isShown()) {
					if (menuVolume != null) {
						menuMusicPlayer.close();
						menuVolume = null;
						menuMusicPlayer = null;
					}
				} else if (isShown() && menuVolume == null) {
					startMenuMusic();
				}
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, screenWidth, screenHeight);
				if (menuPage == 1) {
					menuBackground.paint(g);
					if (loadingIcon.isVisible()) {
						loadingIcon.paint(g);
						return;
					}
					backButton.paint(g);
					return;
				}
				if (menuPage == 2) {
					// When the background is missing, this paint only recreates it, and it is
					// drawn from the next paint on.
					if (menuBackground == null) {
						menuBackground = new Sprite(Image
								.createImage("/res/menubackground.jpg"));
					} else {
						menuBackground.paint(g);
					}
					backButton.paint(g);
					enableButton.paint(g);
					yesButton.paint(g);
					noButton.paint(g);
					return;
				}
				if (menuPage == 3) {
					menuBackground.paint(g);
					missionTab.setPosition(10, 100);
					missionTab.paint(g);
					controlsTab.setPosition(10, 150);
					controlsTab.paint(g);
					backButton.paint(g);
					return;
				}
				if (menuPage == 4) {
					menuBackground.paint(g);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
							Font.SIZE_SMALL));
					g.drawString(
							"1.The Angry Ball is rolling down the mountain  ",
							10, 35, Graphics.TOP | Graphics.LEFT);
					g.drawString(" but is annoyed with the obstacles", 10, 60,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" which hinder it collecting pearls.", 10, 85,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("2.Dodge the obstacles by jumping", 10, 120,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" or squeezing accordingly .", 10, 145,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("3.The obstacles go undetected,", 10, 180,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" for sometime on gaining ", 10, 205,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" invisible power up.", 10, 230,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("4.Bag as many pearls as you", 10, 265,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" can, to fulfill the never ending greed. ",
							10, 290, Graphics.TOP | Graphics.LEFT);
					backButton.paint(g);
					return;
				}
				if (menuPage == 5) {
					menuBackground.paint(g);
					g.setColor(43, 1, 64);
					g.drawString("HOW  TO  PLAY ", 270, 50, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(255, 255, 255);
					g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC,
							Font.SIZE_SMALL));
					g.drawString("1.Press jump button to ", 10, 120,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" jump over the obstacles.", 10, 150,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("2.Press squeeze button to go ", 10, 190,
							Graphics.TOP | Graphics.LEFT);
					g.drawString(" under the in-air obstacles", 10, 220,
							Graphics.TOP | Graphics.LEFT);
					backButton.paint(g);
					return;
				}
				if (menuPage == 7) {
					menuBackground.paint(g);
					aboutText.paint(g);
					backButton.paint(g);
					return;
				}
				// The main menu is drawn for menuPage 0 and any other value not handled above.
				// Resume is shown only while a game is paused.
				menuBackground.paint(g);
				newGameButton.paint(g);
				settingsButton.paint(g);
				helpButton.paint(g);
				aboutButton.paint(g);
				twitterIcon.paint(g);
				facebookIcon.paint(g);
				moreGamesButton.paint(g);
				quitButton.paint(g);
				if (isPaused == true) {
					resumeButton.paint(g);
					return;
				}
				return;
			}

			// Ad screen: the image is centred at x width/2, y 110, above the skip button. Without
			// an image the state switches to 405.
			if (gameState == 401) {
				if (loadingBackground != null) {
					loadingBackground.paint(g); // Menu background
				}

				if (adImage != null) {
					if (goSkipButton != null) {
						g.drawImage(adImage, getWidth() / 2, 110,
								Graphics.HCENTER | Graphics.VCENTER);
						goSkipButton.paint(g);
					}
				} else {
					gameState = 405;
				}
				return;
			}

			// 402 has no return, but it matches no later branch, so it ends after the loading
			// sprites just like 403.
			if (gameState == 402) {
				if (loadingBackground != null) {
					loadingBackground.paint(g); // Menu background
				}
				if (loadingSprite != null) {
					loadingSprite.paint(g);
				}
			}

			if (gameState == 403) {
				if (loadingBackground != null) {
					loadingBackground.paint(g); // Menu background
				}
				if (loadingSprite != null) {
					loadingSprite.paint(g);
				}
				return;
			} else if (gameState == 3) {
				try {
					if (gameRunning == true) {
						Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
								Font.SIZE_MEDIUM);
						g.setColor(255, 0, 0);
						// Layers are drawn back to front: fill, sun, clouds, slope tiles, enemies
						// and pickups, banner, buttons, then the ball on top.
						g.fillRect(0, 0, getWidth(), getHeight());
						sun.paint(g);
						cloud1.paint(g);
						cloud2.paint(g);
						cloud3.paint(g);
						bgTile1.paint(g);
						bgTile2.paint(g);
						bgTile3.paint(g);
						enemy1.paint(g);
						enemy2.paint(g);
						enemy3.paint(g);
						enemy4.paint(g);
						coin1.paint(g);
						coin2.paint(g);
						coin3.paint(g);
						power1.paint(g);
						power2.paint(g);
						power3.paint(g);
						speedUp.paint(g);
						jumpButton.paint(g);
						squeezeButton.paint(g);
						playerBall.paint(g);
						g.drawString("SCORE: " + score, 50, 5, Graphics.LEFT
								| Graphics.TOP);
						g.setColor(0, 255, 0);

						// Dividing the remaining frames by 15 gives the displayed count, for
						// example 165 / 15 = 11.
						if (timeLeft >= 0) {
							g.drawString("TIME LEFT: " + (timeLeft / 15), 400,
									5, Graphics.LEFT | Graphics.TOP);
						}
						// Invisibility is switched off during painting. It therefore ends at the
						// first repaint after timeLeft reaches -1.
						if (timeLeft < 0) {
							invisibleActive = false;
						}
						backOverlay.paint(g);
					} else {
						g.setFont(font);
						helpBackground.paint(g);
						g.setColor(43, 1, 64);

						g.drawString("HOW  TO  PLAY ", 270, 50,
								Graphics.TOP | Graphics.LEFT);
						g.setColor(255, 255, 255);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,
								Font.STYLE_ITALIC, Font.SIZE_SMALL));
						g.drawString("1.Press jump button to ", 10, 120,
								Graphics.TOP | Graphics.LEFT);
						g.drawString(" jump over the obstacles.", 10, 150,
								Graphics.TOP | Graphics.LEFT);
						g.drawString("2.Press squeeze button to go ", 10, 190,
								Graphics.TOP | Graphics.LEFT);
						g.drawString(" under the in-air obstacles", 10, 220,
								Graphics.TOP | Graphics.LEFT);
						g.drawString("3.Bag as many pearls as you", 10, 260,
								Graphics.TOP | Graphics.LEFT);
						g.drawString(" can, to fulfill the never ending greed.",
								10, 290, Graphics.TOP | Graphics.LEFT);
						continueButton.paint(g);
					}
				} catch (Exception e) {
					System.out.println("PROBLEM IN PAINTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT");
				}
				return;
			} else if (gameState == 4) {
				if (!isShown()) {
					if (menuVolume != null) {
						menuMusicPlayer.close();
						menuVolume = null;
						menuMusicPlayer = null;
					}
				} else if (isShown() && menuVolume == null) {
					startMenuMusic();
				}
				try {
					menuBackground.paint(g);
					g.setColor(43, 1, 64);
					g.setFont(font);
					g.drawString("YOUR SCORE", 200, 120, Graphics.TOP
							| Graphics.LEFT);
					g.drawString(score + "", 230, 160, Graphics.TOP
							| Graphics.LEFT);
					g.setColor(255, 255, 0);
					g.drawString("HIGH SCORES", 10, 70, Graphics.TOP
							| Graphics.LEFT);
					g.drawString("1.   : " + highScore1, 50, 110,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("2.   : " + highScore2, 50, 150,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("3.   : " + highScore3, 50, 190,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("4.   : " + highScore4, 50, 230,
							Graphics.TOP | Graphics.LEFT);
					g.drawString("5.   : " + highScore5, 50, 270,
							Graphics.TOP | Graphics.LEFT);
					backButton.paint(g);
				} catch (Exception e) {
					System
							.out.println("PROBLEM IN STATE 4 PAINT"
									+ e.getMessage());
				}
				return;
			} else if (gameState == 6) {
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, 800, 352);
				g.setColor(255, 255, 255);
				g.drawString("SCREEN MODE NOT SUPPORTED.", 20, getHeight() / 2,
						Graphics.TOP | Graphics.LEFT);
				return;
			} else if (gameState == 405) {
				if (warningSprite != null) {
					menuBackground.paint(g);
				}
				warningSprite.paint(g);
			}
		} catch (Exception e) {
			System.out.println("exception in paint " + e);
		}
	}

	/** Loads the menu sprites step by step while the intro video plays. */
	private void loadMenuData() throws IOException {
		switch (loadPhase) {
		case 0:
			menuBackground = new Sprite(Image
					.createImage("/res/menubackground.jpg"));
			backButton = new Sprite(Image.createImage("/res/back.png"));
			quitButton = new Sprite(Image.createImage("/res/quit.png"));
			aboutButton = new Sprite(Image.createImage("/res/menu/about.png"));
			aboutText = new Sprite(Image
					.createImage("/res/menu/about_text.png"));
			enableButton = new Sprite(Image
					.createImage("/res/menu/enable.png"));
			helpButton = new Sprite(Image.createImage("/res/menu/help.png"));
			controlsTab = new Sprite(Image
					.createImage("/res/menu/t_controls.png"));
			missionTab = new Sprite(Image
					.createImage("/res/menu/t_mission.png"));
			System.gc();
			loadPhase += 10;
			break;
		case 10:
			loadingIcon = new Sprite(Image
					.createImage("/res/menu/loading.png"));
			newGameButton = new Sprite(Image
					.createImage("/res/menu/newgame.png"));
			noButton = new Sprite(Image.createImage("/res/menu/no.png"));
			resumeButton = new Sprite(Image
					.createImage("/res/menu/resume.png"));
			settingsButton = new Sprite(Image
					.createImage("/res/menu/settings.png"));
			yesButton = new Sprite(Image.createImage("/res/menu/yes.png"));
			loadPhase += 10;
			break;
		case 20:
			loadPhase += 10;
			break;
		case 30:
			// Positions are set in a later step than the one that creates the sprites, and the
			// quit button is anchored to the bottom-right corner.
			enableButton.setPosition(50, 115);
			yesButton.setPosition(90, 165);
			noButton.setPosition(90, 210);
			resumeButton.setPosition(80, 50);
			newGameButton.setPosition(80, 100);
			settingsButton.setPosition(80, 150);
			helpButton.setPosition(80, 200);
			aboutButton.setPosition(80, 250);
			quitButton.setPosition(getWidth() - quitButton.getWidth(),
					getHeight() - quitButton.getHeight());
			loadingIcon.setPosition(187, 153);
			loadingIcon.setVisible(false);
			aboutText.setPosition((screenWidth - aboutText.getWidth()) / 2,
					(screenHeight - aboutText.getHeight()) / 2);
			loadPhase += 10;
			break;
		case 40:
			// Each frame of the volume bar is 120x30. Its frame number, set to 0 or 10 by the
			// sound prompt, scales both music volumes.
			volumeBar = new Sprite(Image.createImage("/res/volumebar.png"),
					120, 30);
			volumeBar.setPosition((getWidth() - volumeBar.getWidth()) / 2, 130);
			try {
				// The stored strings are parsed in rank order. A parse failure stops there,
				// leaving that rank and the ones after it at their current values (0 on first
				// load).
				highScore1 = Integer.parseInt(scoreStore.score1);
				highScore2 = Integer.parseInt(scoreStore.score2);
				highScore3 = Integer.parseInt(scoreStore.score3);
				highScore4 = Integer.parseInt(scoreStore.score4);
				highScore5 = Integer.parseInt(scoreStore.score5);
			} catch (Exception e) {
				System.out.println("Hi i am error");
				e.printStackTrace();
			}
			loadPhase += 10;
			break;
		case 50:
			backOverlay = new Sprite(Image.createImage("/res/back2.png"));
			// The reference pixel is the sprite's bottom-right corner, so placing it at the canvas
			// size pins the overlay to the bottom-right.
			backOverlay.defineReferencePixel(backOverlay.getWidth(),
					backOverlay.getHeight());
			backOverlay.setRefPixelPosition(getWidth(), getHeight());
			loadPhase += 10;
			break;
		case 60:
			facebookIcon = new Sprite(Image.createImage("/res/icon_1.png"));
			facebookIcon.setPosition(getWidth() - facebookIcon.getWidth()
					- 100, getHeight() / 2);
			twitterIcon = new Sprite(Image.createImage("/res/icon_2.png"));
			twitterIcon.setPosition(getWidth() - twitterIcon.getWidth() - 50,
					getHeight() / 2);
			warningSprite = new Sprite(Image.createImage("/res/warning.png"));
			warningSprite.setPosition(
					(getWidth() - warningSprite.getWidth()) / 2,
					(getHeight() - warningSprite.getHeight()) / 2);
			moreGamesButton = new Sprite(Image
					.createImage("/res/moregames.png"));
			moreGamesButton.setPosition(0, 265);
			loadPhase += 10;
			break;
		case 70:
			// Skips straight to 99 so the final step brings the counter to exactly 100.
			loadPhase += 29;
			break;
		case 99:
			backButton.setPosition(getWidth() - backButton.getWidth(),
					getHeight() - backButton.getHeight());
			loadPhase++;
			break;
		default:
			break;
		}
	}

	/**
	 * Creates the game sprites over ten steps (0, 20, 40, 60, 70, 80, 90, 95, 99, 100), one step
	 * per state-10 pass. After 100 the default case prepares the ad-screen sprites and enters
	 * state 402. A failing step leaves loadStep unchanged and is retried.
	 */
	private void loadGameData() {
		try {
			switch (loadStep) {
			case 0:
				// 20 STEP LOADING
				sun = new Sprite(Image.createImage("/res/sun.jpg"));
				sun.setPosition(0, 0);

				cloud1 = new Sprite(Image.createImage("/res/cloud.png"));
				cloud1.setPosition(0, 30);

				cloud2 = new Sprite(Image.createImage("/res/cloud.png"));
				cloud2.setPosition(560, 30);

				cloud3 = new Sprite(Image.createImage("/res/cloud.png"));
				cloud3.setPosition(1320, 30);

				loadStep += 20;
				break;
			case 20:
				// 40 STEP LOADING
				playerBall = new Sprite(Image.createImage("/res/ball.png"), 60,
						49);
				// The ball sheet is cut into 60x49 frames: 0-1 rolling, 2-7 jumping, 8 dead, 9-10
				// invisible rolling and 11-16 invisible jumping.
				playerBall.setPosition(100, 140);

				bgTile1 = new Sprite(Image.createImage("/res/bg1.png"));
				bgTile1.setPosition(0, 145);

				bgTile2 = new Sprite(Image.createImage("/res/bg1.png"));
				// The tiles form a staircase, each one a full width to the right and a third of a
				// width lower, the same slope the scrolling keeps.
				bgTile2.setPosition(bgTile1.getWidth(),
						(bgTile1.getWidth() / 3) + 145);

				bgTile3 = new Sprite(Image.createImage("/res/bg1.png"));
				bgTile3.setPosition((bgTile2.getX() + bgTile2.getWidth()),
						(2 * (bgTile2.getWidth()) / 3) + 145);

				loadStep += 20;
				break;
			case 40:
				// 60 STEP LOADING
				enemy1 = new Sprite(Image.createImage("/res/enemy1.png"));
				// enemy1 starts far right and armed, so no spawn happens until it crosses x 120.
				// At -18 px per frame that takes 64 frames from 1270.
				enemy1.setPosition(1270, 490);

				enemy2 = new Sprite(Image.createImage("/res/enemy2.png"));
				enemy2.setPosition(670, 320);

				loadStep += 20;
				break;
			case 60:
				// 70 STEP LOADING
				enemy3 = new Sprite(Image.createImage("/res/enemy3.png"));
				enemy3.setPosition(670, 300);

				enemy4 = new Sprite(Image.createImage("/res/enemy4.png"));
				enemy4.setPosition(670, 290);

				// Only enemy1 starts visible; the others wait for the spawn logic to place them.
				enemy1.setVisible(true);
				enemy2.setVisible(false);
				enemy3.setVisible(false);
				enemy4.setVisible(false);

				loadStep += 10;
				break;
			case 70:
				// 80 STEP LOADING
				coin1 = new Sprite(Image.createImage("/res/coin1.png"));
				coin1.setPosition(670, 300);

				coin2 = new Sprite(Image.createImage("/res/coin2.png"));
				coin2.setPosition(670, 300);

				coin3 = new Sprite(Image.createImage("/res/coin3.png"));
				coin3.setPosition(670, 300);

				power1 = new Sprite(Image.createImage("/res/pow1.png"));
				power1.setPosition(670, 300);

				power2 = new Sprite(Image.createImage("/res/pow2.png"));
				power2.setPosition(670, 300);

				power3 = new Sprite(Image.createImage("/res/pow3.png"));
				power3.setPosition(670, 300);

				speedUp = new Sprite(Image.createImage("/res/speedup.png"));
				speedUp.setPosition(200, 200);

				loadStep += 10;
				break;

			case 80:
				// 90 STEP LOADING
				coin1.setVisible(false);
				coin2.setVisible(false);
				coin3.setVisible(false);
				power1.setVisible(false);
				power2.setVisible(false);
				power3.setVisible(false);
				speedUp.setVisible(false);

				continueButton = new Sprite(Image
						.createImage("/res/continue.png"));
				continueButton.setPosition(300, 320);

				// backButton is created again here and placed in the bottom-right corner,
				// replacing the sprite made in loadMenuData.
				backButton = new Sprite(Image.createImage("/res/back.png"));
				backButton.setPosition((getWidth() - backButton.getWidth()),
						(getHeight() - backButton.getHeight()));

				helpBackground = new Sprite(Image
						.createImage("/res/menubackground.jpg"));

				loadStep += 10;
				break;

			case 90:
				// 95 STEP LOADING
				jumpButton = new Sprite(Image.createImage("/res/jp.png"), 80,
						80);
				jumpButton.setPosition(555, 155);
				squeezeButton = new Sprite(Image.createImage("/res/sq.png"), 80,
						80);
				squeezeButton.setPosition(5, 150);
				loadStep += 5;
				break;

			case 95:
				// 99 STEP LOADING
				loadStep += 4;
				break;
			case 99:
				// 100 STEP LOADING
				loadStep += 1;
				break;

			default:
				System.gc();
				setLoadingSprites();
				gameState = 402;
				repaint();
				break;
			}
		} catch (Exception e) {
			System.out.println("loadData()...........Exception @ "
					+ this.loadStep);
			e.printStackTrace();
		}
	}

	/** Creates the loading screen and the skip button of the ad screen. */
	private void setLoadingSprites() {
		if (loadingBackground != null) {
			loadingBackground = null;
		}
		if (loadingSprite != null) {
			loadingSprite = null;
		}
		try {
			loadingBackground = new Sprite(Image
					.createImage("/res/menubackground.jpg"));
			loadingSprite = new Sprite(Image
					.createImage("/res/menu/loading.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		loadingBackground.setPosition(
				(getWidth() - loadingBackground.getWidth()) / 2, 0);
		loadingSprite.setPosition((getWidth() - loadingSprite.getWidth()) / 2,
				(getHeight() - loadingSprite.getHeight()) / 2);
		if (goSkipButton != null) {
			goSkipButton = null;
		}
		try {
			goSkipButton = new Sprite(Image.createImage("/res/go-skip.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		goSkipButton.setPosition((getWidth() - goSkipButton.getWidth()) / 2,
				(getHeight() - goSkipButton.getHeight()) / 2 + 30);
	}

	/**
	 * Handles all touches by state. Dragging and release are ignored. Exceptions, for example from
	 * sprites that are not loaded yet, are swallowed, so such taps do nothing.
	 */
	protected final void pointerPressed(int x, int y) {
		System.out.println("state  " + gameState + "temp5   " + menuPage);
		try {
			// On the ad screen, a tap from y 50 down to the middle of the skip button counts as an
			// ad click. A tap in the lower half of the button only continues. Both go to the sound
			// prompt on a first run and to the menu otherwise; x is not checked.
			if (gameState == 401) {
				if ((y > 50)
						&& (y < (goSkipButton.getY() + (goSkipButton
								.getHeight() / 2)))) {
					midlet.adClicked = true;
					if (!hasPlayed && !isPaused) {
						gameState = 1;
					} else {
						gameState = 2;
					}
				}

				if (((y > (goSkipButton.getY() + (goSkipButton.getHeight() / 2))) && (y < (goSkipButton
						.getY() + goSkipButton.getHeight())))) {
					if (!hasPlayed && !isPaused) {
						gameState = 1;
					} else {
						gameState = 2;
					}
				}
			} else {
				// The sound prompt appears as state 1 and as settings page 2. Yes sets volume
				// frame 10, giving menu level 80 and game level 50. No sets frame 0, which mutes
				// both.
				if (gameState == 1
						|| (gameState == 2 && menuPage == 2)) {
					if (x < (yesButton.getX() + yesButton.getWidth())
							&& x > (yesButton.getX())
							&& y < (yesButton.getY() + yesButton.getHeight())
							&& y > (yesButton.getY())) {
						volumeBar.setFrame(10); // Set full volume.
						System.out.println("FULL VOLUME");
						if (menuVolume != null) {
							menuMusicPlayer.close();
							menuVolume = null;
						}
						startMenuMusic();
						gameState = 2;
						menuPage = 0;
					} else if (x < (noButton.getX() + noButton.getWidth())
							&& x > (noButton.getX())
							&& y < (noButton.getY() + noButton.getHeight())
							&& y > (noButton.getY())) {
						if (menuVolume != null) {
							menuVolume.setLevel(0);
							menuMusicPlayer.close();
							menuVolume = null;
						}
						volumeBar.setFrame(0); // Set to Mute
						System.out.println("MUTEEEEEEEEEEEEE");
						gameState = 2;
						menuPage = 0;
					}
				} else {
					// Main menu hit tests use strict bounds. The buttons are checked in order and
					// the first match wins.
					if (gameState == 2 && menuPage == 0) {
						if (x < (resumeButton.getX() + resumeButton.getWidth())
								&& x > resumeButton.getX()
								&& y < (resumeButton.getY() + resumeButton
										.getHeight())
								&& y > resumeButton.getY() && isPaused) {
							// Resume works only while paused. It swaps menu music for game music
							// and drops the menu background to free memory, since paint recreates
							// it only where needed.
							midlet.resumeRequest();
							if (menuVolume != null) {
								menuMusicPlayer.close();
								menuVolume = null;
							}
							startBackgroundMusic();
							gameState = 3;
							menuBackground = null;
							isPaused = false;
							System.gc();
						} else if (x < (newGameButton.getX() + newGameButton
								.getWidth())
								&& x > newGameButton.getX()
								&& y < (newGameButton.getY() + newGameButton
										.getHeight())
								&& y > newGameButton.getY()) {
							// New Game enters state 3 with gameRunning left as it is, so the first
							// start shows the help screen until continue is tapped.
							loadingIcon.setVisible(true);
							menuPage = 0;
							// Only a repeat game needs a reset, because loadGameData already set the
							// starting layout for the first one. The static speed values must be
							// reset here, since they keep the sped-up values from frame 850 on.
							if (hasPlayed == true || isPaused == true) {
								gameThread = null;
								try {
									scrollCounter = 0;
									scrollSpeed = -6;
									jumpSpeed = 8;
									// With timeLeft at 0 the timer shows 0 for one frame and then
									// goes to -1, which ends invisibility at the next paint.
									timeLeft = 0;
									animationInterval = 3;
									hit = false;
									enemy1Active = false;
									enemy2Active = false;
									enemy3Active = false;
									enemy4Active = false;
									enemy1Ready = true;
									enemy2Ready = false;
									enemy3Ready = false;
									enemy4Ready = false;
									coin1Active = false;
									coin2Active = false;
									coin3Active = false;
									coin1Ready = false;
									coin2Ready = false;
									coin3Ready = false;
									power1Active = false;
									power1Ready = false;
									power2Active = false;
									power2Ready = false;
									power3Active = false;
									power3Ready = false;
									invisibleActive = false;
									jumping = false;
									squeezing = false;
									landing = false;
									playerBall.setFrame(0);
									playerBall.setPosition(100, 140);
									playerBall.setVisible(true);
									bgTile1.setPosition(0, 145);
									bgTile2.setPosition(bgTile1.getWidth(),
											(bgTile1.getWidth() / 3) + 145);
									bgTile3
											.setPosition(
													(bgTile2.getX() + bgTile2
															.getWidth()),
													(2 * (bgTile2.getWidth()) / 3) + 145);
									sun.setPosition(0, 0);
									cloud1.setPosition(0, 30);
									cloud2.setPosition(560, 30);
									cloud3.setPosition(1320, 30);
									enemy1.setPosition(1270, 490);
									enemy2.setPosition(670, 320);
									enemy3.setPosition(670, 340);
									enemy4.setPosition(670, 290);
									enemy1.setVisible(true);
									enemy2.setVisible(false);
									enemy3.setVisible(false);
									enemy4.setVisible(false);
									coin1.setPosition(670, 300);
									coin2.setPosition(670, 300);
									coin3.setPosition(670, 300);
									power1.setPosition(670, 300);
									power2.setPosition(670, 300);
									power3.setPosition(670, 300);
									coin1.setVisible(false);
									coin2.setVisible(false);
									coin3.setVisible(false);
									power1.setVisible(false);
									power2.setVisible(false);
									power3.setVisible(false);
									speedUp.setVisible(false);
									gameRunning = false;
									continueButton.setPosition(300, 320);
									squeezeButton.setFrame(1);
									jumpButton.setFrame(1);
									frameCounter = 0;
									score = 0;
									if (bgVolume != null) {
										bgMusicPlayer.close();
									}
								} catch (Exception e) {
									System
											.out.println("PROBLEMMM IN GAME RESTARTTTTTTTTTTTTTTTTTTT"
													+ e.getMessage());
									e.printStackTrace();
								}
							}
							// The game loop sees state 3 only after the reset, so it never plays
							// on with the last game's hit.
							gameState = 3;

							if (menuVolume != null) {
								menuMusicPlayer.close();
								menuVolume = null;
							}
							startBackgroundMusic();
							loadingIcon.setVisible(false);
							menuBackground = null;
							System.gc();
							System.out.println("LEVEL 1 LOADED");
						} else if (x < (settingsButton.getX() + settingsButton
								.getWidth())
								&& x > settingsButton.getX()
								&& y < (settingsButton.getY() + settingsButton
										.getHeight())
								&& y > settingsButton.getY()) {
							menuPage = 2;
						} else if (x < (helpButton.getX() + helpButton
								.getWidth())
								&& x > helpButton.getX()
								&& y < (helpButton.getY() + helpButton
										.getHeight())
								&& y > helpButton.getY()) {
							menuPage = 3;
						} else if (x < (aboutButton.getX() + aboutButton
								.getWidth())
								&& x > aboutButton.getX()
								&& y < (aboutButton.getY() + aboutButton
										.getHeight())
								&& y > aboutButton.getY()) {
							menuPage = 7;
						} else if (x < (quitButton.getX() + quitButton
								.getWidth())
								&& x > quitButton.getX()
								&& y < (quitButton.getY() + quitButton
										.getHeight())
								&& y > quitButton.getY()) {
							// Quit asks the MIDlet to end the application directly.
							midlet.destroyApp(true);
						} else if (x < (moreGamesButton.getX() + moreGamesButton
								.getWidth())
								&& x > moreGamesButton.getX()
								&& y < (moreGamesButton.getY() + moreGamesButton
										.getHeight())
								&& y > moreGamesButton.getY()) {
							System.out.println("moregames pressed");
							// The store and social links open through platformRequest. When the
							// platform cannot open one, the warning screen (405) is shown and the
							// app exits 6 seconds later.
							try {
								midlet
										.platformRequest("http://store.ovi.com/publisher/ExampleStudio/");
							} catch (ConnectionNotFoundException e) {
								System
										.out.println("Facebook ConnectionNotFoundException"
												+ e);
								try {
									menuBackground = new Sprite(Image
											.createImage("/res/menubackground.jpg"));
									warningSprite = new Sprite(Image
											.createImage("/res/warning.png"));
									warningSprite
											.setPosition(
													(getWidth() - warningSprite
															.getWidth()) / 2,
													(getHeight() - warningSprite
															.getHeight()) / 2);
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								gameState = 405;
							}
						} else if (x < (facebookIcon.getX() + facebookIcon
								.getWidth())
								&& x > facebookIcon.getX()
								&& y < (facebookIcon.getY() + facebookIcon
										.getHeight())
								&& y > facebookIcon.getY()) {
							System.out.println("facebook pressed");
							try {
								midlet
										.platformRequest("http://www.facebook.com/plugins/like.php?href=www.facebook.com%2Fexamplestudio&amp;send=false&amp;layout=standard&amp;width=450&amp;show_faces=false&amp;action=like&amp;colorscheme=light&amp;font&amp;height=35");
							} catch (ConnectionNotFoundException e) {
								System
										.out.println("Facebook ConnectionNotFoundException"
												+ e);
								try {
									menuBackground = new Sprite(Image
											.createImage("/res/menubackground.jpg"));
									warningSprite = new Sprite(Image
											.createImage("/res/warning.png"));
									warningSprite
											.setPosition(
													(getWidth() - warningSprite
															.getWidth()) / 2,
													(getHeight() - warningSprite
															.getHeight()) / 2);
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								gameState = 405;
							}
						} else if (x < (twitterIcon.getX() + twitterIcon
								.getWidth())
								&& x > twitterIcon.getX()
								&& y < (twitterIcon.getY() + twitterIcon
										.getHeight())
								&& y > twitterIcon.getY()) {
							System.out.println("twitter pressed");
							try {
								midlet
										.platformRequest("http://www.twitter.com/examplestudio");
							} catch (ConnectionNotFoundException e) {
								System
										.out.println("Twitter ConnectionNotFoundException"
												+ e);
								try {
									menuBackground = new Sprite(Image
											.createImage("/res/menubackground.jpg"));
									warningSprite = new Sprite(Image
											.createImage("/res/warning.png"));
									warningSprite
											.setPosition(
													(getWidth() - warningSprite
															.getWidth()) / 2,
													(getHeight() - warningSprite
															.getHeight()) / 2);
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								gameState = 405;
							}
						}
					} else {
						// Help page tabs: controls opens page 5 and mission opens page 4.
						if (gameState == 2
								&& menuPage == 3) {
							if (x < (controlsTab.getX() + controlsTab
									.getWidth())
									&& x > controlsTab.getX()
									&& y < (controlsTab.getY() + controlsTab
											.getHeight())
									&& y > controlsTab.getY()) {
								menuPage = 5;
								System.out.println("value of temp5=5");
							} else if (x < (missionTab.getX() + missionTab
									.getWidth())
									&& x > missionTab.getX()
									&& y < (missionTab.getY() + missionTab
											.getHeight())
									&& y > missionTab.getY()) {
								menuPage = 4;
								System.out.println("value of temp5=4");
							}
						} else {
							// In the game, tapping continue starts the run and restarts the frame
							// count. Touches are ignored until frame 5, so that tap does not also
							// start a jump.
							if (gameState == 3) {
								if (x < (continueButton.getX() + continueButton
										.getWidth())
										&& x > continueButton.getX()
										&& y < (continueButton.getY() + continueButton
												.getHeight())
										&& y > continueButton.getY()) {
									gameRunning = true;
									frameCounter = 0;
								}
								if (gameRunning == true) {
									if (frameCounter > 4) {
										try {
											// The left half starts a jump unless a squeeze is
											// running. Since jumping is then already true, the
											// same tap cannot also squeeze.
											if (x > 0 && x < 320) {
												if (!squeezing) {
													animationStartFrame = frameCounter + 2;
													jumping = true;
													squeezeButton.setFrame(0);
												}
											}

											if (!jumping) {
												// The right half starts a squeeze unless a jump is
												// running. The back-button corner is excluded so it
												// can act as pause.
												if (x > 320
														&& x < 640
														&& (x >= getWidth()
																|| x <= (getWidth()
																		- backButton
																				.getWidth() - 5)
																|| y >= getHeight()
																|| y <= (getHeight()
																		- backButton
																				.getHeight() - 5))) {
													squeezing = true;
													jumpButton.setFrame(0);
													animationStartFrame = frameCounter + 2;
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
				}
			}

			// The back button zone is its bounds plus a 5 px margin at the bottom-right. It goes
			// up one page level: 4 and 5 go to 3, and 7, 3, 2 and 1 go to 0. In the game it runs
			// the pause path.
			if ((x < getWidth())
					&& (x > ((getWidth() - backButton.getWidth()) - 5))
					&& (y < getHeight())
					&& (y > ((getHeight() - backButton.getHeight()) - 5))
					&& (menuPage == 4 || menuPage == 5)) {
				menuPage = 3;
			} else if ((x < getWidth())
					&& (x > ((getWidth() - backButton.getWidth()) - 5))
					&& (y < getHeight())
					&& (y > ((getHeight() - backButton.getHeight()) - 5))
					&& menuPage == 7) {
				menuPage = 0;
			} else if ((x < getWidth())
					&& (x > ((getWidth() - backButton.getWidth()) - 5))
					&& (y < getHeight())
					&& (y > ((getHeight() - backButton.getHeight()) - 5))
					&& menuPage == 3 && gameState == 2) {
				menuPage = 0;
			}

			else if ((x < getWidth())
					&& (x > ((getWidth() - backButton.getWidth()) - 5))
					&& (y < getHeight())
					&& (y > ((getHeight() - backButton.getHeight()) - 5))
					&& menuPage == 2 && gameState == 2) {
				menuPage = 0;
			} else if ((x < getWidth())
					&& (x > ((getWidth() - backButton.getWidth()) - 5))
					&& (y < getHeight())
					&& (y > ((getHeight() - backButton.getHeight()) - 5))
					&& menuPage == 1 && gameState == 2) {
				menuPage = 0;
			} else if ((x < getWidth())
					&& (x > ((getWidth() - backButton.getWidth()) - 5))
					&& (y < getHeight())
					&& (y > ((getHeight() - backButton.getHeight()) - 5))
					&& gameState == 3) {
				// The pause path sets state 402, and showNotify marks the app active again, so the
				// loop goes straight to the ad screen and then the menu with resume.
				hideNotify();
				showNotify();
			}

			// Any tap below and right of the back button's top-left corner leaves the score screen
			// for the menu. It also marks that a game has been played.
			if ((gameState == 4) && (x > backButton.getX())
					&& (x < getWidth()) && (y > backButton.getY())
					&& (y < getHeight())) {
				hasPlayed = true;
				isPaused = false;
				gameState = 2;
			}
		} catch (Exception e) {
		}
	}

	protected final void pointerReleased(int x, int y) {
	}

	protected final void pointerDragged(int x, int y) {
	}

	/**
	 * Plays the game track once. The END_OF_MEDIA handler then replaces it with a player that
	 * loops. Without a VolumeControl the player is closed without being started.
	 */
	private void startBackgroundMusic() {
		try {
			// Game-track volume is 5 per volume frame (0 to 50). Only these game-track players
			// register the listener, so every END_OF_MEDIA event comes from one of them.
			bgMusicPlayer = Manager.createPlayer(getClass()
					.getResourceAsStream("/res/sounds/Background.mid"),
					"audio/midi");
			bgMusicPlayer.prefetch();
			bgMusicPlayer.addPlayerListener(this);
			bgVolume = (VolumeControl) bgMusicPlayer.getControl("VolumeControl");
			if (bgVolume != null) {
				bgVolume.setLevel(5 * volumeBar.getFrame());
				System.out
						.println("SOUND SETTING IS DONE........................................................");
				bgMusicPlayer.setLoopCount(1);
				bgMusicPlayer.start();
			} else {
				bgMusicPlayer.close();
			}
		} catch (Exception e) {
			System.out.println("PROBLEM IN SOUND" + e.getMessage());
		}
	}

	/*
	 * Drops the splash image once the menus are shown.
	 */
	private void clearSplash() {
		if (gameState != 1) {
			if (gameState == 2) {
				this.splashSprite = null;
			}
		}
	}

	/**
	 * A width other than 640 pauses through hideNotify, idles the loop and shows state 6. A
	 * repeated report leaves the saved state alone. During a game, hideNotify has already set 402,
	 * so the restore leads to the ad screen and then the menu.
	 */
	protected final void sizeChanged(int w, int h) {
		// The phone may report the same size more than once: only the first call saves the state.
		if (w != screenWidth && gameState != 6) {
			hideNotify();
			savedState = gameState;
			midlet.appState = 2;
			gameState = 6;
		} else if (w == screenWidth && gameState == 6) {
			gameState = savedState;
			showNotify();
		}
	}

	public final void playerUpdate(Player player, String event, Object object) {
		// If the game track ends during play, it is replaced by a new player set to loop 10 times
		// at the same volume. In any other state, the menu track is restarted instead.
		if (event.equals(PlayerListener.END_OF_MEDIA)) {
			try {
				if (gameState == 3) {
					bgMusicPlayer.close();
					bgMusicPlayer = Manager.createPlayer(getClass()
							.getResourceAsStream(
									"/res/sounds/Background.mid"), "audio/midi");
					bgMusicPlayer.prefetch();
					bgMusicPlayer.addPlayerListener(this);
					bgVolume = (VolumeControl) bgMusicPlayer
							.getControl("VolumeControl");
					bgMusicPlayer.setLoopCount(10);
					bgVolume.setLevel(volumeBar.getFrame() * 5);
					bgMusicPlayer.start();
				} else {
					menuMusicPlayer.close();
					menuVolume = null;
					startMenuMusic();
				}
			} catch (Exception e) {
				System.out.println("Problem in playerUpdate"
						+ e.getMessage());
			}
		}
	}

	/**
	 * The menu track loops 100 times. It starts only when a VolumeControl is available, because
	 * menuVolume also marks the player as open; without one the player is closed at once.
	 */
	private void startMenuMusic() {
		// Menu volume is 8 per volume frame, so frame 10 gives level 80 and frame 0 gives silence.
		// IO and media failures are only printed, leaving menuVolume as it was assigned.
		try {
			menuMusicPlayer = Manager
					.createPlayer(getClass().getResourceAsStream(
							"/res/sounds/menu.mp3"), "audio/mpeg");
			menuMusicPlayer.prefetch();
			menuVolume = (VolumeControl) menuMusicPlayer.getControl("VolumeControl");
			if (menuVolume != null) {
				menuVolume.setLevel(8 * volumeBar.getFrame());
				System.out
						.println("SOUND SETTING IS DONE........................................................");
				menuMusicPlayer.setLoopCount(100);
				menuMusicPlayer.start();
			} else {
				menuMusicPlayer.close();
			}
		} catch (IOException e) {
			System.out.println("PROBLEM IN SOUND" + e.getMessage());
		} catch (MediaException e) {
			System.out.println("problem in sound " + e.getMessage());
		}
	}
}
