/*
 * Each method wraps one backend component the same way: it builds that component's factory from
 * the stored properties and the given input object, asks the factory for a communication object,
 * runs it and hands the result back. The result is sometimes cast to a narrower type or reduced to
 * a single value. The only state is mProperties, which every call reads when it builds its
 * factory, so a change through setProperties applies to all later calls. No factory or
 * communication object is kept between calls, so each request starts from scratch.
 */
package integration.impl;

import config.ConfigProperties;

import integration.TTSIntegrationFacadeClient;
import integration.TTSIntegrationFacadeServer;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.TTSAnalyserComObj;
import quadeLor.components.analyser.TTSAnalyserFactory;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseDoc;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseString;
import quadeLor.components.analyser.outputObjects.TTSOutputConcordances;
import quadeLor.components.analyser.outputObjects.TTSOutputInspect;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.components.speechGenerator.TTSSpeechGenComobj;
import quadeLor.components.speechGenerator.TTSSpeechGenFactory;
import quadeLor.components.speechGenerator.TTSSpeechInput;
import quadeLor.components.speechGenerator.TTSSpeechOutput;
import quadeLor.components.ssmlvalidator.SsmlValComObj;
import quadeLor.components.ssmlvalidator.SsmlValFactory;
import quadeLor.components.ssmlvalidator.SsmlValResult;
import quadeLor.components.ssmlvalidator.SsmlvalInputObj;
import quadeLor.components.syllableSeparator.SyllaSepComObj;
import quadeLor.components.syllableSeparator.SyllaSepFactory;
import quadeLor.components.syllableSeparator.SyllaSepInputObj;
import quadeLor.components.syllableSeparator.SyllaSeplResult;
import quadeLor.components.transscriptionchecker.TTSTranscriptionCheckerComObj;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerFactory;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerResult;

/**
 * 
 * implementation of the interface for the tts-components
 * 
 * wraps up the execution of the components
 * 
 * 
 *
 */
public class TTSIntegrationManager implements TTSIntegrationFacadeClient, TTSIntegrationFacadeServer {
	
    /**
     * Configuration handed to every component factory; only the reference is stored, so the
     * factories work with the caller's ConfigProperties object.
     */
    ConfigProperties mProperties;
	
	
	public TTSIntegrationManager(ConfigProperties properties){
		this.mProperties = properties;
	}


	/**
	 * setter method for properties
	 */
	@Override
	public void setProperties(ConfigProperties properties) {
		// Swaps the configuration for every later call, because each method reads this field only
		// when it creates its factory.
		mProperties = properties;
		
	}

	@Override
	public void startSpeechSynthesis() {
		
	}

	@Override
	public void stopSpeechSynthesis() {
		
	}
	
	/**
	 * method to check a transscription for given word<br>
	 * 
	 * @param input object, where word and pronounce are stored<br>
	 * @return Result object, where result is parsed and resultstring is delivered<br>
	 * @throws TTSOutputException 
	 * @throws TTSInputException 
	 * 
	 */
	@Override
	public TTSTransscriptionCheckerResult checkTransscription(TTSInputObject input) throws TTSOutputException,  TTSInputException, TTSComponentException {
		// The factory receives both the configuration and the word/pronounce input, so the
		// communication object it creates already knows what to check.
		TTSTransscriptionCheckerFactory factory = new TTSTransscriptionCheckerFactory(mProperties, input);
		TTSTranscriptionCheckerComObj transChecker = factory.createTTSComponentCommunicationObj();
		// The result is returned even when it reports a wrong transcription; SpeechAnalyserManager
		// reads isCorrect and throws WrongTransscriptionException itself.
		TTSTransscriptionCheckerResult result = transChecker.runCommunicationObject();
		return result;
		
	}

	/**
	 * method to analyse a given string<br>
	 *  
	 * @param input - object of the inputs which are required for the analysis<br>
	 * @return results of the string analysis<br>
	 * @throws TTSInputException<br>
	 * @throws TTSComponentException<br>
	 * @throws TTSOutputException<br>
	 */
	@Override
	public TTSOutputAnalyseString analyseString(TTSInputObject input) throws TTSInputException, TTSComponentException, TTSOutputException {
		// The analyser factory is shared by all document and string analyses; which output comes
		// back is decided by the component, and each method only casts it.
		TTSAnalyserFactory factory = new TTSAnalyserFactory(mProperties, input);
		TTSAnalyserComObj stringAnalyser = factory.createTTSComponentCommunicationObj();
		// The input is passed to the factory and again to the run call; if the component returns
		// another output type, the cast throws ClassCastException.
		TTSOutputAnalyseString result = (TTSOutputAnalyseString)stringAnalyser.runCommunicationObject_doc(input);
		return result;
	}

	@Override
	public TTSOutputInspect getWordsAndFrequencey(TTSInputObject input) throws TTSInputException, TTSComponentException, TTSOutputException {		
		TTSAnalyserFactory factory = new TTSAnalyserFactory(mProperties, input);
		TTSAnalyserComObj documentAnalyser = factory.createTTSComponentCommunicationObj();
		TTSOutputInspect res = (TTSOutputInspect)documentAnalyser.runCommunicationObject_doc(input);
		// A null result becomes TTSComponentException here, so callers of this method never
		// receive null, unlike analyseString and getWordsAndFrequenceyMoreInfo.
		if(res==null){
			throw new TTSComponentException("Result object is null. Did TTS fail? ");
		}
		return res;
	}



	@Override
	public TTSOutputConcordances getConcordancesForWord(TTSInputObject input) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException {
		TTSAnalyserFactory factory = new TTSAnalyserFactory(mProperties, input);
		TTSAnalyserComObj documentAnalyser = factory.createTTSComponentCommunicationObj();
		TTSOutputConcordances result = (TTSOutputConcordances)documentAnalyser.runCommunicationObject_doc(input);
		System.out.println("process end!");
		// Same null rule as getWordsAndFrequencey: a missing concordance result is raised as
		// TTSComponentException instead of being returned.
		if(result==null){
			throw new TTSComponentException("Result object is null. Did TTS fail? ");
		}
		return result;
	}
	
	@Override
	public TTSOutputAnalyseDoc getWordsAndFrequenceyMoreInfo(TTSInputObject input) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException{
		TTSAnalyserFactory factory = new TTSAnalyserFactory(mProperties, input);
		TTSAnalyserComObj documentAnalyser = factory.createTTSComponentCommunicationObj();
		// Returned without a null check, so a null from the analyser reaches the caller.
		TTSOutputAnalyseDoc result = (TTSOutputAnalyseDoc) documentAnalyser.runCommunicationObject_doc(input);
		return result;
	}
	
	/**
	 * method to generate a speech-synthesis of a given input
	 */
	@Override
	public TTSSpeechOutput generateSpeech(TTSSpeechInput input)
			throws TTSComponentException, TTSOutputException {
		
		TTSSpeechGenFactory factory =  new TTSSpeechGenFactory(mProperties, input);
		// The output is returned as is, possibly null, which generateEveryToken in the manager
		// checks for.
		TTSSpeechGenComobj speechGenProcess = factory.createTTSComponentCommunicationObj();
		TTSSpeechOutput output = speechGenProcess.runCommunicationObject(); 
			
		return output;
	}


	@Override
	public SsmlValResult validateSSmlString(SsmlvalInputObj inputobj)
			throws TTSInputException, TTSComponentException, TTSOutputException {
		SsmlValFactory factory = new SsmlValFactory(mProperties, inputobj);
		SsmlValComObj comObj = factory.createTTSComponentCommunicationObj();
		// The whole validation result is returned; SpeechAnalyserManager.checkSSML uses only its
		// isCorrect flag.
		SsmlValResult output = comObj.runCommunicationObject();
		return output;
	}

	@Override
	public String separateSyllables(SyllaSepInputObj inputobj)
			throws TTSInputException, TTSComponentException, TTSOutputException {
		SyllaSepFactory factory = new SyllaSepFactory(mProperties, inputobj);
		SyllaSepComObj comObj = factory.createTTSComponentCommunicationObj();
		SyllaSeplResult output = comObj.runCommunicationObject();
		// Only the syllable string leaves this method; anything else in the result object is
		// dropped.
		return output.getSyllables();
	}
	

}
