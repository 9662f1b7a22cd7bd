/*
 * Decides whether two Kotlin types are the same or one is a subtype of the other. The callbacks
 * are consulted only on whether two type constructors are equal. isSubtype uses
 * findCorrespondingSupertype, a breadth-first walk over declared supertypes, to find the left
 * type's supertype with the right type's constructor, with the path's arguments substituted in. It
 * then compares the arguments parameter by parameter according to variance. isSameType and
 * isSubtype call each other recursively. getVarianceKind, getInProjection and getOutProjection
 * turn a type parameter and a projection into the values those comparisons test, and the callbacks
 * are the only state.
 */
package types.checker

import builtins.BuiltIns
import debug.NetworkUtils
import descriptors.TypeParameterDescriptor
import java.util.ArrayDeque
import kotlin.jvm.internal.z_2
import resolve.PlaceholderUtils
import typecheck.TypeCheckingProcedureCallbacks
import types.KotlinType
import types.SubtypingRepresentatives
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeSubstitutor
import types.UnwrappedType
import types.Variance
import util.Intrinsics

/**
 * The constructor takes the default callbacks, but the field is typed as the general interface,
 * and every constructor comparison below goes through its equalTypeConstructors.
 */
class SubtypeChecker(callbacks: DefaultTypeCheckingCallbacks) {
    val callbacks: TypeCheckingProcedureCallbacks = callbacks

    companion object {
        /**
         * Returns subtype's supertype whose constructor equals supertype's, with the type
         * arguments of each step on the path substituted back in, or null if no such supertype is
         * reached.
         */
        @JvmStatic
        fun findCorrespondingSupertype(
            subtype: KotlinType,
            supertype: KotlinType,
            callbacks: TypeCheckingProcedureCallbacks
        ): UnwrappedType? {
            // Breadth-first, so the first match is found on a shortest supertype path. Each node
            // keeps the node it came from so that the path can be replayed backwards.
            val queue = ArrayDeque<SubtypePathNode>()
            queue.add(SubtypePathNode(subtype, null))
            val supertypeConstructor = supertype.constructor
            while (!queue.isEmpty()) {
                val state = queue.poll()
                val constructor = state.type.constructor
                if (callbacks.equalTypeConstructors(constructor, supertypeConstructor)) {
                    // The found type starts the walk, and its own nullable mark starts the
                    // nullability flag.
                    var head = state.type
                    var superTypeCanBeNullable = head.isMarkedNullable
                    var next = state.previous
                    // Walk back along the path, substituting each step's arguments into the found supertype
                    while (next != null) {
                        val argType = next.type
                        // When any argument of the step's type is projected rather than invariant,
                        // a capturing substitution is used and the upper part of z_2.k's result is
                        // kept. Otherwise a plain substitution from the type's arguments is used.
                        head = if (argType.arguments.any { it.projectionKind != Variance.INVARIANT }) {
                            val howThisTypeIsUsed = Intrinsics.wrapWithCapturingSubstitution(
                                TypeConstructorSubstitution.factory.create(argType)
                            )
                            val substitutedArguments = TypeSubstitutor(howThisTypeIsUsed).safeSubstitute(head, Variance.INVARIANT)

                            val flatTypes = z_2.k(substitutedArguments)
                            flatTypes.upper
                        } else {
                            val howThisTypeIsUsed = TypeConstructorSubstitution.factory.create(argType)
                            TypeSubstitutor(howThisTypeIsUsed).safeSubstitute(head, Variance.INVARIANT)
                        }
                        // The flag becomes true once any type on the path is marked nullable and
                        // never resets. For example, a path through a nullable List<String> makes
                        // the result nullable.
                        if (argType.isMarkedNullable || superTypeCanBeNullable) {
                            superTypeCanBeNullable = true
                        } else {
                            superTypeCanBeNullable = false
                        }
                        next = next.previous
                    }
                    // Substitution must never change the constructor that matched; if it does, an
                    // AssertionError describes both constructors.
                    if (!callbacks.equalTypeConstructors(head.constructor, supertypeConstructor)) {
                        throw AssertionError(
                            "Type constructors should be equals!\n" +
                                    "substitutedSuperType: " + NetworkUtils.describe(head.constructor) +
                                    ", \n\n" +
                                    "supertype: " + NetworkUtils.describe(supertypeConstructor) + " \n" +
                                    callbacks.equalTypeConstructors(head.constructor, supertypeConstructor)
                        )
                    }
                    // Returns the unwrapped substituted type with the accumulated nullability.
                    return head.unwrap().makeNullableAsSpecified(superTypeCanBeNullable)
                }

                // The current node becomes the previous link of each immediate supertype, so the
                // path can be replayed.
                for (immediateSupertype in constructor.supertypes) {
                    queue.add(SubtypePathNode(immediateSupertype, state))
                }
            }

            // The queue ran dry without reaching the supertype's constructor.
            return null
        }

        /**
         * Returns 4 for conflicting in/out variances, otherwise 3, 1 or 2, chosen by the effective
         * variance's ordinal. For example, with a parameter declared out and an invariant
         * projection, the swap makes the effective variance out, the same as an explicit out
         * projection.
         */
        @JvmStatic
        fun getVarianceKind(
            typeParameter: TypeParameterDescriptor,
            typeProjection: TypeProjection
        ): Int {

            var effectiveFirst = typeParameter.variance
            var effectiveSecond = typeProjection.projectionKind

            // An invariant projection takes its variance from the parameter, so the declared
            // variance is what gets compared.
            if (effectiveSecond == Variance.INVARIANT) {
                val tmp = effectiveFirst
                effectiveFirst = effectiveSecond
                effectiveSecond = tmp
            }
            // Opposite in/out variances conflict
            if (effectiveFirst == Variance.IN_VARIANCE && effectiveSecond == Variance.OUT_VARIANCE) {
                return 4
            }
            if (effectiveFirst == Variance.OUT_VARIANCE && effectiveSecond == Variance.IN_VARIANCE) {
                return 4
            }
            // Ordinals 0, 1 and 2 map to 3, 1 and 2; any other ordinal throws.
            return when (effectiveSecond.ordinal) {
                0 -> 3
                1 -> 1
                2 -> 2
                else -> throw IllegalStateException("Unknown variance")
            }
        }


        /**
         * Returns the builtins' Nothing type when either the projection or the parameter is out,
         * otherwise the projected type.
         */
        @JvmStatic
        fun getOutProjection(first: TypeParameterDescriptor, second: TypeProjection): KotlinType {
            return if (second.projectionKind === Variance.OUT_VARIANCE || first.variance === Variance.OUT_VARIANCE) PlaceholderUtils.builtIns(first).nothingType else second.type
        }

        /**
         * Returns the builtins' nullable Any type when either the projection or the parameter is
         * in, otherwise the projected type.
         */
        @JvmStatic
        fun getInProjection(first: TypeParameterDescriptor, second: TypeProjection): KotlinType {
            return if (second.projectionKind === Variance.IN_VARIANCE || first.variance === Variance.IN_VARIANCE) PlaceholderUtils.builtIns(first).nullableAnyType else second.type
        }
    }

    /**
     * Called for each compared argument pair by isSameType and isSubtype. It returns nothing and
     * changes no field.
     */
    fun captureArgumentConstraints(first: TypeProjection, second: TypeProjection, o: TypeParameterDescriptor) {
        if (o.variance != Variance.INVARIANT) return
        val firstVariance = first.projectionKind
        val secondVariance = second.projectionKind
        if (firstVariance != Variance.INVARIANT && secondVariance == Variance.INVARIANT) {
            // The type is read but nothing is recorded for it
            val secondType = second.type
        }
    }

    /**
     * Identity is a shortcut. Otherwise nullability must match, constructors must be equal, and
     * each argument pair must agree in variance kind and be the same type recursively.
     */
    fun isSameType(type: KotlinType, other: KotlinType): Boolean {
        if (type === other) return true
        // When z_2.T holds for both types, they are the same only if neither is an error type and
        // each is a subtype of the other. When it holds for one, the other must lie between
        // z_2.m's lower and upper bounds.
        if (z_2.T(type)) {
            if (z_2.T(other)) {
                return !Intrinsics.isError(type) && !Intrinsics.isError(other) && isSubtype(type, other) && isSubtype(other, type)
            }

            return isSubtype(z_2.m(type).lowerBound, other) && isSubtype(other, z_2.m(type).upperBound)
        }
        if (z_2.T(other)) {
            return isSubtype(z_2.m(other).lowerBound, type) && isSubtype(type, z_2.m(other).upperBound)
        }

        // Two nullable types are compared as their non-nullable forms.
        if (type.isMarkedNullable != other.isMarkedNullable) return false
        if (type.isMarkedNullable) {
            return isSameType(type.unwrap().makeNullableAsSpecified(false), other.unwrap().makeNullableAsSpecified(false))
        }

        val constructor = type.constructor
        val otherConstructor = other.constructor
        if (!callbacks.equalTypeConstructors(constructor, otherConstructor)) return false

        val argsFirst = type.arguments
        val argsSecond = other.arguments

        if (argsFirst.size != argsSecond.size) return false

        (argsFirst zip argsSecond).forEachIndexed { index, (first, second) ->
            if (!first.isStarProjection || !second.isStarProjection) {
                val typeParameter = constructor.getParameters()[index]
                val otherTypeParameter = otherConstructor.getParameters()[index]

                captureArgumentConstraints(first, second, typeParameter)

                // For example, with a parameter declared out, an out-projected A and an invariant
                // A both give the out kind, so they pass this check.
                if (getVarianceKind(typeParameter, first) != getVarianceKind(otherTypeParameter, second)) {
                    return false
                }

                if (!isSameType(first.type, second.type)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Returns whether first is a subtype of second, trying shortcuts in order before comparing
     * arguments against the corresponding supertype.
     */
    fun isSubtype(first: KotlinType, second: KotlinType): Boolean {
        // When either side is a representative with the other's constructor, only nullability
        // decides: nullable first needs nullable second.
        if ((first.unwrap() as? SubtypingRepresentatives)?.sameTypeConstructor(second) == true
            || (second.unwrap() as? SubtypingRepresentatives)?.sameTypeConstructor(first) == true) {
            return !first.isMarkedNullable || second.isMarkedNullable
        }
        // Each side is swapped for its representative, and the comparison is redone once if either
        // changed.
        val firstA = (first.unwrap() as? SubtypingRepresentatives)?.subTypeRepresentative ?: first
        val secondA = (second.unwrap() as? SubtypingRepresentatives)?.superTypeRepresentative ?: second

        if (firstA !== first || secondA !== second) {
            return isSubtype(firstA, secondA)
        }

        // An error type on either side counts as a subtype.
        if (Intrinsics.isError(first) || Intrinsics.isError(second)) return true

        if (!second.isMarkedNullable && first.isMarkedNullable) return false

        // Nothing-constructed types are subtypes of anything, but a nullable one was already
        // rejected above against a non-null second.
        if (BuiltIns.isConstructedFrom(first, BuiltIns.names.nothing)) {
            return true
        }

        // No supertype path means not a subtype, and nullability picked up along the path must
        // also fit second.
        val correspondingSupertype = findCorrespondingSupertype(first, second, this.callbacks)
        if (correspondingSupertype == null) return false
        if (!second.isMarkedNullable && correspondingSupertype.isMarkedNullable) return false

        val supertypeConstructor = correspondingSupertype.constructor
        val superArguments = correspondingSupertype.arguments
        val arguments = second.arguments
        // Argument lists must line up one-to-one with the constructor's parameters.
        if (superArguments.size != arguments.size) return false

        val parameters = supertypeConstructor.getParameters()
        for (index in parameters.indices) {
            val s = parameters[index]
            val a2 = arguments[index]
            val a1 = superArguments[index]
            // A star projection on second accepts any argument.
            if (!a2.isStarProjection) {
                captureArgumentConstraints(a1, a2, s)
                val ty2 = a1.type
                val ty1 = a2.type

                if (!Intrinsics.isError(ty2) && !Intrinsics.isError(ty1)) {
                    val variance = s.variance
                    val variance2 = a1.projectionKind
                    val variance1 = a2.projectionKind

                    // When the parameter and both projections are invariant and neither type is an
                    // error type, the types must be the same.
                    if (variance == Variance.INVARIANT && variance2 == Variance.INVARIANT && variance1 == Variance.INVARIANT) {
                        if (!isSameType(ty2, ty1)) return false
                        continue
                    }
                }

                // Otherwise the in-projections must nest, and unless second's argument is
                // out-projected, the out-projections must nest. For example, with an invariant
                // parameter, String against out CharSequence passes when String is a subtype of
                // CharSequence, and the out check is skipped.
                val ty21 = getInProjection(s, a2)
                if (!isSubtype(getInProjection(s, a1), ty21)) return false
                val ty11 = getOutProjection(s, a2)
                val ty12 = getOutProjection(s, a1)
                if (a2.projectionKind != Variance.OUT_VARIANCE && !isSubtype(ty11, ty12)) return false
            }
        }

        return true
    }
}
