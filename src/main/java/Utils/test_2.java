/*
 * Calls ProgramPropeties.getDefaultProperties, then prints whether containsUnwantedSigns flags a
 * sample holding ä, å and a trailing space, which it does.
 */
package Utils;

import Utils.remote.CopyFileRemote;

import config.ConfigException;
import config.ProgramPropeties;

public class test_2 {

	public static void main(String[] args) throws ConfigException {
	
		ProgramPropeties.getDefaultProperties();
		String teststring="teststringäål ";
		System.out.println(CopyFileRemote.containsUnwantedSigns(teststring));
		
	}

}
