/*
 * Bundles the stored and the incoming version of a changed sentence with the concordance they
 * refer to, plus a flag saying whether they conflict.
 */
package integration.content;

public class Conflict extends ContentType {

  
  int id;
  
  public ChangedSentence fromDatabase;
  
  public ChangedSentence newChanges;  
  
  public Concordance referringSourceObj;
  
  
  boolean isConflict;
  
  public Conflict(int id, ChangedSentence fromDatabase, ChangedSentence newChanges, Concordance referringSourceObj, boolean isConflict){
    this.id = id;
    this.fromDatabase = fromDatabase;
    this.newChanges = newChanges;
    this.isConflict = isConflict;
    this.referringSourceObj = referringSourceObj;
  }
  
  
  @Override
  public int getId() {
    return id;
  }

  /**
   * Accessor for the isConflict flag set in the constructor.
   */
  public boolean isisConflict() {
    return isConflict;
  }

  
  public ChangedSentence getNewChanges() {
    return newChanges;
  }
  
  

  public Concordance getReferringSourceObj() {
    return referringSourceObj;
  }
  
  

  public ChangedSentence getFromDatabase() {
    return fromDatabase;
  }


  @Override
  public String toString(){
   // Either sentence may be null and then prints as "null"; the concordance is left out of the
   // text.
   String ret = "conflict: " + id
    + " [from database" + (fromDatabase==null?null:fromDatabase.toString())
    + ",  new changes: " +  (newChanges==null?null:newChanges.toString())
    + ", is conflict " + isConflict + "]" ;
   return ret;
  }

  
}
