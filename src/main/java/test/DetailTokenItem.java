/*
 * Lists the token attributes; their declaration order is the key order of DetailTokenObject's
 * TreeMap.
 */
package test;

public enum DetailTokenItem {
	
orthography, pronounce, posInfo,morphInfo, type,  expans, pronounceGen,alphabet, language, pause, inLexicon, playable, colorRow, idNummer
}
