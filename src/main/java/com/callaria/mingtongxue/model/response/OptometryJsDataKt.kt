/*
 * Maps an OptometryJsData record into OptometryProfessionalData. Nullable text fields fall back to
 * empty strings, and numeric and flag fields pass through the toFloat2, toInt2 and toBoolean
 * helpers. The JvmName annotation sets the class name that Java callers see.
 */
@file:JvmName("OptometryJsDataKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.utils.toBoolean
import com.callaria.mingtongxue.utils.toFloat2
import com.callaria.mingtongxue.utils.toInt2

fun OptometryJsData.convertToOptometryProfessionalData(): OptometryProfessionalData {
    // Several fields are renamed rather than copied under the same name. optometryDate becomes
    // dateTime, pd becomes PD, leftSpd and rightSpd become PD_L and PD_R, optometryAgency becomes
    // institution, and remark becomes remarks. Named arguments keep the order of the pairs
    // irrelevant.
    val data = OptometryProfessionalData(
        id = this.id ?: "",
        childId = this.childId ?: "",
        studentId = this.studentId ?: "",
        dateTime = this.optometryDate ?: "",
        DS_L = this.leftDs.toFloat2(),
        DS_R = this.rightDs.toFloat2(),
        isProfessional = this.isProfessional.toBoolean(),
        okWare = this.okWare.toBoolean(),
        DC_L = this.leftDc.toFloat2(),
        DC_R = this.rightDc.toFloat2(),
        DA_L = this.leftDa.toInt2(),
        DA_R = this.rightDa.toInt2(),
        PD = this.pd.toFloat2(),
        PD_L = this.leftSpd.toFloat2(),
        PD_R = this.rightSpd.toFloat2(),
        PH_L = this.leftPh.toFloat2(),
        PH_R = this.rightPh.toFloat2(),
        IOP_R = this.rightIop.toInt2(),
        IOP_L = this.leftIop.toInt2(),
        AL_L = this.leftAl.toFloat2(),
        AL_R = this.rightAl.toFloat2(),
        K1_L = this.leftK1.toFloat2(),
        K1_R = this.rightK1.toFloat2(),
        K2_L = this.leftK2.toFloat2(),
        K2_R = this.rightK2.toFloat2(),
        ACD_L = this.leftAcd.toFloat2(),
        ACD_R = this.rightAcd.toFloat2(),
        LT_L = this.leftLt.toFloat2(),
        LT_R = this.rightLt.toFloat2(),
        institution = this.optometryAgency ?: "",
        remarks = this.remark ?: "",
        images = this.images ?: "",
    )
    return data
}
