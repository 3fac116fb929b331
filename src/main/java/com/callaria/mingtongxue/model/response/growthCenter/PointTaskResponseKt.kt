/*
 * Holds the task ids that convertToPointTask matches to pick a page route, plus a list helper; any
 * id not listed here routes to TaskRoute.Other.
 */
package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.PointTask

/**
 * Keeps list order and size; an empty list gives an empty list.
 */
fun List<PointTaskResponse>.convertToPointTaskList(): List<PointTask> {
    return this.map { it.convertToPointTask() }
}

// 拍摄人脸照片
const val FacePhotoTask = 2

// 眼部检测，跳转 仪器检测页面
const val OptometryTask = 3

// 开眼得积分10次，跳转到护眼训练页面
const val EyeTrainingTask = 4

// 开眼获满分积分，跳转到护眼训练页面
const val EyeTrainingFullScoreTask = 5

// 休息一下再出发:
// 护眼两次部分积分，跳转 护眼——>护眼卫士——>练眼频率
const val EyeProtectionTask = 8

// 休息一下再出发:
// 护眼两次满分积分，跳转 护眼——>护眼卫士——>练眼频率
const val EyeProtectionFullScoreTask = 9
