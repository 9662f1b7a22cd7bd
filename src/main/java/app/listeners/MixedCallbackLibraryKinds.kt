// The library kinds (3 to 6 and the default) once merged into app/listeners/MixedCallback.kt:
// kotlin-reflect qualifier and constructor checks, kotlin name descriptors and a coroutine-context
// fold, written with build names of those libraries' internals. Moved here verbatim, out of the
// build; the app's kinds 0 to 2 (sorting and the consent result) stay in MixedCallback.kt.
    /**
     * Returns qualifier as soon as target's a gives a non-null result for any element, and stops
     * at that match. An empty list, or no match, gives null. Each element must be a jd.b_2, or the
     * cast throws.
     */
    fun filterByQualifier(qualifier: Any, receiver: List<*>): Any? {
        var any = false
        for (element in receiver) {
            val found = (target as pc.h_2).a(element as jd.b_2)
            if (found != null) {
                any = true
                break
            }
        }
        return if (any) qualifier else null
    }


    /**
     * Maps "kotlin/<name>" to the descriptor form "L<name>;". For example ("Any",
     * "java/lang/Object") stores "kotlin/Any" -> "Ljava/lang/Object;". A repeated name overwrites
     * the earlier entry.
     */
    fun isObservable(kotlinSimpleName: String, javaInternalName: String) {
        @Suppress("UNCHECKED_CAST")
        val map = target as MutableMap<String, String>

        val key = "kotlin/$kotlinSimpleName"

        val value = "L$javaInternalName;"

        map[key] = value
    }

    fun keepClass(receiver: oc.j_2, javaConstructor: oc.j_2): Boolean {
        // True only when nd.i_2.h returns exactly 1.
        return nd.i_2.h(receiver, javaConstructor.b(target as yd.r0_2)) == 1
    }


            3 -> {
                // The argument order is reversed here: p1 is the list and p2 the qualifier. A null
                // p2 throws.
                return filterByQualifier(p2!!, p1 as List<*>)
            }
            4 -> {
                return keepClass(p1 as oc.j_2, p2 as oc.j_2)
            }
            5 -> {
                isObservable(p1 as String, p2 as String)

                return Unit
            }
            6 -> {
                val first = p1 as oc.k_2
                val second = p2 as oc.k_2
                val pair = target as nd.a_2

                // Order matters: first must equal b and second must equal c.
                return first == (pair.b as oc.a_2) && second == (pair.c as oc.a_2)
            }

            else -> {
                // This runs once per context element while folding over the context. A match adds
                // one to count. A mismatch returns Int.MIN_VALUE, which stays far below any real
                // count.
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element

                val key = element.key

                val collectElement = (target as oe.r_2).b[key]

                // For this key, the check walks up the job's parents instead of comparing
                // identity.
                if (key === a9.e_2.g) {
                    val collectJob = collectElement as Job?
                    // Walks up through scope coroutines until the collecting job or another job is reached.
                    var parentJob = element as Job?
                    while (true) {
                        // Reaching the top gives null, which passes only when collectJob is null
                        // too.
                        if (parentJob == null) {
                            parentJob = null
                            break
                        }
                        // The walk stops at collectJob or at the first job that is not a pe.z_2.
                        if (parentJob === collectJob || parentJob !is pe.z_2) {
                            break
                        }
                        parentJob = parentJob.parent
                    }
                    if (parentJob !== collectJob) {
                        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    } else {
                        // A null collectJob means no element under this key, so nothing is
                        // counted.
                        return if (collectJob != null) count + 1 else count
                    }
                }
                // Elements are compared by identity, not equals.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }