/*
 * Server-side contract to start and stop speech synthesis, taking no arguments.
 */
package integration;

public interface TTSIntegrationFacadeServer {

  public void startSpeechSynthesis();
  
  public void stopSpeechSynthesis();
  
}
