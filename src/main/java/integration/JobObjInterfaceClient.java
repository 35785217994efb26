/*
 * Empty interface with no methods, usable only as a type marker.
 */
package integration;

public interface JobObjInterfaceClient {
  
}
