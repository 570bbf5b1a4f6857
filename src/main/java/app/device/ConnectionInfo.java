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
        // All three fields must be non-null when equals runs, because it calls equals on them
        // directly, while hashCode accepts nulls.
        return this.connected.equals(that.connected) && this.enabled.equals(that.enabled) && this.details.equals(that.details);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.connected, this.enabled, this.details);
    }
}
