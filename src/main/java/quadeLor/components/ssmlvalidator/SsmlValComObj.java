/*
 * Wraps a prepared ProcessBuilder for the SSML validator and turns the process output into an
 * SsmlValResult. runCommunicationObject runs the process through the inherited asynchronous path
 * and passes the returned string to the result constructor.
 */
package quadeLor.components.ssmlvalidator;

import java.io.IOException;

import quadeLor.components.TTSComponentCommunicationObj;
import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSOutputException;

public class SsmlValComObj extends TTSComponentCommunicationObj {

	protected SsmlValComObj(ProcessBuilder pb) {
		super(pb);
	}

	@Override
	protected void doInProcess() throws IOException, TTSComponentException {
			//do nothing in this case - no inputfile, no outputfile
		
	}
	
	@Override
	protected String runProcessAssynchron() throws TTSComponentException{
		String result = super.runProcessAssynchron();
		return result;
	};
	
	@Override
	@Deprecated
	protected void runProcessSynchron(){
		//not in use here
	}

	@Override
	public SsmlValResult runCommunicationObject() throws TTSComponentException, TTSOutputException {
		// Any TTSComponentException from the process run propagates before a result object is
		// built.
		String outputString = runProcessAssynchron();
		return new SsmlValResult(outputString);
	}

	


}
