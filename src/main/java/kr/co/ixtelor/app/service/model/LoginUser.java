/*
 * Holds the signed-in user: member id, sign-in type, profile and a MyPage snapshot. Both
 * constructors guarantee a non-null MyPage, and the no-argument one also gives an empty id and an
 * empty profile.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.BaseType;

public class LoginUser {

    // 회원 ID
    @SerializedName("mId")
    private String identity;

    // 로그인 유형
    @SerializedName("signInType")
    private BaseType.SignIn signInType;

    // 회원 정보
    @SerializedName("profile")
    private UserProfile userProfile;

    /**
     * Has no annotation, but Gson still maps it under the field name "myPage" because the field is
     * not transient.
     */
    private MyPage myPage;

    /**
     * signInType is not set here, so it stays null until setSignInType is called or a value
     * arrives from JSON.
     */
    public LoginUser() {
        identity = "";
        userProfile = new UserProfile();
        myPage = new MyPage();
    }

    /**
     * Stores the given profile as passed, which may be null, but always creates a fresh MyPage, so
     * any earlier page data has to be set again.
     */
    public LoginUser(String identity, BaseType.SignIn signInType, UserProfile userProfile) {
        this.identity = identity;
        this.signInType = signInType;
        this.userProfile = userProfile;
        this.myPage = new MyPage();
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public BaseType.SignIn getSignInType() {
        return signInType;
    }

    public void setSignInType(BaseType.SignIn signInType) {
        this.signInType = signInType;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public MyPage getMyPage() {
        return myPage;
    }

    public void setMyPage(MyPage myPage) {
        this.myPage = myPage;
    }
}
