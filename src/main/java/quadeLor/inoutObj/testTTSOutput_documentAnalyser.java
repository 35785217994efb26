/*
 * Gives TTSAnalyserResultFile a result type whose overrides do nothing: the boolean checks give
 * false, parseLine and getCurrentWorkingFileLocal give null, and the other methods have empty
 * bodies.
 */
package quadeLor.inoutObj;

import integration.content.ContentType;

import java.io.File;

import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserResultFile;

public class testTTSOutput_documentAnalyser extends TTSAnalyserResultFile {

	/**
	 * The body is empty, so no input ever raises TTSOutputException.
	 */
	@Override
	public void checkCorrect(String input) throws TTSOutputException {
	}

	@Override
	public boolean isCorrect() {
		return false;
	}

	@Override
	public void restoreAllReplacements() {
	}

	@Override
	public boolean resultIsNotEmpty() {
		return false;
	}

	@Override
	protected boolean isLineCorrect(String line)
			throws TTSOutputNotCorrectException {
		return false;
	}

	@Override
	protected ContentType parseLine(String line)
			throws TTSOutputNotCorrectException {
		return null;
	}

	@Override
	public File getCurrentWorkingFileLocal() {
		return null;
	}

}
