/*
 * Extends an analysed term with the state the speech side needs: an attached sound file, an
 * alphabet name, and flags for synthesizability, pause, change and error. Every constructor ends
 * by calling checkIfSynthesisable, which sets the synthesizable flag from the spelling and
 * pronunciation. The flag is computed and stored rather than derived on each read, and isEmpty
 * tests the string fields to tell a blank token from a real one.
 */
package integration.content;

import Utils.StringUtils;

import java.io.File;
import java.io.Serializable;

public class TermToken extends TermAnalysed implements Serializable {

	private static final long serialVersionUID = -2877913204462334693L;

	File soundFile;
	String alphabet;
	boolean synthesizable;
	boolean isPause = false;
	boolean changed = false;
	boolean error = false;

	public TermToken(String word) {
		super(word);
		checkIfSynthesisable();
	}

	/**
	 * The synthesizable check runs before alphabet is assigned; the check reads only the spelling
	 * and pronunciation, so the order does not change its result.
	 */
	public TermToken(int idInChain, String word, String posInfo,
			String morphInfo, String type, String expans, String pronounce,
			String language, String pause, String alphabet) {
		super(idInChain, word, posInfo, morphInfo, type, expans, pronounce,
				language, pause);
		checkIfSynthesisable();
		this.alphabet = alphabet;
	}

	/**
	 * Assigns every field directly, including the id held by Term, and runs the synthesizable
	 * check only after pronounce is in place.
	 */
	public TermToken(String spelling, File soundFile, String alphabet, int id,
			int idInChain, String posInfo, String morphInfo, String type,
			String expans, String pronounce, String language, String pause) {
		super(spelling);
		this.soundFile = soundFile;
		this.alphabet = alphabet;
		this.id = id;
		this.idInChain = idInChain;
		this.posInfo = posInfo;
		this.morphInfo = morphInfo;
		this.type = type;
		this.expans = expans;
		this.pronounce = pronounce;
		this.language = language;
		this.pause = pause;
		checkIfSynthesisable();
	}

	public TermToken(TermAnalysed term) {
		super(term);
		checkIfSynthesisable();
	}

	/**
	 * Rebuilds the analysed part through the full parent constructor and then copies soundFile and
	 * alphabet. The id, isPause, changed and error values are not copied and keep their defaults.
	 */
	public TermToken(TermToken term) {

		super(term.idInChain, term.spelling, term.posInfo, term.morphInfo,
				term.type, term.expans, term.pronounce, term.language,
				term.pause);
		this.soundFile = term.soundFile;
		this.alphabet = term.alphabet;
		checkIfSynthesisable();
	}

	public String getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(String alphabet) {
		this.alphabet = alphabet;
	}

	public boolean isSynthesizable() {
		return synthesizable;
	}

	public File getSoundFile() {
		return soundFile;
	}

	public void setSoundFile(File soudFile) {
		this.soundFile = soudFile;
	}

	/**
	 * Drops the final ")" from the parent's dump, appends the sound file's absolute path or
	 * "soundfile null", then closes the bracket again.
	 */
	public String toString() {
		String s = super.toString();
		s = s.substring(0, s.length() - 1);
		if (soundFile != null) {
			s += "soundfile " + soundFile.getAbsolutePath();
		} else {
			s += "soundfile null";
		}
		s += ")";
		return s;
	}

	/**
	 * A token is synthesizable only when both the spelling and the pronunciation are non-empty
	 * according to StringUtils.isStringEmpty. The result is cached in synthesizable, and
	 * setSpelling or setPronounce do not refresh it, so call this again after changing either.
	 */
	public boolean checkIfSynthesisable() {

		if (!StringUtils.isStringEmpty(spelling)
				&& !StringUtils.isStringEmpty(getPronounce())) {
			synthesizable = true;
		} else {
			synthesizable = false;
		}
		return isSynthesizable();
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getSoundFilePath() {
		if (getSoundFile() != null)
			return soundFile.getAbsolutePath();
		else
			return null;
	}

	public boolean isPause() {
		return isPause;
	}

	/**
	 * Overloads the inherited setPause(String): this boolean version sets the isPause flag and
	 * leaves the pause string untouched.
	 */
	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	/**
	 * Returns true only when all nine string fields (alphabet, spelling and the seven analysis
	 * attributes) are empty. The sound file and the boolean flags are ignored, so a token with
	 * only a sound file still counts as empty.
	 */
	public boolean isEmpty() {
		boolean empty = true;
		if (!StringUtils.isStringEmpty(alphabet))
			empty = false;
		if (!StringUtils.isStringEmpty(spelling))
			empty = false;
		if (!StringUtils.isStringEmpty(posInfo))
			empty = false;
		if (!StringUtils.isStringEmpty(morphInfo))
			empty = false;
		if (!StringUtils.isStringEmpty(type))
			empty = false;
		if (!StringUtils.isStringEmpty(expans))
			empty = false;
		if (!StringUtils.isStringEmpty(pronounce))
			empty = false;
		if (!StringUtils.isStringEmpty(language))
			empty = false;
		if (!StringUtils.isStringEmpty(pause))
			empty = false;
		return empty;
	}
}
