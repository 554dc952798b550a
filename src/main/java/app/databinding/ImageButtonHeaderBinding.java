package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * 이미지 버튼 타입 헤더 바인딩
 *
 */

public abstract class ImageButtonHeaderBinding extends ViewDataBinding {

    /** 관련 뷰 목록 */
    public final AppCompatImageButton closeButton;
    public final ConstraintLayout rootLayout;

    /**
     * Root and content are both ConstraintLayouts. If the two arguments are swapped, the call
     * still compiles and binds the wrong layout.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param buttonClose 버튼 닫기
     * @param layoutRoot 레이아웃 루트
     * @param layoutContent 레이아웃 콘텐츠
     * @param textTitle 텍스트 타이틀
     * @param textSubtitle 텍스트 서브 타이틀
     * @param textAction 텍스트 액션 버튼
     */
    protected ImageButtonHeaderBinding(Object component, View view, int index, AppCompatImageButton buttonClose,
                                       ConstraintLayout layoutRoot, ConstraintLayout layoutContent,
                                       AppCompatTextView textTitle, AppCompatTextView textSubtitle, AppCompatTextView textAction) {
        // The base constructor must run before any final view field can be assigned.
        super(component, view, index);

        closeButton = buttonClose;
        rootLayout = layoutRoot;

        contentLayout = layoutContent;
        // Title, subtitle and action share one type. A reordered call still compiles but binds the
        // wrong text view.
        titleText = textTitle;
        subtitleText = textSubtitle;
        actionText = textAction;
    }
}
