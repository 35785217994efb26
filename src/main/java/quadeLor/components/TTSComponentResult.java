/*
 * Abstract result of a component run; subclasses check its correctness and can undo text
 * replacements.
 */
package quadeLor.components;

public abstract class TTSComponentResult {
	
	public abstract void checkCorrect(String output) throws TTSOutputException, TTSOutputNotCorrectException;
	
	public abstract boolean resultIsNotEmpty();
	
	public abstract boolean isCorrect() throws TTSOutputException, TTSOutputNotCorrectException;
	
	public abstract void restoreAllReplacements();
}
