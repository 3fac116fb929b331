/*
 * Holds one optometry record as Compose observable state and checks each reading against a fixed
 * range. Constructor parameters only seed mutableStateOf-backed properties, so later edits notify
 * any composable reading them. Each isLegal flag is a derivedStateOf that reruns its check when
 * the field it reads changes. isLegalData combines those flags, and toString prints both the raw
 * strings and the flags.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.utils.isFloat
import com.callaria.mingtongxue.utils.isInt

/**
 *
 * @property childId String
 * @property studentId String
 * @property dateTime String
 * @property institution String
 * @property remarks String
 * @property LS String
 * @property LC String
 * @property LA String
 * @property RS String
 * @property RC String
 * @property RA String
 * @property PD String
 * @property isLegalLS Boolean
 * @property isLegalRS Boolean
 * @property isLegalLC Boolean
 * @property isLegalRC Boolean
 * @property isLegalLA Boolean
 * @property isLegalRA Boolean
 * @property isLegalPD Boolean
 * @property isLegalData Boolean
 * @property id String
 * @constructor
 */
class OptometryData(
    val id: String = "",
    childId: String = "",
    studentId: String = "",
    LS: String = "",
    LC: String = "",
    LA: String = "",
    RS: String = "",
    RC: String = "",
    RA: String = "",
    PD: String = "",
    dateTime: String = "",
    institution: String = "",
    remarks: String = "",
) {

    /**
     * id stays an immutable val, while every other constructor value becomes observable, writable
     * state initialised from the parameter of the same name.
     */
    var childId by mutableStateOf(childId)
    var studentId by mutableStateOf(studentId)

    var LS by mutableStateOf(LS)
    var LC by mutableStateOf(LC)
    var LA by mutableStateOf(LA)

    var RS by mutableStateOf(RS)
    var RC by mutableStateOf(RC)
    var RA by mutableStateOf(RA)
    var PD by mutableStateOf(PD)

    var dateTime by mutableStateOf(dateTime)
    var institution by mutableStateOf(institution)
    var remarks by mutableStateOf(remarks)

    /**
     * Short-circuit && means toFloat runs only after isFloat returns true. The bounds are strict,
     * so "11.75" passes but "12" and "-12" fail.
     */
    val isLegalLS by derivedStateOf { this.LS.isFloat() && this.LS.toFloat() < 12 && this.LS.toFloat() > -12 }
    val isLegalRS by derivedStateOf { this.RS.isFloat() && this.RS.toFloat() < 12 && this.RS.toFloat() > -12 }
    /**
     * Same pattern as LS and RS, with a narrower strict bound: "4.5" passes, while "5" and "-5"
     * fail.
     */
    val isLegalLC by derivedStateOf { this.LC.isFloat() && this.LC.toFloat() < 5 && this.LC.toFloat() > -5 }
    val isLegalRC by derivedStateOf { this.RC.isFloat() && this.RC.toFloat() < 5 && this.RC.toFloat() > -5 }
    /**
     * Integer check with inclusive bounds: "0" and "180" pass, but "181" and "-1" fail.
     */
    val isLegalLA by derivedStateOf { this.LA.isInt() && this.LA.toInt() <= 180 && this.LA.toInt() >= 0 }
    val isLegalRA by derivedStateOf { this.RA.isInt() && this.RA.toInt() <= 180 && this.RA.toInt() >= 0 }
    /**
     * Inclusive 50 to 80, so "50" and "80" pass and "49" fails.
     */
    val isLegalPD by derivedStateOf { this.PD.isInt() && this.PD.toInt() <= 80 && this.PD.toInt() >= 50 }

    /**
     * True only when all seven field flags hold. Because it reads derived states, it updates as
     * soon as any single field changes validity.
     */
    val isLegalData
        by derivedStateOf {
            isLegalLS &&
                    isLegalRS &&
                    isLegalLC &&
                    isLegalRC &&
                    isLegalLA &&
                    isLegalRA &&
                    isLegalPD
        }

    override fun toString(): String {

        // Reading the isLegal flags here evaluates their derived states, so the output reflects
        // the current field values.
        return "OptometryData(" +
                "id='$id', " +
                "childId='$childId', " +
                "studentId='$studentId', " +
                "LS='$LS', " +
                "LC='$LC', " +
                "LA='$LA', " +
                "RS='$RS', " +
                "RC='$RC', " +
                "RA='$RA', " +
                "PD='$PD', " +
                "dateTime='$dateTime', " +
                "institution='$institution', " +
                "remarks='$remarks', " +
                "isLegalLS=$isLegalLS, " +
                "isLegalRS=$isLegalRS, " +
                "isLegalLC=$isLegalLC, " +
                "isLegalRC=$isLegalRC, " +
                "isLegalLA=$isLegalLA, " +
                "isLegalRA=$isLegalRA, " +
                "isLegalPD=$isLegalPD, " +
                "isLegalData=$isLegalData" +
                ")"
    }

}
