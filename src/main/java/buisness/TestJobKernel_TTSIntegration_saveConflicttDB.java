/*
 * Drives the job kernel through saving with conflicts on one book file. After a job is created and
 * inspected and concordances are built for one term, the replacement spelling is saved for all of
 * them. The first two concordances are then saved again, first under a separate term and then
 * under the job's term, and the run expects conflicts from the second of these. Each conflict is
 * resolved with enforceSaveInCurrentJob. SaveResult carries each save's outcome, and its saved
 * sentence list and conflict list are what the run prints and checks. Any exception is printed,
 * and the finally block removes the job, or its leftovers found by book ID.
 */
package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.ChangedSentence;
import integration.content.Concordance;
import integration.content.Conflict;
import integration.content.SaveResult;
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
import java.util.ArrayList;
import java.util.List;

import quadeLor.infra.TTSFileCommunicatorException;

public class TestJobKernel_TTSIntegration_saveConflicttDB {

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
        String bookPath = "h:\\testmängdGBook\\DTB05116\\DTB05116.xml";
        String word     = "barnhälsovårdens";
        String newWord  = "barnhälsovårdensBLABLA";

        BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();
        Term t = new Term(word);
        // Computed before the try so the cleanup in finally has the ID even if job creation fails.
        String jobID = JobFileUtils.getBookIdFromFilename(new File(bookPath).getName());
        System.out.println(word);
        System.out.println("term " + t.toString());
        try {
            progLog.createJob(new File(bookPath));
            progLog.startInspectInCurrentJob();
            JobObject jo = progLog.getCurrentJob();
            System.out.println(jo.getAllTerms());
            t = jo.getTerm(t.getSpelling());
            progLog.startConcordancesInCurrentJob(t);
            List <Concordance> conclist = jo.getAllConcordancesForTerm(word);
            System.out.println("concordances " + conclist);
            System.out.println("*********** save concordances ****************");
            // The first save covers every concordance of the term, and its sentence count is
            // printed for comparison with the later saves.
            SaveResult saveRes = progLog.saveInCurrentJob(conclist, t, newWord, false);
            System.out.println("sentences saved: " + saveRes.getSavedSentenceList().size());
            List <Concordance> conflictList = new ArrayList<Concordance>();
            // Only the first two concordances are taken, so the list must hold at least two or get
            // throws and the run ends in the catch.
            for(int i = 0; i < 2; i++){
                conflictList.add(conclist.get(i));
            }
            // This Term is built straight from a spelling rather than fetched from the job like t;
            // the conflict count of its save is printed but not checked.
            Term newTerm = new Term("de");
            saveRes =  progLog.saveInCurrentJob(conflictList, newTerm, "blubb", false);
            System.out.println("found conflicts " + saveRes.getConflictList().size());
            System.out.println("*********** enforce save conflicts ****************");
            // The same two concordances are saved again with the job's term t, and the check below
            // treats zero conflicts from this save as a failed run.
            saveRes =  progLog.saveInCurrentJob(conflictList, t, "blubb", false);
            System.out.println("found conflicts " + saveRes.getConflictList().size());
            if(saveRes.getConflictList().size() == 0){
                // Throwing here skips the conflict handling; the catch prints it and the finally
                // block still cleans up.
                throw new JobKernelException("there have to be conflicts!");
            }
            // es gibt jetzt konflikte die behande√∂t werden sollen
            System.out.println(saveRes.toString());
            for(Conflict c: saveRes.getConflictList()){
                System.out.println("currecnt conflict " + c.toString());
                // Each conflict's source object supplies its original text without the target for
                // a ChangedSentence paired with a fixed text, and the save is then forced with
                // that same source object.
                ChangedSentence newS = new ChangedSentence(c.getReferringSourceObj().getOriginalTextWithoutTarget(), "det var bara bla bla bla");
                progLog.enforceSaveInCurrentJob(newS, c.getReferringSourceObj());
            }
            System.out.println("*********** end ****************");

        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            // Same cleanup order as the other kernel runs: the current job first, then a lookup by
            // book ID.
            if (progLog.getCurrentJob() != null) {
                progLog.deleteCurrentJob();
                System.out.println("job deleted " + jobID);
            }
            else {
                try {
                    // A JobNotFoundException from this lookup ends cleanup silently.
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
