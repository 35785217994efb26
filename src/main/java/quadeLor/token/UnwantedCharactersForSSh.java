package quadeLor.token;

/**
 * Characters that are replaced by aliases before input is passed to the TTS.
 * 
 *
 */
public enum UnwantedCharactersForSSh {
	/**
	 * The values are regex patterns for String.replaceAll, not plain characters; the dollar sign
	 * is escaped because a bare $ is an end anchor.
	 */
	DOLLAR_SIGN("\\$"), DOUBLE_QUOTES("\""), ACCENT_GRAVE("`"), SINGLE_QUOTES("'"), SPACE(" ");
	
	private final String name;

	private UnwantedCharactersForSSh(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
