package P2;

/**
 * Stand-in for protobuf's GeneratedMessageV3.Builder: {@code b} the unknown fields, {@code C}
 * sets and {@code y} merges them, {@code u}/{@code B} setField/addRepeatedField through the field
 * accessor table {@code x}, {@code v} a copy of this builder. Builders nested in a parent builder
 * are not part of this stand-in (the parent given is null), so {@code A} (onChanged) and
 * {@code z} (onBuilt) have no one to tell.
 */
public abstract class m1_2 extends a_2 {
    public a2_2 b;

    protected m1_2(Object parent) {
        this.b = a2_2.h().k();
    }

    public void A() {
    }

    public void z() {
    }

    public m1_2 C(a2_2 unknownFields) {
        this.b = unknownFields;
        A();
        return this;
    }

    public m1_2 y(a2_2 unknownFields) {
        return C(a2_2.h().mergeFrom(b).mergeFrom(unknownFields).k());
    }

    public m1_2 u(X0_2 field, Object value) {
        x().a(field).set(this, value);
        return this;
    }

    public m1_2 B(X0_2 field, Object value) {
        x().a(field).add(this, value);
        return this;
    }

    public a_2 v() {
        a_2 copy = a().m();
        copy.m(l());
        return copy;
    }

    public abstract y1_2 x();
}
