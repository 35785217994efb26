/*
 * Manages book-processing jobs. Each job starts from an input book file (plain or zip) that is
 * copied into a per-book folder under a local working directory, cleaned with a character
 * replacement table, paired with a local database named after the book id, and uploaded to a
 * remote analysis server. Later calls send analysis requests through the integration facade,
 * download the result files into the job folder and hand the result to the job object. Existing
 * jobs are rebuilt from the subfolders of the working directory, so folder name, book id and
 * database name are expected to match. The constructor reads the settings and builds the shared
 * database, facade, file and cleaner helpers that every other method uses.
 */
package integration.impl;

import Utils.FileUtils;
import Utils.StringUtils;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import integration.JobKernelManagerInterface;
import integration.JobKernelManagerSrvInterface;
import integration.TTSIntegrationFacadeClient;
import integration.content.Term;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobFileUtils;
import integration.jobKernel.JobIOException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;
import integration.jobKernel.db.AdminDBHandler;
import integration.jobKernel.db.BookDBHandler;
import integration.jobKernel.jobOperations.BookCleanUp;
import integration.jobKernel.jobOperations.FileTester;
import integration.jobKernel.jobOperations.JobOperationException;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.TTSAnalyserInputFactory;
import quadeLor.components.analyser.inputObjects.TTSAnalyserInputObjAnalyseDoc;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseDoc;
import quadeLor.components.analyser.outputObjects.TTSOutputConcordances;
import quadeLor.components.analyser.outputObjects.TTSOutputInspect;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.infra.TTSFileCommunicator;
import quadeLor.infra.TTSFileCommunicatorException;

public class JobKernelManager implements JobKernelManagerInterface, JobKernelManagerSrvInterface{

	

		ConfigProperties properties;
		Logger logger  = Logger.getLogger(JobKernelManager.class );
		AdminDBHandler adminDBHandler;
		File localWorkingDir;
		TTSIntegrationFacadeClient ttsIntegrationFacade;
		TTSFileCommunicator ttsFileCommunicator;
		BookCleanUp bookCleaner;
		/**
		 * Database connection settings are read once by initPropertyVariables. Only the root URL
		 * is checked there, so the other values may be null if their properties are unset.
		 */
		String property_urlRoot;
		String property_urlLocal;
		String property_localUser;
		String property_previlegedUser;
		String property_sql_driver;
		

	   
  

		public File getLocalWorkingDir() {
			return localWorkingDir;
		}


		/**
		 * Fails early if the working folder does not exist or the root database URL is empty. The
		 * local URL, local user, privileged user and driver class are taken as given.
		 */
		private void initPropertyVariables() throws JobKernelException{
			localWorkingDir = new File(properties.getProperty(PropertyNames.LOCAL_WORKING_FOLDER));	
			
			if(!localWorkingDir.exists())
				throw new JobKernelException(" local working dir does not exist at " + localWorkingDir.getAbsolutePath());
			
			
			 
			property_urlRoot = properties.getProperty(PropertyNames.DB_URL_ROOT);
			if(StringUtils.isStringEmpty(property_urlRoot))
				throw new JobKernelException("property " + PropertyNames.DB_URL_ROOT.toString() + " is null");
			
			property_urlLocal = properties.getProperty(PropertyNames.DB_URL_ROOT_LOCAL_USER);			
		
			property_localUser = properties.getProperty(PropertyNames.DB_LOCAL_USER);
		    	
			property_sql_driver = properties.getProperty(PropertyNames.DB_DRIVER_CLASS);

			property_previlegedUser = properties.getProperty(PropertyNames.DB_PREVILEGD_USER);
			
		}
		
		/**
		 * The admin handler creates and initialises the database, passing the local and privileged
		 * users. The returned handler then connects through the local-user URL, not the root URL.
		 * An SQLException is rewrapped as JobKernelException.
		 */
		private BookDBHandler createLocalBookDB(String databaseName) throws JobKernelException{
			  
			try{
				logger.info("trying to create local databse with name " + databaseName);
				adminDBHandler.createAndinitLocalDB(databaseName, property_localUser,property_previlegedUser);
				
				return new BookDBHandler(property_urlLocal,property_sql_driver, databaseName);
			}catch(SQLException e){
				throw new JobKernelException(e.getMessage(),e);
			}
			
			
		}

		/**
		 * initPropertyVariables must run first, because AdminDBHandler is built from the root URL
		 * and driver that it fills in.
		 */
		public JobKernelManager(ConfigProperties properties) throws JobKernelException, ConfigException {
			this.properties =  properties;
			initPropertyVariables();
			adminDBHandler = new AdminDBHandler(property_urlRoot,property_sql_driver);
			ttsIntegrationFacade = new TTSIntegrationManager(properties);
			ttsFileCommunicator = new TTSFileCommunicator(properties);
			
			
			try{
				
				String path = properties.getProperty( PropertyNames.PATH_CHAR_REPLACE_TABLE);
				// An empty path is raised as ConfigException and rethrown unchanged below. A path
				// that points to no file becomes a JobKernelException instead.
				if(StringUtils.isStringEmpty(path))
					throw new ConfigException("property empty " + PropertyNames.PATH_CHAR_REPLACE_TABLE );
				File f = new File(path);	
				if(!f.exists())
					throw new JobKernelException("book char table (needed for cleaning step) not found at " + f.getAbsolutePath() + " check if the property is set!");
			// BookCleanUp takes a URL, so the file path is converted through its URI.
			URL url = f.toURI().toURL();
				logger.info("char replacement table: " + path);	
				bookCleaner = new BookCleanUp(url);
			}catch(JobOperationException e){throw new JobKernelException(e.getMessage(),e);} catch (ConfigException e) {
				throw e;
			} catch (MalformedURLException e) {throw new JobKernelException(e.getMessage(),e);}
			
		}
		
		public static void main(String[] args) {
			
		
			String pathToBook = "D:\\transfer\\tmp_uv\\";
			
			String bookId = "";
			Properties prop = null;
			try {
				prop = ProgramPropeties.getDefaultProperties();
			} catch (ConfigException e1) {
				e1.printStackTrace();
			}
			
		}
		
		
		private void treatZip(File inputFile){
			
		}
		
		@Override
		public JobObject createJob(File inputFile) throws JobKernelException,JobDatabaseException, JobOperationException, ConfigException, JobIOException {
			logger.debug("input file "  + inputFile.getName());
			
			// The input is tested before anything else, so a rejected file creates no folder or
			// database.
			FileTester.performFileTester(inputFile);
						
			// The book id from the file name becomes the temp folder name, the database name and
			// the job id.
			String bookId = JobFileUtils.getBookIdFromFilename(inputFile.getName());
			
			// An existing database with this name means a job for the book already exists, so
			// creation is refused rather than reusing it.
			if(adminDBHandler.checkIfDatabaseExists(bookId))
				throw new JobKernelException("Database with same name exists already: " + bookId);
			
			logger.debug("local working dir created at" + localWorkingDir.getAbsolutePath());
			
			File bookTempDir = null;
			File currBookFile = null;
			File zipFile = null;
			
			
			try {
				bookTempDir = JobFileUtils.createTempDir(localWorkingDir, bookId);
				
				// A plain file is copied as is. A zip is unpacked into the temp folder and the
				// archive itself is also copied and kept on the job. The working book file is then
				// taken from a subfolder named after the book id: for id "abc", the code expects
				// abc/abc.xml inside the archive and copies it up into the temp folder.
				if(!inputFile.getName().endsWith(".zip")){
					currBookFile = JobFileUtils.copyBookFileToTempDir(bookTempDir, inputFile);
				}else{
					FileUtils.unzip(inputFile, bookTempDir);
					zipFile = JobFileUtils.copyBookFileToTempDir(bookTempDir, inputFile);
					currBookFile = new File(bookTempDir + File.separator + bookId,  bookId + ".xml");				
					currBookFile = JobFileUtils.copyBookFileToTempDir( bookTempDir, currBookFile);
				}
				
			} catch (IOException e) {throw new JobIOException(e.getMessage(),e);}
			
			//cleaning steps starting here
			
			currBookFile = bookCleaner.execute(currBookFile);
			
			logger.info("current book file is " + currBookFile.getAbsolutePath());
			
			// The database is created only after copying and cleaning succeed. A failure in those
			// earlier steps leaves a temp folder but no database.
			JobObject jo = new JobObject(bookId,bookTempDir,currBookFile);
			BookDBHandler localBookDB = createLocalBookDB(bookId);
			jo.setBookDB(localBookDB);
			

			jo.setZipFile(zipFile);
			
			String inputFileRemotePath = null;
			//Upload infile to the remote server
			try {
				// The cleaned file is uploaded, and the returned remote path is what every later
				// analysis request sends to the server.
				inputFileRemotePath = ttsFileCommunicator.uploadInputFile(currBookFile);
			} catch (TTSFileCommunicatorException e) {throw new JobIOException(e.getMessage(),e);}
			logger.info("book file is copied to on remote server: " + inputFileRemotePath); 
								
			jo.setRemoteBookFilePath(inputFileRemotePath);
			return jo;
		}

		
		@Override
		public JobObject createJobFromFile(File jobWorkDir) throws JobKernelInputException,JobKernelException, JobDatabaseException{
			if(!jobWorkDir.exists() || !jobWorkDir.isDirectory())
				throw new JobKernelInputException("file " + jobWorkDir + " does not exist or is no directory");
			
			String bookId = jobWorkDir.getName();
			BookDBHandler bookDB = null;
			JobObject jo = new JobObject(jobWorkDir);
		
			if(!adminDBHandler.checkIfDatabaseExists(bookId)){
				logger.warn("there is no database for this job with name " + bookId +", trying to create one.");
				
					bookDB = createLocalBookDB(bookId);
				
				if(!adminDBHandler.checkIfDatabaseExists(bookId))
					throw new JobKernelException("tried to create database for " + bookId + " but it failed even if jobfragments exist");	
			}else
				bookDB = new BookDBHandler(property_urlLocal,property_sql_driver,bookId);
			
			jo.setBookDB(bookDB);
			String baseFileName = bookId + JobFileUtils.FileNameEndings.BOOK_FILE.toString();
			// The remote path is recomputed, not stored. For folder "abc" it is the configured
			// input path joined Linux-style with "abc" plus the book-file ending. This assumes the
			// server copy follows that naming.
			jo.setRemoteBookFilePath(FileUtils.createLinuxFilePath(properties.getProperty(PropertyNames.TTS_INPUT_PATH), baseFileName ));
			return jo;
		}
		
		
		
		@Override
		public void deleteJob(JobObject job) throws JobKernelException, JobDatabaseException {
			
			if(job == null)
				return;
			try {
				adminDBHandler.dropDB(job.getId());
				
				//Delete local files
				job.deleteJob();
				
			} catch (SQLException e) {throw new JobDatabaseException(e.getMessage(), e);}
			catch(IOException e1){throw new JobKernelException(e1.getMessage(), e1);}
			
			
		}


		@Override
		public void createWordLists4Job(JobObject jo) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, ConfigException, JobKernelInputException, JobKernelException, JobDatabaseException, JobIOException  {
						
				TTSAnalyserInputObjAnalyseDoc ttsInput = TTSAnalyserInputFactory.createInspectObj(jo.getId(),jo.getRemoteBookFilePath(),properties.getProperty(PropertyNames.TTS_OUTPUT_PATH));
	
				TTSOutputInspect ttsResult  = ttsIntegrationFacade.getWordsAndFrequencey(ttsInput);
	
				
				try {
					ttsFileCommunicator.downloadAllFiles(ttsResult, jo.getTempWorkingDir());
				} catch (TTSFileCommunicatorException e) {
					// A failed download is rewrapped as JobIOException with a hint that the book
					// itself may have caused the server run to fail.
					String msg  = e.getMessage() + " There may have occured a problem with the book while running search for unknown words.";
					throw new JobIOException(msg,e);
				}
				
				jo.treatTTSREsultInJob(ttsResult);
			
			}

		
		@Override
		public void createConcordances4Job(JobObject jo,Term term ) throws TTSFileCommunicatorException, ConfigException, TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, JobKernelInputException, JobKernelException, JobDatabaseException {
			
			
						
			
				// An id of -1 is treated the same as no term, so only terms with a real id reach
				// the server request.
				if(term == null ||term.getId() == -1 )
					throw new JobKernelInputException("term object is null or term id is -1 " + term);
				
	
				TTSAnalyserInputObjAnalyseDoc ttsInput = TTSAnalyserInputFactory.createConcordanceObj(jo.getId(),jo.getRemoteBookFilePath(),properties.getProperty(PropertyNames.TTS_OUTPUT_PATH),term.getSpelling(),term.getId());
				
				logger.debug("term for conc " + term.toString());
				TTSOutputConcordances ttsResult = ttsIntegrationFacade.getConcordancesForWord(ttsInput);
				ttsResult.setTerm(term);
			
				
				// Files are downloaded and applied only when the result reports existing output.
				// Otherwise the whole call fails with JobKernelException.
				if(ttsResult!= null && ttsResult.checkIfResultExists()){
					logger.debug("end of conc -process!");
					ttsFileCommunicator.downloadAllFiles(ttsResult, jo.getTempWorkingDir());
					jo.treatTTSREsultInJob(ttsResult);
				}else
					throw new JobKernelException("TTS failed!");
		
				
	
			
		}


		@Override
		public List<JobObject> showAllJobs() throws JobKernelException, JobKernelInputException, JobDatabaseException{
			
			ArrayList<JobObject> jobList = new ArrayList<JobObject>();
					
			File[] folders  =  getLocalWorkingDir().listFiles();
			for(File currentFolder : folders){
				if(!currentFolder.isDirectory()){					
					throw new JobKernelException("File in working folder that is not a directory " + currentFolder.getAbsolutePath());					
				}else{
					JobObject jo = createJobFromFile(currentFolder);
					jobList.add(jo);
				}			
			}
				
			return jobList;
		}


		@Override
		public JobObject getJobForId(String jobId) throws JobKernelInputException, JobNotFoundException, JobKernelException, JobDatabaseException {
			
			JobObject foundJob = null;
			
			if(StringUtils.isStringEmpty(jobId))	throw new JobKernelInputException("given job id is empty!");
			
			List<JobObject> jobList = showAllJobs();
			
			if(jobList == null || jobList.size() == 0) throw new JobKernelException(" No jobs found in current working directory " + getLocalWorkingDir().getAbsolutePath() );
			
			for(JobObject  jo : jobList){
				if(jo.getId().equals(jobId))  {
					foundJob = jo;
					break;
				}
			}			
			if(foundJob == null)
				throw new JobNotFoundException("no job with this id " + jobId);		
				
			return foundJob;
		}


		@Override
		public void createAnalyseDoc4Job(JobObject jo) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, TTSFileCommunicatorException, ConfigException, JobKernelInputException, JobKernelException, JobDatabaseException {
			
				TTSAnalyserInputObjAnalyseDoc ttsInput = TTSAnalyserInputFactory.createAnalyseDocObj(jo.getId(),jo.getRemoteBookFilePath(),properties.getProperty(PropertyNames.TTS_OUTPUT_PATH));
		
				TTSOutputAnalyseDoc ttsResult  = ttsIntegrationFacade.getWordsAndFrequenceyMoreInfo(ttsInput);
				
				ttsFileCommunicator.downloadAllFiles(ttsResult, jo.getTempWorkingDir());
			
				jo.treatTTSREsultInJob(ttsResult);
		}
		
		
		
		@Override
		public void dropDatabase(String databaseName) throws JobKernelException, JobDatabaseException{
			try {
				if(adminDBHandler.checkIfDatabaseExists(databaseName)){
				
				adminDBHandler.dropDB(databaseName);
				logger.info("local databse with name " + databaseName + " dropped");
				}else{
					logger.info("database not found, will do nothing");
				}
			} catch (SQLException e) { 
				throw new JobKernelException(e.getMessage(), e);
			}
		}


		@Override
		public List<JobSteps> getJobStepsDoneForJobb(JobObject jo) throws JobKernelException, JobDatabaseException, SQLException {
			List<JobSteps> stepList = new ArrayList<JobSteps>();
			
			
			
			for(JobSteps currentStep : JobSteps.values()){
				
				
				switch (currentStep) {
				case CREATED :{
					if(jo.getTempWorkingDir().exists() && adminDBHandler.checkIfDatabaseExists(jo.getId())){
						stepList.add(currentStep);
					}
					break;}
					case OOV_CREATED:{							
										
						if(jo.getAllTerms().size() > 0) { 
							stepList.add(currentStep);							
						}
						break;
					}
					case CHANGES_SAVED:{				
						if(jo.getAllChangedSentence().size()>0){							
							stepList.add(currentStep);
						}
						
						
						break;
					}
					
		
				// Any constant without a case here throws, so adding a value to JobSteps makes
				// this method fail for every job until a case is added.
				default:
					throw new JobKernelException("Jobstep not implemeted yet! " + currentStep.name());
					
				}
				
				
				
			}
			
			
			return stepList;
		}
}
