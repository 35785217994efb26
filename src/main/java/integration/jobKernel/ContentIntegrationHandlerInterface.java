package integration.jobKernel;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.ContentType;
import integration.content.Term;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.jobKernel.db.BookDBSortOp;

import java.util.List;
import java.util.Vector;

/**
 * Storage access used by the job kernel for terms, concordances, changed sentences and analysed
 * text.
 */
public interface ContentIntegrationHandlerInterface {

	public boolean databaseExists();
	/**Inserts a term in database. Term and id are unique. throws exception if equality is found
	 * 
	 * @param term
	 * @param occ number of occurrences in the book
	 * @throws JobDatabaseException
	 */
	public void insertTerm(String term, int occ) throws JobDatabaseException;
	
	/**inserts a list of terms into database. No term will be inserted, if term or id are no unique
	 * 
	 * @param terms
	 * @throws JobDatabaseException
	 */
	public void insertTermList(List<Term> terms) throws JobDatabaseException;
	
	/**Inserts a list of changed sentences into database, no check for conflicts will be made
	 * 
	 * @param changedSentences
	 * @throws JobDatabaseException
	 * @throws JobKernelInputException 
	 * @throws JobKernelException 
	 */
	public void insertChangedSentenceList(List<ChangedSentence> changedSentences) throws JobDatabaseException,JobKernelException,JobKernelInputException;
	
	/**gets a concordance from database undependend who assigned who registered it
	 * 
	 * @param id
	 * @return
	 * @throws JobDatabaseException
	 */
	public Concordance getConcordance(int id) throws JobDatabaseException;
	
	/**gets term from database for given term string
	 * 
	 * @param term string representation of term
	 * @return
	 * @throws JobDatabaseException
	 */
	public Term getTerm(String term) throws JobDatabaseException;
	
	/**gets term from database for given primary key
	 * 
	 * @param id primary id of term
	 * @return term with given id or null
	 * @throws JobDatabaseException
	 */
	public Term getTerm(int id) throws JobDatabaseException;
	
	/**get all terms from database 
	 * 
	 * @return list containing all terms from database
	 * @throws JobDatabaseException
	 */
	public List<Term> getAllTerms() throws JobDatabaseException;
	
	/**get all terms from database in the given order
	 * 
	 * @param sortBy
	 * @param dir
	 * @return
	 * @throws JobDatabaseException
	 */
	public List<Term> getAllTerms(BookDBSortOp.Term sortBy, BookDBSortOp.SortDirection dir) throws JobDatabaseException;
	
	/**
	 * 
	 * @param term
	 * @return returns all concordances for the term
	 * @throws JobKernelInputException thrown iff term does not exist in db
	 * @throws JobDatabaseException thrown iff unespektes exc in Database fcn occures
	 */
	public List<Concordance> getAllConcordances4Term(Term term) throws JobKernelInputException , JobDatabaseException;
	
	
	/**checks if term already exists in database
	 * If an exception is thrown the DB is corrupted and should be reconstructed
	 *@param term the examined Term
	 *@return true iff there was already a term with same id or term value
	 *@throws JobKernelInputException iff there are two terms with same id or term in DB&&&& iff corrupted DB
	 */
	public boolean termExistsInDB(Term term) throws JobKernelInputException, JobDatabaseException;

	
	
	/**Inserts concordances into db which belong to term
	 * 
	 * @param concordances the concordances to insert
	 * @param term
	 */
	public void insertConcordanceList(List<Concordance> concordances, Term term) throws JobKernelInputException, JobDatabaseException;
	
	/**
	 * 
	 * @param term
	 * @throws JobDatabaseException
	 */
	public void updateTermHasConcordances(Term term) throws JobDatabaseException;
	
	/**
	 * 
	 * @param cSent
	 * @return
	 * @throws JobDatabaseException
	 * @throws JobKernelInputException 
	 * @throws JobKernelException 
	 */
	public ChangedSentence getChangedSentence(ChangedSentence cSent)throws JobDatabaseException,JobKernelException,JobKernelInputException;
	/**
	 * ContentHandler calls this after removing any stored change for the same original sentence,
	 * so it does not rely on this method to replace rows.
	 */
	public void insertChangedSentence(ChangedSentence changedSentence) throws JobDatabaseException, JobKernelException, JobKernelInputException;
	
	//analysed text stuff
	public void insertAnalysedSentece(TermTokenChain chain, int sourceObjId, boolean sourceObjIsTerm) throws JobDatabaseException;
	/**
	 * The id names the analysed sentence the tokens belong to.
	 */
	public void insertAnalysedTerm(List<TermToken> tokens, int analysedSentenceId) throws JobDatabaseException;
	
	
	/**
	 * Returns the analysed token chains stored for the given content type.
	 */
	public List<TermTokenChain> getAnalysisForSourceObj(ContentType sourceType) throws JobKernelInputException, JobDatabaseException;
	public List<ChangedSentence> getAllChangedSentence() throws JobDatabaseException;
	/**
	 * Takes a list of primary ids; ContentHandler always passes a single id, the one from
	 * getChangedSentence.
	 */
	public void deleteFromChangedSentence(Vector<Integer> ids)throws JobDatabaseException;

}
