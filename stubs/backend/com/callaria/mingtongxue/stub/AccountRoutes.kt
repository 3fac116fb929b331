// Part of the stand-in backend for local runs and tests (not the real server): accounts, SMS codes,
// the user profile and the push device id.
package com.callaria.mingtongxue.stub

object SmsPurpose {
    const val REGISTER = "register"
    const val FORGET = "forgetPassword"
    const val UPDATE_PASSWORD = "updatePassword"
    const val UPDATE_PHONE = "updatePhone"
    const val LOGOFF = "logoff"
    const val REDEEM = "redeem"
}

/**
 * carrierLines plays the carrier gateway of one-step login: the phone number behind a device's gyuId.
 * A test may set one (state.account.carrierLines[gyuId] = phone); an unknown device gets a new number.
 */
class AccountState {
    val carrierLines = HashMap<String, String>()
}

val State.account: AccountState get() = part { AccountState() }

private val PHONE = Regex("^1\\d{10}$")

private fun State.loginJson(user: User) = linkedMapOf(
    "token" to issueToken(user), "refreshToken" to java.util.UUID.randomUUID().toString().replace("-", ""), "expireIn" to 7200, "refreshExpireIn" to 604800,
    "pn" to null, "userInfo" to userJson(user),
)

private fun State.sendCode(phone: String?, purpose: String): Reply {
    need(phone != null && PHONE.matches(phone), "手机号格式不正确")
    sms.send(phone!!, purpose)
    return ok(null, "验证码已发送")
}

private fun checkPassword(password: String?) = need((password?.length ?: 0) >= 6, "密码至少6位")

fun StubServer.accountRoutes() {
    post("app/appLogin", Auth.NONE) { c ->
        val b = c.json()
        val user = state.userByPhone(b.req("phone"))
        need(user != null && user.passwordHash == state.hash(b.str("password").orEmpty()), "账号或密码错误")
        ok(state.loginJson(user!!), "登录成功")
    }
    post("app/appOneKeyLogin", Auth.NONE) { c ->
        val b = c.json()
        b.req("token")
        val phone = state.account.carrierLines.getOrPut(b.req("gyuId")) { "170" + (1..8).joinToString("") { state.random.nextInt(10).toString() } }
        val user = state.userByPhone(phone)
        if (user != null) ok(state.loginJson(user), "登录成功")
        else ok(linkedMapOf("token" to null, "refreshToken" to null, "expireIn" to null, "refreshExpireIn" to null, "pn" to phone, "userInfo" to null), "该号码未注册，请设置密码")
    }
    post("app/appOneKeyRegister", Auth.NONE) { c ->
        val b = c.json()
        val phone = b.req("pn")
        need(phone in state.account.carrierLines.values, "本机号码校验失败")
        need(state.userByPhone(phone) == null, "该手机号已注册")
        checkPassword(b.str("password"))
        ok(state.loginJson(state.createUser(phone, b.req("password"))), "注册成功")
    }
    post("app/appRegister", Auth.NONE) { c ->
        val b = c.json()
        val phone = b.req("phone")
        need(state.userByPhone(phone) == null, "该手机号已注册")
        checkPassword(b.str("password"))
        need(state.sms.verify(phone, SmsPurpose.REGISTER, b.str("verifyCode")), "验证码错误或已过期")
        state.createUser(phone, b.req("password"))
        ok(null, "注册成功")
    }
    post("app/appForgetPassword", Auth.NONE) { c ->
        val b = c.json()
        val user = state.userByPhone(b.req("phone")).orFail("该手机号未注册", 400)
        checkPassword(b.str("password"))
        need(state.sms.verify(user.phone, SmsPurpose.FORGET, b.str("verifyCode")), "验证码错误或已过期")
        user.passwordHash = state.hash(b.req("password"))
        state.revokeTokens(user)
        ok(null, "密码已重置")
    }
    post("app/appUpdatePassword") { c ->
        val b = c.json()
        need(b.str("phone") == c.user.phone, "手机号与当前账号不一致")
        checkPassword(b.str("newPassword"))
        need(state.sms.verify(c.user.phone, SmsPurpose.UPDATE_PASSWORD, b.str("verifyCode")), "验证码错误或已过期")
        c.user.passwordHash = state.hash(b.req("newPassword"))
        state.revokeTokens(c.user)
        ok(null, "密码已修改，请重新登录")
    }
    post("app/updatePhone") { c ->
        val b = c.json()
        val phone = b.req("phone")
        need(c.user.passwordHash == state.hash(b.str("password").orEmpty()), "密码错误")
        need(state.userByPhone(phone) == null, "该手机号已注册")
        need(state.sms.verify(phone, SmsPurpose.UPDATE_PHONE, b.str("verifyCode")), "验证码错误或已过期")
        state.children.values.flatMap { listOfNotNull(it.guardian) + it.members }.filter { it.userId == c.user.id }.forEach { it.phone = phone }
        c.user.phone = phone
        state.revokeTokens(c.user)
        ok(null, "手机号已更换，请重新登录")
    }
    post("app/logoff") { c ->
        val b = c.json()
        val user = c.user
        need(b.str("phone") == user.phone, "手机号与当前账号不一致")
        need(b.str("password") == null || user.passwordHash == state.hash(b.str("password")!!), "密码错误")
        need(state.sms.verify(user.phone, SmsPurpose.LOGOFF, b.str("verifyCode")), "验证码错误或已过期")
        state.children.values.forEach { ch -> if (ch.isLord(user)) ch.unbind() else ch.members.removeIf { it.userId == user.id } }
        state.revokeTokens(user)
        state.users.remove(user.id)
        ok(null, "账号已注销")
    }
    get("app/sms/appRegisterCode", Auth.NONE) { c ->
        need(state.userByPhone(c.q("phone")) == null, "该手机号已注册")
        state.sendCode(c.query("phone"), SmsPurpose.REGISTER)
    }
    get("app/sms/appForgetPasswordCode", Auth.NONE) { c ->
        need(state.userByPhone(c.q("phone")) != null, "该手机号未注册")
        state.sendCode(c.query("phone"), SmsPurpose.FORGET)
    }
    get("app/sms/appUpdatePasswordCode") { c ->
        need(c.q("phone") == c.user.phone, "手机号与当前账号不一致")
        state.sendCode(c.query("phone"), SmsPurpose.UPDATE_PASSWORD)
    }
    get("app/sms/appUpdatePhoneCode") { c ->
        need(state.userByPhone(c.q("phone")) == null, "该手机号已注册")
        state.sendCode(c.query("phone"), SmsPurpose.UPDATE_PHONE)
    }
    get("app/sms/appLogoffCode") { c ->
        need(c.q("phone") == c.user.phone, "手机号与当前账号不一致")
        state.sendCode(c.query("phone"), SmsPurpose.LOGOFF)
    }
    get("app/getUserInfo") { c -> ok(userJson(c.user), "查询成功") }
    post("app/editAppUser") { c ->
        val b = c.json()
        b.str("nickName")?.takeIf { it.isNotBlank() }?.let { c.user.nickName = it }
        b.int("sex")?.takeIf { it == 1 || it == 2 }?.let { c.user.sex = it }
        b.str("avatar")?.let { c.user.avatar = it }
        ok(null, "修改成功")
    }
    post("xm/appUser/updateClientId") { c ->
        c.user.clientId = c.query("clientId").orEmpty()
        c.user.clientType = c.qInt("clientType", 0)
        ok(null, "操作成功")
    }
}
