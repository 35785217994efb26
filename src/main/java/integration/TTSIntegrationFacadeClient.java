/*
 * Client-side facade over the text-to-speech components: it receives configuration through
 * setProperties, then offers text analysis (word frequencies, concordances, transcription checks,
 * string analysis), speech generation, SSML validation and syllable separation. Each operation
 * takes a component-specific input object and returns a typed result or throws the component
 * exceptions it declares.
 */
package integration;

import config.ConfigProperties;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseDoc;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseString;
import quadeLor.components.analyser.outputObjects.TTSOutputConcordances;
import quadeLor.components.analyser.outputObjects.TTSOutputInspect;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.components.speechGenerator.TTSSpeechGenException;
import quadeLor.components.speechGenerator.TTSSpeechInput;
import quadeLor.components.speechGenerator.TTSSpeechOutput;
import quadeLor.components.ssmlvalidator.SsmlValResult;
import quadeLor.components.ssmlvalidator.SsmlvalInputObj;
import quadeLor.components.syllableSeparator.SyllaSepInputObj;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerResult;

public interface TTSIntegrationFacadeClient {

  
  public void setProperties(ConfigProperties prop);
  
  /**
   * Returns the fuller TTSOutputAnalyseDoc, while getWordsAndFrequencey below returns
   * TTSOutputInspect for the same kind of input.
   */
  public TTSOutputAnalyseDoc getWordsAndFrequenceyMoreInfo(TTSInputObject tso) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException;
  
  /**
   * Only the word-frequency and concordance operations declare TTSAnalyserProfileException.
   */
  public TTSOutputConcordances getConcordancesForWord(TTSInputObject input) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException;
  
  public TTSOutputInspect getWordsAndFrequencey(TTSInputObject txt)throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException;
  
  public TTSTransscriptionCheckerResult checkTransscription(TTSInputObject txt) throws TTSOutputException, TTSInputException, TTSComponentException;
  
  public TTSOutputAnalyseString analyseString(TTSInputObject txt) throws TTSInputException, TTSComponentException, TTSOutputException;
  
  /**
   * Speech generation declares TTSSpeechGenException in place of TTSInputException.
   */
  public TTSSpeechOutput generateSpeech(TTSSpeechInput tso) throws TTSSpeechGenException, TTSComponentException, TTSOutputException ;
  
  public SsmlValResult validateSSmlString(SsmlvalInputObj tso)throws TTSInputException, TTSComponentException, TTSOutputException;
  
  /**
   * Returns the separated syllables as a plain String rather than a result object.
   */
  public String separateSyllables(SyllaSepInputObj tso)throws TTSInputException, TTSComponentException, TTSOutputException;
}
