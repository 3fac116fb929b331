/*
 * Builds the request for binding a student by converting the child, the lord member and any
 * further members to their request forms and combining them. The child conversion turns blank
 * optional values into null, shortens the avatar URL and AES-encrypts the avatar image data.
 */
package com.callaria.mingtongxue.db.bean.request;

import kotlin.jvm.internal.Intrinsics;

import com.callaria.mingtongxue.data.Child;
import com.callaria.mingtongxue.data.ChildMember;
import com.callaria.mingtongxue.model.data.Member;
import com.callaria.mingtongxue.utils.AESUtilKt;
import com.callaria.mingtongxue.utils.OssUtilKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ChildMemberRequestKt {

    /**
     * 获取绑定学生信息的所有接口需要的参数
     */
    public static final ChildMemberRequest convertToBindStudent(final ChildMember data) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        final ChildRequest child = convertToChildRequest(data.getChild());
        final LordMemberRequest lord = convertToLordMemberRequest(data.getLord());
        // Stays null when there are no extra members, so the request then carries null rather than
        // an empty list.
        ArrayList<MemberRequest> members = null;
        if (!data.getMembers().isEmpty()) {
            // getMembers is a collection, so the capacity is its size; 10 would apply only to an
            // input that is not a collection.
            members = new ArrayList<MemberRequest>(
                CollectionsKt.collectionSizeOrDefault(data.getMembers(), 10)
            );
            for (Member member : data.getMembers()) {
                members.add(convertToMemberRequest(member));
            }
        }
        return new ChildMemberRequest(
            child,
            lord,
            members
        );
    }

    public static final ChildRequest convertToChildRequest(final Child child) {
        Intrinsics.checkNotNullParameter(child, "<this>");
        // A blank id or birthday becomes null, so a child that has no id yet sends none. An avatar
        // that is not a String, such as the drawable resource id that ChildResponseKt sets, sends
        // an empty string instead of a URL.
        return new ChildRequest(
            !kotlin.text.StringsKt.isBlank(child.getId()) ? child.getId() : null,
            child.getName(),
            child.getStudentId(),
            !kotlin.text.StringsKt.isBlank(child.getBirthday()) ? child.getBirthday() : null,
            child.getGender(),
            (child.getAvatar() instanceof String) ? OssUtilKt.shortOssUrl(String.valueOf(child.getAvatar())) : "",
            AESUtilKt.aesEncrypt(child.getAvatarBase64()),
            child.getSchool().getId(),
            child.getGrade().getId(),
            child.getClazz().getId()
        );
    }

    public static final LordMemberRequest convertToLordMemberRequest(final Member member) {
        Intrinsics.checkNotNullParameter(member, "<this>");
        // Unlike the other members, the lord carries a user id as well as a phone and a title.
        return new LordMemberRequest(
            member.getUserId(),
            member.getPhone(),
            member.getTitle()
        );
    }

    public static final MemberRequest convertToMemberRequest(final Member member) {
        Intrinsics.checkNotNullParameter(member, "<this>");
        return new MemberRequest(
            member.getPhone(),
            member.getTitle()
        );
    }
}
