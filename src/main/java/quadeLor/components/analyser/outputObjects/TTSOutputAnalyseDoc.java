package quadeLor.components.analyser.outputObjects;

import Utils.StringUtils;

import integration.content.AnalyseDocToken;
import integration.jobKernel.JobFileUtils;

import java.io.File;

import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserResultFile;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

/**
 * The result of AnalyseDoc
 * Format of one line: \t separated string containing "spelling, part-of-speech, suc, prob, lang, pron" with one term per line
 * Corresponds to configuration profile ANALYSEDOC
 * 
 */
public class TTSOutputAnalyseDoc extends TTSAnalyserResultFile {
	
	
	/**
	 * The regex "\\\t" matches a single tab character, so every tab splits a column.
	 */
	private final String COLUMN_SEPARATOR = "\\\t";

	public TTSOutputAnalyseDoc (){
		
	}
		
	/**
	 * Expects exactly one remote output file, named bookId plus the AnalyseDoc file ending.
	 */
	public TTSOutputAnalyseDoc(String remoteWorkPath, String bookId, TTSAnalyserProfileNames analyseType) {
		super(remoteWorkPath, bookId, analyseType);
		outputFilenamesRemote = new String[1];
		outputFilenamesRemote[0] = bookId+ JobFileUtils.FileNameEndings.ANALYSE_DOC_FILE;
	}
	
	/**
	 * Leaves the remote file names null, so this instance names no remote file to look for.
	 */
	public TTSOutputAnalyseDoc(TTSAnalyserProfileNames analyseType) {
		super(analyseType);
		outputFilenamesRemote = null;
	}

	
	/**
	 * parseLine either returns a token or throws, so a bad line ends in an exception and false is
	 * never returned here.
	 */
	protected boolean isLineCorrect(String line) throws TTSOutputNotCorrectException{
		AnalyseDocToken anaT = parseLine(line);
		if (anaT == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * @param line is one line of the AnalyseDoc output
	 * @return AnalyseDocToken representation of the term found in that line
	 * @throws TTSOutputNotCorrectException if line is not correct
	 */
	protected AnalyseDocToken parseLine(String line) throws TTSOutputNotCorrectException{
		if(StringUtils.isStringEmpty(line)) {
			throw new TTSOutputNotCorrectException("line is empty");
		}
		String errorMsg = "";
		String text = line.trim();
		// The line is trimmed before splitting, so an empty column at either end is lost and the
		// count drops below six.
		String[] cols = text.split(COLUMN_SEPARATOR);

		if(cols.length != 6) {
			throw new TTSOutputNotCorrectException("line is not correct: does not contain 6 columns "+text);
		}		
		String term = cols[0].trim();
		if(StringUtils.isStringEmpty(term)){
			errorMsg+="orthography is empty\n";
		}
		
		String paroleTag = cols[1].trim();
		
		String sucTag = cols[2].trim();
		// Stays -1 only when parsing fails, and then the line is rejected anyway.
		float prob = -1;
		try{
			// Unlike the other columns this one is not trimmed, so surrounding spaces make it fail
			// to parse.
			prob = Float.parseFloat(cols[3]);
		}catch(NumberFormatException e){
			errorMsg += cols[3]+" is not a float number! \n";
		}

		String lang = cols[4].trim();
		String pron = cols[5].trim();
		if (StringUtils.isStringEmpty(pron)) {
			errorMsg+="pron is empty\n";
		}
		// Errors are collected first so that one exception reports every problem in the line.
		if (!StringUtils.isStringEmpty(errorMsg)) {
			throw new TTSOutputNotCorrectException("in line "+line+"\n error "+errorMsg);
		}
		AnalyseDocToken anaT = new AnalyseDocToken(term, paroleTag, sucTag, prob, lang, pron);
		logger.debug("found AnalyseDocToken "+anaT.toString());
		return anaT;
	}

	/**
	 * Only the first local output file is used as the working file.
	 */
	public File getCurrentWorkingFileLocal() {
		return outputFilesLocal[0];
	}
	
}
