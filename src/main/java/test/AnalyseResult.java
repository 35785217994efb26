/*
 * Turns an analysis result into a token chain with one object per row after the first, where rows
 * are split by the literal marker <NEWLINE> and columns by tabs, and each column fills a fixed
 * attribute. uniteWithTokenChain checks this chain against another chain item by item, by id and
 * orthography, and merges the analysis attributes into the other chain's objects.
 */
package test;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

import quadeLor.components.TTSOutputException;
import quadeLor.components.analyser.TTSAnalyserOutputException;

public class AnalyseResult extends TokenChain {

	private final String ROW_DELIMITER = "<NEWLINE>";

	private final String COLOUMN_DELIMITER = "\t";

	private final String SSML_START_STRING = "<ssml:";
	
	Map<Integer, DetailTokenItem> order;
	
	private static Logger logger = Logger.getLogger(AnalyseResult.class);

	
	String originalInput;
	String rows[];


	public AnalyseResult(String input) throws TTSAnalyserOutputException {

		this.originalInput = input;
		// The manual scan below replaces this split and keeps only text that ends with a
		// delimiter, so anything after the last <NEWLINE> is dropped; for example
		// "h<NEWLINE>1\tab<NEWLINE>x" gives the rows "h" and "1\tab".
		rows = originalInput.split(ROW_DELIMITER);
		int ind = originalInput.indexOf(ROW_DELIMITER);
		int lastInd = 0;
		Vector<String> v = new Vector<String>();

		while (ind != -1) {
			v.add(originalInput.substring(lastInd, ind));
			lastInd = ind + ROW_DELIMITER.length();
			ind = originalInput.indexOf(ROW_DELIMITER, lastInd);
		}
		rows = new String[v.size()];
		for (int i = 0; i < v.size(); i++) {
			rows[i] = v.elementAt(i);
		}
		
		this.order = getInputRowOrder();		
		
		
		boolean seenSSML = false;
		
		// Row 0 is skipped. Once seenSSML is set it stays true for all later rows, and an ssml row
		// is still added, holding only its default colorRow entry and the id set below.
		for (int i = 1; i < rows.length; i++) {

			DetailTokenObject current = new DetailTokenObject();
			
			if(rows[i].trim().startsWith(SSML_START_STRING)) {
				seenSSML = true;
				
			} else {

			String cols[] = rows[i].split(COLOUMN_DELIMITER);

			for (int j = 0; j < cols.length; j++) {

				String s = cols[j];

				s = s.trim();
				if(s == null || s.length() == 0) {
					
				
					logger.warn("for coloumn number "+j+" ("+order.get(j)+") no entry found!");
				} else {
					DetailTokenItem d = order.get(j);
					// A tenth non-empty column has no attribute in order, which aborts the whole
					// parse; an empty column only logs a warning and leaves that attribute unset.
					if(d == null) throw new TTSAnalyserOutputException("more items than given in analysis result file!");
					current.put(order.get(j), s);
					
					

				}

			}
				
			}
			
			if(seenSSML) {
				
				// The id stored here is the 1-based size after add, the int id that add sets.
				current.put(DetailTokenItem.idNummer, String.valueOf(size() + 1));
				logger.debug("set new id-numer "+current.toString());
				
			}
			
			add(current);

		}
		
		
		if(this.size()<=0) {
			throw new TTSAnalyserOutputException("Converting analyse String result did not work. Chain does not have any items.");
		}

		
		
	}

	
	
	
	/**
	 * Maps column index to attribute for columns 0 to 8; for example, column 2 holds posInfo and
	 * column 8 holds pause. A new map is built on each call.
	 */
	private static Map<Integer, DetailTokenItem> getInputRowOrder() {
		
		HashMap<Integer,DetailTokenItem> order = new HashMap<Integer,DetailTokenItem>();
		
		order.put(0, DetailTokenItem.idNummer);
		order.put(1, DetailTokenItem.orthography);
		order.put(2, DetailTokenItem.posInfo);
		order.put(3, DetailTokenItem.morphInfo);
		order.put(4, DetailTokenItem.type);
		order.put(5, DetailTokenItem.expans);
		order.put(6, DetailTokenItem.pronounce);
		order.put(7, DetailTokenItem.language);
		order.put(8, DetailTokenItem.pause);
		
		
		
		
		return order;
	}
	
	public TokenChain uniteWithTokenChain(TokenChain chain) throws TTSAnalyserOutputException  {
		
		// The copy keeps the other chain's file and text fields and a header built from its items,
		// while clear removes only the copied items.
		TokenChain result = new TokenChain(chain);
		
		result.clear();
		
		// first check equality for each item:
		
		if(chain.size()!=this.size()) throw new TTSAnalyserOutputException("Chains do not have the same size! token chain "+chain.size()+" analysis result chain "+size());
		
		for(int i = 0;i<this.size();i++) {
			
			DetailTokenObject analyseObj = get(i);
			DetailTokenObject chainObj = chain.get(i);
			
			try {
				assertEquality(analyseObj, chainObj);
			} catch (TTSAnalyserOutputException e) {
				logger.warn("Analyser object "+analyseObj.toString()+" other chain object "+chainObj.toString());
				throw new TTSAnalyserOutputException("chain items at position "+i+" not equal:"+ e.getMessage(),e);
			}
			
			// delete id and unite
			analyseObj.deleteAttribute(DetailTokenItem.idNummer);
			// With the id removed, uniteWith cannot copy it in; it adds only keys the chain object
			// lacks, so the chain object's own values win on a clash, and the deletion also
			// changes this chain's object.
			chainObj.uniteWith(analyseObj);
			
			// The argument's own object, not a copy, goes into the result, and add resets its id
			// to i + 1.
			result.add(chainObj);
			
		}
		
		
		return result;
		
	}
	
	private void assertEquality(DetailTokenObject own, DetailTokenObject other) throws TTSAnalyserOutputException {
		
		logger.debug("own "+own.toString()+ " other "+other.toString());
	
		if(own.get(DetailTokenItem.idNummer)==null) throw new TTSAnalyserOutputException("Detailed Token Object from analysis does not have id number!");
		
		logger.debug("own "+own.get(DetailTokenItem.idNummer)+ " other "+other.get(DetailTokenItem.idNummer));
		
		
		// Compares the parsed id text with the int id that add assigned to the other chain's
		// object; an id that is no number fails as the ids do not match.
		try {
			if(Integer.parseInt(own.get(DetailTokenItem.idNummer))!=other.getId()) throw new TTSAnalyserOutputException("Detailed Token ojects from analysis do not have the same id number!");
		} catch (NumberFormatException e) {
			throw new TTSAnalyserOutputException("Detailed Token object from analysis has no id number: "+own.get(DetailTokenItem.idNummer), e);
		}
		
		// Orthography counts as equal when both sides are empty (null, blank or "0") or when the
		// trimmed texts match.
		if(!own.attributeIsEqual(DetailTokenItem.orthography, other)) throw new TTSAnalyserOutputException("Orthograpthy in Detail token objects not equal.");

	
		
		
	}

	public void checkResult(String input) throws TTSOutputException {
		
	}

	public boolean isCorrect() {
		return false;
	}

	public void restoreAllReplacements() {
		
	}

	public boolean resultIsNotEmpty() {
		return false;
	}

	
}
