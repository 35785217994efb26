/*
 * Records edits to a concordance sentence in the book database, either as a whole new sentence or
 * as a term substitution, and reports the outcome as a Conflict. Both public methods first look up
 * a stored change for the same original text through the injected handler. With no stored change,
 * the new one is inserted directly. With one, a private resolver merges or overrides it, or throws
 * JobUnsolvableConflictException, which becomes a Conflict flagged true and skips the insert. On
 * success a Conflict flagged false carries the stored change.
 */
package integration.jobKernel;

import Utils.StringUtils;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.Conflict;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ContentHandler implements JobObjContentHandler {

	Logger logger = Logger.getLogger(ContentHandler.class);
	
	/**
	 * Database access for changed sentences; every lookup, delete and insert in this class goes
	 * through it.
	 */
	ContentIntegrationHandlerInterface bookDBHander;
	
	
	public ContentHandler(ContentIntegrationHandlerInterface bookDBHander) {
		super();
		this.bookDBHander = bookDBHander;
	}




	/**
	 * Without a stored change the new text is stored as is. With one, only forceOverride lets the
	 * new text replace it; otherwise a conflict is returned and nothing is written.
	 */
	@Override
	public Conflict registerChangedConcordanceWholeSentence(
			Concordance originalConc, String changedText, boolean forceOverride) throws JobDatabaseException, JobKernelException,
			JobKernelInputException {
		
		Conflict ret = null;
		ChangedSentence alreadyInDB = null;
		ChangedSentence putIntoDB = null;
		
		// The lookup key carries only the concordance's original text without target, with a null
		// replacement.
		alreadyInDB = this.bookDBHander.getChangedSentence(new ChangedSentence(originalConc.getOriginalTextWithoutTarget(), null));
		logger.info("ChangedSentence found in db "+ alreadyInDB);
		if(alreadyInDB==null){
			putIntoDB = new ChangedSentence(originalConc.getOriginalTextWithoutTarget(), changedText);
		}else{
			ChangedSentence newChanges = new ChangedSentence(originalConc.getOriginalTextWithoutTarget(), changedText);
			try{
				putIntoDB = this.resolveConflictSentenceReplacement(alreadyInDB, newChanges, forceOverride);
			}catch (JobUnsolvableConflictException e) {
				// The Conflict flagged true carries both the stored and the new change, and no
				// database write follows.
				ret = new Conflict(0, alreadyInDB, newChanges, originalConc, true);
				logger.info("conflict! "+ret.toString());
			}
		}
		
		if(ret==null){
			logger.info("no conflict found! ");
			ret = new Conflict(0, null, putIntoDB, originalConc, false);
			
			// The superseded row is deleted by its id before the new change is inserted.
			if(alreadyInDB!=null){
				Vector<Integer> deleteC = new Vector<Integer>();
				deleteC.add(alreadyInDB.getId());
				this.bookDBHander.deleteFromChangedSentence(deleteC);
				logger.info("deleted from db "+alreadyInDB);
			}
			
			logger.info("changes to put into db "+putIntoDB);
			this.bookDBHander.insertChangedSentence(putIntoDB);
		}
		
		return ret;
	}




	@Override
	public Conflict registerChangedConcordanceTerm(Concordance originalConc,
			String originalTerm, String replaceTerm, boolean forceOverride) throws JobDatabaseException, JobKernelException,
			JobKernelInputException {
		
		Conflict ret = null;
		ChangedSentence alreadyInDB = null;
		ChangedSentence putIntoDB = null;
		// The replacement is built from the original sentence first. A term absent from that
		// sentence is then rejected with an input exception before any database access.
		ChangedSentence newChanges = this.createReplacement(originalConc.getOriginalTextWithoutTarget(), originalTerm, replaceTerm);
		if(!newChanges.getOriginalText().contains(originalTerm)){
			throw new JobKernelInputException("term to replace "+originalTerm+ " is not contained in sentence "+newChanges.getOriginalText());
		}
		alreadyInDB = this.bookDBHander.getChangedSentence(new ChangedSentence(originalConc.getOriginalTextWithoutTarget(), null));
		if(alreadyInDB==null){
			putIntoDB = newChanges;
		}else{
			logger.info("ChangedSentence found in db "+alreadyInDB.toString());
			try{
				//resolve conflict
				putIntoDB = this.resolveConflictTermReplacement(alreadyInDB, originalConc.getOriginalTextWithoutTarget(), originalTerm, replaceTerm, forceOverride);
				// Deletion runs only after resolving succeeds, so on a conflict the stored row
				// stays.
				Vector<Integer> deleteC = new Vector<Integer>();
				deleteC.add(alreadyInDB.getId());
				this.bookDBHander.deleteFromChangedSentence(deleteC);
			}catch (JobUnsolvableConflictException e) {
				// The reported new change is the substitution applied to the original text, not to
				// the stored replaced text.
				ret = new Conflict(0, alreadyInDB, newChanges, originalConc, true);
				logger.info("conflict! "+ret.toString());
			}
		}
		if(ret==null){
			
			logger.info("no conflict found! ");
			ret = new Conflict(0, null, putIntoDB, originalConc, false);
			logger.info("changes to put into db "+putIntoDB.toString());
			this.bookDBHander.insertChangedSentence(putIntoDB);
		}
		
		return ret;
	}

	

	/**
	 * Merges a term edit into a stored change. Example: the stored replaced text already has 'dog'
	 * changed to 'cat', and a new edit targets 'dog'. The term is no longer found, so without
	 * force the conflict is unsolvable. With force, the edit is rebuilt from the original text and
	 * the earlier edit is dropped. When the term is found, the substitution is applied to the
	 * stored replaced text, so both edits are kept.
	 */
	private ChangedSentence resolveConflictTermReplacement(ChangedSentence fromDatabase, String originalText, String textToReplace, String replacement, boolean forceOverride) throws JobKernelException, JobUnsolvableConflictException, JobKernelInputException{
		// Both changes must describe the same original sentence.
		if(!fromDatabase.getOriginalText().equals(originalText)){
			throw new JobKernelInputException(" input sentences are not equal from db"+fromDatabase.getOriginalText()+" input "+ originalText);
		}
		if(!forceOverride){
			if(!StringUtils.containsString(fromDatabase.getReplacedText(), textToReplace)){
				throw new JobUnsolvableConflictException(textToReplace + " not found in replacement text string "+ fromDatabase.getReplacedText());
			}
		}else if(!StringUtils.containsString(fromDatabase.getReplacedText(), textToReplace)){
			// Forced, and the earlier edit removed the term: the new edit replaces the stored one.
			return this.createReplacement(originalText, textToReplace, replacement);
		}
		logger.info("before resolving conflict"+fromDatabase.toString()+" org text "+originalText+ " textToReplace "+textToReplace +" replacement "+replacement);
			String newRText = StringUtils.replaceAllInString(fromDatabase.getReplacedText(), textToReplace, replacement);
			ChangedSentence ret = new ChangedSentence(originalText, newRText);
		logger.info("after replace "+ret.toString());
		return ret;
	}


	/**
	 * Whole sentences are never merged: a forced call returns the new change, and any other call
	 * throws.
	 */
	private ChangedSentence resolveConflictSentenceReplacement(ChangedSentence fromDatabase, ChangedSentence newChange, boolean forceOverride) throws JobKernelException, JobUnsolvableConflictException{
		ChangedSentence ret = null;
		if(forceOverride){
			ret = newChange;
		}else{
			throw new JobUnsolvableConflictException("cannot resolve conflict: 2 changed sentences: from database "+fromDatabase.toString()+" new change "+newChange.toString());	
		}
		
		return ret;
	}
	
	/**
	 * Applies the substitution to the original text. More than one hit only logs a warning and
	 * zero hits only logs info, so the result is built either way.
	 */
	private ChangedSentence createReplacement(String originalText, String textToReplace, String replacement){
		String replacedText = originalText;
		int hits = StringUtils.countHitsInString(replacedText, textToReplace);
		if(hits>1){
			logger.warn("search string "+textToReplace+" occures a couple of times in text "+replacedText);
		}
		if(hits==0){
			logger.info("search string "+textToReplace+ " does not occure in text " + replacedText);
		}
		
		replacedText = StringUtils.replaceAllInString(replacedText, textToReplace, replacement);
		
		return new ChangedSentence(originalText, replacedText);
	}

}
