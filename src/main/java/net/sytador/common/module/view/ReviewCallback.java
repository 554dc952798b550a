/*
 * Declares a callback contract that covers review clicks and item actions, review category
 * selection, lookup and updates keyed by list position, and event logging with a label and state.
 * Implementers also supply the category count and the category for a given position.
 */
package net.sytador.common.module.view;

import net.sytador.common.main.beauty.model.ReviewGoods;
import net.sytador.common.main.beauty.vo.ReviewCategoryVO;
import net.sytador.common.main.viewmodel.ClickVMEvent;

public interface ReviewCallback {
    void onReviewClick(ClickVMEvent clickVMEvent, ReviewGoods reviewGoods, String msg);

    void onItemAction(int position, String reviewUri, int preference);

    void onCategorySelected(ReviewCategoryVO vo);

    void onCategoryChanged(int position, int categoryMainId, int categorySubId);

    int getCategoryCount(int oldPosition);

    ReviewCategoryVO getReviewCategory(int position);

    void onCategoryUpdated(int position, ReviewCategoryVO categoryVo);

    void onEventLogged(int position, String label, String state);
}
