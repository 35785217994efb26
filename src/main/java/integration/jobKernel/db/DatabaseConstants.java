/*
 * Lists the names of the six tables that AdminDBHandler creates in each job schema.
 */
package integration.jobKernel.db;

public class DatabaseConstants {
	
		public static enum tables {
			term, concordances, changedSentence, analysedSentence, analysedTerm, analysed_index;
			
		}
	
}
