/*
 * Turns a remote or cached list of floating events into observer notifications and stored
 * preference state. Events come either from the content service (loadEventContents) or from the
 * last stored copy (loadCachedEvents), and both feed classifyEvents. That method keeps the events
 * whose date window contains now, buckets them by type string, saves the chosen ones to
 * AppPreferences and pushes FloatingEventPayload objects to Observable subscribers. The save
 * methods zero a popup's close-delay timestamp when its stored content changes, so it can show
 * again at once. Delivery also depends on the current activity type, tablet check and login state.
 */
package net.sytador.common.main.floatingevent;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import app.util2.WebUtilsKt;

import app.util3.ConfigUtils;
import app.util3.DateUtil;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.models.floatingevent.FloatingEventInfoData;
import net.sytador.common.data.models.jsonentity.LoginInfoData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.jsonentity.ContentsLanguage;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.shopping.move.MoveMainActivity;
import net.sytador.qlibrary.contents.ContentsLoadData;
import net.sytador.qlibrary.contents.ContentsManager2;
import net.sytador.qlibrary.contents.OnContentsManagerListener;

class FloatingEventManager extends Observable {

    /**
     * Used for preference lookups and, through instanceof checks, to decide which screen's popups
     * may be announced.
     */
    private Context context;

    private final CompositeDisposable eventCallback;

    /**
     * Version string of the most recently loaded event contents; it stays empty until a load
     * delivers non-null data.
     */
    private String contentsVersion = "";

    FloatingEventManager(Context context, CompositeDisposable floatingEventCallback) {
        this.context = context;
        this.eventCallback = floatingEventCallback;
    }

    //기본 이벤트 보여져야 하는 시간 지났는지 여부
    private boolean isAfterLastShown(long currentTime) {
        // The stored delay is an absolute millisecond timestamp, for example delay 1000 and now
        // 1001 gives true. After a reset to 0, any real clock time gives true.
        return currentTime > AppPreferences.getInstance(context).getMainEventBigPopupCloseDelay();
    }


    /**
     * URL정보가 없는지 여부
     */
    private boolean hasNoUrl(FloatingEventInfoData eventInfoData) {
        // A null or empty URL both count as missing, and such events are dropped by every notify
        // path.
        return TextUtils.isEmpty(eventInfoData.getEventUrl());
    }

    /**
     * 기간안에 URL이 있으면서 쇼핑 메인 화면이면 추가
     */
    private void addIfVisible(List<FloatingEventInfoData> listEvent, FloatingEventInfoData eventInfoData) {
        // Dates are checked with the timestamp format (isMoveEvent false) for every list entry,
        // including move-type ones.
        if (!hasNoUrl(eventInfoData) && isEventActive(eventInfoData.getEventStartDate(), eventInfoData.getEventEndDate(), false)) {
            // On any other screen, list popups are silently left out, so notifyPopupList sends
            // nothing there.
            if (context instanceof ShoppingMainActivity) {
                listEvent.add(eventInfoData);
            }
        }
    }

    /**
     * 보여야하는 시간이 도래하고 이벤트가 있으면 알림
     */
    private boolean notifyIfReady(int eventType, long delayTime, List<FloatingEventInfoData> eventList) {

        FloatingEventPayload floatingEventPayload = new FloatingEventPayload();

        // delayTime is a point in time, not a duration: a stored value of now plus 86400000 holds
        // the event back for a day, while 0 lets it through immediately.
        boolean canNextEvent = System.currentTimeMillis() > delayTime;
        if (canNextEvent && eventList != null && eventList.size() > 0) {

            floatingEventPayload.setEventList(eventType, eventList);
            // java.util.Observable delivers notifyObservers only after setChanged; without it,
            // observers would receive nothing.
            setChanged();
            notifyObservers(floatingEventPayload);
            return true;
        }
        // Reached while still inside the delay or when the list is null or empty; no payload is
        // sent.
        return false;
    }

    private void saveEventPreference(String key, FloatingEventInfoData value) {
        // Gson writes a null event as the JSON literal null, so clearing a slot stores that text
        // rather than an empty string.
        String saveData = new Gson().toJson(value);

        AppPreferences.getInstance(context).putStringPref(key, saveData);
    }


    private void saveSignInAndGuestPopups(List<FloatingEventInfoData> signUpEventList, List<FloatingEventInfoData> guestEventList) {
        // Index 0 is whichever matching event came first in the source list.
        saveEventPreference("mainEventPopupSignIn", signUpEventList.size() > 0 ? signUpEventList.get(0) : null);
        saveEventPreference("mainEventPopupGuest", guestEventList.size() > 0 ? guestEventList.get(0) : null);
    }

    void saveBigPopupList(List<FloatingEventInfoData> eventList) {
        // The whole list is compared as JSON text, so any change in content or order counts as a
        // new version.
        String saveData = new Gson().toJson(eventList);

        String oldVersion = AppPreferences.getInstance(context).getMainEventNewBigPopupContents();
        // When nothing is stored yet, the delay is left alone. Example: stored "[A]" and new
        // "[A,B]" differ, so the delay becomes 0 and isAfterLastShown returns true on the next
        // check.
        if (!TextUtils.isEmpty(oldVersion) && !TextUtils.isEmpty(saveData) && !oldVersion.equals(saveData)) {
            //버전이 바뀌면 delay초기화
            AppPreferences.getInstance(context).setMainEventBigPopupCloseDelay(0);
        }
        if (!TextUtils.isEmpty(saveData)) {
            AppPreferences.getInstance(context).setMainEventNewBigPopupContents(saveData);
        }
    }

    /**
     * isApi picks the API slot and its delay, or the contents slot and its guide delay; both paths
     * follow the same rule.
     */
    void saveDisplayedEvent(FloatingEventInfoData eventData, boolean isApi) {
        String saveData = new Gson().toJson(eventData);
        FloatingEventInfoData oldEventData;

        if (isApi)
            oldEventData = new Gson().fromJson(AppPreferences.getInstance(context).getMainEventPopupAPI(), FloatingEventInfoData.class);
        else
            oldEventData = new Gson().fromJson(AppPreferences.getInstance(context).getMainEventPopupContents(), FloatingEventInfoData.class);

        // Only a URL change resets the delay: the same URL with other fields changed keeps it, and
        // an empty old URL never triggers a reset.
        if (oldEventData != null && eventData != null) {
            String oldUrl = oldEventData.getEventUrl();
            String newUrl = eventData.getEventUrl();
            if (!TextUtils.isEmpty(oldUrl) && !oldUrl.equals(newUrl)) {
                if (isApi)
                    AppPreferences.getInstance(context).setMainEventPopupAPIDelay(0);
                else
                    AppPreferences.getInstance(context).setMainEventPopupContentsDelayGuide(0);
            }
        }

        // toJson of a bean or of null is never empty, so the new value is written on each call.
        if (!TextUtils.isEmpty(saveData)) {
            if (isApi)
                AppPreferences.getInstance(context).setMainEventPopupAPI(saveData);
            else
                AppPreferences.getInstance(context).setMainEventPopupContents(saveData);
        }
    }

    /**
     * Same version rule as saveBigPopupList, applied to the half-popup slot and the half-popup
     * close delay.
     */
    void saveHalfPopupList(List<FloatingEventInfoData> eventList) {
        String saveData = new Gson().toJson(eventList);

        String oldVersion = AppPreferences.getInstance(context).getMainEventNewHalfPopupContents();
        if (!TextUtils.isEmpty(oldVersion) && !TextUtils.isEmpty(saveData) && !oldVersion.equals(saveData)) {
            //버전이 바뀌면 delay초기화
            AppPreferences.getInstance(context).setMainEventHalfPopupCloseDelay(0);
        }
        if (!TextUtils.isEmpty(saveData)) {
            AppPreferences.getInstance(context).setMainEventNewHalfPopupContents(saveData);
        }
    }

    /**
     * Same URL rule as saveDisplayedEvent, applied to the coin slot and the coin close delay.
     */
    void saveCoinPopup(FloatingEventInfoData eventInfoData) {
        String saveData = new Gson().toJson(eventInfoData);
        FloatingEventInfoData oldEventData = null;


        oldEventData = new Gson().fromJson(AppPreferences.getInstance(context).getMainEventCoinContents(), FloatingEventInfoData.class);

        if (oldEventData != null && eventInfoData != null) {
            String oldUrl = oldEventData.getEventUrl();
            String newUrl = eventInfoData.getEventUrl();
            if (!TextUtils.isEmpty(oldUrl) && !oldUrl.equals(newUrl)) {
                AppPreferences.getInstance(context).setMainCoinCloseDelay(0);
            }
        }

        if (!TextUtils.isEmpty(saveData)) {
            AppPreferences.getInstance(context).setMainEventCoinContents(saveData);
        }
    }

    /**
     * Same URL rule as saveCoinPopup, for the tooltip slot; classifyEvents clears this slot itself
     * when no tooltip is active.
     */
    void saveTooltipEvent(FloatingEventInfoData eventInfoData) {
        String saveData = new Gson().toJson(eventInfoData);
        FloatingEventInfoData oldEventData = null;


        oldEventData = new Gson().fromJson(AppPreferences.getInstance(context).getMainEventTooltipContents(), FloatingEventInfoData.class);

        if (oldEventData != null && eventInfoData != null) {
            String oldUrl = oldEventData.getEventUrl();
            String newUrl = eventInfoData.getEventUrl();
            if (!TextUtils.isEmpty(oldUrl) && !oldUrl.equals(newUrl)) {
                AppPreferences.getInstance(context).setMainTooltipCloseDelay(0);
            }
        }

        if (!TextUtils.isEmpty(saveData)) {
            AppPreferences.getInstance(context).setMainEventTooltipContents(saveData);
        }
    }

    /**
     * Same URL rule, for the move half-popup slot and its close delay.
     */
    void saveMovePopup(FloatingEventInfoData eventInfoData) {
        String saveData = new Gson().toJson(eventInfoData);
        FloatingEventInfoData oldEventData = null;


        oldEventData = new Gson().fromJson(AppPreferences.getInstance(context).getMainEventNewMoveHalfPopupContents(), FloatingEventInfoData.class);

        if (oldEventData != null && eventInfoData != null) {
            String oldUrl = oldEventData.getEventUrl();
            String newUrl = eventInfoData.getEventUrl();
            if (!TextUtils.isEmpty(oldUrl) && !oldUrl.equals(newUrl)) {
                AppPreferences.getInstance(context).setMainEventMoveHalfPopupCloseDelay(0);
            }
        }

        if (!TextUtils.isEmpty(saveData)) {
            AppPreferences.getInstance(context).setMainEventNewMoveHalfPopupContents(saveData);
        }
    }

    /**
     * Same URL rule, for the small-popup slot; classifyEvents reads the slot back right after this
     * write.
     */
    void saveSmallPopup(FloatingEventInfoData eventInfoData) {
        String saveData = new Gson().toJson(eventInfoData);
        FloatingEventInfoData oldEventData = null;


        oldEventData = new Gson().fromJson(AppPreferences.getInstance(context).getMainEventNewSmallPopupContents(), FloatingEventInfoData.class);

        if (oldEventData != null && eventInfoData != null) {
            String oldUrl = oldEventData.getEventUrl();
            String newUrl = eventInfoData.getEventUrl();
            if (!TextUtils.isEmpty(oldUrl) && !oldUrl.equals(newUrl)) {
                AppPreferences.getInstance(context).setMainEventSmallPopupCloseDelay(0);
            }
        }

        if (!TextUtils.isEmpty(saveData)) {
            AppPreferences.getInstance(context).setMainEventNewSmallPopupContents(saveData);
        }
    }


    /**
     * 시간안에 이벤트가 있는지 여부
     */
    boolean isEventActive(String sStartDate, String sEndDate, boolean isMoveEvent) {
        boolean isValidTime = false;
        // If either date string is missing, the event counts as inactive.
        if (!TextUtils.isEmpty(sStartDate) && !TextUtils.isEmpty(sEndDate)) {
            // 포맷이 다름
            long startDate;
            long endDate;
            // isMoveEvent only selects the date format: the seven-digit fractional-second pattern,
            // or parseTimestamp otherwise. notifyGuideEvent passes its isApiData flag here.
            if (isMoveEvent) {
                startDate = DateUtil.parseMillisOrNow("yyyy-MM-dd\'T\'HH:mm:ss.SSSSSSS", sStartDate);
                endDate = DateUtil.parseMillisOrNow("yyyy-MM-dd\'T\'HH:mm:ss.SSSSSSS", sEndDate);
            } else {
                startDate = DateUtil.parseTimestamp(sStartDate);
                endDate = DateUtil.parseTimestamp(sEndDate);
            }

            long nowTime = System.currentTimeMillis();
            // Both ends are inclusive: with start 1000 and end 2000, now 2000 is active and 2001
            // is not.
            if (nowTime >= startDate && nowTime <= endDate) {
                isValidTime = true;
            }
        }
        return isValidTime;
    }


    /**
     * 컨텐츠 환경설정에 의해 이벤트컨텐츠 불러옴
     * 로드 완료 후 또는 예외 발생 시 onComplete 호출
     */
    void loadEventContents(ContentsManager2 contentsManager, final boolean isMoveEvent, final Runnable onComplete) {
        // The outer catch covers getContents throwing synchronously, so the caller's onComplete
        // still runs on that path.
        try {
            contentsManager.getContents("ContentsEventInfo4", "Contents.json", LoginPreferences.getInstance(context).getLastLoginGender()
                    , ContentsLanguage.class, new OnContentsManagerListener() {

                        @Override
                        public void onContentsLoaded(ContentsLoadData contentsLoadData, Object data) {
                            ContentsLanguage contentsLanguage = (ContentsLanguage) data;
                            // With null content the listener skips parsing but still runs onComplete.
                            try {
                            if (contentsLanguage != null) {
                                // The version is recorded before parsing, so it updates even when
                                // the list later fails to parse.
                                contentsVersion = contentsLoadData.getContentsVersion();

                                String languageCode = AppPreferences.getInstance(context).getLanguageType();
                                String statsLangCode = AppInitializer.resourceInfo.getSiteLangCode();
                                // The element is stored before parsing so that loadCachedEvents
                                // can replay the same list later, even if parsing here fails.
                                String contentData = contentsLanguage.getContentsElement(languageCode, statsLangCode).toString();
                                AppPreferences.getInstance(context).setMainEventContentsDataGuest(contentData);
                                JsonElement contentJson = contentsLanguage.getContentsElement(languageCode, statsLangCode);


                                List<FloatingEventInfoData> listAllEvent;
                                Type listAllType = new TypeToken<List<FloatingEventInfoData>>() {
                                }.getType();
                                // The parsed list may hold null entries; classifyEvents skips
                                // them.
                                listAllEvent = new Gson().fromJson(contentJson, listAllType);

                                classifyEvents(listAllEvent, isMoveEvent);
                            }
                            } catch (Exception e) {
                                // A content parse failure still lets onComplete run below.
                            }
                            // Runs whether the content was null, was parsed or threw during
                            // parsing.
                            onComplete.run();
                        }
                    }, false);
        } catch (Exception e) {
            onComplete.run();
        }
    }

    /**
     * 현재 저장되어있는 데이터 바탕으로 이벤트 정보를 등록한다.
     */
    public void loadCachedEvents(final boolean isMoveEvent) {
        // Replays what loadEventContents stored. Classification uses the current time, so cached
        // events can expire between runs.
        String contentData = AppPreferences.getInstance(context).getMainEventContentsDataGuest();
        if (!contentData.isEmpty()) {

            List<FloatingEventInfoData> listAllEvent;
            Type listAllType = new TypeToken<List<FloatingEventInfoData>>() {
            }.getType();
            // Unlike notifyPopupList, there is no catch here, so malformed stored text throws to
            // the caller.
            listAllEvent = new Gson().fromJson(contentData, listAllType);

            classifyEvents(listAllEvent, isMoveEvent);
        }
    }

    /**
     * popupData must be a JSON array of event objects. A parse failure, null or an empty array
     * ends the call with no notification.
     */
    void notifyPopupList(String popupData, int eventType) {
        List<FloatingEventInfoData> eventList = new ArrayList<>();

        List<FloatingEventInfoData> dataList;
        try {
            Type listType = new TypeToken<List<FloatingEventInfoData>>() {
            }.getType();
            dataList = new Gson().fromJson(popupData, listType);
        } catch (Exception e) {
            return;
        }
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Keeps only entries with a URL and an active date window, and only on
        // ShoppingMainActivity.
        dataList.forEach(eventInfoData -> addIfVisible(eventList, eventInfoData));

        // Observers hear from this method only when at least one entry survives the filter.
        if (!eventList.isEmpty()) {
            FloatingEventPayload floatingEventPayload = new FloatingEventPayload();

            floatingEventPayload.setEventList(eventType, eventList);
            setChanged();
            notifyObservers(floatingEventPayload);
        }
    }

    void notifySinglePopup(String popupData) {
        FloatingEventInfoData eventData;
        try {
            // Null or malformed JSON returns silently, and no observer is notified.
            eventData = new Gson().fromJson(popupData, FloatingEventInfoData.class);
            if (eventData == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        if (hasNoUrl(eventData)) {
            return;
        }
        String startDate = eventData.getEventStartDate();
        String endDate = eventData.getEventEndDate();

        FloatingEventPayload floatingEventPayload = new FloatingEventPayload();

        // Dates are parsed with the timestamp format for every type here, MOVE_POPUP included.
        if (isEventActive(startDate, endDate, false)) {
            String eventType = eventData.getEventType();
            // On ShoppingMainActivity, BIG_POPUP maps to 18, HALF_POPUP to 19, SMALL_POPUP to 20
            // and COIN_POPUP to 23. Elsewhere only MOVE_POPUP on MoveMainActivity maps to 21. Any
            // other case leaves the payload without event info.
            if (context instanceof ShoppingMainActivity) {
                if ("BIG_POPUP".equals(eventType)) {
                    floatingEventPayload.setEventInfo(18, eventData);
                } else if ("HALF_POPUP".equals(eventType)) {
                    floatingEventPayload.setEventInfo(19, eventData);
                } else if ("SMALL_POPUP".equals(eventType)) {
                    floatingEventPayload.setEventInfo(20, eventData);
                } else if ("COIN_POPUP".equals(eventType)) {
                    floatingEventPayload.setEventInfo(23, eventData);
                }
            } else {
                if ("MOVE_POPUP".equals(eventType) && context instanceof MoveMainActivity) {
                    floatingEventPayload.setEventInfo(21, eventData);
                }
            }
        }
        // Observers are notified even when the event is inactive or the type and screen don't
        // match, and then the payload carries no event info.
        setChanged();
        notifyObservers(floatingEventPayload);
    }

    /**
     * Buckets the events, saves the chosen ones and notifies observers; loadEventContents and
     * loadCachedEvents both end here.
     */
    protected void classifyEvents(List<FloatingEventInfoData> listAllEvent, final boolean isMoveEvent) {
        if (listAllEvent == null || listAllEvent.size() == 0) {
            return;
        }
        // 노출시킬 이벤트 list 선언
        List<FloatingEventInfoData> signUpEventList = new ArrayList<>();
        List<FloatingEventInfoData> guestEventList = new ArrayList<>();
        List<FloatingEventInfoData> halfEventList = new ArrayList<>();
        List<FloatingEventInfoData> bigEventList = new ArrayList<>();
        List<FloatingEventInfoData> smallEventList = new ArrayList<>();
        List<FloatingEventInfoData> moveEventList = new ArrayList<>();
        List<FloatingEventInfoData> tooltipEventList = new ArrayList<>();
        List<FloatingEventInfoData> coinEventList = new ArrayList<>();

        // 이벤트 시간이 현재시간인 이벤트들만 구분하여 다시 list 선언
        for (FloatingEventInfoData eventData : listAllEvent) {
            // Only non-null events active now are bucketed, and the first matching branch wins.
            // isMoveEvent limits half, tooltip and coin popups to non-move mode and move popups to
            // move mode; guest, signup, big and small events are taken in both modes.
            if (eventData != null && isEventActive(eventData.getEventStartDate(), eventData.getEventEndDate(), false)) {
                String eventType = eventData.getEventType();
                if ("GUEST".equals(eventType)) {
                    guestEventList.add(eventData);
                } else if ("SIGNUP".equals(eventType)) {
                    signUpEventList.add(eventData);
                } else if ("HALF_POPUP".equals(eventType) && !isMoveEvent) {
                    halfEventList.add(eventData);
                } else if ("BIG_POPUP".equals(eventType)) {
                    bigEventList.add(eventData);
                } else if ("SMALL_POPUP".equals(eventType)) {
                    smallEventList.add(eventData);
                } else if ("MOVE_POPUP".equals(eventType) && isMoveEvent) {
                    moveEventList.add(eventData);
                } else if ("TOOL_TIP".equals(eventType) && !isMoveEvent) {
                    tooltipEventList.add(eventData);
                } else if ("COIN_POPUP".equals(eventType) && !isMoveEvent) {
                    coinEventList.add(eventData);
                }

            }
        }

        // The stored API guide popup is evaluated on every call, before the tablet check and apart
        // from the buckets.
        notifyGuideEvent(AppPreferences.getInstance(context).getMainEventPopupAPI(), true);


        // On tablets, big, half, small, move, tooltip and coin events are neither saved nor
        // announced, and the tooltip slot is not cleared.
        if (!ConfigUtils.isTablet(context)) {
            Gson gson = new Gson();

            if (bigEventList.size() > 0) {
                saveBigPopupList(bigEventList);

                // The list is grouped by priority, then serialized; notifyPopupList parses it back
                // and filters it again.
                String latestBigPopupListEncode = gson.toJson(WebUtilsKt.groupByPriority(bigEventList, FloatingEventInfoData::getPriority));
                notifyPopupList(latestBigPopupListEncode, 18);

                // 빅 팝업 닫기 지연 시간이 지났으면 하프 팝업 제외
                if (halfEventList.size() > 0) {
                    // This reads the close delay that saveBigPopupList may have just zeroed, so a
                    // changed big list drops the halves. Example: a delay of now plus one hour
                    // keeps the halves, while 0 clears them.
                    if (isAfterLastShown(System.currentTimeMillis())) {
                        halfEventList.clear();
                    }
                }
            }
            // Also reached when there are no big popups, in which case the halves are never
            // filtered.
            if (halfEventList.size() > 0) {
                saveHalfPopupList(halfEventList);


                String latestHalfPopupListEncode = gson.toJson(WebUtilsKt.groupByPriority(halfEventList, FloatingEventInfoData::getPriority));
                notifyPopupList(latestHalfPopupListEncode, 19);
            }

            if (smallEventList.size() > 0) {
                // Only the first small event is saved. notifySinglePopup then works on the stored
                // copy read back from preferences.
                FloatingEventInfoData smallInfoData = smallEventList.get(0);
                saveSmallPopup(smallInfoData);

                String smallPopupData = AppPreferences.getInstance(context).getMainEventNewSmallPopupContents();
                notifySinglePopup(smallPopupData);
            }

            if (moveEventList.size() > 0) {
                FloatingEventInfoData moveInfoData = moveEventList.get(0);
                saveMovePopup(moveInfoData);

                String movePopupData = AppPreferences.getInstance(context).getMainEventNewMoveHalfPopupContents();
                notifySinglePopup(movePopupData);
            }


            if (tooltipEventList.size() > 0) {
                FloatingEventInfoData tooltipInfoData = tooltipEventList.get(0);
                saveTooltipEvent(tooltipInfoData);
            } else {
                // With no active tooltip, the stored tooltip is cleared; the other single-event
                // slots keep their last value.
                AppPreferences.getInstance(context).setMainEventTooltipContents("");
            }


            if (coinEventList.size() > 0) {
                FloatingEventInfoData coinInfoData = coinEventList.get(0);
                saveCoinPopup(coinInfoData);

                String coinPopupData = AppPreferences.getInstance(context).getMainEventCoinContents();
                notifySinglePopup(coinPopupData);
            }
        }

        // A null login info means no signed-in user, which selects the signup branch.
        LoginInfoData loginInfoData = LoginPreferences.getInstance(context).getLoginInfo();

        // 회원가입 이벤트를 저장
        if (loginInfoData == null) {
            FloatingEventInfoData signInEvent = null;
            if (signUpEventList.size() > 0) {
                signInEvent = signUpEventList.get(0);
            }
            saveEventPreference("mainEventPopupSignIn", signInEvent);

            long mainEventSignInDelay = AppPreferences.getInstance(context).getMainEventPopupSignInDelay();
            // Not-logged-in users get the signup list under code 16, gated by the sign-in delay.
            notifyIfReady(16, mainEventSignInDelay, signUpEventList);
        }
        // 비회원 이벤트를 저장
        else if (!loginInfoData.isMember()) {

            FloatingEventInfoData guestEventLatest = null;
            if (guestEventList.size() > 0) {
                guestEventLatest = guestEventList.get(0);
            }
            saveEventPreference("mainEventPopupGuest", guestEventLatest);

            long mainEventBottomDelay = AppPreferences.getInstance(context).getMainEventPopupBottomDelay();
            // Logged-in non-members get the guest list under code 15, gated by the bottom delay.
            notifyIfReady(15, mainEventBottomDelay, guestEventList);
        }
        // 그외 회원은 가이드 이벤트로 알림
        else {
            long mainEventBottomDelay = AppPreferences.getInstance(context).getMainEventPopupBottomDelay();
            // Members also get the guest list, under code 17, with the same bottom delay.
            notifyIfReady(17, mainEventBottomDelay, guestEventList);
        }
        // Both slots are rewritten on every path, including for members, with the same first-entry
        // values the branches above stored.
        saveSignInAndGuestPopups(signUpEventList, guestEventList);
    }

    // 가이드 이벤트가 노출 가능하면 알림
    int notifyGuideEvent(String popupData, boolean isApiData) {
        // There is no catch here, so malformed stored text throws out of this method and out of
        // classifyEvents.
        FloatingEventInfoData eventInfoData = new Gson().fromJson(popupData, FloatingEventInfoData.class);

        if (eventInfoData != null) {
            if (hasNoUrl(eventInfoData)) {
                return -1;
            }

            int eventType = -1;
            final String startDate = eventInfoData.getEventStartDate();
            final String endDate = eventInfoData.getEventEndDate();

            FloatingEventPayload floatingEventPayload = new FloatingEventPayload();

            // isApiData also selects the date format, so API data is parsed with the seven-digit
            // fractional-second pattern.
            if (isEventActive(startDate, endDate, isApiData)) {
                long nowTime = System.currentTimeMillis();
                if ("GUIDE".equals(eventInfoData.getEventType())) {
                    long mainEventBottomDelay = isApiData ? AppPreferences.getInstance(context).getMainEventPopupAPIDelay() : AppPreferences.getInstance(context).getMainEventPopupContentsDelayGuide();
                    if (nowTime > mainEventBottomDelay) {
                        // API data gives 14 and contents data gives 13, each gated by its own
                        // delay timestamp.
                        eventType = isApiData ? 14 : 13;
                        floatingEventPayload.setEventInfo(eventType, eventInfoData);
                    }
                }
                // Observers are notified whenever the window is active, even for a non-GUIDE type
                // or while the delay holds; the payload then has no event info.
                setChanged();
                notifyObservers(floatingEventPayload);
            }
            // Returns -1 unless a guide payload was set.
            return eventType;
        }
        return -1;
    }
}
