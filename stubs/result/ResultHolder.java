package result;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for a plugin's holder of a pending Flutter result. */
public class ResultHolder {
    public MethodChannel.Result result;
}
