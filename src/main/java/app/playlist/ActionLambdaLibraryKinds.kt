// The library kinds once merged into app/playlist/ActionLambda.kt (0 and 16 to 22 and the default
// of invoke, invoke(Throwable), resolveSlots): kotlinx.coroutines future completion, kotlin-reflect
// descriptor lookups, Glide's disk-cache editor, written with build names of those libraries'
// internals. Moved here verbatim, out of the build; the app's kinds 1 to 15 stay in ActionLambda.kt.
import ed.q0_2
import ge.l_2
import ge.r_2
import oc.f_2
import rc.k0_2
import rc.o_2
import rc.v_2
import xc.m_2
import xc.q_2
import xc.s_2
import xc.t_2
import xd.n_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.u
import t7.g_2
import rb.p_2
import rb.y_2
import ke.h0_2
import kotlin.jvm.internal.z_2
import androidx.lifecycle.r0_2
            /**
             * Kinds 0, 21 and 22 all route through invoke(Throwable) with the argument cast to a
             * nullable Throwable, then yield Unit, so their real work depends on the kind there.
             */
            0 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            /**
             * Kind 16 returns a collection: when the captured k0_2's b equals the given name, it
             * is g_2.m0 of that captured value; otherwise it is p_2.l1 applied to the results of
             * m_2.v and m_2.u for the same scope and name.
             */
            16 -> {
                val accessorName = p1 as jd.e_2
                val function: o_2 = captured as k0_2
                if (function.b == accessorName) {
                    g_2.m0(function) as Collection<*>
                } else {
                    val scope = target as m_2
                    val list = m_2.u(scope, accessorName)
                    p_2.l1(m_2.v(scope, accessorName), list)
                }
            }
            /**
             * Kind 17 picks one of two paths, depending on whether the name is in the set that
             * scope.k produces; the result stays null when that path finds nothing.
             */
            17 -> {
                val name = p1 as jd.e_2
                val scope = target as m_2
                val isNestedClass = (scope.k.invoke() as Set<*>).contains(name)
                val context = captured as wc.g_2
                var result: f_2? = null
                if (!isNestedClass) {
                    // A name outside that set is looked up in the map that scope.l produces; a
                    // missing entry leaves the result null.
                    val field = (scope.l.invoke() as Map<*, *>)[name] as r_2?
                    if (field != null) {
                        val storage = context.c.a
                        val compute = x0.a0_2(this, 27)
                        val lazyValue = xd.i_2(storage as n_2, compute)
                        val storageManager = context.c.a
                        val owner = scope.n
                        val annotations = y_2.G1(context, field)
                        val source = (context.c.j as ag.c_2).v(field)
                        val supertype = owner.f()
                        // The value built here holds the lazily computed value from xd.i_2, so the
                        // x0.a0_2 computation (kind 27) runs on demand rather than now.
                        result = v_2(storageManager, owner, supertype, name, lazyValue, annotations, source)
                    }
                } else {
                    val finder = context.c.b
                    // The double-bang throws NullPointerException if of.a_2.i gives null for
                    // scope.n, so this path assumes that lookup always succeeds.
                    val classId = of.a_2.i(scope.n)!!
                    val javaClass = finder.a(classId.c(name))
                    if (javaClass != null) {
                        val descriptor = xc.h_2(context, scope.n, javaClass, null)
                        // null check on the class tracker
                        context.c.s as a9.e_2
                        result = descriptor
                    }
                }
                result
            }
            /**
             * Kind 18 first finds a candidate for the request: from request.b's f().a.a name when
             * the request carries a value, else from context.c.c.b with the class id built from
             * the scope's package and the requested name.
             */
            18 -> {
                val request = p1 as xc.p_2
                val scope = target as t_2
                val packageName = scope.m.e
                val name = request.a
                val classId = jd.a_2(packageName, name)
                val context = captured as wc.g_2
                var javaClass: ad.g_2? = request.b
                val kotlinClass: lc.c_2? = if (javaClass != null) {
                    val finder = context.c.c
                    val className = (javaClass as l_2).f().a.a
                    if (className != null) {
                        val found = y_2.i2(finder.a, className)
                        if (found != null) {
                            androidx.work.u.i(found)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    context.c.c.b(classId)
                }
                val kotlinClassId: jd.a_2? = if (kotlinClass != null) {
                    ge.b_2.a(kotlinClass.a)
                } else {
                    null
                }
                var result: f_2? = null
                // Since && binds tighter than ||, the lookup goes ahead when there is no id, or
                // when the id is neither f() nor c; otherwise the result stays null.
                if (kotlinClassId == null || !kotlinClassId.f() && !kotlinClassId.c) {
                    // The lookup starts at r_2.m. A CLASS-kind candidate whose data deserializes
                    // becomes q_2, a CLASS-kind candidate without data keeps r_2.m, and any other
                    // kind becomes s_2.m.
                    var lookup: z_2 = xc.r_2.m
                    if (kotlinClass != null) {
                        if ((kotlinClass.b.b as dd.a_2) == dd.a_2.CLASS) {
                            val deserializer = scope.h.c.d
                            val classData = deserializer.c(kotlinClass)
                            val descriptor: f_2? = if (classData != null) {
                                val components = deserializer.a
                                val deserializedClassId = ge.b_2.a(kotlinClass.a)
                                components.a.a(deserializedClassId, classData)
                            } else {
                                null
                            }
                            if (descriptor != null) {
                                lookup = q_2(descriptor)
                            }
                        } else {
                            lookup = s_2.m
                        }
                    }
                    // A q_2 yields its descriptor and s_2 yields null. Only r_2 falls through to
                    // the search below, and any other value throws.
                    if (lookup is q_2) {
                        result = lookup.m
                    } else if (lookup !is s_2) {
                        if (lookup !is xc.r_2) {
                            throw androidx.fragment.app.v_2()
                        }
                        if (javaClass == null) {
                            javaClass = context.c.b.a(classId)
                        }
                        val javaPackageName: jd.b_2? = if (javaClass != null) {
                            (javaClass as l_2).f()
                        } else {
                            null
                        }
                        // The found value is accepted only when its f() package is not b() and its
                        // c() equals the scope's own package; a value from another package leaves
                        // the result null.
                        if (javaPackageName != null && !javaPackageName.b() && javaPackageName.c() == scope.m.e) {
                            val descriptor = xc.h_2(context, scope.m, javaClass, null)
                            // null check on the class tracker
                            context.c.s as a9.e_2
                            result = descriptor
                        }
                    }
                }
                result
            }
            /**
             * Kind 19 uses the entry stored at the index in target.a, and calls the captured
             * function with the index only when that slot holds null.
             */
            19 -> {
                val index = (p1 as Number).toInt()
                val cached = (target as bd.s_2).a.get(index) as bd.c_2?
                cached ?: (captured as Function1<Any?, Any?>).invoke(index) as bd.c_2?
            }
            20 -> resolveSlots((p1 as Number).toInt())
            21 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            22 -> {
                invoke(p1 as Throwable?)
                Unit
            }
            else -> {
                val lock = target as bf.i_2
                val editor = captured as com.bumptech.glide.l_2
                synchronized(lock) {
                    editor.e()
                }
                Unit
            }

    fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                // completes the future from the finished deferred
                val completer = target as s.i_2
                // On cancellation, completer.d is set first; a, b and c are cleared only if
                // cancel(true) on the future's b succeeds, so a failed cancel leaves them in
                // place.
                if (e != null && e is CancellationException) {
                    completer.d = true
                    val future: s.k_2? = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    // a failure is stored wrapped, a null result as the shared null marker
                    val value: Any = if (e != null) {
                        s.c_2(e)
                    } else {
                        (captured as ke.c0_2).b() ?: s.h_2.g
                    }
                    completer.d = true
                    val future: s.k_2? = completer.b
                    var wasSet = false
                    if (future != null) {
                        val delegate = future.b
                        // The value goes in only if this E call reports true, and only then does
                        // s.h_2.b run on the delegate.
                        if (s.h_2.f.E(delegate, null, value)) {
                            s.h_2.b(delegate)
                            wasSet = true
                        }
                    }
                    // The completer drops its a, b and c references only after a successful set;
                    // if the set did not happen, all three remain.
                    if (wasSet) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            // Kind 21 calls removeCallbacks on target's b with the captured Runnable; every other
            // kind except 0 hands the captured value to target's e.
            21 -> (target as le.d_2).b.removeCallbacks(captured as Runnable)
            else -> (target as re.d_2).e(captured)
        }
    }


    /**
     * Builds a list of counts from the captured sequence, pads it to the length of classId's
     * chain, and passes both classId and the list to the owner's x.
     */
    fun resolveSlots(index: Int): f_2 {
        val owner = target as w_2
        val classId = z_2.M((owner.e as android.support.v4.media.d_2).e as gd.f_2, index)
        val argumentCounts = he.l_2.G0(he.l_2.D0(he.m_2.z0(captured as q0_2, x0.s_2(this, 22)), vd.c0_2.a))
        // counts classId and its outer classes
        var classCount = 0
        val iterator = he.m_2.z0(classId, vd.b0_2.a).iterator()
        while (iterator.hasNext()) {
            iterator.next()
            // Incrementing past Int.MAX_VALUE wraps to a negative number, for example 2147483647 +
            // 1 becomes -2147483648, which this test turns into an ArithmeticException instead of
            // a wrong count.
            if (++classCount < 0) {
                throw ArithmeticException("Count overflow has happened.")
            }
        }
        // Padding adds zeros at the end until there is one count per element. For example, counts
        // [2, 1] and a chain of 4 become [2, 1, 0, 0]; a list that is already as long as the
        // chain, or longer, is left unchanged.
        while (argumentCounts.size < classCount) {
            argumentCounts.add(0)
        }
        return ((owner.e as android.support.v4.media.d_2).d as vd.j_2).m.x(classId, argumentCounts)
    }

