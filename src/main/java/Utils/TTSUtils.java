package Utils;

import java.io.IOException;
import java.io.InputStream;

public class TTSUtils {

	private static final long POLL_INTERVAL = 10;

	/**
	 * Waits until the stream has bytes to read.
	 * 
	 * @return the milliseconds waited
	 * @throws IOException when nothing arrived within the timeout
	 */
	public static long awaitIO(InputStream is, long timeout) throws IOException {
		long start = System.currentTimeMillis();
		long waited = 0;
		// If data is already there, this returns 0 without sleeping.
		while (is.available() == 0) {
			// The check comes before the sleep, so the call can run about one 10 ms interval past
			// the timeout before it throws.
			if (waited > timeout) {
				throw new IOException("no data after " + waited + " ms");
			}
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				// The interruption is kept as the cause.
				throw new IOException(e);
			}
			waited = System.currentTimeMillis() - start;
		}
		return waited;
	}

}
