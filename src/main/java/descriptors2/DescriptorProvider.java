package descriptors2;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface DescriptorProvider {
    symbols.Classifier getContributedClassifier(names.Name name, lookup.LookupLocation location);

    Collection getContributedDescriptors(DescriptorScope kindFilter, Function1 nameFilter);

    abstract class Defaults {
        // Fills in default arguments for the parameters whose bits are set in mask.
        public static Collection getContributedDescriptors(DescriptorProvider provider, DescriptorScope kindFilter, Function1 nameFilter, int mask, Object superCall) {
            // Only a null superCall is accepted. Anything else always throws.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContributedDescriptors");
            } else {
                if ((mask & 1) != 0) {
                    kindFilter = DescriptorScope.DEFAULT;
                }

                if ((mask & 2) != 0) {
                    nameFilter = NameFilters.Presets.acceptAll();
                }

                return provider.getContributedDescriptors(kindFilter, nameFilter);
            }
        }
    }
}
