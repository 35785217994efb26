/*
 * Base for content objects, requiring getId and giving each instance a log4j logger named after
 * ContentType.
 */
package integration.content;

import org.apache.log4j.Logger;

public abstract class ContentType {
  
  protected Logger logger;
  
  public ContentType(){
    logger = Logger.getLogger(ContentType.class);
  }
  abstract public int getId();

}
