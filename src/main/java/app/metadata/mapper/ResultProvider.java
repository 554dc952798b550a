/*
 * Supplies an ImageLoader on request. The nested singleton returns null, for callers that need a
 * provider without a loader.
 */
package app.metadata.mapper;

import app.util2.ImageLoader;

public interface ResultProvider {

    ImageLoader getResult();

    final class NullResultProvider implements ResultProvider {

        public static final NullResultProvider instance = new NullResultProvider();

        private NullResultProvider() {
        }

        @Override
        public ImageLoader getResult() {
            return null;
        }
    }
}
