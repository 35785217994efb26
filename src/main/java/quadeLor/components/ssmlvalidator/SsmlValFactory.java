/*
 * Builds the command line for the SSML validator and wraps it in an SsmlValComObj. The constructor
 * fills mCmd in a fixed order: the Perl parameter, then the validator path read from
 * configuration, then the input text as the last argument. The input text is added only after the
 * base class check passes.
 */
package quadeLor.components.ssmlvalidator;

import config.ConfigProperties;
import config.PropertyNames;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSComponentFactory;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.infra.TTSScriptConstants;

public class SsmlValFactory extends TTSComponentFactory {

	public SsmlValFactory(ConfigProperties _properties, TTSInputObject _input)
			throws TTSInputException, TTSComponentException {
		super(_properties, _input);
		configureCommandArray();
		checkAndAddInputToCMD();
	}

	
	@Override
	protected void configureCommandArray() {
		mCmd.add(TTSScriptConstants.PARAM_PERL.toString());
		mCmd.add(mProperties.getProperty(PropertyNames.PATH_SSML_VALIDATOR));
	}
	
	@Override
	protected void checkAndAddInputToCMD() throws TTSInputException{
		super.checkAndAddInputToCMD();
		// ProcessBuilder passes each list element as a single argument without shell splitting, so
		// the whole text reaches the validator as one parameter, even if it contains spaces.
		mCmd.add(mInput.getInputText());
	}
	

	@Override
	public SsmlValComObj createTTSComponentCommunicationObj() throws TTSComponentException {
		String com = "";
		for(String s:mCmd) com += s +" ";
		logger.info("creating processBuilder with command: "+com);
		
		ProcessBuilder pb = new ProcessBuilder(mCmd);
		
		SsmlValComObj instance = new SsmlValComObj(pb);
		return instance;
	}

}
