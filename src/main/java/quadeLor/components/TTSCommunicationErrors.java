/*
 * Holds the speech script's stderr messages that don't count as errors. Callers can test for them
 * or strip them out before checking whether any real error text is left.
 */
package quadeLor.components;

import Utils.StringUtils;

public class TTSCommunicationErrors {

	private static String TTS_ERROR_IGNORE = "Unable to open mixer /dev/mixer";
	private static String[] knownErrors = {TTS_ERROR_IGNORE};
	
	/**
	 * 
	 * @param inputString
	 * @return true if string contains some known errors
	 * false if not
	 */
	public static boolean containsKnownErrorsToIgnore(String inputString){
		for (String token : knownErrors){
			if (inputString.contains(token)) return true;
		}
		return false;
	}
	
	/**
	 * Removes every occurrence of each known message. An empty result means stderr held nothing
	 * but ignorable messages.
	 */
	public static String cleanFromKnownErrorsToIgnore(String inputString){
		String errorString = inputString;
		for (String token : knownErrors){
			if (StringUtils.isStringEmpty(errorString)) return errorString;
			if (errorString.contains(token)){
				while (errorString.contains(token)){
					errorString = errorString.replace(token, "");
				}				
			}
		}
		return errorString;
	}
	
}
