package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for Tika's external parser: its step that reads an unused stream to the end. */
public class ExternalParser {
    public static void a(InputStream stream) {
        try {
            stream.transferTo(OutputStream.nullOutputStream());
        } catch (IOException e) {
            // The stream is not needed; a failed read only ends it early.
        }
    }
}
