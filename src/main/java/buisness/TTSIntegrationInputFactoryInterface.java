/*
 * Declares no methods; implementing it adds no obligations to a class.
 */
package buisness;

public interface TTSIntegrationInputFactoryInterface {

}
