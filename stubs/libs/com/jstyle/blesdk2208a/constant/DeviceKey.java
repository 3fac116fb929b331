// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): the keys of
// the parsed reply maps. DataType holds one of DeviceConst's codes, End whether the history is complete,
// Data the payload (a map for single replies, a list of maps, one per record, for history replies).
package com.jstyle.blesdk2208a.constant;

public final class DeviceKey {
    public static final String DataType = "dataType";
    public static final String End = "dataEnd";
    public static final String Data = "dicData";

    public static final String Date = "date";
    public static final String Step = "step";
    public static final String Calories = "calories";
    public static final String Distance = "distance";
    public static final String SleepUnitLength = "sleepUnitLength";
    public static final String ArraySleepQuality = "arraySleepQuality";
    public static final String OnceHeartValue = "onceHeartValue";
    public static final String Temperature = "temperature";
    public static final String BatteryLevel = "batteryLevel";
    public static final String DeviceTime = "deviceTime";
    public static final String DeviceVersion = "deviceVersion";
    public static final String Interval = "interval";
    public static final String Times = "times";

    private DeviceKey() {}
}
