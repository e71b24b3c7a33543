// Stand-in for Guava's Splitter.Strategy (private in Guava), which ScreenActionHandler implements.
package text;

import com.google.common.base.Splitter;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterateMatches(Splitter splitter, CharSequence sequence);
}
