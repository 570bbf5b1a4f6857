package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for the hash step of generated hashCode methods: {@code (start + value's hash) * factor}. */
public final class S {
    private S() {
    }

    public static int c(int start, String value, int factor) {
        return (start + value.hashCode()) * factor;
    }
}
