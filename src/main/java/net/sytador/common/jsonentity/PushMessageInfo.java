package net.sytador.common.jsonentity;

import o4.c_2;

@SuppressWarnings("SpellCheckingInspection")
public class PushMessageInfo {

    @c_2("launcher_badge_count") public String badgeCount; //기본 배지 카운트

    @c_2("mn") public String messageNumber;

    @c_2("t") public String title;
    @c_2("ct") public String content;

    @c_2("img") public String imageUrl;

    @c_2("ap") public String actionParam;

    @c_2("sn") public String seqNumber;
    @c_2("type") public String messageType;
    @c_2("stype") public String subType;
    @c_2("n") public String nationCode;

    @c_2("isScreenOn") public String isScreenOn;
    @c_2("otype") public String oType;

    /**
     * Note the key order: "b2" is confirm and "b1" is cancel.
     */
    @c_2("b2") public String confirmButtonText; //확인 버튼 텍스트
    @c_2("b1") public String cancelButtonText;  //취소 버튼 텍스트
    @c_2("bc") public String backgroundColor;   //백그라운드 색상코드
    @c_2("tc") public String titleTextColor;    //상단 타이틀 텍스트의 색상코드
    @c_2("cc") public String contentsTextColor; //본문(컨텐츠 텍스트) 색상코드
}
