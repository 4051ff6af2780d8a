package kr.co.ixtelor.app.base.activity;

import android.widget.ImageView;

/**
 * 투표 하트 애니메이션을 그릴 뷰와 보유 하트 새로고침
 */
public interface IHeartGif {

    /**
     * One view for each vote heart animation.
     */
    ImageView getBaseHeart1();

    ImageView getBaseHeart5();

    ImageView getBaseHeartAll();

    /**
     * 서버에서 로그인한 사용자의 하트 개수를 다시 받아 보여준다
     */
    void checkCurrentMyHeart();
}
