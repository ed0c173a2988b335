/* Stand-in for QuickSDK, a channel sign-in and billing SDK that no registry serves: only the members the channel plug-in calls. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Sign-in by account name, logout, and the role the game last reported.
 */
public class User {
    private static final User instance = new User();
    private GameRoleInfo gameRoleInfo;
    private boolean roleCreated;

    public static User getInstance() {
        return instance;
    }

    /**
     * OK with a name signs in as that name with a new token; an empty name fails; cancel cancels.
     */
    public void login(Activity activity) {
        final EditText name = new EditText(activity);
        name.setId(android.R.id.edit);
        name.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(name)
                .setPositiveButton("确定", (dialog, which) -> {
                    String account = name.getText().toString().trim();
                    if (account.isEmpty()) {
                        QuickSDK.getInstance().loginNotifier.onFailed("-1", "account name is empty");
                    } else {
                        // The stub uses the typed name as both uid and user name, whereas the real
                        // SDK hands back the channel's own user id.
                        QuickSDK.getInstance().loginNotifier.onSuccess(
                                new UserInfo(account, account, UUID.randomUUID().toString()));
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> QuickSDK.getInstance().loginNotifier.onCancel())
                .setOnCancelListener(dialog -> QuickSDK.getInstance().loginNotifier.onCancel())
                .show();
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        this.gameRoleInfo = gameRoleInfo;
        this.roleCreated = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isRoleCreated() {
        return roleCreated;
    }
}
