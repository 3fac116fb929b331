package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.utils.toInt
import com.callaria.mingtongxue.utils.toString2

/**
 * Maps the stored record onto the request shape. Every measurement ending in _L fills the matching
 * left field and every _R the right one.
 */
fun OptometryProfessionalData.convertToOptometryDataRequest(): OptometryProfessionalDataRequest {
    // okWare stays null when it is null. Every other measurement goes through toString2, and
    // dateTime and institution become optometryDate and optometryAgency.
    return OptometryProfessionalDataRequest(
        id = id,
        childId = childId,
        studentId = studentId,
        optometryDate = dateTime,
        optometryAgency = institution,
        isProfessional = isProfessional.toInt(),
        okWare = okWare?.toInt(),
        leftDs = DS_L.toString2(),
        leftDc = DC_L.toString2(),
        leftDa = DA_L.toString2(),
        rightDs = DS_R.toString2(),
        rightDc = DC_R.toString2(),
        rightDa = DA_R.toString2(),
        leftAl = AL_L.toString2(),
        leftK1 = K1_L.toString2(),
        leftK2 = K2_L.toString2(),
        leftAcd = ACD_L.toString2(),
        leftLt = LT_L.toString2(),
        rightAl = AL_R.toString2(),
        rightK1 = K1_R.toString2(),
        rightK2 = K2_R.toString2(),
        rightAcd = ACD_R.toString2(),
        rightLt = LT_R.toString2(),
        leftSpd = PD_L.toString2(),
        leftPh = PH_L.toString2(),
        rightSpd = PD_R.toString2(),
        rightPh = PH_R.toString2(),
        pd = PD.toString2(),
        leftIop = IOP_L.toString2(),
        rightIop = IOP_R.toString2(),
        remark = remarks,
        images = images
    )
}
