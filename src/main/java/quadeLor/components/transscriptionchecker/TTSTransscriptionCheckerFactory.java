/*
 * Builds the command line that runs the transcription checker through perl and wraps it in a
 * communication object. The constructor fills mCmd in a fixed order: perl, the script path from
 * the configuration, and --lang. It then runs the superclass check and the character check and
 * adds --ort and --pron. createTTSComponentCommunicationObj passes that list unchanged to a
 * ProcessBuilder.
 */
package quadeLor.components.transscriptionchecker;

import config.ConfigProperties;
import config.PropertyNames;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSComponentFactory;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSInputObject;
import quadeLor.infra.TTSScriptConstants;
import quadeLor.token.TokenReplacementUtil;

public class TTSTransscriptionCheckerFactory extends TTSComponentFactory
{
  static String PARAM_LANGUAGE = "--lang=";
  static String PARAM_ORTOGRAPHY = "--ort=";
  static String PARAM_TRANSCRIPTION = "--pron=";
  
  public TTSTransscriptionCheckerFactory(ConfigProperties properties,
      TTSInputObject input) throws TTSInputException, TTSComponentException
  {

    super(properties, input);
    configureCommandArray();
    checkAndAddInputToCMD();

  }

  @Override
  protected void configureCommandArray()
  {

    mCmd.add(TTSScriptConstants.PARAM_PERL.toString());
    mCmd.add(mProperties.getProperty(PropertyNames.PATH_TRANSSCRIPTION_CHECKER));
    
    mCmd.add(PARAM_LANGUAGE+mInput.getLanguage());
  }

  protected void checkAndAddInputToCMD() throws TTSInputException
  {
    super.checkAndAddInputToCMD();

    // Both strings are checked before either is added, so a rejected input leaves no --ort or
    // --pron argument in mCmd.
    boolean isClean = TokenReplacementUtil.assertNoUnallowedCharacters(
        mInput.getOrthography());

    // With &=, the result stays false once the orthography has failed, but the transcription is
    // still checked.
    isClean &= TokenReplacementUtil.assertNoUnallowedCharacters(
       mInput.getTransscription());

    if (!isClean)
    {
      throw new TTSInputException(
          "unwanted characters in the input string! " + mInput.toString());
    }

    mCmd.add(PARAM_ORTOGRAPHY + mInput.getOrthography());
    mCmd.add(PARAM_TRANSCRIPTION + mInput.getTransscription());
    
  }

  public TTSTranscriptionCheckerComObj createTTSComponentCommunicationObj()
  {
    // The joined string only feeds the log line. ProcessBuilder gets each element as a separate
    // argument, so no shell quoting applies.
    String com="";
    for (String s :mCmd)
    {
      com+=s +" ";
    }
    logger.info("creating processBuilder with command: "+com);
    ProcessBuilder pb = new ProcessBuilder(mCmd);
    TTSTranscriptionCheckerComObj instance = new TTSTranscriptionCheckerComObj(
        pb);
    return instance;
  }

}
