/*
 * Converts an optometry record held by the app into the request object for it, adding the id of
 * the user stored in App.
 */
package com.callaria.mingtongxue.db.bean.request;

import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.App;
import com.callaria.mingtongxue.model.data.OptometryProfessionalData;
import com.callaria.mingtongxue.utils.MingStringUtilsKt;

public final class OptometryDataRequestKt {

    /**
     * App.Companion.getAppUser() is read at call time, so the same record gives a different
     * request if the app user changes. The record's own id, its child and student ids, the date,
     * institution, professional flag and remarks pass through unchanged.
     */
    public static final OptometryProfessionalDataRequest convertToOptometryDataRequest(final OptometryProfessionalData data) {
        // The readings go in blocks: DS, DC and DA; then AL, K1, K2, ACD and LT; then PD and PH.
        // Each block gives all its _L values before its _R values. After them come the single PD
        // and the two IOP values.
        Intrinsics.checkNotNullParameter(data, "<this>");
        // Arguments are positional. Within each group the _L reading comes before the _R one, so
        // reordering silently swaps them. Every reading goes through toString2. The second
        // argument is the current user's id for every request.
        return new OptometryProfessionalDataRequest(
            data.getId(),
            App.Companion.getAppUser().getId(),
            data.getChildId(),
            data.getStudentId(),
            data.getDateTime(),
            data.getInstitution(),
            data.isProfessional(),
            MingStringUtilsKt.toString2(data.getDS_L()),
            MingStringUtilsKt.toString2(data.getDC_L()),
            MingStringUtilsKt.toString2(data.getDA_L()),
            MingStringUtilsKt.toString2(data.getDS_R()),
            MingStringUtilsKt.toString2(data.getDC_R()),
            MingStringUtilsKt.toString2(data.getDA_R()),
            MingStringUtilsKt.toString2(data.getAL_L()),
            MingStringUtilsKt.toString2(data.getK1_L()),
            MingStringUtilsKt.toString2(data.getK2_L()),
            MingStringUtilsKt.toString2(data.getACD_L()),
            MingStringUtilsKt.toString2(data.getLT_L()),
            MingStringUtilsKt.toString2(data.getAL_R()),
            MingStringUtilsKt.toString2(data.getK1_R()),
            MingStringUtilsKt.toString2(data.getK2_R()),
            MingStringUtilsKt.toString2(data.getACD_R()),
            MingStringUtilsKt.toString2(data.getLT_R()),
            MingStringUtilsKt.toString2(data.getPD_L()),
            MingStringUtilsKt.toString2(data.getPH_L()),
            MingStringUtilsKt.toString2(data.getPD_R()),
            MingStringUtilsKt.toString2(data.getPH_R()),
            MingStringUtilsKt.toString2(data.getPD()),
            MingStringUtilsKt.toString2(data.getIOP_L()),
            MingStringUtilsKt.toString2(data.getIOP_R()),
            data.getRemarks()
        );
    }
}
