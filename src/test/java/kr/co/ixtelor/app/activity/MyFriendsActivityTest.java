/*
 * Tests adding a friend by email, and listing and removing friends. The test server holds three
 * members: pal, kim and the signed-in fan. The tests read fan's friends list on the server
 * directly to check what each screen action changed. Outcomes are read through
 * HeartChangeActivityTest's snack bar helper and through the confirmation dialog.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class MyFriendsActivityTest {

    /**
     * Fan's record on the test server; the tests read it after screen actions to see what the
     * server stored.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        // pal and kim must exist as members, or adding and listing them would fail.
        TestSupport.signUp("pal@example.com", "heart2024", "pal");
        TestSupport.signUp("kim@example.com", "heart2024", "kim");
        TestSupport.signedInUser("fan@example.com");
        user = TestApplication.server().user("fan@example.com");
    }

    @Test
    public void aMemberIsAddedAsAFriendByEmailOnce() throws Exception {
        MyFriendsAddActivity screen = Robolectric.buildActivity(MyFriendsAddActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.view_friend_email);

        email.setText("pal@example.com");
        assertEquals("친구를 추가했습니다.", HeartChangeActivityTest.snackBarAfterClick(screen, R.id.view_add));
        assertEquals(Collections.singletonList("pal@example.com"), user.friends);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Adding the same email again gives the already-a-friend message, and an unknown email
        // gives the not-registered message. Neither call changes the list, which is why its size
        // is still 1.
        email.setText("pal@example.com");
        assertEquals("이미 친구입니다.", HeartChangeActivityTest.snackBarAfterClick(screen, R.id.view_add));
        email.setText("nobody@example.com");
        assertEquals("이메일이 존재하지 않습니다. 회원가입 되어있지 않습니다.", HeartChangeActivityTest.snackBarAfterClick(screen, R.id.view_add));
        assertEquals(1, user.friends.size());
    }

    @Test
    public void theFriendsShowAndOneIsRemoved() throws Exception {
        // Put straight into the server state, without the add screen. The order pal, then kim is
        // the order the list is expected to show.
        user.friends.addAll(Arrays.asList("pal@example.com", "kim@example.com"));
        MyFriendsActivity screen = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list fills in after a server answer, so the test waits for both rows.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("pal", "kim"), TestSupport.visibleTexts(list));

        // The first row is pal; tapping it asks for confirmation before removing.
        list.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MessageRoundOkCancelDialog);
        assertEquals("pal님을 친구에서 삭제합니다.", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();

        // Waits on both the view and the server, since the removal updates the list only after the
        // server answers.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 1 && user.friends.size() == 1);
        assertEquals(Collections.singletonList("kim"), TestSupport.visibleTexts(list));
        assertEquals(Collections.singletonList("kim@example.com"), user.friends);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
