/*
 * Input object for analysing a single string. It carries only the analysis profile, the text and a
 * language fixed to SWEDISH as a string. File paths, book id, orthography and transcription all
 * return null, and getInputId returns 0. prepare4Processing leaves this object unchanged and
 * returns a new one holding the StringUtils.encodeInHex form of the text, with the same profile.
 */
package quadeLor.components.analyser.inputObjects;

import Utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.config.Language;

public class TTSInputAnalyseString implements TTSInputObject
{
	TTSAnalyserProfileNames analyseType;

	String language;

	String inputText;

	public TTSInputAnalyseString(TTSAnalyserProfileNames analyseType, String inputText)
	{
		this.analyseType = analyseType;
		this.language = Language.SWEDISH.toString();
		this.inputText = inputText;
	}

	@Override
	public TTSAnalyserProfileNames getAnalyseType()
	{

		return analyseType;
	}

	public File getInputFile()
	{

		return null;
	}

	@Override
	public String getInputText()
	{

		return inputText;
	}

	@Override
	public String getLanguage()
	{

		return language;
	}

	@Override
	public String getOrthography()
	{

		return null;
	}

	public File getOutputFile()
	{

		return null;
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
		String it;
		try
		{
			it = StringUtils.encodeInHex(this.getInputText());
		}
		catch (UnsupportedEncodingException e)
		{
			throw new TTSInputException(e.getMessage(), e);
		}
		// The constructor stores the text as given, so the new object holds the encoded form while
		// this one keeps the raw text. Calling prepare4Processing on the returned object would
		// encode it a second time.
		TTSInputObject in = new TTSInputAnalyseString(this.analyseType, it);
		return in;
	}

	@Override
	public String replaceUnwantedCharacters()
	{

		return null;
	}

	@Override
	public String getInputFilePath()
	{

		return null;
	}

	@Override
	public String getOutputFilePath()
	{

		return null;
	}

	@Override
	public String getBookId()
	{

		return null;
	}

	@Override
	public int getInputId()
	{
		return 0;
	}

}
