/*
 * Supplies a raw list of items and a view type per index.
 */
package net.sytador.common.main;

import java.util.List;

public interface ItemProvider {

    int getItemViewType(int index);
    List getItems();

}
