/*
 * Converts member responses into Member models, picking a default avatar drawable from the
 * nickname when no avatar is given and tagging each result with a fresh random UUID.
 * convertToMembers applies this to a list in order.
 */
package com.callaria.mingtongxue.db.bean.response;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.callaria.mingtongxue.R;
import com.callaria.mingtongxue.model.data.Member;
import com.callaria.mingtongxue.utils.Constant;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class MemberResponseKt {
    /**
     * Id, user id and nickname default to empty strings; the avatar slot is either an Integer
     * drawable id or the String from fullOssUrl.
     */
    public static final Member convertToMember(MemberResponse memberResponse) {
        Intrinsics.checkNotNullParameter(memberResponse, "<this>");
        String id = memberResponse.getId();
        String str = id == null ? "" : id;
        String userId = memberResponse.getUserId();
        String str2 = userId == null ? "" : userId;
        String avatar = memberResponse.getAvatar();
        // Without an avatar, female parent titles get the female default image
        Object valueOf = avatar == null || StringsKt.isBlank(avatar) ? Integer.valueOf(Constant.INSTANCE.getParentFemaleTitles().contains(memberResponse.getNickName()) ? R.drawable.pic_default_avatar_female : R.drawable.pic_default_avatar) : OssUtilKt.fullOssUrl(memberResponse.getAvatar());
        String nickName = memberResponse.getNickName();
        if (nickName == null) {
            nickName = "";
        }
        // The third argument is always an empty string, and the last is a new random UUID on each
        // call. Converting the same response twice therefore gives two Members that differ in that
        // field.
        return new Member(str, str2, "", valueOf, nickName, false, UUID.randomUUID().toString());
    }

    public static final List<Member> convertToMembers(List<MemberResponse> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        List<MemberResponse> list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            arrayList.add(convertToMember((MemberResponse) it.next()));
        }
        return arrayList;
    }
}
