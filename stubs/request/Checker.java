package request;

/** Stand-in for a library check of whether a request's owner is still busy. */
public interface Checker {
    boolean isBusy();
}
