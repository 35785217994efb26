package quadeLor.components.speechGenerator;

/**
 * A piece of text with its time in the generated speech.
 */
public class TimedText {
}
