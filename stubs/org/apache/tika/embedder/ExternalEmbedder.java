package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for Tika's external embedder: its stream copy between the tool and the caller. */
public class ExternalEmbedder {
    public static void a(InputStream input, OutputStream output) {
        try {
            input.transferTo(output);
        } catch (IOException e) {
            System.out.println("ERROR: " + e.getMessage());
        }
    }
}
