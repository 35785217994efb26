package quadeLor.config;

/**
 * Languages of the TTS programs; toString gives the code they are passed.
 */
public enum Language {
	SWEDISH("swe");

	private final String code;

	Language(String code) {
		this.code = code;
	}

	/**
	 * Gives the code, so SWEDISH prints as "swe" rather than its constant name.
	 */
	public String toString() {
		return code;
	}
}
