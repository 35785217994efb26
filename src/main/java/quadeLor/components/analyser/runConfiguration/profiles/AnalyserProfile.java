/*
 * Holds analyser settings as a Properties map and checks that each name in TTSAnalyserParameter
 * has a value, scanning every name before it fails.
 */
package quadeLor.components.analyser.runConfiguration.profiles;

import java.util.Properties;
import java.util.Vector;

import quadeLor.components.analyser.runConfiguration.TTSAnalyserParameter;

public class AnalyserProfile extends Properties {

	/**
	 * checks if all properties declared in the enum
	 * {@link TTSAnalyserParameter} are set.
	 * 
	 */
	public void checkForAllProperties() throws TTSAnalyserProfileException {
		// Absent names are collected first, so one exception lists all of them; a key set to an
		// empty string counts as present.
		Vector<String> missingProperties = new Vector<String>();
		for (TTSAnalyserParameter propertyName : TTSAnalyserParameter.values()) {
			String value = this.getProperty(propertyName.toString());
			if (value == null) {
				missingProperties.add(propertyName.toString());
			}
		}
		if (missingProperties.size() > 0) {
			throw new TTSAnalyserProfileException(
					"Missing properties in properties file! "
							+ missingProperties.toString());
		}

	}

}
