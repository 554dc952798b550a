/*
 * Carries the fields of one coupon-request result parsed by Gson. Each field is bound to the
 * exact, case-sensitive JSON key in its annotation, so the Java names can change freely but the
 * key strings cannot.
 */
package net.sytador.common.data.models.option;

import com.google.gson.annotations.SerializedName;

public class WebCouponResultData {

    @SerializedName("CouponNoticeYN")
    private String couponNoticeYN;

    @SerializedName("Download_yn")
    private String Download_yn;

    @SerializedName("result")
    private String result;

    /**
     * An absent ResultCode key leaves 0, the same as a stored zero.
     */
    @SerializedName("ResultCode")
    private int ResultCode;

    @SerializedName("ResultMsg")
    private String ResultMsg;

    /**
     * The JSON key "__type" is bound verbatim; a missing key leaves null.
     */
    @SerializedName("__type")
    private String __type;


    public String getCouponNoticeYN() {
        return couponNoticeYN;
    }

    public void setCouponNoticeYN(String couponNoticeYN) {
        this.couponNoticeYN = couponNoticeYN;
    }

    public String getDownload_yn() {
        return Download_yn;
    }

    public void setDownload_yn(String download_yn) {
        this.Download_yn = download_yn;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        this.ResultCode = resultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.ResultMsg = resultMsg;
    }

    public String get__type() {
        return __type;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
