/*
 * Holds one set of analyser run settings given to the constructor, exposed through getters. After
 * assigning every field, the constructor validates three of them in a fixed order: input path,
 * concordance count, then output path. The first check that fails throws a
 * TTSAnalyserProfileException, so no object is returned with a rejected value. The remaining flags
 * and the language are stored without any check.
 */
package quadeLor.components.analyser.runConfiguration.profillesNew;

import Utils.StringUtils;

import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;

public class AnalyserProfile {
	
	/**
	 * Matched case-insensitively by checkNumberConc.
	 */
	protected static final String ALL_VALUE = "all";
	
	/**
	 * Accepted in any case as input or output path; the facade passes it for both.
	 */
	public final static String DYNAMIC_VALUE = "input";
	
	public final static String DYNAMIC_LANG="dynamicLang";
	
	protected final static String OUTPUT_STDOUT = "STDOUT";
	
	protected String inputFilePath;
		
	protected String lang;
	
	protected boolean quotes;
	
	protected boolean inspect;
	
	protected boolean concordances;
	
	protected String numberConcordances;
	
	protected boolean analyseString;
	
	protected boolean analyseDoc;
	
	protected String outputPath;
	
	
	public AnalyserProfile(String inputFilePath, String lang, boolean quotes,
			boolean inspect, boolean concordances, String numberConcordances,
			boolean analyseString, boolean analyseDoc, String outputPath)  throws TTSAnalyserProfileException {
		super();
		this.inputFilePath = inputFilePath;
		this.lang = lang;
		this.quotes = quotes;
		this.inspect = inspect;
		this.concordances = concordances;
		this.numberConcordances = numberConcordances;
		this.analyseString = analyseString;
		this.analyseDoc = analyseDoc;
		this.outputPath = outputPath;
		
		// The checks run only after all fields are assigned, because each one reads its field
		// rather than a parameter.
		boolean result = true;
		result = checkInputFilePath();
		if (!result){
			throw new TTSAnalyserProfileException("Parameter: InputFile is not correct");
		}
		
		result = checkNumberConc();
		if (!result){
			throw new TTSAnalyserProfileException("Parameter: NumbConc is not correct");
		}
		
		result = checkOutputPath();
		if (!result){
			throw new TTSAnalyserProfileException("Parameter: outputPath is not correct");
		}
		
	}

	public String getInputFilePath() {
		return inputFilePath;
	}

	public String getLang() {
		return lang;
	}

	public boolean isQuotes() {
		return quotes;
	}

	public boolean isInspect() {
		return inspect;
	}

	public boolean isConcordances() {
		return concordances;
	}

	public String getNumberConcordances() {
		return numberConcordances;
	}
	
	
	public boolean isAnalyseString() {
		return analyseString;
	}

	public boolean isAnalyseDoc() {
		return analyseDoc;
	}

	public String getOutputPath() {
		return outputPath;
	}

	/**
	 * Accepts "all" in any case, or text that Integer.parseInt reads as any number except -1; for
	 * example "0" and "12" pass, while "" and "x" fail.
	 */
	protected boolean checkNumberConc(){
		if (StringUtils.isStringEmpty(numberConcordances)){
			return false;
		}
		if (numberConcordances.toLowerCase().equals(ALL_VALUE)){
			return true;
		}else{
			int num = -1;
			try{
			num = Integer.parseInt(numberConcordances);
			}catch(NumberFormatException e){
				return false;
			}
			if (num==-1){
				return false;
			}
		}
		
		return true;
		
		
	}
	
	/**
	 * Rejects only an empty value; "input" and any other text both return true.
	 */
	protected boolean checkInputFilePath(){
		if (StringUtils.isStringEmpty(inputFilePath)){
			return false;
		}
		
		if (inputFilePath.toLowerCase().equals(DYNAMIC_VALUE)){
			return true;
		}
		
		else{
			return true;
		}
	}
	
	/**
	 * Rejects only an empty value; "input", "STDOUT" in any case, and any other text all return
	 * true.
	 */
	protected boolean checkOutputPath(){
		if (StringUtils.isStringEmpty(outputPath)){
			return false;
		}
		if (outputPath.toLowerCase().equals(DYNAMIC_VALUE)){
			return true;
		}
		if (outputPath.toUpperCase().equals(AnalyserProfile.OUTPUT_STDOUT)){
			return true;
		}else{
			
			return true;
		}
	}
	

}
