/*
 * Represents a word with its spelling, occurrence count, id and flags for whether concordances and
 * an analysis exist. Constructors fill any id or count they are not given with -1 and leave both
 * flags false unless they are passed in.
 */
package integration.content;

import java.io.Serializable;

public class Term extends ContentType implements Serializable {
  
	private static final long serialVersionUID = 1461257760334634499L;


	String spelling; 
  
  int occurence;
  
  int id;
  
  boolean hasConcordances;
  
  boolean hasAnalysis = false;
  
  
  
  
  /**
   * Argument order differs between constructors: this one takes the id first, while the four- and
   * five-argument ones take spelling, count, then id.
   */
  public Term(int id, String spelling, int occurence){
    this.spelling = spelling;
    this.occurence = occurence;
    this.id = id;
    this.hasConcordances = false;
  }
  
  public Term(String spelling, int occurence, int id, boolean hasConcordances, boolean hasAnalysis){
    this.spelling = spelling;
    this.occurence = occurence;
    this.id = id;
    this.hasConcordances = hasConcordances;
    this.hasAnalysis = hasAnalysis;
  }
  
  
  
  
  public Term(String spelling, int occurence, int id, boolean hasConcordances){
    this.spelling = spelling;
    this.occurence = occurence;
    this.id = id;
    this.hasConcordances = hasConcordances;
  }
  
  
  /**
   * Term(int, String) and Term(String, int) differ only by argument types: one sets the id, the
   * other sets the count.
   */
  public Term(int id, String spelling){
    this.spelling = spelling;
    this.occurence = -1;
    this.id = id;
    this.hasConcordances = false;
  }
  
   
  public Term(String spelling, int occurence){
    this.spelling = spelling;
    this.occurence = occurence;
    this.id = -1;
    this.hasConcordances = false;
  }
  
  public Term(String word){
    this.spelling = word;
    this.occurence = -1;
    this.id = -1;
    this.hasConcordances = false;
  }


  public String getSpelling() {
    return spelling;
  }


  public int getOccurence() {
    return occurence;
  }


  public int getId() {
    return id;
  }
  
  
  
  public String toString(){
    String s = spelling + " (id: " + id + ", occ: " + occurence + ")";
    return s;
  }
  
  /**
   * -1 is the only unset marker, so any other id, including 0 or another negative number, counts
   * as set.
   */
  public boolean isTermIdSet(){
    if(id != -1){
      return true;
    }
    return false;
  }


  
  
  public boolean isHasConcordances() {
    return hasConcordances;
  }

  public void setHasConcordances(boolean hasConcordances) {
    this.hasConcordances = hasConcordances;
  }
  
  public void setSpelling(String spelling){
    this.spelling = spelling;
  }

  public boolean isHasAnalysis() {
    return hasAnalysis;
  }

  public void setHasAnalysis(boolean hasAnalysis) {
    this.hasAnalysis = hasAnalysis;
  }

  
}
