/*
 * Pins the full URLs that Endpoints builds from its parts, and checks how ResponseEntity turns its
 * byte content into text.
 */
package com.quavalix.ninja.legacy;

import static org.junit.Assert.assertEquals;

import com.mimebex.sdk.base.communication.ResponseEntity;

import org.junit.Test;

public class EndpointsAndResponseTest {

	@Test
	public void urlsAreJoinedAsTheirCommentsSay() {
		assertEquals("https://game-server.example/sdk/1.0/index?a=Login&m=ReportStatus", Endpoints.STATUS_URL);
		assertEquals("https://game-server.example/profile", Endpoints.CHECKOUT_URL);
		assertEquals("https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/sdk-core-v40.html",
				Endpoints.ADS_CORE_URL);
	}

	@Test
	public void responseBodyReadsAsUtf8AndNullAsEmpty() throws Exception {
		ResponseEntity response = new ResponseEntity();
		// With no content set, the text is "", not null.
		assertEquals("", response.getContentText());
		// Cyrillic bytes only come back unchanged when the body is decoded as UTF-8, so this pins
		// the decoding charset.
		response.setContent("Ниндзя".getBytes("UTF-8"));
		assertEquals("Ниндзя", response.getContentText());
	}
}
