/*
 * Pairs a questionId with an integer status, both required.
 */
package com.callaria.mingtongxue.db.bean.request.homeSchool

data class HomeWorkAskTopRequest(val questionId: String,
                                 val status:Int)
