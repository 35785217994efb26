/*
 * Contract for recording an edit to a concordance, either a whole new sentence or a term
 * substitution. Each returns a Conflict, and forceOverride decides whether an existing stored
 * change may be overridden.
 */
package integration.jobKernel;

import integration.content.Concordance;
import integration.content.Conflict;

public interface JobObjContentHandler {
	
	public Conflict registerChangedConcordanceWholeSentence(Concordance originalConc, String changedText, boolean forceOverride) throws JobDatabaseException, JobKernelException,JobKernelInputException;
	
	public Conflict registerChangedConcordanceTerm(Concordance originalConc, String originalTerm, String replaceTerm, boolean forceOverride) throws JobDatabaseException, JobKernelException,JobKernelInputException;

}
