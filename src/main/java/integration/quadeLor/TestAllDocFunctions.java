/*
 * Runs a document analysis against a remote TTS side. It uploads a local book file through
 * TTSFileCommunicator, has TTSIntegrationManager run the ANALYSEDOC profile on the returned remote
 * path with results directed to outputPath, then downloads the expected result file into
 * localOutPutFolder. Each step passes the remote path from the upload on to the next. Download
 * names are built by getNameOutPutFile from the local base name plus a suffix, so each download
 * expects a result named that way. runInspect and runRunConcordances follow the same
 * run-then-download pattern for the inspect and concordance profiles.
 */
package integration.quadeLor;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;

import integration.impl.TTSIntegrationManager;
import integration.jobKernel.JobFileUtils;
import integration.jobKernel.JobKernelException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.TTSAnalyserInputFactory;
import quadeLor.components.analyser.inputObjects.TTSAnalyserInputObjAnalyseDoc;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.infra.TTSFileCommunicator;
import quadeLor.infra.TTSFileCommunicatorException;
import quadeLor.inoutObj.testTTSInputObject_AnalyseDoc;

public class TestAllDocFunctions {

	ConfigProperties prop;
	/**
	 * One communicator serves both directions, uploading inputs and downloading result files.
	 */
	TTSFileCommunicator uploader;
	TTSIntegrationManager ttsInt;
	File localOutPutFolder;
	/**
	 * Remote folder given to every analysis input object as its output location.
	 */
	String outputPath;
	protected static Logger logger = Logger.getLogger(TestAllDocFunctions.class);

	public TestAllDocFunctions(ConfigProperties prop, File localOutPutFolder,
			String outputpath) throws TTSFileCommunicatorException,
			ConfigException {
		this.prop = prop;
		uploader = new TTSFileCommunicator(prop);
		ttsInt = new TTSIntegrationManager(prop);
		this.localOutPutFolder = localOutPutFolder;
		this.outputPath = outputpath;
	}

	/**
	 * @param args
	 * @throws ConfigException
	 * @throws TTSFileCommunicatorException
	 * @throws TTSInputException
	 * @throws TTSComponentException
	 * @throws TTSOutputException
	 * @throws IOException
	 * @throws JobKernelException 
	 */
	public static void main(String[] args) throws ConfigException,
			TTSFileCommunicatorException, TTSInputException,
			TTSComponentException, TTSOutputException, IOException, JobKernelException {

		 // All paths are fixed in code. The local ones are Windows paths and the remote one is a
		 // Unix path, so running elsewhere means editing these lines.
		 ConfigProperties prop = ProgramPropeties.getDefaultProperties();
		File localOutPutFolder = new File("h:\\testOutPut");
		String outputPathTTS = "/home/ttsuser/outputTTS";
		TestAllDocFunctions testobject = new TestAllDocFunctions(prop, localOutPutFolder, outputPathTTS);
		File inputFileLocal = new File("h:\\tmp\\DTB05107\\DTB05107.xml");
		testobject.testSingleFile(inputFileLocal);
	}

	private void testSingleFile(File inputFileLocal)
			throws TTSFileCommunicatorException, TTSInputException,
			TTSComponentException, TTSOutputException, IOException, ConfigException, JobKernelException {
		String outputPath = "/home/ttsuser/outputTTS";
		
		testTTSInputObject_AnalyseDoc testInput = null;
		String outputFileNAme = null;
		File f = null;
		/**
		 * upploading file
		 */
		logger.debug("************upploading file ************");
		// The remote path returned here, not the local file, is what every analysis call receives.
		String inputFileRemotePath = uploader.uploadInputFile(inputFileLocal);
		logger.debug("local file " + inputFileLocal.getAbsolutePath()
				+ " remote file " + inputFileRemotePath);

		// Only the document analysis runs here; no inspect or concordance step is chained after
		// it.
		runAnalyseDoc(inputFileRemotePath,inputFileLocal);
		
		
		

	}
	public Vector<File> interateFolderFindDBTFiles(final File directory) throws IOException{
		if(!directory.exists()){
			throw new FileNotFoundException("file not found at "+directory.getAbsolutePath());
		}else if (!directory.isDirectory()){
			throw new IOException("file is no directory "+directory.getAbsolutePath());
		}else{
			
			Vector<File> res = new Vector<File>();	
//TODO get some xml files out down there
			for(File file : directory.listFiles()){
			}
			return null;
		}
	}

	private File runInspect(String inputFileRemotePath, File inputFileLocal)
			throws TTSFileCommunicatorException, TTSInputException,
			TTSComponentException, TTSOutputException, ConfigException, JobKernelException {
		String outputFileNAme;
		File f;
		/**
		 * execute inspect
		 */
		logger.debug("************running inspect ************");
		System.out.println("inputpath " + inputFileRemotePath);
		// The book id is derived from the local file name, not from the remote path.
		String bookID = JobFileUtils.getBookIdFromFilename(inputFileLocal.getName());
		TTSAnalyserInputObjAnalyseDoc testInput1 = TTSAnalyserInputFactory.createInspectObj(bookID, inputFileRemotePath,outputPath);
		ttsInt.getWordsAndFrequencey(testInput1);
		/**
		 * downloading result
		 */
		logger.debug("************download result ************");
		outputFileNAme = getNameOutPutFile(inputFileLocal.getName(),
				".all_inspect");
		// Two result files are fetched. The .all_inspect file is only logged, and the .oov_inspect
		// file is returned.
		f = uploader.downloadOutPutFile(outputFileNAme, localOutPutFolder);
		logger.debug("downloading file " + f.getAbsolutePath());
		/**
		 * getting oov
		 */
		outputFileNAme = getNameOutPutFile(inputFileLocal.getName(),
				".oov_inspect");
		File oovFile  = uploader.downloadOutPutFile(outputFileNAme, localOutPutFolder);
		logger.debug("downloading file " + oovFile.getAbsolutePath());
		return oovFile;
	}

	private void runAnalyseDoc(String inputFileRemotePath, File inputFileLocal)
			throws TTSAnalyserProfileException, TTSInputException,
			TTSComponentException, TTSOutputException,
			TTSFileCommunicatorException, ConfigException {
		String outputFileNAme;
		File f;
		/**
		 * run analyse doc
		 */
		logger.debug("************running analyse doc ************");
		System.out.println("inputpath " + inputFileRemotePath);
		TTSAnalyserProfileNames analyseTypeAnalyseDoc = TTSAnalyserProfileNames.ANALYSEDOC;
		// The input carries the profile, the remote input path and the remote output folder from
		// the field.
		testTTSInputObject_AnalyseDoc testInput = new testTTSInputObject_AnalyseDoc(
				analyseTypeAnalyseDoc, inputFileRemotePath, outputPath);
		ttsInt.getWordsAndFrequenceyMoreInfo(testInput);
		logger.debug("************download result ************");
		outputFileNAme = getNameOutPutFile(inputFileLocal.getName(),
				".best_pos");
		// Downloads the .best_pos file named after the local input, e.g. DTB05107.xml gives
		// DTB05107.best_pos.
		f = uploader.downloadOutPutFile(outputFileNAme, localOutPutFolder);
		logger.debug("downloading file " + f.getAbsolutePath());
	}

	private void runRunConcordances(String inputFileRemotePath,File inputFileLocal, File OutPuttFromInspect) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, TTSFileCommunicatorException, IOException, ConfigException{
		
		// Reads at most the first five word and count pairs from the given file. They are held in
		// a HashMap, so the loop below does not follow file order.
		Map freq = GetSomeWordFrequencies.getSomeFrequencies(OutPuttFromInspect, 5);
		/**
		 * run Concordances 
		 */
		logger.debug("************run concordances ************");
		TTSAnalyserProfileNames analyseTypeConcordances = TTSAnalyserProfileNames.CONCORDANCES;
		// Sends one concordance request per word. The single .concord download after the loop
		// fetches whatever that file holds once the last request has finished.
		for(Iterator it = freq.keySet().iterator();it.hasNext();){
			String word = (String)it.next();
			logger.info("checking concordances for word " + word + " with frequ " + freq.get(word));
			System.out.println("inputpath " + inputFileRemotePath);
			//run concordances on each word with word
			testTTSInputObject_AnalyseDoc testInput = new testTTSInputObject_AnalyseDoc(
					analyseTypeConcordances, inputFileRemotePath, outputPath,word);
			ttsInt.getConcordancesForWord(testInput);
		}
		
		String outputFileNAme = getNameOutPutFile(inputFileLocal.getName(),
		".concord");
		File f = uploader.downloadOutPutFile(outputFileNAme, localOutPutFolder);
		logger.debug("downloading file " + f.getAbsolutePath());
		
		
	}
	
	private String getNameOutPutFile(String inputFileName, String outputSuffix) {
		// Cuts at the first dot, so a.b.xml gives a plus the suffix. A name without a dot makes
		// indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
		String name = inputFileName.substring(0, inputFileName.indexOf("."));
		return name + outputSuffix;
	}

}
