/*
 * Flags functions declared in an interface whose signatures match the java.lang.Object methods
 * equals, hashCode or toString.
 */
package descriptors

private fun FunctionDescriptor.isObjectMethodSignature(): Boolean {
    return when (name.asString()) {
        "equals" -> {
            // Only the first parameter is checked. A non-classifier type or a classifier that is
            // not ImageLoader2 yields null, so the result is false.
            val param = (valueParameters.firstOrNull()?.type as? ClassifierType)?.classifier() as? ImageLoader2
            param?.qualifiedName()?.asString() == "java.lang.Object"
        }
        "hashCode", "toString" -> {
            valueParameters.isEmpty()
        }
        else -> false
    }
}

public val BeautyFragment1Component.isBuiltinObjectMethod: Boolean
    get() =
        containingDeclaration().isInterface() &&
            this is FunctionDescriptor &&
            isObjectMethodSignature()
