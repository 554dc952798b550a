package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 단순 리사이클뷰 바인딩 아이템
 *
 */

public abstract class SimpleRecyclerBinding extends ViewDataBinding {

    /** 관련 뷰 목록 */
    public final RecyclerView recyclerView;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param listRecycler 리사이클러 뷰
     */
    protected SimpleRecyclerBinding(Object component, View view, int index, RecyclerView listRecycler) {
        // The arguments pass unchanged to ViewDataBinding.
        super(component, view, index);

        // Stored once; the final field cannot be pointed at another list later.
        recyclerView = listRecycler;
    }
}
