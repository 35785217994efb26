/*
 * Stores one concordance line whose target word is wrapped in TARGET tags, along with the id of
 * its term. Each constructor also derives an HTML form in which the tags become italics, while the
 * plain form without tags is computed on each request.
 */
package integration.content;

/**
 * Representing one concordance
 */
public class Concordance extends ContentType {
 
  
  
  int id;
  public String originalText;
  
  /**
   * Set once in the constructors, so later changes to the public originalText field are not
   * reflected here.
   */
  public String text4Html;
  
  int termId;
  
  boolean hasAnalysis = false;
  
  private static String START_TAG = "<TARGET>";
  private static String END_TAG = "</TARGET>";
  
  private static String HTML_START_TAG = "<i>";
  private static String HTML_END_TAG = "</i>";
   
  
  /**
   * Every constructor needs a non-null originalText, since replaceTargetTag is applied to it.
   */
  public Concordance(int id, String originalText, int termId){
    this.id = id;
    this.originalText = originalText;
    this.termId = termId;
    this.text4Html = replaceTargetTag(originalText);
  }
  
  public Concordance(int id, String originalText, int termId, boolean hasAnalysis){
    this.id = id;
    this.originalText = originalText;
    this.termId = termId;
    this.hasAnalysis = hasAnalysis;
    this.text4Html = replaceTargetTag(originalText);
  }
  
  public Concordance(String originalText, int termId){
    this.id = -1;
    this.originalText = originalText;
    this.termId = termId;
    this.text4Html = replaceTargetTag(originalText);
  }

  public int getId() {
    return id;
  }

  
  public String getOriginalText() {
    return originalText;
  }
  
  public String getOriginalTextWithoutTarget(){
    
    return removeTargetTag(this.originalText);
  }
  
  

  public int getTermId() {
    return termId;
  }
  
  

  public boolean isHasAnalysis() {
    return hasAnalysis;
  }

  public void setHasAnalysis(boolean hasAnalysis) {
    this.hasAnalysis = hasAnalysis;
  }

  @Override
  public String toString(){
    String s = " id" + id + " term id: " + termId + " text: " + originalText;
    return s;
  }
  
  
  
  /**
   * replaceAll treats the tags as regular expressions, which match literally because they hold no
   * special characters: "a <TARGET>b</TARGET>" becomes "a <i>b</i>".
   */
  private String replaceTargetTag(String s){
    String res = s;
    res = res.replaceAll(START_TAG, HTML_START_TAG);
    res = res.replaceAll(END_TAG, HTML_END_TAG);
    
        
    return res;
  }
  
  /**
   * Drops both tags and keeps the inner word: "a <TARGET>b</TARGET> c" becomes "a b c".
   */
  private String removeTargetTag(String s){
    String res = s;
    res = res.replaceAll(START_TAG, "");
    res = res.replaceAll(END_TAG, "");
    
        
    return res;
  }
  
  public String getText4Html(){
    return text4Html;
  }
}
