/*
 * Builds a SchoolGradeClassName from a school name and a student name.
 */
package com.callaria.mingtongxue.model.response;

public final class ChildResponseKt {

    public static final SchoolGradeClassName makeSchoolGradeClassStudentName(String schoolName, String studentName) {
        String studentNameFinal = studentName != null ? studentName : "";
        String schoolNameFinal = schoolName != null ? schoolName : "";
        // Null names become empty strings and the second and fourth arguments are always empty,
        // e.g. ("S", null) passes ("S", "", "", "").
        return new SchoolGradeClassName(schoolNameFinal, "", studentNameFinal, "");
    }
}
