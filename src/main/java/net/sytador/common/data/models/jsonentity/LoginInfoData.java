package net.sytador.common.data.models.jsonentity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import o4.c_2;

/**
 * Logged-in user's profile. Most string getters turn null into "", but the reviewer and raw-code
 * getters return the field as is.
 */
public class LoginInfoData {
    @c_2("cust_ctg")
    private String userCtg;
    @c_2("cust_type")
    private String custType;
    @c_2("cust_img_path")
    private String profileImgPath;
    @c_2("cust_nm")
    private String userName;
    @c_2("email")
    private String userEmail;
    @c_2("nick_name")
    private String nickName;
    @c_2("buyer_gr")
    private String grade;
    @c_2("gender")
    private String gender;
    @c_2("prime_club_yn")
    private String isPrimeClub;
    @c_2("reviwer_type")
    private String reviewerType;
    @c_2("reviwer_grade")
    private String reviewerGrade;
    @c_2("reviwer_penname")
    private String reviewerPanname;
    @c_2("reviwer_profile_img")
    private String reviewerProfileImage;
    @c_2("open_affiliate_code")
    private String openAffiliateCode;
    @c_2("member_kind")
    private String memberKind;
    @c_2("qpay_use_yn")
    private String qpayUseYn;
    @c_2("enc_cust_no")
    @Nullable
    private String encCustNo;
    @c_2("is_adult")
    private boolean isAdult;

    public boolean isSeller() {
        // Seller means cust_type is exactly "EC" or "EP"; null counts as a buyer.
        return "EC".equals(custType) || "EP".equals(custType);
    }

    public String getProfileImgPath() {
        // Sellers show the reviewer image and others the customer image; the result is never null.
        if (isSeller()) {
            return !TextUtils.isEmpty(reviewerProfileImage) ? reviewerProfileImage : "";

        } else {
            return !TextUtils.isEmpty(profileImgPath) ? profileImgPath : "";
        }
    }

    public String getCustImgPath() {
        return TextUtils.isEmpty(profileImgPath) ? "" : profileImgPath;
    }

    public String getUserCtg() {
        return userCtg;
    }

    public String getUserEmail() {
        return TextUtils.isEmpty(userEmail) ? "" : userEmail;
    }

    public String getCustType() {
        return custType;
    }

    public String getReviewerPanname() {
        return reviewerPanname;
    }

    public String getProfileDspName() {
        if (isSeller()) {
            // For sellers this may be null. The buyer branch instead falls back to the email and
            // then to "".
            return getReviewerPanname();
        } else {
            return TextUtils.isEmpty(userName) ? getUserEmail() : userName;
        }
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public String getGender() {
        return TextUtils.isEmpty(gender) ? "" : gender;
    }

    public String getUserGrade() {
        return TextUtils.isEmpty(grade) ? "" : grade;
    }

    public String getReviewerGrade() {
        return reviewerGrade;
    }

    public String getReviewerProfileImage() {
        return reviewerProfileImage;
    }

    public String getReviewerType() {
        return reviewerType;
    }

    public boolean isPrimeClubUser() {
        return "Y".equals(isPrimeClub);
    }

    public String getIsPrimeClub() {
        return isPrimeClub;
    }

    public boolean isAffiliateUser() {
        // Any non-empty affiliate code makes the user an affiliate.
        return !TextUtils.isEmpty(openAffiliateCode);
    }

    public String getOpenAffiliateCode() {
        return openAffiliateCode;
    }

    public String getMemberKind() {
        return memberKind;
    }

    public boolean isQpayUseYn() {
        return "Y".equals(qpayUseYn);
    }

    public String getQpayUseYn() {
        return qpayUseYn;
    }

    public String getEncCustNo() {
        return encCustNo;
    }

    public String getMyDisplayName() {
        if (isSeller()) {
            // Sellers get the nick name, else the user name; buyers always get the user name.
            // Never null.
            return TextUtils.isEmpty(nickName) ? getUserName() : nickName;

        } else {
            return getUserName();
        }
    }

    public boolean isMember() {
        // Anything other than exactly "N", including null, counts as a member.
        return !"N".equals(memberKind);
    }

    public boolean isAdult() {
        return isAdult;
    }
}
