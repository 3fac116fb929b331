// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): a bracelet
// found by a scan.
package com.jstyle.blesdk2208a.model;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    public BluetoothDevice device;
    public boolean connected;
    public String name;
    public String address;

    @Override
    public String toString() {
        return "BleDevice{name=" + name + ", address=" + address + ", connected=" + connected + "}";
    }
}
