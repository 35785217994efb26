/*
 * Service contract with a single init step that takes configuration properties and declares
 * ConfigException.
 */
package integration.speechAnalyser.dictionary;

import config.ConfigException;
import config.ConfigProperties;

public interface SpeechAnalyserSrv {

	void init(ConfigProperties prop) throws ConfigException;

}
