// Stand-in for Guava's Splitter.SplittingIterator (private in Guava), built by ScreenActionHandler's copied split strategy.
package text;

import com.google.common.base.Splitter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitIterator implements Iterator<String> {
    public final SplitStrategy strategy;
    public final Splitter splitter;
    public final CharSequence sequence;
    public final int kind;
    private boolean done;

    public SplitIterator(SplitStrategy strategy, Splitter splitter, CharSequence sequence, int kind) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.sequence = sequence;
        this.kind = kind;
    }

    // No separator is known here, so the sequence is one piece.
    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public String next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return sequence.toString();
    }
}
