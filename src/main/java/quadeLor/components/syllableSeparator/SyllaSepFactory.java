/*
 * Builds the command line for the syllable separator script and wraps it in a SyllaSepComObj. The
 * constructor fills mCmd in order: the Perl parameter, then the separator path from configuration,
 * then the input text. The input text is added only after the base class check in
 * checkAndAddInputToCMD passes.
 */
package quadeLor.components.syllableSeparator;

import config.ConfigProperties;
import config.PropertyNames;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSComponentFactory;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.infra.TTSScriptConstants;

public class SyllaSepFactory extends TTSComponentFactory {



	public SyllaSepFactory(ConfigProperties _properties, TTSInputObject _input)
			throws TTSInputException, TTSComponentException {
		super(_properties, _input);
		configureCommandArray();
		checkAndAddInputToCMD();
	}

	
	@Override
	protected void configureCommandArray() {
		mCmd.add(TTSScriptConstants.PARAM_PERL.toString());
		mCmd.add(mProperties.getProperty(PropertyNames.PATH_SYLLABLE_SEPARATOR));
	}
	
	@Override
	protected void checkAndAddInputToCMD() throws TTSInputException{
		super.checkAndAddInputToCMD();
		mCmd.add(mInput.getInputText());
	}


	@Override
	public SyllaSepComObj createTTSComponentCommunicationObj() throws TTSComponentException {
		String com = "";
		// The joined string is used only for the log line. ProcessBuilder receives the list
		// itself, so each element stays one argument even if it contains spaces.
		for(String s:mCmd) com += s +" ";
	
		logger.info("creating processBuilder with command: "+com);
		
		ProcessBuilder pb = new ProcessBuilder(mCmd);
		
		SyllaSepComObj instance = new SyllaSepComObj(pb);
		return instance;
	}

}
