/*
 * Stores a response body as raw bytes and decodes it as UTF-8 text, empty when none was set.
 */
package com.mimebex.sdk.base.communication;

import lombok.SneakyThrows;

public class ResponseEntity {

	private byte[] content;

	public final void setContent(byte[] content) {
		this.content = content;
	}

	@SneakyThrows
	public final String getContentText() {
		return null != this.content ? new String(this.content, "UTF-8")
				: "";
	}
}
