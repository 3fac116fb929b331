/*
 * Lists each bottom sheet the optometry entering page can show as a singleton of a sealed class,
 * so a `when` over the current sheet is exhaustive and every case compares by identity; as data
 * objects they also print their own names.
 */
package com.callaria.mingtongxue.viewmodel

/**
 * Which bottom sheet the optometry entering page shows: one per picker field (_L left eye,
 * _R right eye), the delete confirmation, or none.
 */
sealed class OptometrySheet {
    /**
     * The state with no sheet open.
     */
    data object EmptySheet : OptometrySheet()
    data object DeleteSheet : OptometrySheet()
    /**
     * Has no _L or _R suffix, unlike PD_L_Sheet and PD_R_Sheet.
     */
    data object PD_Sheet : OptometrySheet()
    data object DateSheet : OptometrySheet()
    data object DS_L_Sheet : OptometrySheet()
    data object AL_L_Sheet : OptometrySheet()

    data object DS_R_Sheet : OptometrySheet()
    data object DC_L_Sheet : OptometrySheet()
    data object DC_R_Sheet : OptometrySheet()
    data object DA_L_Sheet : OptometrySheet()
    data object DA_R_Sheet : OptometrySheet()
    data object PH_L_Sheet : OptometrySheet()
    data object PH_R_Sheet : OptometrySheet()
    data object PD_L_Sheet : OptometrySheet()
    data object PD_R_Sheet : OptometrySheet()
    data object IOP_L_Sheet : OptometrySheet()
    data object IOP_R_Sheet : OptometrySheet()
    data object K1_L_Sheet : OptometrySheet()
    data object K1_R_Sheet : OptometrySheet()
    data object K2_L_Sheet : OptometrySheet()
    data object K2_R_Sheet : OptometrySheet()
    data object AL_R_Sheet : OptometrySheet()
    data object ACD_L_Sheet : OptometrySheet()
    data object ACD_R_Sheet : OptometrySheet()
    data object LT_L_Sheet : OptometrySheet()
    data object LT_R_Sheet : OptometrySheet()
}
