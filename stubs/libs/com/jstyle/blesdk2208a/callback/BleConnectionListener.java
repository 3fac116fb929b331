// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): the
// connection listener the SDK calls back on the main thread while it connects to a bracelet.
package com.jstyle.blesdk2208a.callback;

public interface BleConnectionListener {
    /** A connection state change; result 0 means the link was lost or could not be made. */
    void BleStatus(int status, int result);

    void BluetoothSwitchIsTurnedOff();

    void Connecting();

    void ConnectionFailed();

    void ConnectionSucceeded();

    void OnReconnect();
}
