/*
 * Checks AdClient.parseTag on sample ad text: it gives the text between the tags, an empty string
 * when the tags touch, and "xmlerror" when either tag is absent.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdClientTest {

	@Test
	public void parseTagFindsTheTextOrReportsAMissingTag() {
		String ad = "<Ad><URL>http://a/1</URL><Image></Image></Ad>";
		assertEquals("http://a/1", AdClient.parseTag(ad, "<URL>", "</URL>"));
		assertEquals("", AdClient.parseTag(ad, "<Image>", "</Image>"));
		// The second source's prefixed tags are not found in unprefixed text.
		assertEquals("xmlerror", AdClient.parseTag(ad, "<tns:URL>", "</tns:URL>"));
		assertEquals("xmlerror", AdClient.parseTag("<URL>http://a/1", "<URL>", "</URL>"));
		// The close tag counts only after the open tag.
		assertEquals("xmlerror", AdClient.parseTag("</URL><URL>x", "<URL>", "</URL>"));
	}
}
