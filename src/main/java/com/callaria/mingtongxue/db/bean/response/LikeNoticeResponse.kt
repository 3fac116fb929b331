package com.callaria.mingtongxue.db.bean.response

/**
 * 点赞消息
 * id : 9								String   点赞消息id
 * detailId : 8                         String  关联文章、相册id
 * userVo : 						        object   该消息者对象
 * type : 1                             int,   点赞类型(0文章,1相册)
 * content : uihyhfse                   string  点赞内容  如果是0的话，就是文章内容，如果是1，就是相册名字
 * createTime : 2022-08-04 14:06        String   时间
 */
data class LikeNoticeResponse(
    val id: String = "",
    val detailId :String = "",
    val userVo: User,
    val type:Int,
    val content:String?= null,
    val createTime:String = "2023-2-27 15:52",
    val readStatus: Boolean = false
)
