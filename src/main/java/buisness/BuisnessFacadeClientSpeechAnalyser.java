package buisness;

/**
 * This interface contains the operations that should be carried out in 
 * analyseMode and analyseMode only.
 */
public interface BuisnessFacadeClientSpeechAnalyser {

}
