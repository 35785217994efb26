/*
 * Pairs each character pattern from UnwantedCharactersForSSh with its alias from CharacterAlias.
 * TokenReplacementUtil walks values() in declaration order, using original as a regex and
 * replacement as its substitute, then swaps the two to restore.
 */
package quadeLor.token;

public enum ReplacementMapping {
	/**
	 * The original here is the escaped regex \$, which matches a literal dollar sign.
	 */
	DOLLAR_SIGN_REPLACEMENT(UnwantedCharactersForSSh.DOLLAR_SIGN.toString(),CharacterAlias.DOLLAR_SIGN_ALIAS.toString()), 
	DOUBLE_QUOTES_REPLACEMENT(UnwantedCharactersForSSh.DOUBLE_QUOTES.toString(),CharacterAlias.DOUBLE_QUOTES_ALIAS.toString()), 
	ACCENT_GRAVE_REPLACEMENT(UnwantedCharactersForSSh.ACCENT_GRAVE.toString(),CharacterAlias.ACCENT_GRAVE_ALIAS.toString()), 
	SINGLE_QUOTES_REPLACEMENT(UnwantedCharactersForSSh.SINGLE_QUOTES.toString(),CharacterAlias.SINGLE_QUOTES_ALIAS.toString()),
	/**
	 * SPACE must stay last: restoring turns "_" into a space, and doing that earlier would break
	 * longer aliases such as _fnutt_ before they are matched.
	 */
	SPACE_REPLACEMENT(UnwantedCharactersForSSh.SPACE.toString(),CharacterAlias.SPACE_ALIAS.toString());
	
	private final String original;
	private final String replacement;

	private ReplacementMapping(String original,String replacement) {
		this.original = original;
		this.replacement = replacement;
	}
	/**
	 * @return the original
	 */
	public String getOriginal() {
		return original;
	}
	/**
	 * @return the replacement
	 */
	public String getReplacement() {
		return replacement;
	}

	@Override
	public String toString() {
		return "";
	}
	public Pair<String, String> getReplacementPair() {
		return new Pair<String, String>(original, replacement);
	}
	
}
