package integration.content;

public class TestConcordance {

	public static void main(String[] args) {
		
		String s = "<TARGET>Barnh\ufffdlsov\ufffdrdens</TARGET> betydelse f\ufffdr barns h\ufffdlsa - en analys av m\ufffdjligheter och begr\ufffdnsningar i ett framtidsperspektiv.";
		
		// Prints the concordance text with the TARGET markers removed; the second argument is
		// passed as given.
		Concordance ch = new Concordance(s, 12);
		System.out.println(ch.getOriginalTextWithoutTarget());
	}

}
