// Stand-in for the library state enum (not in the build) whose INITIAL value ScreenActionHandler kind 20's AtomicReference starts at.
package state;

public enum StateValue {
    INITIAL
}
