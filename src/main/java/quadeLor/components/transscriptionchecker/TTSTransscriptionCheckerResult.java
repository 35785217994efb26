/*
 * Reads the text printed by the transcription checker. If the trimmed output equals "1", the
 * transcription is correct, and any other non-empty text means it is not. The constructor rejects
 * empty output, stores the trimmed string and calls checkCorrect. checkCorrect sets the correct
 * flag, which isCorrect reports.
 */
package quadeLor.components.transscriptionchecker;

import Utils.StringUtils;

import org.apache.log4j.Logger;

import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.TTSAnalyserResultString;

public class TTSTransscriptionCheckerResult extends TTSAnalyserResultString
{
  String resultString;
  boolean correct;
  /**
   * The result is compared after trimming, so "1\n" counts as correct, but "01" or "1 0" do not.
   */
  private final static String TRANSSCRIPTION_CHECKER_RESULT_IS_CORRECT = "1";
  private static Logger logger = Logger.getLogger(
      TTSTransscriptionCheckerResult.class);

  protected TTSTransscriptionCheckerResult(String _resultString) throws
      TTSOutputException
  {
    if (StringUtils.isStringEmpty(_resultString))
    {
      throw new TTSOutputException("outputstring is empty!");
    }

    // Trimmed before checkCorrect runs, so trailing newlines from the process output do not change
    // the outcome.
    resultString = _resultString.trim();
    checkCorrect(resultString);
  }

  /* (non-Javadoc)
   * @see quadeLor.components.analyser.TTSAnalyserResult#isCorrect()
   */
  @Override
  public boolean isCorrect()
  {
    return correct;
  }

  @Override
  public String toString()
  {
    String res = "";
    res += resultString;
    res += ": \t" + correct;
    return res;

  }

  public String getResultString()
  {
    return resultString;
  }

  @Override
  public void restoreAllReplacements()
  {
    //not implemented
  }

  /* (non-Javadoc)
   * @see quadeLor.components.analyser.TTSAnalyserResult#resultIsNotEmpty()
   */
  @Override
  public boolean resultIsNotEmpty()
  {
    // Tests only for null, not for blank text.
    if (resultString == null)
    {
      return false;
    }
    else
    {
      return true;
    }

  }

  /* (non-Javadoc)
   * @see quadeLor.components.analyser.TTSAnalyserResult#checkCorrect()
   */
  @Override
  public void checkCorrect(String input) throws TTSOutputException
  {
    //check if resultString is not null!
    if (!this.resultIsNotEmpty())
    {
      throw new TTSOutputException("empty result from transscription checker");
    }

    // Reads the resultString field rather than the input argument. The constructor passes that
    // same value.
    if (resultString.trim().equals(TRANSSCRIPTION_CHECKER_RESULT_IS_CORRECT))
    {
      correct = true;
    }
    else
    {
      correct = false;
    }
    
	logger.debug("result "+this.toString());
    

  }
}
