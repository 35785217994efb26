package buisness;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.ContentType;
import integration.content.SaveResult;
import integration.content.Term;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * Client-side facade over one current job. Most operations act on whatever job setCurrentJob,
 * createJob or createJobFromFile last made current, so callers must set that first.
 */
public interface BuisnessFacadeClientInterface {
	
	/**
	 * Creates a job from a given file. It must be a proper OOV List.
	 * <br/><br/>
	 * It also generates concord files for all words found in the file.
	 * 
	 * @param bookFile the name of the file with the OOV terms (only 
	 * ordinary OOV)
	 * 
	 * @return a JobObject containing all the information about the job.
	 * (See BuisnessObject)
	 * 
	 * @throws BuisnessInputException if the file is not correctly
	 *  structured or if the action is not allowed in the current job state
	 * @throws BuisnessInternalException if something goes wrong internally
	 * @throws BuisnessConfigException if something goes wrong internally
	 */
	public JobObject createJob(File bookFile) throws BuisnessInputException,
			BuisnessInternalException, BuisnessConfigException;

	/**
	 * Sets the job object that should be the current one (reset the current one,
	 * if there is one.).
	 * 
	 * @param jobObject
	 */
	public void setCurrentJob(JobObject jobObject);
	
	/**
	 * Returns the Job object for the current job.
	 * 
	 * @return the current job object, or empty is no job has been created yet.
	 */
	public JobObject getCurrentJob();
	
	/**
	 * Deletes the currently selected Job.
	 * The current Job is reset. getCurrentJob() will return an emtpy JobObject.
	 * The actual DB tables are deleted (drop), as well as the concord directory
	 * for this book that is deleted (all files and dir).  
	 *   
	 * @return the job ID of the job that was deleted or empty string if no job was deleted
	 * @throws BuisnessInternalException if the current job does not exist in the db
	 */
	public String deleteCurrentJob() throws BuisnessInternalException;
	
	/**
	 * A new job is generated on the basis of an existing TTSI book master file and a list of all
	 * the found OOVs in the book.
	 * 
	 * @param inspectFile is the file that contains the list of all OOVs found in the book.
	 * 
	 * @return a proper JobObject
	 * @throws BuisnessInternalException if something is wrong in the implementation
	 * @throws BuisnessInputException if the configured input or output folder is not correct
	 */
	public JobObject createJobFromFile(File inspectFile) throws BuisnessInternalException, BuisnessInputException;
	
	/**
	 * Returns all jobs (the OOV word list that have a job ID structure) that are found in the working directory.
	 * Note that this implies that the TTSI book sound file also should be in the working directory, but this
	 * is not checked.
	 * 
	 * @return a list with all jobs found in the working directory.
	 * @throws BuisnessInternalException if something is wrong in the implementation
	 */
	public List<JobObject> getAllJobsInWorkingDir() throws BuisnessInternalException;
	
	/**
	 * Returns a job according to given id string. The job must be present (physically) in the db, it must 
	 * be a job ID that is associated to a valid book and its master file exists on disk. 
	 * 
	 * @param id
	 * @return null if the Job does not exist; the job with the given ID.
	 * @throws BuisnessInputException if the file is not correctly
	 *  structured
	 * @throws BuisnessInternalException if something goes wrong internally
	 * @throws JobNotFoundException if the current produced error list does not originate from a certain book. 
	 */
	public JobObject getJobFromId(String id) throws BuisnessInputException,
			BuisnessInternalException, JobNotFoundException;
	
	/**
	 * Method calls saveability indicator and constructs a chain of TermToken from
	 * a given text string.
	 * 	    
	 * @param baseText is the text to be converted to a term token chain.
	 * @param setSaveabilityIndicators determines if the saveability indicating in 
	 * the generated chain shuold be set	
	 * @return a chain of TermTokens
	 * @throws BuisnessInternalException if something goes wrong with the db or IO 
	 * @throws BuisnessInputException if the sentence word is not found in the DB 
	 */
	public TermTokenChain generateText(String baseText, boolean setSaveabilityIndicators)
		throws BuisnessInputException,BuisnessInternalException;

	/**
	 * Method calls saveability indicator and constructs a chain of TermToken from
	 * a given text ContentType (which should be a sourceObj).
	 * 	    
	 * @param baseSource is the sourceObj (CDATA or mark or text sentence/word) to be
	 * converted to a term token chain.
	 * @param setSaveabilityIndicators determines if the saveability indicating in 
	 * the generated chain shuold be set	
	 * 
	 * @return a chain of TermTokens
	 * @throws BuisnessInternalException if the current job is invalid or if
	 * the current job does not exist in the db 
	 * @throws BuisnessInputException if the sentence word is not found in the DB 
	 */
	public TermTokenChain generateSourceObj(ContentType baseSource, boolean setSaveabilityIndicators)
		throws BuisnessInternalException,BuisnessInputException;

	/**
	 * Change the word of a term token inside a token chain from a word transcription.
	 * 	    
	 * @param chain the chain where the change should occur
	 * @param newSpelling the new spelling for the token to be changed
	 * @param idOfTokenToBeReplaced the index of the term token that should be replaced
	 * @return a chain of TermTokens
	 * @throws BuisnessInternalException if the current job is invalid or if
	 * the current job does not exist in the db 
	 * @throws BuisnessInputException if the sentence word is not found in the DB 
	 */
	public TermTokenChain changeWord(TermTokenChain chain, String newSpelling, int idOfTokenToBeReplaced)
		throws BuisnessInternalException,BuisnessInputException;
	
	/**
	 * Change the transcription of a chain token from a given token string (not: Term-Token).
	 * 	    
	 * @param chain the chain where the change should occur
	 * @param newPronounce the new pronounce for the token to be changed
	 * @param idOfTokenToBeChanged the index of the term token that should be replaced
	 * @return a chain of TermTokens
	 * @throws BuisnessInternalException if the current job is invalid or if
	 * the current job does not exist in the db 
	 * @throws BuisnessInputException if the sentence word is not found in the DB
	 * @throws BusinessUserException  If pronunciation is incorrect and validation 
	 *                                is requested. See service provider.  
	 */
	public TermTokenChain changeTrans(TermTokenChain chain, String newPronounce, int idOfTokenToBeChanged)
		throws BuisnessInternalException,BuisnessInputException, BusinessUserException ;
	
	/**
	 * Calls service provider and checks if given phonetic transcription is a valid phonetic
	 * transcription for the given spelling. 
	 * Used by the change transcription dialog in UI.
	 * 	    
	 * @param spelling
	 * @param newPronounce the new pronounce for the token to be changed
	 * @return a boolean, true - correct transcription, false - incorrect transcription
	 * @throws BuisnessInternalException if the current job is invalid or if
	 * the current job does not exist in the db 
	 * @throws BuisnessInputException if the sentence word is not found in the DB 
	 * @throws BusinessUserException  if service provider excludes it, contains different 
	 *                                automatically generated speech segments than this, 
	 *                                see exception's message. Probably - trying to send
	 *                                a spelling different from original spelling.
	 */
	public boolean checkTransscription(String spelling, String newPronounce)
		throws BuisnessInternalException,BuisnessInputException, BusinessUserException;

	/**
	 * Consults the service provider to separate syllables on a given 
	 * phonetic transcription. Returns given string with separators included.
	 * 	    
	 * @param pronunciation a String with the pronunciation to separate
	 * @return String - syllable separated phonetic transcription corresponding to given one
	 * @throws BuisnessInternalException if the current job is invalid or if
	 * the current job does not exist in the db 
	 * @throws BuisnessInputException if the sentence word is not found in the DB 
	 */
	public String separateSyllables(String pronunciation)
		throws BuisnessInternalException,BuisnessInputException;
	
	/**
	 * Change the currentWord and the chain parameters from a term token object
	 * 	    
	 * @param chain the chain where the change should occur
	 * @param newTermToken the new term token for the token to be changed
	 * @param idOfTokenToBeChanged the index of the term token that should be replaced
	 * @return a chain of TermTokens
	 * @throws BuisnessInternalException if something goes wrong with the db or IO 
	 */
	public TermTokenChain changeTermToken(TermTokenChain chain, TermToken newTermToken, int idOfTokenToBeChanged)
		throws BuisnessInternalException;
		
	/**
	 * Validates the SSML text in terms of correctness.
	 * 	 
	 * @param ssmlText source for validation
	 * @return true if the SSML text is correct.
	 * @throws BuisnessInternalException if something is wrong in the Infa layer
	 * @throws BuisnessInputException if the given SSML text is wrong
	 */
	public boolean validateSSML(String ssmlText)
	throws BuisnessInternalException,BuisnessInputException;
	
	/**
	 * This method is the responsible to decide whether a resaved term
	 * (or a whole sentence) saves are save or not (due to conflicts).
	 * The most similar one is the one that is the most suitable one for saving.
	 * 
	 * If the check demand time is not long enough, then returns conflict.
	 * Or if the conflicts have to be checked after each save or not.
	 * If the used is saveing for the first time then no check, get the SSML text
	 * and persists in the job links and last saved source obj and the new transcription.
	 * 
	 * If only one save: create a fragment with conflict due, persist the current
	 * 		SSML text if no demand, else put a special marker of demand enforcing.
	 * 
	 * @param conc the concordances to be saved
	 * @param term is the term that is curently beeing saved.
	 * @param newSpelling 
	 * @param allowDemandMarking  This determines if the current save demands 
	 * re-save if conflict (if that conflict is not not-resolvable?).
	 * @return an object with the status, error msg and the resulting SSML text
	 * @throws BuisnessInternalException if something is wrong with the Infa/db layer
	 * @throws BuisnessInputException if the current params do not allow for persisting
	 * @throws BuisnessUnsolvableSaveConflictException if there is a not-resolvable conflict
	 * to notify GUI that this save is abandoned fully.
	 */
	public SaveResult saveInCurrentJob(List<Concordance> conc,  Term term, String newSpelling, boolean allowDemandMarking )
	throws BuisnessInternalException, BuisnessInputException, BuisnessUnsolvableSaveConflictException ;

	/**
	 * This method is the facade to be called by GUI to make the interaction the 
	 * simplest as possible. This method will call the internal buisness logic to
	 * distinguish if a demand should be made or not.
	 * 
	 * If the check demand time is not long enough, then returns conflict.
	 * Or if the conflicts have to be checked after each save or not.
	 * If the used is saveing for the first time then no check, get the SSML text
	 * and persists in the job links and last saved source obj and the new transcription.
	 * 
	 * This method is a convenience for saves related to single systematic errors.
	 * This method should not be used in batch mode (see variant with list param).
	 * 
	 * @param currentConc
	 * @param newSpelling
	 * @param allowDemandMarking 
	 * @return ResultSave - object with status field,
	 * 
	 * if(satus == OK) - return OK to GUI
	 * if(conflict = future/current) - call enforce method with user's choice
	 * else get the entry from conflict list through the hash key and show to the user:
	 * 		the most similar sentence and its most similar sentence.
	 * 
	 * @throws BuisnessInternalException if something is wrong with the Infa/db layer
	 * @throws BuisnessInputException if the current params do not allow for persisting
	 * @throws BuisnessUnsolvableSaveConflictException if there is a not-resolvable conflict
	 * to notify GUI that this save is abandoned fully.
	 */
	public SaveResult saveInCurrentJob(Concordance currentConc, String newSpelling, boolean allowDemandMarking)
	throws BuisnessInputException,BuisnessInternalException, BuisnessUnsolvableSaveConflictException;

	/**
	 * This method is abstract conflict resolving method. 
	 * It is called from GUI when a conflict is signaled. 
	 * It will resolve conflict according to the action
	 * of mergeFuture has done by the user in the dialog window
	 * 
	 * This method will only put a flag of newSentence.setConflictSolveDemand(boolean b), 
	 * that will in course of direct save invoked in a framework some kind of batch processing by a
	 * batch proceeding thread, will enforce demand handle with the newSentence. 
	 * In such a way resolveing conflicts may be postponed, which will imply that some dictionary modification
	 * woll be made after GUI dialog interaction is closed. 
	 * 
	 * User will not wait for the save resolve to be done.
	 * 
	 * @param newSentenceDelegate is the currently saved changed sentence
	 * @param currentConcDelegatre the concordance the changed sentence belongs to.
	 * @throws BuisnessInternalException if something is wrong with the Infa/db layer
	 * @throws BuisnessInputException if the current params do not allow for persisting
	 */
	public void enforceSaveInCurrentJob(ChangedSentence newSentenceDelegate, Concordance currentConcDelegatre)
	throws BuisnessInputException,BuisnessInternalException, BuisnessUnsolvableSaveConflictException;	
	
	
	/**
	 * This method will delete the changed sentences from job db, given the primary keys.
	 * 
	 * @param ids list of ids to be deleted.
	 */
	public void deleteChangedSentencesInCurrentJob(Vector<Integer> ids) 
	throws BuisnessInternalException, BuisnessInputException;
	
	/**
	 * This method will return the JobSteps that arer accessible for the current job ID.
	 * For example (999919) will return:
	 * <br/> 1 = GEN_CONC, 
	 * <br/> 2 = GEN_DIC, 
	 * <br/> 3 = SYSTEMATIC, 
	 * <br/> 4= INDIVIDUAL, 
	 * <br/> 5 = PROOF
	 * 
	 * @return list with the found possibilities. It contains at least GEN_DIC.
	 * @throws BuisnessInternalException
	 */
	public List<JobSteps> getJobStepsDoneForCurrentJob()
	throws BuisnessInternalException;
	
	/**
	 * This method will add a changed sentence to the Dictionary table directly.
	 * <br/>
	 * The ChangedSentence must be valid.This check is made when the object is created.  
	 * 
	 */
	public void addToDictionnary(ChangedSentence newChangedSentence)
	throws BuisnessInternalException, BuisnessInputException;

	/**
	 * This method will return all the current and valid entries of the dictionary.
	 * 
	 * @return
	 * @throws BuisnessInternalException
	 */
	public List<ChangedSentence> getDictionaryEntries() 
	throws BuisnessInternalException;

	/**
	 * This method will update a given entry. The ChangedSentence must be valid.
	 * This check is done when the object is created. 
	 * <br/>
	 * Drop the current dictionary entry and add the given object as a new one 
	 * with new validFrom and ID.
	 */
	public void updateDictionaryEntry(ChangedSentence newChangedSentence)
	throws BuisnessInternalException, BuisnessInputException, BusinessUserException;

	/**
	 * This method will delete the dictionary entries according to the given
	 * primary keys.
	 * 
	 * @param ids
	 * @throws BuisnessInternalException
	 * @throws BuisnessInputException
	 */
	public void deleteFromDictionary(Vector<Integer> ids)
	throws BuisnessInternalException, BuisnessInputException ;
	
	/**
	 * This method tells asking calleer that for the given job it's possible to send a script to the pipeonline
	 * and get an output.
	 * It looks in the configuration file to see if a Pipeonline is used, and how many scripts 
	 * are accepted in the current version. 
	 * 
	 * @return The number of scripts accepted
	 */
	public int getPipeonlineScriptNumber()
	throws BuisnessConfigException;

}
