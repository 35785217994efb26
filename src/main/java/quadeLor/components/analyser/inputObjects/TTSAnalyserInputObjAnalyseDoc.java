/*
 * Input for a document analysis run. It carries the analysis profile, language, input file path,
 * output path, optional input text, book id and an optional Term. Only the first constructor
 * builds a Term, from inputId and inputText; the others leave term null, so getInputId returns -1
 * for them. Language is SWEDISH unless the second constructor or setLanguage supplies one.
 * prepare4Processing replaces inputText in place for the ANALYSESTRING and CONCORDANCES profiles
 * and returns this same object.
 */
package quadeLor.components.analyser.inputObjects;

import Utils.StringUtils;

import integration.content.Term;

import java.io.UnsupportedEncodingException;

import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.config.Language;

public class TTSAnalyserInputObjAnalyseDoc implements TTSInputObject
{
	TTSAnalyserProfileNames analyseType;

	Language language;

	String inputFile;

	String outputPath;

	String inputText;

	String bookId;

	Term term;

	/**
	 * Set only by the first constructor; getInputId reads the id from term, not from this field.
	 */
	int inputId;

	public TTSAnalyserInputObjAnalyseDoc(TTSAnalyserProfileNames analyseType, String inputFile, String outputPath, String inputText, String bookId, int inputId)
	{
		this.analyseType = analyseType;
		this.language = Language.SWEDISH;
		this.inputFile = inputFile;
		this.outputPath = outputPath;
		this.inputText = inputText;
		this.bookId = bookId;
		this.inputId = inputId;
		this.term = new Term(inputId, inputText);
	}

	public TTSAnalyserInputObjAnalyseDoc(String bookId, TTSAnalyserProfileNames analyseType, Language language, String inputFile, String outputPath, String inputText)
	{
		this.bookId = bookId;
		this.analyseType = analyseType;
		this.language = language;
		this.inputFile = inputFile;
		this.outputPath = outputPath;
		this.inputText = inputText;
	}

	public void setLanguage(Language language)
	{
		this.language = language;
	}

	public TTSAnalyserInputObjAnalyseDoc(String bookId, TTSAnalyserProfileNames analyseType, String inputFile, String outputPath, String inputText)
	{
		this.bookId = bookId;
		this.analyseType = analyseType;
		this.inputFile = inputFile;
		this.outputPath = outputPath;
		this.inputText = inputText;
		this.language = Language.SWEDISH;
	}

	public TTSAnalyserInputObjAnalyseDoc(String bookId, TTSAnalyserProfileNames analyseType, String inputFileRemote, String outputPath)
	{
		this.bookId = bookId;
		this.analyseType = analyseType;
		this.inputFile = inputFileRemote;
		this.outputPath = outputPath;
		this.inputText = null;
		this.language = Language.SWEDISH;
	}

	@Override
	public TTSAnalyserProfileNames getAnalyseType()
	{

		return this.analyseType;
	}

	@Override
	public String getInputFilePath()
	{

		return inputFile;
	}

	@Override
	public String getInputText()
	{

		return inputText;
	}

	@Override
	public String getLanguage()
	{
		// Throws NullPointerException if a null language was passed to the constructor or to
		// setLanguage.
		return this.language.toString();
	}

	@Override
	public String getOrthography()
	{

		return null;
	}

	@Override
	public String getOutputFilePath()
	{

		return outputPath;
	}

	@Override
	public String getTransscription()
	{

		return null;
	}

	@Override
	public boolean inputNotEmpty()
	{

		return false;
	}

	@Override
	public TTSInputObject prepare4Processing() throws TTSInputException
	{
		String it = null;
		// inputText is overwritten, so a second call encodes the already encoded text again. Any
		// other profile, or a null profile, leaves the text unchanged.
		if (this.analyseType != null && (this.analyseType.equals(TTSAnalyserProfileNames.ANALYSESTRING) || this.analyseType.equals(TTSAnalyserProfileNames.CONCORDANCES)))
		{
			try
			{
				it = StringUtils.encodeInHex(this.inputText);
			}
			catch (UnsupportedEncodingException e)
			{
				// The encoding failure is wrapped so callers only deal with TTSInputException.
				throw new TTSInputException(e.getLocalizedMessage(), e);
			}
			inputText = it;

		}
		return this;
	}

	@Override
	public String replaceUnwantedCharacters()
	{

		return null;
	}

	@Override
	public String getBookId()
	{

		return this.bookId;
	}

	public Term getTerm()
	{
		return term;
	}

	public void setTerm(Term term)
	{
		this.term = term;
	}

	@Override
	public int getInputId()
	{
		// A Term set later through setTerm also changes the id reported here.
		if (this.term != null)
			return term.getId();
		else
			return -1;
	}

}
