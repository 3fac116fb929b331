/*
 * Top-level helpers that turn raw values into display text and check user input: random IDs, HTML
 * colour markup, URL encoding, number and byte-size labels, phone and code filters, and conversion
 * of Android styled text into Compose text. Most of the date helpers parse their input with the
 * shared formatterDateTime. They then compare the result with midnight of the current day to
 * choose a relative label such as 今天, 昨天 or a weekday, and fall back to the unchanged input when
 * parsing fails. Only the watch-date helper pins a fixed time zone; the rest use the device clock
 * and zone.
 */
package com.callaria.mingtongxue.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.callaria.mingtongxue.ui.theme.greenMain
import com.callaria.mingtongxue.ui.views.showMingLongToast
import com.callaria.mingtongxue.ui.views.showMingToast
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlin.random.Random

fun getRandomString2(length: Int): String {
    // Each character is picked by index from this 51-character string, so the bound of 51 passed
    // to nextInt below covers indices 0 through 50 exactly.
    val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz"
    return (1..length)
        .map { allowedChars[Random.nextInt(51)] }
        .joinToString("")
}

// 生成一个去掉横线的 UUID 字符串，length 参数未使用
fun getRandomString(length: Int): String {
    val uuid = UUID.randomUUID().toString()
    // A random UUID prints as 36 characters with four dashes, so the result is always 32 lowercase
    // hex characters.
    return uuid.replace("-", "")
}

// 将列表按字符串长度分组，方便分组展示。
fun getHotGrids(columnCount: Int, rowCount: Int, hots: List<String>): List<List<String>> {
    // Integer division, so 30 columns over 2 rows gives a budget of 15; a rowCount of zero throws
    // ArithmeticException.
    val chunkSize = columnCount / rowCount
    return hots.splitStringList(chunkSize)
}

// 获取今日日期，格式为yyyyMMdd
fun getTodayDateString(): String {
    return LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
}

fun String.colorHtmlString(color: Color = greenMain): String {
    // The receiver is inserted as is, with no escaping, so any markup already in it stays live.
    return "<font color='" + colorToString(color) + "'>" + this + "</font>"
}

@JvmName("colorHtmlStringOf")
fun colorHtmlString(value: String, color: Color = greenMain): String = value.colorHtmlString(color)

fun colorToString(color: Color): String {
    // Masking with 0xFFFFFF drops the alpha byte, and padding restores leading zeros: opaque pure
    // blue 0xFF0000FF becomes "ff", then "#0000ff".
    return "#" + Integer.toHexString(color.toArgb() and 0xFFFFFF).padStart(6, '0')
}

@Throws(UnsupportedEncodingException::class)
fun String.decode(): String {
    // Decodes with UTF-8; a "+" in the input becomes a space.
    return URLDecoder.decode(this, StandardCharsets.UTF_8.toString()) ?: ""
}

@Throws(UnsupportedEncodingException::class)
fun String.encode(): String {
    // Encodes with UTF-8 form encoding, so spaces become "+" rather than "%20".
    return URLEncoder.encode(this, StandardCharsets.UTF_8.toString()) ?: ""
}

/**
 * Strips a trailing fractional zero run: 2.50f prints "2.5" and stays, 3.0f goes "3.0" to "3." to
 * "3", and 100.0f goes to "100" because trimming stops at the dot. Scientific forms such as
 * "1.0E10" are skipped, since trimming their trailing zeros would change the exponent.
 */
fun convertToString(value: Float): String {
    // 将float转换为字符串
    var s = value.toString()

    // 检查字符串是否包含小数点
    if (s.contains(".") && !s.contains("E")) {
        // 移除后面的0
        s = s.trimEnd('0')

        // 如果小数点后面没有数字，移除小数点
        if (s.endsWith(".")) {
            s = s.trimEnd('.')
        }
    }

    return s
}

@JvmName("convertToStringOf")
fun Float.convertToString(): String = convertToString(this)

/**
 * The remainder keeps the sign of the input, so 3.456f gives 0.456, then 45.6, then 46, while
 * -2.25f gives -25.
 */
fun extractDecimalAndRound(value: Float): Int {
    // 取小数部分
    val fractionalPart = value % 1

    // 乘以100并四舍五入
    val roundedDecimal = (fractionalPart * 100).roundToInt()

    return roundedDecimal
}


// Filters the input string to only include digits and limits the result to the specified length.
fun String.codeFilter(): String {
    val filteredNumbers = this.filter { it.isDigit() }
    // The length is fixed at six here; "a1b2c3d4e5f6g7" filters to "1234567" and is then cut to
    // "123456".
    val codeLength = 6
    return filteredNumbers.limitString(codeLength)
}

// Formats a phone number string, typically by adding separators or extracting parts.
fun String.beautyPhone(): String {
    // Check if the string has 11 characters
    if (this.length == 11) {
        // Format the phone number as "123 4567 8901"
        val firstPart = this.substring(0, 3)
        // Only the length is checked, not that the characters are digits, so any 11-character
        // string is split 3-4-4.
        val secondPart = this.substring(3, 7)
        val thirdPart = this.substring(7)
        return "$firstPart $secondPart $thirdPart"
    } else {
        // Return the original string if it doesn't have 11 characters
        return this
    }
}


fun String.hhmm(): String {
    try {
        val outputFormatter = DateTimeFormatter.ofPattern("HH:mm")
        // On a string that fits neither formatterDateTime pattern, the catch below hands back the
        // input unchanged.
        val time = LocalDateTime.parse(this, formatterDateTime)
        return time.format(outputFormatter)
    } catch (e: Exception) {
        return this
    }
}

val formatterDateTimeFull = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
val formatterTimeOnly = DateTimeFormatter.ofPattern("HH:mm")
/**
 * Keys are the DayOfWeek enum names, and all seven are present, so the lookups in the weekday
 * formatters always find a label.
 */
val dayOfWeekChinese = mapOf(
    "MONDAY" to "周一",
    "TUESDAY" to "周二",
    "WEDNESDAY" to "周三",
    "THURSDAY" to "周四",
    "FRIDAY" to "周五",
    "SATURDAY" to "周六",
    "SUNDAY" to "周日"
)
val formatterDateTimeChinese = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm")

/**
 * Times from midnight six days ago through the end of today get a weekday label; older or future
 * times get month-day. If today is a Wednesday, last Thursday at 10:00 shows "周四 10:00" and last
 * Wednesday falls back to "MM-dd HH:mm".
 */
fun String.formatWeek(): String {
    try {
        val time = LocalDateTime.parse(this, formatterDateTime)
        // Comparisons are made against midnight so that the labels follow calendar days and not
        // rolling 24-hour spans.
        val today = LocalDateTime.now().toLocalDate().atTime(0, 0)
        val tomorrow = today.plusDays(1)
        // 超过7天直接返回 MM-dd HH:mm
        if (time.isBefore(today.minusDays(6))) {
            return time.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
        }
        if (time.isBefore(tomorrow)) {
            return (dayOfWeekChinese[DayOfWeek.from(time).toString()]
                ?: DayOfWeek.from(time).toString()) + " " + time.format(formatterTimeOnly)
        } else {
            return time.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
        }
    } catch (e: Exception) {
        return this
    }
}

// 将时间调整为距今最近的容易读的时间，如 周一 12:13 昨天 12:13 今天 12:13 MM-dd HH:mm
fun String.formatTimeAgo(): String {
    try {
        val time = LocalDateTime.parse(this, formatterDateTime)
        val today = LocalDateTime.now().toLocalDate().atTime(0, 0)
        val yesterday = today.minusDays(1)
        val tomorrow = today.plusDays(1)
        // 超过7天直接返回 MM-dd HH:mm
        if (time.isBefore(today.minusDays(6))) {
            return time.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
        }
        // Reaching here means the time lies between six days ago and yesterday's midnight, so only
        // days two to six back get a weekday name.
        if (time.isBefore(yesterday)) {
            return (dayOfWeekChinese[DayOfWeek.from(time).toString()]
                ?: DayOfWeek.from(time).toString()) + " " + time.format(formatterTimeOnly)
        } else if (time.isBefore(today)) {
            return "昨天 " + time.format(formatterTimeOnly)
        } else if (time.isBefore(tomorrow)) {
            return "今天 " + time.format(formatterTimeOnly)
        } else {
            return time.format(DateTimeFormatter.ofPattern("MM-dd HH:mm"))
        }
    } catch (e: Exception) {
        return this
    }
}

@JvmName("formatTimeAgoOf")
fun formatTimeAgo(dataTime: String): String = dataTime.formatTimeAgo()

//月 日yyyy年MM月dd日 HH:mm
fun String.formatChatTimeAgo(): String {
    try {
        val time = LocalDateTime.parse(this, formatterDateTime)
        val today = LocalDateTime.now().toLocalDate().atTime(0, 0)
        val yesterday = today.minusDays(1)
        // Any time after today's midnight, including future times, shows only the clock time.
        if (time.isAfter(today)) {
            return time.format(formatterTimeOnly)
        } else if (time.isAfter(yesterday) && time.isBefore(today)) {
            return "昨天 " + time.format(formatterTimeOnly)
        } else {
            return time.format(formatterDateTimeChinese)
        }
    } catch (e: Exception) {
        return this
    }
}

// 将日期调整为距今最近的容易读的日期，如 周一  昨天  今天
fun String.formatDateAgo(): String {
    try {
        val time = LocalDate.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        val today = LocalDate.now()
        // This is positive for past dates; future dates give negative values and dates a week or
        // more back give 7 or more, and both fall through to the unchanged input.
        val daysDiff = ChronoUnit.DAYS.between(time, today)
        val dayOfWeek =
            (time.dayOfWeek.value % 7) // 1 for Monday, 7 for Sunday in DayOfWeek; 0 for Sunday, 6 for Saturday in the array
        return when {
            daysDiff == 0L -> "今天"
            daysDiff == 1L -> "昨天"
            // For a Thursday three days back, value 4 modulo 7 indexes "四", giving "周四".
            daysDiff in 2..6 -> "周" + arrayOf("日", "一", "二", "三", "四", "五", "六")[dayOfWeek]
            else -> this
        }
    } catch (e: Exception) {
        return this
    }
}

// 判断日期是否早于现在
fun String.dateBeforeNow(): Boolean {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // A malformed string is not caught here, so a DateTimeParseException reaches the caller.
    val dateTime = LocalDateTime.parse(this, formatter)
    return dateTime.isBefore(LocalDateTime.now())
}

// 获取日期距离现在几分钟内
fun String.dateBeforeNowWithMinutes(minutes: Int = 30): Boolean {
    // Blank or unparseable input counts as outside the window and yields true.
    if (this.isBlank()) {
        return true
    }
    val daysDiff: Long
    try {
        val time = LocalDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // The count is negative for past times and is truncated toward zero to whole minutes.
        daysDiff = LocalDateTime.now().until(time, ChronoUnit.MINUTES)
    } catch (e: Exception) {
        return true
    }
    // With the default of 30 the threshold is -29: a time 30 minutes ago gives -30 and returns
    // true, while one 29 minutes 59 seconds ago truncates to -29 and returns false.
    return daysDiff < -(minutes - 1)
}

// 获取日期距离现在几天内
fun String.dateBeforeNowWithDays(days: Int = 15): Boolean {
    // Fifteen days become 15 × 24 × 60 = 21600 minutes.
    return this.dateBeforeNowWithMinutes(days * 24 * 60)
}

// Builds and returns a transaction ID as a String by combining this string with a UUID.
fun String.buildTransaction(): String {
    // The UUID is appended with its dashes, adding 36 characters to the prefix.
    return this + UUID.randomUUID().toString()
}

val formatterDate = DateTimeFormatterBuilder()
    .optionalStart()
    .appendPattern("yyyy-MM-dd")
    .optionalEnd()
    .optionalStart()
    .appendPattern("yyyy-M-d")
    .optionalEnd()
    .toFormatter()
/**
 * Both optional sections are tried in order at the same position, and a section that does not
 * match is rolled back. Zero-padded input with seconds therefore matches the first pattern, and
 * unpadded input with hours and minutes but no seconds matches the second.
 */
val formatterDateTime = DateTimeFormatterBuilder()
    .optionalStart()
    .appendPattern("yyyy-MM-dd HH:mm:ss")
    .optionalEnd()
    .optionalStart()
    .appendPattern("yyyy-M-d H:m")
    .optionalEnd()
    .parseDefaulting(ChronoField.HOUR_OF_DAY, 0) // Default to 00:00 if the time part is missing
    .toFormatter()

fun String.getSecondsSinceMidnight(): Int {
    try {
        val time = LocalDateTime.parse(this, formatterDateTime)
        // A time of 01:02:03 gives 3600 + 120 + 3 = 3723. The catch below also returns 0, so
        // midnight and unparseable input look the same.
        val seconds = time.hour * 3600 + time.minute * 60 + time.second
        return seconds
    } catch (e: Exception) {
        return 0
    }
}

/**
 * Order matters: patterns are tried first to last, and the conversion treats only the 10-character
 * "yyyy.MM.dd" as date-only.
 */
val watchDateFormats = listOf(
    "yyyy-MM-dd HH:mm:ss",
    "yyyy.MM.dd HH:mm:ss",
    "yyyy.MM.dd",
)

/**
 * Clamps a count for a small badge: negatives show "0", 0 to 99 show as is, and anything from 100
 * up shows "99".
 */
fun int2LittleString(value: Int): String {
    if (value < 0) {
        return "0"
    }
    if (value < 100) {
        return value.toString()
    }
    return "99"
}

/**
 * Integer division truncates: 1500 gives "1k", 9999 gives "9k", and 25000 gives "2w".
 */
fun int2String(value: Int): String {
    if (value < 0) {
        return "0"
    }
    if (value < 1000) {
        return value.toString()
    }
    if (value < 10000) {
        return "${value / 1000}k"
    }
    return "${value / 10000}w"
}

fun String.isCurrentTimeBefore(): Boolean {
    try {
        // SimpleDateFormat is lenient by default and parse ignores trailing text, so out-of-range
        // fields roll over instead of failing.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this)
        // True only when the parsed time is still in the future.
        return Date().before(date)
    } catch (e: Exception) {
        e.log()
        return false
    }
}

fun String.isFloat(): Boolean {
    try {
        // This uses Java float parsing, which also accepts forms such as "1e3", "NaN" or
        // surrounding whitespace that regexNumber rejects.
        this.toFloat()
        return true
    } catch (e: NumberFormatException) {
        return false
    }
}

fun String.isInt(): Boolean {
    try {
        // Values outside the Int range, such as "2147483648", fail and give false.
        this.toInt()
        return true
    } catch (e: NumberFormatException) {
        return false
    }
}

fun String.isNumber(): Boolean {
    return regexNumber(this)
}

fun String.isPhone(): Boolean {
    return regexPhone(this)
}

@JvmName("isPhoneOf")
fun isPhone(value: String): Boolean = value.isPhone()

fun String.limitString(maxLength: Int): String {
    if (this.length < maxLength) {
        return this
    }
    // When the length equals maxLength the substring is the whole string; a negative maxLength
    // throws.
    return this.substring(0, maxLength)
}

@JvmName("limitStringOf")
fun limitString(value: String, maxLength: Int): String = value.limitString(maxLength)

fun Int.littleString(): String {
    return int2LittleString(this)
}

@JvmName("littleStringOf")
fun littleString(value: Int): String = value.littleString()

fun String.mockLongText(): String {
    // Appends a fixed escaped literal after the receiver, which stays as the prefix.
    return this + "+\u540e\u8fb9\u7684\u90fd\u662f\u901a\u8fc7String.mockLongText()\u65b9\u6cd5\u751f\u6210\u7684\u5047\u5b57\u7b26\u4e32\uff0c\u7528\u6765\u6d4b\u8bd5\u957f\u6587\u672cUI\u663e\u793a\uff1b\u4e86\u590d\u8d5b\u602a\u6d6a\u627d\u50e7\u5c31\u5f88\u6233\u8d5b\u98ce\u84dd\u627d\u554a\u50e7\u6000\u65e7\u627d\u50e7\u96f6\u4ef6\u963f\u8d5b\u98ce\u6000\u65e7\u623f\u4e1c\u96f6\u4ef6\u98ce\u7b49\u6b7b\u96f6\u4ef6"
}

fun String.mosaicPhone(): String {
    if (this.length != 11) {
        return this
    }
    // Masks positions 3 to 6 of an 11-character string, leaving the first three and last four
    // characters visible.
    return this.replaceRange(3, 7, "****").toString()
}

fun String.nameFilter(): String {
    return this.limitString(15)
}

fun String.passwordFilter(): String {
    return this.limitString(20)
}

@JvmName("passwordFilterOf")
fun passwordFilter(value: String): String = value.passwordFilter()

fun String.phoneFilter(): String {
    val filteredNumbers = this.filter { it.isDigit() }
    // Non-digits are dropped before the cut, so separators do not use up the 11 characters.
    return filteredNumbers.limitString(11)
}

private fun regexNumber(value: String): Boolean {
    // Accepts an optional sign, digits, and an optional fraction that needs digits on both sides
    // of the dot, so ".5" and "5." fail; no range limit applies.
    return Pattern.compile("^(\\-|\\+)?\\d+(\\.\\d+)?$").matcher(value).matches()
}

private fun regexPhone(value: String): Boolean {
    // The alternation amounts to 11 digits starting with 1 and then 3 through 9.
    return Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$")
        .matcher(value).matches()
}

fun String.removeHtmlTags(): String {
    // Each tag is removed up to its first closing bracket, so "a<b>c</b>" becomes "ac"; entities
    // are left as written.
    return this.replace(Regex("<[^>]*>"), "")
}

fun secondsToMinutesSeconds(seconds: Int): String {
    // Minutes are not capped at 59: 125 gives "02:05" and 3700 gives "61:40".
    return String.format("%02d:%02d", seconds / 60, seconds % 60)
}

fun Int.shortString(): String {
    return int2String(this)
}

@JvmName("shortStringOf")
fun shortString(number: Int): String = number.shortString()

fun String.showErrorToast() {
}

fun String.showLongToast() {
    showMingLongToast(this)
}

fun String.showToast() {
    showMingToast(this)
}

@JvmName("showToastOf")
fun showToast(value: String) {
    value.showToast()
}

fun Int.sizeString(): String {
    if (this < 1024) {
        return "${this}B"
    }
    if (this < 1048576) {
        // 1536 bytes give 1.5, formatted as "1.50KB"; String.format uses the default locale, so
        // the decimal separator can differ.
        return String.format("%.2f", this.toFloat() / 1024) + "KB"
    }
    if (this < 1073741824) {
        return String.format("%.2f", this / 1024f / 1024f) + "MB"
    }
    return String.format("%.2f", this / 1024f / 1024f / 1024f) + "GB"
}

fun Long.sizeString(): String {
    if (this < 1024L) {
        return "${this}B"
    }
    if (this < 1048576L) {
        return String.format("%.2f", this.toFloat() / 1024) + "KB"
    }
    if (this < 1073741824L) {
        return String.format("%.2f", this / 1024f / 1024f) + "MB"
    }
    return String.format("%.2f", this / 1024f / 1024f / 1024f) + "GB"
}

// 按累计长度（每项额外计3个字符）把列表切分成多组
private fun List<String>.splitStringList(maxLength: Int): List<List<String>> {
    // A new group starts when the next item plus 3, added to the current group's summed lengths
    // plus 3 each, exceeds maxLength. With a budget of 15, "abc" and "defgh" total 14 and share a
    // group, while "ij" would total 19 and opens a new one. An item longer than the budget still
    // gets a group of its own.
    val result = mutableListOf<List<String>>()
    val current = ArrayList<String>()
    for (item in this) {
        val currentLength = current.sumOf { it.length + 3 }
        if (current.isNotEmpty() && item.length + currentLength + 3 > maxLength) {
            // The buffer is copied before it is cleared and reused.
            result.add(current.toList())
            current.clear()
        }
        current.add(item)
    }
    if (current.isNotEmpty()) {
        result.add(current.toList())
    }
    return result
}

/**
 * Only the plain text and four span kinds carry over: bold maps to SemiBold, italic, bold-italic,
 * underline and foreground colour. Other span types, and StyleSpan styles other than these three,
 * are dropped.
 */
fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(this.toString())
    val spans = getSpans(0, length, Any::class.java)
    for (span in spans) {
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.SemiBold), start, end)
                Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                Typeface.BOLD_ITALIC -> builder.addStyle(
                    SpanStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Italic),
                    start,
                    end
                )
            }

            is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            is ForegroundColorSpan -> builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
        }
    }
    return builder.toAnnotatedString()
}

fun toBoolean(value: Any?): Boolean {
    if (value == null) {
        return false
    }
    if (value is Boolean) {
        return value
    }
    // Only numbers whose truncated value is 1 count, so 1.7 is true, while 2 and the string "true"
    // are false.
    return value is Number && value.toInt() == 1
}

@JvmName("toBooleanOf")
fun Any?.toBoolean(): Boolean = toBoolean(this)

fun String?.toFloat2(): Float? {
    // Gives null both for a null receiver and for text that does not parse.
    return this?.toFloatOrNull()
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

@JvmName("toIntOf")
fun toInt(value: Boolean): Int = value.toInt()

fun String?.toInt2(): Int? {
    return this?.toIntOrNull()
}

/**
 * Zero counts as non-negative and prints "+0"; negatives already carry their minus sign.
 */
fun Int.toSignedString(): String {
    if (this >= 0) {
        return "+$this"
    }
    return this.toString()
}

fun Float?.toString2(): String {
    if (this == null) {
        return ""
    }
    // Null becomes an empty string, and other values are rounded to two decimals in the default
    // locale.
    return String.format("%.2f", this)
}

fun Int?.toString2(): String {
    return this?.toString() ?: ""
}

// 毫秒转为 HH:mm:ss 或 mm:ss
fun Long.toTime(): String {
    // 3725000 ms is 1 hour, 2 minutes and 5 seconds, giving "01:02:05"; hours are not capped, so
    // 100 hours print three digits.
    if (this >= 3600000L) {
        val hours = (this / 3600000).toString().padStart(2, '0')
        val minutes = (this % 3600000 / 60000).toString().padStart(2, '0')
        val seconds = (this % 60000 / 1000).toString().padStart(2, '0')
        return "$hours:$minutes:$seconds"
    }
    // Under an hour, 65000 ms gives "01:05"; zero and negative values fall through to "00:00".
    if (this > 0L) {
        val minutes = (this % 3600000 / 60000).toString().padStart(2, '0')
        val seconds = (this % 60000 / 1000).toString().padStart(2, '0')
        return "$minutes:$seconds"
    }
    return "00:00"
}

fun watchDateFormatToTimestamp(dateString: String?): Long {
    if (dateString == null || dateString.isBlank()) {
        return 0L
    }
    // The zone is fixed rather than taken from the device, so the same string maps to the same
    // instant everywhere.
    val zoneId = ZoneId.of("Asia/Shanghai")
    for (pattern in watchDateFormats) {
        try {
            val formatter = DateTimeFormatter.ofPattern(pattern)
            // The one date-only pattern is 10 characters long and is converted at the start of
            // that day; the 19-character patterns keep their time.
            return if (pattern.length == 10) {
                LocalDate.parse(dateString, formatter).atStartOfDay(zoneId).toInstant().toEpochMilli()
            } else {
                LocalDateTime.parse(dateString, formatter).atZone(zoneId).toInstant().toEpochMilli()
            }
        } catch (e: DateTimeParseException) {
            // 尝试下一个格式
        }
    }
    return 0L
}

@JvmName("watchDateFormatToTimestampOf")
fun String?.watchDateFormatToTimestamp(): Long = watchDateFormatToTimestamp(this)

fun String.yyyyMMdd(): String {
    try {
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // Shorter forms such as unpadded month or day are accepted and printed zero-padded; input
        // that fits neither pattern is returned unchanged.
        val time = LocalDateTime.parse(this, formatterDateTime)
        return time.format(outputFormatter)
    } catch (e: Exception) {
        return this
    }
}

fun String.yyyyMMddHHmm(): String {
    try {
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        // Seconds are dropped from the output, and input that fits neither pattern is returned
        // unchanged.
        val time = LocalDateTime.parse(this, formatterDateTime)
        return time.format(outputFormatter)
    } catch (e: Exception) {
        return this
    }
}
