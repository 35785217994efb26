/*
 * PropertyClass subclass whose check returns false for any string, keeping nothing from its
 * constructor argument.
 */
package config.propertyChecker;

public class EnumChecker extends PropertyClass{

  EnumChecker(Enum enumType){
    
  }
  
  @Override
  public boolean checkIfCorrect(String property) {

    return false;
  }

}
