/*
 * Declares the class TTSFileCleaner, which has no members.
 */
package quadeLor.token;

public class TTSFileCleaner {
}
