package com.callaria.mingtongxue.db.bean.request;

import a4.j_2;

import com.callaria.mingtongxue.data.OptometryProfessionalData;
import com.callaria.mingtongxue.utils.MingStringUtilsKt;

public final class OptometryDataRequestKt {

    public static final OptometryProfessionalDataRequest convertToOptometryDataRequest(final OptometryProfessionalData data) {
        j_2.r(data, "<this>");
        // Arguments are positional. Within each group the _L reading comes before the _R one, so
        // reordering silently swaps them. Every reading goes through toString2. The second
        // argument and the trailing 2 and null are the same for every request.
        return new OptometryProfessionalDataRequest(
            data.getId(),
            null,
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
            data.getRemarks(),
            2,
            null
        );
    }
}
