/*
 * Stores login state in a current preferences file and moves values lazily out of a legacy file.
 * The legacy name adds "preferences" to the package name, and both names go through
 * AppPreferences.toPrefsName. Each getter reads the current file first; if it finds the default
 * there, it reads the legacy file. On a non-default legacy value it copies it across, resets the
 * legacy entry and rereads. The signed-in user is kept as a JSON string that is parsed into
 * LoginInfoData on every read; saveLoginInfo writes it from Base64 and the update methods rebuild
 * it. All writes use commit(), so they reach disk before the method returns.
 */
package net.sytador.common.data.preference;

import logging.Logger;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.sytador.common.data.models.jsonentity.LoginInfoData;
import logging.ErrorLogger;

public class LoginPreferences {
    /**
     * volatile pairs with the double-checked locking in getInstance and the replacement in
     * resetInstance, so other threads see a fully built instance.
     */
    private static volatile LoginPreferences instance;

    private SharedPreferences prefs;
    private SharedPreferences legacyPrefs;

    private Gson gson;


    private LoginPreferences(Context context) {
        prefs = context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName()), Context.MODE_PRIVATE);
        legacyPrefs = context.getSharedPreferences(AppPreferences.toPrefsName(context.getPackageName() + "preferences"), Context.MODE_PRIVATE);

        gson = new Gson();
    }

    public static LoginPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginPreferences.class) {
                if (instance == null) {
                    instance = new LoginPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * Always builds a new instance under the class lock, even if one exists. References to the
     * previous instance stay usable but are no longer returned by getInstance.
     */
    public static LoginPreferences resetInstance(Context context) {
        synchronized (LoginPreferences.class) {
            instance = new LoginPreferences(context);
        }
        return instance;
    }

    /**
     * Blanks the key value and the login JSON in both files with "" rather than removing them.
     * getLoginInfo treats "" as signed out, so isLoggedIn becomes false. The last-login gender,
     * the adult flag and loginKeep are left as they were.
     */
    public void clearLoginInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginKeyValue", "");
        editor.putString("loginInfoJson", "");
        editor.commit();

        editor = legacyPrefs.edit();
        editor.putString("loginKeyValue", "");
        editor.putString("loginInfoJson", "");
        editor.commit();
    }

    public String getLastLoginAdultFlag() {
        boolean result = prefs.getBoolean("lastLoginAdult", false);
        // false is both the default and a real stored value, so a stored false here still lets a
        // legacy true be copied over it. For example, current false and legacy true give "Y" and
        // leave legacy false.
        if (!result) {
            result = legacyPrefs.getBoolean("lastLoginAdult", false);
            if (result) {
                // move the value from the legacy preferences and reset it there
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("lastLoginAdult", result);
                editor.commit();

                editor = legacyPrefs.edit();
                editor.putBoolean("lastLoginAdult", false);
                editor.commit();

                result = prefs.getBoolean("lastLoginAdult", false);
            }
        }
        return result ? "Y" : "N";
    }

    public String getLastLoginGender() {
        // Same migration as the adult flag, with "" as the empty marker; a null stored value also
        // counts as empty under TextUtils.isEmpty.
        String result = prefs.getString("lastLoginGender", "");
        if (TextUtils.isEmpty(result)) {
            result = legacyPrefs.getString("lastLoginGender", "");
            if (!TextUtils.isEmpty(result)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("lastLoginGender", result);
                editor.commit();

                editor = legacyPrefs.edit();
                editor.putString("lastLoginGender", "");
                editor.commit();

                result = prefs.getString("lastLoginGender", "");
            }
        }
        return result;
    }

    public LoginInfoData getLoginInfo() {
        String result = prefs.getString("loginInfoJson", "");
        if (TextUtils.isEmpty(result)) {
            // move the value from the legacy preferences and clear it there
            result = legacyPrefs.getString("loginInfoJson", "");
            if (!TextUtils.isEmpty(result)) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("loginInfoJson", result);
                editor.commit();

                editor = legacyPrefs.edit();
                editor.putString("loginInfoJson", "");
                editor.commit();

                result = prefs.getString("loginInfoJson", "");
            }
        }

        // Reached with "" only when neither file holds login JSON, which means signed out.
        if (result.equals("")) {
            return null;
        }

        try {
            LoginInfoData loginInfoData = gson.fromJson(result, LoginInfoData.class);
            return loginInfoData;
        } catch (JsonSyntaxException | IncompatibleClassChangeError ex) {
            Logger.d(ex);
        }
        return null;
    }

    public String getLoginKeyValue() {
        String result = prefs.getString("loginKeyValue", "");
        if (TextUtils.isEmpty(result)) {
            result = legacyPrefs.getString("loginKeyValue", "");

            // Migration goes through setLoginKeyValue, which commits to the current file before
            // the legacy entry is blanked.
            if (!TextUtils.isEmpty(result)) {
                setLoginKeyValue(result);
                SharedPreferences.Editor editor = legacyPrefs.edit();
                editor.putString("loginKeyValue", "");
                editor.commit();

                result = prefs.getString("loginKeyValue", "");
            }
        }
        return result;
    }

    public String getUserEmail() {
        LoginInfoData loginInfoData = getLoginInfo();
        // Each of these three getters parses the stored JSON again and returns "" when nobody is
        // signed in.
        return loginInfoData != null ? loginInfoData.getUserEmail() : "";
    }

    public String getGender() {
        LoginInfoData loginInfoData = getLoginInfo();
        return loginInfoData != null ? loginInfoData.getGender() : "";
    }

    public String getUserName() {
        LoginInfoData loginInfoData = getLoginInfo();
        return loginInfoData != null ? loginInfoData.getUserName() : "";
    }

    public boolean isLoginKeep() {
        // Defaults run the other way here: true is the default, so only a legacy false is
        // migrated. For example, current missing and legacy false store false in the current file,
        // reset legacy to true and return false.
        boolean result = prefs.getBoolean("loginKeep", true);
        if (result) {
            result = legacyPrefs.getBoolean("loginKeep", true);
            if (!result) {
                setLoginKeep(result);
                SharedPreferences.Editor editor = legacyPrefs.edit();
                editor.putBoolean("loginKeep", true);
                editor.commit();

                result = prefs.getBoolean("loginKeep", true);
            }
        }
        return result;
    }

    public boolean isLoggedIn() {
        // Signed in means the stored JSON parses to an object; the login key value is not checked.
        return getLoginInfo() != null;
    }

    public void setLastLoginAdult(String adult) {
        SharedPreferences.Editor editor = prefs.edit();
        // Only the exact, case-sensitive string "Y" stores true; "y", null or anything else stores
        // false.
        editor.putBoolean("lastLoginAdult", "Y".equals(adult));
        editor.commit();
    }

    public void setLastLoginGender(String gender) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastLoginGender", gender);
        editor.commit();
    }

    public void setLoginKeep(boolean keep) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("loginKeep", keep);
        editor.commit();
    }

    public void setLastLogin(String gender, boolean adult) {
        // Both values go into one commit, so a reader never sees the new gender together with the
        // old adult flag.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lastLoginGender", gender);
        editor.putBoolean("lastLoginAdult", adult);
        editor.commit();
    }

    public LoginInfoData saveLoginInfo(String base64Data, boolean isAdultCheck) {
        String DecodeLoginInfoJson;
        try {
            // new String without a charset uses the platform default, which is UTF-8 on Android. A
            // decode failure is logged and leaves "", which is then stored over the previous login
            // JSON.
            byte[] decodeData = Base64.decode(base64Data, Base64.DEFAULT);
            DecodeLoginInfoJson = new String(decodeData);
        } catch (Exception e) {
            ErrorLogger.log(base64Data, e.getLocalizedMessage());
            DecodeLoginInfoJson = "";
        }

        if (isAdultCheck) {
            String loginGender = getGenderFromJson(DecodeLoginInfoJson);
            boolean LoginAdult = isAdultFromJson(DecodeLoginInfoJson);
            String lastLoginGender = getLastLoginGender();

            // A parsed gender other than M or F in any case is replaced by the last stored gender
            // when there is one. This includes the "U" that getGenderFromJson returns for blank
            // JSON. For example, JSON gender "U" with last gender "F" stores "F"; with no last
            // gender, "U" is stored as is.
            if (!TextUtils.isEmpty(lastLoginGender) && !"M".equalsIgnoreCase(loginGender) && !"F".equalsIgnoreCase(loginGender)) {
                // gender 값이 없을때를 감안하여 그때는 이전값을 사용하자.
                loginGender = lastLoginGender;
            }

            setLastLogin(loginGender, LoginAdult);
        } else {
            // Without the adult check, the previous gender is kept and the adult flag is forced to
            // false.
            setLastLogin(getLastLoginGender(), false);
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The decoded text is stored before it is parsed, so text that fails to parse stays stored
        // and later getLoginInfo calls return null for it.
        editor.putString("loginInfoJson", DecodeLoginInfoJson);
        editor.commit();

        LoginInfoData loginInfoData;
        try {
            loginInfoData = gson.fromJson(DecodeLoginInfoJson, LoginInfoData.class);
        } catch (Exception e) {
            ErrorLogger.log(base64Data, e.getLocalizedMessage());
            loginInfoData = null;
        }
        return loginInfoData;
    }

    private boolean isAdultFromJson(String loginInfoJson) {
        boolean isAdult = false;
        // Blank or unparsable JSON counts as not adult.
        if (loginInfoJson == null || loginInfoJson.trim().equals("")) {
            return false;
        }

        try {
            LoginInfoData loginInfoData = gson.fromJson(loginInfoJson, LoginInfoData.class);
            if (loginInfoData != null) {
                isAdult = loginInfoData.isAdult();
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError ex) {
            Logger.d(ex);
        }
        return isAdult;
    }

    private String getGenderFromJson(String loginInfoJson) {
        // "U" is returned for blank or unparsable JSON. JSON that parses returns getGender() as
        // is, which saveLoginInfo then tests against M and F.
        String gender = "U";

        if (loginInfoJson == null || loginInfoJson.trim().equals("")) {
            return gender;
        }

        try {
            LoginInfoData loginInfoData = gson.fromJson(loginInfoJson, LoginInfoData.class);
            if (loginInfoData != null) {
                gender = loginInfoData.getGender();
            }
        } catch (JsonSyntaxException | IncompatibleClassChangeError ex) {
            Logger.d(ex);
        }
        return gender;
    }

    public void setLoginKeyValue(String gmkt) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginKeyValue", gmkt);
        editor.commit();
    }

    public void setLoginKeyValueAndKeep(String gmkt, boolean isLoginKeep) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginKeyValue", gmkt);
        editor.putBoolean("loginKeep", isLoginKeep);
        editor.commit();
    }

    public void updateLoginInfoAffiliate(String isAffiliate) {
        LoginInfoData loginInfoData = getLoginInfo();
        if (loginInfoData == null) {
            return;
        }

        // Rebuilds the JSON from the parsed object under twelve fixed keys, with
        // open_affiliate_code replaced. Any key outside this list is not carried over, including
        // the three reviewer keys written by updateReviewerInfo.
        JsonObject jObject = new JsonObject();
        jObject.addProperty("email", loginInfoData.getUserEmail());
        jObject.addProperty("cust_nm", loginInfoData.getUserName());
        jObject.addProperty("gender", loginInfoData.getGender());
        jObject.addProperty("is_adult", loginInfoData.isAdult());
        jObject.addProperty("buyer_gr", loginInfoData.getUserGrade());
        jObject.addProperty("prime_club_yn", loginInfoData.isPrimeClubUser());
        jObject.addProperty("member_kind", loginInfoData.getMemberKind());
        jObject.addProperty("cust_img_path", loginInfoData.getCustImgPath());
        jObject.addProperty("open_affiliate_code", isAffiliate);
        jObject.addProperty("cust_ctg", loginInfoData.getUserCtg());
        jObject.addProperty("cust_type", loginInfoData.getCustType());
        jObject.addProperty("qpay_use_yn", loginInfoData.getQpayUseYn());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginInfoJson", jObject.toString());
        editor.commit();
    }

    public void updateReviewerInfo(String isAffiliate, String reviewerInfo) {
        // Parsed before the signed-in check and outside any try, so malformed reviewerInfo throws
        // to the caller. A null reviewerInfo makes Gson return null, and the method then does
        // nothing.
        LoginInfoData reviewerInfoData = gson.fromJson(reviewerInfo, LoginInfoData.class);
        LoginInfoData loginInfoData = getLoginInfo();


        if (loginInfoData == null || reviewerInfoData == null) {
            return;
        }

        JsonObject jObject = new JsonObject();
        jObject.addProperty("email", loginInfoData.getUserEmail());
        jObject.addProperty("cust_nm", loginInfoData.getUserName());
        jObject.addProperty("gender", loginInfoData.getGender());
        jObject.addProperty("is_adult", loginInfoData.isAdult());
        jObject.addProperty("buyer_gr", loginInfoData.getUserGrade());
        jObject.addProperty("prime_club_yn", loginInfoData.isPrimeClubUser());
        jObject.addProperty("member_kind", loginInfoData.getMemberKind());
        jObject.addProperty("cust_img_path", loginInfoData.getCustImgPath());
        jObject.addProperty("open_affiliate_code", isAffiliate);
        // Same login fields and affiliate code as updateLoginInfoAffiliate, plus three reviewer
        // fields taken from reviewerInfo under the reviwer_ keys, fifteen keys in all.
        jObject.addProperty("reviwer_grade", reviewerInfoData.getReviewerGrade());
        jObject.addProperty("reviwer_penname", reviewerInfoData.getReviewerPanname());
        jObject.addProperty("reviwer_profile_img", reviewerInfoData.getReviewerProfileImage());
        jObject.addProperty("cust_ctg", loginInfoData.getUserCtg());
        jObject.addProperty("cust_type", loginInfoData.getCustType());
        jObject.addProperty("qpay_use_yn", loginInfoData.getQpayUseYn());

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginInfoJson", jObject.toString());
        editor.commit();

    }
}
