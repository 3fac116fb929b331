/*
 * Maps the user object into the two edit requests: profile fields for the profile edit, and the
 * user id plus client id for the device edit.
 */
package com.callaria.mingtongxue.db.bean.request;

import a4.j_2;

import com.callaria.mingtongxue.data.MingUser;
import com.callaria.mingtongxue.utils.OssUtilKt;

public final class EditUserInfoKt {

    public static final EditUserInfo convertToEditUserInfo(final MingUser user) {
        j_2.r(user, "<this>");
        // Gender is sent as 1 for male and 2 otherwise; an avatar that is not a String sends null.
        return new EditUserInfo(
            user.getNickname(),
            user.isMale() ? 1 : 2,
            (user.getAvatar() instanceof String) ? OssUtilKt.shortOssUrl(String.valueOf(user.getAvatar())) : null,
            user.getId()
        );
    }

    public static final EditUserInfoDevice convertToEditUserInfoDevice(
        final MingUser user
    ) {
        j_2.r(user, "<this>");
        return new EditUserInfoDevice(
            user.getId(),
            user.getClientId()
        );
    }
}
