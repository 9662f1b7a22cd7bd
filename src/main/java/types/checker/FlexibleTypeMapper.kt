/*
 * Maps a KotlinType to a SimpleType by handing it to z_2.t0, as this object's transformType
 * override from Comparisons.
 */
package types.checker

import common.Comparisons
import kotlin.jvm.internal.z_2
import types.KotlinType
import types.SimpleType

object FlexibleTypeMapper : Comparisons() {
    public override fun transformType(type: KotlinType): SimpleType {
        return z_2.t0(type)
    }
}
