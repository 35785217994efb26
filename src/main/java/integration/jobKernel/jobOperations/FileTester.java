/*
 * Rejects an input file that does not exist, or whose name has neither the book-file nor the
 * zip-file ending, by throwing JobOperationException with its absolute path; otherwise it returns
 * normally.
 */
package integration.jobKernel.jobOperations;

import integration.jobKernel.JobFileUtils;

import java.io.File;

/**
 * this class checks if a input object for the tts is available and usable
 * 
 */
public class FileTester {

	public static void performFileTester(File inputfile)
			throws JobOperationException {

		if (!inputfile.exists()) {
			throw new JobOperationException(
					"input file does not exist at "
							+ inputfile.getAbsolutePath());
		} else if (!JobFileUtils.hasFileFilNameEnding(inputfile,
				JobFileUtils.FileNameEndings.BOOK_FILE)
				&& !JobFileUtils.hasFileFilNameEnding(inputfile,
						JobFileUtils.FileNameEndings.ZIP_FILE)) {
			throw new JobOperationException(
					"the given file is not a xml-file. "
							+ inputfile.getAbsolutePath());

		}
	}

}
