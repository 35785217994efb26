/*
 * Holds one analysed word as a plain value object: the spelling kept by Term plus an index and
 * seven string attributes taken from SSML analysis. The attributes are set through the full
 * constructor, the copy constructor or individual setters, and read back through getters and
 * toString. No field is validated, so any attribute may be null.
 */
package integration.content;

/**
 * This class provides a term that was analyzed from ssml and provide common
 * attributes for TTS lookups.
 *
 */
public class TermAnalysed extends Term {

	/**
	 * Position of this term within its chain, set by the full constructor, the copy constructor or
	 * setIdInChain; it defaults to 0 and toString leaves it out.
	 */
	int idInChain;
	String posInfo;
	String morphInfo;
	String type;
	String expans;
	String pronounce;
	String language;
	String pause;

	/**
	 * Only the spelling is set here, so the index stays 0 and every string attribute stays null
	 * until a setter fills it.
	 */
	public TermAnalysed(String word) {
		super(word);
	}

	public TermAnalysed(int idInChain, String word, String posInfo,
			String morphInfo, String type, String expans, String pronounce,
			String language, String pause) {
		super(word);
		this.idInChain = idInChain;
		this.posInfo = posInfo;
		this.morphInfo = morphInfo;
		this.type = type;
		this.expans = expans;
		this.pronounce = pronounce;
		this.language = language;
		this.pause = pause;
	}

	/**
	 * Copies the spelling and all eight fields from another term, so later setters on either
	 * object leave the other unchanged.
	 */
	public TermAnalysed(TermAnalysed term) {
		super(term.getSpelling());
		this.idInChain = term.idInChain;
		this.posInfo = term.posInfo;
		this.morphInfo = term.morphInfo;
		this.type = term.type;
		this.expans = term.expans;
		this.pronounce = term.pronounce;
		this.language = term.language;
		this.pause = term.pause;
	}

	public int getIdInChain() {
		return idInChain;
	}

	public String getPosInfo() {
		return posInfo;
	}

	public String getMorphInfo() {
		return morphInfo;
	}

	public String getType() {
		return type;
	}

	public String getExpans() {
		return expans;
	}

	public String getPronounce() {
		return pronounce;
	}

	public String getLanguage() {
		return language;
	}

	public String getPause() {
		return pause;
	}

	/**
	 * Builds a one-line dump with the spelling first and the seven string attributes in brackets,
	 * for example "car( posInfo null, morphInfo null, type null, expans null, pronounce null,
	 * language null, pause null)". TermToken.toString relies on this ending in ")".
	 */
	public String toString() {
		String ret = "";
		ret += getSpelling();
		ret += "( posInfo " + posInfo + ", ";
		ret += "morphInfo " + morphInfo + ", ";
		ret += "type " + type + ", ";
		ret += "expans " + expans + ", ";
		ret += "pronounce " + pronounce + ", ";
		ret += "language " + language + ", ";
		ret += "pause " + pause + ")";
		return ret;
	}

	public void setIdInChain(int idInChain) {
		this.idInChain = idInChain;
	}

	public void setPosInfo(String posInfo) {
		this.posInfo = posInfo;
	}

	public void setMorphInfo(String morphInfo) {
		this.morphInfo = morphInfo;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setExpans(String expans) {
		this.expans = expans;
	}

	public void setPronounce(String pronounce) {
		this.pronounce = pronounce;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setPause(String pause) {
		this.pause = pause;
	}

}
