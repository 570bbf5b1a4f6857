/*
 * Declares only merging from a stream and build.
 */
package P2;

import java.io.IOException;

/** Stand-in for protobuf's MessageLite.Builder: {@code f} merges from a coded input stream. */
public interface J1_2 {
    J1_2 f(m_2 input, j1_2 extensionRegistry) throws IOException;

    K1_2 build();
}
