/*
 * Empty interface without methods; implementing it adds no behaviour.
 */
package integration.speechAnalyser.dictionary;

public interface SpeechAnalyserRemote
{

}
