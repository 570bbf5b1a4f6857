/*
 * Abstract RandomAccess subtype of b_2 leaving two int-parameter methods to subclasses.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.RandomAccess;

public abstract class w_2 extends b_2 implements RandomAccess, Y_2 {
    public abstract void f(int value);
    public abstract void h(int value);
}
