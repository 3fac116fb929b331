/*
 * One article post with counters defaulting to zero, liked and collected flags defaulting to
 * false, optional author data, and nullable text fields except createTime.
 */
package com.callaria.mingtongxue.db.bean.response

data class ArticlePost(
    val id:String?="",
    val title:String?="",
    val content:String?="",
    val imgUrl:String?="",
    val likeCount:Int=0,
    val readCount:Int=0,
    val sharedCount:Int=0,
    val commentCount:Int=0,
    val collectedCount:Int=0,
    val createTime:String="",
    val liked:Boolean=false,
    val collected:Boolean=false,
    val author: User?=null,
    val product:Any?=null,
    val authorName:String?=null,
    val avatar:String?=null,
    val collectId:String?=null,
)
