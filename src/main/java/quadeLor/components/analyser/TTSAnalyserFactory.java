/*
 * Builds the command line that runs the analyser script over the remote login and wraps it in a
 * TTSAnalyserComObj. The constructor picks a profile from the input's analyse type and appends the
 * interpreter and script path. It then fills in the profile's dynamic parameters from the input.
 */
package quadeLor.components.analyser;

import Utils.StringUtils;

import config.ConfigProperties;
import config.PropertyNames;

import java.util.Map;
import java.util.Vector;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSComponentFactory;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserParameter;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserRunConfigurationImpl;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserRunConfigurationInterface;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.infra.TTSScriptConstants;
import quadeLor.token.TokenReplacementUtil;

public class TTSAnalyserFactory extends TTSComponentFactory {

	String analyseType;
	
	TTSAnalyserRunConfigurationInterface runConfig;	
	
	String ttsOutPutpath;
	
	public TTSAnalyserFactory(ConfigProperties properties, TTSInputObject input) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException{
	// TODO get filenames from config
	super(properties,input);
	String profileFileDirName = properties.getProperty(PropertyNames.PATH_TTS_ANALYSER_PROFILES);
	logger.debug("profileFileDirName  "+profileFileDirName);
	// No separator is inserted between the configured directory and the analyse type's text.
	this.analyseType=profileFileDirName+mInput.getAnalyseType().toString();
	logger.info("analyse profile is "+analyseType);
	runConfig = new TTSAnalyserRunConfigurationImpl(null, analyseType);
	// The script path must be appended before the parameters. runConfig must already be set,
	// because the parameter step reads it.
	configureCommandArray();
	checkAndAddInputToCMD();
	}
	
	
	protected void configureCommandArray(){
		mCmd.add(TTSScriptConstants.PARAM_PERL.toString());
		mCmd.add(mProperties.getProperty(PropertyNames.PATH_TO_ANALYZER));

	}
	
	protected void checkAndAddInputToCMD() throws TTSInputException{
		// Validates the input first, since every value below is read from the prepared input.
		super.checkAndAddInputToCMD();
		Vector<TTSAnalyserParameter> dynamicParameters = runConfig.getDynamicVariables();
		Map<TTSAnalyserParameter,String> parameters4CMD = runConfig.getParameters4Cmd();
		// Each dynamic parameter is stored as name=value, replacing any entry already in the map
		// from the run configuration.
		for (TTSAnalyserParameter param: dynamicParameters){
			String command=null;
			if (param.equals(TTSAnalyserParameter.PARAM_ANALYZER_INPUTFILE)){
				if (mInput.getInputFilePath()==null || mInput.getInputFilePath().trim().length() == 0){
					throw new TTSAnalyserInputException("Input path is not set (is null or empty string!)");
				}
				// Blank paths are rejected; otherwise the path is quoted so the remote shell keeps
				// it as one argument.
				command=param.toString().trim()+"="+shellQuote(mInput.getInputFilePath());
				parameters4CMD.put(param, command);				
			}
			if (param.equals(TTSAnalyserParameter.PARAM_ANALYZER_OUTPUTPATH)){
				if (mInput.getOutputFilePath()==null || mInput.getOutputFilePath().trim().length() == 0){
					throw new TTSAnalyserInputException("Output path is not set (is null or empty string!)");
				}
				command = param.toString().trim()+"="+shellQuote(mInput.getOutputFilePath());
				parameters4CMD.put(param, command);
			}
			if (param.equals(TTSAnalyserParameter.PARAM_ANALYZER_LANGUAGE)){
				// String.valueOf turns a null language into the text null instead of failing.
				command = param.toString().trim()+"="+shellQuote(String.valueOf(mInput.getLanguage()));
				parameters4CMD.put(param, command);
			}
			if (param.equals(TTSAnalyserParameter.PARAM_ANALYZER_CONCORDANCE_ID)){
				command = param.toString().trim()+"="+mInput.getInputId();
				parameters4CMD.put(param, command);
			}
			// Both text parameters take the raw input text, which must be non-empty and pass the
			// allowed-character check.
			if (param.equals(TTSAnalyserParameter.PARAM_ANALYZER_CONCORDANCES) || param.equals(TTSAnalyserParameter.PARAM_ANALYZER_ANALYSESTRING) ){
				if (StringUtils.isStringEmpty(mInput.getInputText())){
					throw new TTSInputException("input String is empty");
				}
				boolean isClean = TokenReplacementUtil.assertNoUnallowedCharacters(mInput.getInputText());
				if (!isClean){
					throw new TTSInputException("unwanted characters in the input string! "+mInput.getInputText());
				}
				command = param.toString().trim()+"="+mInput.getInputText();
				parameters4CMD.put(param, command);
			}
		}
		// Appends values in TTSAnalyserParameter declaration order, so argument positions follow
		// the enum, not the profile.
		for(TTSAnalyserParameter param : TTSAnalyserParameter.values()){
			String command = parameters4CMD.get(param);
			mCmd.add(command);
		}
	}
	
	/**
	 * quotes a value so that the remote shell passes it on as a single literal argument
	 */
	private static String shellQuote(String value){
		// Ends the quote, adds an escaped quote and reopens it, e.g. it's becomes 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}
	
	@Override
	public TTSAnalyserComObj createTTSComponentCommunicationObj(){
		// The joined string is only logged; the process gets the vector's elements as separate
		// arguments.
		String com="";
		for (String s: mCmd){
			com+=s+" ";
		}
		logger.info("creating processBuilder with command: "+com);
		ProcessBuilder pb = new ProcessBuilder(mCmd);
		TTSAnalyserComObj instance = new TTSAnalyserComObj(pb);
		return instance;
	}

}
