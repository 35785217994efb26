/*
 * Moves files between the local machine and the input and output folders that the TTS side uses.
 * The constructor reads both folders and the path type from the configuration. It then picks a
 * CommunicateFile: CopyFileRemote for CYGWIN and CopyFileSameMachine for NATIVE_OS, or it throws
 * ConfigException. uploadInputFile copies a file into the input folder and returns its path there.
 * downloadAllFiles takes the remote names from a TTSAnalyserResultFile, fetches each one with
 * downloadOutPutFile into a local folder and stores the local files back in that result object.
 */
package quadeLor.infra;

import Utils.remote.CommunicateFile;
import Utils.remote.CopyFileRemote;
import Utils.remote.CopyFileSameMachine;

import config.ConfigException;
import config.ConfigProperties;
import config.PropertyNames;
import config.PropertyValues;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

import quadeLor.components.analyser.TTSAnalyserResultFile;

/**
 * communication of files (upload and download) (from remote to local)
 *
 */
public class TTSFileCommunicator
{
  String tempInputFolderForTTS;
  String tempOutputFolderForTTS;
  /**
   * Remote paths are joined with "/", whatever the local file separator is.
   */
  String LINUX_FILE_SEPERATOR = "/";

  ConfigProperties properties;
  String jobName;
  PropertyValues.RunningInstance runningInstance;
  /**
   * Set only in the constructor, and never null once the constructor returns, because a missing
   * implementation throws.
   */
  CommunicateFile oSSpecificFileCommunicator;

  private static Logger logger = Logger.getLogger(TTSFileCommunicator.class);

  /**
   *
   * @param properties
   */
  public TTSFileCommunicator(ConfigProperties properties)throws ConfigException
  {
    this.properties = properties;
    
    tempInputFolderForTTS = properties.getProperty(PropertyNames.TTS_INPUT_PATH);
    if(tempInputFolderForTTS==null || tempInputFolderForTTS.trim().length()==0)
    {
      throw new ConfigException("inputpath for TTS not specified!");
    }
    
    tempOutputFolderForTTS = properties.getProperty(PropertyNames.TTS_OUTPUT_PATH);
    if (tempOutputFolderForTTS==null || tempOutputFolderForTTS.trim().length()==0)
    {
      throw new ConfigException("outputpath for TTS not specified!");
    }        
    
    // Enum valueOf throws IllegalArgumentException for an unknown name and NullPointerException
    // for a null value, both before the null check below.
    PropertyValues.PathType pathType = 
      PropertyValues.PathType.valueOf(properties.getProperty(PropertyNames.UPLOAD_PATH_TYPE));
    
     oSSpecificFileCommunicator = null;
    if(pathType.equals(PropertyValues.PathType.CYGWIN))
    {
      oSSpecificFileCommunicator = new CopyFileRemote();
    }
    if (pathType.equals(PropertyValues.PathType.NATIVE_OS))
    {
      oSSpecificFileCommunicator = new CopyFileSameMachine();
    }
    // Reached only when the path type is neither CYGWIN nor NATIVE_OS.
    if(oSSpecificFileCommunicator==null)
    {
      throw new ConfigException("Property "+PropertyNames.UPLOAD_PATH_TYPE +" not set or path type not implementet, communication object is null!");
    }
    

  }
  
  /**
   * download all output files from local Analyser
   * store path to output file in TTSAnalyserResult
   * @param ttsOutput
   * @param targetFolder
   * @return
   * @throws TTSFileCommunicatorException
   * @throws ConfigException 
   */
  public File[] downloadAllFiles(TTSAnalyserResultFile ttsOutput, File targetFolder) throws TTSFileCommunicatorException, ConfigException
  {
    String filenames[] = ttsOutput.getOutputFilenamesRemote();
    
    // One slot per remote name, in the same order. The first failing download throws, so
    // setOutputFilesLocal is then never called.
    File[] downloadedFiles = new File[filenames.length];
    
    for(int i =0;i<filenames.length;i++)
    {
      String currentFileName = filenames[i];
      logger.info("downloading file from server "+currentFileName);
      
      File downloadedFile = downloadOutPutFile(currentFileName, targetFolder);
      downloadedFiles[i] = downloadedFile;
    }
    
    ttsOutput.setOutputFilesLocal(downloadedFiles);
    
    return downloadedFiles;
    
  }
 

  public String uploadInputFile(File inputFile) throws TTSFileCommunicatorException, ConfigException
  {
    if (!inputFile.exists())
    {
      throw new TTSFileCommunicatorException("Input file not found " +
          inputFile.getAbsolutePath());
    }

    // A local path that contains a space is refused, just as downloadOutPutFile refuses remote
    // names with a space.
    if (inputFile.getAbsolutePath().contains(" "))
    {
      throw new TTSFileCommunicatorException("unwanted characters in input path");
    }

    

    try
    {
      // A false return and a FileNotFoundException both end up as TTSFileCommunicatorException.
      boolean uploadResult = oSSpecificFileCommunicator.uploadFile(properties, tempInputFolderForTTS, inputFile);

      if (!uploadResult)
      {
        throw new TTSFileCommunicatorException("upload did not succeed");
      }
    }
    catch (FileNotFoundException e)
    {
        throw new TTSFileCommunicatorException(e.getMessage(), e);
    }
    
    String remotePath =null;
    
    // Only the file name is kept: input folder /tmp/in and local file /home/x/a.txt give
    // /tmp/in/a.txt.
    remotePath = tempInputFolderForTTS +
        LINUX_FILE_SEPERATOR+inputFile.getName();

    return remotePath;

  }

  /**
   * Download a single file
   * @param remoteFileName
   * @param targetFolder
   * @return
   * @throws TTSFileCommunicatorException
   * @throws ConfigException 
   */
  public File downloadOutPutFile(String remoteFileName,File targetFolder) throws TTSFileCommunicatorException, ConfigException
  {
    // The target must be an existing directory. A missing path already fails isDirectory.
    if (!targetFolder.isDirectory() || !targetFolder.exists())
    {
      throw new TTSFileCommunicatorException(
          "target folder not found or is no directory " +
          targetFolder.getAbsolutePath());
    }

    if (remoteFileName.contains(" "))
    {
      throw new TTSFileCommunicatorException(
          "unwanted characters in remoteFileName");
    }

   
    // The local file keeps the remote name inside targetFolder, so out.wav with /data gives
    // /data/out.wav. It is fetched from the output folder joined with "/out.wav".
    File resultFile = new File(targetFolder, remoteFileName);
    String target = resultFile.getAbsolutePath();

    String source =
        tempOutputFolderForTTS + LINUX_FILE_SEPERATOR + remoteFileName;
    
    try
    {
      // downloadFile takes the local target first and the remote source second.
      boolean downloadResult= oSSpecificFileCommunicator.downloadFile(properties, target, source);
      if (!downloadResult)
      {
        throw new TTSFileCommunicatorException(
            "download did not succeed " + source+" target " +
            target);
      }
      return resultFile;
    }
    catch (FileNotFoundException e)
    {
       // Here a FileNotFoundException becomes ConfigException, while uploadInputFile wraps the
       // same exception in TTSFileCommunicatorException.
       throw new ConfigException(e.getMessage(),e);
    }

  }

}
