/*
 * Declares a class with no members in this package.
 */
package quadeLor.components.analyser.runConfiguration.profillesNew;

public class ProfileProvider {

}
