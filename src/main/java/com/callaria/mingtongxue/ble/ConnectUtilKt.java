/*
 * Builds fixed 16-byte command frames for a BLE wearable and writes them through the shared
 * BleManager connection. Each command puts a command code in byte 0 and its parameters in the
 * following bytes, and Packet.addChecksum runs last, after every field is filled. The history
 * reads take a mode byte and also set a static delete flag on Packet when that mode is modeDelete.
 * Interval settings instead get their frames from Packet.readSetting and Packet.writeSetting.
 * Every frame goes through sendValue, which drops it when no device is connected.
 */
package com.callaria.mingtongxue.ble;

import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

public final class ConnectUtilKt {
    /**
     * Mode values are written into byte 1 of the history-read commands; modeDelete is -103, the
     * signed form of 0x99.
     */
    public static final byte modeContinue = 2;
    public static final byte modeDelete = -103;
    public static final byte modeStart = 0;
    
    public static final byte getModeContinue() {
        return modeContinue;
    }
    
    public static final byte getModeDelete() {
        return modeDelete;
    }
    
    public static final byte getModeStart() {
        return modeStart;
    }
    
    /**
     * Sends command 37 with every parameter byte zero, so the reminder fields are cleared rather
     * than set.
     */
    public static final void disableSitRemind() {
        boolean unused = Packet.deleteSleep;
        byte[] value = new byte[16];
        value[0] = 37;
        value[1] = ByteUtil.toByte(0);
        value[2] = ByteUtil.toByte(0);
        value[3] = ByteUtil.toByte(0);
        value[4] = ByteUtil.toByte(0);
        byte zero = (byte) 0;
        value[5] = zero;
        value[6] = zero;
        value[7] = zero;
        value[8] = (byte) 0;
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    /**
     * This pattern is shared by all the history reads: record on Packet whether this request is a
     * delete, then send the code and the mode. The frame is logged before the checksum byte is
     * added.
     */
    public static final void getDeviceAutoTemperatureHistory(byte mode) {
        boolean unused = Packet.deleteSleep;
        // The flag is recomputed on each call, so a later non-delete request resets it to false.
        Packet.deleteAutoTemperature = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 101;
        value[1] = mode;
        Packet.log(value);
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceBattery() {
        byte[] value = new byte[16];
        value[0] = 19;
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceHrHistory(byte mode) {
        boolean unused = Packet.deleteSleep;
        Packet.deleteHr = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 84;
        value[1] = mode;
        Packet.log(value);
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    /**
     * Setting id 1 is used for both the heart-rate interval read and the heart-rate interval
     * write.
     */
    public static final void getDeviceHrTime() {
        sendValue(Packet.readSetting(1));
    }
    
    public static final void getDeviceSleep(byte mode) {
        boolean unused = Packet.deleteSleep;
        Packet.deleteSleep = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 83;
        value[1] = mode;
        Packet.log(value);
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceStaticHrHistory(byte mode) {
        boolean unused = Packet.deleteSleep;
        Packet.deleteStaticHr = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 85;
        value[1] = mode;
        Packet.log(value);
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceStepDetail(byte mode) {
        boolean unused = Packet.deleteSleep;
        Packet.deleteStepDetail = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 82;
        value[1] = mode;
        Packet.log(value);
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceStepTotal(byte mode) {
        boolean unused = Packet.deleteSleep;
        Packet.deleteStepTotal = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 81;
        value[1] = mode;
        // Unlike the other history reads, this one does not log the frame.
        TextUtils.isEmpty("");
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceTemperatureHistory(byte mode) {
        boolean unused = Packet.deleteSleep;
        Packet.deleteTemperature = modeDelete == mode;
        byte[] value = new byte[16];
        value[0] = 98;
        value[1] = mode;
        Packet.log(value);
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    /**
     * Setting id 3 pairs with setDeviceTemperatureTime.
     */
    public static final void getDeviceTemperatureTime() {
        sendValue(Packet.readSetting(3));
    }
    
    public static final void getDeviceTime() {
        byte[] value = new byte[16];
        value[0] = 65;
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void getDeviceVersion() {
        byte[] value = new byte[16];
        value[0] = 39;
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    /**
     * The cast keeps only the low 8 bits, so for example 300 is sent as 44 and 200 is sent as -56.
     */
    public static final void makeDeviceShock(int time1) {
        byte[] value = new byte[16];
        value[0] = 54;
        value[1] = (byte) time1;
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    public static final void restoreDevice() {
        byte[] value = new byte[16];
        value[0] = 18;
        Packet.addChecksum(value);
        sendValue(value);
    }
    
    /**
     * When the link is down the frame is silently discarded, and callers get no result or error
     * either way.
     */
    private static final void sendValue(byte[] value) {
        if (!BleManager.getInstance().isConnected()) {
            return;
        }
        BleManager.getInstance().writeValue(value);
    }
    
    /**
     * Only interval is set on the new TimeSetting, so writeSetting encodes whatever defaults its
     * other fields hold.
     */
    public static final void setDeviceHrTime(int time) {
        TimeSetting setting = new TimeSetting();
        setting.interval = time;
        sendValue(Packet.writeSetting(setting, 1));
    }
    
    public static final void setDeviceTemperatureTime(int time) {
        TimeSetting setting = new TimeSetting();
        setting.interval = time;
        sendValue(Packet.writeSetting(setting, 3));
    }
    
    public static final void setDeviceTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January becomes 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.get(Calendar.YEAR);
        otherCalendar.get(Calendar.MONTH);
        otherCalendar.get(Calendar.DAY_OF_MONTH);
        otherCalendar.get(Calendar.HOUR_OF_DAY);
        otherCalendar.get(Calendar.MINUTE);
        otherCalendar.get(Calendar.SECOND);
        boolean unused = Packet.deleteSleep;
        byte[] value = new byte[16];
        int unusedState = ByteUtil.state;
        Log.i("ResolveUtil", "getCurrentTimeZone: " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        // Integer division truncates toward zero, so a +5:30 offset becomes "GMT5" and −3:30
        // becomes "GMT-3"; the minutes are lost.
        String timeZone = "GMT" + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
        Log.i("ResolveUtil", "getCurrentTimeZone: " + timeZone);
        // Dropping the first three characters ("GMT") leaves only the signed hour count, for
        // example "-8" or "5".
        String offsetHours = timeZone.substring(3);
        // negative offsets are sent as their magnitude, positive ones with 128 added
        byte timeZoneByte = offsetHours.contains("-") ? Byte.valueOf(String.valueOf(offsetHours.replace("-", ""))).byteValue()
                : (byte) (Byte.valueOf(offsetHours).byteValue() + 128);
        value[0] = 1;
        value[1] = ByteUtil.toByte(year);
        value[2] = ByteUtil.toByte(month);
        value[3] = ByteUtil.toByte(day);
        value[4] = ByteUtil.toByte(hour);
        value[5] = ByteUtil.toByte(minute);
        value[6] = ByteUtil.toByte(second);
        // Byte 7 stays zero, and the zone goes into byte 8.
        value[8] = timeZoneByte;
        Packet.addChecksum(value);
        sendValue(value);
    }
}
