package integration.quadeLor;

import Utils.SilentClose;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 
 * get the first n results from a inspect frequencies result file
 * 
 */
public class GetSomeWordFrequencies {

	protected static Logger logger = Logger
			.getLogger(GetSomeWordFrequencies.class);

	/**
	 * Reads tab-separated lines of word and count, taking at most numberOfResults lines from the
	 * top. The reader is closed however the reading ends.
	 */
	public static Map<String, Integer> getSomeFrequencies(File inputFile,
			int numberOfResults) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(inputFile));
		HashMap<String, Integer> freqs = new HashMap<String, Integer>();
		String line = null;
		int counter = 0;
		try {
			// Counter is checked after a line is read, so one extra line is consumed but not stored.
			while ((line = reader.readLine()) != null && counter < numberOfResults) {
				String[] fields = line.split("\t");
				// A line without a tab or with a non-numeric second field throws.
				int res = Integer.parseInt(fields[1]);
				// A repeated word keeps the later count and still uses up one of the numberOfResults
				// slots.
				freqs.put(fields[0], res);
				counter++;
			}
		} finally {
			SilentClose.silentClose(reader);
		}
		logger.info("in file " + inputFile.getAbsolutePath() + " found frequencies " + freqs.toString());
		return freqs;

	}

	public static void main(String[] args) {

	}

}
