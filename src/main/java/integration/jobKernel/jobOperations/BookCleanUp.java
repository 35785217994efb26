/*
 * Copies a book file to a sibling file with the original-state suffix, then reads that copy as
 * UTF-8 line by line, runs each line through a character substitution table loaded once in the
 * constructor, and writes the result under the same file name in a CLEANED subfolder of the book's
 * folder. execute runs the steps in a fixed order. initForNewBook sets bookFile and workingFolder,
 * copyInputFileToOrg sets originalBook, and createOutputFileObjectSubFolder sets cleanedBook.
 * replaceCharsInFile then reads originalBook and cleanedBook. Per-book state is kept in fields, so
 * one instance handles one book per execute call.
 */
package integration.jobKernel.jobOperations;

import Utils.FileUtils;
import Utils.SilentClose;

import integration.jobKernel.JobFileUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.daisy.util.i18n.UCharReplacer;

/**
 * this class replaces unicode chars. the substitution table has to be given
 * as url.
 * 
 */
public class BookCleanUp {

	private File bookFile;

	private File originalBook;

	private File cleanedBook;

	private File workingFolder;

	private UCharReplacer charReplacer;

	Logger logger = Logger.getLogger(BookCleanUp.class);

	/**
	 * The table is loaded here or the constructor throws, so every instance holds a loaded table.
	 * Both failure kinds are logged before being wrapped in JobOperationException with the cause
	 * kept.
	 */
	public BookCleanUp(URL urlCharTable) throws JobOperationException {
		charReplacer = new UCharReplacer();
		try {
			charReplacer.addSubstitutionTable(urlCharTable);
		} catch (MalformedURLException e) {
			logger.error("error reading chartable "
					+ urlCharTable.toString());
			logger.error(e);
			throw new JobOperationException(
					urlCharTable.toString() + " is not a URL!"
							+ e.getMessage(), e);
		} catch (IOException e) {
			logger.error("error reading chartable "
					+ urlCharTable.toString());
			logger.error(e);
			throw new JobOperationException(e.getMessage(), e);
		}
	}

	private void initForNewBook(File bookFile) {
		this.bookFile = bookFile;
		// All output files go beside the input. For a bare relative name getParentFile returns
		// null, and new File(null, name) then resolves against the current directory.
		workingFolder = bookFile.getParentFile();
	}

	public File execute(File bookFile) throws JobOperationException {
		initForNewBook(bookFile);
		// This step must come before replaceCharsInFile, which reads originalBook, not bookFile.
		copyInputFileToOrg();
		createOutputFileObjectSubFolder();
		try {
			replaceCharsInFile();
		} catch (IOException e) {
			throw new JobOperationException(e.getMessage(),e);
		}
		return cleanedBook;
	}
	


	

	private void replaceCharsInFile() throws IOException {
		BufferedReader reader = null;
		InputStreamReader inputStreamReader = null;
		FileInputStream fileReader = null;
		
		BufferedWriter writer = null;
		OutputStreamWriter outputStreamWriter = null;
		FileOutputStream filewriter = null;
		int count = 0;
		logger.info("scanning inputfile " + originalBook.getAbsolutePath());
		
		try {
			fileReader = new FileInputStream(originalBook);
			
			inputStreamReader =  new InputStreamReader (fileReader,"utf8");
			reader = new BufferedReader(inputStreamReader);
			filewriter = new FileOutputStream(cleanedBook);
			outputStreamWriter = new OutputStreamWriter (filewriter,"utf8");
			writer = new BufferedWriter(outputStreamWriter);
			String line = "";
			while ((line = reader.readLine()) != null) {
				line = replaceUChars(line);
				// readLine strips line terminators, so each line gets one back.
				writer.append(line);
				// newLine writes the platform separator. Line endings can therefore change, and
				// the output always ends with a separator even when the input did not.
				writer.newLine();
				writer.flush();
				count++;
			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException is already an IOException; here it is wrapped in a new one
			// with the original as cause.
			throw new IOException(e);
		} catch (IOException e) {
			throw e;
		}finally{
			// Each stream layer is closed separately and quietly. Closing an outer reader or
			// writer also closes the stream beneath it, so the later calls act on streams that are
			// already closed.
			SilentClose.silentClose(reader);
			SilentClose.silentClose(fileReader);
			SilentClose.silentClose(inputStreamReader);
			
			SilentClose.silentClose(writer);
			SilentClose.silentClose(outputStreamWriter);
			SilentClose.silentClose(filewriter);
		}
		logger.info(count + " lines scanned, correct input.");
	}

	private void copyInputFileToOrg() throws JobOperationException {
		String orgFileName = JobFileUtils.changeFileName(bookFile.getName(),
				JobFileUtils.FileNameSuffix.ORIGINAL_STATE);
		File orgFile = new File(workingFolder, orgFileName);
		try {
			FileUtils.copyFile(bookFile, orgFile);
		} catch (IOException e) {
			throw new JobOperationException(e.getMessage(),e);
		}
		originalBook = orgFile;
	}

	private File createOutputFileObject() {
		String retFileNAme = JobFileUtils.changeFileName(bookFile.getName(),
				JobFileUtils.FileNameSuffix.CLEANED_STATE);
		File returnFile = new File(workingFolder, retFileNAme);
		cleanedBook = returnFile;
		return returnFile;
	}

	private File createOutputFileObjectSubFolder() {
		File subfolder = new File(workingFolder, "CLEANED");
		// The boolean from mkdir is not checked. An existing folder is simply reused, and a folder
		// that cannot be created only shows up when the FileOutputStream opens.
		subfolder.mkdir();
		// Keeps the input file name, e.g. books/x.xml becomes books/CLEANED/x.xml.
		File returnFile = new File(subfolder, bookFile.getName());
		cleanedBook = returnFile;
		return returnFile;
	}

	public String replaceUChars(String line) {
		// The constructor always sets charReplacer, so the pass-through branch returns the line
		// unchanged only if the field is cleared elsewhere.
		if (charReplacer != null) {
			CharSequence cs = charReplacer.replace(line);
			return cs.toString();
		} else {
			return line;
		}
	}

	@SuppressWarnings("unused")
	private void swapFiles() {
		bookFile.delete();
		cleanedBook.renameTo(bookFile);
		cleanedBook = bookFile;
	}

}
