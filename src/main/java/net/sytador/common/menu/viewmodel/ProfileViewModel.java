/*
 * Holds login state and profile display data for a menu screen, all read from LoginPreferences.
 * refresh works out the logged-in flag from the stored login key and login info, then updates the
 * name and grade observable fields for data binding. Click handlers post a URL or the "finish"
 * marker to clickUrl and log an analytics event. getClickUrl must be called before any click
 * method, because clickUrl is only created there.
 */
package net.sytador.common.menu.viewmodel;

import app.main.menu.MemberLevel;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util2.ConfigManager;

import analytics2.AnalyticsLogger;

import constants.FilterConstants;

import net.sytador.common.R;
import net.sytador.common.data.models.jsonentity.LoginInfoData;
import net.sytador.common.data.preference.LoginPreferences;

public class ProfileViewModel extends ViewModel {

    private Application application;
    private AnalyticsLogger analyticsManager;

    /**
     * Exposed mutably through its getter; nothing in this class posts to it.
     */
    private MutableLiveData<MemberLevel> memberLevelMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<String> clickUrl;
    private MutableLiveData<Boolean> isLoginLiveData;

    private ObservableBoolean isLogin = new ObservableBoolean();
    private ObservableField<String> userGrade = new ObservableField<>();
    private ObservableField<Drawable> userGradeBg = new ObservableField<>();
    private ObservableField<String> userName = new ObservableField<>();

    public ProfileViewModel(@NonNull Application application, AnalyticsLogger analyticsManager) {
        this.application = application;
        this.analyticsManager = analyticsManager;

        // isLoginLiveData must exist before refresh runs, since refresh posts to it when the login
        // state changes.
        if (isLoginLiveData == null) {
            isLoginLiveData = new MutableLiveData<>();
            refresh();
        }
    }

    private void setUserGradeInfo(LoginInfoData loginInfoData) {
        // The grade is shown only for a logged-in member, and a grade other than V1, V2, R1 or N1
        // leaves both fields at their previous values; for example, grade "R1" sets the R1 label
        // and the R1 rating icon.
        if (isLogin.get()) {
            boolean isMember = loginInfoData.isMember();
            String grade = loginInfoData.getUserGrade();
            if (isMember) {
                if ("V1".equals(grade)) {
                    userGrade.set(application.getResources().getString(R.string.global_menu_grade_v1));
                    userGradeBg.set(application.getResources().getDrawable(R.drawable.global_icon_rating_v1));
                } else if ("V2".equals(grade)) {
                    userGrade.set(application.getResources().getString(R.string.global_menu_grade_v2));
                    userGradeBg.set(application.getResources().getDrawable(R.drawable.global_icon_rating_v2));
                } else if ("R1".equals(grade)) {
                    userGrade.set(application.getResources().getString(R.string.global_menu_grade_r1));
                    userGradeBg.set(application.getResources().getDrawable(R.drawable.global_icon_rating_r1));
                } else if ("N1".equals(grade)) {
                    userGrade.set(application.getResources().getString(R.string.global_menu_grade_n1));
                    userGradeBg.set(application.getResources().getDrawable(R.drawable.global_icon_rating_n1));
                }
            }
        }
    }

    private void setUserName(LoginInfoData loginInfoData) {
        // The isLogin check also guards against null, because refresh sets isLogin true only when
        // loginInfoData is non-null.
        if (isLogin.get()) {
            userName.set(loginInfoData.getProfileDspName());
        } else {
            userName.set("");
        }
    }

    public LiveData<String> getClickUrl() {
        if (clickUrl == null) {
            clickUrl = new MutableLiveData<>();
        }
        return clickUrl;
    }

    public MemberLevel getMemberLevelFromKey(LoginInfoData loginInfoData) {
        return MemberLevel.Factory.fromGradeAndKind(loginInfoData.getUserGrade(), loginInfoData.getMemberKind());
    }

    public MutableLiveData<MemberLevel> getMemberLevelMutableLiveData() {
        return memberLevelMutableLiveData;
    }

    public ObservableField<String> getUserGrade() {
        return userGrade;
    }

    public ObservableField<Drawable> getUserGradeBg() {
        return userGradeBg;
    }

    public ObservableField<String> getUserName() {
        return userName;
    }

    public ObservableBoolean isLogin() {
        return isLogin;
    }

    public LiveData<Boolean> isLoginLiveData() {
        return isLoginLiveData;
    }

    /**
     * postValue can be called from any thread; the URL reaches observers later on the main thread,
     * and two posts before delivery leave only the last one.
     */
    public void onClick(String name, String value) {
        clickUrl.postValue(name);
        analyticsManager.logCustomEvent(application, "common_action", value);
    }

    public void onClickMyMenu(ConfigManager configManager, Context activity, String value) {
        onClick(configManager.getMenuUrl(activity, ""), value);
    }

    public void onCloseClick() {
        // Posts the "finish" marker instead of a URL and sets the shared FilterConstants.closed
        // flag.
        clickUrl.postValue("finish");
        FilterConstants.closed = true;
    }

    public void refresh() {
        String hashValue = LoginPreferences.getInstance(application).getLoginKeyValue();
        LoginInfoData loginInfoData = LoginPreferences.getInstance(application).getLoginInfo();

        // Being logged in needs both a non-empty login key and stored login info, so a key with
        // null info counts as logged out.
        boolean isLoggedIn = !TextUtils.isEmpty(hashValue) && loginInfoData != null;
        // Posts only on a change, so repeated refreshes in the same state notify no one; since
        // isLogin starts false, a first refresh while logged out posts nothing.
        if (isLoggedIn != isLogin.get()) {
            isLogin.set(isLoggedIn);
            isLoginLiveData.postValue(isLogin.get());
        }
        // Name and grade are set after isLogin is updated, because both read it to decide whether
        // loginInfoData may be used.
        setUserName(loginInfoData);
        setUserGradeInfo(loginInfoData);
    }
}
