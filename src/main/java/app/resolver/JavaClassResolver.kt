package app.resolver

import descriptors.ClassDescriptor
import javaproviders.JavaPackageFragmentProvider
import javastructure.ClassOriginKind
import javastructure.JavaClass
import lookup.LookupLocation
import resolvecache.JavaResolverCache

/**
 * Resolves a Java class to its class descriptor: source classes through the resolver cache,
 * nested classes through the outer class's scope, and other classes through their package fragment.
 */
class JavaClassResolver(
    val packageFragmentProvider: JavaPackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache,
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName()

        // Named source classes come only from the cache; a null from the cache is returned without
        // trying the other lookups.
        if (fqName != null && javaClass.originKind() == ClassOriginKind.SOURCE) {
            return javaResolverCache.getSourceClass(fqName)
        }

        // Nested classes are found through the resolved outer class, recursively; the result is
        // null if the outer class doesn't resolve or the classifier isn't a ClassDescriptor.
        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            val outerClassifier = resolveClass(outerClass)
            return outerClassifier?.memberScope()?.findClassifier(
                javaClass.name,
                LookupLocation.FROM_JAVA_LOADER,
            ) as? ClassDescriptor
        }

        if (fqName == null) return null

        // Only the first fragment of the parent package is searched, and null is returned when
        // there is none.
        val packageFragment = packageFragmentProvider.getPackageFragments(fqName.parent())
            .firstOrNull() ?: return null

        return packageFragment.findJavaClass(javaClass)
    }
}
