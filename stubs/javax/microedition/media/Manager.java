/*
 * Phone stand-in: comes before MicroEmulator's Manager on the class path. Video types get the
 * clip player of this folder, unless the system property supports.video is "false": then, as
 * in MicroEmulator's own Manager, there is no video player (null). Audio goes to MicroEmulator's
 * own players, as its Manager does.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;

public final class Manager {

	public static Player createPlayer(InputStream stream, String type)
			throws IOException, MediaException {
		if (type.startsWith("video/")
				&& !"false".equals(System.getProperty("supports.video"))) {
			return new ClipPlayer(stream, type);
		}
		if (type.equals("audio/midi")) {
			MidiAudioPlayer player = new MidiAudioPlayer();
			player.open(stream, type);
			MIDletBridge.addMediaPlayer(player);
			return player;
		}
		if (type.equals("audio/x-wav") || type.equals("audio/basic")
				|| type.equals("audio/mpeg")) {
			SampledAudioPlayer player = new SampledAudioPlayer();
			player.open(stream, type);
			MIDletBridge.addMediaPlayer(player);
			return player;
		}
		return null;
	}
}
