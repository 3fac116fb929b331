// Part of the stand-in backend for local runs and tests (not the real server): the bracelet (binding
// and the health data it uploads) and optometry (eye-exam) records.
package com.callaria.mingtongxue.stub

import com.google.gson.JsonObject

/** An optometry record as the app sends it (OptometryProfessionalDataRequest fields). */
class Optometry(val id: String, val childId: String, val createTime: String, var fields: JsonObject) {
    val date: String get() = fields.str("optometryDate").orEmpty()
    fun sphere(key: String): Double? = fields.str(key)?.toDoubleOrNull()
}

class DeviceState {
    /** Uploaded bracelet readings by kind (sleep, step, stepDetail, heartRate, temperature), one per child and time. */
    val readings = HashMap<String, MutableList<JsonObject>>()
    val optometry = mutableListOf<Optometry>()
}

val State.devices: DeviceState get() = part { DeviceState() }

private fun StubServer.readings(path: String, kind: String) = post(path) { c ->
    val list = state.devices.readings.getOrPut(kind) { mutableListOf() }
    val items = c.jsonArray().map { it.asJsonObject }
    items.forEach { state.childFor(c.user, it.req("childId")) }
    items.forEach { r -> list.removeIf { it.str("childId") == r.str("childId") && it.str("dateTime") == r.str("dateTime") }; list += r }
    ok(null, "保存成功")
}

private fun State.macOwner(mac: String): Child? = children.values.firstOrNull { it.braceletMac.equals(mac, ignoreCase = true) }

fun StubServer.deviceRoutes() {
    readings("app/bracelet/saveSleep", "sleep")
    readings("app/bracelet/saveStep", "step")
    readings("app/bracelet/saveStepDetail", "stepDetail")
    readings("app/bracelet/savaHeartRate", "heartRate")
    readings("app/bracelet/savaTemperature", "temperature")
    post("app/bracelet/saveOrUpdateBattery") { c ->
        val b = c.json()
        state.childFor(c.user, b.req("childId")).battery = b.int("battery") ?: -1
        ok(null, "保存成功")
    }
    post("app/bracelet/baseAnyChildBindBracelet") { c ->
        val b = c.json()
        val child = state.childFor(c.user, b.req("childId"))
        val owner = state.macOwner(b.req("braceletMac"))
        need(owner == null || owner == child, "该手环已绑定其他学生")
        ok(null, "可以绑定")
    }
    post("app/bracelet/bindOrUnbindStudentBracelet") { c ->
        val b = c.json()
        val child = state.childFor(c.user, b.req("childId"))
        if (b.int("type") == 1) {
            val mac = b.req("braceletMac")
            need(state.macOwner(mac).let { it == null || it == child }, "该手环已绑定其他学生")
            child.braceletMac = mac
            ok(null, "绑定成功")
        } else {
            child.braceletMac = ""
            child.battery = -1
            ok(null, "解绑成功")
        }
    }
    post("app/optometry/save") { c ->
        val b = c.json()
        val child = state.childFor(c.user, b.str("childId")?.ifBlank { null } ?: b.req("studentId"))
        need(!b.str("optometryDate").isNullOrBlank(), "请选择验光日期")
        b.addProperty("childId", child.id)
        b.addProperty("studentId", child.studentId)
        b.addProperty("userId", c.user.id)
        val rec = Optometry(state.newId("op"), child.id, state.nowText(), b)
        b.addProperty("id", rec.id)
        state.devices.optometry += rec
        ok(state.growth.complete(child, Tasks.OPTOMETRY), "保存成功")
    }
    put("app/optometry/edit") { c ->
        val b = c.json()
        val rec = state.devices.optometry.firstOrNull { it.id == b.str("id") }.orFail("验光记录不存在")
        val child = state.childFor(c.user, rec.childId)
        need(!b.str("optometryDate").isNullOrBlank(), "请选择验光日期")
        b.addProperty("childId", child.id)
        b.addProperty("studentId", child.studentId)
        rec.fields = b
        ok(null, "修改成功")
    }
    delete("app/optometry/delete") { c ->
        val rec = state.devices.optometry.firstOrNull { it.id == c.q("id") }.orFail("验光记录不存在")
        state.childFor(c.user, rec.childId)
        state.devices.optometry.remove(rec)
        ok(null, "删除成功")
    }
}
