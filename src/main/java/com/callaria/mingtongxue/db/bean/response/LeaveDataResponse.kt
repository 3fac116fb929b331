package com.callaria.mingtongxue.db.bean.response

/**
 * 请假消息返回结果
 * 参数	是否必选	类型	说明
 * id	是	string	请假消息id
 * childId	是	string	幼儿id
 * userId	是	string	申请人id
 * studentId	是	string	教师id
 * comments	否	string	批语
 * content	是	string	理由前面对应不同的类型
 * type	是	int	请假类型  1事假    2病假    3延期
 * imgUrl	否	string	请假证明图片
 * createTime	是	string	请假条创建时间
 * startTime	是	string	开始时间
 * endTime	是	string	结束时间
 * applicationTime	否	string	申请时间
 * approvalTime	否	string	批准时间
 * status	是	int	请假条状态:0未审核,1已批准,2已驳回
 */
data class LeaveDataResponse(
    val id: String = "",
    val childId :String = "",
    val childName: String ="",
    val userId :String = "",
    val studentId : String = "",
    val comments:String? = null,
    val type:Int = 0,
    val content:String = "",
    val imgUrl:String? = "",
    val createTime:String = "",
    val startTime :String = "",
    val endTime :String= "",
    val applicationTime :String?= "",
    val approvalTime :String?= "",
    val status:Int = 0,  //0待审批、1已批准、2已驳回
    val readStatus: Boolean = false
)
