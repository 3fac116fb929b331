package com.callaria.mingtongxue.model.response.growthCenter

import com.callaria.mingtongxue.model.data.TaskRoute
import com.callaria.mingtongxue.model.data.growthCenter.PointTask
import com.callaria.mingtongxue.utils.toBoolean

/**
 * The two flags arrive as Any? and are read only through toBoolean.
 */
data class PointTaskResponse(
    // 任务唯一性标识
    val taskId: Int?,
    // 是否是主动型任务,1(true) 表示 主动型任务
    val baseInitiative: Any?,
    val taskName: String?,
    val orderNum: Int?,
    // 是否展示, 1(true) 不显示
    val baseShow: Any?,
    val score: Int?
) {

    fun convertToPointTask(): PointTask {
        // A null or unlisted taskId routes to TaskRoute.Other. The partial and full-score variants
        // of a task share one route.
        val operation = when (taskId) {
            // 拍摄人脸照片 跳转 拍摄人脸照片页面
            FacePhotoTask -> TaskRoute.FacePhoto
            // 眼部检测 跳转 仪器检测页面
            OptometryTask -> TaskRoute.Optometry
            // 休息一下再出发2次 跳转到 护眼卫士页面
            EyeProtectionTask,
            EyeProtectionFullScoreTask -> TaskRoute.EyeProtection

            // 开眼得积分10次 跳转到 护眼训练页面
            // 开眼获满分积分 跳转到 护眼训练页面
            EyeTrainingTask,
            EyeTrainingFullScoreTask -> TaskRoute.Training
            // 其他暂时无页面跳转
            else -> TaskRoute.Other
        }

        // finished is the negation of baseShow, so it is true only when baseShow does not read as
        // true.
        return PointTask(
            title = taskName ?: "",
            points = score ?: 0,
            route = operation,
            finished = !baseShow.toBoolean(),
            // 如果是主动型任务就允许 用户发起跳转，否则不允许主动跳转
            canFinish = baseInitiative.toBoolean()
        )
    }
}
