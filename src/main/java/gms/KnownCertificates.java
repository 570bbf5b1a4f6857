/*
 * Holds a shared array of the two certificates n.a and n.b.
 */
package gms;

public abstract class KnownCertificates {
   public static final CertificateData[] certificates = new CertificateData[]{n.a, n.b};
}
