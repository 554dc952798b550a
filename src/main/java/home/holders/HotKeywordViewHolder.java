/*
 * Binds the hot-keyword block: up to ten keyword tags and up to three featured goods, each with a
 * ready-built click event. The constructor stores the ClickViewModel on the binding, and
 * onKeywordClick reads it back from there. Every event is built by buildClickEvent, which fills
 * the category, action (the position) and label analytics under a shared action name and page
 * name.
 */
package home.holders;

import app.databinding.HotKeywordBinding;

import app.util2.AppUtils;
import app.util3.ConfigUtils;
import app.analytics2.AnalyticsKeys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.List;
import java.util.Map;

import net.sytador.common.R;
import net.sytador.common.domain.models.home.HotKeywordItemVO;
import net.sytador.common.domain.models.home.HotPopularKeywordVO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class HotKeywordViewHolder extends BaseViewHolder {

    private HotKeywordBinding binding;

    private HotKeywordViewHolder(HotKeywordBinding binding, ClickViewModel clickViewModel, String pageName) {
        super(binding.getRoot());
        this.binding = binding;

        binding.setClickViewModel(clickViewModel);
        this.binding.setKeywordText(pageName);

        // On tablets third_text moves to the right of group and under title, and goods_second ends
        // at group's start. The edits go to a cloned ConstraintSet and take effect only at
        // applyTo; the 9 and 22 dp margins are scaled for the device.
        if (ConfigUtils.isTablet(this.binding.getRoot().getContext())) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this.binding.container);
            set.connect(R.id.third_text, ConstraintSet.START, R.id.group, ConstraintSet.END, AppUtils.scaleDp(this.binding.getRoot().getContext(), 9.0F));
            set.connect(R.id.third_text, ConstraintSet.TOP, R.id.title, ConstraintSet.BOTTOM, AppUtils.scaleDp(this.binding.getRoot().getContext(), 22.0F));
            set.connect(R.id.goods_second, ConstraintSet.END, R.id.group, ConstraintSet.START, 0);
            set.applyTo(this.binding.container);
        }
    }

    private ClickVMEvent createKeywordEvent(String keyword, int position) {
        // Example: position 2 gives the log event "home_main_keyword_2"; the keyword serves as
        // both the connect URL and the label.
        String logEvent = "home_main_keyword_" + position;
        return buildClickEvent(keyword, position, logEvent, "app_home_keyword", keyword);
    }

    private ClickVMEvent createItemEvent(HotKeywordItemVO item, int position) {
        // A missing featured slot yields a null event, which the binding receives as it is.
        if (item == null) {
            return null;
        }

        // Featured goods use the goods number as the label and their own log event value for the
        // position.
        return buildClickEvent(item.getConnectUrl(), position, item.getLogEventValue(position), "app_home_keyword_goods", item.getGdNo());
    }

    private void onKeywordClick(int position, String keyword) {
        binding.getClickViewModel().onKeywordClickWithLogInfo(createKeywordEvent(keyword, position));
    }

    public static HotKeywordViewHolder create(ViewGroup viewGroup, ClickViewModel clickViewModel, String pageName) {
        HotKeywordBinding binding = HotKeywordBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new HotKeywordViewHolder(binding, clickViewModel, pageName);
    }

    private ClickVMEvent buildClickEvent(String connectUrl, int position, String logEvent, String category, String logLabel) {
        Map<String, String> params = new ArrayMap<>();
        params.put(AnalyticsKeys.INSTANCE.getCategory(), category);
        params.put(AnalyticsKeys.INSTANCE.getAction(), Integer.toString(position));
        params.put(AnalyticsKeys.INSTANCE.getLabel(), logLabel);

        return new ClickVMEvent(connectUrl, "home_action", logEvent, "home", params);
    }

    @Override
    public void bindData(Object data) {
        bindKeywords((HotPopularKeywordVO) data);
    }

    public void bindKeywords(HotPopularKeywordVO model) {
        List<String> hotKeywords = model.getHotKeywords();
        List<HotKeywordItemVO> hotKeywordItems = model.getHotKeywordItems();

        if (hotKeywords != null && hotKeywords.size() > 0) {
            // Caps the list at ten. With 15 keywords, the first goes to the fourth click event at
            // position 0 and indices 1 to 9 become nine tags; with one keyword the tag list is
            // empty.
            int numKeywords = Math.min(10, hotKeywords.size());
            List<String> subList = hotKeywords.subList(0, numKeywords);

            String firstKeyword = subList.get(0);
            binding.setFourthClickEvent(createKeywordEvent(firstKeyword, 0));
            binding.tagView.setTags(subList.subList(1, numKeywords));
            // The position in the event is the one the tag view passes to the listener.
            binding.tagView.setTagClickListener((position, keyword) -> onKeywordClick(position, keyword));
        }

        // When this list is null or empty the group is hidden, but the binding's item variables
        // keep their earlier values.
        if (hotKeywordItems != null && hotKeywordItems.size() > 0) {
            int numItems = hotKeywordItems.size();
            HotKeywordItemVO first = hotKeywordItems.get(0);

            HotKeywordItemVO second = null;
            // Slots past the list's end stay null; with two items, first and second are bound and
            // third is null.
            if (numItems > 1) {
                second = hotKeywordItems.get(1);
            }

            HotKeywordItemVO third = null;
            if (numItems > 2) {
                third = hotKeywordItems.get(2);
            }

            binding.group.setVisibility(View.VISIBLE);
            binding.setFirstKeywordItem(first);
            binding.setFirstClickEvent(createItemEvent(first, 0));

            binding.setSecondKeywordItem(second);
            binding.setSecondClickEvent(createItemEvent(second, 1));

            binding.setThirdKeywordItem(third);
            binding.setThirdClickEvent(createItemEvent(third, 2));
        } else {
            binding.group.setVisibility(View.GONE);
        }
        // When the keywords are null or empty, the tag view and the fourth event stay as an
        // earlier bind left them.
        binding.executePendingBindings();
    }
}
