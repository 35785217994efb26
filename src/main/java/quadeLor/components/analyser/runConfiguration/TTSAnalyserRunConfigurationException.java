/*
 * Checked exception for run configuration errors; it can wrap a cause or carry only a message.
 */
package quadeLor.components.analyser.runConfiguration;

import quadeLor.components.TTSComponentException;

public class TTSAnalyserRunConfigurationException extends TTSComponentException {

	public TTSAnalyserRunConfigurationException(String string, Exception e) {
		super(string, e);
	}

	public TTSAnalyserRunConfigurationException(String string) {
		super(string);
	}

}
