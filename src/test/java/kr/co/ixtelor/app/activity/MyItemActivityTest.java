/*
 * Tests the item list in its two modes. Opened on its own, tapping an item opens the apply form, a
 * web view that handles Back across its own page history. Opened with a friend's identity and
 * name, tapping an item offers to give it and moves it to that friend on the server. Setup gives
 * fan one copy of every seed item, each with a fixed expiry date, and signs fan in.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;
import kr.co.ixtelor.app.service.ServiceData;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class MyItemActivityTest {

    private State.User user;
    private State.User friend;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signUp("pal@example.com", "heart2024", "pal");
        friend = TestApplication.server().user("pal@example.com");
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        user = TestApplication.server().user("fan@example.com");
        // Each seed item is deep-copied, so adding winDate does not alter the shared seed object.
        for (JsonElement e : TestApplication.server().state().seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            // A fixed expiry date, shown on each row followed by the expiry suffix.
            item.addProperty("winDate", "2030.01.31");
            user.items.add(item);
        }
        TestSupport.signIn("fan@example.com", "heart2024");
    }

    @Test
    public void theItemsShowAndOneAppliesThroughTheItemForm() throws Exception {
        MyItemActivity screen = Robolectric.buildActivity(MyItemActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is set only after the server answers; the test then expects one row per seed
        // item.
        TestSupport.runMainLooperUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertTrue(TestSupport.visibleTexts(list).contains("Photo card"));
        assertTrue(TestSupport.visibleTexts(list).contains("2030.01.31 만료"));

        list.getChildAt(0).performClick();
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(ItemApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The first row carries item code I1 to the form.
        assertEquals("I1", apply.getStringExtra(BaseIntentKey.Code));

        ItemApplyActivity form = Robolectric.buildActivity(ItemApplyActivity.class, apply).setup().get();
        assertEquals("Photo card", form.getBaseTitleView().getText().toString());

        // a link followed in the form: Back posts the form again, and Back on the form closes it
        ShadowWebView web = shadowOf((WebView) form.findViewById(R.id.web_view));
        // History is the form page, then a followed link. Back from the link must keep the form
        // open; the test then pushes the form URL to stand for the page being posted again.
        web.pushEntryToHistory(ServiceData.ITEM_APPLY_URL);
        web.pushEntryToHistory(TestApplication.server().url() + "files/item.html");
        form.onBackPressed();
        web.pushEntryToHistory(ServiceData.ITEM_APPLY_URL);
        assertFalse(form.isFinishing());
        // Back on the form page itself has no link to return from, so the form must finish.
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }

    @Test
    public void anItemGiftedToAFriendMovesToTheFriend() throws Exception {
        // With a friend's identity and name, tapping an item gives it to that friend rather than
        // opening the form.
        Intent intent = new Intent().putExtra(BaseIntentKey.FriendIdentity, "pal@example.com").putExtra(BaseIntentKey.FriendName, "pal");
        MyItemActivity screen = Robolectric.buildActivity(MyItemActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TestSupport.runMainLooperUntil(() -> list.getAdapter() != null && list.getChildCount() == 4);

        // The second row is the Light stick item, code I2.
        list.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MessageRoundOkCancelDialog);
        assertEquals("pal님에게 Light stick 아이템을 선물합니다.", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();

        // Waits on the server record, since the transfer finishes only when the server answers.
        TestSupport.runMainLooperUntil(() -> friend.items.size() == 1);
        assertEquals("I2", friend.items.get(0).get("code").getAsString());
        assertEquals(3, user.items.size());
        // Moving the clock 1100 ms lets the screen's delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
