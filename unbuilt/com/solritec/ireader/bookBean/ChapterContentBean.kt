/*
 * Wraps one nullable chapter text as a Parcelable, with the Parcelize plugin generating the parcel
 * code.
 */
package com.solritec.ireader.bookBean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class ChapterContentBean(val content: String?) : Parcelable
