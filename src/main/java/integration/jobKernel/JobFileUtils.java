package integration.jobKernel;

import Utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Class containing different support fuctions used related to job file management
 *
 */
public class JobFileUtils {
	/**This enum contains all file name endings. Corresponding files will be created
	 * toString() method returns the actual fileName ending
	 */
	public static enum FileNameEndings {
		/**
		 * Endings include the leading dot so they can be compared with the text from the first dot
		 * of a name onward.
		 */
		BOOK_FILE(".xml"), ZIP_FILE(".zip"), OOV_LIST(".oov_inspect"), ALL_LIST(
				".all_inspect"), CONC_LIST(".concord"),ANALYSE_DOC_FILE (".best_pos");

		private final String name;

		private FileNameEndings(final String input) {
			name = input;
		}

		public String toString() {
			return name;
		}

		public static FileNameEndings fromString(String text) {
			if (text != null) {
				for (FileNameEndings b : FileNameEndings.values()) {
					// Matching ignores case, so ".XML" maps to BOOK_FILE.
					if (text.equalsIgnoreCase(b.name)) {
						return b;
					}
				}
			} else {
				return null;
			}
			return null;
		}
	};
	/**This enum contains all suffixes for file states in filename. The enums toString method returns the suffix
	 * 
	 */
	public static enum FileNameSuffix {
		/**
		 * These markers go between the base name and the ending, e.g. XYZ_ORG.xml.
		 */
		ORIGINAL_STATE("_ORG"), CLEANED_STATE("_CLEANED");

		private final String name;

		private FileNameSuffix(final String input) {
			name = input;
		}

		public String toString() {
			return name;
		}
	};
	
	private static Logger logger = Logger.getLogger(JobFileUtils.class);
	
	public static boolean hasFileFilNameEnding(File inputFile, FileNameEndings ending) {
		String filename = inputFile.getName();
		// Cut at the first dot, so "a.tar.zip" gives ".tar.zip"; a name without any dot throws
		// StringIndexOutOfBoundsException.
		String end = filename.substring(filename.indexOf("."));
		logger.debug("end " + end);
		FileNameEndings foundEnd = null;
		try {
			// fromString returns null for an unknown ending, which matches no ending.
			foundEnd = FileNameEndings.fromString(end);
		} catch (Exception e) {
			logger.warn(e);
			return false;
		}
		
		return ending.equals(foundEnd);
	}
	/**Creates a temporary directory, which is based on directory, the name will be directory/bookId
	 * 
	 * @param directory directory, in which the temp dir shall be created
	 * @param bookId name of the temp dir
	 * @return
	 * @throws IOException
	 * @throws JobKernelException
	 */
	public static File createTempDir(File directory, String bookId) throws IOException, JobKernelException {
		if(!directory.exists()){
			throw new FileNotFoundException("Basic directory does not exist at :"+directory.getAbsolutePath());
		}
		
		if(! directory.isDirectory()){
			throw new IOException("Basic directory is no directory "+ directory.getAbsolutePath());
		}
		
		File bookDir = new File(directory, bookId);
		// mkdir fails if the folder already exists, so a second job with the same book id gets a
		// JobKernelException.
		boolean couldMakeDir = bookDir.mkdir();
		if(!couldMakeDir){
			throw new JobKernelException("Cannot create job temp dir at "+bookDir.getAbsolutePath());
		}
		return bookDir;
		
	}
	
	/**This method extracts from the given file name the book id
	 * 
	 * @param filename
	 * @return the book id
	 * @throws JobKernelException 
	 */
	public static String getBookIdFromFilename(String filename) throws JobKernelException{
		if(filename==null || filename.trim().length()==0){
			throw new JobKernelException("no filename given!");
		}
		
		if(filename.indexOf(".")==-1){
			throw new JobKernelException("InputString "+filename+" is no propper filename, contains no .");
		}
		
		// cut file ending
		String sub = filename.substring(0,filename.indexOf(".") );
		// remove eventual part of longer filename suffix, e.g. _CLEANED or _ORG
		for(FileNameSuffix suffix: FileNameSuffix.values()){
			String suffixString = suffix.toString();
			if(sub.contains(suffixString)){
				// replace removes every hit, so "A_ORGB_ORG" becomes "AB".
				sub =sub.replace(suffixString,"");
			}
		}
		return sub;
	}

	/**copies a book file into transformation temp dir.
	 * 
	 * @param tempDir directory in which the file shall be placed
	 * @param bookfile path to book file to be copied
	 * @return copied book file
	 * @throws IOException
	 */
	public static File copyBookFileToTempDir(File tempDir, File bookfile) throws IOException{
		if(!(tempDir.exists() && tempDir.isDirectory())){
			throw new IOException("File not found or file is not directory");
		}
		File ret = new File(tempDir, bookfile.getName());
		FileUtils.copyFile(bookfile, ret);
		return ret;
	}
	/**change the state of the file, e.g. convert XYZ.xml to XYZ_ORG.xml
	 * 
	 * @param filename
	 * @param filenamesuffix
	 * @return
	 */
	public static String changeFileName(String filename, FileNameSuffix filenamesuffix){
		String ret ="";
		// Split at the first dot: "XYZ.best.xml" with ORIGINAL_STATE gives "XYZ_ORG.best.xml". A
		// name without a dot throws StringIndexOutOfBoundsException.
		String prefix = filename.substring(0, filename.indexOf(".") );
		String ending = filename.substring(filename.indexOf(".") );
		ret = prefix+filenamesuffix.toString() +ending;
		return ret;
	}

}
