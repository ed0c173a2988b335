/*
 * Drives AppActivity under Robolectric and checks what its QuickChannelSDK channel does: the
 * privacy prompt, login held back until agreement, pay results, role reports, exit and lifecycle
 * forwarding. Dialogs are answered by clicking buttons on the newest AlertDialog, and the game's
 * side is two callbacks that append to calls, which each test compares in order.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brabevel.other.sdk.PluginApplication;
import com.brabevel.other.sdk.QuickChannelSDK;
import com.brabevel.yysdk.BrabeVelChannel;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final List<String> calls = new ArrayList<>();
    private final LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void loginData(String channelId, String channelSonId, String json) {
            // Joined with single spaces, so a login reads "23 21 " followed by the JSON, which
            // starts at index 6.
            calls.add(channelId + " " + channelSonId + " " + json);
        }

        @Override
        public void switchAccount() {
            calls.add("switchAccount");
        }
    };
    private final PayStatusCallBack payStatusCallBack = new PayStatusCallBack() {
        public void paySuccessful() { calls.add("paySuccessful"); }

        public void payFailed() { calls.add("payFailed"); }

        public void closePay() { calls.add("closePay"); }
    };

    private static AppActivity start() {
        // setup() runs create, start and resume and makes the activity visible, so the privacy
        // prompt is up and the permission request made.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted to the main thread, such as a callback or the next
        // dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Types the name into the login dialog's android.R.id.edit field and confirms; the text
     * becomes userID and userName.
     */
    private static void signIn(String name) {
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.edit)).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /** Runs the action and expects it to end the process, which the check here stops. */
    private static void expectExit(Runnable action) {
        // Allowing every permission keeps the rest of the JVM working, including the later
        // setSecurityManager(null); only exit is refused, turning System.exit into a
        // SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws AssertionError, which the catch does not take, so a run that never exits
            // fails the test.
            fail("the process was not ended");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startSetsContextShowsPromptAndAsksPhoneState() {
        AppActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PluginApplication);
        assertSame(activity, AppActivity.mainActivityContext);
        assertTrue(AppActivity.channel instanceof QuickChannelSDK);
        assertEquals("用户协议与隐私政策", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once granted, a second start requests nothing, so its last requested permission is null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void agreeingInitsTheSdkAndSendsTheEarlierLogin() throws Exception {
        // Reset first, as the singleton's flag is static and may still be true from an earlier
        // test.
        BrabeVelChannel.getInstance().protocolStatus(false);
        AppActivity activity = start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Login before agreement opens no dialog, so the prompt is still the newest.
        AppActivity.channel.login(activity, loginCallBack);
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        // Agreeing sets the flag, starts the ad SDK with debug false and only then opens the held
        // login dialog.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(BrabeVelChannel.getInstance().isProtocolAgreed());
        assertEquals("initADSDK false", ShadowLog.getLogsForTag("BrabeVelSDK").get(0).msg);
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        signIn("alice");
        assertEquals(1, calls.size());
        // channelId 23 and channelSonId 21; substring(6) drops "23 21 " to leave the JSON.
        assertTrue(calls.get(0).startsWith("23 21 "));
        JSONObject json = new JSONObject(calls.get(0).substring(6));
        assertEquals("alice", json.optString("userID"));
        assertEquals("alice", json.optString("userName"));
        assertFalse(json.optString("token").isEmpty());
    }

    @Test
    public void cancelledLoginGivesNothingAndFailedLoginAsksTheGameToSwitch() {
        AppActivity activity = start();
        click(DialogInterface.BUTTON_POSITIVE);
        AppActivity.channel.login(activity, loginCallBack);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(calls.isEmpty());
        AppActivity.channel.login(activity, loginCallBack);
        // A blank name counts as a failed login, which asks the game to switch account.
        signIn(" ");
        assertEquals(List.of("switchAccount"), calls);
    }

    @Test
    public void refusingThePromptFinishesAndExits() {
        AppActivity activity = start();
        // Refusing both finishes the activity and calls System.exit, which expectExit turns into a
        // caught exception.
        expectExit(() -> click(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingAccountLogsOutAndAsksTheGameToSwitch() {
        AppActivity activity = start();
        click(DialogInterface.BUTTON_POSITIVE);
        AppActivity.channel.login(activity, loginCallBack);
        // Switching works with the login dialog still open and gives exactly one switchAccount.
        AppActivity.channel.switchAccountLogin();
        assertEquals(List.of("switchAccount"), calls);
    }

    @Test
    public void payReportsUnpaidPaidOrCancelledAndNeedsANumber() {
        start();
        click(DialogInterface.BUTTON_POSITIVE);
        UserDataBean goods = new UserDataBean();
        goods.setGoods_id("g1");
        Runnable pay = () -> AppActivity.channel.pay("order1", "6.00", "CNY", "60 gems", "r1", "Role", "s1",
                "Server", 10, "", goods, payStatusCallBack);
        // With no answer set yet the result is payFailed.
        pay.run();
        Payment.getInstance().setAnswer(Payment.PAID);
        pay.run();
        Payment.getInstance().setAnswer(Payment.CANCELLED);
        pay.run();
        // Puts the unpaid answer back so the shared Payment singleton leaves this test as it
        // began.
        Payment.getInstance().setAnswer(Payment.UNPAID);
        assertEquals(List.of("payFailed", "paySuccessful", "closePay"), calls);

        // The money string is parsed as a number, so "six" throws.
        assertThrows(NumberFormatException.class, () -> AppActivity.channel.pay("order2", "six", "CNY", "60 gems",
                "r1", "Role", "s1", "Server", 10, "", goods, payStatusCallBack));
    }

    @Test
    public void roleReportsReachTheChannelWithTheCreateFlag() {
        start();
        // The int role type becomes the role info's user level, "1" here.
        AppActivity.channel.creatingRole("r1", "Role", "s1", "Server", 1, "");
        // creatingRole sets the created flag; loginRole and levelLog clear it.
        assertTrue(User.getInstance().isRoleCreated());
        assertEquals("r1 Role s1 Server 1", role());
        AppActivity.channel.loginRole("r1", "Role", "s1", "Server", 2);
        assertFalse(User.getInstance().isRoleCreated());
        AppActivity.channel.creatingRole("r1", "Role", "s1", "Server", 1, "");
        AppActivity.channel.levelLog("r1", "Role", "s1", "Server", 3);
        assertFalse(User.getInstance().isRoleCreated());
        assertEquals("r1 Role s1 Server 3", role());
    }

    private static String role() {
        GameRoleInfo info = User.getInstance().getGameRoleInfo();
        return String.join(" ", info.getGameRoleID(), info.getGameRoleName(), info.getServerID(),
                info.getServerName(), info.getGameUserLevel());
    }

    @Test
    public void confirmedExitTellsTheGameFinishesAndExits() {
        AppActivity activity = start();
        click(DialogInterface.BUTTON_POSITIVE);
        AppActivity.channel.exitGame(() -> calls.add("exit"));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(calls.isEmpty());

        AppActivity.channel.exitGame(() -> calls.add("exit"));
        // Confirming runs the game's callback and System.exit; the exit is refused, and the
        // callback's entry remains.
        expectExit(() -> click(DialogInterface.BUTTON_POSITIVE));
        assertEquals(List.of("exit"), calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleIsHandedOnToTheSdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Each step fires the matching activity callback; restart brings onRestart and then
        // onStart, as the expected log shows.
        controller.newIntent(new Intent()).pause().stop().restart().resume();
        // The controller has no step for these two, so they are called on the activity directly.
        controller.get().onActivityResult(1, 0, null);
        controller.get().onRequestPermissionsResult(1010, new String[0], new int[0]);
        // Pause and stop are driven again before destroy so the log shows the full teardown in
        // order.
        controller.pause().stop().destroy();
        AppActivity.channel.attachBaseContext(RuntimeEnvironment.getApplication());
        AppActivity.channel.onApplicationInit(RuntimeEnvironment.getApplication());

        // onStart and onResume appear twice: once from setup and once after the restart.
        assertEquals(List.of("onCreate", "onStart", "onResume", "onNewIntent", "onPause", "onStop", "onRestart",
                        "onStart", "onResume", "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop",
                        "onDestroy"),
                ShadowLog.getLogsForTag("QuickSDK").stream().map(log -> log.msg).collect(Collectors.toList()));
        List<String> channelLog = ShadowLog.getLogsForTag("BRABEVEL_SDK | QuickSDK").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        // containsAll tolerates other lines under the same tag.
        assertTrue(channelLog.containsAll(List.of("attachBaseContext", "onApplicationInit")));
    }
}
