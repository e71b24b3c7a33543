/*
 * Holds two start/end index pairs, a primary and an alternate. canSplit checks the primary pair
 * when given 1 and the alternate otherwise, returning true when start minus end exceeds 1, e.g.
 * start 5, end 3.
 */
package app.subtitle2;

public final class SelectionRange {

    public int start, end, altStart, altEnd;

    public SelectionRange(int startInPrimary, int endInPrimary, int startInAlternate, int endInAlternate) {
        this.start = startInPrimary;
        this.end = endInPrimary;
        this.altStart = startInAlternate;
        this.altEnd = endInAlternate;
    }

    public SelectionRange() {}

    public boolean canSplit(int primary) {
        if (primary==1?start - end > 1 : altStart - altEnd > 1)
            return true;
        return false;
    }
}
