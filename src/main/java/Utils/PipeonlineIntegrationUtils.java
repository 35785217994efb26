/*
 * Finds the zero-based position of a named file among the files ending in .taskScript in a folder,
 * counting in the order listFiles returns them.
 */
package Utils;

import java.io.File;

public class PipeonlineIntegrationUtils {

	public static int getScriptNumber(String fileName, String scriptFolderPath){
		
		File scriptFolder=new File(scriptFolderPath);
		int count=0;
		int numberOfScript=0;
		for (File currentFile:scriptFolder.listFiles()){

			if (currentFile.getName().endsWith(".taskScript")){
				if (currentFile.getName().equals(fileName)){
					// A name that is not found, or that lacks the .taskScript suffix, leaves 0,
					// the same number the first script gets.
					numberOfScript=count;
					break;
				}		
				count++;
			}
			 
		}
		System.out.println("script "+fileName+" has number "+numberOfScript );
		return numberOfScript;
		
	}
	
}
