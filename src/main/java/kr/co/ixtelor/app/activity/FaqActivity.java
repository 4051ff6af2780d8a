package kr.co.ixtelor.app.activity;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.service.request.RequestBoardList;

/**
 * 자주 묻는 질문(FAQ) 화면<br>
 * 공지사항 화면과 같은 게시판 목록 화면이다. FAQ 게시판의 질문 목록을 불러와 보여주고, 질문을 누르면 답변을 보여준다.
 */
public class FaqActivity extends NoticeActivity {

    /**
     * 화면 이름을 나타내는 태그이다.
     */
    public static final String TAG = "FAQ";

    /**
     * 공지사항 화면의 구성에 FAQ 제목을 단다.
     */
    @Override
    public void initUi() {
        // Runs the notice screen setup first so the toolbar title view exists before its text is
        // replaced.
        super.initUi();

        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.자주_묻는_질문);
        }

        setGradientColor(title);
    }

    /**
     * FAQ 게시판("f")의 목록을 요청한다.
     * @return FAQ 게시판을 요청하는 RequestBoardList 객체이다.
     */
    @Override
    protected RequestBoardList getRequestBoardList() {
        return new RequestBoardList("f");
    }
}
