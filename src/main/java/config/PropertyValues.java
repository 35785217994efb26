/*
 * Nests two enums, PathType and RunningInstance, as fixed value sets.
 */
package config;

public class PropertyValues {
  
  
  
  public enum PathType {CYGWIN, NATIVE_OS};
  public enum RunningInstance {SERVER, TEST, DEV};

    
}
