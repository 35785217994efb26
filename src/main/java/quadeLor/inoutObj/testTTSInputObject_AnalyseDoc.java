/*
 * Holds the settings of one document-analysis request and hands them out through the
 * TTSInputObject getters: the analyser profile, the language, the input file, the output path and
 * optional inline text. The three constructors cover inline text with an explicit language, inline
 * text without one, and a remote file with no text. The last two constructors default the language
 * to Language.SWEDISH. prepare4Processing rewrites the stored text in place, so getInputText
 * returns the replaced text after that call.
 */
package quadeLor.inoutObj;

import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.config.Language;
import quadeLor.token.TokenReplacementUtil;

public class testTTSInputObject_AnalyseDoc implements TTSInputObject {
	
	TTSAnalyserProfileNames analyseType;
	Language language;
	String inputFile;
	String outputPath;
	String inputText;
	
	public testTTSInputObject_AnalyseDoc(TTSAnalyserProfileNames analyseType,
			Language language, String inputFile, String outputPath,
			String inputText) {
		super();
		this.analyseType = analyseType;
		this.language = language;
		this.inputFile = inputFile;
		this.outputPath = outputPath;
		this.inputText = inputText;
	}
	
	public void setLanguage(Language language) {
		this.language = language;
	}

	public testTTSInputObject_AnalyseDoc(TTSAnalyserProfileNames analyseType,
			String inputFile, String outputPath,
			String inputText) {
		super();
		this.analyseType = analyseType;
		this.inputFile = inputFile;
		this.outputPath = outputPath;
		this.inputText = inputText;
		this.language = Language.SWEDISH;
	}

	/**
	 * Input is taken from a file on the remote side; no input text is set.
	 * @param inputFileRemote path to file on remote 
	 */
	public testTTSInputObject_AnalyseDoc(TTSAnalyserProfileNames analyseType,
			String inputFileRemote, String outputPath) {
		super();
		this.analyseType = analyseType;
		this.inputFile = inputFileRemote;
		this.outputPath = outputPath;
		// A null text means the input comes from the file, and prepare4Processing then leaves it
		// as it is.
		this.inputText =  null;
		this.language = Language.SWEDISH;
	}

	@Override
	public TTSAnalyserProfileNames getAnalyseType() {
		return this.analyseType;
	}

	@Override
	public String getInputFilePath() {
		return this.inputFile;
	}

	@Override
	public String getInputText() {
		return this.inputText;
	}

	@Override
	public String getLanguage() {
		// Throws NullPointerException when language is null, which only the first constructor or
		// setLanguage can cause.
		return this.language.toString();
	}

	@Override
	public String getOrthography() {
		return null;
	}

	@Override
	public String getOutputFilePath() {
		return this.outputPath;
	}

	@Override
	public String getTransscription() {
		return null;
	}

	@Override
	public boolean inputNotEmpty() {
		// Gives false whatever text or file the object holds.
		return false;
	}

	@Override
	public TTSInputObject prepare4Processing() {
		TTSInputObject t = null;
		// Example: " it's ok" becomes "it_enkelfnutt_s_ok", since it is trimmed and the quote and
		// space are replaced by aliases; this same object is returned in both branches.
		if (inputText != null) {
			String o = TokenReplacementUtil.replaceAllUnallowedCharacters(getInputText());
			inputText = o;
			t = this;
		} else {
			t = this;
		}
		return t;
	}

	@Override
	public String replaceUnwantedCharacters() {
		return null;
	}

	@Override
	public String getBookId() {
		return null;
	}

	@Override
	public int getInputId() {
		return 0;
	}

}
