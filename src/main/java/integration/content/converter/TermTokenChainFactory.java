package integration.content.converter;

import Utils.StringUtils;

import integration.content.TermToken;
import integration.content.TermTokenChain;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

import quadeLor.components.speechGenerator.TTSSpeechOutput;

/**
 * The class unites and builds TermTokenChain objects from other objects
 * 
 *
 */
public class TermTokenChainFactory {

	// logger to this class
	private static Logger logger = Logger.getLogger(TermTokenChainFactory.class);

	/**
	 * creates a new chain from a TTSSpeechOutput object <br>
	 * 
	 * The tokens are generated from the ssml of the tts; the original ssml, <br>
	 * the audio file and the raw text are set on the chain.<br>
	 * 
	 * @param input
	 * @return
	 * @throws ContentConverterException
	 *             when input is null, ssml or raw text are empty or the audio file is missing
	 */
	public static TermTokenChain createFromTTSOutput(TTSSpeechOutput input) throws ContentConverterException {
		// All inputs are validated before any parsing, so a failing call leaves nothing
		// half-built.
		if (input == null) {
			throw new ContentConverterException("TTS input is null");
		}
		if (StringUtils.isStringEmpty(input.getSsmlFromTTS())) {
			throw new ContentConverterException("TTSSpeech obj does not have ssml from tts");
		}
		if (StringUtils.isStringEmpty(input.getRawText())) {
			throw new ContentConverterException("TTSSpeech obj does not have raw text");
		}
		if (input.getAudioFile() == null) {
			throw new ContentConverterException("TTSSpeech obj does not have an audio file");
		}
		// The audio file must exist on disk at creation time, not just be named.
		if (!input.getAudioFile().exists()) {
			throw new ContentConverterException("TTSSpeech obj: audio file does not exist at " + input.getAudioFile().getAbsolutePath());
		}
		String ssmlDocument = ConverterUtils.ssmlStringToDocument(input.getSsmlFromTTS());
		logger.info("ssml document is " + ssmlDocument);
		List<TermToken> tokens = SSMLUtils.generateTTSTokenfromInput(ssmlDocument);

		TermTokenChain chain = new TermTokenChain(tokens);
		chain.setOriginalSSML(input.getSsmlFromTTS());
		chain.setSoundFileOriginal(input.getAudioFile());
		chain.setOriginalText(input.getRawText());
		// Every token is checked before the chain ssml is generated from them.
		for (TermToken t : chain) {
			t.checkIfSynthesisable();
		}
		chain.generateSSML();
		return chain;
	}

	/**
	 * generates a new chain from two chains<br>
	 * the items of each chain are united in order (e.g. first item of chain1 united with first item of chain2)<br>
	 * - both chains must have the same size<br>
	 * - each item of the new chain is generated with ConverterUtils.uniteWith(TermToken original, TermToken t)<br>
	 * 
	 * @param original
	 *            the first chain
	 * @param secondchain
	 *            the second chain (must have the same size)
	 * @return the resulting chain
	 * @throws ContentConverterException
	 */
	public static TermTokenChain uniteChains(TermTokenChain original, List<TermToken> secondchain) throws ContentConverterException {
		// Items are paired by index, so sizes must match; both chains are logged to trace the
		// mismatch.
		if (original.size() != secondchain.size()) {
			logger.debug("chain 1" + original.toString());
			logger.debug("chain 2" + secondchain.toString());
			throw new ContentConverterException("chains do not have the same size! " + original.size() + " second chain " + secondchain.size());
		}
		// Copying then clearing keeps the original chain's metadata while replacing every item
		// with a united one.
		TermTokenChain unitedChain = new TermTokenChain(original);
		unitedChain.clear();
		for (int i = 0; i < original.size(); i++) {
			TermToken united = ConverterUtils.uniteWith(original.get(i), secondchain.get(i));
			unitedChain.add(united);
		}
		// Regenerated because the items changed after the copy.
		unitedChain.generateSSML();
		return unitedChain;

	}

	/**
	 * creates a chain from an ssml string, the given file is used as sound file for all tokens and the chain
	 * 
	 * @param ssmlString
	 * @param f
	 * @param rawText
	 * @return
	 * @throws ContentConverterException
	 */
	public static TermTokenChain createFakeChain(String ssmlString, File f, String rawText) throws ContentConverterException {
		// No input checks here, unlike createFromTTSOutput; the same file serves as original and
		// generated sound for the chain and all tokens.
		TermTokenChain chain = new TermTokenChain(SSMLUtils.generateTTSTokenfromInput(ssmlString));
		for (TermToken t : chain) {
			t.setSoundFile(f);
		}
		chain.setSoundFileGenSsml(f);
		chain.setSoundFileOriginal(f);
		chain.setOriginalSSML(ssmlString);
		chain.setOriginalText(rawText);
		for (TermToken t : chain) {
			t.checkIfSynthesisable();
		}
		chain.generateSSML();
		return chain;
	}

	/**
	 * Generates a new chain from stored values and the given tokens<br>
	 * sound files are only set when their path is not empty
	 * 
	 * @param originalText
	 * @param originalSSML
	 * @param pathToOrgSound
	 * @param pathToGenSound
	 * @param isDEtailedAna
	 * @param tokens
	 * @return
	 * @throws ContentConverterException
	 */
	public static TermTokenChain createChainFromDB(String originalText, String originalSSML, String pathToOrgSound, String pathToGenSound, boolean isDEtailedAna,
			List<TermToken> tokens) throws ContentConverterException {
		// An empty path leaves the file null rather than pointing at an empty name.
		File orgSound = null;
		if (!StringUtils.isStringEmpty(pathToOrgSound)) {
			orgSound = new File(pathToOrgSound);
		}
		File genSound = null;
		if (!StringUtils.isStringEmpty(pathToGenSound)) {
			genSound = new File(pathToGenSound);
		}
		TermTokenChain chain = new TermTokenChain(originalText,originalSSML,orgSound,genSound,isDEtailedAna);

		// Tokens are added as given, in list order, before the ssml is built from them.
		chain.addAll(tokens);
		chain.generateSSML();
		return chain;
	}

}
