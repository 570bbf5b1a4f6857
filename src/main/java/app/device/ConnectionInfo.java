package app.device;

import java.util.Map;
import java.util.Objects;

public final class ConnectionInfo {
    public Map details;
    public Boolean enabled;
    public Boolean connected;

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
        return Objects.equals(this.connected, that.connected) && Objects.equals(this.enabled, that.enabled) && Objects.equals(this.details, that.details);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.connected, this.enabled, this.details);
    }
}
