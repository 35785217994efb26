/*
 * Abstract contract with one method deciding whether a property string is acceptable.
 */
package config.propertyChecker;

public abstract class PropertyClass {
  
  public abstract boolean checkIfCorrect(String property);

}
