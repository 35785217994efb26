/*
 * Holds one token as an attribute-to-text map kept in enum order, plus an int id, a name, a sound
 * file and a flag outside the map. Merging helpers add missing keys either as null placeholders
 * (addUnseenItems) or with another object's values (uniteWith). The emptiness test treats null,
 * blank and "0" alike, matching put's rewrite of "0" to a space.
 */
package test;

import java.io.File;
import java.util.Set;
import java.util.TreeMap;

public class DetailTokenObject extends TreeMap<DetailTokenItem, String>{

	
	/**
	 * Set by TokenChain.add to the chain size after adding; the copy constructor does not copy it,
	 * so a copy keeps 0 until it is added.
	 */
	int id;
	
	public int getId() {
		
		
		return id;
		
	}
	
	public void setId(int id) {
		
		this.id = id;
	}
	
	public String name = "";
	
	File soundefile ;
	
	
	public File getSoundefile() {
		return soundefile;
	}


	public void setSoundefile(File soundefile) {
		this.soundefile = soundefile;
	}


	boolean synthesiable = false;
	
	
	@Override
	public String toString() {
		
		return super.toString();
		
		
	}
	

	/**
	 * Only a value of exactly "0" is changed, to a single space; all other values, null included,
	 * are stored as given.
	 */
	@Override
	public String put(DetailTokenItem key, String value) {

		if (value != null && value.contains("\"")) {

			return super.put(key, value);

		} else if (value != null && value.equals("0")) {

			String newValue = " ";

			return super.put(key, newValue);

		} else {

			return super.put(key, value);

		}

	}
	
	public void colorRow() {
		
		
		put(DetailTokenItem.colorRow,"true");
		
	}
	
	public void uncolorRow() {
		
		
		put(DetailTokenItem.colorRow,"false");
		
		
	}
	
	

	
	public DetailTokenObject() {
		
		uncolorRow();
		
	}
	
	public DetailTokenObject(DetailTokenObject t) {
		
		this.soundefile=t.soundefile;
		this.name = t.name;
		this.synthesiable = t.synthesiable;
		
		Set<DetailTokenItem> otherKeys = t.keySet();
		
		for(DetailTokenItem currentKey: otherKeys) {
			
			this.put(currentKey, t.get(currentKey));	
			
		}
		
				
	}

	public static void main(String args[]) {
		
	
		
		
		
	}
	

	public void addUnseenItems(DetailTokenObject otherObject) {
		
		Set<DetailTokenItem> otherKeys = otherObject.keySet();
		
		for(DetailTokenItem currentKey: otherKeys) {
			if(currentKey.equals(DetailTokenItem.colorRow)) continue;
			if(this.containsKey(currentKey)) continue;
			// A null value still makes containsKey true, so these placeholders also stop uniteWith
			// from filling the key later.
			this.put(currentKey,null);
			
		}
		
				
	}
	
	public void uniteWith(DetailTokenObject otherObject) {
		
		if(otherObject == null) return;
		
		Set<DetailTokenItem> otherKeys = otherObject.keySet();
		
		for(DetailTokenItem currentKey: otherKeys) {
			
		if(! this.containsKey(currentKey)) this.put(currentKey, otherObject.get(currentKey));
			
			
		}
		
				
	}
	
	/**
	 * A key present with a null value counts as missing here; the synthesiable field is not read.
	 */
	public boolean isSynthesiable() {
		
		if(get(DetailTokenItem.alphabet) == null) return false;
		
		if(get(DetailTokenItem.orthography) == null) return false;
		
		if(get(DetailTokenItem.pronounce) == null) return false;
		
		return true;
		
	}
	
	public void setAsSynthesiable() {
		
		if(get(DetailTokenItem.alphabet) == null) {put(DetailTokenItem.playable,"false");return;}
		
		if(get(DetailTokenItem.orthography) == null) {put(DetailTokenItem.playable,"false");return;}
		
		if(get(DetailTokenItem.pronounce) == null)  {put(DetailTokenItem.playable,"false");return;}
		
		put(DetailTokenItem.playable,"true");
		// name takes the orthography only when all three attributes are present.
		name = get(DetailTokenItem.orthography);
		
		
	}
	
	
	public void setTransscription(String t) {
		put(DetailTokenItem.pronounce,t);
		
	}
	
public void deleteAttribute(DetailTokenItem attribute) {
		
		
		remove(attribute);
		
	}


public boolean isEmpty(DetailTokenItem dti) {

		String s = this.get(dti);

		if (s == null)
			return true;

		if (s.trim().length() == 0)
			return true;

		if (s.equals(" "))
			return true;

		if (s.equals("0"))
			return true;

		return false;

	}

	/**
	 * For example, " abc" and "abc " are equal, "0" and null are equal, and "0" and "a" are not.
	 */
	public boolean attributeIsEqual(DetailTokenItem attribute, DetailTokenObject other) {

		if (this.isEmpty(attribute) && other.isEmpty(attribute))
			return true;
		if (this.isEmpty(attribute))
			return false;
		if (other.isEmpty(attribute))
			return false;

		if (!this.get(attribute).trim().equals(other.get(attribute).trim()))
			return false;

		return true;

	}


	
}
