package welrebex

import app.library.FolderItem
import builtin.LibrarySortInfo
import descriptor.MediaActionHandler
import descriptor.util.DescriptorMapper

/**
 * 校验函数的返回类型是否为指定的内置类型
 */
abstract class ReturnTypeChecker private constructor (
    private val expectedType: String,
    private val checker: (LibrarySortInfo) -> FolderItem
): TypeChecker {

    /**
     * Built once per checker, e.g. "must return Int" for IntChecker.
     */
    private val message: String = "must return ${expectedType}"

    override fun getInvalidReason(functionDescriptor: MediaActionHandler): String? {
        return super.getInvalidReason(functionDescriptor)
    }

    /**
     * True only when the descriptor's returnType equals the type this checker picks from the
     * mapped sort info, e.g. booleanType for BooleanChecker.
     */
    override fun isApplicable(functionDescriptor: MediaActionHandler): Boolean =
        functionDescriptor.returnType == checker(DescriptorMapper.map((functionDescriptor)))

    override fun getDescription() = message

    object BooleanChecker : ReturnTypeChecker("Boolean", { it.booleanType })

    object IntChecker : ReturnTypeChecker("Int", { it.intType })

    object UnitChecker : ReturnTypeChecker("Unit", { it.unitType })
}
