package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.TeacherNotice
import com.callaria.mingtongxue.model.data.homeSchool.homework.HomeWorkDetailData

/**
 * 家校版作业详情 - 数据转换扩展函数
 */

fun HomeWorkDetailResponse.convertToHomeWorkDetailData() = HomeWorkDetailData(
    id = this.id ?: "",
    userId = this.userId ?: "",
    teacherNotice = TeacherNotice(this.title ?: "", this.content ?: "", this.createTime ?: ""),
    images = this.images?.convertToFileInfos(),
    files = this.files?.convertToFileInfos(),
    isLoaded = true
)
