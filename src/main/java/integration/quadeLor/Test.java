/*
 * Runs one string analysis. It loads the default configuration, builds a TTSIntegrationManager
 * from it and passes a short Swedish sample sentence under the ANALYSESTRING profile to
 * analyseString.
 */
package integration.quadeLor;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;

import integration.impl.TTSIntegrationManager;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.inputObjects.TTSInputAnalyseString;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

public class Test {

	
	public static void main(String[] args) throws ConfigException, TTSOutputException, TTSInputException, TTSComponentException {

ConfigProperties prop = ProgramPropeties.getDefaultProperties();
		
		TTSIntegrationManager ttsInt = new TTSIntegrationManager(prop);
		
		TTSAnalyserProfileNames analyseType = TTSAnalyserProfileNames.ANALYSESTRING;
		TTSInputAnalyseString testInput = new TTSInputAnalyseString(analyseType, "det är en test");
		// The result is discarded; any failure leaves main as one of its declared checked
		// exceptions.
		ttsInt.analyseString(testInput);
		
	}

}
