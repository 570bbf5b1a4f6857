/*
 * Passes only a numeric code.
 */
package D3;

/** Stand-in for geolocator's error callback. */
public interface h_2 {
    void b(int errorCode);
}
