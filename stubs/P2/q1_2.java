package P2;

import java.lang.reflect.Method;

/**
 * Stand-in for protobuf's accessor of a singular field: sets it on a builder through the generated
 * {@code set<Name>} method; adding to it fails, as it is not repeated.
 */
public final class q1_2 {
    private final Method setter;

    q1_2(String name, Class<?> messageClass, Class<?> builderClass) {
        try {
            setter = builderClass.getMethod("set" + name, messageClass.getMethod("get" + name).getReturnType());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Generated message class " + messageClass.getName() + " lacks the methods of field " + name, e);
        }
    }

    void set(Object builder, Object value) {
        try {
            setter.invoke(builder, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    void add(Object builder, Object value) {
        throw new UnsupportedOperationException("Field is not repeated");
    }
}
