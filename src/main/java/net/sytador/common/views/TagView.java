/*
 * Lays out text tags in wrapped rows inside a RelativeLayout, chaining each tag to its neighbour
 * by view id. Tags come from setKeywords or setTags as hashtag views, or one at a time from addTag
 * as selectable texts, and the two sources share the keywords list by index. Nothing is placed
 * until the first global layout sets layoutDone, and row breaks use the width from onSizeChanged.
 * Taps go to OnTagClickListener for hashtags and to the per-tag OnTagSelectListener for selectable
 * tags.
 */
package net.sytador.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.tagview.TagModel;
import net.sytador.common.R;

public class TagView extends RelativeLayout {

    /**
     * Texts in display order; entry i is selectable when selectableTags has an entry i.
     */
    private List<String> keywords;

    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * Last width from onSizeChanged, used for row breaks.
     */
    private int width;
    /**
     * Set once by the first global layout; before that, layoutTags does nothing.
     */
    private boolean layoutDone = false;

    private OnTagClickListener tagClickListener;

    public interface OnTagClickListener {
        void onTagClick(int id, String name);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.tag_horizontal_spacing);
        // Both spacings read the same dimension resource.
        verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.tag_horizontal_spacing);

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered but acts only on its first call.
                if (!layoutDone) {
                    layoutDone = true;
                    layoutTags();
                }
            }
        });
    }

    private void onTagClicked(String keywordId, View view) {
        // The listener gets the tag's view id, which is its 1-based position, and the keyword
        // text.
        if (tagClickListener != null) tagClickListener.onTagClick(view.getId(), keywordId);
    }

    public void layoutTags() {
        if (layoutDone && keywords != null && keywords.size() != 0) {
            // Every call rebuilds all child views from the lists.
            this.removeAllViews();

            // Ids start at 1 because layout rules refer to view ids; id - 1 indexes the lists, and
            // rowId is the id of the first tag in the current row.
            int id = 1;
            int rowId = 1;
            // Row width so far, starting from the horizontal padding.
            float viewWidth = getPaddingLeft() + getPaddingRight();
            for (final String keyword : keywords) {
                // Tags added through addTag are plain selectable texts; keyword tags are hashtags.
                final TagModel selectable = id - 1 < selectableTags.size() ? selectableTags.get(id - 1) : null;
                TextView tagView = selectable != null ? new TextView(getContext()) : new HashtagTextView(getContext());
                tagView.setId(id);
                tagView.setText(keyword);
                if (selectable != null) {
                    tagView.setSelected(selectable.isSelected());
                    tagView.setOnClickListener(v -> onSelectableTagClicked(selectable, v));
                } else {
                    tagView.setOnClickListener(v -> onTagClicked(keyword, v));
                }
                // Text width plus padding estimates the tag's width before any layout pass.
                float tagViewWidth = tagView.getPaint().measureText(tagView.getText().toString());
                tagViewWidth = tagViewWidth + tagView.getPaddingLeft() + tagView.getPaddingRight();
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                // Wraps when the row plus this tag and one spacing exceed width: with width 500, a
                // row at 400 and spacing 8, a 90 px tag fits at 498 and a 100 px tag goes below.
                if (width < viewWidth + tagViewWidth + horizontalSpacing) {
                    // A wrapped tag sits below the first tag of the previous row and starts a new
                    // row.
                    params.addRule(RelativeLayout.BELOW, rowId);
                    params.topMargin = verticalSpacing;
                    rowId = id;
                    viewWidth = getPaddingLeft() + getPaddingRight();
                } else {
                    // On the same row a tag aligns its top with the row's first tag and sits right
                    // of the previous tag; spacing is added for every tag except the first.
                    params.addRule(RelativeLayout.ALIGN_TOP, rowId);
                    params.addRule(RelativeLayout.RIGHT_OF, id - 1);
                    if (id > 1) {
                        params.leftMargin = horizontalSpacing;
                        viewWidth += horizontalSpacing;
                    }
                }
                viewWidth += tagViewWidth;
                addView(tagView, params);
                id++;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
    }

    public void setKeywords(List<String> keywords) {
        // Keeps the given list itself; null or empty leaves the previous keywords, and neither
        // setter lays out again.
        if (keywords != null && keywords.size() > 0) this.keywords = keywords;
    }

    public void setTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setTags(List<String> tags) {
        if (tags != null && tags.size() > 0) {
            // Unlike setKeywords, copies the tags into a new list.
            keywords = new ArrayList<>();
            keywords.addAll(tags);
        }
    }


    /**
     * Reports a tap on a tag added through addTag. The tag's selected state flips first, so the
     * model handed to the listener holds the state after the tap.
     */
    public interface OnTagSelectListener {
        void onTagClick(TagModel tagModel);
    }

    /**
     * Parallel to selectListeners: the same index belongs to the same tag.
     */
    private final List<TagModel> selectableTags = new ArrayList<>();
    private final List<OnTagSelectListener> selectListeners = new ArrayList<>();
    /**
     * Unlimited by default.
     */
    private int maxTagCount = Integer.MAX_VALUE;

    public int getMaxTagCount() {
        return maxTagCount;
    }

    /** Tags added past this count are dropped. */
    public void setMaxTagCount(int maxTagCount) {
        this.maxTagCount = maxTagCount;
    }

    /**
     * Clears both sources and all child views.
     */
    public void removeAllTags() {
        selectableTags.clear();
        selectListeners.clear();
        keywords = null;
        removeAllViews();
    }

    /**
     * Adds one selectable tag at the end. position is what the listener gets back; the two flags
     * (a close mark and an icon) are not drawn by this view, and every caller passes false.
     */
    public void addTag(String text, int position, boolean closable, boolean withIcon, boolean selected,
            OnTagSelectListener listener) {
        if (selectableTags.size() >= maxTagCount) {
            return;
        }
        // When keywords hold entries beyond the selectable tags they are replaced so indexes line
        // up; three keywords with no selectable tags give a fresh list.
        if (keywords == null || keywords.size() != selectableTags.size()) {
            keywords = new ArrayList<>();
        }
        selectableTags.add(new TagModel(position, text, selected));
        selectListeners.add(listener);
        keywords.add(text);
        // Lays out again at once if the first layout has happened.
        layoutTags();
    }

    private void onSelectableTagClicked(TagModel tag, View view) {
        // Flips the model first, then mirrors it on the view.
        tag.setSelected(!tag.isSelected());
        view.setSelected(tag.isSelected());
        int index = selectableTags.indexOf(tag);
        // A tag not found in the list gets no callback.
        OnTagSelectListener listener = index >= 0 ? selectListeners.get(index) : null;
        if (listener != null) listener.onTagClick(tag);
    }
}
