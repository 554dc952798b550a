package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import analytics2.AnalyticsLogger;
import app.util2.ConfigManager;
import net.sytador.common.jsonentity.BadgeCountData;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.shopping.move.srp.MoveSearchViewModel;
import net.sytador.common.shopping.move.srp.view.MoveSearchFilterView;
import net.sytador.common.shopping.move.srp.view.MoveSearchHeaderView;
import net.sytador.common.shopping.move.srp.view.MoveSearchRelationView;

/**
 * 무버 서치 바인딩
 *
 */

public abstract class MoveSearchBinding6 extends ViewDataBinding {

    /** 뷰모델 검색 필터 상태 */
    protected AnalyticsLogger sortState;

    /** 뷰모델 필터 상태 */
    protected ConfigManager filterState;

    /** 뷰모델 필터 뷰 */
    protected SearchResultListener resultFilter;

    /** 뷰모델 헤더 뷰 */
    protected MoveSearchHeaderView headerView;

    /** 뷰모델 배지 데이터 */
    protected BadgeCountData badgeData;

    /** 뷰모델 서치 모델 */
    protected MoveSearchViewModel searchViewModel;

    /** 관련 뷰 목록 */
    public final TextView titleText;
    /**
     * this.divider is needed in the constructor because the parameter shadows this field.
     */
    public final View divider;
    /**
     * emptyGroup, resultGroup and footerGroup are ConstraintLayout Groups. Setting the visibility
     * of one applies it to every view that group references.
     */
    public final Group emptyGroup;
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;

    public final Group resultGroup;
    public final TextView countText;
    public final ImageView coverImage;
    /**
     * The filter and relation views have their own types, so only these two arguments are checked
     * by the compiler.
     */
    public final MoveSearchFilterView filterView;
    public final MoveSearchRelationView relationView;

    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final View overlayView;
    public final ImageView badgeImage;
    public final View shadowView;

    public final TextView topText;
    public final TextView middleText;
    public final TextView bottomText;
    public final Group footerGroup;
    public final View separatorView;
    public final TextView hintText;
    public final FrameLayout contentFrame;
    public final TextView footerText;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param textTitle 텍스트 타이틀
     * @param divider 구분선
     * @param groupEmpty 그룹 빈 상태
     * @param layoutRoot 레이아웃 루트
     * @param buttonBack 버튼 이전 화면
     * @param groupResult 그룹 검색 결과
     * @param textCount 텍스트 카운트
     * @param imageCover 이미지 커버
     * @param viewFilter 필터 뷰
     * @param viewRelation 관련 뷰
     * @param imageLeft 좌측 아이콘
     * @param imageRight 우측 아이콘
     * @param viewOverlay 오버레이 뷰
     * @param imageBadge 배지 이미지
     * @param viewShadow 쉐도우 뷰
     * @param textTop 상단 텍스트
     * @param textMiddle 중간 텍스트
     * @param textBottom 하단 텍스트
     * @param groupFooter 푸터 그룹
     * @param viewSeparator 구분선 뷰
     * @param textHint 힌트 텍스트
     * @param frameContent 컨텐츠 프레임
     * @param textFooter 푸터 텍스트
     */
    protected MoveSearchBinding6(Object component, View view, int index, TextView textTitle, View divider, Group groupEmpty, ConstraintLayout layoutRoot, ImageButton buttonBack, Group groupResult, TextView textCount, ImageView imageCover, MoveSearchFilterView viewFilter, MoveSearchRelationView viewRelation, ImageView imageLeft, ImageView imageRight, View viewOverlay, ImageView imageBadge, View viewShadow, TextView textTop, TextView textMiddle, TextView textBottom, Group groupFooter, View viewSeparator, TextView textHint, FrameLayout frameContent, TextView textFooter) {
        // 23 final views are assigned in parameter order. Many share a type (TextView, ImageView,
        // View, Group), so a call with two of them swapped still compiles. resultFilter has no
        // setter in this class and stays null unless a subclass writes it.
        super(component, view, index);
        titleText = textTitle;
        this.divider = divider;
        emptyGroup = groupEmpty;
        rootLayout = layoutRoot;
        backButton = buttonBack;
        resultGroup = groupResult;
        countText = textCount;
        coverImage = imageCover;
        filterView = viewFilter;
        relationView = viewRelation;
        iconLeft = imageLeft;
        iconRight = imageRight;
        overlayView = viewOverlay;
        badgeImage = imageBadge;
        shadowView = viewShadow;
        topText = textTop;
        middleText = textMiddle;
        bottomText = textBottom;
        footerGroup = groupFooter;
        separatorView = viewSeparator;
        hintText = textHint;
        contentFrame = frameContent;
        footerText = textFooter;
    }

    /**
     * 기본 컴포넌트로 현재 뷰 인스턴스화
     */
    public static MoveSearchBinding6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        // Uses the component held by DataBindingUtil. Call the other overload to pass a different
        // one. attachParent is passed on as given.
        return inflate(inflater, parent, attachParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * 컴포넌트로부터 현재 뷰 인스턴스화
     */
    public static MoveSearchBinding6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent, Object component) {
        // The cast works only if the fixed number given to inflateInternal yields a binding of
        // this class. Otherwise it throws ClassCastException.
        return (MoveSearchBinding6) ViewDataBinding.inflateInternal(inflater,
                2131558994, parent, attachParent, component);
    }

    /**
     * 뷰모델 검색 모델 세팅
     *
     * @param model 검색 모델
     */
    public abstract void setSearchViewModel(MoveSearchViewModel model);

    /**
     * 뷰모델 헤더 뷰 세팅
     *
     * @param view 헤더 뷰
     */
    public abstract void setHeaderView(MoveSearchHeaderView view);

    /**
     * 뷰모델 필터 상태 세팅
     *
     * @param state 필터 상태
     */
    public abstract void setFilterState(ConfigManager state);

    /**
     * 뷰모델 배지 데이터 세팅
     *
     * @param data 배지 데이터
     */
    public abstract void setBadgeData(BadgeCountData data);

    /**
     * 뷰모델 검색 필터 상태 세팅
     *
     * @param state 검색 필터 상태
     */
    public abstract void setSortState(AnalyticsLogger state);
}
