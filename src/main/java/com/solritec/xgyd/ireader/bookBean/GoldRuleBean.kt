/*
 * Holds a current seconds value and a nullable list of rule configs, kept from shrinking by Keep.
 */
package com.solritec.xgyd.ireader.bookBean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class GoldRuleBean(
    val now_second: Int,
    val config: ArrayList<GoldRuleConfigBean>?,
)
