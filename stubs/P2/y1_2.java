package P2;

/**
 * Stand-in for protobuf's GeneratedMessageV3.FieldAccessorTable: the descriptor and its fields'
 * camel-case names; {@code c} makes an accessor per field from the generated classes' methods,
 * {@code a} gives a field's accessor.
 */
public final class y1_2 {
    public final P0_2 descriptor;
    private final String[] names;
    private q1_2[] accessors;

    public y1_2(P0_2 descriptor, String[] camelCaseNames) {
        this.descriptor = descriptor;
        this.names = camelCaseNames;
    }

    public y1_2 c(Class<?> messageClass, Class<?> builderClass) {
        if (accessors == null) {
            q1_2[] made = new q1_2[names.length];
            for (int i = 0; i < names.length; i++) {
                // Every field gets a singular accessor here, whereas the real table picks
                // repeated, map or message accessors by field type.
                made[i] = new q1_2(names[i], messageClass, builderClass);
            }
            accessors = made;
        }
        return this;
    }

    public q1_2 a(X0_2 field) {
        return accessors[descriptor.i().indexOf(field)];
    }
}
