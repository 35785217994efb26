/*
 * Output error of the transcription checker, catchable as TTSOutputException. The two-argument
 * constructor keeps the underlying exception as cause.
 */
package quadeLor.components.transscriptionchecker;

import quadeLor.components.TTSOutputException;

public class TTSTransscriptionCheckerOutputException extends
    TTSOutputException
{

  public TTSTransscriptionCheckerOutputException(String string, Exception e)
  {
    super(string, e);

  }

  public TTSTransscriptionCheckerOutputException(String string)
  {
    super(string);

  }

}
