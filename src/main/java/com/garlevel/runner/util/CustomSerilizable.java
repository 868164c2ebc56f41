/*
 * Declares the one method by which a level record fills its own fields from a stream.
 */
package com.garlevel.runner.util;

import java.io.InputStream;

/**
 * A level-file record that reads itself from the stream.
 */
public interface CustomSerilizable {

	void deserilize(InputStream is) throws Exception;
}
