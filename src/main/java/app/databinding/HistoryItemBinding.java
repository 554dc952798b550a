/*
 * Binds two AppCompatTextView lines and declares one TransactionHistorySubItem variable,
 * titleData, whose abstract setter a subclass implements. No getter is declared, so the value can
 * be read only from a subclass or from this package.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.main.menu.TransactionHistorySubItem;

public abstract class HistoryItemBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    protected TransactionHistorySubItem titleData;

    protected HistoryItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setTitleData(TransactionHistorySubItem titleData);
}
