package mobi.inthepocket.android.beacons.ibeaconscanner;

/**
 * Stand-in for iBeaconScanner's monitoring failure reasons.
 */
public enum Error {
    BLUETOOTH_OFF
}
