// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): the data
// type codes a parsed reply carries under DeviceKey.DataType.
package com.jstyle.blesdk2208a.constant;

public final class DeviceConst {
    public static final String GetDeviceTime = "0";
    public static final String SetDeviceTime = "1";
    public static final String SetSedentaryReminder = "5";
    public static final String GetDeviceBatteryLevel = "9";
    public static final String GetDeviceVersion = "11";
    public static final String Reset = "12";
    public static final String GetSetting = "16";
    public static final String SetSetting = "17";
    public static final String GetTotalActivityData = "24";
    public static final String GetDetailActivityData = "25";
    public static final String GetDetailSleepData = "26";
    public static final String GetDynamicHR = "27";
    public static final String GetStaticHR = "28";
    public static final String MotorVibrationWithTimes = "36";
    public static final String GetTemperature = "59";
    public static final String GetAutoTemperature = "62";
    public static final String DeleteTotalActivityData = "85";
    public static final String DeleteStaticHR = "89";
    public static final String DeleteDynamicHR = "90";
    public static final String DeleteTemperature = "91";
    public static final String DeleteAutoTemperature = "92";
    public static final String DeleteDetailActivityData = "93";
    public static final String DeleteDetailSleepData = "94";

    private DeviceConst() {}
}
