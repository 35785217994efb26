/*
 * Drives a job through the analysis pipeline by hand, using output files from fixed local paths
 * instead of running the analysers. createJobObjectFromCommandline creates a job from an
 * inspection list and wraps that list as a fake analyser result, so the job loads its terms. It
 * then wraps a concordance file as a fake concordance result for one word's term. The order
 * matters because the concordance step looks up the term that the first step stored. main runs
 * this once, and its finally block deletes the current job whether or not the run failed.
 */
package integration.jobKernel;

import Utils.FileUtils;

import buisness.BuisnessConfigException;
import buisness.BuisnessFacadeClientInterface;
import buisness.BuisnessInputException;
import buisness.BuisnessInternalException;
import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.content.Term;
import integration.jobKernel.jobOperations.JobOperationException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.TTSAnalyserInputFactory;
import quadeLor.components.analyser.TTSAnalyserOutputFactory;
import quadeLor.components.analyser.TTSAnalyserResultFile;
import quadeLor.components.analyser.outputObjects.TTSOutputConcordances;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;
import quadeLor.infra.TTSFileCommunicatorException;

public class TestSaveChangedTextDB_CL {
	
	/**
	 * Returns the job after both fake results have been handled; deleting the job is left to the
	 * caller, as main does.
	 */
	public static JobObject createJobObjectFromCommandline(BuisnessFacadeClientInterface progLog, String pathToOovList, String pathToConcList,
			String word4Conc) throws JobKernelException, IOException, JobDatabaseException, 
			TTSFileCommunicatorException, TTSAnalyserProfileException, JobKernelInputException, SQLException, JobOperationException, 
			BuisnessInputException, BuisnessInternalException, BuisnessConfigException{
		
		JobObject jo = null;
		jo = progLog.createJob(new File(pathToOovList));
		
		//fake Run UVTagger
		TTSInputObject fakeInput = TTSAnalyserInputFactory.createInspectObj(jo.getId(), pathToOovList, "nonsens");
		TTSAnalyserResultFile output = (TTSAnalyserResultFile) TTSAnalyserOutputFactory.getRightOutputObject(fakeInput, null);
		File[] outputfilesLocal = new File[1];
		// Points the result at a file of the same name in the job's temp working dir; unlike the
		// concordance file below, nothing here copies the list there.
		outputfilesLocal[0] = new File(jo.getTempWorkingDir(), new File(pathToOovList).getName());
		output.setOutputFilesLocal(outputfilesLocal);
		
		jo.treatTTSREsultInJob(output);
		//now program has analyzed list and written terms to database
		System.out.println(jo.getAllTerms());
		//fake run concord
		//get term
		Term term = jo.getTerm(word4Conc);
		// The concordance file path is passed twice, and the term id links this request to the
		// term stored by the first step.
		TTSInputObject fakeInputConc = TTSAnalyserInputFactory.createConcordanceObj(jo.getId(), pathToConcList, pathToConcList, word4Conc, term.getId());
		TTSOutputConcordances outputConc = (TTSOutputConcordances) TTSAnalyserOutputFactory.getRightOutputObject(fakeInputConc, word4Conc);
		outputConc.setTerm(term);
		File concList = new File(jo.getTempWorkingDir(), new File(pathToConcList).getName());
		// The concordance file is copied into the temp working dir, so the result refers to a
		// job-local copy.
		FileUtils.copyFile(new File(pathToConcList), concList);
		// Reuses the one-element array built for the first result, replacing its only entry.
		outputfilesLocal[0] = concList;
		outputConc.setOutputFilesLocal(outputfilesLocal);
		
		jo.treatTTSREsultInJob(outputConc);
		System.out.println(jo.getAllConcordancesForTerm(word4Conc));
		
		return jo;
	}

	public static void main(String[] args) throws JobKernelException, ConfigException, TTSFileCommunicatorException, BuisnessInternalException, BuisnessConfigException {
		String pathToOovList = "D:\\Arbeit\\(Elin XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB05107.all_inspect";
		BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl.getInstance();
		String pathToConcList = "D:\\Arbeit\\(Elin XML) Webbuttalsverktyg\\testning\\uv-outputData\\DTB02993_och_och.concord";
		String word4Conc = "och";
		try{
			createJobObjectFromCommandline(progLog, pathToOovList, pathToConcList, word4Conc);
		}catch(Exception e){
			e.printStackTrace();
			return;
		}finally{
			// Runs even after the return in catch, so the job is removed on success and on failure
			// alike.
			progLog.deleteCurrentJob();
		}
	}
}
