/*
 * Holds questionId, content and integer pointOfView and replyType; childId and teacherId are
 * nullable but required, while imgUrl and replyId default to null.
 */
package com.callaria.mingtongxue.db.bean.request.homeSchool

data class HomeWorkAskReplyRequest(val questionId: String,
                                   val content:String,
                                   val pointOfView: Int,
                                   val childId: String?,
                                   val teacherId: String?,
                                   val imgUrl: String? = null,
                                   val replyType: Int,
                                   val replyId: String? = null)
