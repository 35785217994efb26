/*
 * Prints what cleanFromKnownErrorsToIgnore returns for a string containing a mixer message twice
 * and for one containing none, so the two can be compared by eye.
 */
package integration.quadeLor;

import quadeLor.components.TTSCommunicationErrors;

public class TestTTSCommunicationErrors {

	public static void main(String[] args) {

		String s = "Unable to open mixer /dev/mixer" +
				" bla bla abl Unable to open mixer /dev/mixer";
		String t = "bla bla bla";
		
		System.out.println(TTSCommunicationErrors.cleanFromKnownErrorsToIgnore(s));
		
		System.out.println(TTSCommunicationErrors.cleanFromKnownErrorsToIgnore(t));
	}

}
