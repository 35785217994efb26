package quadeLor.components.analyser;

import integration.content.Term;

import quadeLor.components.TTSComponentResult;
import quadeLor.components.TTSInputObject;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseDoc;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseString;
import quadeLor.components.analyser.outputObjects.TTSOutputConcordances;
import quadeLor.components.analyser.outputObjects.TTSOutputInspect;
import quadeLor.components.analyser.runConfiguration.TTSAnalyserProfileNames;
import quadeLor.components.analyser.runConfiguration.profiles.TTSAnalyserProfileException;

public class TTSAnalyserOutputFactory {
	
	/**
	 * creates the right output-object to the right analyser function.
	 * if function does not exist or the action is not implemented yet,
	 * an Exception is thrown.
	 * @param input
	 * @param processOutput
	 * @return
	 * @throws TTSAnalyserProfileException _ if functin does not exist or action not implemented yet
	 */
	public static TTSComponentResult getRightOutputObject(TTSInputObject input, String processOutput) throws TTSAnalyserProfileException{
		TTSComponentResult returnObj = null;
		String outputpath = input.getOutputFilePath();
		String bookId = input.getBookId();
		// Built for every type, though only the concordance result uses it.
		Term termObj = new Term(input.getInputId(), input.getInputText());
		//TODO we need another function for input object also for string input
		TTSAnalyserProfileNames function = input.getAnalyseType();
		System.out.println("function "+function);
		switch (function){
		case INSPECT:
			returnObj = new TTSOutputInspect(outputpath, bookId);
			break;
		case CONCORDANCES:
			returnObj = new TTSOutputConcordances(outputpath,bookId, termObj);
			break;
		case ANALYSEDOC:
			returnObj = new TTSOutputAnalyseDoc(outputpath,bookId,TTSAnalyserProfileNames.ANALYSEDOC);
			break;
		case ANALYSESTRING:
			// Only the string analysis parses the process output; the others read from the output
			// path.
			returnObj= new TTSOutputAnalyseString(processOutput);
			break;
		default: throw new TTSAnalyserProfileException("not implemeted");
		}
		return returnObj;
	}

	/**
	 * returns the right output parser.
	 * A ResultParser is able to parse the xml file pocket information in 
	 * POJOs and return them in an map of different POCKETS.
	 * @param function
	 * @return
	 * @throws TTSAnalyserProfileException when no ResultParser cminfigured for the function
	 */
	public static TTSAnalyserResultFile getRightOutputParser(TTSAnalyserProfileNames function) throws TTSAnalyserProfileException{
		// Returns null for a function with no branch here.
		TTSAnalyserResultFile returnObj = null;
		if (function.equals(TTSAnalyserProfileNames.INSPECT))
			returnObj = new TTSOutputInspect(TTSAnalyserProfileNames.INSPECT);

		if (function.equals(TTSAnalyserProfileNames.CONCORDANCES))
			returnObj = new TTSOutputConcordances(TTSAnalyserProfileNames.CONCORDANCES);

		if (function.equals(TTSAnalyserProfileNames.ANALYSEDOC))
			returnObj = new TTSOutputAnalyseDoc(TTSAnalyserProfileNames.ANALYSEDOC);
		
		if (function.equals(TTSAnalyserProfileNames.ANALYSESTRING))
			throw new TTSAnalyserProfileException("not implemeted yet!");
		
		return returnObj;
	}
	
	/**
	 * Creates an resultstring object, in which the output result is directly stored in a string.
	 * The input text is given be the inputText parameter. 
	 * @param function
	 * @param inputtext
	 * @return
	 * @throws TTSAnalyserProfileException
	 */
	public static TTSAnalyserResultString getRightOutputObject(TTSAnalyserProfileNames function, String inputtext) throws TTSAnalyserProfileException{
		TTSAnalyserResultString ret = null;
		switch (function){
		case ANALYSESTRING:
			ret = new TTSOutputAnalyseString(inputtext);
			break;
		case CONCORDANCES:
			throw new TTSAnalyserProfileException("not implemeted yet!");
		case ANALYSEDOC:
			throw new TTSAnalyserProfileException("not implemeted yet!");
		case INSPECT:
			throw new TTSAnalyserProfileException("not implemeted yet!");
		default:
			throw new TTSAnalyserProfileException("not implemeted yet!");
		}
		return ret;
	}
	
}
