/*
 * Mutable carrier for a headers map and two flags that ChannelCallHandler passes as openUrlInApp's
 * third argument; equality and hashing both compare all three fields by value, so instances with
 * equal contents are interchangeable as keys.
 */
package app.device;

import java.util.Map;
import java.util.Objects;

public final class ConnectionInfo {
    public Map headers;
    public Boolean enableJavaScript;
    public Boolean enableDomStorage;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConnectionInfo that = (ConnectionInfo) obj;
        // Like hashCode, equals accepts unset (null) fields.
        return Objects.equals(this.enableDomStorage, that.enableDomStorage) && Objects.equals(this.enableJavaScript, that.enableJavaScript) && Objects.equals(this.headers, that.headers);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.enableDomStorage, this.enableJavaScript, this.headers);
    }
}
