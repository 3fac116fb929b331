// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): receives
// each reply of the bracelet, already parsed into a map (keys in DeviceKey), on the main thread.
package com.jstyle.blesdk2208a.callback;

import java.util.Map;

public interface DataListener {
    void dataCallback(Map<String, Object> maps);
}
