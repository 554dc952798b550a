/*
 * Declares lookup of a classifier by name and a filtered listing of descriptors, with a static
 * helper that emulates Kotlin default arguments for the listing call.
 */
package descriptors2;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface DescriptorProvider {
    ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location);

    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter);

    abstract class Defaults {
        // Fills in default arguments for the parameters whose bits are set in mask.
        public static Collection getContributedDescriptors(DescriptorProvider provider, DescriptorKindFilter kindFilter, Function1 nameFilter, int mask, Object superCall) {
            // A non-null superCall is rejected outright, so only plain calls are supported.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            } else {
                // Bit 0 of mask marks kindFilter as omitted and bit 1 marks nameFilter. For
                // example, mask 3 replaces both arguments, while mask 2 keeps the passed
                // kindFilter and defaults only nameFilter.
                if ((mask & 1) != 0) {
                    kindFilter = DescriptorKindFilter.ALL;
                }

                if ((mask & 2) != 0) {
                    nameFilter = MemberScope.Companion.getALL_NAME_FILTER();
                }

                // Dispatches to the provider's own implementation with the resolved arguments.
                return provider.getContributedDescriptors(kindFilter, nameFilter);
            }
        }
    }
}
