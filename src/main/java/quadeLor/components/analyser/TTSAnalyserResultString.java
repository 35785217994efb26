/*
 * Abstract base for analyser results held as strings rather than files. Each TTSComponentResult
 * method here does nothing or returns false, leaving subclasses to override the ones they need.
 */
package quadeLor.components.analyser;

import quadeLor.components.TTSComponentResult;
import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;

public abstract class TTSAnalyserResultString extends TTSComponentResult
{

	@Override
	public void checkCorrect(String outputLocalRoot) throws TTSOutputException, TTSOutputNotCorrectException
	{

	}

	@Override
	public boolean resultIsNotEmpty()
	{
		return false;
	}

	@Override
	public boolean isCorrect() throws TTSOutputException, TTSOutputNotCorrectException
	{
		return false;
	}

	@Override
	public void restoreAllReplacements()
	{

	}

}
