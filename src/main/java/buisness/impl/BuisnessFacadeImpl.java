/*
 * Exposes book jobs, speech analysis, saved edits and the shared dictionary to clients behind one
 * facade, and turns each lower-level checked exception into a BuisnessConfigException,
 * BuisnessInputException, BuisnessInternalException or BusinessUserException. The constructor runs
 * init(), which loads the default properties and builds the job kernel manager, the speech
 * analyser manager and the dictionary handler that every later call delegates to. The facade holds
 * one piece of mutable state, the current job. createJob and createJobFromFile set it and
 * deleteCurrentJob clears it. The inspect, concordance, analyse-doc, source-object, save,
 * delete-changed-sentence and job-step methods use it, and most of them fail with an internal
 * exception while it is null. The free-text speech methods and the dictionary methods work without
 * a job, and generateText uses the job only to choose where the generated speech is written.
 */
package buisness.impl;

import Utils.FileUtils;
import Utils.PipeonlineIntegrationUtils;
import Utils.StringUtils;

import buisness.BuisnessConfigException;
import buisness.BuisnessFacadeClientInterface;
import buisness.BuisnessFacadeRemoteInterface;
import buisness.BuisnessFacadeServerInterface;
import buisness.BuisnessInputException;
import buisness.BuisnessInternalException;
import buisness.BuisnessUnsolvableSaveConflictException;
import buisness.BusinessUserException;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.Conflict;
import integration.content.ContentType;
import integration.content.SaveResult;
import integration.content.Term;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.content.converter.ContentConverterException;
import integration.dictionary.DictionaryHandler;
import integration.dictionary.DictionaryHandlerInterface;
import integration.impl.JobKernelManager;
import integration.impl.SpeechAnalyserManager;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobFileUtils;
import integration.jobKernel.JobIOException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;
import integration.jobKernel.jobOperations.JobOperationException;
import integration.speechAnalyser.SpeechAnalyserException;
import integration.speechAnalyser.WrongTransscriptionException;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.components.speechGenerator.TTSSpeechGenException;
import quadeLor.infra.TTSFileCommunicatorException;

/**
 * Implements the client, remote and server facade interfaces with one set of methods, so every
 * caller sees the same current job held by this object.
 */
public class BuisnessFacadeImpl implements BuisnessFacadeClientInterface,
		BuisnessFacadeRemoteInterface, BuisnessFacadeServerInterface {
	/**
	 * Loaded once in init() and read again later by getPipeonlineScriptNumber for the script name
	 * and folder.
	 */
	ConfigProperties properties;
	Logger logger = Logger.getLogger(BuisnessFacadeImpl.class);
	JobKernelManager jobManager;
	/**
	 * Session state. It is null until a job is created or loaded, and it is null again after
	 * deleteCurrentJob.
	 */
	JobObject currentJob;
	SpeechAnalyserManager speechAnalyserManager;
	/**
	 * Obtained through DictionaryHandler.getInstance rather than constructed, unlike the two
	 * managers above.
	 */
	DictionaryHandlerInterface dictionaryHandler ;

	@Override
	public JobObject getCurrentJob() {
		return currentJob;
	}

	@Override
	public void setCurrentJob(JobObject currentJob) {
		this.currentJob = currentJob;
	}

	/**
	 * getInstance below does not read or write this field.
	 */
	static BuisnessFacadeImpl instance;
	/**
	 * Private, so objects come only from getInstance. Any configuration or kernel failure in
	 * init() makes construction fail.
	 */
	private BuisnessFacadeImpl() throws BuisnessConfigException, BuisnessInternalException {
		init();
	}
	
	/**
	 * Builds a new facade on every call, so each caller gets its own current job and its own
	 * managers and does not share them with other callers.
	 */
	public static BuisnessFacadeImpl getInstance() throws BuisnessInternalException, BuisnessConfigException{
		
		return new BuisnessFacadeImpl(); 
	}

	/**
	 * All four collaborators are set up from the same properties object. If the job manager
	 * constructor throws, the speech analyser manager and dictionary handler stay unset.
	 */
	public  void init() throws BuisnessConfigException, BuisnessInternalException {
		try {
			properties = ProgramPropeties.getDefaultProperties();
			jobManager = new JobKernelManager(properties);
			speechAnalyserManager = new SpeechAnalyserManager(properties);
			dictionaryHandler = DictionaryHandler.getInstance(properties);
		} catch (ConfigException e) {
			// Configuration problems keep the original message unchanged, so the caller sees
			// exactly which property failed.
			throw new BuisnessConfigException(e.getMessage(),e);
		} catch (JobKernelException e) {
			String msg = "Creating bookclean obj failed: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
	}

	@Override
	public JobObject createJob(File bookFile) throws BuisnessInputException,
			BuisnessInternalException, BuisnessConfigException {
		// Input is checked in three steps before any job work starts: null, then existence on
		// disk, then allowed characters in the bare file name, not in the full path.
		if (bookFile == null) {
			throw new BuisnessInputException("input file is null");
		}
		if (!bookFile.exists()){
			throw new BuisnessInputException("input file does not exist at "+bookFile.getAbsolutePath());
		}	
		String filename = bookFile.getName();
		if(!FileUtils.isFilenameAllowed(filename)){
			throw new BuisnessInputException("The given filename conaints signs that are not allowed (allowed: a-zA-Z0-9.xml, a-zA-Z0-9.txt, a-zA-Z0-9.zip)."+filename);
		}
		JobObject jo = null;
		try {
			// Delegates folder creation, copying or uploading, database creation and book
			// preparation to the job manager. The new job becomes current only if all of these
			// succeed.
			jo = jobManager.createJob(bookFile);
			logger.debug("job created");
			// Replaces any earlier current job without deleting it, so that job stays on disk and
			// can be loaded again by id.
			this.setCurrentJob(jo);
			return jo;
		} catch (JobKernelException e) {
			String msg = "Error while creating job: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobDatabaseException e) {
			//TODO if something went wrong here, deleting the new job is necessary already
			String msg = "Error while creating job database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobOperationException e) {
			//TODO if something went wrong here, deleting the new job is necessary already
			String msg = "Error while preparing bookfile: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (ConfigException e) {
			throw new BuisnessConfigException(e.getMessage(),e);
		} catch (JobIOException e) {
			String msg = "Error while creating jobfolder / copying or upploading bookfile: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
	}
	
	@Override
	public String deleteCurrentJob() throws BuisnessInternalException{
		// Returns null when there is no current job, so callers can tell "nothing deleted" apart
		// from a returned job id.
		if (currentJob == null){
			return null;
		}
		// The id is read before deletion because it is returned after currentJob has been cleared.
		String deletedId = currentJob.getId();
		try {
			jobManager.deleteJob(currentJob);
		} catch (JobKernelException e) {
			String msg = "Error while deleting job files and folder: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobDatabaseException e) {
			String msg = "Error while deleting job database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		// Reached only if deleteJob succeeded, so a failed delete leaves the current job in place
		// for a retry.
		this.setCurrentJob(null);
		return deletedId;
	}
	
	@Override
	public JobObject createJobFromFile(File jobWorkingDir)
			throws BuisnessInternalException, BuisnessInputException {
		// Only the name of the given directory is used. The book id taken from that name is
		// resolved under the manager's own working directory, whatever parent the argument had.
		File wdir = jobManager.getLocalWorkingDir();
		JobObject jo = null;
		try {
			// A null argument fails here with a NullPointerException from getName(), not with an
			// input exception.
			File newJobWDir = new File(wdir, JobFileUtils.getBookIdFromFilename(jobWorkingDir.getName()));
			jo = jobManager.createJobFromFile(newJobWDir);
			this.setCurrentJob(jo);
			return jo;
		} catch (JobKernelException e) {
			String msg = "Error while creating job from file: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobKernelInputException e) {
			// Kernel input errors, such as an unusable job folder, reach the caller as input
			// errors. Other kernel and database errors are reported as internal.
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error while creating/finding job database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
	}

	@Override
	public void startInspectInCurrentJob() throws BuisnessConfigException,
			BuisnessInternalException, BuisnessInputException {
	

		// Checked before the word-list run, because createWordLists4Job needs a job whose book has
		// already been prepared.
		if (this.getCurrentJob() == null){
			throw new BuisnessInternalException("current job is null");
		}
		try {
			// Runs the TTS analysis over the job's book, downloads the result and writes the word
			// lists into the job database. Each failing stage has its own message in the catches
			// below.
			jobManager.createWordLists4Job(this.getCurrentJob());
		} catch (TTSAnalyserProfileException e) {
			String msg = "Error with TTS-function configuration: "+e.getMessage();
			throw new BuisnessConfigException(msg,e);
		} catch (TTSInputException e) {
			// TTS input errors keep their message and become input errors, while TTS runtime and
			// output errors become internal errors.
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobIOException e) {
			String msg = "Error downloading result file from TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (ConfigException e) {
			throw new BuisnessConfigException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			String msg = "Error treating result file from TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobKernelException e) {
			String msg = "Error treating data: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}		
	}

	@Override
	public void startConcordancesInCurrentJob(Term term) throws BuisnessConfigException,
			BuisnessInternalException, BuisnessInputException {
		try {
			// term.toString() runs before any check, so a null term throws a NullPointerException
			// here.
			logger.info("getting concordances for term "+term.toString());
			JobObject jo = this.getCurrentJob();
			if (jo == null){
				// This BuisnessInternalException is not caught by the handlers below, so it
				// reaches the caller unchanged, and so does the input exception two lines down.
				throw new BuisnessInternalException("current job is null");
			}
			// The term is looked up by spelling in the job's database, so only terms produced by
			// an earlier inspect run pass. For example, a spelling that the word lists never
			// contained is rejected as input.
			Term dbt = jo.getTerm(term.getSpelling());
			if (dbt == null){
				throw new BuisnessInputException("given term "+term.toString()+" is not in bookdatabase");
			}
			// The term passed on is the caller's object, not the database copy dbt. The lookup
			// serves only as an existence check.
			jobManager.createConcordances4Job(this.getCurrentJob(),term);
		} catch (TTSAnalyserProfileException e) {
			String msg = "Error with TTS-function configuration: "+e.getMessage();
			throw new BuisnessConfigException(msg,e);
		} catch (TTSInputException e) {
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSFileCommunicatorException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (ConfigException e) {
			throw new BuisnessConfigException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}		
		
	}

	@Override
	public List<JobObject> getAllJobsInWorkingDir() throws BuisnessInternalException {
		List<JobObject> list = null;
		try {
			// The list comes from the job manager, and current-job state is not touched. Loading
			// one of these jobs needs createJobFromFile or setCurrentJob.
			list = jobManager.showAllJobs();
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error accessing database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		return list;
	}
	
	@Override
	public JobObject getJobFromId(String jobId) throws BuisnessInputException, BuisnessInternalException, JobNotFoundException{
		JobObject jo = null;
		try {
			jo = jobManager.getJobForId(jobId);
		} catch (JobKernelInputException e) {
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error accessing database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobNotFoundException e) {
			throw e;
		}
		return jo;
	}

	@Override
	public void startAnalyseDocInCurrentJob() throws BuisnessConfigException, BuisnessInternalException, BuisnessInputException {
		try {
			JobObject jo = this.getCurrentJob();
			// The check sits inside the try, but the exception passes through the handlers because
			// none of them catches BuisnessInternalException.
			if (jo == null){
				throw new BuisnessInternalException("current job is null");
			}
			logger.info("starting anaylse doc for current job "+jo.getId());
			// Runs the TTS analysis that produces the analysis document for the job. The catch
			// list matches the concordance method.
			jobManager.createAnalyseDoc4Job(jo);
		} catch (TTSAnalyserProfileException e) {
			String msg = "Error with TTS-function configuration: "+e.getMessage();
			throw new BuisnessConfigException(msg,e);
		} catch (TTSInputException e) {
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSFileCommunicatorException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (ConfigException e) {
			throw new BuisnessConfigException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}		

	}
	
	/**
     * GenerateText calls TTSAnalyser-Functionality on an arbitrary inputText
     * @param inputText
     * @param detailedAnalysis
     * @return TermTokenChain
     * @throws BuisnessInputException
     * @throws BuisnessInternalException
     */
	@Override
	public TermTokenChain generateText(String inputText, 
			boolean detailedAnalysis) throws BuisnessInputException, BuisnessInternalException {
		//null and empty check
		if (StringUtils.isStringEmpty(inputText)){
			throw new BuisnessInputException("input is empty!");
		}
		
		// The path is chosen before the analysis runs: the job's generated-speech folder when a
		// job is current, otherwise the general output marker.
		String outputpathMp3 = decideAboutOutputPath();
		
		TermTokenChain chain = null;
		try {
			// Unlike generateSourceObj, the resulting chain is not stored in any job database. It
			// exists only in the returned object.
			chain = speechAnalyserManager.generateText(inputText, detailedAnalysis, outputpathMp3);
		} catch (TTSSpeechGenException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (ContentConverterException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (TTSInputException e) {
			// In this method TTS input errors are reported as internal, because the text has
			// already passed the empty check above.
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (TTSOutputNotCorrectException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		}
		return chain;
	}

	@Override
	public TermTokenChain changeWord(TermTokenChain tokenChain,
			String changedWord, int idInChain) throws BuisnessInternalException, BuisnessInputException {
		//check id
		if (tokenChain != null && !tokenChain.isEmpty()){
			// Only negative ids are rejected here. For example, idInChain -1 with a chain of 5
			// fails here, while 7 is passed on to the speech analyser manager.
			if (idInChain < 0){
				throw new BuisnessInputException("given id is out of range "+idInChain+" list size "+tokenChain.size());
			}else{
				//empty check
				if (StringUtils.isStringEmpty(changedWord)){
					throw new BuisnessInputException("given word to change is empty");
				}
				//call speechanalyser changeWord method
				try {
					// The manager regenerates the analysis with the replaced word and returns the
					// resulting chain, which the caller should use from then on.
					return speechAnalyserManager.changeWord(tokenChain, changedWord, idInChain);
				} catch (SpeechAnalyserException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				} catch (TTSSpeechGenException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				} catch (TTSComponentException e) {
					String msg = "Error running TTS-function: "+e.getMessage();
					throw new BuisnessInternalException(msg,e);
				} catch (TTSOutputException e) {
					String msg = "Outputerror running TTS-function: "+e.getMessage();
					throw new BuisnessInternalException(msg,e);
				
				} catch (ContentConverterException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				}
			}
		}else{
			throw new BuisnessInputException("given list is null or empty");
		}
		
	}

	@Override
	public TermTokenChain changeTrans(TermTokenChain tokenChain,
			String changedTrans, int idInChain) throws BuisnessInternalException, BuisnessInputException, BusinessUserException {
		//check id
		if (tokenChain != null && !tokenChain.isEmpty()){
			if (idInChain < 0){
				throw new BuisnessInputException("given id is out of range "+idInChain+" list size "+tokenChain.size());
			}else{
				//empty check
				if (StringUtils.isStringEmpty(changedTrans)){
					throw new BuisnessInputException("given word to change is empty");
				}
				//call speechanalyser changeTrans method
				try {
					// The manager checks the new transcription and rebuilds the chain around it.
					return speechAnalyserManager.changeTrans(tokenChain, changedTrans, idInChain);
				} catch (SpeechAnalyserException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				} catch (TTSSpeechGenException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				} catch (TTSComponentException e) {
					String msg = "Error running TTS-function: "+e.getMessage();
					throw new BuisnessInternalException(msg,e);
				} catch (TTSOutputException e) {
					String msg = "Outputerror running TTS-function: "+e.getMessage();
					throw new BuisnessInternalException(msg,e);
				
				} catch (ContentConverterException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				} catch (TTSInputException e) {
					throw new BuisnessInternalException(e.getMessage(),e);
				} catch (WrongTransscriptionException e) {
					throw new BusinessUserException(e.getMessage(),e);
				}
			}
		}else{
			throw new BuisnessInputException("given list is null or empty");
		}
	}

	@Override
	public TermTokenChain changeTermToken(TermTokenChain tokenChain,
			TermToken changedTerm, int idInChain) throws  BuisnessInternalException {
		//TODO maybe put method into changeTrans
		try {
			// Unlike changeWord and changeTrans, nothing is validated here. Null chains, bad ids
			// and null tokens reach the manager as they are, and only SpeechAnalyserException is
			// translated.
			return speechAnalyserManager.changeTermToken(tokenChain, changedTerm, idInChain);
		} catch (SpeechAnalyserException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		}
	}
	
	
	/**
	 * Determines path for generated speech files
	 * @return String speechFile
	 */
	private String decideAboutOutputPath(){
		//TODO determine output folder
		//question logging path or current job path
		String outputPath = speechAnalyserManager.OUTPUTPATH_GENERAL;
		// Without a current job, the marker assigned above is returned in place of a directory
		// path, and the speech analyser writes to its configured folder.
		if (getCurrentJob() != null){
			// Each call builds the path again from the current job, so after setCurrentJob the
			// next generated file goes into the new job's speech folder.
			outputPath = getCurrentJob().getGeneratedSpeechDir().getAbsolutePath();
		}
		return outputPath;
	}

	@Override
	public boolean checkTransscription(String word, String transscription)
			throws BuisnessInternalException, BuisnessInputException, BusinessUserException {
		// empty check transscription
		if (StringUtils.isStringEmpty(transscription)) {
			throw new BuisnessInputException(
					"No input given: transscription is empty!");
		}
		// empty check word
		if (StringUtils.isStringEmpty(word)) {
			throw new BuisnessInputException(
					"No input given: word is empty!");
		}
		boolean res = false;
		try {
			// true or false is the manager's verdict. A transcription the manager rejects by
			// throwing WrongTransscriptionException comes back as a BusinessUserException.
			res = speechAnalyserManager.checkTransscription(word, transscription);
		} catch (WrongTransscriptionException e) {
			throw new BusinessUserException(e.getMessage(), e);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSInputException e) {
			throw new BuisnessInternalException(e.getMessage(), e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		return res;
	}

	@Override
	public String separateSyllables(String transscription)
			throws BuisnessInternalException, BuisnessInputException {
		// empty check
		if (StringUtils.isStringEmpty(transscription)) {
			throw new BuisnessInputException(
					"No input given: transscription is empty!");
		}
		String res = null;
		try {
			// The syllable-separated form is returned as the manager produces it. No current job
			// is needed.
			res = speechAnalyserManager.separateSyllables(transscription);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSInputException e) {
			throw new BuisnessInternalException(e.getMessage(), e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		return res;
	}

	@Override
	public boolean validateSSML(String ssmlString)
			throws BuisnessInternalException, BuisnessInputException {
		// Starts as false, but every path that skips the manager call throws, so a returned value
		// always comes from checkSSML.
		boolean res = false;
		// empty check
		if (StringUtils.isStringEmpty(ssmlString)) {
			throw new BuisnessInputException(
					"No input given: ssmlstring is empty!");
		}
		try {
			res = speechAnalyserManager.checkSSML(ssmlString);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSInputException e) {
			throw new BuisnessInternalException(e.getMessage(), e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		return res;
	}

	@Override
	/**
     * generateSourceObj calls generateText on current job.
     * Result of Analyse in the TermTokenChain the method returns is saved into database by the current job
     * @param sourceObj
     * @param detailedAnalysis
     * @return TermTokenChain
     * @throws BuisnessInputException
     * @throws BuisnessInternalException
     */
	public TermTokenChain generateSourceObj(ContentType sourceObj, boolean detailedAnalysis) throws BuisnessInternalException, BuisnessInputException {
		// Unlike generateText, this method needs a current job, because the analysis is saved into
		// that job's database.
		JobObject jo = this.getCurrentJob();
		if (jo == null){
			throw new BuisnessInternalException("current job is null!");
		}
		Term t = null;
		Concordance c = null;
		String inputText = null;
		//setting inputtext regarding source obj type
		if (sourceObj instanceof Term){
			t = (Term) sourceObj;
			inputText = t.getSpelling();
		}
		if (sourceObj instanceof Concordance){
			c = (Concordance) sourceObj;
			// For a concordance, the analysed text is the original sentence with the target term
			// left out, not the term alone.
			inputText = c.getOriginalTextWithoutTarget();
		}
		
		//null and empty check
		if (StringUtils.isStringEmpty(inputText)){
			throw new BuisnessInputException("input is empty!, source object: "+sourceObj.toString());
		}
		
		String outputpathMp3 = decideAboutOutputPath();
		
		TermTokenChain chain = null;
		try {
			chain = speechAnalyserManager.generateText(inputText, detailedAnalysis, outputpathMp3);
			// The source object is attached to the chain before saving, so the stored analysis and
			// the returned chain both refer back to it.
			chain.setSourceObj(sourceObj);
			jo.saveAnalysis(chain, sourceObj);
		} catch (TTSSpeechGenException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (TTSComponentException e) {
			String msg = "Error running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (TTSOutputException e) {
			String msg = "Outputerror running TTS-function: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (ContentConverterException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (TTSInputException e) {
			// Here TTS input errors become input errors, unlike in generateText, because the text
			// comes from stored job content that the caller picked.
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (TTSOutputNotCorrectException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			//the source obj cannot be saved into the database
			//TODO how to handle this
			throw new BuisnessInputException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		return chain;
	}
	
	@Override
	public void deleteJobDatabase(String jobId) throws BuisnessInternalException {
		logger.info("deleting database "+jobId);
		try {
			// Works on any job id, not only the current one, and leaves currentJob and the job's
			// files unchanged.
			jobManager.dropDatabase(jobId);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error deleting database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		logger.info("done");
	}
	
	@Override
	public SaveResult saveInCurrentJob(List<Concordance> chosenHits, Term source, String replacement, boolean forceOverride) throws BuisnessInternalException, BuisnessInputException, BuisnessUnsolvableSaveConflictException{
		
		//validate input
		if(StringUtils.isStringEmpty(replacement)){
			throw new BuisnessInputException("replacement is empty");
		}
		if(currentJob == null){
			throw new BuisnessInternalException("current job is null");
		}
		if(source == null){
			throw new BuisnessInputException("source sentence is empty");
		}
		SaveResult saveResult = new SaveResult();
		
		
			try{
				//treat every hit with every chosen source
				for(Concordance currentSource : chosenHits){


					// Each hit is saved on its own, with the source term's spelling as the text to
					// replace. For example, three hits of which one conflicts produce a result
					// holding one conflict and two saved sentences.
					Conflict currentConflict = currentJob.saveChangesInDB(currentSource, source.getSpelling(), replacement, forceOverride);
					
					//conflict or no conflict?
					if(currentConflict.isisConflict()){
						//TODO conflict treatment

						saveResult.addConflict(currentConflict);
					}else{
						//save to changed list
						saveResult.addSavedSentence(currentConflict.getNewChanges());
					}
				}
				return saveResult;

			} catch (JobDatabaseException e) {
				String msg = "Error inserting data into database: "+e.getMessage();
				throw new BuisnessInternalException(msg,e);
			} catch (JobKernelException e) {
				throw new BuisnessInternalException(e.getMessage(),e);
			} catch (JobKernelInputException e) {
				throw new BuisnessInputException(e.getMessage(),e);
			} catch (SQLException e) {
				throw new BuisnessInternalException(e.getMessage(),e);
			}
	}
	
	
	@Override
	public SaveResult saveInCurrentJob(Concordance source, String replacement, boolean forceOverride) throws BuisnessInputException, BuisnessInternalException, BuisnessUnsolvableSaveConflictException{
		//TODO forward exceptions
		//validate input
		if(StringUtils.isStringEmpty(replacement)){
			throw new BuisnessInputException("replacement is empty");
		}
		if(currentJob == null){
			throw new BuisnessInternalException("current job is null");
		}
		if(source == null){
			throw new BuisnessInputException("source sentence is empty");
		}
		SaveResult saveResult = new SaveResult();
		
			try{

					// Single-sentence form: no search spelling is given, so the replacement
					// applies to the concordance as a whole rather than to one term inside it.
					Conflict currentConflict = currentJob.saveChangesInDB(source, replacement, forceOverride);
					
					//conflict or no conflict?
					if(currentConflict.isisConflict()){
						//TODO conflict treatment
						saveResult.addConflict(currentConflict);
					}else{
						//save to changed list
						saveResult.addSavedSentence(currentConflict.getNewChanges());
						
					}
				
				// The result holds exactly one entry, either the conflict or the saved sentence.
				return saveResult;

			} catch (JobDatabaseException e) {
				String msg = "Error inserting data into database: "+e.getMessage();
				throw new BuisnessInternalException(msg,e);
			} catch (JobKernelException e) {
				throw new BuisnessInternalException(e.getMessage(),e);
			} catch (JobKernelInputException e) {
				throw new BuisnessInputException(e.getMessage(),e);
			}
	}
	
	@Override
	public void deleteChangedSentencesInCurrentJob(Vector<Integer> idStore) throws BuisnessInternalException, BuisnessInputException{
		if(currentJob == null){
			throw new BuisnessInternalException("current job is null");
		}
		// Only null is rejected. An empty vector is passed through to the job, unlike
		// deleteFromDictionary, which also refuses an empty list.
		if(idStore == null){
			throw new BuisnessInputException("idstor sentence is empty");
		}
		
		try {
			// Deletes rows from the current job's changed-sentence table by id. The shared
			// dictionary is not touched.
			currentJob.deleteFromChangedSentence(idStore);
		} catch (JobDatabaseException e) {
			String msg = "Error deleting data from database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobKernelInputException e) {
			throw new BuisnessInputException(e.getMessage(),e);
		}
		
		
	}
	
	@Override
	public List<JobSteps> getJobStepsDoneForCurrentJob() throws BuisnessInternalException{
		if(currentJob == null){
			throw new BuisnessInternalException("current job is null");
		}
		
		List<JobSteps> l = null;
		try {
			// Reports the processing steps the current job has completed. The job's state is not
			// changed.
			l = jobManager.getJobStepsDoneForJobb(currentJob);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobDatabaseException e) {
			String msg = "Error accessing database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (SQLException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		}
		
		return l;
		
		
	}

	@Override
	public void enforceSaveInCurrentJob(ChangedSentence resolvedConflict,Concordance referingSourceObj) throws BuisnessInputException, BuisnessInternalException, BuisnessUnsolvableSaveConflictException {
		if(currentJob == null){
			throw new BuisnessInternalException("current job is null");
		}
		if(resolvedConflict == null){
			throw new BuisnessInputException("resolvedConflict sentence is empty");
		}
		if(referingSourceObj == null){
			throw new BuisnessInputException("referingSourceObj sentence is empty");
		}
		
		try{
			// Saves the replacement text of the resolved conflict with override forced to true, so
			// a conflict check cannot block the write again. The returned Conflict is only logged.
			Conflict currentConflict = currentJob.saveChangesInDB(referingSourceObj, resolvedConflict.getReplacedText(), true);
			logger.info("resolved conflict enforced into database "+currentConflict.toString());
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			throw new BuisnessInputException(e.getMessage(),e);
		}
	}
	
	
	@Override
	public void addToDictionnary(ChangedSentence term) throws BuisnessInternalException, BuisnessInputException {
		if(term == null){
			throw new BuisnessInputException("input is null");
		}
		
		try {
			 // Writes to the dictionary handler's store, which is separate from any job, so the
			 // entry is kept when jobs are deleted.
			 dictionaryHandler.insertChangedSentence(term);
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			// Kernel input errors count as internal here, because a non-null entry from the caller
			// is expected to be insertable.
			throw new BuisnessInternalException(e.getMessage(),e);
		}
		
	}
	
	@Override
	public List<ChangedSentence> getDictionaryEntries() throws BuisnessInternalException {
		List<ChangedSentence> retList = null;
		try {
			// Reads every entry in the dictionary store, whether or not a job is current.
			retList =dictionaryHandler.getAllChangedSentence();
		} catch (JobDatabaseException e) {
			String msg = "Error accessing database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
		
		return retList;
	}

	
	@Override
	public void updateDictionaryEntry(ChangedSentence term) throws BuisnessInternalException, BuisnessInputException, BusinessUserException{
		if(term == null){
			throw new BuisnessInputException("inputterm is null");
		}
		
		try {
			// The stored entry matching the given one is looked up first, because its id is needed
			// for the delete.
			ChangedSentence ch = dictionaryHandler.getChangedSentence(term);
			Vector<Integer> ids = new Vector<Integer>();
			ids.add(ch.getId());
			// An update is done as delete then insert. The old row is removed by its id, and the
			// caller's object is inserted as a new entry.
			dictionaryHandler.deleteFromChangedSentence(ids);	
			dictionaryHandler.insertChangedSentence(term);
		} catch (JobDatabaseException e) {
			String msg = "Error inserting data into database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		} catch (JobKernelException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		} catch (JobKernelInputException e) {
			throw new BuisnessInternalException(e.getMessage(),e);
		}
		
		
		
	}

	@Override
	public void deleteFromDictionary(Vector<Integer> ids) throws BuisnessInternalException, BuisnessInputException {
		// Both null and empty are rejected, so the handler is called only with at least one id.
		if (ids == null || ids.isEmpty())
			throw new BuisnessInputException("no ids to delete given!");
		try {
			dictionaryHandler.deleteFromChangedSentence(ids);
		} catch (JobDatabaseException e) {
			String msg = "Error while deleting data from database: "+e.getMessage();
			throw new BuisnessInternalException(msg,e);
		}
	}
	
	@Override
	public int getPipeonlineScriptNumber() throws BuisnessConfigException {
		// Both properties come from the configuration loaded in init(). Either one being empty is
		// a configuration error, not an input error.
		String scriptName = properties.getProperty(PropertyNames.PIPEONLINE_SCRIPT_NAME);
		String scriptFolderPath = properties.getProperty(PropertyNames.PIPEONLINE_SCRIPT_FOLDER);
		
		if (StringUtils.isStringEmpty(scriptName))
			throw new BuisnessConfigException("given property is empty "+PropertyNames.PIPEONLINE_SCRIPT_NAME);
		if (StringUtils.isStringEmpty(scriptFolderPath))
			throw new BuisnessConfigException("given property is empty "+PropertyNames.PIPEONLINE_SCRIPT_FOLDER);
		
		File scriptFolder = new File(scriptFolderPath);
		// The folder must exist before the script number is looked up in it, so a missing folder
		// shows up as a configuration error with the absolute path.
		if (!scriptFolder.exists())
			throw new BuisnessConfigException("script folder does not exist at "+scriptFolder.getAbsolutePath());
			
		// The number is whatever PipeonlineIntegrationUtils finds for the script name in that
		// folder. No current job is needed.
		return PipeonlineIntegrationUtils.getScriptNumber(scriptName, scriptFolderPath);
	}

}
