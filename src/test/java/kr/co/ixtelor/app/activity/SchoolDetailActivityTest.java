/*
 * Robolectric tests of the school detail screen, run against the in-process AppServer from
 * TestApplication. The first test checks that the rank, the share of hearts and the empty-talk
 * placeholder come from the server. The second follows a user whose phone is unverified: they pick
 * a photo, are sent to phone certification when they focus the message box, post a talk with the
 * photo, and then delete it. The helper open starts the screen with a school index and name and
 * returns once the first load has filled the rank. Row text, view text and the PNG bytes come from
 * ArtistDetailActivityTest's static helpers.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.service.model.LoginUser;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolDetailActivityTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = TestApplication.server();
        // Resetting the shared server means talks, users and hearts written by one test never
        // reach the next one.
        server.reset();
    }

    @Test
    public void schoolRankAndShareComeFromTheServer() throws Exception {
        // Sign in before open, because open waits for a load that needs the signed-in user.
        TestSupport.signedInUser("student@example.com");

        SchoolDetailActivity screen = open("2", "부산여자고등학교");

        assertEquals("부산여자고등학교", screen.getBaseTitleView().getText().toString());
        // The rank text is the server's rank with the 위 suffix added. The share in the next
        // assertion is 35 / 115 = 0.3043, shown to one decimal as 30.4%.
        assertEquals("2위", ArtistDetailActivityTest.text(screen, R.id.view_rank));
        // 35 of 115 school hearts
        assertEquals("30.4%", ArtistDetailActivityTest.text(screen, R.id.view_rank_percent_total));
        // The server was just reset, so school 2 has no talks and the list shows its empty
        // placeholder.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void aUserWithoutAVerifiedPhoneIsSentToCertificationFirstThenTalksWithAPhotoAndDeletes() throws Exception {
        LoginUser me = TestSupport.signedInUser("student@example.com");
        // This precondition matters: a phoneYn of "N" is what makes the message box route to
        // certification.
        assertEquals("N", me.getMyPage().getPhoneYn());
        SchoolDetailActivity screen = open("1", "서울고등학교");

        // The gallery button starts a picker for a result. The test takes that intent and answers
        // it below with a content URI.
        screen.findViewById(R.id.view_gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/9");
        // The URI's stream is registered before the result is delivered, so any read made while
        // the result is handled finds the PNG bytes.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(ArtistDetailActivityTest.png()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        EditText message = screen.findViewById(R.id.view_message);
        // For a user with an unverified phone, focusing the box is what starts certification for a
        // result.
        message.requestFocus();
        Intent certification = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhoneCertificationOneActivity.class.getName(), certification.getComponent().getClassName());
        // Answering RESULT_OK with no data is enough. The next assertion reads the object
        // signedInUser returned, so the screen must update that same LoginUser.
        shadowOf(screen).receiveResult(certification, Activity.RESULT_OK, null);
        assertEquals("Y", me.getMyPage().getPhoneYn());
        // the box is still empty: nothing is posted until the user writes and sends
        TestSupport.runMainLooperUntil(() -> !screen.loadingProgress.isShowing());
        assertTrue(server.state().talks.isEmpty());

        message.setText("우리 학교 화이팅");
        // Sending posts the typed text together with the photo picked earlier. The server answers
        // asynchronously, so the test waits until row 0 shows the text.
        screen.findViewById(R.id.view_insert_message).performClick();
        RecyclerView talks = screen.findViewById(R.id.recycler_view);
        TestSupport.runMainLooperUntil(() -> "우리 학교 화이팅".equals(ArtistDetailActivityTest.rowText(talks, 0, R.id.view_content)));
        // The talk key joins "school:" with the index passed to open. A "/files/" image URL shows
        // the photo was uploaded and linked.
        assertEquals("school:1", ArtistDetailActivityTest.str(server.state().talks.get(0), "key"));
        assertTrue(ArtistDetailActivityTest.str(server.state().talks.get(0), "uploadImageUrl").startsWith("/files/"));
        // The row shows the poster's name, which signedInUser set to "student" for this account.
        assertEquals("student", ArtistDetailActivityTest.rowText(talks, 0, R.id.view_name));

        // Deleting row 0 goes through the server, so the test waits for the server's talk list to
        // empty, not for the row to disappear.
        talks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_delete).performClick();
        TestSupport.runMainLooperUntil(() -> server.state().talks.isEmpty());
    }

    /**
     * As RankingFragment.startSchoolDetail opens it (photo permissions already granted), past its delayed first load
     */
    private static SchoolDetailActivity open(String schoolIdx, String schoolName) throws Exception {
        // The permissions are granted on the application shadow before the activity is built, so
        // checks made during setup already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity.class);
        intent.putExtra(BaseIntentKey.SchoolIdx, schoolIdx);
        intent.putExtra(BaseIntentKey.SchoolName, schoolName);
        SchoolDetailActivity screen = Robolectric.buildActivity(SchoolDetailActivity.class, intent).setup().get();
        // The main looper is paused, so idling 100 ms moves its clock past the delayed first load.
        // A non-empty rank then marks that the server's answer has been bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.runMainLooperUntil(() -> ((TextView) screen.findViewById(R.id.view_rank)).getText().length() > 0);
        return screen;
    }
}
