import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/** Asks an ad source over HTTP and reads the tags of its answer. */
public class AdClient {

	/** Returns the body of an HTTP GET as text. Throws when the request fails. */
	public String getResponse(String url) throws IOException {
		HttpConnection conn = (HttpConnection) Connector.open(url);
		try {
			if (conn.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from "
						+ url);
			}
			InputStream in = conn.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return new String(body.toByteArray(), "UTF-8");
		} finally {
			conn.close();
		}
	}

	/**
	 * The text between the first open tag and the next close tag, or "xmlerror" where either
	 * tag is missing.
	 */
	public static String parseTag(String text, String open, String close) {
		int start = text.indexOf(open);
		if (start < 0) {
			return "xmlerror";
		}
		start += open.length();
		int end = text.indexOf(close, start);
		if (end < 0) {
			return "xmlerror";
		}
		return text.substring(start, end);
	}
}
