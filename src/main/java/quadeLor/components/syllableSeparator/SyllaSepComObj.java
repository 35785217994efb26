/*
 * Wraps a prepared ProcessBuilder for the syllable separator. runCommunicationObject runs it
 * through the inherited asynchronous path and wraps the returned text in a SyllaSeplResult.
 */
package quadeLor.components.syllableSeparator;

import java.io.IOException;

import quadeLor.components.TTSComponentCommunicationObj;
import quadeLor.components.TTSComponentException;
import quadeLor.components.TTSOutputException;

public class SyllaSepComObj extends TTSComponentCommunicationObj {

	protected SyllaSepComObj(ProcessBuilder pb) {
		super(pb);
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
	public SyllaSeplResult runCommunicationObject() throws TTSComponentException, TTSOutputException {
		// Exceptions from the process run propagate before any result object is created.
		String outputString = runProcessAssynchron();
		return new SyllaSeplResult(outputString);
		
	}

	@Deprecated
	@Override
	protected void doInProcess() throws IOException, TTSComponentException {
	}




}//end syllaSepCom
