/*
 * Server-side job contract with one operation that removes changed sentences by their integer ids.
 */
package integration;

import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelInputException;

import java.util.Vector;

public interface JobObjServerInterface {

  public void deleteFromChangedSentence(Vector<Integer> changedSentenceIds) throws JobKernelInputException, JobDatabaseException;
  
}
