/*
 * Runs TermTokenChainFactory end to end without a real speech engine. It builds a TTS output by
 * hand from raw text, per-word phoneme SSML and an audio file, converts that output into a chain,
 * and prints the chain, the SSML regenerated from its tokens, and the SSML stored as the original.
 */
package integration.content;

import integration.content.converter.ContentConverterException;
import integration.content.converter.TermTokenChainFactory;

import java.io.File;

import quadeLor.components.speechGenerator.TTSSpeechOutput;

public class TestTermTokenChain {

	public static void main(String[] args) throws ContentConverterException {
		// Each word is wrapped in a phoneme element that carries an alphabet and a pronunciation,
		// and break elements follow the commas. The token fields the factory fills come from this
		// markup.
		String ssml = "<ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"d 'u2:\">Du</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"tj '\u00F63: r\">k\u00F6r</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"t 'i l\">till</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"b j &quot;\u00E43 r k `\u00E52: s\">Bjerk\u00E5s</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"s '\u00E4 n $ t r u m\">centrum</ssml:phoneme> , <ssml:break ssml:time=\"150ms\"/> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"f \u00F63 r $ k l 'a2: $ r a $ d \u00EB\">f\u00F6rklarade</ssml:phoneme> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"s u n $ d e3 $ l 'i2: n\">Sundelin</ssml:phoneme> , <ssml:break ssml:time=\"150ms\"/> <ssml:phoneme ssml:alphabet=\"tpa\" ssml:ph=\"'\u00E5 k\">och</ssml:phoneme>";
		String rawText = "Du k\u00F6r till Bjerk\u00E5s centrum, f\u00F6rklarade Sundelin, och ";

		// The file is only attached as a path and need not exist.
		File fakeFile = new File("C:\\Documents and Settings\\tester\\Skrivbord\\04+Titel+04.mp3");
		TTSSpeechOutput fakeTTSoutput = new TTSSpeechOutput(rawText);
		fakeTTSoutput.setSsmlFromTTS(ssml);
		fakeTTSoutput.setAudioFile(fakeFile);
		
		// The chain is built from the output's text, SSML and audio file set just above.
		TermTokenChain chain = TermTokenChainFactory.createFromTTSOutput(fakeTTSoutput);
		
		System.out.println("chain " + chain.toString());
		
		System.out.println("created ssml " + chain.generateSSML());
		
		// The label says "generated", but this prints the SSML stored as the chain's original.
		System.out.println("generated ssml " + chain.getOriginalSSML());
	}

}
