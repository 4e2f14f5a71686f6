/*
 * isToday is true when time falls on the same local calendar date as now.
 */
package com.calvafen.mvvmlazy.utils.data

import java.text.SimpleDateFormat
import java.util.Date

object DateUtils {
    fun isToday(time: Long): Boolean {
        val day = SimpleDateFormat("yyyyMMdd")
        return day.format(Date(time)) == day.format(Date())
    }
}
