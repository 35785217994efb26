/*
 * Properties subclass that reads values by PropertyNames key and can verify that every key the
 * enum defines is present, reporting all missing keys together in one exception.
 */
package config;

import java.util.Properties;
import java.util.Vector;

public class ConfigProperties extends Properties {
  

  public void checkForAllProperties() throws ConfigException {
      
    
    Vector<String> missingProperties = new Vector<String>();
    
    for (PropertyNames n : PropertyNames.values()){
      
      String s = this.getProperty(n.toString());
      
      // Only absent keys count as missing; a key that is present with an empty value passes.
      if(s == null){
        missingProperties.add(n.toString());
      }
      
      
    }
    
    if(missingProperties.size() >0){
      throw new ConfigException("Missing properties in properties file! " + missingProperties.toString());
    }
  }  
  
  /**
   * Looks up by the enum's file key, which is its toString, not its constant name.
   */
  public String getProperty(PropertyNames propKey){
    return super.getProperty(propKey.toString());
  }
  

}
