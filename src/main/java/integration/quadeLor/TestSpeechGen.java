/*
 * Generates speech for a sample sentence to an MP3 path, then makes three more manager calls and
 * prints each result: syllable separation of a fixed transcription, validation of the SSML
 * returned by generation, and a check of that transcription against a sample word. Only the
 * validation depends on the speech output; the other two use the constant transcription. Every
 * checked exception leaves main as declared.
 */
package integration.quadeLor;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;

import integration.impl.TTSIntegrationManager;
import integration.speechAnalyser.WrongTransscriptionException;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.speechGenerator.TTSSpeechInput;
import quadeLor.components.speechGenerator.TTSSpeechOutput;
import quadeLor.components.ssmlvalidator.SsmlValResult;
import quadeLor.components.ssmlvalidator.SsmlvalInputObj;
import quadeLor.components.syllableSeparator.SyllaSepInputObj;
import quadeLor.components.transscriptionchecker.TTSTranscriptionCheckerInputObj;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerResult;

/**
 * 
 * generates mp3 from a given text and runs a few funtions on the generated data afterwards.
 */
public class TestSpeechGen {


	/**
	 * @param args
	 * @throws ConfigException 
	 * @throws TTSComponentException 
	 * @throws TTSOutputException 
	 * @throws TTSInputException 
	 * @throws WrongTransscriptionException 
	 */
	public static void main(String[] args) throws ConfigException, TTSComponentException, TTSOutputException, TTSInputException, WrongTransscriptionException
	 {
		// A fixed Windows path, passed with the text into TTSSpeechInput as the output location.
		String mp3OutPutPath = "H:\\tmp\\testmp3.mp3";
		String text = "det är en test ä å  u";
		// The same transcription feeds both the syllable separation and the transcription check
		// below.
		String trans = "e2: - p å s t – a $ d r `e s";		
		
		ConfigProperties prop = ProgramPropeties.getDefaultProperties();
		TTSIntegrationManager ttsInt = new TTSIntegrationManager(prop);
		
		TTSSpeechInput speechInput = new TTSSpeechInput(text, mp3OutPutPath);
		TTSSpeechOutput output = ttsInt.generateSpeech(speechInput);
		System.out.println(output.toString());
		String sepSyl = ttsInt.separateSyllables(new SyllaSepInputObj(trans));
		System.out.println("separated syllables " + sepSyl);
		// Validates the SSML obtained from generateSpeech, so this call must come after
		// generation.
		SsmlValResult res =ttsInt.validateSSmlString(new SsmlvalInputObj (output.getSsmlFromTTS()));
		System.out.println(output.getSsmlFromTTS() + "ssml is valid " + res);
		TTSTransscriptionCheckerResult resTrans = ttsInt.checkTransscription(new TTSTranscriptionCheckerInputObj ("epostadress",trans));
		System.out.println("result transscription checker " + resTrans.toString());

		
	}

}
