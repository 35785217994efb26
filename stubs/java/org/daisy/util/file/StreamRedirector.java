/*
 * Stand-in for the StreamRedirector of the org.daisy.util library, which no package registry
 * serves: a thread that copies a stream to a PrintStream. Only the members this project calls.
 */
package org.daisy.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class StreamRedirector extends Thread {

	private final InputStream in;
	private final PrintStream out;

	public StreamRedirector(InputStream in, PrintStream out) {
		this(in, out, false);
	}

	/**
	 * @param daemon whether the copying thread may be left running when the program ends
	 */
	public StreamRedirector(InputStream in, PrintStream out, boolean daemon) {
		this.in = in;
		this.out = out;
		setDaemon(daemon);
	}

	@Override
	public void run() {
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.flush();
		} catch (IOException e) {
			// the stream closed: nothing more to copy
		}
	}
}
