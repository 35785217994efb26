package quadeLor.components.analyser.runConfiguration.profiles;

import Utils.SilentClose;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;

import org.apache.log4j.Logger;

/**
 * Loads the XML property-file form of the analyser profile.
 */
public class ProfileProvider {

	private static Logger logger = Logger.getLogger(ProfileProvider.class);

	/**
	 * creates a new {@link AnalyserProfile} object and loads the properties
	 * given in the property file.
	 * 
	 * @param pathToSettingsFile
	 *            path to a property file with the XML format
	 * @return loaded {@link AnalyserProfile}. Never returns <code>null</code>
	 * @throws TTSAnalyserProfileException
	 *             if file not exists an error is thrown. A
	 *             {@link TTSAnalyserProfileException} is thrown when the file
	 *             to load cannot be read or misses properties
	 */
	public static AnalyserProfile getProfile(String pathToSettingsFile)
			throws TTSAnalyserProfileException {
		InputStream inputStream = null;
		AnalyserProfile profile = null;

		try {

			File configFile = new File(pathToSettingsFile);
			// Checked up front so the message carries the absolute path, which shows where a
			// relative path was resolved.
			if (!configFile.exists()) {
				throw new FileNotFoundException("File "
						+ configFile.getAbsolutePath() + " not found ");
			}

			inputStream = new FileInputStream(configFile);
			logger.debug("file loaded " + pathToSettingsFile);
			profile = new AnalyserProfile();
			// loadFromXML expects the java.util.Properties XML format; a plain key=value file
			// fails with InvalidPropertiesFormatException.
			profile.loadFromXML(inputStream);
			// Runs after loading so a readable file with keys missing still fails here instead of
			// later during analysis.
			profile.checkForAllProperties();

		} catch (FileNotFoundException e) {
			throw new TTSAnalyserProfileException(e.getMessage(), e);
		} catch (InvalidPropertiesFormatException e) {
			throw new TTSAnalyserProfileException(e.getMessage(), e);
		} catch (IOException e) {
			throw new TTSAnalyserProfileException(e.getMessage(), e);
		} catch (TTSAnalyserProfileException e) {
			throw e;
		} finally {
			// Runs on every path, including failures; the stream is null if the file check threw
			// first.
			SilentClose.silentClose(inputStream);
		}

		return profile;
	}

}
