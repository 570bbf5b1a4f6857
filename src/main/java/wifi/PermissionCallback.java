/*
 * Receives the outcome of one permission request: the permission and whether it was granted.
 */
package wifi;

public interface PermissionCallback {
   void onPermissionResult(String permission, boolean granted);
}
