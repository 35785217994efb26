/*
 * Builds an ordered list of term tokens that represents one analysed text, and carries metadata
 * about where that text came from. The metadata covers the original text and SSML, two sound
 * files, the source content object, a fingerprint and the SSML regenerated from the tokens.
 * setOriginalText recomputes the fingerprint each time it runs. generateSSML turns the current
 * tokens back into SSML through SSMLUtils, so it gives useful output only after tokens have been
 * added.
 */
package integration.content;

import integration.content.converter.ContentConverterException;
import integration.content.converter.SSMLUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class TermTokenChain extends ArrayList<TermToken> implements
		Serializable {

	private static final long serialVersionUID = 5770139038305191819L;

	String originalText;
	String originalSSML;
	File soundFileOriginal;
	File soundFileGenSsml;
	boolean isDetailedAnalysis = false;
	ContentType sourceObj;

	String generatedSSML;
	String fingerprint;

	/**
	 * Upper bound on the number of characters createFingerprint keeps.
	 */
	private final int FINGERPRINT_LEGNTH = 8;

	public TermTokenChain(int arg0) {
		super(arg0);
		this.soundFileOriginal = null;
		this.originalSSML = null;
		this.originalText = null;
		this.fingerprint = null;
		this.sourceObj = null;
	}

	/**
	 * Requires a non-null originalText, because setOriginalText reads its length to build the
	 * fingerprint. The list is still empty when generateSSML runs here, so generatedSSML stays
	 * null until tokens are added and generateSSML is called again.
	 */
	public TermTokenChain(String originalText, String originalSSML,
			File soundFileOriginal, File soundFileGenSsml,
			boolean isDetailedAnalysis) throws ContentConverterException {
		super();
		this.setOriginalText(originalText);
		this.originalSSML = originalSSML;
		this.soundFileOriginal = soundFileOriginal;
		this.soundFileGenSsml = soundFileGenSsml;
		this.isDetailedAnalysis = isDetailedAnalysis;
		this.generateSSML();
	}

	public TermTokenChain(Collection<? extends TermToken> arg0) {
		super(arg0);
		this.soundFileOriginal = null;
		this.originalSSML = null;
		this.originalText = null;
		this.fingerprint = null;
		this.sourceObj = null;
	}

	/**
	 * ArrayList's copy constructor copies token references, so both chains share the same
	 * TermToken objects. generatedSSML is not copied and stays null until generateSSML runs on the
	 * copy.
	 */
	public TermTokenChain(TermTokenChain chain) {
		super(chain);

		this.soundFileOriginal = chain.soundFileOriginal;
		this.soundFileGenSsml = chain.soundFileGenSsml;
		this.originalSSML = chain.originalSSML;
		this.originalText = chain.originalText;
		this.isDetailedAnalysis = chain.isDetailedAnalysis;
		this.fingerprint = chain.fingerprint;
		this.sourceObj = chain.sourceObj;
	}

	public void setOriginalText(String originalText) {
		this.originalText = originalText;
		this.fingerprint = createFingerprint(originalText);
	}

	public void setOriginalSSML(String originalSSML) {
		this.originalSSML = originalSSML;
	}

	public void setSoundFileOriginal(File soundFile) {
		this.soundFileOriginal = soundFile;
	}

	public void setDetailedAnalysis(boolean isDetailedAnalysis) {
		this.isDetailedAnalysis = isDetailedAnalysis;
	}

	public String getOrginialText() {
		return originalText;
	}

	public String getOriginalSSML() {
		return originalSSML;
	}

	public File getSoundFileOriginal() {
		return soundFileOriginal;
	}

	public boolean isDetailedAnalysis() {
		return isDetailedAnalysis;
	}

	public String getGeneratedSSML() {
		return generatedSSML;
	}

	/**
	 * Returns the directory that holds the original sound file. It is null when no file is set,
	 * and also when File.getParent finds no parent in the path.
	 */
	public String getOutputpath() {
		if (soundFileOriginal == null)
			return null;

		return getSoundFileOriginal().getParent();
	}

	/**
	 * Does nothing when the list is empty and then returns whatever generatedSSML already holds,
	 * which may be null. Otherwise it stores and returns the SSML for the current tokens.
	 */
	public String generateSSML() throws ContentConverterException {
		if (!this.isEmpty()) {
			generatedSSML = SSMLUtils.chain2XmlString(this);
		}
		return generatedSSML;
	}

	// takes every third character of the text, cut to the fingerprint length
	private String createFingerprint(String inputText) {
		// Example: "abcdefghijk" keeps the characters at indices 0, 3, 6 and 9, giving "adgj". A
		// 30-character text yields 10 characters, which are then cut to the first 8.
		String fp = "";
		for (int i = 0; i < inputText.length(); i += 3) {
			char c = inputText.charAt(i);
			fp += c;
		}
		if (fp.length() > FINGERPRINT_LEGNTH) {
			fp = fp.substring(0, FINGERPRINT_LEGNTH);
		}
		return fp;
	}

	public String getFingerprint() {
		return fingerprint;
	}

	public File getSoundFileGenSsml() {
		return soundFileGenSsml;
	}

	public void setSoundFileGenSsml(File soundFileGenSsml) {
		this.soundFileGenSsml = soundFileGenSsml;
	}

	public ContentType getSourceObj() {
		return sourceObj;
	}

	public void setSourceObj(ContentType sourceObj) {
		this.sourceObj = sourceObj;
	}

	/**
	 * Appends the generated SSML, the source object's id and class (or "null"), and the
	 * detailed-analysis flag to ArrayList's listing of the tokens.
	 */
	public String toString() {
		String ret = super.toString();
		ret += " generated ssml " + this.generatedSSML;
		ret += " sourceObj "
				+ (sourceObj != null ? sourceObj.getId() + ", "
						+ sourceObj.getClass() : "null");
		ret += " isDetailedAnaylis " + this.isDetailedAnalysis();
		return ret;
	}
}
