/*
 * Base for factories that build the remote command line for one speech component and wrap it in a
 * communication object. The constructor seeds the command with the login prefix built from the
 * configuration. Subclasses then append their own arguments in configureCommandArray.
 */
package quadeLor.components;

import config.ConfigException;
import config.ConfigProperties;

import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.infra.SshConnector;

public abstract class TTSComponentFactory {
	
	protected Vector<String> 	mCmd;
	
	protected TTSInputObject mInput;
	
	protected ConfigProperties mProperties;
	
	protected String bookId;
	
	protected static Logger logger = Logger.getLogger(TTSComponentFactory.class);
	
	protected TTSComponentFactory(ConfigProperties properties, TTSInputObject input) throws TTSComponentException {
		mProperties = properties;
		try {
			mCmd = SshConnector.buildCommandArrayLogin(properties);
		} catch (ConfigException e) {
			throw new TTSComponentException(e.getMessage(),e);
		}
		mInput =input;
	}
	
	protected abstract void configureCommandArray();
	
	protected void checkAndAddInputToCMD() throws TTSInputException {
		//TODO check type of Input?
		//if null: throw exception
		mInput = mInput.prepare4Processing();
	}
	
	public abstract TTSComponentCommunicationObj createTTSComponentCommunicationObj() throws TTSComponentException;

}
