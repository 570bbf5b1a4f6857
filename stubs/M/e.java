/*
 * Keeps only the Flutter result.
 */
package M;

import io.flutter.plugin.common.MethodChannel;

/** Stand-in for geolocator's pending call: its Flutter result. */
public class e {
    public MethodChannel.Result result;
}
