/*
 * Declares the display callbacks of a picker screen: title, count, empty state, item lists and
 * detail pages, and adding, updating or removing single PickerViewData items. It also covers
 * errors, toasts, hiding progress, and passing a selected position to an ItemSelection.Listener.
 */
package app.picker;

import adapter.ImageAdapter;

import app.picker2.ItemSelection;
import app.picker2.PickerViewData;

import java.util.List;

public interface PickerPresenter {
    void showTitle(String title);
    void showCount(int count);
    void showEmpty();
    void showItems(List items);
    void showDetail(List items, ImageAdapter adapter, boolean showSoldOut);
    void addItem(PickerViewData item);
    void updateItem(PickerViewData item, int position, String reason);
    void removeItem(PickerViewData item);
    void showPage(int index, List items);
    void showError(String error);
    void showToast(String message);
    void hideProgress();
    void onItemSelected(int position, ItemSelection.Listener listener);
}
