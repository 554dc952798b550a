/*
 * Callback for page selection, with a static helper that lets Java callers apply a default value
 * for forced.
 */
package net.sytador.common.shopping.move;

public interface PageSelectionListener {

    void onSelectedPage(boolean onSelected, int selectedPos, boolean forced);

    abstract class DefaultImpls {

        /**
         * i is a mask of defaulted arguments, and o must be null. Example: i = 4 passes forced as
         * false whatever was given, while i = 0 keeps the given value.
         */
        public static void onSelectedPage(PageSelectionListener pageSelectionListener,
                                          boolean onSelected, int selectedPos, boolean forced,
                                          int i, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSelectedPage");
            }
            if ((i & 4) != 0) {
                forced = false;
            }

            pageSelectionListener.onSelectedPage(onSelected, selectedPos, forced);
        }

    }

}
