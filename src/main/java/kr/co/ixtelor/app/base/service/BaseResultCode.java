/*
 * Maps the result codes a server sends back to fixed Korean descriptions and to a string resource
 * for the message shown to the user. Each constant carries its wire code, a short and a detailed
 * description, and a resource id. getMessage resolves that id against the given Context, so the
 * text follows the app's localized resources.
 */
package kr.co.ixtelor.app.base.service;

import android.content.Context;

import kr.co.ixtelor.app.R;

public enum BaseResultCode {
    DropMember("dropMember", "탈퇴한 회원", "로그인할 수 없습니다.\n차단되었거나, 탈퇴처리된 회원입니다.", R.string.탈퇴된_계정입니다),
    Exist("exist", "존재함", "존재합니다.", R.string.존재합니다),
    ExistIdentity("existId", "아이디 존재", "아이디가 이미 존재합니다.", R.string.이미_사용중인_이메일입니다),
    ExistName("existName", "닉네임 존재", "닉네임이 이미 존재합니다.", R.string.이미_사용중인_닉네임입니다),
    /**
     * Fail and Ok use the literal strings false and true as their codes.
     */
    Fail("false", "에러", "실패했습니다.", R.string.실패했습니다),
    Incorrect("incorrect", "불일치", "일치하지 않습니다.", R.string.일치하지_않습니다),
    IncorrectPassword("notPw", "비밀번호 불일치", "비밀번호가 일치하지 않습니다.", R.string.패스워드가_일치하지_않습니다),
    NotEmail("notEmail", "이메일이 존재하지 않음", "가입되지 않은 이메일 아이디입니다.", R.string.가입되지_않은_이메일_아이디입니다),
    NoSignUp("notId", "회원가입 되어있지 않음", "회원가입 되어있지 않습니다.", R.string.이메일이_존재하지_않습니다),
    NotExist("notexist", "존재하지 않음", "존재하지 않습니다.", R.string.존재하지_않습니다),
    /**
     * Codes are not unique: LackWeek, LackWeekArtistLove and LackWeekSchool all carry lackWeek, so
     * a lookup by code alone cannot tell them apart.
     */
    LackWeek("lackWeek", "변경불가능", "변경한지 1주일이 경과하지 않았습니다.", R.string.변경한지_1주일이_경과하지_않았습니다),
    LackWeekArtistLove("lackWeek", "변경불가능", "최애 변경후 1주일 후에 다시 변경이 가능합니다.", R.string.최애선택_1주일_안내_메세지),
    LackWeekSchool("lackWeek", "변경불가능", "학교변경은 변경 후 1주일 후에 다시 변경이 가능합니다.", R.string.학교변경_1주일_안내_메세지),
    LackHeart("lackHeart", "하트부족", "하트가 부족합니다.", R.string.하트가_부족합니다),
    LackRedHeart("lackRedHeart", "레드하트부족", "레드하트가 부족합니다.", R.string.레드하트가_부족합니다),
    LackPinkHeart("lackPinkHeart", "핑크하트부족", "핑크하트가 부족합니다.", R.string.핑크하트가_부족합니다),
    LackColoring("lackColoring", "컬러링 아이템 부족", "컬러링 아이템이 부족합니다.", R.string.컬러링_아이템_부족_안내),
    Possible("possible", "이메일 사용 가능", "사용 가능한 이메일 입니다.", R.string.사용_가능한_이메일_입니다),
    /**
     * The code empty is paired with the character-limit resource, so getMessage shows that text
     * rather than the description.
     */
    Empty("empty", "빈 문자열 저장 불가능", "빈 문자열 저장 불가능합니다.", R.string.글자수제한),
    NotDate("notDate", "투표기간이 아닙니다", "투표하지 못했습니다. 투표기간이 아닙니다.", R.string.투표기간이_아닙니다),
    Ok("true", "정상", "성공했습니다.", R.string.성공했습니다);


    private String code;
    private String description;
    private String descriptionDetail;

    private int stringResId;

    BaseResultCode(String code, String description, String descriptionDetail, int stringResId) {
        this.code = code;
        this.description = description;
        this.descriptionDetail = descriptionDetail;
        this.stringResId = stringResId;
    }


    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionDetail() {
        return descriptionDetail;
    }

    /**
     * Unlike the description getters, this text comes from resources, so it needs a Context and
     * follows the device configuration.
     */
    public String getMessage(Context context) {
        return context.getString(this.stringResId);
    }
}
