import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** The top five scores, kept as text in records 1 to 5 of the game's record store. */
public class ScoreStore {

	// Unset while the store does not hold that place.
	String score1, score2, score3, score4, score5;
	private RecordStore store;

	public ScoreStore() throws RecordStoreException {
		store = RecordStore.openRecordStore("AngryBallScores", true);
	}

	public void loadScores() throws RecordStoreException {
		String[] scores = new String[5];
		for (int place = 1; place <= 5 && place <= store.getNumRecords(); place++) {
			scores[place - 1] = new String(store.getRecord(place));
		}
		score1 = scores[0];
		score2 = scores[1];
		score3 = scores[2];
		score4 = scores[3];
		score5 = scores[4];
	}

	/** Writes the score into record place, adding the record while the store has fewer. */
	public void saveScore(String score, int place) throws RecordStoreException {
		byte[] data = score.getBytes();
		while (store.getNumRecords() < place) {
			store.addRecord(data, 0, data.length);
		}
		store.setRecord(place, data, 0, data.length);
	}
}
