/*
 * Holds noticeId, pointOfView and content; nullable childId, teacherId and imgUrl have no
 * defaults, so callers pass each.
 */
package com.callaria.mingtongxue.db.bean.request.homeSchool

data class HomeWorkAskRequest(val noticeId:String,
                              val pointOfView:Int,
                              val childId:String?,
                              val teacherId:String?,
                              val content:String,
                              val imgUrl:String?)
