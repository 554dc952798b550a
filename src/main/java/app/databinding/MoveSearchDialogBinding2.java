package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.search.SearchAutoResultVO;
import net.sytador.common.shopping.move.search.MoveSearchDialogViewModel;

/**
 * 서치 다이얼로그 뷰 바인딩
 *
 */

public abstract class MoveSearchDialogBinding2 extends ViewDataBinding {

    /** 뷰모델 다이얼로그 모델 */
    protected MoveSearchDialogViewModel dialogModel;

    /** 뷰모델 쿼리 텍스트 */
    protected String queryText;

    /** 뷰모델 힌트 텍스트 */
    protected String hintText;

    /** 뷰모델 자동 검색 결과 */
    protected SearchAutoResultVO searchResult;

    /** 뷰모델 결과 카운트 */
    protected int resultCount;

    /** 뷰모델 출처 텍스트 */
    protected String sourceText;

    /** 관련 뷰 목록 */
    public final ImageButton backButton;
    /**
     * Stored under the shorter name divider, from the dividerLine parameter.
     */
    public final View divider;
    public final TextView titleText;
    public final ImageButton clearButton;

    /**
     * 생성자
     *
     * @param component 바인딩 컴포넌트
     * @param view 관련 뷰
     * @param index 뷰 인덱스
     * @param buttonBack 이전 화면 버튼
     * @param dividerLine 구분선 라인
     * @param textTitle 텍스트 타이틀
     * @param buttonClear 버튼 초기화
     */

    protected MoveSearchDialogBinding2(Object component, View view, int index, ImageButton buttonBack,
                                      View dividerLine, TextView textTitle, ImageButton buttonClear) {

        // Only the four views are set. The string and model fields start as null and resultCount
        // starts as 0. sourceText has neither a getter nor a setter in this class.
        super(component, view, index);
        backButton = buttonBack;
        // Back and clear are both ImageButtons, so their argument order is not checked by type.
        divider = dividerLine;
        titleText = textTitle;
        clearButton = buttonClear;
    }

    /**
     * 뷰모델 쿼리 텍스트 세팅
     */
    public abstract void setQueryText(String text);

    /**
     * 뷰모델 쿼리 텍스트 호출
     */
    public String getQueryText() {
        // Returns null until a value has been stored in queryText.
        return queryText;
    }

    /**
     * 뷰모델 힌트 텍스트 세팅
     */
    public abstract void setHintText(String text);

    /**
     * 뷰모델 힌트 텍스트 호출
     */
    public String getHintText() {
        // Returns null until a value has been stored in hintText, which is separate from the
        // titleText view.
        return hintText;
    }

    /**
     * 뷰모델 다이얼로그 모델 세팅
     *
     * @param model 다이얼로그 모델
     */
    public abstract void setDialogModel(MoveSearchDialogViewModel model);

    /**
     * 뷰모델 자동 검색 호출
     */
    public SearchAutoResultVO getSearchResult() { return searchResult; }

    /**
     * 뷰모델 자동 검색 세팅
     *
     * @param result 검색 결과
     */
    public abstract void setSearchResult(SearchAutoResultVO result);

    /**
     * 뷰모델 카운트 호출
     */
    public int getResultCount() { return resultCount; }

    /**
     * 뷰모델 카운트 세팅
     */
    public abstract void setResultCount(int count);

}
