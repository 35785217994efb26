/*
 * Contract for the job lifecycle: creating jobs from files, deleting them, listing them and
 * looking them up by identifier, running processing steps on a job, and reporting which steps a
 * job has done. The declared exceptions span job kernel, database, configuration and
 * text-to-speech component failures, so callers must handle errors from all of these layers.
 */
package integration;

import config.ConfigException;

import integration.content.Term;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobIOException;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;
import integration.jobKernel.JobSteps;
import integration.jobKernel.jobOperations.JobOperationException;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSInputException;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.infra.TTSFileCommunicatorException;

public interface JobKernelManagerInterface {
  
  
  /**
   * createJob also declares ConfigException and JobIOException, which createJobFromFile does not.
   */
  public JobObject createJob(File jobFile) throws JobKernelException, JobDatabaseException, JobOperationException, ConfigException, JobIOException;
  
  public void deleteJob(JobObject jobId) throws JobKernelException, JobDatabaseException;
  
  public JobObject createJobFromFile(File source) throws JobKernelInputException, JobKernelException, JobDatabaseException;
  
  public void createWordLists4Job(JobObject job) throws TTSFileCommunicatorException, ConfigException, TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, JobKernelInputException, JobKernelException, JobDatabaseException, JobIOException;
  
  /**
   * Unlike the word-list and analysis-document steps, this one is scoped by a Term as well as the
   * job.
   */
  public void createConcordances4Job(JobObject job, Term t) throws TTSFileCommunicatorException, ConfigException, TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, JobKernelInputException, JobKernelException, JobDatabaseException;
  
  public List<JobObject> showAllJobs() throws JobKernelException, JobKernelInputException, JobDatabaseException;
  
  /**
   * Takes a string identifier and declares JobNotFoundException for an identifier that matches no
   * job.
   */
  public JobObject getJobForId(String identifier) throws JobKernelInputException, JobNotFoundException, JobKernelException, JobDatabaseException;
  
  public void createAnalyseDoc4Job(JobObject job) throws TTSAnalyserProfileException, TTSInputException, TTSComponentException, TTSOutputException, TTSFileCommunicatorException, ConfigException, JobKernelInputException, JobKernelException, JobDatabaseException;

  /**
   * Unlike the other methods, this one also lets a raw SQLException escape.
   */
  public List<JobSteps> getJobStepsDoneForJobb(JobObject job) throws JobKernelException, JobDatabaseException, SQLException;

  
}
