package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 리사이클러 뷰 바인딩
 */

public abstract class RecyclerViewBinding2 extends ViewDataBinding {

    /** 관련 뷰 목록 */
    public final RecyclerView recyclerView;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param recyclerView 리사이클러 뷰
     */
    protected RecyclerViewBinding2(Object component, View view, int index, RecyclerView recyclerView) {
        // The three arguments go to ViewDataBinding unchanged; the Impl classes shown always pass
        // 0 as the index.
        super(component, view, index);
        // Final, so this binding keeps the same list view for its whole life.
        this.recyclerView = recyclerView;
    }
}
