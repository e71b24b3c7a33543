package app.audio;

/** Thrown when a {@link AudioProcessorChain} cannot accept the input format. */
public final class UnhandledInputFormatException extends Exception {

	/**
	 * The message carries the rejected format's string form.
	 */
	public UnhandledInputFormatException(AudioFormat audioFormat) {
		super("Unhandled input format: " + audioFormat);
	}
}
