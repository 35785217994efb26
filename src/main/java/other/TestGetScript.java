/*
 * Looks up the configured script name and script folder, then prints the position of that script
 * among the .taskScript files in the folder, counted from zero.
 */
package other;

import Utils.StringUtils;

import config.ConfigException;
import config.ConfigProperties;
import config.ProgramPropeties;
import config.PropertyNames;

import java.io.File;

public class TestGetScript {

	public static void main(String[] args) throws ConfigException{
	
		
		ConfigProperties prop = ProgramPropeties.getDefaultProperties();
		
		String scriptName = prop.getProperty(PropertyNames.PIPEONLINE_SCRIPT_NAME);
		
		String scriptFolderPath = prop.getProperty(PropertyNames.PIPEONLINE_SCRIPT_FOLDER);
	
		if (StringUtils.isStringEmpty(scriptName)) throw new ConfigException("given property is empty " + PropertyNames.PIPEONLINE_SCRIPT_NAME);
		if (StringUtils.isStringEmpty(scriptFolderPath)) throw new ConfigException("given property is empty " + PropertyNames.PIPEONLINE_SCRIPT_FOLDER);
		
		File scriptFolder = new File(scriptFolderPath);
		
		if(!scriptFolder.exists()) throw new ConfigException("script folder does not exist at "+scriptFolder.getAbsolutePath());
	
		int count = 0;
		int numberOfScript = 0;
		// The position depends on the order listFiles returns, which File does not define; if no
		// .taskScript file matches, numberOfScript stays 0 and the same line is printed as for a
		// match at the first position.
		for(File file : scriptFolder.listFiles()) {
			
			if(file.getName().endsWith(".taskScript")) {
				
				if(file.getName().equals(scriptName)) {
					numberOfScript = count;
					break;
				}else count++;				
			}
		}
		
		System.out.println("script "+scriptName+" has number "+numberOfScript);
		
	}

}
