/*
 * Collects the outcome of a save: the sentences that were stored and the conflicts found, each in
 * its own list.
 */
package integration.content;

import java.util.ArrayList;
import java.util.List;

public class SaveResult {
  
  List<ChangedSentence> savedSentenceList;
  
  List<Conflict> conflictList;
  
  
  public SaveResult(){
    savedSentenceList = new ArrayList<ChangedSentence>();
    conflictList = new  ArrayList<Conflict>();
  }
  
  public void addSavedSentence(ChangedSentence s){
    savedSentenceList.add(s);
  }
  
  public void addConflict(Conflict c){
    conflictList.add(c);
  }
 
  public boolean hasConflicts(){
    return !conflictList.isEmpty();
  }
  
  
  public boolean hasSavedSentence(){
    return !savedSentenceList.isEmpty();
  }

  /**
   * Both getters return the internal lists themselves, so changes made by callers alter this
   * result.
   */
  public List<ChangedSentence> getSavedSentenceList() {
    return savedSentenceList;
  }

  public List<Conflict> getConflictList() {
    return conflictList;
  }
  
  

}
