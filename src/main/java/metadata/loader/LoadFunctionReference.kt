/*
 * Adapts MemberLoader.loadFunction into a two-argument function value that also reports reflection
 * details: its name, its owning class and its JVM signature.
 */
package metadata.loader

import deserialization.MemberLoader
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import proto.FunctionProto

object LoadFunctionReference : FunctionReference(2), (MemberLoader, FunctionProto) -> Any {
    override val name: String get() = "loadFunction"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberLoader::class.java)
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    /**
     * Passes both arguments straight to loadFunction and returns its result typed as Any.
     */
    override fun invoke(p1: MemberLoader, p2: FunctionProto): Any {
        return p1.loadFunction(p2)
    }
}
