/*
 * Holds an SSML string for the validator and can produce a hex-encoded copy of it.
 * prepare4Processing reads getInputText, encodes that text with StringUtils.encodeInHex and
 * returns a new instance holding the hex string. The instance it was called on is left unchanged,
 * and getInputText on each instance returns the string that instance was built with.
 */
package quadeLor.components.ssmlvalidator;

import Utils.StringUtils;

import java.io.UnsupportedEncodingException;

import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

public class SsmlvalInputObj implements TTSInputObject{
	
	String ssmlString;
	
	
	public SsmlvalInputObj(String ssmlString){
		this.ssmlString = ssmlString;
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
	public TTSInputObject prepare4Processing() throws TTSInputException{
		String hex;
		
		try {
			// An UnsupportedEncodingException from the encoder is wrapped in a TTSInputException
			// with the original kept as its cause. Callers therefore handle only one input
			// exception type.
			hex = StringUtils.encodeInHex(getInputText());
		} catch (UnsupportedEncodingException e) {
			throw new TTSInputException(e.getLocalizedMessage(),e);
		}
		
		SsmlvalInputObj in = new SsmlvalInputObj(hex);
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
		return this.ssmlString;
	}

	@Override
	public int getInputId() {
		return 0;
	}

}
