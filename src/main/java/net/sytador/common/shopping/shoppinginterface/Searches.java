/*
 * Category navigation contract, with a nested list layout type that has two values.
 */
package net.sytador.common.shopping.shoppinginterface;

public interface Searches {
    enum ListType { oneList, twoList }
    void moveDownCategory(String categoryValue, String categoryName);
    void moveUpCategory();
}
