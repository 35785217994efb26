/*
 * Console checks for the StringUtils search helpers. Each method builds a list of sample lines
 * that contain the word "wo?rd" and prints, for each line, what containsString, replaceAllInString
 * or countHitsInString returns. Nothing is asserted, so the results have to be read from the
 * output.
 */
package Utils;

import java.util.Vector;

public class TestStringUtils {

	public static void testContains(){
		// The samples put the word at the start and end of a line, glued to letters on either
		// side, repeated, and before '.' or ','; the word itself holds '?', a regex metacharacter,
		// so the output shows whether matching takes it literally.
		String searchString="wo?rd";
		Vector<String> testText=new Vector<String>();
		testText.add("blablawo?rd bla bla bla");
		testText.add("wo?rd bla bla bla");
		testText.add("bla bla bla wo?rd bla bla");
		testText.add("bla bla bla wo?rdsbla bla");
		testText.add("bla bla blawo?rdsbla bla");
		testText.add("bla bla blawo?rdsbla bla wo?rd");
		
		testText.add("wo?rdbla bla blawo?rdsbla blawo?rd wo?rd bla bla bla wo?rd bla bla");
		
		
		for (String testString:testText){
			System.out.println("test with text: "+testString);
			System.out.println(StringUtils.containsString(testString, searchString));
			
		}
		
	}
	
	
	/**
	 * Prints the containsString result next to the replaced text for each sample so the two can be
	 * compared line by line; this list adds three punctuation cases that testContains lacks.
	 */
	public static void testReplaceAll(){
		
		String searchString="wo?rd";
		String replacement="te!stt";
		
		Vector<String> testText=new Vector<String>();
		testText.add("blablawo?rd bla bla bla");
		testText.add("wo?rd bla bla bla");
		testText.add("bla bla bla wo?rd bla bla");
		testText.add("bla bla bla wo?rdsbla bla");
		testText.add("bla bla blawo?rdsbla bla");
		testText.add("bla bla blawo?rdsbla bla wo?rd");
		testText.add("wo?rdbla bla blawo?rdsbla blawo?rd wo?rd bla bla bla wo?rd bla bla");
		testText.add("bla bla bla wo?rd.bla bla bla");

		testText.add("bla bla bla wo?rd,sbla bla");
		testText.add("bla bla bla wo?rds,bla bla");
		
		
		for (String text:testText){
			System.out.println("test with text: "+text);
			System.out.println(StringUtils.containsString(text, searchString));
			System.out.println("replaced "+StringUtils.replaceAllInString(text, searchString, replacement));
			System.out.println();
		}
		
	}
	
	/**
	 * Prints the hit count for each sample.
	 */
	public static void testCountHits(){
		
		String searchString="wo?rd";
		
		Vector<String> testText=new Vector<String>();
		testText.add("blablawo?rd bla bla bla");
		testText.add("wo?rd bla bla bla");
		testText.add("bla bla bla wo?rd bla bla");
		testText.add("bla bla bla wo?rdsbla bla");
		testText.add("bla bla blawo?rdsbla bla");
		testText.add("bla bla blawo?rdsbla bla wo?rd");
		testText.add("wo?rdbla bla blawo?rdsbla blawo?rd wo?rd bla bla bla wo?rd bla bla");
		testText.add("bla bla bla wo?rd.bla bla bla");

		testText.add("bla bla bla wo?rd,sbla bla");
		testText.add("bla bla bla wo?rds,bla bla");
		
		
		for (String text:testText){
			System.out.println("test with text: "+text);
			System.out.println("hits found "+StringUtils.countHitsInString(text, searchString));
			System.out.println();
		}
		
	}
	
	
	
	/**
	 * Only the hit-count check runs; testContains and testReplaceAll run only when they are
	 * called.
	 */
	public static void main(String[] args) {
		
		testCountHits();
		
	}

}
