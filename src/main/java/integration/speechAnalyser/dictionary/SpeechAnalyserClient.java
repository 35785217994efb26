/*
 * Declares what a speech analysis client offers. It can build a TermTokenChain from text, replace
 * a word, a transcription or a whole token at a position in a chain, and run standalone checks for
 * a transcription, an SSML document and syllable separation. Each change method takes a chain and
 * returns a chain; whether the given chain is altered or copied is left to the implementation.
 */
package integration.speechAnalyser.dictionary;

import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.content.converter.ContentConverterException;
import integration.speechAnalyser.SpeechAnalyserException;
import integration.speechAnalyser.WrongTransscriptionException;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.speechGenerator.TTSSpeechGenException;

public interface SpeechAnalyserClient {

	public TermTokenChain generateText(String text, boolean detailedAnalysis,
			String outputpath) throws TTSSpeechGenException,
			TTSComponentException, TTSOutputException, TTSInputException,
			ContentConverterException, TTSOutputNotCorrectException;

	public TermTokenChain changeWord(TermTokenChain tokenChain, String newWord,
			int position) throws SpeechAnalyserException,
			TTSSpeechGenException, TTSComponentException, TTSOutputException,
			ContentConverterException;

	/**
	 * Only this change method declares WrongTransscriptionException, which checkTransscription
	 * declares as well.
	 */
	public TermTokenChain changeTrans(TermTokenChain tokenChain,
			String newTranscription, int position)
			throws SpeechAnalyserException, TTSSpeechGenException,
			TTSComponentException, TTSOutputException,
			ContentConverterException, TTSInputException,
			WrongTransscriptionException;

	/**
	 * Unlike the other change methods, this one declares only SpeechAnalyserException and none of
	 * the TTS exceptions.
	 */
	public TermTokenChain changeTermToken(TermTokenChain tokenChain,
			TermToken newToken, int position) throws SpeechAnalyserException;

	public boolean checkTransscription(String word, String withTransscription)
			throws WrongTransscriptionException, TTSOutputException,
			TTSInputException, TTSComponentException;

	public boolean checkSSML(String ssmlDoc) throws TTSInputException,
			TTSComponentException, TTSOutputException;

	public String separateSyllables(String transscription)
			throws TTSInputException, TTSComponentException,
			TTSOutputException;

}
