/*
 * Plain JUnit tests for XmlUtil, run against SOAP replies built in memory. body wraps the inner
 * XML in a SOAP envelope and returns the Body node. The tests read text and attributes by
 * slash-separated paths, then check the errors raised for missing nodes and for replies that
 * cannot be parsed.
 */
package com.garlevel.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.w3c.dom.Node;

public class XmlUtilTest {

	private static Node body(String inner) throws Exception {
		return XmlUtil.getSoapBodyNode(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + inner + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void readsNodeTextAndAttributesFromSoapReply() throws Exception {
		Node body = body("<ScoreResponse><Score level=\"3\" mode=\"expert\">1200</Score></ScoreResponse>");

		// Path lookup ignores case: the lower-case and upper-case names still find
		// ScoreResponse/Score.
		assertEquals("1200", XmlUtil.getNodeText(body, "scoreresponse/SCORE"));
		ArrayList<Attribute> attributes = XmlUtil.getAttributes(body, "ScoreResponse/Score");
		assertEquals(2, attributes.size());
		// The test expects the attributes in the order level, then mode.
		assertEquals("level", attributes.get(0).getName());
		assertEquals("3", attributes.get(0).getValue());
		assertEquals("mode", attributes.get(1).getName());
		assertEquals("expert", attributes.get(1).getValue());
	}

	@Test
	public void missingNodesAndBadRepliesAreReported() throws Exception {
		Node body = body("<ScoreResponse/>");
		assertFalse(XmlUtil.isExist(body, "ScoreResponse/Rank"));
		try {
			XmlUtil.getNodeText(body, "ScoreResponse/Rank");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("\"ScoreResponse/Rank\" not found"));
		}
		// A reply that parses but has no SOAP Body gives null rather than an error.
		assertNull(XmlUtil.getSoapBodyNode("<Envelope/>".getBytes(StandardCharsets.UTF_8)));
		try {
			// An unclosed envelope cannot be parsed, and the exception carries XmlUtil's own
			// message.
			XmlUtil.getSoapBodyNode("<soap:Envelope>".getBytes(StandardCharsets.UTF_8));
			fail();
		} catch (Exception e) {
			assertEquals("Invalid responce from server.", e.getMessage());
		}
	}
}
