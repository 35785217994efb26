/*
 * Checked exception for failed uploads or downloads and for rejected paths in TTSFileCommunicator.
 * The two-argument constructor keeps the cause.
 */
package quadeLor.infra;

public class TTSFileCommunicatorException extends Exception
{

  public TTSFileCommunicatorException(String string, Exception e)
  {
    super(string, e);

  }

  public TTSFileCommunicatorException(String string)
  {
    super(string);
  }

}
