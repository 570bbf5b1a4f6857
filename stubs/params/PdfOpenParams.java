package params;

/** Stand-in for the pair a document is opened with: the file descriptor and its renderer. */
public final class PdfOpenParams {
    public final Object first;
    public final Object second;

    public PdfOpenParams(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
