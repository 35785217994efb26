/*
 * Holds the text to speak and the output file path for the speech step, and rejects bad values
 * while it is being built. The constructor stores both values and then runs checkInput, so any
 * instance that exists has passed every check. getInputText and getOutputFilePath return those
 * stored values to whatever code consumes this TTSInputObject.
 */
package quadeLor.components.speechGenerator;

import Utils.StringUtils;

import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.token.HTMLTokens;

public class TTSSpeechInput implements TTSInputObject{
	String inputtext;
	String pathToOutputFile;
	
	
	public TTSSpeechInput(final String inputtext, final String pathToOutputFile) 
	throws TTSInputException{
		this.inputtext = inputtext;
		this.pathToOutputFile = pathToOutputFile;
		// Runs only after both fields are set, because checkInput reads them. If a check fails,
		// the exception leaves the constructor, so the caller never receives a half-checked
		// object.
		checkInput();
	}
	
	private void checkInput() throws TTSInputException { 	
		// The checks run in order: empty text, then empty path, then HTML tokens. The first rule
		// that fails decides which message is thrown.
		if(StringUtils.isStringEmpty(inputtext)) throw new TTSInputException("Inputtext is empty");
		
		if(StringUtils.isStringEmpty(pathToOutputFile)) 
			throw new TTSInputException("pathToOutputFile is empty");
		
		// The message includes the whole rejected text, so for a long input the exception message
		// is just as long.
		if(HTMLTokens.containsHTMLToken(inputtext)) 
			throw new TTSInputException("Inputstring contains unwanted html alias! " +inputtext);
	}//end checkInput
	
	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getBookId()
	 */
	@Override
	public String getBookId(){
		return null;
	}//end getBookId
	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#inputNotEmpty()
	 */
	@Override
	public boolean inputNotEmpty() 
	{
		return false;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#replaceUnwantedCharacters()
	 */
	@Override
	public String replaceUnwantedCharacters() {
		return null;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#prepare4Processing()
	 */
	@Override
	public TTSInputObject prepare4Processing() {
		return null;
		
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getLanguage()
	 */
	@Override
	public String getLanguage() {
		return null;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getOrthography()
	 */
	@Override
	public String getOrthography() {
		return null;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getTransscription()
	 */
	@Override
	public String getTransscription() {
		return null;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getAnalyseType()
	 */
	@Override
	public TTSAnalyserProfileNames getAnalyseType() {
		return null;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getInputFilePath()
	 */
	@Override
	public String getInputFilePath() {
		return null;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getOutputFilePath()
	 */
	@Override
	public String getOutputFilePath() {
		// Returns the path exactly as it was given. The constructor only checked that it is not
		// empty; it did not check that the path exists or can be written.
		return pathToOutputFile;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getInputText()
	 */
	@Override
	public String getInputText() {
		return this.inputtext;
	}

	
	/*(non-Javadoc)
	 * @see quadeLor.components.TTSInputObject#getInputId()
	 */
	@Override
	public int getInputId() {
		return 0;
	}
}//end class
