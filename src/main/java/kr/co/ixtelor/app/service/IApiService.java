/*
 * Retrofit interface for the server: each method issues a POST to a relative path equal to its own
 * name, resolved against the base URL of the Retrofit client that builds the proxy, so that URL
 * must end with "/". Most methods send one request object as the body; insertTalk and
 * updateProfile send multipart form parts, and loadCountryCodes, schoolRanking and checkIpAddress
 * send no body. Every method returns an unstarted Call that the caller executes or enqueues once,
 * and the declared response type tells the converter how to parse the reply.
 */
package kr.co.ixtelor.app.service;

import java.util.ArrayList;

import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultList;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.service.model.AgreementContent;
import kr.co.ixtelor.app.service.model.ArtistBoard;
import kr.co.ixtelor.app.service.model.AttendCheck;
import kr.co.ixtelor.app.service.model.AttendDuration;
import kr.co.ixtelor.app.service.model.CountryCode;
import kr.co.ixtelor.app.service.model.FandomNews;
import kr.co.ixtelor.app.service.model.Faq;
import kr.co.ixtelor.app.service.model.FavoriteArtist;
import kr.co.ixtelor.app.service.model.HomePage;
import kr.co.ixtelor.app.service.model.IpAddress;
import kr.co.ixtelor.app.service.model.Item;
import kr.co.ixtelor.app.service.model.MyHeartCount;
import kr.co.ixtelor.app.service.model.MyPage;
import kr.co.ixtelor.app.service.model.PhoneCertificationCode;
import kr.co.ixtelor.app.service.model.Qna;
import kr.co.ixtelor.app.service.model.RankingArtist;
import kr.co.ixtelor.app.service.model.RankingDetail;
import kr.co.ixtelor.app.service.model.RankingSchool;
import kr.co.ixtelor.app.service.model.ResponseRankingLIst;
import kr.co.ixtelor.app.service.model.Roulette;
import kr.co.ixtelor.app.service.model.School;
import kr.co.ixtelor.app.service.model.StarCard;
import kr.co.ixtelor.app.service.request.RequestAddPurchase;
import kr.co.ixtelor.app.service.request.RequestArtistBoards;
import kr.co.ixtelor.app.service.request.RequestAttendDuration;
import kr.co.ixtelor.app.service.request.RequestBoardList;
import kr.co.ixtelor.app.service.request.RequestChangeHeart;
import kr.co.ixtelor.app.service.request.RequestCheckEmail;
import kr.co.ixtelor.app.service.request.RequestCheckName;
import kr.co.ixtelor.app.service.request.RequestDeleteFriend;
import kr.co.ixtelor.app.service.request.RequestDeleteTalk;
import kr.co.ixtelor.app.service.request.RequestDropMember;
import kr.co.ixtelor.app.service.request.RequestFandomNewsList;
import kr.co.ixtelor.app.service.request.RequestFindPassword;
import kr.co.ixtelor.app.service.request.RequestFavoriteArtists;
import kr.co.ixtelor.app.service.request.RequestHomePage;
import kr.co.ixtelor.app.service.request.RequestInsertArtistBoard;
import kr.co.ixtelor.app.service.request.RequestInsertFandomGo;
import kr.co.ixtelor.app.service.request.RequestInsertFriend;
import kr.co.ixtelor.app.service.request.RequestInsertQna;
import kr.co.ixtelor.app.service.request.RequestInsertRanking;
import kr.co.ixtelor.app.service.request.RequestInsertRoulette;
import kr.co.ixtelor.app.service.request.RequestInsertTalk;
import kr.co.ixtelor.app.service.request.RequestMyItemList;
import kr.co.ixtelor.app.service.request.RequestMyHeartCount;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.service.request.RequestMyStarCardList;
import kr.co.ixtelor.app.service.request.RequestPresentItem;
import kr.co.ixtelor.app.service.request.RequestQnaList;
import kr.co.ixtelor.app.service.request.RequestQuizComplete;
import kr.co.ixtelor.app.service.request.RequestQuizList;
import kr.co.ixtelor.app.service.request.RequestRankingDetail;
import kr.co.ixtelor.app.service.request.RequestRankingList;
import kr.co.ixtelor.app.service.request.RequestReadPolicy;
import kr.co.ixtelor.app.service.request.RequestRouletteInsertItem;
import kr.co.ixtelor.app.service.request.RequestRouletteItemList;
import kr.co.ixtelor.app.service.request.RequestSchoolDetail;
import kr.co.ixtelor.app.service.request.RequestSearchSchool;
import kr.co.ixtelor.app.service.request.RequestSelectFavoriteArtist;
import kr.co.ixtelor.app.service.request.RequestSendMessage;
import kr.co.ixtelor.app.service.request.RequestSignIn;
import kr.co.ixtelor.app.service.request.RequestSignInSns;
import kr.co.ixtelor.app.service.request.RequestSignUp;
import kr.co.ixtelor.app.service.request.RequestSignUpSns;
import kr.co.ixtelor.app.service.request.RequestUpdateColoringYn;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;
import kr.co.ixtelor.app.service.request.RequestUpdateNickName;
import kr.co.ixtelor.app.service.request.RequestUpdatePassword;
import kr.co.ixtelor.app.service.request.RequestUpdatePhone;
import kr.co.ixtelor.app.service.request.RequestUpdateSchool;
import kr.co.ixtelor.app.service.response.ResponseColoringResult;
import kr.co.ixtelor.app.service.response.ResponseLoginProfile;
import kr.co.ixtelor.app.service.response.ResponseQuizList;
import kr.co.ixtelor.app.service.response.ResponseVoteResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 서버 API. 요청은 JSON 본문으로 보내고, 결과는 ResponseDefault 의 result 코드(BaseResultCode)나 record 로 받는다.
 * loadCountryCodes 는 ServiceData.COUNTRY_CODE_URL, checkIpAddress 는 ServiceData.IP_ADDRESS_URL 로 만든 클라이언트에서 부른다.
 */
public interface IApiService {

    /**
     * Board entries arrive as Faq objects, so only their title and content are kept.
     */
    @POST("boardList")
    Call<ResponseDefaultList<Faq>> boardList(@Body RequestBoardList request);

    @POST("changeHeart")
    Call<ResponseDefault> changeHeart(@Body RequestChangeHeart request);

    /**
     * Same request type as isAttend, but the reply is wrapped in ResponseDefaultObject and carries
     * an AttendDuration whose duration is 0 when the key is absent.
     */
    @POST("checkAttend")
    Call<ResponseDefaultObject<AttendDuration>> checkAttend(@Body RequestAttendDuration request);

    @POST("checkEmail")
    Call<ResponseDefault> checkEmail(@Body RequestCheckEmail request);

    @POST("checkName")
    Call<ResponseDefault> checkName(@Body RequestCheckName request);

    @POST("deleteTalk")
    Call<ResponseDefault> deleteTalk(@Body RequestDeleteTalk request);

    @POST("dropMember")
    Call<ResponseDefault> dropMember(@Body RequestDropMember request);

    @POST("getArtistBoardList")
    Call<ResponseDefaultList<ArtistBoard>> getArtistBoardList(@Body RequestArtistBoards request);

    @POST("getFavoriteArtistList")
    Call<ResponseDefaultList<FavoriteArtist>> getFavoriteArtistList(@Body RequestFavoriteArtists request);

    /**
     * Artist rankings use ResponseRankingLIst rather than the ResponseDefaultList wrapper the
     * other list endpoints use.
     */
    @POST("getRankingArtistList")
    Call<ResponseRankingLIst<RankingArtist>> getRankingArtistList(@Body RequestRankingList request);

    @POST("getRankingDetail")
    Call<ResponseDefaultObject<RankingDetail>> getRankingDetail(@Body RequestRankingDetail request);

    /**
     * Takes a RequestSchoolDetail and returns one RankingSchool record; the school ranking list
     * comes from schoolRanking instead.
     */
    @POST("getRankingSchool")
    Call<ResponseDefaultObject<RankingSchool>> getRankingSchool(@Body RequestSchoolDetail request);

    @POST("insertArtistBoard")
    Call<ResponseDefault> insertArtistBoard(@Body RequestInsertArtistBoard request);

    /**
     * The body type is RequestRouletteInsertItem, from the same roulette request family as
     * loadRoulette; only a result code comes back.
     */
    @POST("insertItem")
    Call<ResponseDefault> insertItem(@Body RequestRouletteInsertItem request);

    @POST("insertPurchase")
    Call<ResponseDefault> insertPurchase(@Body RequestAddPurchase request);

    @POST("insertQna")
    Call<ResponseDefault> insertQna(@Body RequestInsertQna request);

    /**
     * The reply is a ResponseVoteResult, not a plain ResponseDefault.
     */
    @POST("insertRanking")
    Call<ResponseVoteResult> insertRanking(@Body RequestInsertRanking request);

    @POST("insertRoulette")
    Call<ResponseDefault> insertRoulette(@Body RequestInsertRoulette request);

    @Multipart
    @POST("insertTalk")
    Call<ResponseDefault> insertTalk(@Part("artist_idx") RequestBody artistIdx, @Part("group_idx") RequestBody groupIdx,
                                @Part("school_idx") RequestBody schoolIdx, @Part("mId") RequestBody userIdentity,
                                @Part("content") RequestBody content, @Part MultipartBody.Part img);

    /**
     * Body counterpart of insertTalk for posts with no image; the fields go inside
     * RequestInsertTalk.
     */
    @POST("insertTalkWithOutImage")
    Call<ResponseDefault> insertTalkWithOutImage(@Body RequestInsertTalk request);

    /**
     * Same request as checkAttend, but the reply type is AttendCheck itself rather than a
     * ResponseDefaultObject wrapper.
     */
    @POST("isAttend")
    Call<AttendCheck> isAttend(@Body RequestAttendDuration request);

    /**
     * Takes no body and parses the reply as a bare list of CountryCode, with no result code around
     * it.
     */
    @POST("loadCountryCodes")
    Call<ArrayList<CountryCode>> loadCountryCodes();

    @POST("loadHomePage")
    Call<ResponseDefaultObject<HomePage>> loadHomePage(@Body RequestHomePage request);

    @POST("loadMyPage")
    Call<ResponseDefaultObject<MyPage>> loadMyPage(@Body RequestMyPage request);

    /**
     * Quiz data comes back in its own ResponseQuizList type rather than a generic list wrapper.
     */
    @POST("loadQuizList")
    Call<ResponseQuizList> loadQuizList(@Body RequestQuizList request);

    /**
     * The reply is one Roulette object inside ResponseDefaultObject, not a list.
     */
    @POST("loadRoulette")
    Call<ResponseDefaultObject<Roulette>> loadRoulette(@Body RequestRouletteItemList request);

    @POST("myItemList")
    Call<ResponseDefaultList<Item>> myItemList(@Body RequestMyItemList request);

    @POST("myStarCardList")
    Call<ResponseDefaultList<StarCard>> myStarCardList(@Body RequestMyStarCardList request);

    @POST("presentItem")
    Call<ResponseDefault> presentItem(@Body RequestPresentItem request);

    @POST("qnaList")
    Call<ResponseDefaultList<Qna>> qnaList(@Body RequestQnaList request);

    @POST("quizComplete")
    Call<ResponseDefault> quizComplete(@Body RequestQuizComplete request);

    /**
     * Returns one AgreementContent, whose content stays an empty string when the reply omits it.
     */
    @POST("readPolicy")
    Call<ResponseDefaultObject<AgreementContent>> readPolicy(@Body RequestReadPolicy request);

    /**
     * Sends no body, so the request carries no user or filter; the list is parsed with
     * ResponseRankingLIst.
     */
    @POST("schoolRanking")
    Call<ResponseRankingLIst<RankingSchool>> schoolRanking();

    @POST("searchSchool")
    Call<ResponseDefaultList<School>> searchSchool(@Body RequestSearchSchool request);

    @POST("selectFavoriteArtist")
    Call<ResponseDefault> selectFavoriteArtist(@Body RequestSelectFavoriteArtist request);

    /**
     * The reply holds a PhoneCertificationCode record inside ResponseDefaultObject, not just a
     * result code.
     */
    @POST("sendMessage")
    Call<ResponseDefaultObject<PhoneCertificationCode>> sendMessage(@Body RequestSendMessage request);

    /**
     * Both sign-in calls reply with ResponseLoginProfile rather than ResponseDefault.
     */
    @POST("signIn")
    Call<ResponseLoginProfile> signIn(@Body RequestSignIn request);

    @POST("signInSns")
    Call<ResponseLoginProfile> signInSns(@Body RequestSignInSns request);

    /**
     * Sign-up calls return only a result code; no profile comes back.
     */
    @POST("signUp")
    Call<ResponseDefault> signUp(@Body RequestSignUp request);

    @POST("signUpSns")
    Call<ResponseDefault> signUpSns(@Body RequestSignUpSns request);

    /**
     * Reply type is ResponseColoringResult rather than a plain result code.
     */
    @POST("updateColoringYn")
    Call<ResponseColoringResult> updateColoringYn(@Body RequestUpdateColoringYn request);

    @POST("updateHeart")
    Call<ResponseDefault> updateHeart(@Body RequestUpdateHeart request);

    @POST("updateNickName")
    Call<ResponseDefault> updateNickName(@Body RequestUpdateNickName request);

    @POST("updatePassword")
    Call<ResponseDefault> updatePassword(@Body RequestUpdatePassword request);

    @POST("updatePhone")
    Call<ResponseDefault> updatePhone(@Body RequestUpdatePhone request);

    /**
     * identity is a named RequestBody part and img a MultipartBody.Part carrying its own name and
     * file name, as in insertTalk.
     */
    @Multipart
    @POST("updateProfile")
    Call<ResponseDefault> updateProfile(@Part("mId") RequestBody identity, @Part MultipartBody.Part img);

    @POST("updateSchool")
    Call<ResponseDefault> updateSchool(@Body RequestUpdateSchool request);

    @POST("myHeartCount")
    Call<ResponseDefaultObject<MyHeartCount>> myHeartCount(@Body RequestMyHeartCount request);

    /**
     * No arguments; the reply is parsed straight into IpAddress with no result wrapper.
     */
    @POST("checkIpAddress")
    Call<IpAddress> checkIpAddress();

    // 비밀번호 찾기 (새 비밀번호를 회원의 이메일로 보낸다)
    @POST("findPassword")
    Call<ResponseDefault> findPassword(@Body RequestFindPassword request);

    // 팬덤 뉴스 전체 목록 (FandomNewsActivity)
    @POST("getFandomNewsList")
    Call<ResponseDefaultList<FandomNews>> getFandomNewsList(@Body RequestFandomNewsList request);

    // 팬덤고: 잡은 하트로 스타카드 획득 (groupImage_idx 가 비면 서버가 카드를 고른다)
    @POST("insertFandomGo")
    Call<ResponseDefaultObject<StarCard>> insertFandomGo(@Body RequestInsertFandomGo request);

    // 친구 (MyFriendsActivity, MyFriendsAddActivity)
    @POST("insertFriend")
    Call<ResponseDefault> insertFriend(@Body RequestInsertFriend request);

    /**
     * Request-body counterpart of insertFriend; only a result code comes back.
     */
    @POST("deleteFriend")
    Call<ResponseDefault> deleteFriend(@Body RequestDeleteFriend request);
}
