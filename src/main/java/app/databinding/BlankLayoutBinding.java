package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 빈 레이아웃 바인딩
 *
 */

public abstract class BlankLayoutBinding extends ViewDataBinding {

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     */
    protected BlankLayoutBinding(Object component, View view, int index) {
        // No views or variables are kept, so calling the base constructor is the only work done.
        super(component, view, index);
    }
}
