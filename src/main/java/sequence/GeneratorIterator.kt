/*
 * Lazily walks a GeneratorSequence: the first value comes from initial, each later one from
 * nextFunction applied to the previous value, and a null value ends iteration.
 */
package sequence

import java.util.NoSuchElementException

class GeneratorIterator(private val sequence: GeneratorSequence) : Iterator<Any?> {
    private var nextValue: Any? = null
    // -2: not started, -1: next value pending, 0: finished, 1: value ready
    private var state: Int = -2

    private fun computeNext() {
        nextValue = if (state == -2)
            sequence.initial.invoke()
        else
            sequence.nextFunction.invoke(nextValue!!)

        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0)
            computeNext()
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0)
            computeNext()
        if (state == 0)
            throw NoSuchElementException()
        else {
            val result = nextValue
            // Setting -1 defers computing the following value until the next hasNext or next call.
            state = -1
            return result
        }
    }

}
