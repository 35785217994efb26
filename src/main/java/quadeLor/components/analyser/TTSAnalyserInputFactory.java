package quadeLor.components.analyser;

import org.apache.log4j.Logger;

import quadeLor.components.analyser.inputObjects.TTSAnalyserInputObjAnalyseDoc;
import quadeLor.components.analyser.inputObjects.TTSInputAnalyseString;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

public class TTSAnalyserInputFactory {
	static Logger logger= Logger.getLogger(TTSAnalyserInputFactory.class);
	
	/**
	 * creates an input object (Analyse DOC) to inspect 
	 * language dependent tags in the xml with the TTS_xml_analyse of the  
	 * speech synthesizer
	 * @return
	 */
	public static TTSAnalyserInputObjAnalyseDoc createInspectObj(String bookId, String inputFileRemote, String outputPathRemote){
		// The inspect profile needs no term; only the book, remote input file and output path.
		TTSAnalyserProfileNames analyseType = TTSAnalyserProfileNames.INSPECT;
		return new TTSAnalyserInputObjAnalyseDoc(bookId, analyseType, inputFileRemote, outputPathRemote);
	}
	
		
	/**
	 * create an input object (Analyse DOC with concordances) to search a term
	 * in the document by the TTS_xml_analyse of the speech synthesizer.
	 * uses the term and its id, the input file and the output path for the result
	 * @return
	 */
	public static TTSAnalyserInputObjAnalyseDoc createConcordanceObj(String bookId, String inputFileRemote, String outputPathRemote, String term, int termId){
		TTSAnalyserProfileNames analyseType = TTSAnalyserProfileNames.CONCORDANCES;
		logger.debug("create concordance obj. with term "+term);
		// The term and its id become the concordance text and id parameters.
		return new TTSAnalyserInputObjAnalyseDoc(analyseType, inputFileRemote, outputPathRemote, term, bookId,termId);
	}
	
	/**
	 * create an input object to analyse a whole document by the TTS_xml_analyse
	 * of the speech synthesizer, using the input file and the output path for the result
	 * @return
	 */
	public static TTSAnalyserInputObjAnalyseDoc createAnalyseDocObj(String bookId, String inputFileRemote, String outputPathRemote){
		TTSAnalyserProfileNames analyseType = TTSAnalyserProfileNames.ANALYSEDOC;
		return new TTSAnalyserInputObjAnalyseDoc(bookId ,analyseType, inputFileRemote, outputPathRemote);
	}
	
	/**
	 * String analysis needs no files; the text itself is passed to the analyser.
	 */
	public static TTSInputAnalyseString createAnalyseStringObj(String inputtext){
		TTSAnalyserProfileNames analyseType = TTSAnalyserProfileNames.ANALYSESTRING;
		return new TTSInputAnalyseString(analyseType, inputtext);
	}
}
