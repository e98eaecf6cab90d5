package com.purplebrain.adbuddiz.sdk.c;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class u {

	/* Reads the whole stream as UTF-8 without line breaks; returns an empty string on I/O errors */
	public static String a(InputStream is) {

		StringBuffer sb = new StringBuffer();

		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String read = br.readLine();
			while (read != null) {
				sb.append(read);
				read = br.readLine();
			}
			// readLine drops every line terminator, so a stream holding "ab\ncd\n" comes back as
			// "abcd".
			return sb.toString();
		} catch (IOException e) {
			s.a("readStream() IOException", e);
			// Any text read before the failure is discarded, so callers cannot tell an I/O error
			// from an empty stream.
			return "";
		} finally {
			if (br != null) { // to avoid NPE when IOException gets thrown
				try {
					// Closing the reader also closes the stream the caller passed in.
					br.close();
				} catch (IOException e) {
					s.a("readStream() IOException finally", e);
				}
			}
		}
	}

}
