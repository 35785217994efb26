/*
 * Exercises the facade's dictionary functions. It adds three entries, updates one, and deletes the
 * first two listed entries by id, printing the dictionary content after each change so the effect
 * can be checked by eye. PrepareDBRunner runs before these steps, and a new runner is built from
 * the default properties in finally, whether or not a step failed.
 */
package buisness;

import buisness.impl.BuisnessFacadeImpl;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;

import integration.content.ChangedSentence;
import integration.dictionary.PrepareDBRunner;
import integration.jobKernel.JobDatabaseException;
import integration.jobKernel.JobKernelException;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import quadeLor.infra.TTSFileCommunicatorException;

public class TestLexiconFunctions {

    /**
     * @throws TTSFileCommunicatorException
     * @throws ConfigException
     * @throws JobDatabaseException
     * @throws SQLException
     * @throws BuisnessInternalException
     * @throws BuisnessConfigException
     */
    public static void main(String[] args) 
        throws ConfigException, JobKernelException, 
            TTSFileCommunicatorException, 
            JobDatabaseException, 
            BuisnessInternalException, 
            SQLException, 
            BuisnessConfigException 
    {
        String word1 = "bla";
        String word2 = "blubb";
        String word3 = "blferfer";

        BuisnessFacadeImpl progLog = BuisnessFacadeImpl.getInstance();
        
        
        // Called with this program's own arguments before any dictionary call, so every facade
        // call below follows it.
        PrepareDBRunner.main(args);
        
        try{
            // All three entries share word1 as their second value; only the first value differs.
            progLog.addToDictionnary(new ChangedSentence(word1, word1));
            progLog.addToDictionnary(new ChangedSentence(word2, word1));
            progLog.addToDictionnary(new ChangedSentence(word3, word1));
            System.out.println("dictcontent " + progLog.getDictionaryEntries().toString());
            
            // The update passes word1 and word3, and the print after it shows which stored entry
            // changed.
            progLog.updateDictionaryEntry(new ChangedSentence(word1, word3));
            System.out.println("dictcontent " + progLog.getDictionaryEntries().toString());
            
            Vector<Integer> delteThis = new Vector<Integer>();
            List<ChangedSentence> dictCont = progLog.getDictionaryEntries();
            // Deletes the first two listed entries by id. This needs at least two entries, or get
            // throws and the catch prints why the rest was skipped.
            delteThis.add(dictCont.get(0).getId());
            delteThis.add(dictCont.get(1).getId());
            progLog.deleteFromDictionary(delteThis);
            System.out.println("dictcontent " + progLog.getDictionaryEntries().toString());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally{
            // reset changes in db
            ConfigProperties properties = ProgramPropeties.getDefaultProperties();
            // Only constructing the runner matters here; the variable is never read, which the
            // annotation silences.
            @SuppressWarnings("unused")
            PrepareDBRunner runner = new PrepareDBRunner(properties);
        }
    }

}
