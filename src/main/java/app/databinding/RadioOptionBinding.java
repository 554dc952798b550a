package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

/**
 * 라디오 버튼 바인딩
 *
 */

public abstract class RadioOptionBinding extends ViewDataBinding {

    /** 뷰모델 라디오 버튼 라벨 */
    protected String label;

    /** 관련 뷰 목록 */
    public final AppCompatRadioButton radioButton;
    /**
     * The root is a LinearLayout and the button is an AppCompatRadioButton, so their order is
     * checked by type.
     */
    public final LinearLayout rootLayout;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param btnRadio 라디오 버튼
     * @param layoutRoot 레이아웃 루트
     */
    protected RadioOptionBinding(Object component, View view, int index, AppCompatRadioButton btnRadio, LinearLayout layoutRoot) {
        // label has no setter in this class and stays null unless a subclass writes it.
        super(component, view, index);

        radioButton = btnRadio;
        rootLayout = layoutRoot;
    }
}
