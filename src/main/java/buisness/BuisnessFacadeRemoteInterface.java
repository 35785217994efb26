/*
 * Declares no methods, so implementing it places no requirement on a class.
 */
package buisness;

public interface BuisnessFacadeRemoteInterface {

}
