/*
 * Declares what a saved object supplies: the code that picks its type on reading, its payload
 * bytes, and readers for that payload.
 */
package com.garlevel.util;

import java.io.ByteArrayInputStream;

/**
 * An object that Serilize writes as its class code and payload. On reading, the factory passed to
 * Serilize.deserialize makes an empty object for the code, and the object reads its payload back
 * from the shared stream.
 */
public interface Serilizable {

	int getClassCode();

	byte[] serialize() throws Exception;

	/**
	 * Serilize.deserialize ignores the stream returned here and skips any unread payload itself.
	 */
	ByteArrayInputStream deserialize(ByteArrayInputStream bais) throws Exception;

	void deserialize(byte[] data) throws Exception;
}
