/*
 * Lists the alias texts that ReplacementMapping puts in place of unwanted characters; toString
 * gives each alias.
 */
package quadeLor.token;

public enum CharacterAlias {
	DOLLAR_SIGN_ALIAS("_dollarSign_"), 
	DOUBLE_QUOTES_ALIAS("_fnutt_"), 
	ACCENT_GRAVE_ALIAS("_accentGrave_"), 
	SINGLE_QUOTES_ALIAS("_enkelfnutt_"), 
	SPACE_ALIAS("_");
	
	private final String name;

	private CharacterAlias(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
