/*
 * Prints the list of jobs the facade reports for the working directory, reaching the facade only
 * through its client interface.
 */
package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;

import integration.jobKernel.JobKernelException;

import java.util.List;

import quadeLor.infra.TTSFileCommunicatorException;

public class TestShowJobs {

    /**
     * @throws TTSFileCommunicatorException 
     * @throws BuisnessConfigException 
     */
    public static void main(String[] args) 
    throws ConfigException, JobKernelException, 
            TTSFileCommunicatorException, 
            BuisnessInternalException, BuisnessConfigException 

    {
        BuisnessFacadeClientInterface progLog = BuisnessFacadeImpl.getInstance();
        List l = null;
        try {
            l = progLog.getAllJobsInWorkingDir();
            System.out.println("found jobs " + l.toString());
        }
        catch (BuisnessInternalException e) {
            // A BuisnessInternalException while listing is printed, and the program then ends
            // without printing any job list.
            e.printStackTrace();
        }
        
    }

}
