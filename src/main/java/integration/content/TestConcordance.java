/*
 * Builds a Concordance from a sentence with a TARGET-marked word and prints its text without the
 * target markup.
 */
package integration.content;

public class TestConcordance {

	public static void main(String[] args) {
		
		String s = "<TARGET>Barnhälsovårdens</TARGET> betydelse för barns hälsa - en analys av möjligheter och begränsningar i ett framtidsperspektiv.";
		
		Concordance ch = new Concordance(s, 12);
		System.out.println(ch.getOriginalTextWithoutTarget());
	}

}
