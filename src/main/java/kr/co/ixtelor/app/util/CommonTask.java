/*
 * Provides static helpers with no instance state. Storage goes through SharedPreferencesControl,
 * two lookups read the app's signing certificate and a web page, and the rest map a country,
 * convert sizes and numbers, and validate form input. The three patterns are compiled once into
 * static final fields and are immutable, so the checks can run on any thread. getMarketVersion is
 * the only network method, and it blocks until the whole page is read.
 */
package kr.co.ixtelor.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.ixtelor.app.service.ServiceData;

/**
 * 여러 화면에서 쓰는 공통 기능 (저장값, 형식 검사, 단위 변환)
 */
public class CommonTask {

    /**
     * The lookaheads demand at least one ASCII letter and one digit anywhere, and .{8,} demands
     * eight or more characters of any kind. For example, "abcd1234" passes, "abcdefgh" fails for
     * lack of a digit, and "ab12" fails on length.
     */
    private static final Pattern PASSWORD_FORMAT = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9]).{8,}$");

    /**
     * 자음 또는 모음만 있는 한글
     */
    private static final Pattern NAME_JAMO = Pattern.compile("[ㄱ-ㅎㅏ-ㅣ]");

    /**
     * Captures the non-space, non-'<' run after the attribute and trims whitespace on both sides.
     * For itemprop="softwareVersion"> 1.2.3 </div>, group 1 is "1.2.3".
     */
    private static final Pattern MARKET_VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)\\s*<");

    /**
     * 값을 암호화하여 저장
     */
    public static void saveValue(Context context, String key, String value) {
        // init runs on every call with the application context, so no separate setup step is
        // needed and any Context may be passed.
        SharedPreferencesControl.shared().init(context.getApplicationContext()).savePreferences(key, value);
    }

    /**
     * 저장된 값, 저장된 적이 없으면 null
     */
    public static String loadValue(Context context, String key) {
        return SharedPreferencesControl.shared().init(context.getApplicationContext()).getPreferences(key, null);
    }

    public static void deleteValue(Context context, String key) {
        SharedPreferencesControl.shared().init(context.getApplicationContext()).removePreferences(key);
    }

    /**
     * 앱 서명의 키 해시 (SHA-1, Base64), 서명이 없으면 빈 문자열
     */
    public static String getKeyHash(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures != null) {
                // The method returns inside the loop, so only the first signature is hashed. An
                // empty array skips the loop and falls through to "".
                for (Signature signature : packageInfo.signatures) {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                    messageDigest.update(signature.toByteArray());
                    // A SHA-1 digest is 20 bytes, which Base64 renders as 28 characters ending in
                    // one '='. NO_WRAP keeps the result on a single line.
                    return Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 스토어에 게시된 앱 버전, 알 수 없으면 빈 문자열 (네트워크를 쓰므로 메인 스레드에서 부르지 않는다)
     */
    public static String getMarketVersion(String packageName) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServiceData.MARKET_URL + packageName).openConnection();
            // getInputStream throws for HTTP error statuses, which reaches the outer catch and
            // yields "". The stream closes before the finally block disconnects.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
                // The whole body is buffered before decoding, so a multi-byte UTF-8 character
                // split across two 4096-byte reads is not corrupted.
                Matcher matcher = MARKET_VERSION.matcher(out.toString("UTF-8"));
                if (matcher.find()) {
                    return matcher.group(1);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 기기 국가의 코드: 한국 "k", 중국 "c", 그 외 "g"
     */
    public static String getNationCode() {
        // getCountry returns "" for a language-only locale, and that case maps to "g".
        return getNationCode(Locale.getDefault().getCountry());
    }

    /**
     * ISO 국가 코드(KR, CN, ...)를 국가 코드로
     */
    public static String getNationCode(String countryCode) {
        // The literal is the receiver, so a null code compares false and ends at "g". Case is
        // ignored, so "kr" also gives "k".
        if ("KR".equalsIgnoreCase(countryCode)) {
            return "k";
        } else if ("CN".equalsIgnoreCase(countryCode)) {
            return "c";
        }
        return "g";
    }

    public static int getDPValue(Context context, int dp) {
        // The value is multiplied by the display density, and the cast truncates. For example, at
        // density 2.625, 10dp becomes 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 천 단위 쉼표, 예: 1234567 은 "1,234,567"
     */
    public static String getCommaValue(double value) {
        // No fraction digits are kept, and rounding is half-even: 1234.5 gives "1,234" and 1235.5
        // gives "1,236". The grouping symbol follows the default locale.
        return new DecimalFormat("###,##0").format(value);
    }

    public static boolean checkEmailFormat(String email) {
        return CommonUtils.checkEmail(email);
    }

    /**
     * 영문과 숫자를 포함하여 8자 이상
     */
    public static boolean checkPasswordFormat(String password) {
        // matches() needs the whole string to fit, and a null password throws
        // NullPointerException.
        return PASSWORD_FORMAT.matcher(password).matches();
    }

    /**
     * 자음이나 모음만 있는 글자가 없어야 한다
     */
    public static boolean checkNameFormat(String name) {
        // find() scans the whole string, so one bare jamo fails the name: "가나" passes and "가ㄴ"
        // fails.
        return !NAME_JAMO.matcher(name).find();
    }
}
