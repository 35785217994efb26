/*
 * Stand-in for the Command of the org.daisy.util library, which no package registry serves: runs
 * a command with given standard streams. Only the members this project calls.
 */
package org.daisy.util.execution;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Command {

	/**
	 * Runs the command, feeds it in, copies its standard output to out and its error output to
	 * err (where they are not null) and returns its exit value.
	 */
	public static int execute(String[] cmd, InputStream in, OutputStream out, OutputStream err)
			throws ExecutionException {
		try {
			Process process = new ProcessBuilder(cmd).start();
			Thread stdout = copyInBackground(process.getInputStream(), out);
			Thread stderr = copyInBackground(process.getErrorStream(), err);
			try (OutputStream stdin = process.getOutputStream()) {
				if (in != null) {
					in.transferTo(stdin);
				}
			}
			int exit = process.waitFor();
			stdout.join();
			stderr.join();
			return exit;
		} catch (IOException e) {
			throw new ExecutionException(e.getMessage(), e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new ExecutionException(e.getMessage(), e);
		}
	}

	private static Thread copyInBackground(InputStream from, OutputStream to) {
		Thread t = new Thread(() -> {
			try {
				if (to == null) {
					from.transferTo(OutputStream.nullOutputStream());
				} else {
					from.transferTo(to);
				}
			} catch (IOException e) {
				// the process closed the stream
			}
		});
		t.start();
		return t;
	}
}
