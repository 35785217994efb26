/*
 * Manual check that loads the settings and prints the SSH login command built from them, plus one
 * key and its value.
 */
package config;

import java.util.Vector;

import quadeLor.infra.SshConnector;

public class Test {
  
  
  public static void main(String[] args) throws ConfigException{
    ConfigProperties prop = ProgramPropeties.getDefaultProperties();
    Vector<String> arr = SshConnector.buildCommandArrayLogin(prop);
    
    for(String s : arr){
      System.out.print(s + " ");
    }
    System.out.println();
    // propertyNames follows hash table order, so this is an arbitrary key, not the first in the
    // file.
    System.out.println(prop.propertyNames().nextElement().toString() + " " +  prop.getProperty(prop.propertyNames().nextElement().toString()));
  }

}
