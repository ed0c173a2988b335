/*
 * Tests OneKeyLoginHelper's preLogin, getAccessCode and initLoginPage on a plain Activity. Results
 * arrive through the ModelCallback below, each method appending a tag and the JSON result to
 * results, and resultCode reads the number back. Across the tests 200005 comes back without
 * READ_PHONE_STATE, 200022 without an active network and 103000 on success.
 */
package rich;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.rich.oauth.callback.ModelCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginHelperTest {
    private final AuthSettings.AuthParams params = new AuthSettings.AuthParams("300012345678", "KEY");
    /**
     * A shared singleton, so every test and call goes to the same helper.
     */
    private final OneKeyLoginHelper helper = OneKeyLoginHelper.getInstance();
    private final List<String> results = new ArrayList<>();
    private final ModelCallback callback = new ModelCallback() {
        public void onPreLoginSuccessResult(String result, int type) { results.add("preLoginSuccess " + result); }

        public void onPreLoginFailuresResult(String result, int type) { results.add("preLoginFailure " + result); }

        public void onSuccessResult(String result, int type) { results.add("success " + result); }

        public void onFailureResult(String result, int type) { results.add("failure " + result); }

        public void onBackPressedListener() { results.add("back"); }

        public void onGetAccessCodeSuccessResult(String token, int type) { results.add("accessCode " + token); }

        public void onGetAccessCodeFailureResult(String result, int type) { results.add("accessCodeFailure " + result); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void grantPhoneState() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private int resultCode(int index) throws Exception {
        String result = results.get(index);
        // Entries are a tag, one space, then JSON, so all after the first space parses.
        return new JSONObject(result.substring(result.indexOf(' ') + 1)).getInt("resultCode");
    }

    @Test
    public void preLoginAsksPhoneStateNeedsNetworkAndSucceeds() throws Exception {
        // A null callback gives no result and no exception.
        helper.preLogin(activity, null, params);
        assertTrue(results.isEmpty());
        helper.preLogin(activity, callback, params);
        assertEquals(200005, resultCode(0));
        assertTrue(results.get(0).startsWith("preLoginFailure "));
        // Besides failing, preLogin asks for the permission with code 1010.
        assertEquals(1010, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        grantPhoneState();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the active network can be restored after clearing it.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        helper.preLogin(activity, callback, params);
        assertEquals(200022, resultCode(1));
        assertTrue(results.get(1).startsWith("preLoginFailure "));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        helper.preLogin(activity, callback, params);
        assertEquals(103000, resultCode(2));
        assertTrue(results.get(2).startsWith("preLoginSuccess "));
    }

    @Test
    public void accessCodeGivesTheTokenOrTheFailure() throws Exception {
        helper.getAccessCode(activity, callback, params);
        // The failure text is exact: code 200005 then a description naming READ_PHONE_STATE.
        assertEquals("accessCodeFailure {\"resultCode\":200005,\"resultDesc\":\"用户未授权（READ_PHONE_STATE）\"}",
                results.get(0));
        grantPhoneState();
        helper.getAccessCode(activity, callback, params);
        // Granted, the token is 36 characters of hex and dashes, as a UUID's text.
        assertTrue(results.get(1).matches("accessCode [0-9a-f-]{36}"));
    }

    @Test
    public void loginPageLogsInOrGoesBack() throws Exception {
        // The fourth argument is null in every call here.
        helper.initLoginPage(activity, null, params, null);
        helper.initLoginPage(activity, callback, params, null);
        assertEquals(200005, resultCode(0));
        assertTrue(results.get(0).startsWith("failure "));

        grantPhoneState();
        helper.initLoginPage(activity, callback, params, null);
        // Only this granted call logs under initSDK; the two calls before it logged nothing there,
        // so its line is first.
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("page in---------------", ShadowLog.getLogsForTag("initSDK").get(0).msg);
        assertEquals("本机号码一键登录", page.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button logs in; idling runs what the click posted before the check.
        page.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(103000, resultCode(1));
        assertTrue(results.get(1).startsWith("success "));

        helper.initLoginPage(activity, callback, params, null);
        // returnId is the page's back view; clicking it reports only onBackPressedListener.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(com.rich.oauth.R.id.returnId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("back", results.get(2));
        // Three in all: the null-callback calls added nothing and going back added no failure.
        assertEquals(3, results.size());
    }
}
