/*
 * Wraps a prepared ProcessBuilder for the transcription checker script. runCommunicationObject
 * runs the process through the inherited asynchronous runner and turns the output text into a
 * TTSTransscriptionCheckerResult, which throws TTSOutputException when that text is empty.
 * runCommunicationObject uses only the asynchronous path, and the synchronous hooks are empty
 * overrides.
 */
package quadeLor.components.transscriptionchecker;

import java.io.IOException;

import quadeLor.components.TTSComponentCommunicationObj;
import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSOutputException;

public class TTSTranscriptionCheckerComObj extends TTSComponentCommunicationObj
{

  /**
   * Package-private, so instances are made by
   * TTSTransscriptionCheckerFactory.createTTSComponentCommunicationObj.
   */
  TTSTranscriptionCheckerComObj(ProcessBuilder pb)
  {
    super(pb);

  }

  @Override
  protected String runProcessAssynchron() throws TTSComponentException
  {
    String result = super.runProcessAssynchron();
    return result;
  }

  @Override
  @Deprecated
  protected void runProcessSynchron()
  {

  }

  @Override
  public TTSTransscriptionCheckerResult runCommunicationObject() throws
      TTSComponentException,
      TTSOutputException
  {
    String outputString = runProcessAssynchron();
    TTSTransscriptionCheckerResult result = new TTSTransscriptionCheckerResult(
        outputString);

    return result;
  }

  @Deprecated
  @Override
  protected void doInProcess() throws IOException, TTSComponentException
  {

  }

}
