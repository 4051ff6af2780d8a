package kr.co.ixtelor.app.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * 푸시 토큰 서비스. BaseApplication 이 new 로 만들어 두고 로그인 요청에 토큰을 싣는다.
 */
public class BCFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * 이 설치의 푸시 토큰 (아직 없으면 null)
     */
    public String getToken() {
        // This reads the FirebaseInstanceId singleton, so it works on an instance made with new
        // that Android never started as a service.
        return FirebaseInstanceId.getInstance().getToken();
    }
}
