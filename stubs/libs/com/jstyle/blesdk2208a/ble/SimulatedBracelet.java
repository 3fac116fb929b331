// Stand-in for the J-Style 2208A bracelet BLE SDK (a vendor AAR, not served by any registry): an
// in-process J2208A bracelet that the stand-in BleConnection talks to instead of a radio. One bracelet
// per MAC keeps its clock, settings and stored history between connections; each 16-byte command frame
// with a valid checksum gets the replies the SDK would hand to its DataListener. History is sent one
// record per packet, at most 50 packets per request; the rest follows a request in continue mode.
package com.jstyle.blesdk2208a.ble;

import com.jstyle.blesdk2208a.constant.DeviceConst;
import com.jstyle.blesdk2208a.constant.DeviceKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SimulatedBracelet {
    /** The advertised name starts with this model name. */
    public static final String NAME = "J2208A";
    public static final String VERSION = "J2208A_V1.0.0";
    public static final int PACKETS_PER_REQUEST = 50;

    /** Commands that read and write a measuring setting (byte 1: 1 heart rate, 3 temperature). */
    public static final int CMD_WRITE_SETTING = 0x2A;
    public static final int CMD_READ_SETTING = 0x2B;

    static final byte MODE_START = 0;
    static final byte MODE_CONTINUE = 2;
    static final byte MODE_DELETE = (byte) 0x99;

    private static final Map<String, SimulatedBracelet> BRACELETS = new HashMap<>();

    /** The bracelet with this MAC, made on first use. */
    public static synchronized SimulatedBracelet of(String mac) {
        String key = mac.toUpperCase(Locale.US);
        SimulatedBracelet bracelet = BRACELETS.get(key);
        if (bracelet == null) {
            bracelet = new SimulatedBracelet(key);
            BRACELETS.put(key, bracelet);
        }
        return bracelet;
    }

    /** Forgets every bracelet, so the next use starts from factory state with fresh history. */
    public static synchronized void resetAll() {
        BRACELETS.clear();
    }

    private static final int[] HISTORY_COMMANDS = {81, 82, 83, 84, 85, 98, 101};

    private final String mac;
    private volatile boolean reachable = true;
    private long timeOffsetMillis;
    private int battery = 85;
    private int hrInterval;
    private int temperatureInterval;
    private boolean sedentaryReminder;
    private int vibrations;
    private final Map<Integer, List<Map<String, String>>> history = new HashMap<>();
    private final Map<Integer, Integer> cursors = new HashMap<>();

    private SimulatedBracelet(String mac) {
        this.mac = mac;
        factoryReset();
        generateHistory();
    }

    public String getMac() {
        return mac;
    }

    /** The advertised name, e.g. "J2208A-1A2B" for MAC ..:1A:2B. */
    public String getName() {
        String plain = mac.replace(":", "");
        return NAME + "-" + plain.substring(Math.max(0, plain.length() - 4));
    }

    public boolean isReachable() {
        return reachable;
    }

    /** An unreachable bracelet refuses connections and drops an open one. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public synchronized int getBattery() {
        return battery;
    }

    public synchronized void setBattery(int battery) {
        this.battery = battery;
    }

    public synchronized int getHrInterval() {
        return hrInterval;
    }

    public synchronized int getTemperatureInterval() {
        return temperatureInterval;
    }

    public synchronized boolean isSedentaryReminderOn() {
        return sedentaryReminder;
    }

    public synchronized int getVibrations() {
        return vibrations;
    }

    /** The bracelet's clock. */
    public synchronized long currentTimeMillis() {
        return System.currentTimeMillis() + timeOffsetMillis;
    }

    /** A copy of the stored records for a history command (81 step total ... 101 auto temperature). */
    public synchronized List<Map<String, String>> history(int command) {
        List<Map<String, String>> records = history.get(command);
        return records == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(records);
    }

    /** Stores one more record for a history command. */
    public synchronized void addRecord(int command, Map<String, String> record) {
        List<Map<String, String>> records = history.get(command);
        if (records != null) records.add(record);
    }

    private void factoryReset() {
        timeOffsetMillis = 0;
        hrInterval = 2;
        temperatureInterval = 10;
        sedentaryReminder = true;
        for (int command : HISTORY_COMMANDS) {
            history.put(command, new ArrayList<Map<String, String>>());
            cursors.put(command, 0);
        }
    }

    /** Two days of readings before now, the same for every bracelet. */
    private void generateHistory() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_MONTH, -2);
        for (int day = 0; day < 2; day++) {
            Calendar date = (Calendar) start.clone();
            date.add(Calendar.DAY_OF_MONTH, day);
            int steps = 6000 + day * 1500;
            history.get(81).add(record(DeviceKey.Date, day(date), DeviceKey.Step, String.valueOf(steps),
                    DeviceKey.Calories, String.valueOf(steps / 25f), DeviceKey.Distance, String.valueOf(steps * 0.0007f)));
            for (int hour = 8; hour < 20; hour += 2) {
                Calendar slot = (Calendar) date.clone();
                slot.set(Calendar.HOUR_OF_DAY, hour);
                int slotSteps = 300 + hour * 20;
                history.get(82).add(record(DeviceKey.Date, time(slot), DeviceKey.Step, String.valueOf(slotSteps),
                        DeviceKey.Calories, String.valueOf(slotSteps / 25f), DeviceKey.Distance, String.valueOf(slotSteps * 0.0007f)));
            }
            Calendar night = (Calendar) date.clone();
            night.set(Calendar.HOUR_OF_DAY, 22);
            history.get(83).add(record(DeviceKey.Date, time(night), DeviceKey.SleepUnitLength, "5",
                    DeviceKey.ArraySleepQuality, "1 2 3 3 2 1 2 3 2 1"));
            for (int i = 0; i < 2; i++) {
                Calendar noon = (Calendar) date.clone();
                noon.set(Calendar.HOUR_OF_DAY, 12 + i);
                history.get(85).add(record(DeviceKey.Date, time(noon), DeviceKey.OnceHeartValue, String.valueOf(62 + i)));
            }
            for (int hour = 9; hour < 21; hour += 4) {
                Calendar slot = (Calendar) date.clone();
                slot.set(Calendar.HOUR_OF_DAY, hour);
                history.get(98).add(record(DeviceKey.Date, time(slot), DeviceKey.Temperature, String.valueOf(36.4f + hour / 100f)));
                history.get(101).add(record(DeviceKey.Date, time(slot), DeviceKey.Temperature, String.valueOf(36.3f + hour / 100f)));
            }
        }
        // 60 heart rate readings, two minutes apart, so a full read needs one continue request
        Calendar hr = (Calendar) start.clone();
        hr.add(Calendar.DAY_OF_MONTH, 1);
        hr.set(Calendar.HOUR_OF_DAY, 10);
        for (int i = 0; i < 60; i++) {
            history.get(84).add(record(DeviceKey.Date, time(hr), DeviceKey.OnceHeartValue, String.valueOf(70 + i % 15)));
            hr.add(Calendar.MINUTE, 2);
        }
    }

    private static Map<String, String> record(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String day(Calendar calendar) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(calendar.getTime());
    }

    private static String time(Calendar calendar) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    /** Byte 15 holds the low byte of the sum of bytes 0..14. */
    private static boolean checksumValid(byte[] frame) {
        if (frame == null || frame.length != 16) return false;
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            sum += frame[i];
        }
        return frame[15] == (byte) sum;
    }

    /** Date and time fields come as BCD: 0x26 is 26. */
    private static int bcd(byte value) {
        return ((value >> 4) & 0x0F) * 10 + (value & 0x0F);
    }

    private static Map<String, Object> reply(String dataType, boolean end, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put(DeviceKey.DataType, dataType);
        map.put(DeviceKey.End, end);
        map.put(DeviceKey.Data, data);
        return map;
    }

    /** The replies to one command frame; none for a frame with a bad checksum or an unknown command. */
    public synchronized List<Map<String, Object>> answer(byte[] frame) {
        List<Map<String, Object>> replies = new ArrayList<>();
        if (!checksumValid(frame)) {
            return replies;
        }
        int command = frame[0];
        switch (command) {
            case 1: {
                Calendar calendar = Calendar.getInstance();
                calendar.set(2000 + bcd(frame[1]), bcd(frame[2]) - 1,
                        bcd(frame[3]), bcd(frame[4]),
                        bcd(frame[5]), bcd(frame[6]));
                timeOffsetMillis = calendar.getTimeInMillis() - System.currentTimeMillis();
                replies.add(reply(DeviceConst.SetDeviceTime, true, new HashMap<String, String>()));
                break;
            }
            case 65: {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTimeMillis());
                replies.add(reply(DeviceConst.GetDeviceTime, true, record(DeviceKey.DeviceTime, time(calendar))));
                break;
            }
            case 19:
                replies.add(reply(DeviceConst.GetDeviceBatteryLevel, true,
                        record(DeviceKey.BatteryLevel, String.valueOf(battery))));
                break;
            case 39:
                replies.add(reply(DeviceConst.GetDeviceVersion, true, record(DeviceKey.DeviceVersion, VERSION)));
                break;
            case 18:
                factoryReset();
                replies.add(reply(DeviceConst.Reset, true, new HashMap<String, String>()));
                break;
            case 54:
                vibrations++;
                replies.add(reply(DeviceConst.MotorVibrationWithTimes, true,
                        record(DeviceKey.Times, String.valueOf(frame[1] & 0xFF))));
                break;
            case 37:
                sedentaryReminder = frame[1] != 0;
                replies.add(reply(DeviceConst.SetSedentaryReminder, true, new HashMap<String, String>()));
                break;
            case CMD_READ_SETTING: {
                int interval = frame[1] == 1 ? hrInterval : temperatureInterval;
                replies.add(reply(DeviceConst.GetSetting, true, record(DeviceKey.Interval, String.valueOf(interval))));
                break;
            }
            case CMD_WRITE_SETTING: {
                int interval = (frame[2] & 0xFF) | ((frame[3] & 0xFF) << 8);
                if (frame[1] == 1) hrInterval = interval;
                else temperatureInterval = interval;
                replies.add(reply(DeviceConst.SetSetting, true, record(DeviceKey.Interval, String.valueOf(interval))));
                break;
            }
            case 81:
                history(replies, command, frame[1], DeviceConst.GetTotalActivityData, DeviceConst.DeleteTotalActivityData);
                break;
            case 82:
                history(replies, command, frame[1], DeviceConst.GetDetailActivityData, DeviceConst.DeleteDetailActivityData);
                break;
            case 83:
                history(replies, command, frame[1], DeviceConst.GetDetailSleepData, DeviceConst.DeleteDetailSleepData);
                break;
            case 84:
                history(replies, command, frame[1], DeviceConst.GetDynamicHR, DeviceConst.DeleteDynamicHR);
                break;
            case 85:
                history(replies, command, frame[1], DeviceConst.GetStaticHR, DeviceConst.DeleteStaticHR);
                break;
            case 98:
                history(replies, command, frame[1], DeviceConst.GetTemperature, DeviceConst.DeleteTemperature);
                break;
            case 101:
                history(replies, command, frame[1], DeviceConst.GetAutoTemperature, DeviceConst.DeleteAutoTemperature);
                break;
            default:
                break;
        }
        return replies;
    }

    private void history(List<Map<String, Object>> replies, int command, byte mode, String readType, String deleteType) {
        List<Map<String, String>> records = history.get(command);
        if (mode == MODE_DELETE) {
            records.clear();
            cursors.put(command, 0);
            replies.add(reply(deleteType, true, new ArrayList<Map<String, String>>()));
            return;
        }
        int cursor = mode == MODE_CONTINUE ? cursors.get(command) : 0;
        if (cursor >= records.size()) {
            cursors.put(command, records.size());
            replies.add(reply(readType, true, new ArrayList<Map<String, String>>()));
            return;
        }
        int last = Math.min(records.size(), cursor + PACKETS_PER_REQUEST);
        for (int i = cursor; i < last; i++) {
            List<Map<String, String>> packet = new ArrayList<>();
            packet.add(new LinkedHashMap<>(records.get(i)));
            replies.add(reply(readType, i == records.size() - 1, packet));
        }
        cursors.put(command, last);
    }
}
