/*
 * Result type for the SSML validator. It hands the process output unchanged to
 * TTSTransscriptionCheckerResult and takes on that class's handling of the output string.
 */
package quadeLor.components.ssmlvalidator;

import quadeLor.components.TTSOutputException;
import quadeLor.components.transscriptionchecker.TTSTransscriptionCheckerResult;

public class SsmlValResult extends TTSTransscriptionCheckerResult{
	
	SsmlValResult(String _resultString) throws TTSOutputException{
		super(_resultString);
	}
	
	
}
