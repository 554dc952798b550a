/*
 * Binds one related-search keyword chip in a RecyclerView and turns a tap into a new search. bind
 * reads the entry at the given position, builds the chip text from its previous and next words,
 * colours the end frame from the entry's background colour, and sets padding by whether the chip
 * is first, last or in between. A tap goes through a DebouncedClickListener to performSearch.
 * performSearch hands the activity transition data and the keyword, then applies and starts a
 * search on the shared view model. Fields carry state from bind to the click.
 */
package app.move.holder;

import app.analytics2.SearchEvent;
import app.context.DebouncedClickListener;
import app.databinding.FrameTextBinding2;
import app.util2.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytador.common.R;
import net.sytador.common.move.domain.models.srp.MoveSearchInfo;
import net.sytador.common.move.domain.models.srp.MoveSearchRelationVO;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.searchresult.data.RelationKeywordData;
import net.sytador.common.shopping.move.srp.MoveModuleBaseActivity;
import net.sytador.common.shopping.move.srp.MoveSearchViewModel;

public class RelationKeywordViewHolder extends RecyclerView.ViewHolder {

    private MoveSearchViewModel viewModel;
    private Context context;
    /**
     * bind sets this to the entry's search word, then to the view model's current keyword;
     * performSearch uses that value for the activity and then swaps in searchWord before starting
     * the search.
     */
    private String keyword;
    private String searchWord;
    private String bgColor;
    private String colorHex;
    private String prevWord = "";
    private String nextWord = "";
    /**
     * Assigned only when the keyword is found in searchWord, so on no match it keeps the value
     * from an earlier bind.
     */
    private String prefix;
    private String displayText;
    private FrameTextBinding2 binding;
    private SearchResultListener listener;

    /**
     * Private; instances come from create, which inflates the layout without attaching it to
     * parent, as RecyclerView expects.
     */
    private RelationKeywordViewHolder(ViewGroup parent, FrameTextBinding2 binding, MoveSearchViewModel viewModel) {
        super(binding.getRoot());
        this.viewModel = viewModel;
        this.context = parent.getContext();
        this.binding = binding;
    }

    public static RelationKeywordViewHolder create(ViewGroup parent, MoveSearchViewModel viewModel) {
        FrameTextBinding2 binding = FrameTextBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RelationKeywordViewHolder( parent, binding, viewModel);
    }

    /**
     * The first, middle and last handlers behave the same; they differ only in which bind branch
     * attaches them.
     */
    private void onFirstItemClick(View view) {
        performSearch(binding.frameStart);
    }

    private void onMiddleItemClick(View view) {
        performSearch(binding.frameStart);
    }

    private void onLastItemClick(View view) {
        performSearch(binding.frameStart);
    }
    /**
     * The activity receives the current keyword before keyword is replaced by searchWord. The
     * transition and the pushed relation data therefore use the current search keyword, while the
     * new search uses the entry's full search word.
     */
    private void performSearch(View startView) {
        try {
            int[] location = new int[2];
            startView.getLocationOnScreen(location);
            ((MoveModuleBaseActivity) context).setKeywordTransition(prevWord, keyword, nextWord, location[0], binding.text2.getWidth() + AppUtils.scaleDp(context, 0f));

            RelationKeywordData relationKeywordData = new RelationKeywordData();
            relationKeywordData.setKeyword(keyword);
            relationKeywordData.setBg_color(bgColor);
            relationKeywordData.setGartaVelType(viewModel.getSortType());

            ((MoveModuleBaseActivity) context).pushRelationKeyword(relationKeywordData);

            // searchWord is null until bind's non-empty branch has run; in that case the current
            // keyword is searched unchanged.
            if (searchWord != null) {
                keyword = searchWord;
            }

            MoveSearchInfo searchInfo = new MoveSearchInfo();
            searchInfo.setSearchKeyword(keyword);
            searchInfo.setRelated_bg_color(bgColor);
            searchInfo.setGartaVelType(SearchEvent.RECENT_SEARCH.getEventLabel());

            viewModel.applySearchInfo(searchInfo);
            viewModel.startSearch( searchInfo);

        } catch (Exception e) {
        }
    }

    public void bind(List relationKeywordlist, int position, SearchResultListener listener) {
        // In the non-empty branch this value is overwritten by the current search keyword a few
        // lines below.
        keyword = ((MoveSearchRelationVO) relationKeywordlist.get( position)).getSearchWord();
        this.listener = listener;
        if (relationKeywordlist.size() > 0) {

            bgColor = ((MoveSearchRelationVO) relationKeywordlist.get( position)).getBgColor();

            keyword = viewModel.getCurrentSearchInfo().getSearchKeyword();
            prevWord = ((MoveSearchRelationVO) relationKeywordlist.get( position)).getPrevWord();
            nextWord = ((MoveSearchRelationVO) relationKeywordlist.get( position)).getNextWord();
            searchWord = ((MoveSearchRelationVO) relationKeywordlist.get( position)).getSearchWord();

            // Display text joins whichever words are non-empty: prev "red" and next "shoes" give
            // "red shoes", and an empty prev gives just "shoes".
            if ("".equals(prevWord)) {
                displayText = nextWord;
            } else if ("".equals(nextWord)) {
                displayText = prevWord;
            } else {
                displayText = prevWord+ " " + nextWord;
            }

            // 서치워드에서 검색어를 찾음.
            int index = searchWord.toLowerCase().indexOf(keyword.toLowerCase());

            // Matching ignores case: for searchWord "Red Running Shoes" and keyword "running",
            // index is 4 and prefix becomes "Red ".
            if (index > -1) {
                prefix = searchWord.substring(0, index);
            }

            // When nextWord follows a space in searchWord, the space is prepended so text4 shows
            // the gap. In "red shoes", "shoes" starts at 4, the character at 3 is a space, and
            // nextWord becomes " shoes".
            if (!"".equalsIgnoreCase(nextWord)) {
                int nextWordBoundary = searchWord.lastIndexOf(nextWord);
                String spaceVerify = searchWord.substring(nextWordBoundary - 1, nextWordBoundary);
                if (" ".equals(spaceVerify)) {
                    nextWord = " " + nextWord;
                }
            }

            // mutate() gives this chip its own drawable state, so recolouring it does not tint
            // other views sharing the same background.
            GradientDrawable shape = (GradientDrawable) binding.frameEnd.getBackground().mutate();

            shape.setCornerRadius(80);
            try {
                // For colours longer than 7 characters, the last two hex digits move to the front:
                // "#11223344" becomes "#44112233", the alpha-first order Color.parseColor reads
                // for eight digits.
                if (bgColor.length() > 7) {
                    colorHex = "#" + bgColor.substring(bgColor.length() - 2) + bgColor.substring(1, bgColor.length() - 2);
                } else {
                    colorHex = bgColor;
                }
            } catch (Exception e) {
            }

            shape.setColor(Color.parseColor(colorHex));
            binding.frameEnd.setBackground(shape);

            // Padding spaces the chips: 10dp left on the first chip, 6dp left on the others, plus
            // 10dp right on the last.
            if (position == 0) {
                int padding = AppUtils.dpToPxContext(context, 10);
                binding.frameStart.setPadding(padding, 0, 0, 0);
            } else {
                if (position == (relationKeywordlist.size() - 1)) {
                    int padding = AppUtils.dpToPxContext(context, 6);
                    int paddingRight = AppUtils.dpToPxContext(context, 10);
                    binding.frameStart.setPadding(padding, 0, paddingRight, 0);
                } else {
                    int padding = AppUtils.dpToPxContext(context, 6);
                    binding.frameStart.setPadding(padding, 0, 0, 0);
                }

            }

            binding.text1.setTextColor(Color.parseColor(((MoveSearchRelationVO) relationKeywordlist.get( position)).getFontColor()));
            binding.text1.setText(displayText);
            // text3 is cleared on every bind, so a recycled holder shows no leftover text there.
            binding.text2.setText(prefix);
            binding.text3.setText("");
            binding.text4.setText(nextWord);
            // Every non-empty bind attaches onFirstItemClick whatever the position; the other two
            // handlers are attached only in the empty-list branch.
            binding.frameStart.setOnClickListener(new DebouncedClickListener(this::onFirstItemClick,
                    3000L
            ));
        } else {
            GradientDrawable shape = (GradientDrawable) binding.frameEnd.getBackground();

            shape.setCornerRadius(80);
            shape.setColor(Color.parseColor("#feeae8"));
            binding.frameEnd.setBackground(shape);

            // Empty-list styling uses one fixed background colour and picks a text colour resource
            // by position; the first chip gets no click listener in this branch.
            if (position == 0) {
                int padding = AppUtils.dpToPxContext(context, 10);
                binding.frameStart.setPadding(padding, 0, 0, 0);
                binding.text1.setTextColor(context.getResources().getColor(R.color.search_txt_gray_color));
                binding.text1.setText(keyword);
            } else {
                if (position == (relationKeywordlist.size() - 1)) {
                    int padding = AppUtils.dpToPxContext(context, 6);
                    int paddingRight = AppUtils.dpToPxContext(context, 10);
                    binding.frameStart.setPadding(padding, 0, paddingRight, 0);
                    binding.text1.setTextColor(context.getResources().getColor(R.color.search_text_color));
                    binding.text1.setText(keyword);
                    binding.frameStart.setOnClickListener(new DebouncedClickListener(this::onLastItemClick,
                            3000L
                    ));
                } else {
                    int padding = AppUtils.dpToPxContext(context, 6);
                    binding.frameStart.setPadding(padding, 0, 0, 0);
                    binding.text1.setTextColor(context.getResources().getColor(R.color.search_txt_purple_color));
                    binding.text1.setText(keyword);
                    binding.frameStart.setOnClickListener(new DebouncedClickListener(this::onMiddleItemClick,
                            3000L
                    ));
                }
            }
        }
    }
}
