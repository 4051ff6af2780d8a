package kr.co.ixtelor.app.base;

import android.content.Context;
import android.text.TextUtils;

import kr.co.ixtelor.app.R;

/**
 * 주로 프로그램에서 사용자가 정의한 별도의 Type 클래스를 보관하는 파일
 */
public class BaseType {

    // 로그인 유형
    public enum SignIn {

        /**
        * 세션 없음
        */
        NoSessions(null)
        , 일반("g")
        , 카카오톡("k")
        , 페이스북("f");

        /**
         * The code is what gets persisted under BaseFileKey.SignInType, so changing a value breaks
         * lookup of sessions already saved.
         */
        private String code;

        /**
         * NoSessions is the only constant with a null code, which is how a missing stored value is
         * matched.
         */
        SignIn(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 하트 종류
     */
    public enum HeartKind {
        /**
         * The codes "r" and "p" are shared with MyActivityKind, so a code alone does not tell
         * which enum it belongs to.
         */
        레드하트("r", R.string.레드하트)
        , 핑크하트("p" , R.string.핑크하트);

        private String code;
        private int stringResId;

        HeartKind(String code, int stringResId) {
            this.code = code;
            this.stringResId = stringResId;
        }

        public String getCode() {
            return code;
        }

        public String getMessage(Context context) {
            return context.getString(stringResId);
        }

        /**
         * 입력받은 코드와 일치하는 하트 종류 찾기
         *
         * @param code 하트 종류 코드
         */
        public static HeartKind findType(String code) {
            // Linear scan in declaration order; codes are unique here, so the first match is the
            // only match.
            HeartKind[] data = HeartKind.values();

            for(HeartKind d : data) {
                if (TextUtils.equals(d.getCode(), code)) {
                    return d;
                }
            }

            // 못찾았을 경우
            return null;
        }
    }

    /**
     * 로드되는 웹 환경 구성 타입
     */
    public enum WebContentType {

        /**
         * getType() values are the lookup keys for findType, so they must stay distinct.
         */
        URL("url")

        , HTML("html");


        private final String type;

        WebContentType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * 입력받은 값과 일치하는 웹 컨텐츠 타입 찾기
         *
         * @param code 웹 컨텐츠 타입 값
         */
        public static WebContentType findType(String code) {
            WebContentType[] data = WebContentType.values();

            // Matching is exact and case-sensitive; "URL" does not match "url" and yields null.
            for (WebContentType d : data) {
                if (TextUtils.equals(d.getType(), code)) {
                    return d;
                }
            }

            // 못찾았을 경우
            return null;
        }
    }

    /**
     * 유저의 활동종류
     */
    public enum MyActivityKind {
        /**
         * Adds "i" for items on top of the two heart codes used by HeartKind.
         */
        레드하트("r", R.string.레드하트)
        , 핑크하트("p", R.string.핑크하트)
        , 아이템("i",R.string.아이템);

        private String code;
        private int stringResId;

        MyActivityKind(String code, int stringResId) {
            this.code = code;
            this.stringResId = stringResId;
        }

        public String getCode() {
            return code;
        }

        public String getMessage(Context context) {
            return context.getString(stringResId);
        }

        /**
         * 입력받은 코드와 일치하는 활동 종류 찾기
         *
         * @param code 활동 종류 코드
         */
        public static MyActivityKind findType(String code) {
            // Returns null for unknown or null codes, so callers must check before calling
            // getMessage.
            MyActivityKind[] data = MyActivityKind.values();

            for(MyActivityKind d : data) {
                if (TextUtils.equals(d.getCode(), code)) {
                    return d;
                }
            }

            // 못찾았을 경우
            return null;
        }
    }
}
