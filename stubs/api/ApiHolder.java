package api;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a plugin's holder of a pending Flutter result. */
public class ApiHolder {
    public MethodChannel.Result result;
}
