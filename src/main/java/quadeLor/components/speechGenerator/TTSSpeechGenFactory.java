/*
 * Builds the communication object for one speech-generation run from configuration. The
 * constructor fills the inherited command list. createTTSComponentCommunicationObj turns that list
 * into a ProcessBuilder, checks the lame path and bitrate, and applies the configured timeout. A
 * bad setting fails with TTSSpeechGenException before the shown code starts any process.
 */
package quadeLor.components.speechGenerator;

import config.ConfigProperties;
import config.PropertyNames;

import java.io.File;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSComponentFactory;

public class TTSSpeechGenFactory extends TTSComponentFactory {

	public TTSSpeechGenFactory(ConfigProperties properties,
			TTSSpeechInput input) throws TTSComponentException {
		
		super(properties,input);

		configureCommandArray();

	}
	
	@Override
	protected void configureCommandArray(){
		
		// List order is argument order: the program, then the quote, language and preprocessing
		// settings, each read from configuration.
		this.mCmd.add(this.mProperties.getProperty(PropertyNames.TTS_CALL_SPEECHGEN));
		this.mCmd.add(this.mProperties.getProperty(PropertyNames.TTS_READING_QUOTES));
		this.mCmd.add(this.mProperties.getProperty(PropertyNames.TTS_LANGUAGE));
		this.mCmd.add(this.mProperties.getProperty(PropertyNames.TTS_PREPROCESS));
		
	}
	
	@Override
	public TTSSpeechGenComobj createTTSComponentCommunicationObj() throws TTSSpeechGenException   {
		
		// Joined with trailing spaces only for logging and for the messages of the communication
		// object; the ProcessBuilder gets the list itself.
		String commandText = "";
		for (String part : this.mCmd) {
			commandText = commandText + part + " ";
		}
		logger.info("creating processBuilder with command: " + commandText);

		ProcessBuilder processBuilder = new ProcessBuilder(this.mCmd);
		MP3Encoder mp3Encoder = initMP3Encoder();
		

		TTSSpeechGenComobj instance = new TTSSpeechGenComobj(processBuilder,
				commandText, mInput,mp3Encoder);
		
		initTTSSpeechGenComobj(instance);
		
		return instance;
	}

	private void initTTSSpeechGenComobj(TTSSpeechGenComobj instance) throws TTSSpeechGenException {
		// This default is always replaced or an exception thrown, since parseLong throws
		// NumberFormatException on a missing or non-numeric value.
		long timeout = 12000000;

		try {
			timeout = Long.parseLong(this.mProperties
					.getProperty(PropertyNames.TTS_TIMEOUT));
		} catch (NumberFormatException e) {
			throw new TTSSpeechGenException("Property "
					+ PropertyNames.TTS_TIMEOUT
					+ " not set correctly, number expected, found: "
					+ this.mProperties
							.getProperty(PropertyNames.TTS_TIMEOUT));
		}
		logger.info("timetout is set to " + timeout);
		instance.setmTimeout(timeout);
		
	}

	private MP3Encoder initMP3Encoder() throws TTSSpeechGenException {
		String lamecommand = this.mProperties.getProperty(PropertyNames.PATH_TO_LAME);
		// new File throws NullPointerException if the lame path property is absent.
		File lame = new File(lamecommand);
		if (!(lame.exists())) {
			throw new TTSSpeechGenException("Lame not found at given path "
					+ lame.getAbsolutePath() + " specified in config file as "
					+ PropertyNames.PATH_TO_LAME);
		}
		String bitrate = this.mProperties
				.getProperty(PropertyNames.TTS_BITRATE);
		try {
			// Parsed only to validate it; the bitrate stays a string for the lame command line.
			Integer.parseInt(bitrate);
		} catch (NumberFormatException e) {
			throw new TTSSpeechGenException(
					"Property "
							+ PropertyNames.TTS_BITRATE
							+ " not set correctly, number expected, found: "
							+ this.mProperties
									.getProperty(PropertyNames.TTS_BITRATE));
		}

		MP3Encoder mp3Encoder = new MP3Encoder(lamecommand, bitrate);
		return mp3Encoder;
	}

}
