/*
 * Checks that a function descriptor returns one particular built-in type, with one singleton
 * checker each for Boolean, Int and Unit.
 */
package welrebex

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.Check

/**
 * 校验函数的返回类型是否为指定的内置类型
 */
abstract class ReturnTypeChecker private constructor (
    private val expectedType: String,
    private val checker: (KotlinBuiltIns) -> KotlinType
): Check {

    /**
     * Description text reported for this check, for example "must return Int" for IntChecker.
     */
    private val message: String = "must return ${expectedType}"

    override fun invoke(functionDescriptor: FunctionDescriptor): String? {
        return Check.DefaultImpls.invoke(this, functionDescriptor)
    }

    /**
     * Resolves the expected type from the built-ins of the descriptor's own module and compares it
     * with the declared return type by equality.
     */
    override fun check(functionDescriptor: FunctionDescriptor): Boolean =
        functionDescriptor.returnType == checker(DescriptorUtilsKt.getBuiltIns(functionDescriptor))

    override fun getDescription() = message

    object BooleanChecker : ReturnTypeChecker("Boolean", { it.booleanType })

    object IntChecker : ReturnTypeChecker("Int", { it.intType })

    object UnitChecker : ReturnTypeChecker("Unit", { it.unitType })
}
