/*
 * Records the device address a command socket reached, as a value the plugin keeps.
 */
package helper;

/**
 * The link to the device, recorded once its command socket is connected.
 */
public final class WifiConnection {
    public final String deviceAddress;

    public WifiConnection(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
