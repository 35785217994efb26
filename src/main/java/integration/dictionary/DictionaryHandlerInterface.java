/*
 * Marker type that DictionaryHandler implements; it declares no members beyond its parent
 * interface.
 */
package integration.dictionary;

import integration.jobKernel.ContentIntegrationHandlerInterface;

public interface DictionaryHandlerInterface extends ContentIntegrationHandlerInterface {

}
