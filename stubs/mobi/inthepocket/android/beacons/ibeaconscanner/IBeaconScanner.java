package mobi.inthepocket.android.beacons.ibeaconscanner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the iBeaconScanner library (not served; the beacons are a Bluetooth device): it
 * keeps the monitored regions and the callback, and reports BLUETOOTH_OFF when the device has no
 * Bluetooth switched on. No radio is scanned here: cross() plays the device's part.
 */
public final class IBeaconScanner {
    private static IBeaconScanner instance;
    private final List<Beacon> monitored = new ArrayList<>();
    private Callback callback;

    public static Initializer.Builder newInitializer(Context context) {
        return new Initializer.Builder(context);
    }

    public static synchronized void initialize(Initializer initializer) {
        if (instance == null) instance = new IBeaconScanner();
    }

    public static synchronized IBeaconScanner getInstance() {
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startMonitoring(Beacon beacon) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            if (callback != null) callback.monitoringDidFail(Error.BLUETOOTH_OFF);
            return;
        }
        monitored.add(beacon);
    }

    /** The device comes into (in) or leaves the monitored region of this UUID; false if none is monitored. */
    public boolean cross(String uuid, boolean in) {
        for (Beacon beacon : monitored) {
            if (beacon.uuid.equals(uuid)) {
                if (in) callback.didEnterBeacon(beacon); else callback.didExitBeacon(beacon);
                return true;
            }
        }
        return false;
    }

    public void stop() {
        monitored.clear();
    }

    public interface Callback {
        void didEnterBeacon(Beacon beacon);

        void didExitBeacon(Beacon beacon);

        void monitoringDidFail(Error error);
    }

    public static final class Initializer {
        private Initializer() {
        }

        public static final class Builder {
            Builder(Context context) {
            }

            public Initializer build() {
                return new Initializer();
            }
        }
    }
}
