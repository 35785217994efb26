/*
 * Marks input errors of the transcription checker and can still be caught as TTSInputException.
 */
package quadeLor.components.transscriptionchecker;

import quadeLor.components.TTSInputException;

public class TTSTransscriptionCheckerInputException extends TTSInputException
{

  public TTSTransscriptionCheckerInputException(String string)
  {
    super(string);

  }

}
