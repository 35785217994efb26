package quadeLor.components.analyser.outputObjects;

import Utils.StringUtils;

import integration.content.TermAnalysed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserResultString;

/**
 * The result of the AnalyseString module
 * Format of one line: \t separated string containing 
 * "Index	Orthography	Partofspeech	Morphinfo	Type	Expansion	Pronunciation	Language	Pause"
 * with one term per line
 * Corresponds to configuration profile ANALYSESTRING
 */
public class TTSOutputAnalyseString extends TTSAnalyserResultString{
	
	String originalText;
		
	/**
	 * The rows are split on the literal marker, not on real line breaks.
	 */
	private final String ROW_DELIMITER = "<NEWLINE>";
	private final String COLOUMN_DELIMITER = "\t";
	private final String SSML_START_STRING = "<ssml:";

	private final int NUMBER_OF_COLUMNS = 9;

	public TTSOutputAnalyseString(String originalText) {
		this.originalText = originalText;
	}
	
	Logger logger = Logger.getLogger(TTSOutputAnalyseString.class);
	
	/* (non-Javadoc)
	 * @see quadeLor.components.analyser.TTSAnalyserResultString#parseResult()
	 */
	public List<TermAnalysed> parseResult() throws TTSOutputNotCorrectException{
		
		if(StringUtils.isStringEmpty(originalText)) {
			throw new TTSOutputNotCorrectException("inputtext is empty!");
		}
		List<TermAnalysed> contentList = new ArrayList<TermAnalysed>();
		String []rows = originalText.split(ROW_DELIMITER);
		logger.info("number of rows found "+rows.length);
		// SSML rows are removed before the header check, so the first row examined is the first
		// non-SSML row.
		Vector<String> filteredText = filterOutSSMLLines(rows);
		//first line is skipped if it is not a line we are looking for
		String firstLine = filteredText.elementAt(0);
		// Data rows are expected to begin with an index starting "00", and any other first row is
		// treated as a header.
		if (!firstLine.startsWith("00")) {
			filteredText.remove(0);
		}
		logger.info("number of rows after ssml filtered out "+filteredText.size());
		int posInChain = 0;
		for(String line : filteredText) {
			// indexOf returns the first equal row, so duplicate rows all get the position of the
			// first one. Each lookup also scans the vector, so a long text costs quadratic time.
			posInChain = filteredText.indexOf(line);
			TermAnalysed t = parseLine(line, posInChain);
			contentList.add(t);
		} 
		return contentList;
	}


	private Vector<String> filterOutSSMLLines(String[] rows) {
		Vector<String> filteredInputText = new Vector<String>();
		for (int i=0; i< rows.length; i++){
			if (rows[i].trim().startsWith(this.SSML_START_STRING)){
				logger.debug("ssml line "+rows[i]);
			}
			else {filteredInputText.add(rows[i]);}
		}
		return filteredInputText;
	}

	/**
	 * @param line is one line of the AnalyseString output
	 * @return a TermAnalysed object representation of the term found in that line
	 * @throws TTSOutputNotCorrectException if line is not correct
	 */
	private TermAnalysed parseLine(String line, int posInChain) throws TTSOutputNotCorrectException{
		if(StringUtils.isStringEmpty(line)) {
			throw new TTSOutputNotCorrectException("line is empty");
		}
		
		TermAnalysed ret = null;
		
		// Only spaces and line breaks are trimmed, and empty trailing columns, such as an empty
		// pause column, are kept for the count of nine.
		String []cols = line.replaceAll("^[\\r\\n ]+|[\\r\\n ]+$", "").split(COLOUMN_DELIMITER, -1);
		if(cols.length != NUMBER_OF_COLUMNS) {
			throw new TTSOutputNotCorrectException("line does not have the correct number of columns (9), "+cols.length+" columns found. "+line);
		}
		try{
			// The index column is only checked for being numeric. The position passed in is the
			// row's place in the filtered list.
			Integer.parseInt(cols[0]);
		}catch(NumberFormatException e){
			throw new TTSOutputNotCorrectException("Number not found where number expected "+cols[0]+" in "+line);
		}
		
		String word= cols[1];
		String posInfo = cols[2];
		String morphInfo = cols[3];
		String type = cols[4];
		String expans = cols[5];
		String pronounce = cols[6];
		
		String lang = cols[7];
		String pause = cols[8];
		
		ret = new TermAnalysed(posInChain, word, posInfo, morphInfo, type, expans, pronounce, lang, pause);
		
		logger.info("found term "+ret.toString());
		
		return ret;
	}
	
	
}
