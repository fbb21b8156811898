/*
 * UUID, major and minor of a monitored region; build() rejects a missing UUID.
 */
package mobi.inthepocket.android.beacons.ibeaconscanner;

/**
 * Stand-in for iBeaconScanner's beacon region: UUID, major and minor.
 */
public final class Beacon {
    final String uuid;
    private final int major;
    private final int minor;

    private Beacon(String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String uuid;
        private int major;
        private int minor;

        public Builder setUUID(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setMajor(int major) {
            this.major = major;
            return this;
        }

        public Builder setMinor(int minor) {
            this.minor = minor;
            return this;
        }

        public Beacon build() {
            if (uuid == null) throw new IllegalArgumentException("UUID is required");
            return new Beacon(uuid, major, minor);
        }
    }
}
