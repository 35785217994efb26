/*
 * Keeps an ordered list of token objects along with the chain's wave files, SSML and raw text. add
 * numbers each object by its 1-based position when appended. createHeader gathers the union of all
 * attribute keys into a header object, and normalizeChain gives every item each of those keys,
 * with null where it had none.
 */
package test;

import java.io.File;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TokenChain extends ArrayList<DetailTokenObject> {

	
	File waveFileOriginalInput;
	public File getWaveFileSynth() {
		return waveFileSynth;
	}


	public void setWaveFileSynth(File waveFileSynth) {
		this.waveFileSynth = waveFileSynth;
	}

	File waveFileSynth;
	
	private static Logger logger = Logger.getLogger(TokenChain.class);

	String rawSSML = "";
	String generatedSSML = "";
	String rawText = "";

	DetailTokenObject header = null;

	public DetailTokenObject getHeader() {

		return header;
	}
	
	
	private void setHeader(DetailTokenObject header) {
		
		
		this.header = header;
		
	}
	
	public TokenChain() {

		this.waveFileOriginalInput = null;
		// rawSSML starts as null, while generatedSSML and rawText keep the empty string.
		this.rawSSML = null;
		this.header = null;
		this.waveFileSynth = null;


	}
	
	
	@Override
	public boolean add(DetailTokenObject dto) {
		
		boolean ret = super.add(dto);
		// For example, adding to a chain of 2 items sets the new object's id to 3.
		dto.setId(size());
		
		return ret;
	}
	
	public void setIdForAll() {
		
		// Ids set here start at 0, while add gives the first item 1.
		for(int i = 0;i<size();i++) {
			
			get(i).setId(i);
			
		}
		
	}
	

	public String getRawText() {

		return rawText;

	}

	

	public TokenChain(TokenChain otherChain) {

		this.waveFileOriginalInput = otherChain.waveFileOriginalInput;
		this.waveFileSynth = otherChain.waveFileSynth;
		this.rawSSML = otherChain.rawSSML;
		this.generatedSSML = otherChain.generatedSSML;
		this.rawText = otherChain.rawText;

		for (DetailTokenObject d : otherChain) {

			// Each token is copied, so changes to this chain's items do not reach the other chain;
			// the header is rebuilt rather than copied.
			DetailTokenObject newToken = new DetailTokenObject(d);

			this.add(newToken);
		}
		createHeader();

	}

	private void createHeader() {

		DetailTokenObject first = new DetailTokenObject();

		for (DetailTokenObject cur : this) {
			if (cur == first)
				continue;
			first.addUnseenItems(cur);
		}

		// colorRow is dropped because the default constructor set it on the new object, and
		// addUnseenItems never adds it.
		first.remove(DetailTokenItem.colorRow);
		
		this.setHeader(first);

	}
	
	
	public DetailTokenObject updateHeader() {
		
		createHeader();
		
		return this.getHeader();
	}

	public void normalizeChain() {

		createHeader();

		for (DetailTokenObject cur : this) {
			if (cur == header)
				continue;
			cur.addUnseenItems(header);
		}

	}

	@Override
	public String toString() {
		
		String s = "";

		s += super.toString();

		s += "generatedSSML ";
		s += generatedSSML;
		s += " \t";
		s += "rawSSML ";
		s += rawSSML;
		s += " \t";
		s += "rawText ";
		s += rawText;
		s += " \t";

		return s;
		
	}

	public static void main(String[] args) {
		
	}

	public void setSynthesiable() {

		for (DetailTokenObject currentToken : this) {

			currentToken.setAsSynthesiable();

		}

	}


	public String getRawSSML() {
		
		return this.rawSSML;
	}

}
