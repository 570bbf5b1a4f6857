package gms;

/**
 * Stand-in for Play services' known Google certificates {@code a} and {@code b}, 25 bytes each.
 * The bytes are placeholders, not Google's certificates.
 */
public final class n extends CertificateData {
    public static final n a = new n(toLatin1Bytes("stand-in certificate no.1"));
    public static final n b = new n(toLatin1Bytes("stand-in certificate no.2"));

    private final byte[] bytes;

    private n(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    public byte[] getCertificateBytes() {
        return bytes;
    }
}
