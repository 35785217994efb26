/*
 * Prints whether FileUtils.isFilenameAllowed accepts each of four sample names, three of which
 * share one base name and differ only in extension; the results are printed and nothing is
 * asserted.
 */
package Utils;

import java.io.IOException;

public class TestFileUtils {

	public static void main(String[] args) throws IOException {
		String teststring1 = "DTB2343.xml";
		String teststring3 = "DTB2343.txt";
		
		String teststring4 = "DTB2343.zip";
		String teststring2 = "sfa-ferfe.feer";
		
		System.out.println(teststring1+" "+ FileUtils.isFilenameAllowed(teststring1));
		System.out.println(teststring2+" "+ FileUtils.isFilenameAllowed(teststring2));
		System.out.println(teststring3+" "+ FileUtils.isFilenameAllowed(teststring3));
		System.out.println(teststring4+" "+ FileUtils.isFilenameAllowed(teststring4));
	}

}
