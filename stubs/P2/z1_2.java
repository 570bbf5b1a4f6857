package P2;

/**
 * Stand-in for protobuf's GeneratedMessageV3: {@code a} the memoized hash code, {@code b} the
 * unknown fields (those of the builder it is built from), {@code q} the field accessor table.
 */
public abstract class z1_2 implements c_2 {
    public int a;
    public a2_2 b;

    protected z1_2() {
        this.b = a2_2.h().k();
    }

    protected z1_2(m1_2 builder) {
        this.b = builder.b;
    }

    public abstract y1_2 q();
}
