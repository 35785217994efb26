/*
 * Builds the analyser command parameters from a named profile and an input file. The constructor
 * loads the profile through ProfileProvider, and both getParameters4Cmd and getDynamicVariables
 * read their values from that profile.
 */
package quadeLor.components.analyser.runConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.analyser.TTSAnalyserParameterValues;
import quadeLor.components.analyser.runConfiguration.profiles.AnalyserProfile;
import quadeLor.components.analyser.runConfiguration.profiles.ProfileProvider;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;

public class TTSAnalyserRunConfigurationImpl implements TTSAnalyserRunConfigurationInterface {

	private File inputFile;
	private AnalyserProfile profile;
	private static Logger logger = Logger.getLogger(TTSAnalyserRunConfigurationImpl.class); 
	HashMap<TTSAnalyserParameter, String> parameters;
	
	/**
	 * @param inputFile
	 * @param profileName
	 * @throws TTSAnalyserProfileException
	 */
	public TTSAnalyserRunConfigurationImpl(File inputFile, String profileName) throws TTSAnalyserProfileException {
		this.inputFile = inputFile;
		// A failure to load the profile ends the constructor with TTSAnalyserProfileException, so
		// no instance exists without a profile.
		profile = ProfileProvider.getProfile(profileName);
	}
	
	public String getInputFile() {
		// With no input file set, returns the NO_DOCUMENT marker value instead of a path.
		if (inputFile == null) return TTSAnalyserParameterValues.NO_DOCUMENT.toString();
		return inputFile.getAbsolutePath();
	}
	
	public void setInputFile(File targetFile) {
		this.inputFile = targetFile;
	}

	@Override
	public void setAnalyseType(String analyseType) {
		
	}
	@Override
	public Map<TTSAnalyserParameter, String> getParameters4Cmd() {
		// Every parameter key gets an entry. A key that is missing or empty in the profile gets
		// DO_NOT_FUNCTION, so a profile with LANG set to "en" and no QUOTE yields "LANG=en" and
		// "QUOTE=" followed by that marker.
		HashMap<TTSAnalyserParameter, String> parameterMap = new HashMap<TTSAnalyserParameter, String>();
		for (TTSAnalyserParameter param : TTSAnalyserParameter.values()){
			String value = profile.getProperty(param.toString().trim());
			if (value == null || value.length() == 0) {
				value = TTSAnalyserParameterValues.DO_NOT_FUNCTION.toString();
			}
			String s = param.toString().trim()+"="+value;
			parameterMap.put(param, s);
		}
		logger.debug("parameters found "+parameterMap.toString());
		return parameterMap;
	}
	
	/**
	 * Collects the parameters whose trimmed profile value equals TAKE_INPUT_VALUE or
	 * TAKE_INPUT_VALUE_LANG, in the order the enum declares them. Keys the profile does not set
	 * are left out.
	 */
	public Vector<TTSAnalyserParameter> getDynamicVariables() {
		Vector<TTSAnalyserParameter> v = new Vector<TTSAnalyserParameter>();
		for (TTSAnalyserParameter param : TTSAnalyserParameter.values()){
			String value = profile.getProperty(param.toString().trim());
			if (value != null){
				if (value.trim().equals(TTSAnalyserParameterValues.TAKE_INPUT_VALUE.toString())||value.trim().equals(TTSAnalyserParameterValues.TAKE_INPUT_VALUE_LANG.toString())){
					v.add(param);
				}
			} 
		}
		return v;
	}

}
