/*
 * Holds one analysed token: its spelling, two tag strings, a probability, a language and a
 * pronunciation. All fields are public, so they can be read directly or through the getters.
 */
package integration.content;

public class AnalyseDocToken extends ContentType {
  
  /**
   * No constructor sets id, so getId returns -1 unless a caller assigns the field.
   */
  public int id = -1; 
  
  public String orthography;
  
  public String paroleTag;

  
  public String SUCTag;

  
  public float propability;

  
  public String language;

  
  public String pronounce;
  
  public AnalyseDocToken(String orthography,
    String paroleTag,
    String SUCTag, 
    float propability,
    String lang,
    String phonotransscription){
    this.orthography = orthography;
    this.paroleTag = paroleTag;
    this.SUCTag = SUCTag;
    this.propability = propability;
    this.language = lang;
    this.pronounce = phonotransscription;
  }

  @Override
  public int getId() {
    return id;
  }

  public String getOrthography() {
    return orthography;
  }
  
  

  public String getParoleTag() {
    return paroleTag;
  }
  
  

  public String getSUCTag() {
    return SUCTag;
  }
  
  

  public float getPropability() {
    return propability;
  }
  
  

  public String getLanguage() {
    return language;
  }
  
  

  public String getPronounce() {
    return pronounce;
  }
  
  
  

}
