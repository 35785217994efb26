/*
 * Checks one word against a given transcription through TTSIntegrationManager, built from the
 * default configuration, and prints the result object. Nothing is caught, so a failed call ends
 * the run with the exception itself.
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
import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.transscriptionchecker.TTSTranscriptionCheckerInputObj;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerResult;
import quadeLor.infra.TTSFileCommunicatorException;

public class TestSingleFunction {

	/**
	 * @param args
	 * @throws ConfigException
	 * @throws TTSOutputException 
	 * @throws TTSInputException 
	 * @throws TTSComponentException 
	 * @throws TTSFileCommunicatorException 
	 * @throws TTSOutputNotCorrectException 
	 * @throws WrongTransscriptionException 
	 */
	public static void main(String[] args) throws ConfigException, TTSOutputException, TTSInputException, TTSComponentException, TTSFileCommunicatorException, TTSOutputNotCorrectException, WrongTransscriptionException {
	
		ConfigProperties prop = ProgramPropeties.getDefaultProperties();
		
TTSIntegrationManager ttsInt = new TTSIntegrationManager(prop);
		
		// The argument order matches the check in TestSpeechGen: the spelled word first, then its
		// transcription as symbols separated by spaces.
		TTSTranscriptionCheckerInputObj testInput = new TTSTranscriptionCheckerInputObj("krrozzser", "k r 'å $ s ë r");
		// main declares the checked exceptions, WrongTransscriptionException among them, instead
		// of handling them, so any of them ends the run with a stack trace rather than a printed
		// result.
		TTSTransscriptionCheckerResult res = ttsInt.checkTransscription(testInput);
		System.out.println(res.toString());
		

	}
	

}
