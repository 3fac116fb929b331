package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.utils.toInt
import com.callaria.mingtongxue.utils.toString2

/**
 * Maps the stored record onto the request shape. Every measurement ending in _L fills the matching
 * Right field and every _R fills the Left one, so keep that crossing when adding fields.
 */
fun OptometryProfessionalData.convertToOptometryDataRequest(): OptometryProfessionalDataRequest {
    // soft stays null when okWare is null. Every other measurement goes through toString2, and
    // dateTime and institution become inspectionDate and inspectionOrganization.
    return OptometryProfessionalDataRequest(
        id = id,
        childId = childId,
        studentId = studentId,
        inspectionDate = dateTime,
        inspectionOrganization = institution,
        isProfessionalOptometry = isProfessional.toInt(),
        soft = okWare?.toInt(),
        sphereRight = DS_L.toString2(),
        cylinderRight = DC_L.toString2(),
        cylinderAxisRight = DA_L.toString2(),
        sphereLeft = DS_R.toString2(),
        cylinderLeft = DC_R.toString2(),
        cylinderAxisLeft = DA_R.toString2(),
        eyeAxialRight = AL_L.toString2(),
        cornealCurvatureRadiusRight = K1_L.toString2(),
        cornealCurvatureRadiusBevelRight = K2_L.toString2(),
        anteriorChamberDepthRight = ACD_L.toString2(),
        crystallineLensThicknessRight = LT_L.toString2(),
        eyeAxialLeft = AL_R.toString2(),
        cornealCurvatureRadiusLeft = K1_R.toString2(),
        cornealCurvatureRadiusBevelLeft = K2_R.toString2(),
        anteriorChamberDepthLeft = ACD_R.toString2(),
        crystallineLensThicknessLeft = LT_R.toString2(),
        pupillaryDistanceFarRight = PD_L.toString2(),
        pupillaryDistanceNearRight = PH_L.toString2(),
        pupillaryDistanceFarLeft = PD_R.toString2(),
        pupillaryDistanceNearLeft = PH_R.toString2(),
        pupillaryDistance = PD.toString2(),
        intraocularPressureRight = IOP_L.toString2(),
        intraocularPressureLeft = IOP_R.toString2(),
        remark = remarks,
        images = images
    )
}
