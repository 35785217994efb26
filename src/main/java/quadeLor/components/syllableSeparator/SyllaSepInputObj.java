/*
 * Holds a pronunciation string for the syllable separator. prepare4Processing hex-encodes it
 * through StringUtils.encodeInHex and returns a fresh instance holding the hex text, leaving the
 * original untouched. getInputText returns whichever string an instance was built with.
 */
package quadeLor.components.syllableSeparator;

import Utils.StringUtils;

import java.io.UnsupportedEncodingException;

import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

public class SyllaSepInputObj implements TTSInputObject{

	String pronunce;
	
	public SyllaSepInputObj(String pronouce){
		this.pronunce = pronouce;
	}
	
	@Override
	public String getBookId() {
		return null;
	}

	@Override
	public boolean inputNotEmpty() {
		return false;
	}

	@Override
	public String replaceUnwantedCharacters() {
		return null;
	}

	@Override
	public TTSInputObject prepare4Processing() throws TTSInputException {
		String hex;
		
		try {
			hex = StringUtils.encodeInHex(getInputText());
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is rethrown as a TTSInputException with its localized message
			// and cause kept. This matches the exception type in this method's throws clause.
			throw new TTSInputException(e.getLocalizedMessage(),e);
		}
		
		SyllaSepInputObj in = new SyllaSepInputObj(hex);
		return in;
	}

	@Override
	public String getLanguage() {
		return null;
	}

	@Override
	public String getOrthography() {
		return null;
	}

	@Override
	public String getTransscription() {
		return null;
	}

	@Override
	public TTSAnalyserProfileNames getAnalyseType() {
		return null;
	}

	@Override
	public String getInputFilePath() {
		return null;
	}

	@Override
	public String getOutputFilePath() {
		return null;
	}

	@Override
	public String getInputText() {
		return this.pronunce;
	}

	@Override
	public int getInputId() {
		return 0;
	}

}
