/*
 * Loads the XML settings file from the classpath into a new ConfigProperties, checks that every
 * PropertyNames key is present, and returns it. Each call reads the resource again and builds a
 * fresh instance.
 */
package config;

import Utils.SilentClose;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;

public class ProgramPropeties {
  
  
  private static final String NAME_SETTINGS_FILE = "settings-granskaBok.xml";
  
  
  
  public static ConfigProperties getDefaultProperties() throws ConfigException{
    InputStream is = null;
    ConfigProperties cp = null;
    try {
    
      ClassLoader loader = ProgramPropeties.class.getClassLoader();
      
      // getClassLoader can return null for classes on the bootstrap loader, so the system loader
      // is used instead.
      if(loader == null){
        loader = ClassLoader.getSystemClassLoader();
      }
      
      is = loader.getResourceAsStream(NAME_SETTINGS_FILE);
      if (is == null) {
        throw new FileNotFoundException(NAME_SETTINGS_FILE + " not found on the classpath");
      }
      
      cp = new ConfigProperties();
      // loadFromXML expects the java.util.Properties XML format; malformed content raises
      // InvalidPropertiesFormatException.
      cp.loadFromXML(is);
      
      //running check if all properties are present
      cp.checkForAllProperties();
      

    } catch (FileNotFoundException e) {
      // These two catches must come before IOException because both are its subclasses; a
      // ConfigException from the presence check is not caught here and passes through unwrapped.
      throw new ConfigException(e.getMessage(),e);
    } catch (InvalidPropertiesFormatException e1) {
      throw new ConfigException(e1.getMessage(),e1);
    } catch (IOException e2) {
      throw new ConfigException(e2.getMessage(),e2);
    }
    finally{
      SilentClose.silentClose(is);
    }
    
    return cp;
  }

  
  public static void main(String[] args){
    
  }
}
