/*
 * Converts an OptometryJsData record into the app's OptometryProfessionalData in a single static
 * pass. Text fields that are null become empty strings. The numeric eye measurements are run one
 * by one through MingStringUtilsKt.toFloat2 or toInt2 and passed on as boxed values. Everything
 * meets in one positional constructor call, so the argument order there is the only thing that
 * ties each source field to its target.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.data.OptometryProfessionalData;
import com.callaria.mingtongxue.utils.MingStringUtilsKt;

public final class OptometryJsDataKt {
    /**
     * 将 OptometryJsData 转换为 OptometryProfessionalData
     * 为 null 的字符串以空串代替
     */
    public static final OptometryProfessionalData convertToOptometryProfessionalData(OptometryJsData data) {
        String id = data.getId();
        if (id == null) {
            id = "";
        }
        String childId = data.getChildId();
        if (childId == null) {
            childId = "";
        }
        String studentId = data.getStudentId();
        if (studentId == null) {
            studentId = "";
        }
        String optometryDate = data.getOptometryDate();
        if (optometryDate == null) {
            optometryDate = "";
        }
        String optometryAgency = data.getOptometryAgency();
        if (optometryAgency == null) {
            optometryAgency = "";
        }
        // isProfessional is a primitive boolean and is copied across with no conversion or
        // default.
        boolean isProfessional = data.isProfessional();
        // Each left/right measurement goes through toFloat2, and its result, including any null,
        // is passed on as is; no empty-value default is applied as it is for the strings.
        Float leftDs = MingStringUtilsKt.toFloat2(data.getLeftDs());
        Float rightDs = MingStringUtilsKt.toFloat2(data.getRightDs());
        Float leftDc = MingStringUtilsKt.toFloat2(data.getLeftDc());
        Float rightDc = MingStringUtilsKt.toFloat2(data.getRightDc());
        // The Da pair, and the Iop pair further down, use toInt2 instead, so they reach the target
        // as Integer rather than Float.
        Integer leftDa = MingStringUtilsKt.toInt2(data.getLeftDa());
        Integer rightDa = MingStringUtilsKt.toInt2(data.getRightDa());
        Float leftSpd = MingStringUtilsKt.toFloat2(data.getLeftSpd());
        Float rightSpd = MingStringUtilsKt.toFloat2(data.getRightSpd());
        Float leftPh = MingStringUtilsKt.toFloat2(data.getLeftPh());
        Float rightPh = MingStringUtilsKt.toFloat2(data.getRightPh());
        Integer leftIop = MingStringUtilsKt.toInt2(data.getLeftIop());
        Integer rightIop = MingStringUtilsKt.toInt2(data.getRightIop());
        Float pd = MingStringUtilsKt.toFloat2(data.getPd());
        Float leftAl = MingStringUtilsKt.toFloat2(data.getLeftAl());
        Float rightAl = MingStringUtilsKt.toFloat2(data.getRightAl());
        Float leftK1 = MingStringUtilsKt.toFloat2(data.getLeftK1());
        Float rightK1 = MingStringUtilsKt.toFloat2(data.getRightK1());
        Float leftK2 = MingStringUtilsKt.toFloat2(data.getLeftK2());
        Float rightK2 = MingStringUtilsKt.toFloat2(data.getRightK2());
        Float leftAcd = MingStringUtilsKt.toFloat2(data.getLeftAcd());
        Float rightAcd = MingStringUtilsKt.toFloat2(data.getRightAcd());
        Float leftLt = MingStringUtilsKt.toFloat2(data.getLeftLt());
        Float rightLt = MingStringUtilsKt.toFloat2(data.getRightLt());
        // remark follows the same null-to-empty rule as the identifiers at the top.
        String remark = data.getRemark();
        if (remark == null) {
            remark = "";
        }

        // The constructor order differs from the reading order above: isProfessional sits between
        // rightDs and leftDc, pd comes before the Spd pair, and optometryAgency and remark come
        // last. Any reordering of the OptometryProfessionalData parameters has to be mirrored
        // here, or values land in the wrong fields without a type error wherever neighbouring
        // types match.
        return new OptometryProfessionalData(
                id, childId, studentId, optometryDate,
                leftDs, rightDs, isProfessional, leftDc, rightDc,
                leftDa, rightDa, pd, leftSpd, rightSpd,
                leftPh, rightPh, leftIop, rightIop, leftAl, rightAl,
                leftK1, rightK1, leftK2, rightK2, leftAcd, rightAcd,
                leftLt, rightLt, optometryAgency, remark
        );
    }
}
