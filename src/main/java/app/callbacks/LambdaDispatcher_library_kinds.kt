// The library kinds of LambdaDispatcher (kotlin-reflect, WorkManager and stdlib internals merged into
// the app's lambda class by the build), kept verbatim. Their build names of library internals can't be
// identified, so this file stays out of the build (tools/sources.lists, left-out); the app's kinds 2, 3, 4
// and the collection kinds 5, 6 are in LambdaDispatcher.kt.
package app.callbacks

import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException
import rc.p0_2
import rc.q0_2
import yd.v0_2

/**
 * Holds one captured value and a kind code, and every method casts captured and its argument to
 * the types the current kind expects, so a kind paired with the wrong captured value ends in a
 * ClassCastException. invoke(p1) sends kinds 0 and 1 to invoke(Throwable?), 17 and 9 to
 * acceptsDescriptor, 8 and 19 to typeForModule, 27 to normalizeVariance, 13 to renderArguments and
 * 26 to appendLine. Any kind it does not list calls invoke() on captured cast to bc.a_2.
 */
class LambdaDispatcher_library_kinds(val captured: Any?, val kind: Int) {

    fun invoke(p1: Any?): Any? = when (kind) {
        // A reflected method passes only when it is not synthetic. When the Class in captured's a
        // is an enum, the two enum helpers are also rejected; for any other class every
        // non-synthetic method passes. Example: on an enum, valueOf with one String parameter
        // gives false, while a valueOf taking an Int fails the Arrays.equals test and gives true.
        28 -> {
            val method = p1 as Method
            if (!method.isSynthetic) {
                if ((captured as ge.l_2).a.isEnum) {
                    val name = method.name
                    // the compiler-generated values() and valueOf(String) of an enum are skipped
                    val enumSpecific = name == "values" && method.parameterTypes.isEmpty() ||
                        (name == "valueOf" && Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java)))
                    !enumSpecific
                } else {
                    true
                }
            } else {
                false
            }
        }
        27 -> normalizeVariance(p1 as v0_2)
        13 -> renderArguments(p1 as yd.z_2)
        // Appends p1 and then ie.o_2.a to the StringBuilder held in captured and returns that
        // builder, so repeated calls build up one buffer.
        26 -> appendLine(p1 as String)
        // When the supertypes collected in b are empty, they are replaced by t7.g_2.m0 applied to
        // typeConstructor.f(), or by rb.r_2.a when f() returns null. A non-empty b is kept. Either
        // collection is then stored in supertypes.a: as it is when it is already a List, and
        // converted through rb.p_2.u1 otherwise.
        25 -> {
            val supertypes = p1 as yd.c_2
            val typeConstructor = captured as yd.e_2
            typeConstructor.g() as ag.c_2
            var superTypes: Collection<*> = supertypes.b
            if (superTypes.isEmpty()) {
                val defaultType = typeConstructor.f()
                val list = if (defaultType != null) t7.g_2.m0(defaultType) else null
                superTypes = (list ?: rb.r_2.a) as Collection<*>
            }
            typeConstructor.g() as ag.c_2
            supertypes.a = (superTypes as? List<*>) ?: rb.p_2.u1(superTypes)
            Unit
        }
        // p1 is looked up in the map held in holder.b. A name with no entry gives null. A found
        // entry becomes an rc.v_2 built from the owner's storage manager, the owner's f(),
        // holder.d, and annotations that wd.a_2 wraps around xc.x_2 of the entry.
        24 -> {
            val name = p1 as jd.e_2
            val holder = captured as n2.m_2
            @Suppress("UNCHECKED_CAST")
            val proto = (holder.b as Map<jd.e_2, *>)[name] as ed.t_2?
            if (proto != null) {
                val owner = holder.e as wd.k_2
                val storageManager = owner.i.h()
                val annotations = wd.a_2(owner.i.h(), xc.x_2(proto, this, name, 3))
                val type = owner.f()
                rc.v_2(storageManager, owner, type, name, holder.d as xd.q_2, annotations, oc.k0_2.a)
            } else {
                null
            }
        }
        23 -> {
            val proto = p1 as rc.k0_2
            val owner = captured as wd.i_2
            (owner.k.d as vd.j_2).p.f(owner.n, proto)
        }
        22 -> {
            val q = p1 as ed.q0_2
            c2.a_2.B0(
                q,
                (((captured as l1.b_2).b as androidx.appcompat.widget.w_2).e as android.support.v4.media.d_2).g as gd.h_2
            )
        }
        21 -> (captured as vd.n_2).j ?: oc.k0_2.a
        // run gives this branch its own label, so each return@run ends only this branch with its
        // value. The lookup order is: registered providers first; then null for any id in
        // vd.g_2.c; then class data from key.b, or from components.e.a when key.b is null. Missing
        // class data also gives null.
        20 -> run {
            val key = p1 as vd.f_2
            val deserializer = captured as vd.g_2
            val components = deserializer.b
            val classId = key.a
            // a registered provider answers first
            for (provider in components.l) {
                val found = (provider as qc.b_2).a(classId)
                if (found != null) return@run found
            }
            if (vd.g_2.c.contains(classId)) return@run null
            val classData = key.b ?: components.e.a(classId) ?: return@run null
            val nameResolver = classData.a
            val classProto = classData.b
            val outerClassId = classId.d()
            val context: android.support.v4.media.d_2
            if (outerClassId == null) {
                // A candidate that is not a vd.n_2 is taken at once, and a vd.n_2 only when its
                // name set contains classId.e(). If no candidate qualifies, the branch gives null.
                // The chosen fragment is combined with values from classProto.t and classProto.v
                // to build the context.
                val fragment = (components.g.a(classId.a) as Iterable<*>).firstOrNull { candidate ->
                    candidate !is vd.n_2 || (candidate.t() as wd.r_2).l().contains(classId.e())
                } as oc.x_2? ?: return@run null
                context = deserializer.b.a(
                    fragment,
                    nameResolver,
                    gd.h_2(classProto.t),
                    n2.f_2.t(classProto.v),
                    null
                )
            } else {
                // A nested id first resolves its outer id through the same deserializer. The
                // branch gives null unless the result is a wd.k_2 whose l.l() names classId.e();
                // when it is, the inner class reuses the outer class's context i.
                val outerClass = deserializer.a(outerClassId, null) as? wd.k_2 ?: return@run null
                if (!outerClass.l.l().contains(classId.e())) return@run null
                context = outerClass.i
            }
            wd.k_2(context, classProto, nameResolver, classData.c)
        }
        18 -> {
            (captured as ee.l_2).add(p1)
            Unit
        }
        17, 9 -> acceptsDescriptor(p1 as oc.c_2)
        // Walks the declared methods, constructors and fields of the Java class in kotlinClass.a
        // and reports each member's annotations to visitor. The two HashMaps are given to the
        // visitor when it is created and to cd.a_2 at the end, so the result is built on the same
        // map objects the visitor held. A member's desc has the JVM descriptor shape: the ge.b_2.b
        // text of each parameter type inside parentheses, then the return type's text. If those
        // texts were I, J and V, the desc would be (IJ)V.
        16 -> {
            val kotlinClass = p1 as cd.z_2
            val loader = captured as cd.g_2
            val memberAnnotations = HashMap<Any?, Any?>()
            val propertyConstants = HashMap<Any?, Any?>()
            val visitor = cd.d_2(loader, memberAnnotations, propertyConstants)
            val klass = (kotlinClass as lc.c_2).a
            for (method in klass.declaredMethods) {
                val name = jd.e_2.c(method.name)
                val builder = StringBuilder("(")
                for (parameterType in method.parameterTypes) {
                    builder.append(ge.b_2.b(parameterType))
                }
                val desc = builder.append(")").append(ge.b_2.b(method.returnType)).toString()
                val methodVisitor = visitor.a(name, desc)
                for (annotation in method.declaredAnnotations) {
                    val annotationClass = com.bumptech.glide.c_2.N(com.bumptech.glide.c_2.K(annotation))
                    val argumentVisitor = methodVisitor.a(ge.b_2.a(annotationClass), lc.a_2(annotation))
                    if (argumentVisitor != null) {
                        t7.g_2.D0(argumentVisitor, annotation, annotationClass)
                    }
                }
                val parameterAnnotations = method.parameterAnnotations
                for (index in parameterAnnotations.indices) {
                    for (annotation in parameterAnnotations[index]) {
                        val annotationClass = com.bumptech.glide.c_2.N(com.bumptech.glide.c_2.K(annotation))
                        val argumentVisitor = methodVisitor.c(index, ge.b_2.a(annotationClass), lc.a_2(annotation))
                        if (argumentVisitor != null) {
                            t7.g_2.D0(argumentVisitor, annotation, annotationClass)
                        }
                    }
                }
                methodVisitor.b()
            }
            for (constructor in klass.declaredConstructors) {
                // Every constructor is named <init> and its desc always ends in V, so only the
                // parameter texts tell constructors apart.
                val name = jd.e_2.e("<init>")
                val builder = StringBuilder("(")
                for (parameterType in constructor.parameterTypes) {
                    builder.append(ge.b_2.b(parameterType))
                }
                val desc = builder.append(")V").toString()
                val methodVisitor = visitor.a(name, desc)
                for (annotation in constructor.declaredAnnotations) {
                    val annotationClass = com.bumptech.glide.c_2.N(com.bumptech.glide.c_2.K(annotation))
                    val argumentVisitor = methodVisitor.a(ge.b_2.a(annotationClass), lc.a_2(annotation))
                    if (argumentVisitor != null) {
                        t7.g_2.D0(argumentVisitor, annotation, annotationClass)
                    }
                }
                val parameterAnnotations = constructor.parameterAnnotations
                if (parameterAnnotations.isNotEmpty()) {
                    // annotations may be missing for leading synthetic parameters
                    val shift = constructor.parameterTypes.size - parameterAnnotations.size
                    // Example: 3 parameter types but 2 annotation arrays give shift 1, so
                    // annotations at array index 0 are reported for parameter 1. An empty
                    // annotation array skips this loop entirely.
                    for (index in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[index]) {
                            val annotationClass = com.bumptech.glide.c_2.N(com.bumptech.glide.c_2.K(annotation))
                            val argumentVisitor =
                                methodVisitor.c(index + shift, ge.b_2.a(annotationClass), lc.a_2(annotation))
                            if (argumentVisitor != null) {
                                t7.g_2.D0(argumentVisitor, annotation, annotationClass)
                            }
                        }
                    }
                }
                methodVisitor.b()
            }
            for (field in klass.declaredFields) {
                val name = jd.e_2.c(field.name)
                val typeDesc = ge.b_2.b(field.type)
                val signature = cd.c0_2(r1.g0_2.l(name.a, "#", typeDesc))
                val annotations = ArrayList<Any?>()
                for (annotation in field.declaredAnnotations) {
                    val annotationClass = com.bumptech.glide.c_2.N(com.bumptech.glide.c_2.K(annotation))
                    val argumentVisitor =
                        cd.g_2.i(visitor.a, ge.b_2.a(annotationClass), lc.a_2(annotation), annotations)
                    if (argumentVisitor != null) {
                        t7.g_2.D0(argumentVisitor, annotation, annotationClass)
                    }
                }
                if (annotations.isNotEmpty()) {
                    visitor.b.put(signature, annotations)
                }
            }
            cd.a_2(memberAnnotations, propertyConstants)
        }
        15 -> {
            val callable: oc.a_2 = p1 as oc.c_2
            (callable.u()[(captured as p0_2).g] as q0_2).e
        }
        // Bounds-checked read: an index from 0 to size - 1 returns that element, and anything else
        // returns bd.c_2.e. With 3 elements, indexes -1 and 3 both give bd.c_2.e.
        14 -> {
            val i = (p1 as Number).toInt()
            val array = captured as Array<bd.c_2>
            if (i >= 0 && i <= array.size - 1) array[i] else bd.c_2.e
        }
        // A member passes only when captured's predicate e returns true for it and it is not one
        // of the Object methods redeclared on an interface. The predicate runs first, so a
        // rejected member's declaring class is never read. Example: equals with one parameter
        // whose classifier is named java.lang.Object gives false, while equals(String) passes.
        12 -> {
            val member = p1 as ge.u
            if ((captured as xc.a_2).e.invoke(member) as Boolean) {
                val declaringClass = (member.e() as Method).declaringClass
                // toString(), hashCode() and equals(Object) declared on an interface are skipped
                val isObjectMethod = if (declaringClass.isInterface) {
                    when (member.f().a) {
                        "toString", "hashCode" -> (member.i() as ArrayList<*>).isEmpty()
                        "equals" -> {
                            val parameters = member.i() as ArrayList<*>
                            if (parameters.size == 1) {
                                val type = (parameters[0] as ge.a0_2).a
                                if (type is ad.i_2) {
                                    val classifier = (type as ge.n_2).a
                                    classifier is ad.g_2 && (classifier as ge.l_2).f().a.a == "java.lang.Object"
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        }
                        else -> false
                    }
                } else {
                    false
                }
                !isObjectMethod
            } else {
                false
            }
        }
        // The index of p1 in resolver.a is offset by resolver.e before it is passed on: with
        // resolver.e 2 and a stored index 1, the new object gets 3. A type parameter missing from
        // the map gives null.
        11 -> {
            val typeParameter = p1 as ge.z_2
            val resolver = captured as wc.h_2
            val index = resolver.a[typeParameter] as Int?
            if (index != null) {
                val outerContext = resolver.c
                val context = wc.g_2(outerContext.c, resolver, outerContext.e)
                xc.g0_2(context, typeParameter, resolver.e + index, resolver.d)
            } else {
                null
            }
        }
        10 -> {
            val annotation = p1 as ad.a_2
            uc.c_2.b((captured as wc.e_2).b, annotation)
        }
        8, 19 -> typeForModule(p1 as oc.t_2)
        // The type is printed through a0_2.c(true) when it is of that class, and through toString
        // otherwise. The code from t.h_2.c then picks a prefix: none for 0, in for 1, out for 2.
        // Example: type text String with code 2 gives out String. Any other code throws
        // androidx.fragment.app.v_2.
        7 -> {
            val projection = p1 as hc.u
            val variance = projection.a
            // variance 0 marks a star projection
            if (variance == 0) {
                "*"
            } else {
                val type = projection.b
                val typeString = (type as? kotlin.jvm.internal.a0_2)?.c(true) ?: type.toString()
                when (t.h_2.c(variance)) {
                    0 -> typeString
                    1 -> "in ".plus(typeString)
                    2 -> "out ".plus(typeString)
                    else -> throw androidx.fragment.app.v_2()
                }
            }
        }
        0, 1 -> {
            invoke(p1 as Throwable?)
            Unit
        }
        else -> (captured as bc.a_2<*>).invoke()
    }

    /**
     * Kind 0 reports a non-null error to store.g wrapped in j_2. Then, error or not, it removes
     * store.b()'s absolute path from the shared m0_2.j while holding the m0_2.k lock. Every other
     * kind works on target.a. With no error, a must already be done, or require throws
     * IllegalArgumentException. A CancellationException cancels a with true. Any other error goes
     * to a.i as its cause when it has one, and as itself otherwise.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            0 -> {
                val store = captured as m0_2
                if (e != null) {
                    store.g.i(j_2(e))
                }
                synchronized(m0_2.k) {
                    m0_2.j.remove(store.b().absolutePath)
                }
            }
            else -> {
                val target = captured as androidx.work.o_2
                if (e == null) {
                    require(target.a.isDone)
                } else if (e is CancellationException) {
                    target.a.cancel(true)
                } else {
                    target.a.i(e.cause ?: e)
                }
            }
        }
    }

    fun appendLine(string: String): StringBuilder =
        (captured as StringBuilder).append(string).append(ie.o_2.a)

    /** Renders each type argument of [type] as a string. */
    fun renderArguments(type: yd.z_2): ArrayList<String> {
        val arguments = type.e0() as Iterable<yd.m0_2>
        val list = ArrayList<String>(rb.m_2.M0(arguments, 10))
        for (projection in arguments) {
            val renderer = captured as md.m_2
            val builder = StringBuilder()
            rb.p_2.c1(t7.g_2.m0(projection) as Iterable<*>, builder, ", ", null, null, md.i_2(renderer, 0), 60)
            list.add(builder.toString())
        }
        return list
    }

    /**
     * Kind 8 asks the module's builtins for a type made from captured's r() with INVARIANT
     * variance. Other kinds look captured up in the map from builtIns.b.invoke(); a missing key
     * makes the cast to the non-null yd.c0_2 throw.
     */
    fun typeForModule(module: oc.t_2): yd.c0_2 = when (kind) {
        8 -> module.c().g((captured as mc.v_2).r(), v0_2.INVARIANT)
        else -> {
            val builtIns = module.c()
            (builtIns.b.invoke() as mc.u).a[captured as mc.w_2] as yd.c0_2
        }
    }

    fun normalizeVariance(variance: v0_2): v0_2 {
        // A variance equal to the one from captured's a.p() becomes INVARIANT, and any other value
        // is returned unchanged, so a second call gives the same result as the first.
        return if (variance == (captured as be.d_2).a.p()) v0_2.INVARIANT else variance
    }

    /**
     * Kind 9 ignores its argument and checks whether the key rb.y_2.U makes from captured is in
     * the map tc.f_2.c. Kind 17 accepts only descriptors of kind DECLARATION whose d(), cast to
     * oc.f_2, passes kd.b_2.e. A descriptor of any other kind is rejected without reading d().
     */
    fun acceptsDescriptor(descriptor: oc.c_2): Boolean {
        when (kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val descriptors = tc.f_2.c as Map<String, *>
                return descriptors.containsKey(rb.y_2.U(captured as rc.k0_2))
            }
            else -> {
                if (descriptor.kind == oc.b_2.DECLARATION) {
                    val containingClass = descriptor.d() as oc.f_2
                    if (kd.b_2.e(containingClass)) {
                        return true
                    }
                }
                return false
            }
        }
    }
}
