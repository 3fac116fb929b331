@file:JvmName("OptometryJsDataKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.utils.toBoolean
import com.callaria.mingtongxue.utils.toFloat2
import com.callaria.mingtongxue.utils.toInt2

/**
 * Every missing text field becomes an empty string, so the result's String fields never hold null.
 */
fun OptometryJsData.convertToOptometryProfessionalData(): OptometryProfessionalData {
    // The payload's childId fills studentId, and its studentId fills optometryId. Keep this
    // pairing when renaming fields on either side.
    val data = OptometryProfessionalData(
        id = this.id ?: "",
        studentId = this.childId ?: "",
        optometryId = this.studentId ?: "",
        optometryDate = this.optometryDate ?: "",
        leftDs = this.leftDs.toFloat2(),
        rightDs = this.rightDs.toFloat2(),
        isPro = this.isProfessional.toBoolean(),
        isOk = this.okWare.toBoolean(),
        leftDc = this.leftDc.toFloat2(),
        rightDc = this.rightDc.toFloat2(),
        leftDa = this.leftDa.toInt2(),
        rightDa = this.rightDa.toInt2(),
        pd = this.pd.toFloat2(),
        leftSpd = this.leftSpd.toFloat2(),
        rightSpd = this.rightSpd.toFloat2(),
        leftPh = this.leftPh.toFloat2(),
        rightPh = this.rightPh.toFloat2(),
        leftIop = this.rightIop.toInt2(),
        rightIop = this.leftIop.toInt2(),
        leftAl = this.leftAl.toFloat2(),
        rightAl = this.rightAl.toFloat2(),
        leftK1 = this.leftK1.toFloat2(),
        rightK1 = this.rightK1.toFloat2(),
        leftK2 = this.leftK2.toFloat2(),
        rightK2 = this.rightK2.toFloat2(),
        leftAcd = this.leftAcd.toFloat2(),
        rightAcd = this.rightAcd.toFloat2(),
        leftLt = this.leftLt.toFloat2(),
        rightLt = this.rightLt.toFloat2(),
        optometryAgency = this.optometryAgency ?: "",
        remark = this.remark ?: "",
        images = this.images ?: "",
    )
    return data
}
