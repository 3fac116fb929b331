// Part of the stand-in backend for local runs and tests (not the real server): VIP plans and orders
// (the jeecg-boot routes, APP_TOKEN auth). Billing stays unpaid: an order is created and stays
// unpaid; a pre-order only gives the signed WeChat Pay parameters, and nothing marks an order paid.
package com.callaria.mingtongxue.stub

import java.security.MessageDigest

class VipPrice(val id: String, val name: String, val price: Float, val originalPrice: Float, val month: Int, val createTime: String)
class VipGroup(val id: String, val name: String, val createTime: String, val prices: List<VipPrice>)

class VipOrder(val tradeNo: String, val userId: String, val price: VipPrice, val transactionType: Int, val createTime: String) {
    val status = "UNPAID"
    var prepayId: String? = null
}

class VipState {
    val groups = mutableListOf<VipGroup>()
    val orders = mutableListOf<VipOrder>()

    /** The merchant the stand-in signs pre-orders for (not a real WeChat merchant). */
    val appId = "wx0000000000standin"
    val partnerId = "1900000000"
    val signKey = "stand-in-merchant-key"
}

val State.vip: VipState get() = part { VipState() }

private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }

fun StubServer.vipRoutes() {
    get("jeecg-boot/api/xmMemberType/xmMemberType/queryMemberTypeAndPrice", Auth.APP_TOKEN) { _ ->
        ok(state.vip.groups.map { g ->
            linkedMapOf("id" to g.id, "name" to g.name, "createTime" to g.createTime, "children" to g.prices.map {
                linkedMapOf("id" to it.id, "name" to it.name, "price" to it.price, "originalPrice" to it.originalPrice,
                    "month" to it.month, "createTime" to it.createTime)
            })
        }, "查询成功")
    }
    get("jeecg-boot/api/xmOrder/xmOrder/memberShip/add", Auth.APP_TOKEN) { c ->
        val price = state.vip.groups.flatMap { it.prices }.firstOrNull { it.id == c.q("productId") }.orFail("套餐不存在")
        val type = c.qInt("transactionType", 0)
        need(type == 1 || type == 2, "交易类型错误")
        val order = VipOrder("VIP" + state.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + state.newId(""),
            c.user.id, price, type, state.nowText())
        state.vip.orders += order
        ok(order.tradeNo, "下单成功")
    }
    get("jeecg-boot/api/xmOrder/xmOrder/memberShip/createPreOrder", Auth.APP_TOKEN) { c ->
        val order = state.vip.orders.firstOrNull { it.tradeNo == c.q("tradeNo") && it.userId == c.user.id }.orFail("订单不存在")
        need(order.status == "UNPAID", "订单状态异常")
        val v = state.vip
        val prepayId = order.prepayId ?: ("wx" + java.util.UUID.randomUUID().toString().replace("-", "")).also { order.prepayId = it }
        val nonce = java.util.UUID.randomUUID().toString().replace("-", "")
        val timeStamp = (state.clock.millis() / 1000).toString()
        val sign = md5("appid=${v.appId}&noncestr=$nonce&package=Sign=WXPay&partnerid=${v.partnerId}&prepayid=$prepayId&timestamp=$timeStamp&key=${v.signKey}")
        ok(linkedMapOf("timeStamp" to timeStamp, "packageValue" to "Sign=WXPay", "appId" to v.appId, "sign" to sign,
            "prepayId" to prepayId, "partnerId" to v.partnerId, "nonceStr" to nonce), "预下单成功")
    }
}
