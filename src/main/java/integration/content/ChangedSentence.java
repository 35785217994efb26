/*
 * Pairs an original sentence with its replacement text and a short fingerprint of the original,
 * either supplied by the caller or computed on construction. The two-argument constructor stores
 * id -1.
 */
package integration.content;

public class ChangedSentence extends ContentType{
  
  int id;
  
  String originalText;
  
  String replacedText;
  
  /**
   * Upper bound on a computed fingerprint's length; a fingerprint passed to the four-argument
   * constructor is stored as given.
   */
  private final int FINGERPRINT_LEGNTH = 8;
  
  String fingerprint;
  
  public ChangedSentence(int id, String originalText, String replaceText, String fingerprint){
    this.id = id;
    this.originalText = originalText;
    this.replacedText = replaceText;
    this.fingerprint = fingerprint;
  }

  public ChangedSentence(int id, String originalText, String replaceText){
    this.id = id;
    this.originalText = originalText;
    this.replacedText = replaceText;
    // originalText must be non-null here, since createFingerprint reads its length.
    this.fingerprint = createFingerprint(originalText);
  }
  
  
  public ChangedSentence(String originalText, String replaceText){
    this.id = -1;
    this.originalText= originalText;
    this.replacedText= replaceText;
    this.fingerprint = createFingerprint(originalText);
  }
  
  
  @Override
  public int getId() {
    return id;
  }

  /**
   * Takes every third character from index 0, then keeps at most eight: "Hello world" uses indices
   * 0, 3, 6, 9 and gives "Hlwl"; a 25-character text yields nine characters, cut to eight. Empty
   * text gives an empty fingerprint.
   */
  private String createFingerprint(String inputText){
    String fp = "";
    
    for(int i = 0; i < inputText.length(); i=i+3){
      char c = inputText.charAt(i);
      fp += c;
    }
    
    if(fp.length() > this.FINGERPRINT_LEGNTH){
      fp = fp.substring(0, this.FINGERPRINT_LEGNTH);
    }
    
    logger.info("fingerprint is " + fp + " for text " + inputText);
    
    return fp;
  }
  
  
  public String getOriginalText() {
    return originalText;
  }

  
  public String getReplacedText() {
    return replacedText;
  }
  
  

  public String getFingerprint() {
    return fingerprint;
  }

  @Override
  public String toString(){
    String ret = "";
    ret += "id " + this.id + ", ";
    ret += "original text " + this.originalText + "\n";
    ret += "replaced text " + this.replacedText + "\n";
    ret += "fingerprint " + this.fingerprint;
    
    return ret;
  }
  
  
}
