/*
 * Converts child-member response objects into ChildMember objects. When the child or the lord is
 * missing, it substitutes one built from constructor defaults, so neither is null. The list
 * variant converts each response in input order.
 */
package com.callaria.mingtongxue.db.bean.response;

import a4.j_2;

import com.callaria.mingtongxue.data.Child;
import com.callaria.mingtongxue.data.ChildMember;
import com.callaria.mingtongxue.data.Member;

import java.util.ArrayList;
import java.util.List;

import m9.a_2;

import z8.u_2;

public final class ChildMemberResponseKt {

    public static final ChildMember convertToChildMember(final ChildMemberResponse response) {
        j_2.r(response, "<this>");
        final ChildResponse tempChild = response.getChild();
        // A missing child becomes a Child built from the constructor's default values rather than
        // null.
        final Child child = (tempChild != null) ? ChildResponseKt.convertToChild(tempChild) : new Child(
            null, null, null, null,
            null, null, 0, null,
            null, null, 0, false, 4095,
            null
        );

        final MemberResponse tempLord = response.getLord();
        // A missing lord is handled the same way, with a default Member.
        final Member lord = (tempLord != null) ? MemberResponseKt.convertToMember(tempLord) : new Member(
            null, null, null, null,
            null, false, 63, null
        );

        // When the response has no members, the list becomes u_2.a_5, cast through List<?> to
        // match the element type.
        final List<MemberResponse> tempMembers = response.getMembers();
        final List<Member> memberList;
        if (tempMembers != null) {
            final ArrayList<Member> members = new ArrayList<>(a_2.g0(tempMembers));
            for (MemberResponse item : tempMembers) {
                members.add(MemberResponseKt.convertToMember(item));
            }
            memberList = members;
        } else {
            memberList = (List<Member>) (List<?>) u_2.a_5;
        }

        return new ChildMember(child, lord, memberList);
    }

    /**
     * Gives one ChildMember per response, in input order.
     */
    public static final List<ChildMember> convertToChildMemberList(final List<ChildMemberResponse> list) {
        j_2.r(list, "<this>");
        final ArrayList<ChildMember> result = new ArrayList<>(a_2.g0(list));
        for (ChildMemberResponse item : list) {
            result.add(convertToChildMember(item));
        }
        return result;
    }
}
