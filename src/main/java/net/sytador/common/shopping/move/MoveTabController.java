/*
 * Declares what a tab controller over items of type T offers beyond MainFragmentProvider. It
 * covers setting, refreshing and reading tabs, lookups by position or name, section offsets,
 * moving and selecting items, sort parameters and title-to-fragment entries.
 */
package net.sytador.common.shopping.move;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.sytador.common.main.MainFragmentProvider;

public interface MoveTabController<T> extends MainFragmentProvider {
    int getItemCount();

    void setTabs(List<T> list);

    int getAdjustedPosition(int adjust, int position);

    int getSectionOffset(int sectionIdx);

    int getSectionStart(int sectionIdx);

    T getTabItem(int position);

    void moveItem(int moveFrom, int move, int direction);

    String getPageTitle(int pos);

    void refreshTabs();

    /**
     * tabType is boxed, so callers may pass null.
     */
    boolean selectItem(int item, Integer tabType);

    void setSortParams(Map<String,Object> sortMap);

    Map<String, Fragment> getTabParams();

    boolean isTabSelectable(int pos);

    /**
     * func is a Kotlin Function0 returning Unit, so Java lambdas must return Unit.INSTANCE.
     */
    void runOnTab(int pageNo, Function0<Unit> func);

    /**
     * The tabs, of the element type the implementation shows.
     */
    Collection<T> getTabs();

    int indexOfTab(String tabName);

    void addTabFragment(String title, Fragment fragment);

    int getSelectedTabIndex();

    String getTabName(int pos);
}
