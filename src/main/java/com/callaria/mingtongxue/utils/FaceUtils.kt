package com.callaria.mingtongxue.utils

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import kotlin.math.abs

/**
 * Centroid of three landmarks, in pixels of a width x height image.
 */
fun calculateTriangleCentroid(
    a: NormalizedLandmark,
    b: NormalizedLandmark,
    c: NormalizedLandmark,
    width: Int,
    height: Int,
): Pair<Float, Float> {
    val x = (a.x() + b.x() + c.x()) / 3f * width
    val y = (a.y() + b.y() + c.y()) / 3f * height
    return Pair(x, y)
}

/**
 * Whether the point lies in the box, edges included.
 */
fun calculateInside(
    point: Pair<Float, Float>,
    left: Float,
    right: Float,
    top: Float,
    bottom: Float,
): Boolean = point.first in left..right && point.second in top..bottom

/**
 * The head must face the camera: pitch (x), yaw (y) and roll (z) in degrees, each within its limit.
 */
fun calculateNiceHead(angleX: Float, angleY: Float, angleZ: Float): Pair<Boolean, String> = when {
    angleX > 15f -> Pair(false, "请不要抬头")
    angleX < -15f -> Pair(false, "请不要低头")
    abs(angleY) > 15f -> Pair(false, "请正对屏幕，不要转头")
    abs(angleZ) > 10f -> Pair(false, "请不要歪头")
    else -> Pair(true, "")
}

/**
 * The light on the face: average luminance (0..255) and its variance over the face area.
 */
fun calculateNiceLuminance(averageLuminance: Int, luminanceVariance: Float): Pair<Boolean, String> = when {
    averageLuminance < 60 -> Pair(false, "光线太暗，请到明亮的地方拍摄")
    averageLuminance > 220 -> Pair(false, "光线太强，请避开强光拍摄")
    luminanceVariance > 4000f -> Pair(false, "脸部光线不均匀，请调整光线")
    else -> Pair(true, "")
}
