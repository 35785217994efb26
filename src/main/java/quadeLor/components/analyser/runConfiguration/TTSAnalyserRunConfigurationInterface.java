/*
 * Contract for run configurations that give the input file path, the command parameter map and the
 * parameters whose values come from input.
 */
package quadeLor.components.analyser.runConfiguration;

import java.util.Map;
import java.util.Vector;

public interface TTSAnalyserRunConfigurationInterface {
	
	public abstract String getInputFile();

	public abstract void setAnalyseType(String analyseType);

	public abstract Map<TTSAnalyserParameter, String> getParameters4Cmd();
	
	public Vector<TTSAnalyserParameter> getDynamicVariables();

}
