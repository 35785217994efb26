package integration.content.converter;

import Utils.StringUtils;

import integration.content.TermToken;

import org.apache.log4j.Logger;

import quadeLor.components.speechGenerator.TTSSpeechOutput;

/**
 * class generates TermTokenObjects from TTSSpeechObjects
 *
 */
public class TermFactory {

	// logger to this class
	private static Logger logger = Logger.getLogger(TermFactory.class);

	/**
	 * creates an TermToken for a single term - using the given ttsObj
	 * 
	 * @param output
	 *            ttsObj used to generate the token (ssml for the token, audio file as its sound file)
	 * @return generated TermToken
	 * @throws ContentConverterException
	 *             when ssml given was empty
	 */
	public static TermToken createFromSSML(TTSSpeechOutput output) throws ContentConverterException {
		// Checked before wrapping, because the wrapper would turn an empty fragment into a valid
		// but token-less document and get(0) would then fail.
		if (StringUtils.isStringEmpty(output.getSsmlFromTTS())) {
			throw new ContentConverterException("given input string is empty");
		}
		String xmldocument = ConverterUtils.ssmlStringToDocument(output.getSsmlFromTTS());
		logger.info("from ssmlstring " + xmldocument);

		// Only the first token is used; any further tokens in the ssml are dropped.
		TermToken ret = SSMLUtils.generateTTSTokenfromInput(xmldocument).get(0);
		ret.setSoundFile(output.getAudioFile());
		logger.info(" generated token " + ret);
		// Runs after the sound file is set, so the check sees the final token.
		ret.checkIfSynthesisable();

		return ret;

	}

}
