/*
 * Keeps a keyword history that can be switched on or off.
 */
package net.sytador.common.shopping.move.search;

public interface SearchHistoryContract {
    boolean isActive();

    void setActive(boolean active);

    int getCount();

    void clear();

    void addKeyword(String keyword);
}
