package example;

import buisness.impl.BuisnessFacadeImpl;

import integration.content.Concordance;
import integration.content.Term;
import integration.content.TermToken;
import integration.content.TermTokenChain;
import integration.jobKernel.JobObject;

import java.io.File;
import java.util.List;

/**
 * Example of the back end as a library: makes a job from a book file, finds its unknown words,
 * gets the concordances of the first one, generates speech for its first concordance and deletes
 * the job again.
 */
public class BookExample {

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: BookExample BOOK.xml|BOOK.zip");
			// Exit code 2 means wrong usage.
			System.exit(2);
		}
		BuisnessFacadeImpl facade = BuisnessFacadeImpl.getInstance();
		JobObject job = facade.createJob(new File(args[0]));
		System.out.println("job created: " + job.getId() + " in " + job.getTempWorkingDir());
		try {
			// Terms exist only after inspect, and concordances only after
			// startConcordancesInCurrentJob for that term.
			facade.startInspectInCurrentJob();
			List<Term> terms = job.getAllTerms();
			System.out.println("unknown words: " + terms);
			// A return inside the try still runs the finally, so the job is deleted even when it
			// has no unknown words.
			if (terms.isEmpty()) {
				return;
			}
			Term first = terms.get(0);
			facade.startConcordancesInCurrentJob(first);
			List<Concordance> concordances = job.getAllConcordancesForTerm(first.getSpelling());
			System.out.println("concordances of " + first.getSpelling() + ":");
			for (Concordance c : concordances) {
				System.out.println("  " + c.getOriginalText());
			}
			TermTokenChain chain = facade.generateSourceObj(concordances.get(0), false);
			System.out.println("speech of the first concordance: " + chain.getSoundFileOriginal());
			for (TermToken t : chain) {
				System.out.println("  " + t.getSpelling() + "\t" + t.getPronounce() + "\t" + t.getSoundFile());
			}
		} finally {
			// Runs on success and on failure; deleteCurrentJob gives back the deleted job's id.
			System.out.println("job deleted: " + facade.deleteCurrentJob());
		}
	}
}
