package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for tink's shaded protobuf list interface that w_2 implements; nothing of it is called. */
public interface Y_2 {
}
