/*
 * Converts system notice responses, singly or as a list, into SchoolNoticeDetail. Null id, title,
 * time, content and detail id become empty strings. The type, the three value fields and
 * readStatus are copied without any change.
 */
package com.callaria.mingtongxue.db.bean.response;

import com.callaria.mingtongxue.viewmodel.SchoolNoticeDetail;

import java.util.ArrayList;
import java.util.List;

public final class SystemNoticeResponseKt {

    /**
     * SystemNoticeResponse 转 SchoolNoticeDetail
     */
    public static final SchoolNoticeDetail convertToSchoolNotice(SystemNoticeResponse response) {
        String id = response.getId();
        if (id == null) {
            id = "";
        }

        // The raw type is kept as is, without the 0/1/2 bucketing used for social notices.
        int type = response.getType();

        String title = response.getTitle();
        if (title == null) {
            title = "";
        }

        String createTime = response.getCreateTime();
        if (createTime == null) {
            createTime = "";
        }

        String content = response.getContent();
        if (content == null) {
            content = "";
        }

        String detailId = response.getDetailId();
        if (detailId == null) {
            detailId = "";
        }

        // value1 to value3 and readStatus get no null defaulting here; whatever the response holds
        // is passed on.
        return new SchoolNoticeDetail(
                id,
                type,
                title,
                content,
                createTime,
                response.getValue1(),
                response.getValue2(),
                response.getValue3(),
                detailId,
                response.getReadStatus()
        );
    }

    /**
     * List 转换
     */
    public static final List<SchoolNoticeDetail> convertToSchoolNoticeList(List<SystemNoticeResponse> responses) {
        // Pre-sized, order-preserving map; an empty input gives an empty list.
        List<SchoolNoticeDetail> result = new ArrayList<>(responses.size());
        for (SystemNoticeResponse response : responses) {
            result.add(convertToSchoolNotice(response));
        }
        return result;
    }
}
