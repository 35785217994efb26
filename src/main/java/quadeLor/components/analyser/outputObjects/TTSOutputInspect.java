/*
 * Reads the output of an inspect run for a book. The run writes two remote files, the OOV list and
 * the all list. Each line must hold exactly two tab-separated columns, a spelling and an
 * occurrence count, and is turned into a Term. The base class calls isLineCorrect, which relies on
 * parseLine throwing for any bad line.
 */
package quadeLor.components.analyser.outputObjects;

import Utils.StringUtils;

import integration.content.Term;
import integration.jobKernel.JobFileUtils;

import java.io.File;

import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserResultFile;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

/**
 * The result of Inspect
 * Format of one line: \t separated string containing "spelling   occurrence" with one term per line
 * Corresponds to configuration profile TTSAnalyserProfileNames.INSPECT
 * 
 */
public class TTSOutputInspect extends TTSAnalyserResultFile {
	/**
	 * As a regex, the escaped tab matches one tab character.
	 */
	private final String COLUMN_SEPARATOR = "\\\t";
	
	public TTSOutputInspect(String remoteWorkFolder, String bookId) {
		super(remoteWorkFolder, bookId, TTSAnalyserProfileNames.INSPECT);
		// The OOV list is in slot 0 and the all list in slot 1.
		outputFilenamesRemote = new String[2];
		outputFilenamesRemote[0] = bookId+ JobFileUtils.FileNameEndings.OOV_LIST;
		outputFilenamesRemote[1] = bookId+ JobFileUtils.FileNameEndings.ALL_LIST;
	}
	
	public TTSOutputInspect(TTSAnalyserProfileNames analyseType) {
		super(analyseType);
	}

	
	 /**
	  * parseLine never returns null, so a bad line always ends in an exception rather than false.
	  */
	 protected boolean isLineCorrect(String line) throws TTSOutputNotCorrectException{
		 Term t = parseLine(line);
		 if (t == null){
			 return false;
		 }
		 return true;
	 }
	 
	 protected Term parseLine(String line) throws TTSOutputNotCorrectException{
			if(StringUtils.isStringEmpty(line)) {
				throw new TTSOutputNotCorrectException("line is empty");
			}
			String text = line.trim();
			// The line is trimmed before the split, and split drops trailing empty strings, so
			// "house\t" gives one column and is rejected; "house\t12" gives Term("house", 12).
			String[] cols = text.split(COLUMN_SEPARATOR);
			logger.debug("line "+line+" number of cols "+cols.length);
			if(cols.length != 2) {
				throw new TTSOutputNotCorrectException("line is not correct: does not contain two columns "+text);
			}		
			String term = cols[0].trim();
			if(term == null || term.trim().length() ==0 || cols[1] == null || cols[1].trim().length() == 0){
				throw new TTSOutputNotCorrectException("line is not correct "+text);
			}
			int occ = -1;
			try{
				// The count column is parsed without trimming, so a space after the tab, as in
				// "house\t 12", makes parseInt fail.
				occ = Integer.parseInt(cols[1]);
			}catch(NumberFormatException e){
				throw new TTSOutputNotCorrectException(cols[1]+" is not a number! ");
			}
			Term t = new Term(term, occ);
			logger.debug("found term "+term+ " with occ "+occ);
			return t;
	 }
	 
	 /**
	  * Only the first local file is returned.
	  */
	 public File getCurrentWorkingFileLocal(){
			return outputFilesLocal[0];
	 }
	
}
