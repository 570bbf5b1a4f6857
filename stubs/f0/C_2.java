package f0;

/** Stand-in for media3's Metadata.Entry: {@code b} puts what the entry knows into the builder. */
public interface C_2 {
    void b(A_2 builder);
}
