/*
 * Holds the logged-in customer's profile as parsed from JSON, and derives display values from it.
 * A custType of "EC" or "EP" marks a seller. That flag switches the profile image, display name
 * and own display name between reviewer fields and plain customer fields. Many String getters turn
 * null or empty into "", while other getters return the raw field. Yes/no flags are tested against
 * the literals "Y" or "N".
 */
package net.sytador.common.data.models.jsonentity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LoginInfoData {
    @SerializedName("cust_ctg")
    private String userCtg;
    @SerializedName("cust_type")
    private String custType;
    @SerializedName("cust_img_path")
    private String profileImgPath;
    @SerializedName("cust_nm")
    private String userName;
    @SerializedName("email")
    private String userEmail;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("buyer_gr")
    private String grade;
    @SerializedName("gender")
    private String gender;
    @SerializedName("prime_club_yn")
    private String isPrimeClub;
    @SerializedName("reviwer_type")
    private String reviewerType;
    @SerializedName("reviwer_grade")
    private String reviewerGrade;
    @SerializedName("reviwer_penname")
    private String reviewerPanname;
    @SerializedName("reviwer_profile_img")
    private String reviewerProfileImage;
    @SerializedName("open_affiliate_code")
    private String openAffiliateCode;
    @SerializedName("member_kind")
    private String memberKind;
    @SerializedName("qpay_use_yn")
    private String qpayUseYn;
    @SerializedName("enc_cust_no")
    @Nullable
    private String encCustNo;
    /**
     * A primitive, so it stays false when the JSON has no "is_adult" key.
     */
    @SerializedName("is_adult")
    private boolean isAdult;

    /**
     * Calling equals on the literal keeps a null custType from throwing; null and any other code
     * count as non-seller.
     */
    public boolean isSeller() {
        return "EC".equals(custType) || "EP".equals(custType);
    }

    /**
     * Sellers get the reviewer image and everyone else the customer image. In both cases a null or
     * empty value becomes "".
     */
    public String getProfileImgPath() {
        if (isSeller()) {
            return !TextUtils.isEmpty(reviewerProfileImage) ? reviewerProfileImage : "";

        } else {
            return !TextUtils.isEmpty(profileImgPath) ? profileImgPath : "";
        }
    }

    /**
     * Unlike getProfileImgPath, this always uses the customer image, whatever the seller status.
     */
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

    /**
     * Sellers get the pen name as stored, which can be null. Others get userName, or the email
     * when the name is empty. For example, name "" with email "a@b" gives "a@b", and both empty
     * gives "".
     */
    public String getProfileDspName() {
        if (isSeller()) {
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

    /**
     * Any non-empty affiliate code counts; null or "" does not.
     */
    public boolean isAffiliateUser() {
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

    /**
     * Sellers prefer nickName and fall back to userName; non-sellers always get userName. The
     * result is never null, because getUserName maps null to "".
     */
    public String getMyDisplayName() {
        if (isSeller()) {
            return TextUtils.isEmpty(nickName) ? getUserName() : nickName;

        } else {
            return getUserName();
        }
    }

    /**
     * Only the exact value "N" marks a non-member. null, "" or any other value counts as a member.
     */
    public boolean isMember() {
        return !"N".equals(memberKind);
    }

    public boolean isAdult() {
        return isAdult;
    }
}
