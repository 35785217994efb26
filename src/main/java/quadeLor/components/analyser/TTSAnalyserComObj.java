/*
 * Runs the analyser script through the base class's blocking read of stdout and turns that text
 * into a result. The run fails with an exception if stderr still holds text after known messages
 * are removed. runCommunicationObject always wraps the text as an analysed string.
 * runCommunicationObject_doc lets the output factory choose the result from the input's analyse
 * type.
 */
package quadeLor.components.analyser;

import java.io.IOException;

import quadeLor.components.TTSComponentCommunicationObj;
import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSComponentResult;
import quadeLor.components.TTSInputObject;
import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.outputObjects.TTSOutputAnalyseString;

/**
 * runs the analyser process and wraps its output into a result object
 *
 */
public class TTSAnalyserComObj extends TTSComponentCommunicationObj{
	
	public TTSAnalyserComObj(ProcessBuilder pb){
		super(pb);
	}
	
	@Override
	protected String runProcessAssynchron() throws TTSComponentException{
		String result = super.runProcessAssynchron();
		return result;
	}
	
	@Deprecated
	@Override
	protected void doInProcess() throws IOException, TTSComponentException {
		
	}
	
	@Deprecated
	@Override
	protected void runProcessSynchron(){
	}
	
	@Override
	public TTSComponentResult runCommunicationObject() throws TTSComponentException, TTSOutputException {
		String outputString = runProcessAssynchron();
		logger.debug("from process "+outputString);
		TTSOutputAnalyseString result = new TTSOutputAnalyseString(outputString);
		return result;
	}
	
	public TTSComponentResult runCommunicationObject_doc(TTSInputObject input) throws TTSComponentException, TTSOutputException {
		String outputString = runProcessAssynchron();
		logger.debug(" about to create output object");
		// For the inspect, concordance and document types, the result is built from the input's
		// output path and book id, not from the returned text.
		TTSComponentResult result = TTSAnalyserOutputFactory.getRightOutputObject(input, outputString);
		return result;
	}
	
	
	
}
