/*
 * Holds the orthography and transcription pair that is sent to the transcription checker, with the
 * language fixed to Swedish. prepare4Processing returns a new input object whose two strings are
 * hex encoded by StringUtils, and the factory then puts them on a command line. Most other
 * interface methods return null, false or 0.
 */
package quadeLor.components.transscriptionchecker;

import Utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.config.Language;

/**
 *
 * InputObject that has to be created to check a transscription
 * language, ort 	as given,  transscription
 *
 */
public class TTSTranscriptionCheckerInputObj implements TTSInputObject
{
  String language;
  String orthography;
  String transscription;
  Logger logger =Logger.getLogger(TTSTranscriptionCheckerInputObj.class);

  public TTSTranscriptionCheckerInputObj(String orthography,String transscription)
  {
    // The language never comes from the caller, so every instance reports Swedish, including the
    // hex copy made by prepare4Processing.
    language =Language.SWEDISH.toString();
    this.orthography =orthography;
    this.transscription =transscription;


  }

  @Override
  public String getLanguage()
  {

    return language;
  }

  @Override
  public String getOrthography()
  {
    return orthography;
  }


  @Override
  public String getTransscription()
  {
    return transscription;
  }

  /**
   * Always returns false, even when both strings are set.
   */
  @Override
  public boolean inputNotEmpty()
  {
    //not implemented
    return false;
  }

  @Override
  public String replaceUnwantedCharacters()
  {
    //not implemented
    return null;
  }

  @Override
  public String toString()
  {
    String s ="";
    // Gives "orthography: transscription", which the factory puts in its error message for
    // rejected characters.
    s= orthography+": "+transscription ;
    return s;
  }

  @Override
  /**
   * make values save for command line input!
   */
  public TTSInputObject prepare4Processing() throws TTSInputException
  {
    String o ="";
    String t ="";
    try
    {
      o = StringUtils.encodeInHex(getOrthography());
      t= StringUtils.encodeInHex(getTransscription());
      // Logs the hex transcription next to its decoded form so the round trip can be checked in
      // debug output.
      logger.debug(t+" decode "+StringUtils.decodeFromHex(t));
    }
    catch (UnsupportedEncodingException e)
    {
      // An unsupported encoding during hex conversion surfaces as TTSInputException, with the
      // original exception kept as cause.
      throw new TTSInputException(e.getLocalizedMessage(),e);
    }

    // This object stays unchanged, so callers must go on with the returned hex-encoded copy.
    TTSInputObject in  = new TTSTranscriptionCheckerInputObj(o,t);
    return in;
  }

  @Override
  public TTSAnalyserProfileNames getAnalyseType()
  {
    //not implemented
    return null;
  }

  public File getInputFile()
  {

    return null;
  }

  @Override
  public String getInputText()
  {
    //not implemented
    return null;
  }

  public File getOutputFile()
  {
    //not implemented
    return null;
  }

  @Override
  public String getInputFilePath()
  {
    //not implemented
    return null;
  }

  @Override
  public String getOutputFilePath()
  {
    //not implemented
    return null;
  }

  @Override
  public int getInputId()
  {
    //not implemented
    return 0;
  }

  @Override
  public String getBookId()
  {
    //not implemented
    return null;
  }

}
