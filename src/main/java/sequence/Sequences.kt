package sequence

import lambdas.SplitFunctions

/**
 * Returns a sequence containing the specified values.
 */
public fun sequenceOf(vararg elements: Any?): Sequence<Any?> = if (elements.isEmpty()) EmptySequence else elements.asSequence()


/**
 * Wraps the sequence so that it can be iterated only once; an already constrained sequence is returned as is.
 */
public fun Sequence<Any?>.constrainOnce(): Sequence<Any?> = if (this is ConstrainedSequence) this else ConstrainedSequence(this)


/**
 * Builds a SplittingSequence from this sequence, reusing the two parts of a PairSequence directly.
 */
public fun Sequence<Any?>.splitSequence(): SplittingSequence {
    val splitter = SplitFunctions.splitter

    // A PairSequence already carries both parts, so they are passed on directly instead of being
    // wrapped again.
    return if (this is PairSequence) {
        SplittingSequence(this.first, this.second, splitter)
    } else {
        // Any other sequence becomes the first part, paired with SplitFunctions.secondary.
        SplittingSequence(this, SplitFunctions.secondary, splitter)
    }
}


/**
 * Generates a potentially infinite sequence using the specified function to generate next value based on the previously returned value.
 * The sequence stops as soon as null was encountered.
 */
public fun generateSequence(seed: Any?, nextFunction: (Any) -> Any?): Sequence<Any?> = if (seed == null) EmptySequence else GeneratorSequence({ seed }, nextFunction)
