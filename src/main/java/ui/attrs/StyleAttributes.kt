/*
 * Holds one view's layout attributes read from XML, with -1 or NaN meaning not set. readAttributes
 * resolves the attribute set against StyleableIds.styleAttributes and walks only the indices
 * present. attrIndexMap turns each index in that array into a case number that picks the field to
 * fill. The current field value is the default for each read, so a second call keeps values the
 * new set leaves out.
 */
package ui.attrs

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.SparseIntArray
import android.util.TypedValue
import kotlin.jvm.internal.z_2

class StyleAttributes {
    var sizeValue: Int = -1
    var orderIndex: Int = 0
    var layoutMode: Int = -1
    var aspectRatio: Float = Float.NaN
    var weight: Float = Float.NaN
    var bias: Float = Float.NaN
    var resizeMode: Int = -1
    var resourceName: String? = null
    var resourceId: Int = -1

    fun readAttributes(ctx: Context, attrs: AttributeSet?) {
        val a: TypedArray = ctx.obtainStyledAttributes(attrs, StyleableIds.styleAttributes)
        val count = a.indexCount
        for (i in 0 until count) {
            // SparseIntArray.get gives 0 for an index not in the map, and no branch matches 0, so
            // such attributes are skipped.
            when (attrIndexMap.get(a.getIndex(i))) {
                1 -> weight = a.getFloat(a.getIndex(i), weight)
                2 -> layoutMode = a.getInt(a.getIndex(i), layoutMode)
                3 -> if (a.peekValue(a.getIndex(i)).type == TypedValue.TYPE_STRING) {
                    a.getString(a.getIndex(i))
                } else {
                    // Index into the named value table; the value itself is not kept
                    z_2.l[a.getInteger(a.getIndex(i), 0)]
                }
                4 -> a.getInt(a.getIndex(i), 0)
                // DimensionReader.lookupId reads the size, falling back to the current value.
                5 -> sizeValue = DimensionReader.lookupId(a, a.getIndex(i), sizeValue)
                6 -> orderIndex = a.getInteger(a.getIndex(i), orderIndex)
                7 -> aspectRatio = a.getFloat(a.getIndex(i), aspectRatio)
                8 -> resizeMode = a.getInteger(a.getIndex(i), resizeMode)
                9 -> bias = a.getFloat(a.getIndex(i), bias)
                10 -> if (a.peekValue(a.getIndex(i)).type == TypedValue.TYPE_REFERENCE) {
                    resourceId = a.getResourceId(a.getIndex(i), -1)
                } else if (a.peekValue(a.getIndex(i)).type == TypedValue.TYPE_STRING) {
                    resourceName = a.getString(a.getIndex(i))
                    // A string with a slash after its first character, such as "id/x", is also
                    // resolved as a resource id. Otherwise only the name is kept.
                    if (resourceName!!.indexOf("/") > 0) {
                        resourceId = a.getResourceId(a.getIndex(i), -1)
                    }
                } else {
                    // Any other value type is read as a plain integer id.
                    resourceId = a.getInteger(a.getIndex(i), resourceId)
                }
            }
        }
        // Every read happens before recycle, because the TypedArray may not be used once it is
        // recycled.
        a.recycle()
    }

    companion object {
        /**
         * The keys are indices into StyleableIds.styleAttributes. For example, index 3 maps to
         * case 1, which fills weight.
         */
        val attrIndexMap = SparseIntArray().apply {
            append(3, 1)
            append(5, 2)
            append(9, 3)
            append(2, 4)
            append(1, 5)
            append(0, 6)
            append(4, 7)
            append(8, 8)
            append(7, 9)
            append(6, 10)
        }
    }
}
