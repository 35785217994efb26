/*
 * Holds a nested NumberConc enum that declares no constants.
 */
package quadeLor.components.analyser.runConfiguration.profillesNew;

public class AnalyserValues {
	
	public static enum NumberConc{
		;
	}

}
