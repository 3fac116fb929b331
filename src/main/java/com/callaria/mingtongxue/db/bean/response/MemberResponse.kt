package com.callaria.mingtongxue.db.bean.response

/**
 * 赞过和浏览过该文件/相册的成员列表实体
 *  createTime： 2022-09-26 17:14，
 *  nickName: 昵称，
 *  id:'7'  浏览记录ID，
 *  avatar:'http://localhost/test/static/introduce/2022/08/08/pictures/0s8L7CA4g3Vki8zVp6F79a0EoVpZPD.jfif' ……头像地址
 *  userId: 该成员的本系统的用户id
 */
data class MemberResponse(
    val createTime: String = "",
    val nickName :String = "",
    val id :String = "",
    val avatar :String? = null,
    val userId:String = "",

)
