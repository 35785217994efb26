/*
 * Builds a TTSAnalyserFactory from the default settings and one input per profile made by
 * TTSAnalyserInputFactory, and compares its mCmd with the full expected command. That command is a
 * fixed login-and-perl prefix followed by ten KEY=value parameters in a fixed order. Each profile
 * turns on exactly one of INSPECT, CONCORDANCES, ANALYSESTRING or ANALYSEDOC and leaves the other
 * three at 0. Document profiles pass their paths in single quotes. A document profile with no
 * input path must fail with TTSAnalyserInputException.
 */
package quadeLor.components;

import static org.junit.Assert.assertEquals;

import config.ConfigProperties;
import config.ProgramPropeties;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import quadeLor.components.analyser.TTSAnalyserFactory;
import quadeLor.components.analyser.TTSAnalyserInputException;
import quadeLor.components.analyser.TTSAnalyserInputFactory;

/**
 * Each analyser profile loads and gives the analyser the parameters of its job.
 */
public class TTSAnalyserFactoryTest {

	private List<String> command(TTSInputObject input) throws Exception {
		ConfigProperties p = ProgramPropeties.getDefaultProperties();
		// mCmd holds the finished command as a list, with the prefix first.
		return new TTSAnalyserFactory(p, input).mCmd;
	}

	private List<String> expected(String... parameters) {
		// A new ArrayList is needed because the list from Arrays.asList is fixed-size, and addAll
		// on it would throw.
		List<String> cmd = new java.util.ArrayList<String>(Arrays.asList(
				"stubs/ssh", "-l", "tts", "localhost", "perl", "stubs/tts/analyser.pl"));
		cmd.addAll(Arrays.asList(parameters));
		return cmd;
	}

	@Test
	public void inspectProfile() throws Exception {
		assertEquals(expected("INPUTFILE='in/B1.xml'", "LANG='swe'", "QUOTE=1", "INSPECT=1", "CONCORDANCES=0",
				"NUMBER_CONC=0", "CONC_ID=0", "ANALYSESTRING=0", "ANALYSEDOC=0", "OUTPUTPATH='out'"),
				command(TTSAnalyserInputFactory.createInspectObj("B1", "in/B1.xml", "out")));
	}

	@Test
	public void concordancesProfileTakesTheTermInHexAndItsId() throws Exception {
		// The expected values tie the term ö (U+00F6) to c3b6, the hex of its UTF-8 bytes, and the
		// last argument 7 to CONC_ID. NUMBER_CONC becomes all.
		assertEquals(expected("INPUTFILE='in/B1.xml'", "LANG='swe'", "QUOTE=1", "INSPECT=0", "CONCORDANCES=c3b6",
				"NUMBER_CONC=all", "CONC_ID=7", "ANALYSESTRING=0", "ANALYSEDOC=0", "OUTPUTPATH='out'"),
				command(TTSAnalyserInputFactory.createConcordanceObj("B1", "in/B1.xml", "out", "\u00f6", 7)));
	}

	@Test
	public void analyseDocProfile() throws Exception {
		assertEquals(expected("INPUTFILE='in/B1.xml'", "LANG='swe'", "QUOTE=1", "INSPECT=0", "CONCORDANCES=0",
				"NUMBER_CONC=0", "CONC_ID=0", "ANALYSESTRING=0", "ANALYSEDOC=1", "OUTPUTPATH='out'"),
				command(TTSAnalyserInputFactory.createAnalyseDocObj("B1", "in/B1.xml", "out")));
	}

	@Test
	public void analyseStringProfileNeedsNoPaths() throws Exception {
		// The expected values tie "ok" to 6f6b, its bytes in hex. With no document, INPUTFILE is
		// an unquoted dummy and the output goes to STDOUT.
		assertEquals(expected("INPUTFILE=dummy", "LANG='swe'", "QUOTE=1", "INSPECT=0", "CONCORDANCES=0",
				"NUMBER_CONC=0", "CONC_ID=0", "ANALYSESTRING=6f6b", "ANALYSEDOC=0", "OUTPUTPATH=STDOUT"),
				command(TTSAnalyserInputFactory.createAnalyseStringObj("ok")));
	}

	@Test(expected = TTSAnalyserInputException.class)
	public void aDocumentProfileWithoutInputPathIsRefused() throws Exception {
		// The exception may come from createInspectObj or from the factory; either one passes the
		// test.
		command(TTSAnalyserInputFactory.createInspectObj("B1", null, "out"));
	}
}
