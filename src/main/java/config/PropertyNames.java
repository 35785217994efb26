/*
 * Lists every configuration key the program needs, each constant carrying the exact key string
 * used in the settings file. Because ConfigProperties checks all values, adding a constant makes
 * that key mandatory in the file.
 */
package config;

public enum PropertyNames {
  
  
  ID_RSA_FILE("idRsaFile"), 
  RSYNC_COMMAND("rsyncCommand"), 
  
  SSH_COMMAND("sshCommand"), 
  LOGIN_USER("loginUser"),
  REMOTE_ADRESS("remoteAddress"),
  REMOTE_PORT("remotePort"),
  TTS_INPUT_PATH("ttsInputPath"),
  TTS_OUTPUT_PATH("ttsOutputPath"),
  
  PATH_TRANSSCRIPTION_CHECKER("pathTransCheckerScript"), 
  PATH_SSML_VALIDATOR("pathSSMLValidator"), 
  PATH_SYLLABLE_SEPARATOR("pathSyllableSeparator"),
  PATH_TO_ANALYZER("pathAnalyzer"), 
  PATH_TO_RESULT_FILE("pathAnalyzerResult"), 
  PROP_ANALYZER_LANGUAGE("analyzerLang"), 
  RUNNING_INSTANCE("runnningInstance"),
  LOCAL_WORKING_FOLDER("localWorkingFolder"),
  LOCAL_WORKING_FOLDER_SPEECH("wavOutputPath"),
  PATH_TTS_ANALYSER_PROFILES("ttsAnalyserProfiles"),
  PATH_CHAR_REPLACE_TABLE("pathCharReplaceTable"),
  
  /**
   * Keys are matched as literal strings, so dotted keys such as "pipeline.lame.path" work like any
   * other.
   */
  PATH_TO_LAME("pipeline.lame.path"),
  

  DB_DRIVER_CLASS("localDbJdbcDriver"), 
  DB_URL_ROOT("localDbUrl_root"), 
  DB_URL_ROOT_LOCAL_USER("localDbUrl_localUser"),
  DB_LOCAL_USER("localDbUser"), 
  DB_PREVILEGD_USER("previligedDbUser"), 
  
  
  
  UPLOADSCRIPT("uploadScript"),
  DOWNLOADSCRIPT("downloadScript"),
  BASH_COMMAND("bashCommand"),
  UPLOAD_PATH_TYPE("uploadPathType"),
  
  TTS_CALL_SPEECHGEN("remoteScript"),
  TTS_READING_QUOTES("readingQuotes"),
  TTS_LANGUAGE("remote_param1"),
  TTS_PREPROCESS("remote_param2"),
  TTS_TIMEOUT("tts_timeout"),
  TTS_BITRATE("mp3Encoding"),
  
  PIPEONLINE_SCRIPT_NAME("pipeonlineScriptName"),
  PIPEONLINE_SCRIPT_FOLDER("pipeonlineScriptFolder");
  
  
  
  
  
  
  /**
   * The file key, returned by toString; name() still gives the constant name, so valueOf accepts
   * constant names, not keys.
   */
  private final String name;
  
  PropertyNames(String name){
    this.name = name;
  }
  
  
  public String toString(){
    return name;
  }
  
  

}
