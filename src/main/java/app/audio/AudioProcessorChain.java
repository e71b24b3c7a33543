/*
 * Chains audio processors so that each active one feeds the next. configure() runs the input
 * format through every processor, and updateOutputs() then flushes them all and rebuilds
 * activeProcessors and outputBuffers. queueInput() pumps data through that chain, so it relies on
 * updateOutputs() having sized outputBuffers to the active count. Index i in activeProcessors
 * always pairs with outputBuffers[i]. Two chains are equal when they hold the same processor
 * instances in the same order.
 */
package app.audio;

import collect.ProcessorList;
import util.Assertions;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Chains a list of {@link AudioProcessor}s, passing the output of each active processor to the
 * next active one.
 */
public final class AudioProcessorChain {

	/** The processors which can be configured and updated. */
	public final ProcessorList processors;

	/**
	 * Active processors in list order, rebuilt by updateOutputs(); entry i produces
	 * outputBuffers[i] and feeds entry i + 1.
	 */
	public final ArrayList<AudioProcessor> activeProcessors;
	/**
	 * Latest output of each active processor; stays empty until updateOutputs(), so getLastIndex()
	 * is -1 before then.
	 */
	public ByteBuffer[] outputBuffers;
	/**
	 * Cleared by updateOutputs(); isEnded() can only report true once this is set.
	 */
	public boolean inputEnded;

	/** Creates a new instance for the given {@link AudioProcessor}s. */
	public AudioProcessorChain(ProcessorList processors) {
		this.processors = processors;
		activeProcessors = new ArrayList<>();
		outputBuffers = new ByteBuffer[0];
		inputEnded = false;
	}

	/**
	 * Configures each processor; only active processors change the format passed to the next one.
	 */
	public final AudioFormat configure(AudioFormat inputFormat)
			throws UnhandledInputFormatException {
		if (inputFormat.equals(AudioFormat.NOT_SET)) {
			throw new UnhandledInputFormatException(inputFormat);
		}

		AudioFormat outputFormat = inputFormat;
		for (int i = 0; i < processors.size; i++) {
			AudioProcessor audioProcessor = (AudioProcessor) processors.get(i);
			// Every processor is configured, but an inactive one's result is dropped. Example: if
			// A is active and maps 44100 Hz to 48000 Hz and B is inactive, B gets 48000 Hz and the
			// chain returns 48000 Hz.
			AudioFormat nextFormat = audioProcessor.configure(outputFormat);
			if (audioProcessor.isActive()) {
				Assertions.checkState(!nextFormat.equals(AudioFormat.NOT_SET));
				outputFormat = nextFormat;
			}
		}
		return outputFormat;
	}

	/** Update and reset the active AudioProcessors. */
	public final void updateOutputs() {
		activeProcessors.clear();
		inputEnded = false;
		for (int i = 0; i < processors.size; i++) {
			AudioProcessor audioProcessor = (AudioProcessor) processors.get(i);
			// Each processor is flushed, including inactive ones, and isActive() is read after the
			// flush.
			audioProcessor.flush();
			if (audioProcessor.isActive()) {
				activeProcessors.add(audioProcessor);
			}
		}

		// The array must be sized before the loop, because getLastIndex() reads its length.
		outputBuffers = new ByteBuffer[activeProcessors.size()];
		for (int i = 0; i <= getLastIndex(); i++) {
			outputBuffers[i] = activeProcessors.get(i).getOutput();
		}
	}

	/** Return the index of the last active processor. */
	public final int getLastIndex() {
		return outputBuffers.length - 1;
	}

	/**
	 * @see AudioProcessor#isEnded ()
	 */
	public final boolean isEnded() {
		// Ended only when input has ended, the last active processor reports ended and its output
		// buffer is fully drained.
		return inputEnded
				&& activeProcessors.get(getLastIndex()).isEnded()
				&& !outputBuffers[getLastIndex()].hasRemaining();
	}

	/**
	 * @see AudioProcessor#isActive ()
	 */
	public final boolean isActive() {
		return !activeProcessors.isEmpty();
	}

	/**
	 * @see AudioProcessor#queueInput (ByteBuffer)
	 */
	public final void queueInput(ByteBuffer inputBuffer) {
		// Repeats whole passes until one pass makes no progress. Processor i is fed only once its
		// own output is drained, so downstream output must be consumed first. Processor 0 reads
		// inputBuffer, or EMPTY_BUFFER when that is drained. An ended, drained processor passes
		// end-of-stream to the next.
		boolean hadData = true;
		while (hadData) {
			hadData = false;
			for (int i = 0; i <= getLastIndex(); i++) {
				if (!outputBuffers[i].hasRemaining()) {
					AudioProcessor audioProcessor = activeProcessors.get(i);
					if (audioProcessor.isEnded()) {
						if (!outputBuffers[i].hasRemaining() && i < getLastIndex()) {
							activeProcessors.get(i + 1).queueEndOfStream();
						}
					} else {
						ByteBuffer input =
								i > 0
										? outputBuffers[i - 1]
										: inputBuffer.hasRemaining()
										? inputBuffer
										: AudioProcessor.EMPTY_BUFFER;
						long thisBytesRead = input.remaining();
						audioProcessor.queueInput(input);
						outputBuffers[i] = audioProcessor.getOutput();
						// A pass counts as progress if this processor consumed bytes or now holds
						// output.
						hadData |= thisBytesRead - input.remaining() > 0 || outputBuffers[i].hasRemaining();
					}
				}
			}
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AudioProcessorChain)) {
			return false;
		}
		AudioProcessorChain that = (AudioProcessorChain) o;
		if (processors.size != that.processors.size) {
			return false;
		}
		for (int i = 0; i < processors.size; i++) {
			// Compares processor instances by identity, not with equals().
			if (processors.get(i) != that.processors.get(i)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return processors.hashCode();
	}
}
