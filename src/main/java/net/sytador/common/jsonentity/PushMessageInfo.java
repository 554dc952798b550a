/*
 * Push payload fields mapped from short JSON keys into public String fields that callers read
 * directly, with no parsing or defaults. Flags such as isScreenOn stay as raw text, so callers
 * compare the strings themselves. Any key missing from the payload leaves its field null.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * Silences the IDE spell checker, which would otherwise flag the abbreviated key names such as
 * "mn", "ap" and "otype".
 */
@SuppressWarnings("SpellCheckingInspection")
public class PushMessageInfo {

    @SerializedName("launcher_badge_count") public String badgeCount; //기본 배지 카운트

    /**
     * Each public field takes whatever text the key holds, and nothing checks the format; a
     * missing key leaves it null.
     */
    @SerializedName("mn") public String messageNumber;

    @SerializedName("t") public String title;
    @SerializedName("ct") public String content;

    @SerializedName("img") public String imageUrl;

    @SerializedName("ap") public String actionParam;

    @SerializedName("sn") public String seqNumber;
    @SerializedName("type") public String messageType;
    @SerializedName("stype") public String subType;
    @SerializedName("n") public String nationCode;

    /**
     * Kept as text instead of a boolean, so callers must compare the string themselves.
     */
    @SerializedName("isScreenOn") public String isScreenOn;
    @SerializedName("otype") public String oType;

    @SerializedName("b2") public String confirmButtonText; //확인 버튼 텍스트
    @SerializedName("b1") public String cancelButtonText;  //취소 버튼 텍스트
    @SerializedName("bc") public String backgroundColor;   //백그라운드 색상코드
    @SerializedName("tc") public String titleTextColor;    //상단 타이틀 텍스트의 색상코드
    @SerializedName("cc") public String contentsTextColor; //본문(컨텐츠 텍스트) 색상코드
}
