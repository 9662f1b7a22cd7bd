/*
 * Maps a type first through z_2.a0 and then through the given TypeSubstitutor in invariant
 * position. Intrinsics.asSimpleType turns the substituted result into the SimpleType that
 * transformType must return.
 */
package types.checker

import common.Comparisons
import kotlin.jvm.internal.z_2
import types.KotlinType
import types.SimpleType
import types.TypeSubstitutor
import types.Variance
import util.Intrinsics

class SubstitutingTypeMapper(val substitutor: TypeSubstitutor) : Comparisons() {
    override fun transformType(type: KotlinType): SimpleType {
        return Intrinsics.asSimpleType(substitutor.safeSubstitute(z_2.a0(type), Variance.INVARIANT))
    }
}
