/*
 * Holds an empty main method, so running it does nothing.
 */
package infra;

public class Test {

  public static void main(String[] args) {
    
  }

}
