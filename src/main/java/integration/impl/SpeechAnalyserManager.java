package integration.impl;

import Utils.StringUtils;

import config.ConfigException;
import config.ConfigProperties;
import config.PropertyNames;

import integration.TTSIntegrationFacadeClient;
import integration.content.TermAnalysed;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.content.converter.ContentConverterException;
import integration.content.converter.ConverterUtils;
import integration.content.converter.SSMLUtils;
import integration.content.converter.TermFactory;
import integration.content.converter.TermTokenChainFactory;
import integration.speechAnalyser.SpeechAnalyserException;
import integration.speechAnalyser.WrongTransscriptionException;
import integration.speechAnalyser.dictionary.SpeechAnalyserClient;
import integration.speechAnalyser.dictionary.SpeechAnalyserRemote;
import integration.speechAnalyser.dictionary.SpeechAnalyserSrv;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserInputFactory;
import quadeLor.components.analyser.inputObjects.TTSInputAnalyseString;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseString;
import quadeLor.components.speechGenerator.TTSSpeechGenException;
import quadeLor.components.speechGenerator.TTSSpeechInput;
import quadeLor.components.speechGenerator.TTSSpeechOutput;
import quadeLor.components.ssmlvalidator.SsmlValResult;
import quadeLor.components.ssmlvalidator.SsmlvalInputObj;
import quadeLor.components.syllableSeparator.SyllaSepInputObj;
import quadeLor.components.transscriptionchecker.TTSTranscriptionCheckerInputObj;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerResult;

/**
 * Implementation of the facade-interface for the communication with the backend-system <br>
 * Contains methods which trigger the synthesis of an input text (full text, only word or only transscription) and returns a 
 * object of type TermTokenChain as result <br>
 * 
 * The attributes of the class are: <br>
 * ConfigProperties properties -> configuration of the project, including the path-specifications for output files<br> 
 * TTSIntegrationFacadeClient ttsInterface -> client for the interface towards the backend-system<br> 
 * Logger - logger for the class<br>
 * File outputDir -> folder for the output; the path is loaded via the properties<br>
 * maxInputLength -> maximum input length, loaded via the properties<br>
 * CONFIG_PARAM_INPUT_LENGTH -> the name for the property-key in the properties, the string is final and cannot be changed<br>
 *
 */


public class SpeechAnalyserManager implements SpeechAnalyserClient, SpeechAnalyserRemote, SpeechAnalyserSrv{
	
	// properties
	ConfigProperties properties;
	TTSIntegrationFacadeClient ttsInterface;
	Logger logger = Logger.getLogger(SpeechAnalyserManager.class);
	// define the output-path
	File outputDir;
	// the maximum inputlength is defined by the properties
	private int maxInputLength;
	private final String CONFIG_PARAM_INPUT_LENGTH = "maxInputLengthDetailView";
	/**
	 * marker value for the output path, which selects the configured output folder
	 */
	public final String OUTPUTPATH_GENERAL="OUTPUTPATH_GENERAL";
	
	/**
	 * init runs before the backend client is created, so a missing or non-numeric
	 * maxInputLengthDetailView property or a nonexistent output folder aborts construction with a
	 * ConfigException.
	 */
	public SpeechAnalyserManager(ConfigProperties properties) throws ConfigException{
		this.properties = properties;
		this.init(properties);
		this.ttsInterface =  new TTSIntegrationManager(properties);
	}
	
	
	/**
	 * method to generate the speech from a text<br>
	 *  
	 *  The algorithm to generate the speech is as follows: <br> 
	 *  generate the speech and receive a sound file<br>
	 *  
	 *  for detailed analysis we additionally ask for a string-analysis<br>
	 *  
	 *  after independently generating the soundfiles from the speech-synthesis and the analysis, we combine the two outcomes
	 * in one object: tokenchain
	 * 
	 */
	@Override
	public TermTokenChain generateText (String inputText, boolean detailedAnalysis, String outputpath) throws TTSSpeechGenException, TTSComponentException, TTSOutputException, ContentConverterException, TTSInputException, TTSOutputNotCorrectException {
		// do a quick check on the input
		if(StringUtils.isStringEmpty(inputText)){
			logger.warn("inputtext is empty");
			return null;
		}
		// The output path decides where both the whole-text sound file and every per-token sound
		// file are written, because the chain carries this path on to generateEveryToken.
		String outputFolder = decideaboutOutputPath (outputpath);
		String filename = createMP3FileName(outputFolder);
		
		// make the speech synthesis
		TTSSpeechInput input2Speech = new TTSSpeechInput(inputText, filename);
		TTSSpeechOutput output = this.ttsInterface.generateSpeech(input2Speech);
		
		// create the chain from the synthesis output and switch to detailed-view if requested
		TermTokenChain chain = TermTokenChainFactory.createFromTTSOutput(output);
		
		// With detailed analysis the backend is called a second time on the same input text, and
		// its terms are merged into the chain built from the synthesis output.
		if (detailedAnalysis) {
			TTSInputAnalyseString analyseStringInput = TTSAnalyserInputFactory.createAnalyseStringObj(inputText);
			TTSOutputAnalyseString analyseStringOutput = this.ttsInterface.analyseString(analyseStringInput);
			List<TermAnalysed> anaChain= analyseStringOutput.parseResult();
			// wrap up the output from the termanalysed object into a termToken
			List<TermToken> list = ConverterUtils.upgradeList(anaChain);
			// unite the output of the two systems
			chain = TermTokenChainFactory.uniteChains(chain,list);
		}
		// The flag is set on both branches so the chain always records which kind of analysis
		// produced it.
		chain.setDetailedAnalysis(detailedAnalysis);
		// for every token we have to create one soundfile
		generateEveryToken(chain);
		
		return chain;
	}
		
	
	
	
	/**
	 * Method to return a chain, where the spelling of one TermToken is modified <br> 
	 * 
	 * @param tokenChain - information about the original TermToken
	 * @param changedWord - the content for the changed token
	 * @param idInChain - the placement-information of the token, which should be changed
	 * @return the chain where the Word-information for the given token is changed
	 * 
	 */
	@Override
	public TermTokenChain changeWord (TermTokenChain tokenChain, String changedWord, int idInChain) throws SpeechAnalyserException, TTSSpeechGenException, TTSComponentException, TTSOutputException, ContentConverterException {
		// create a basename for the file, which will produce soundfiles 
		String basename = createMP3FileName(tokenChain.getOutputpath());
		// The copied token keeps the pronunciation and sound file of the original; only the
		// spelling is replaced and no new speech is generated.
		TermToken currentToken = tokenChain.get(idInChain);
		// perform an update of the chain and create a new token
		TermToken newToken = new TermToken(currentToken);
		newToken.setSpelling(changedWord);
		// do we have to use thrad-safe-methods here? 
		tokenChain.remove(idInChain);
		// Removing and re-adding at the same index keeps the positions of all other tokens
		// unchanged.
		tokenChain.add(idInChain, newToken);
		return tokenChain;
	}



	/**
	 * Method to return a chain, where one TermToken is modified, so that the new transscription is used for the token <br>
	 * 
	 * 
	 * @param tokenChain
	 * @param changedTrans
	 * @param idInChain
	 * @return
	 * @throws SpeechAnalyserException 
	 * @throws TTSSpeechGenException 
	 * @throws TTSComponentException 
	 * @throws TTSInputException 
	 * @throws ContentConverterException 
	 * @throws TTSOutputException 
	 * @throws WrongTransscriptionException 
	 */
	@Override
	public TermTokenChain changeTrans (TermTokenChain tokenChain, String changedTrans, int idInChain) throws SpeechAnalyserException, TTSSpeechGenException, TTSComponentException, TTSOutputException, ContentConverterException, TTSInputException, WrongTransscriptionException{
		//create crude token 
		TermToken currentToken = tokenChain.get(idInChain);
		TermToken newToken = new TermToken(currentToken);

		// do also a validation of the transscription
		TTSTranscriptionCheckerInputObj input = 
				new TTSTranscriptionCheckerInputObj(currentToken.getSpelling(),changedTrans);
		TTSTransscriptionCheckerResult transRes =ttsInterface.checkTransscription(input);
		// An incorrect transcription throws before any speech is generated or the chain is
		// modified, so the chain stays untouched on failure.
		if(!transRes.isCorrect()){
			throw new WrongTransscriptionException(transRes.getResultString());
		}
		
		// change the pronounce of the chain at object-level, so that the SSML-generator will create a useful SSML-command
		newToken.setPronounce(changedTrans);
		String ssmlString = SSMLUtils.createSSMLFromToken(newToken);
		logger.info("for termtoken "+newToken.toString()+" created ssml string "+ ssmlString) ;
		String filename = createMP3FileName(tokenChain.getOutputpath());
		
		// generate the speech
		TTSSpeechInput input2Speech = new TTSSpeechInput(ssmlString, filename);
		TTSSpeechOutput output = this.ttsInterface.generateSpeech(input2Speech);
		// The token is rebuilt from the synthesis output, which replaces the copy made above; only
		// the changed flag is set afterwards.
		newToken = TermFactory.createFromSSML(output);
		newToken.setChanged(true);
		
		// create new object in remove and insert in the given chain
		tokenChain.remove(idInChain);
		tokenChain.add(idInChain, newToken);
		// give back an updated chain including the updated speech-synthesis
		String ssmlStringW = tokenChain.generateSSML();
		logger.debug("ssml in change trans "+ssmlStringW);
		// The whole chain is synthesized again from its regenerated SSML so that its combined
		// sound file reflects the new transcription.
		String filenameW = createMP3FileName(tokenChain.getOutputpath());
		TTSSpeechInput input2SpeechW = new TTSSpeechInput(ssmlStringW, filenameW);
		TTSSpeechOutput outputW = this.ttsInterface.generateSpeech(input2SpeechW);
		// save the soundfile
		tokenChain.setSoundFileGenSsml(outputW.getAudioFile());
		
		return tokenChain;
	}
	
	/**
	 * Method to return a chain, where the TermToken at the given position is replaced by the given one <br>
	 * 
	 */
	@Override
	public TermTokenChain changeTermToken (TermTokenChain tokenChain, TermToken changedTerm, int idInChain) throws SpeechAnalyserException {
		tokenChain.remove(idInChain);
		tokenChain.add(idInChain, changedTerm);
		return tokenChain;
	}
	
	/**
	 *init the maxInputLength and the output folder via the properties<br>
	 *
	 */
	@Override
	public void init(ConfigProperties properties) throws ConfigException {
		// read-property maxInputLengthDetailView
		String maxInput = properties.getProperty(CONFIG_PARAM_INPUT_LENGTH);
		if (StringUtils.isStringEmpty(maxInput)){
			throw new ConfigException("Property is empty "+CONFIG_PARAM_INPUT_LENGTH);
		} else {
			// convert to integer
			try{
				// Integer.parseInt accepts negative values; a negative limit would make
				// checkInputLength reject every input.
				maxInputLength = Integer.parseInt(maxInput);
			} catch (NumberFormatException e){
				throw new ConfigException("Property "+CONFIG_PARAM_INPUT_LENGTH+ " is not a number as expected: "+maxInput);
			}
		}
		// read the output folder
		String outputPath = properties.getProperty(PropertyNames.LOCAL_WORKING_FOLDER_SPEECH);
		// The folder is only checked for existence, not for being a directory or writable.
		File folder = new File(outputPath);
		if(!folder.exists()){
			throw new ConfigException("output folder, pointed out at "+outputPath
					+" in settings file does not exist. Property "+PropertyNames.LOCAL_WORKING_FOLDER_SPEECH);
		}
		// everything is ok, acceppt the folder
		outputDir = folder;
	}
	
	
	/**
	 * Method to decide if an input is appropriate for the detailed analysis<br>
	 * 
	 * 
	 * @param input - a text, a single word or a transscription<br>
	 * @return
	 * 
	 */
	private boolean checkInputLength (String input){
		// Inputs exactly maxInputLength characters long are still accepted; only longer ones
		// return false.
		if(input.length()>this.maxInputLength){
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Method to generate the filename for the generated soundfiles, based on the current time <br>
	 * 
	 * @return
	 */
	private String createMP3FileName(String basePath){
		// The name is basePath + separator + "output_" + milliseconds + ".mp3", e.g.
		// "/work/output_1700000000000.mp3" for a millisecond value of 1700000000000.
		String audioFilname =  basePath + File.separator + "output_" + System.currentTimeMillis() + ".mp3";
		return audioFilname;
	}


	// in that method it is ensured, that every TermToken, which is synthesisable, the soundFile attribute will be set
	/**
	 * auxilliary method to enrich one tokenchain with generated soundfiles <br>
	 * via the SSML we will identify, if we have to generate a new soundfile or we can reuse one file which we have processed before<br>
	 * 
	 * 
	 * @param chain a TermTokenChain object
	 * @throws TTSSpeechGenException
	 * @throws TTSComponentException
	 * @throws ContentConverterException
	 * @throws TTSInputException
	 * @throws TTSOutputException
	 * 
	 */
	private void generateEveryToken (TermTokenChain chain) throws TTSOutputException, TTSSpeechGenException, TTSComponentException, ContentConverterException, TTSInputException  {
		// A single-token chain reuses the sound file of the whole synthesis instead of generating
		// a second one, since the token covers the same text as the full input.
		if (chain.size()==1){
			TermToken token = chain.get(0);
			token.setSoundFile(chain.getSoundFileOriginal());
			logger.info("found chain with size 1");
			return;
		}
		// cache, where the ssml information is stored, so that we can reuse old soundfiles
		Vector<String> ssmlCache = new Vector<String>();
		// soundfiles belonging to the entries of the ssml cache, same positions
		Vector<File> soundCache = new Vector<File>();
		// The two caches are parallel lists; index i of soundCache holds the file produced for the
		// SSML at index i of ssmlCache, so equal SSML yields the same file object and no second
		// backend call.
		for (TermToken token : chain){
			File speechFile= null;
			if(token.isSynthesizable()){
				// The name is built even when the cache hit makes it unused; names depend on the
				// current millisecond, so two calls within the same millisecond produce the same
				// path.
				String filename = createMP3FileName(chain.getOutputpath());
				String ssml = SSMLUtils.createSSMLFromToken(token);
				boolean ssmlSeen = false;
				for (int i = 0; i<ssmlCache.size();i++){
					if (ssml.equals(ssmlCache.elementAt(i))){
						logger.info("ssml already seen, take soundfile from position "+i);
						ssmlSeen=true;
						speechFile = soundCache.elementAt(i);
						break;
					}
				}
				if (!ssmlSeen){
					logger.info("no matching ssml found in cache, generate sound!");
					TTSSpeechInput input = new TTSSpeechInput(ssml, filename);
					// generate the speech for that token
					TTSSpeechOutput output = this.ttsInterface.generateSpeech(input);
					
					// A null output here becomes a TTSOutputException instead of a
					// NullPointerException on the next line.
					if (output==null){
						throw new TTSOutputException ("otuput from genereation was null!");
					}
					speechFile = output.getAudioFile();
				 }
				token.setSoundFile(speechFile);
				// Both caches grow on every synthesizable token, including cache hits, so the
				// parallel positions stay aligned; a repeated SSML adds a duplicate entry whose
				// lookup still finds the earlier position first.
				ssmlCache.add(ssml);
				soundCache.add(speechFile);
			}
		}
		// check if after tokenization the output text is equal to the input text, or not
		boolean inoutequ = ConverterUtils.inputtextIsOutputtext(chain);
		if (inoutequ==false){
			throw new TTSOutputException("Input "+chain.getOrginialText()+" is not equal to output "+chain.toString());
		}
	}
	
	
	/**
	 * method to determine the output path: the marker OUTPUTPATH_GENERAL selects the configured output folder, 
	 * every other value is used as it is <br>
	 * 
	 * @param outputpath
	 * @return
	 * 
	 */
	private String decideaboutOutputPath (String outputpath){
		// Only the exact marker string selects the configured folder; any other value, including
		// an empty string, is returned unchanged, and a null outputpath throws
		// NullPointerException.
		if (outputpath.equals(OUTPUTPATH_GENERAL)){
			return this.outputDir.getAbsolutePath();
		} else {
			return outputpath;	
		}
	}


	@Override
	public boolean checkTransscription(String word, String pronounce)
			throws WrongTransscriptionException, TTSOutputException,
			TTSInputException, TTSComponentException {
		TTSTranscriptionCheckerInputObj input = new TTSTranscriptionCheckerInputObj(word, pronounce);
		TTSTransscriptionCheckerResult transRes = ttsInterface.checkTransscription(input);
		// A wrong transcription is reported by exception, so this method never returns false.
		if(!transRes.isCorrect()){
			throw new WrongTransscriptionException(transRes.getResultString());
		}
		return transRes.isCorrect();
	}


	@Override
	public boolean checkSSML(String ssmlString) throws TTSInputException,
			TTSComponentException, TTSOutputException {
		SsmlvalInputObj inputObj = new SsmlvalInputObj(ssmlString);
		SsmlValResult  valRes = this.ttsInterface.validateSSmlString(inputObj);
		return valRes.isCorrect();
	}


	@Override
	public String separateSyllables(String pronouce) throws TTSInputException,
			TTSComponentException, TTSOutputException {
		SyllaSepInputObj inputObj = new SyllaSepInputObj(pronouce);
		return this.ttsInterface.separateSyllables(inputObj);
	}


	

}
