// The library kinds (0, 7, 8 and the default) once merged into app/callbacks/VideoActionCallback.kt,
// moved out of the build: a channel's undelivered-element handler, annotation equality and a
// coroutine exception handler, written with build names of kotlinx.coroutines and kotlin-reflect
// internals. The dispatch lines were: 0, 8 and else -> invoke(p as Throwable?); 7 -> matchesAnnotation(p).
    fun invoke(p1: Throwable?) {
        when (kind) {
            0 -> {
                // The handler runs before the queue is closed, both with the same cause.
                val b = target as (Throwable?) -> Any?
                val scope = context as CoroutineScopeState
                b.invoke(p1)
                // Close the queue and hand every element still in it to the undelivered-element handler.
                scope.queue.close(p1)
                // Drains what is left after closing, passing each element and the cause to
                // payload; the first null from tryReceive ends the loop.
                do {
                    val element = scope.queue.tryReceive().getOrNull()
                    val handled = if (element == null) {
                        null
                    } else {
                        (payload as (Any?, Throwable?) -> Any?).invoke(element, p1)
                        Unit
                    }
                } while (handled != null)
            }
            8 -> {
                if (target !== me.e_2.l) {
                    val handler = (context as me.c_2).b
                    a5.h_2.y(payload)
                }
            }
            else -> {
                val b = target as (Any?) -> Any?
                val p = payload as CoroutineContext
                kotlin.jvm.internal.z_2.v(b, context, null)?.let { kotlin.jvm.internal.z_2.R(p, it) }
            }
        }
    }

    // True when the given object is an annotation of the expected type whose member values all match.
    fun matchesAnnotation(other: Any?): Boolean {
        val a = other as? Annotation
        // Non-annotations and null give false; an empty member list matches any annotation of the
        // expected class.
        return a?.annotationClass?.java == target && (context as List<*>).all {
            val m = it as Method
            var are = sameValue((payload as Map<*, *>)[m.name], m.invoke(other))
            are
        }
    }

    /**
     * Arrays compare by content, as annotation equality needs; b is cast to a's array type, so a
     * different type throws.
     */
    private fun sameValue(a: Any?, b: Any?): Boolean = when (a) {
        is BooleanArray -> a.contentEquals(b as BooleanArray)
        is CharArray -> a.contentEquals(b as CharArray)
        is ByteArray -> a.contentEquals(b as ByteArray)
        is ShortArray -> a.contentEquals(b as ShortArray)
        is IntArray -> a.contentEquals(b as IntArray)
        is FloatArray -> a.contentEquals(b as FloatArray)
        is LongArray -> a.contentEquals(b as LongArray)
        is DoubleArray -> a.contentEquals(b as DoubleArray)
        is Array<*> -> a.contentEquals(b as Array<*>)
        else -> a == b
    }

