/*
 * Declares what a media picker view exposes: showing and dismissing it, a selection list with a
 * maximum count, grid columns, camera start, refresh and reset. The image loader is passed as a
 * Kotlin one-argument function.
 */
package app.picker;

import com.sangcomz.fishbun.MediaData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public interface ImagePickerView {
    void showPicker();
    void dismissPicker();
    void setSelectedItems(List items);
    List getSelectedItems();
    void setMaxCount(int maxCount);
    void setColumnCount(int columnCount);
    void setImageLoader(Function1 loader);
    void startCamera();
    void finishPicking();
    void clearSelection();
    void refresh();
    void selectAll();
    void deselectAll();
    void notifyDataChanged();
    void toggleItem(MediaData item);
    void reset();
}
