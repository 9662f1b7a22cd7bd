/*
 * Casts its argument to Sequence and returns that sequence's iterator.
 */
package sequence

object IteratorFunction : (Any) -> Any {
    override fun invoke(sequence: Any): Any {
        return (sequence as Sequence<*>).iterator()
    }
}
