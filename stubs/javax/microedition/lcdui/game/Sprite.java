/*
 * Phone stand-in: comes before MicroEmulator's Sprite on the class path, whose pixel-level
 * collidesWith throws for any frame but 0. Holds the members that the game calls; frames are
 * read left to right, then top to bottom, from the image.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	private final Image image;
	private final int columns;
	private final int frameCount;
	private int[] pixels;
	private int frame;
	private int refX, refY;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
		frameCount = columns * (image.getHeight() / frameHeight);
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public final int getFrame() {
		return frame;
	}

	public void nextFrame() {
		frame = (frame + 1) % frameCount;
	}

	private int frameX() {
		return (frame % columns) * getWidth();
	}

	private int frameY() {
		return (frame / columns) * getHeight();
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0,
					getX(), getY(), Graphics.TOP | Graphics.LEFT);
		}
	}

	public void defineReferencePixel(int x, int y) {
		refX = x;
		refY = y;
	}

	public void setRefPixelPosition(int x, int y) {
		setPosition(x - refX, y - refY);
	}

	/**
	 * True where the boxes of two visible sprites overlap and, at pixel level, where an opaque
	 * pixel of one current frame lies on an opaque pixel of the other.
	 */
	public final boolean collidesWith(Sprite other, boolean pixelLevel) {
		if (!isVisible() || !other.isVisible()) {
			return false;
		}
		int left = Math.max(getX(), other.getX());
		int top = Math.max(getY(), other.getY());
		int right = Math.min(getX() + getWidth(), other.getX() + other.getWidth());
		int bottom = Math.min(getY() + getHeight(), other.getY() + other.getHeight());
		if (left >= right || top >= bottom) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				if (isOpaque(x, y) && other.isOpaque(x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the current frame is opaque at the canvas point (x, y). */
	private boolean isOpaque(int x, int y) {
		if (pixels == null) {
			pixels = new int[image.getWidth() * image.getHeight()];
			image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(),
					image.getHeight());
		}
		int px = frameX() + x - getX();
		int py = frameY() + y - getY();
		return (pixels[py * image.getWidth() + px] >>> 24) != 0;
	}
}
