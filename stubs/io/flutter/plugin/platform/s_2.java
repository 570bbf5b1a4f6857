package io.flutter.plugin.platform;

/** Stand-in for Flutter's platform view step that takes one flag. */
public interface s_2 {
    void f(boolean flag);
}
