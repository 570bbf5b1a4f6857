package E3;

/** Stand-in for Flutter's PluginRegistry.RequestPermissionsResultListener. */
public interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
