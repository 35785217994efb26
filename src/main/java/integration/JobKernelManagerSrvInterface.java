/*
 * Server-side contract with one operation: dropping a database identified by a string.
 */
package integration;

import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;

public interface JobKernelManagerSrvInterface {

  void dropDatabase(String idDatabase) throws JobKernelException, JobDatabaseException;
  
  
}
