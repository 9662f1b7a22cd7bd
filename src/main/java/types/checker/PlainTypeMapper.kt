/*
 * Maps a KotlinType to a SimpleType through z_2.a0, with the same shape as FlexibleTypeMapper but
 * a different z_2 call.
 */
package types.checker

import common.Comparisons
import kotlin.jvm.internal.z_2
import types.KotlinType
import types.SimpleType

object PlainTypeMapper : Comparisons() {
    public override fun transformType(type: KotlinType): SimpleType {
        return z_2.a0(type)
    }
}
