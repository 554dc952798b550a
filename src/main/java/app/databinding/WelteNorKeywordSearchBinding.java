/*
 * Base binding for a keyword search field: an auto-complete text input, a clear container and a
 * search-button container. The keyword item, text and showClear are set through abstract setters
 * implemented by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.weltenor.domain.models.WelteNorKeywordViewObject;
import net.sytador.common.views.filter.CustomAutoCompleteEditText;

public abstract class WelteNorKeywordSearchBinding extends ViewDataBinding {
    protected WelteNorKeywordViewObject keywordItem;
    protected String text;
    protected Boolean showClear;
    public final FrameLayout layoutSearchTextBtn;
    public final FrameLayout clearContainer;
    public final CustomAutoCompleteEditText searchText;

    public abstract void setKeywordItem(WelteNorKeywordViewObject welteNorKeywordViewObject);

    /**
     * A boxed Boolean, so a caller can pass null as well as true or false.
     */
    public abstract void setShowClear(Boolean showClear);

    public abstract void setText(String text);

    /**
     * The subclass must pass the three views in this parameter order; each is stored in its
     * matching final field.
     */
    protected WelteNorKeywordSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutSearchTextBtn, CustomAutoCompleteEditText searchText, FrameLayout clearContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearchTextBtn = layoutSearchTextBtn;
        this.searchText = searchText;
        this.clearContainer = clearContainer;
    }
}
