package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.utils.fullOssUrl

/**
 * 眼科专业数据模型
 *
 * @param id 测量的ID
 * @param childId 儿童ID
 * @param studentId [childId] 冗余字段 - 学员tb里的id
 * @param dateTime 测量日期
 * @param isProfessional 是否专业
 * @param okWare 是否戴镜
 * @param DS_L 球镜左值
 * @param DS_R 球镜右值
 * @param DC_L 柱镜左值
 * @param DC_R 柱镜右值
 * @param DA_L 轴位左值
 * @param DA_R 轴位右值
 * @param IOP_R 眼压（右）
 * @param IOP_L 眼压（左）
 * @param PH_R 瞳高右
 * @param PH_L 瞳高左
 * @param PD_R 瞳距右
 * @param PD_L 瞳距左
 * @param PD 瞳距
 * @param AL_L 眼轴左值
 * @param AL_R 眼轴右值
 * @param K1_L 角膜前笔左值
 * @param K1_R 角膜前笔右值
 * @param K2_L 角膜后笔左值
 * @param K2_R 角膜后笔右值
 * @param ACD_L 前房深度左值
 * @param ACD_R 前房深度右值
 * @param LT_L 晶体厚度左值
 * @param LT_R 晶体厚度右值
 * @param institution 视光机构
 * @param remarks 其他备注
 * @param images 图片
 */
class OptometryProfessionalData(
    val id: String = "",
    childId: String = "",
    studentId: String = "",
    dateTime: String = "",
    DS_L: Float? = null,
    DS_R: Float? = null,
    isProfessional: Boolean = false,
    okWare: Boolean? = null,
    DC_L: Float? = null,
    DC_R: Float? = null,
    DA_L: Int? = null,
    DA_R: Int? = null,
    PD: Float? = null,
    PD_L: Float? = null,
    PD_R: Float? = null,
    PH_L: Float? = null,
    PH_R: Float? = null,
    IOP_R: Int? = null,
    IOP_L: Int? = null,
    AL_L: Float? = null,
    AL_R: Float? = null,
    K1_L: Float? = null,
    K1_R: Float? = null,
    K2_L: Float? = null,
    K2_R: Float? = null,
    ACD_L: Float? = null,
    ACD_R: Float? = null,
    LT_L: Float? = null,
    LT_R: Float? = null,
    institution: String = "",
    remarks: String = "",
    images: String = ""
) {
    /**
     * Each field is snapshot state, so the derived flags below recompute when a field they read
     * changes. id is a plain val and is not observed.
     */
    var childId: String by mutableStateOf(childId)
    var studentId: String by mutableStateOf(studentId)
    var dateTime: String by mutableStateOf(dateTime)
    var isProfessional: Boolean by mutableStateOf(isProfessional)
    var okWare: Boolean? by mutableStateOf(okWare)
    var DS_L: Float? by mutableStateOf(DS_L)
    var DS_R: Float? by mutableStateOf(DS_R)
    var DC_L: Float? by mutableStateOf(DC_L)
    var DC_R: Float? by mutableStateOf(DC_R)
    var DA_L: Int? by mutableStateOf(DA_L)
    var DA_R: Int? by mutableStateOf(DA_R)
    var IOP_R: Int? by mutableStateOf(IOP_R)
    var IOP_L: Int? by mutableStateOf(IOP_L)
    var PH_R: Float? by mutableStateOf(PH_R)
    var PH_L: Float? by mutableStateOf(PH_L)
    var PD_R: Float? by mutableStateOf(PD_R)
    var PD_L: Float? by mutableStateOf(PD_L)
    var PD: Float? by mutableStateOf(PD)
    var AL_L: Float? by mutableStateOf(AL_L)
    var AL_R: Float? by mutableStateOf(AL_R)
    var K1_L: Float? by mutableStateOf(K1_L)
    var K1_R: Float? by mutableStateOf(K1_R)
    var K2_L: Float? by mutableStateOf(K2_L)
    var K2_R: Float? by mutableStateOf(K2_R)
    var ACD_L: Float? by mutableStateOf(ACD_L)
    var ACD_R: Float? by mutableStateOf(ACD_R)
    var LT_L: Float? by mutableStateOf(LT_L)
    var LT_R: Float? by mutableStateOf(LT_R)
    var institution: String by mutableStateOf(institution)
    var remarks: String by mutableStateOf(remarks)
    var images: String by mutableStateOf(images)

    // images的OSS地址处理
    val imageList by derivedStateOf {
        // Splitting an empty string yields one empty element; empty pieces are dropped, so
        // imageList is empty when images is "". Every other piece goes through fullOssUrl.
        this.images.split(",").filter { it.isNotEmpty() }.map { fullOssUrl(it) }
    }

    /** 验光是否已录入 */
    val isYanguangChecked: Boolean by derivedStateOf {
        // IOP, PH, PD, ACD and LT take part in no entered, required or legal check.
        this.DS_L != null || this.DS_R != null || this.DC_L != null || this.DC_R != null || this.DA_L != null || this.DA_R != null
    }

    /** 眼轴/角膜曲率是否已录入 */
    val isYanzhouChecked: Boolean by derivedStateOf {
        this.AL_L != null || this.AL_R != null || this.K1_L != null || this.K1_R != null || this.K2_L != null || this.K2_R != null
    }

    /** 验光数据是否合法 */
    val isYanguangLegal: Boolean by derivedStateOf {
        // okWare must be set for refraction to be legal, yet it does not count toward
        // isYanguangChecked. Choosing okWare alone therefore does not mark refraction as entered.
        this.DS_L != null && this.DS_R != null && this.DC_L != null && this.okWare != null && this.DC_R != null && this.DA_L != null && this.DA_R != null
    }

    /** 眼轴/角膜曲率数据是否合法 */
    val isYanzhouLegal: Boolean by derivedStateOf {
        this.AL_L != null && this.AL_R != null && this.K1_L != null && this.K1_R != null && this.K2_L != null && this.K2_R != null
    }

    /** 数据是否合法 */
    val isDataLegal: Boolean by derivedStateOf {
        // When neither group has a value, this falls through to isYanzhouLegal, which is then
        // false, so a blank record is never legal. Any group with at least one value must be fully
        // filled. Both groups stay required until one is started, after which the other becomes
        // optional unless it is also touched.
        if (isYanguangChecked) {
            if (isYanzhouChecked) {
                isYanguangLegal && isYanzhouLegal
            } else {
                isYanguangLegal
            }
        } else {
            isYanzhouLegal
        }
    }

    // 是否需要验光
    /** 验光是否必须录入 */
    val isYanguangRequired: Boolean by derivedStateOf { isYanguangChecked || !isYanzhouChecked  }

    /** 眼轴/角膜曲率是否必须录入 */
    val isYanzhouRequired: Boolean by derivedStateOf { isYanzhouChecked || !isYanguangChecked }

    /** 所有录入是否合法 */
    val isAllLegal by derivedStateOf { this.dateTime.isNotBlank() && isDataLegal }

    /**
     * Building this string reads every state field and derived flag, imageList included.
     */
    override fun toString(): String {
        return "OptometryProfessionalData(id='$id', childId='$childId', studentId='$studentId', dateTime='$dateTime', isProfessional=$isProfessional, DS_L=$DS_L, DS_R=$DS_R, DC_L=$DC_L, DC_R=$DC_R, DA_L=$DA_L, DA_R=$DA_R, IOP_R=$IOP_R, IOP_L=$IOP_L, PH_R=$PH_R, PH_L=$PH_L, PD_R=$PD_R, PD_L=$PD_L, PD=$PD, AL_L=$AL_L, AL_R=$AL_R, K1_L=$K1_L, K1_R=$K1_R, K2_L=$K2_L, K2_R=$K2_R, ACD_L=$ACD_L, ACD_R=$ACD_R, LT_L=$LT_L, LT_R=$LT_R, institution='$institution', remarks='$remarks', images='$images', imageList=$imageList, isYanguangChecked=$isYanguangChecked, isYanzhouChecked=$isYanzhouChecked, isYanguangLegal=$isYanguangLegal, isYanzhouLegal=$isYanzhouLegal, isDataLegal=$isDataLegal, isYanguangRequired=$isYanguangRequired, isYanzhouRequired=$isYanzhouRequired, isAllLegal=$isAllLegal)"
    }
}
