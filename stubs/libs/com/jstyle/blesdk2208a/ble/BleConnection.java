// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): the SDK's
// link to one bracelet. It connects to the in-process SimulatedBracelet with the given MAC instead of a
// radio, writes command frames to it and hands its parsed replies to the DataListener. Every callback
// comes on the main thread, a little later, as from a real link.
package com.jstyle.blesdk2208a.ble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.jstyle.blesdk2208a.callback.BleConnectionListener;
import com.jstyle.blesdk2208a.callback.DataListener;

import java.util.List;
import java.util.Map;

public final class BleConnection {
    public static final long CONNECT_DELAY_MS = 300;
    public static final long REPLY_DELAY_MS = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleConnectionListener listener;
    private DataListener dataListener;
    private SimulatedBracelet bracelet;
    private boolean autoReconnect;
    private volatile boolean connected;
    /** Bumped by each connect and disconnect, so callbacks of an older attempt are dropped. */
    private int attempt;

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public boolean isConnected() {
        if (connected && bracelet != null && !bracelet.isReachable()) {
            lost();
        }
        return connected;
    }

    public String getAddress() {
        return bracelet == null ? null : bracelet.getMac();
    }

    @SuppressWarnings("deprecation")
    public synchronized void connect(String address, boolean autoReconnect, final BleConnectionListener listener) {
        disconnect();
        final int current = ++attempt;
        this.listener = listener;
        this.autoReconnect = autoReconnect;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            post(current, new Runnable() {
                @Override
                public void run() {
                    listener.BluetoothSwitchIsTurnedOff();
                }
            }, 0);
            return;
        }
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address.toUpperCase())) {
            post(current, new Runnable() {
                @Override
                public void run() {
                    listener.ConnectionFailed();
                }
            }, 0);
            return;
        }
        final SimulatedBracelet target = SimulatedBracelet.of(address);
        post(current, new Runnable() {
            @Override
            public void run() {
                listener.Connecting();
            }
        }, 0);
        post(current, new Runnable() {
            @Override
            public void run() {
                if (target.isReachable()) {
                    bracelet = target;
                    connected = true;
                    listener.ConnectionSucceeded();
                } else {
                    listener.ConnectionFailed();
                }
            }
        }, CONNECT_DELAY_MS);
    }

    /** Closes the link without telling the listener, which is detached first. */
    public synchronized void disconnect() {
        attempt++;
        listener = null;
        bracelet = null;
        connected = false;
    }

    /** Writes one frame; a frame written while disconnected is dropped. */
    public synchronized void write(byte[] value) {
        if (!isConnected()) {
            return;
        }
        final int current = attempt;
        List<Map<String, Object>> replies = bracelet.answer(value);
        long delay = REPLY_DELAY_MS;
        for (final Map<String, Object> reply : replies) {
            post(current, new Runnable() {
                @Override
                public void run() {
                    DataListener data = dataListener;
                    if (data != null) data.dataCallback(reply);
                }
            }, delay);
            delay += 1;
        }
    }

    /** The bracelet went out of reach while connected. */
    private void lost() {
        final BleConnectionListener lostListener = listener;
        final boolean reconnect = autoReconnect;
        final int current = ++attempt;
        connected = false;
        bracelet = null;
        if (lostListener == null) return;
        post(current, new Runnable() {
            @Override
            public void run() {
                lostListener.BleStatus(0, 0);
                if (reconnect) lostListener.OnReconnect();
            }
        }, 0);
    }

    private void post(final int forAttempt, final Runnable runnable, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (forAttempt == attempt) runnable.run();
            }
        }, delay);
    }
}
