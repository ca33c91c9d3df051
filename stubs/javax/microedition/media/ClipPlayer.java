/*
 * Phone stand-in: a video player for MicroEmulator, which has none. It decodes and draws no
 * frame: once started it plays for the clip's duration, read from the MP4 movie header (mvhd),
 * then returns to PREFETCHED and sends END_OF_MEDIA to its listeners.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VideoControl;

class ClipPlayer implements Player, VideoControl {

	private final String contentType;
	private final long durationMicros;
	private final Vector listeners = new Vector();
	private int state = UNREALIZED;
	private Thread playback;

	ClipPlayer(InputStream stream, String contentType) throws IOException {
		this.contentType = contentType;
		this.durationMicros = readDuration(readAll(stream));
	}

	private static byte[] readAll(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = stream.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		stream.close();
		return out.toByteArray();
	}

	/** The duration in the movie header: version, flags, then times sized by the version. */
	private static long readDuration(byte[] data) throws IOException {
		for (int i = 4; i + 4 <= data.length; i++) {
			if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h'
					&& data[i + 3] == 'd') {
				int at = i + 4;
				boolean wide = data[at] == 1;
				at += 4 + (wide ? 16 : 8);
				long timescale = number(data, at, 4);
				long duration = number(data, at + 4, wide ? 8 : 4);
				return duration * 1000000L / timescale;
			}
		}
		throw new IOException("no movie header (mvhd) in the clip");
	}

	private static long number(byte[] data, int at, int size) {
		long value = 0;
		for (int i = 0; i < size; i++) {
			value = (value << 8) | (data[at + i] & 0xff);
		}
		return value;
	}

	public synchronized void realize() throws MediaException {
		checkOpen();
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public synchronized void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) {
			state = PREFETCHED;
		}
	}

	/**
	 * Starting posts no STARTED event and stop posts no STOPPED event, unlike MMAPI players, which
	 * post both to their listeners.
	 */
	public synchronized void start() throws MediaException {
		prefetch();
		if (state == STARTED) {
			return;
		}
		state = STARTED;
		playback = new Thread() {
			public void run() {
				try {
					Thread.sleep(durationMicros / 1000);
				} catch (InterruptedException e) {
					return;
				}
				ended(this);
			}
		};
		playback.start();
	}

	private void ended(Thread thread) {
		synchronized (this) {
			if (playback != thread) {
				return;
			}
			playback = null;
			state = PREFETCHED;
		}
		for (int i = 0; i < listeners.size(); i++) {
			((PlayerListener) listeners.elementAt(i)).playerUpdate(this,
					PlayerListener.END_OF_MEDIA, new Long(durationMicros));
		}
	}

	public synchronized void stop() throws MediaException {
		checkOpen();
		halt();
	}

	/** Ends a playback under way, back to PREFETCHED. */
	private void halt() {
		if (state == STARTED) {
			playback.interrupt();
			playback = null;
			state = PREFETCHED;
		}
	}

	public synchronized void deallocate() {
		halt();
		if (state == PREFETCHED) {
			state = REALIZED;
		}
	}

	public synchronized void close() {
		deallocate();
		state = CLOSED;
	}

	private void checkOpen() {
		if (state == CLOSED) {
			throw new IllegalStateException("player is closed");
		}
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		return durationMicros;
	}

	public long getMediaTime() {
		return TIME_UNKNOWN;
	}

	public long setMediaTime(long now) throws MediaException {
		throw new MediaException("the clip player cannot seek");
	}

	public String getContentType() {
		return contentType;
	}

	/**
	 * The count is ignored, so the clip always plays once; an MMAPI Player loops as asked and
	 * throws IllegalArgumentException for 0.
	 */
	public void setLoopCount(int count) {
	}

	public void addPlayerListener(PlayerListener listener) {
		listeners.addElement(listener);
	}

	public void removePlayerListener(PlayerListener listener) {
		listeners.removeElement(listener);
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String type) {
		return type.equals("VideoControl")
				|| type.equals("javax.microedition.media.control.VideoControl") ? this
				: null;
	}

	/**
	 * Always gives null, where an MMAPI VideoControl returns a GUI object for USE_GUI_PRIMITIVE.
	 */
	public Object initDisplayMode(int mode, Object arg) {
		return null;
	}

	public void setDisplayLocation(int x, int y) {
	}

	public void setDisplaySize(int width, int height) {
	}

	public void setVisible(boolean visible) {
	}
}
