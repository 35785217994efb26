/*
 * Runs the job kernel end to end on one book file: it creates a job, inspects it, builds
 * concordances for one term, saves a replacement spelling for them through the facade, and then
 * writes a further change for the first concordance straight through the job's saveChangesInDB.
 * Every step sits in one try whose failures are only printed. The finally block then removes what
 * the run left behind: the current job if one is held, otherwise the job or only its database,
 * looked up by the book ID.
 */
package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.Concordance;
import integration.content.Term;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobFileUtils;
import integration.jobKernel.JobKernelException;
import integration.jobKernel.JobKernelInputException;
import integration.jobKernel.JobNotFoundException;
import integration.jobKernel.JobObject;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import quadeLor.infra.TTSFileCommunicatorException;

public class TestJobKernel_TTSIntegration_saveChagedTextDB {

    /**
     * @throws ConfigException
     * @throws JobKernelException
     * @throws TTSFileCommunicatorException
     * @throws IOException
     * @throws JobDatabaseException
     * @throws JobKernelInputException
     * @throws SQLException
     * @throws BuisnessInternalException
     * @throws BuisnessConfigException
     */
    public static void main(String[] args)
        throws ConfigException, JobKernelException,
            TTSFileCommunicatorException, IOException,
            JobDatabaseException, JobKernelInputException, SQLException,
            BuisnessInternalException, BuisnessConfigException 
    {
        // The book ID used for cleanup comes from this file's name, so the lookup in the finally
        // block depends on this path.
        String bookPath = "h:\\testmängdGBook\\DTB05116\\DTB05116.xml";
        String word     = "barnhälsovårdens";
        String newWord  = "barnhälsovårdensBLABLA";

        BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();
        Term t = new Term(word);
        // Computed before the try so the finally block still has the ID when createJob fails and
        // no current job exists.
        String jobID = JobFileUtils.getBookIdFromFilename(new File(bookPath).getName());
        System.out.println(word);
        System.out.println("term " + t.toString());
        try {
            progLog.createJob(new File(bookPath));
            // Steps run in this order: the job is created, then inspected, and only then asked for
            // its terms and concordances.
            progLog.startInspectInCurrentJob();
            JobObject jo = progLog.getCurrentJob();
            System.out.println(jo.getAllTerms());
            // The Term built from the plain word is replaced by the job's own Term for that
            // spelling, and that object is what the concordance and save calls receive.
            t = jo.getTerm(t.getSpelling());
            progLog.startConcordancesInCurrentJob(t);
            List <Concordance> conclist = jo.getAllConcordancesForTerm(word);
            System.out.println("concordances " + conclist);
            progLog.saveInCurrentJob(conclist, t, newWord, false);
            // get(0) needs at least one concordance; on an empty list it throws, the catch prints
            // the trace, and cleanup still runs.
            Concordance conflict = conclist.get(0);
            jo.saveChangesInDB(conflict, word, "blubb", false);

        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            // Deleting the job still held as current comes first; otherwise the ID is used to
            // delete the job if it can be found, or only its database if not.
            if (progLog.getCurrentJob() != null) {
                progLog.deleteCurrentJob();
                System.out.println("job deleted " + jobID);
            }
            else {
                try {
                    // A JobNotFoundException from this lookup ends cleanup silently, with neither
                    // deletion nor message.
                    JobObject jo = progLog.getJobFromId(jobID);
                    if(jo != null){
                        jo.deleteJob();
                    }
                    else{
                        progLog.deleteJobDatabase(jobID);
                    }
                    System.out.println("job fragments deleted for job " + jobID);
                }
                catch (BuisnessInputException e) {
                    e.printStackTrace();
                }
                catch (BuisnessInternalException e) {
                    e.printStackTrace();
                }
                catch (JobNotFoundException e) {
                }
            }
        }
    }

}
