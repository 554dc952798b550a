/*
 * Six boolean state flags, with a shared singleton default implementation whose answers come from
 * static helpers. Through those helpers every flag resolves to false except isEnabled, which
 * resolves to true.
 */
package app.metadata.mapper;

public interface FeatureFlags {

    boolean isLoading();

    boolean isEmpty();

    boolean isError();

    boolean isRefreshing();

    boolean isExpanded();

    boolean isEnabled();

    /**
     * Default implementation; each flag is answered by one of the static defaults.
     */
    final class FeatureFlagsDefault implements FeatureFlags {

        /**
         * The single shared instance. The private constructor below stops any other instance from
         * being created.
         */
        public static final FeatureFlagsDefault instance = new FeatureFlagsDefault();

        private FeatureFlagsDefault() {
        }

        @Override
        public boolean isLoading() {
            return FeatureFlagDefaults.isEmpty(this);
        }

        @Override
        public boolean isEmpty() {
            return FeatureFlagDefaults.isExpanded(this);
        }

        @Override
        public boolean isError() {
            return FeatureFlagDefaults.isError(this);
        }

        @Override
        public boolean isRefreshing() {
            return FeatureFlagDefaults.isLoading(this);
        }

        @Override
        public boolean isExpanded() {
            return FeatureFlagDefaults.isRefreshing(this);
        }

        @Override
        public boolean isEnabled() {
            return FeatureFlagDefaults.isEnabled(this);
        }
    }

    /**
     * Each helper ignores its FeatureFlags argument and returns a constant.
     */
    static abstract class FeatureFlagDefaults {

        public static boolean isLoading(FeatureFlags featureFlags) {
            return false;
        }

        public static boolean isEmpty(FeatureFlags featureFlags) {
            return false;
        }

        public static boolean isError(FeatureFlags featureFlags) {
            return false;
        }

        public static boolean isRefreshing(FeatureFlags featureFlags) {
            return false;
        }

        public static boolean isExpanded(FeatureFlags featureFlags) {
            return false;
        }

        public static boolean isEnabled(FeatureFlags featureFlags) {
            return true;
        }
    }
}
