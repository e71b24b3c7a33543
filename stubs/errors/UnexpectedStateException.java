// Stand-in for the kotlin.NoWhenBranchMatchedException that AdEventHandler's copied datastore case throws for a state of no known type.
package errors;

import kotlin.NoWhenBranchMatchedException;

public class UnexpectedStateException extends NoWhenBranchMatchedException {
    public UnexpectedStateException() {
        super();
    }
}
