package quadeLor.components;

import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

public interface TTSInputObject {

	/**
	 * returns the bookId for this TTSObject. 
	 * The bookId is in fact something like the id of the already tokenized book.
	 * The id can be null, f.e if the input text is just a string. 
	 */
	public String getBookId();
	
	/**
	 * returns true when there is input information. Can be a word or in general 
	 * be a term. can also be a sentence.
	 * If the input just concerns a book, it should be null. 
	 * @return true if input is NOT null (and not a string consisting of
	 * a whitespace and not the string "null")
	 */
	public boolean inputNotEmpty();
	
	/**
	 * left trims the input string if the input string is not null (& not empty)
	 * @return
	 */
	public String replaceUnwantedCharacters();
	
	@Override
	public String toString();
	
	/**
	 * This method will create an checked (assert correctness) instance of
	 * this object.
	 * @return
	 * @throws TTSInputException when assert errors occured
	 */
	public TTSInputObject prepare4Processing() throws TTSInputException;
	
	/**
	 * Returns language information, 
	 * @return
	 */
	public String getLanguage();
	
	/**
	 * get the Orthography 
	 * @return
	 */
	public String getOrthography();
	
	/**
	 * get transcription information 
	 * @return
	 */
	public String getTransscription();

	
	public TTSAnalyserProfileNames getAnalyseType();
	
	public String getInputFilePath();
	
	public String getOutputFilePath();
	
	public String getInputText();

	/**
	 * returns an not final id for the input text. 
	 * In the process chain this id represents the 
	 * assign id of the input terms. 
	 * If the text is just a sentence, the id has to be set.
	 * Must be not-negative.
	 * @return
	 */
	public int getInputId();
}
