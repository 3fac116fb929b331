/*
 * Builds FansNotice items for the follower notice list. Each follower's id, nickname, avatar and
 * official flag are wrapped in a BaseUser, and the notice id, creation time and read status are
 * kept alongside it.
 */
package com.callaria.mingtongxue.db.bean.response;

import a4.j_2;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.data.BaseUser;
import com.callaria.mingtongxue.utils.OssUtilKt;
import com.callaria.mingtongxue.viewmodel.FansNotice;

import java.util.ArrayList;
import java.util.List;

import m9.a_2;

public final class FansNoticeResponseKt {

    public static final List<FansNotice> convertToFansNoticeList(
        final List<FansNoticeResponse> list
    ) {
        j_2.r(list, "<this>");
        // Gives one notice per response, in input order.
        final ArrayList<FansNotice> result = new ArrayList<>(a_2.g0(list));
        for (FansNoticeResponse item : list) {
            result.add(convertToFansNotice(item));
        }
        return result;
    }

    public static final FansNotice convertToFansNotice(
        final FansNoticeResponse response
    ) {
        j_2.r(response, "<this>");
        final String id =  (response.getId() != null) ? response.getId() : "";

        final String nickName = (response.getNickName() != null) ? response.getNickName() : "";
        final String userId = (response.getUserId() != null) ? response.getUserId() : "";

        final Object avatar;

        // When the avatar is null, or the t9.j_2.s0 check on it passes, the default avatar
        // drawable is used; otherwise the path is expanded with fullOssUrl.
        if (response.getAvatar() == null || t9.j_2.s0(response.getAvatar())) {
            avatar = R.drawable.pic_default_avatar;
        } else {
            avatar = OssUtilKt.fullOssUrl(response.getAvatar());
        }

        // Only the user id, nickname, avatar and official flag come from the response; the other
        // flags and counts are fixed at false and 0.
        final BaseUser bean = new BaseUser(
            userId,
            nickName,
            avatar,
            false,
            false,
            0,
            0,
            0,
            false,
            response.getOfficial(),
            504,
            null
        );

        final String createTime = (response.getCreateTime() != null) ? response.getCreateTime() : "";

        return new FansNotice(
            id,
            bean,
            createTime,
            response.getReadStatus()
        );
    }
}
