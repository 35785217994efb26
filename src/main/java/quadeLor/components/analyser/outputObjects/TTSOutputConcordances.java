/*
 * Describes the output of a concordance run for one term and one book. The constructor builds the
 * expected remote file name from the book id and the term id. Each line of that file becomes a
 * Concordance that carries the term's id. isCorrect adds checks on the term after the base class's
 * own check.
 */
package quadeLor.components.analyser.outputObjects;

import Utils.StringUtils;

import integration.content.Concordance;
import integration.content.Term;
import integration.jobKernel.JobFileUtils;

import java.io.File;

import quadeLor.components.TTSOutputNotCorrectException;
import quadeLor.components.analyser.TTSAnalyserOutputException;
import quadeLor.components.analyser.TTSAnalyserResultFile;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;

/**
 * The result of Concordances
 * Corresponds to configuration profile TTSAnalyserProfileNames.CONCORDANCES
 * 
 */
public class TTSOutputConcordances extends TTSAnalyserResultFile {
	
	/**
	 * The term whose concordances this output holds. parseLine reads its id, so it has to be set
	 * before any line is parsed.
	 */
	private Term term;
	
	public TTSOutputConcordances(String remoteWorkFolder, String bookId, Term term) {
		super(remoteWorkFolder, bookId, TTSAnalyserProfileNames.CONCORDANCES);
		this.term = term;
		outputFilenamesRemote = new String[1];
		outputFilenamesRemote[0] = createFileName(term, bookId);
	}

	/**
	 * Leaves term and the remote file names unset, so setTerm has to be called before parseLine or
	 * isCorrect is used.
	 */
	public TTSOutputConcordances(TTSAnalyserProfileNames analyseType) {
		super(analyseType);
	}

	
	 /**
	  * parseLine either returns a new object or throws, so this returns true or passes the
	  * exception on.
	  */
	 protected boolean isLineCorrect(String line) throws TTSOutputNotCorrectException{
		 Concordance c = parseLine(line);
		 if (c != null) return true;
		 return false; 
	 }
	 
	protected Concordance parseLine(String line) throws TTSOutputNotCorrectException{
		if(StringUtils.isStringEmpty(line)) {
			throw new TTSOutputNotCorrectException("empty string!");
		}
		Concordance c = new Concordance(line, term.getId());
		
		return c; 
	}
	
	/**
	 * Joins the book id, an underscore and the term id, then adds the concordance list ending; for
	 * example, book "b1" and term id 7 give "b1_7" followed by that ending.
	 */
	public static String createFileName(Term term, String bookId){
		String filename = "";
		filename = bookId+"_"+term.getId()+JobFileUtils.FileNameEndings.CONC_LIST;
		return filename;
	}

	public Term getTerm() {
		return term;
	}

	@Override
	public File getCurrentWorkingFileLocal() {
		return outputFilesLocal[0];
	}
	
	/**
	 * The base check runs first; the term checks then reject a missing term or a term whose id is
	 * still -1.
	 */
	public boolean isCorrect() throws TTSAnalyserOutputException, TTSOutputNotCorrectException{
		boolean result = super.isCorrect();
		if (term == null) throw new TTSOutputNotCorrectException("Term object is null");
		if (term.getId() == -1) throw new TTSOutputNotCorrectException("Term id is -1. Initiated correctly? "+term.toString());
		
		return result;
	}

	public void setTerm(Term term) {
		this.term = term;
	}

	
	
	
}
