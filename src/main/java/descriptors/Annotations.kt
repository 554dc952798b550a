/*
 * Returns an Annotated element's first annotation whose class name matches, or null.
 */
package descriptors

import names.FqName

interface Annotations : Annotated {
    fun findAnnotation(fqName: FqName): Annotation2? {
        return annotations.firstOrNull { it.className?.fqName() == fqName }
    }
}
