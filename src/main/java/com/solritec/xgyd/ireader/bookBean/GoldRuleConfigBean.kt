/*
 * Holds one rule entry as three integers: second, states and show_award.
 */
package com.solritec.xgyd.ireader.bookBean

import androidx.annotation.Keep

@Keep
data class GoldRuleConfigBean(val second: Int, val states: Int, val show_award: Int)
