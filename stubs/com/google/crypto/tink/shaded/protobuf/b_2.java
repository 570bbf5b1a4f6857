package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for tink's shaded AbstractProtobufList, the base of w_2; nothing of it is called. */
public abstract class b_2 {
}
