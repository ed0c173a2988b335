/*
 * Holds the app id and key that each OneKeyLoginHelper call takes, in public fields that may be
 * reassigned later.
 */
package rich;

/**
 * Settings of the one-key login.
 */
public class AuthSettings {
    /**
     * The app's id and key at China Mobile's sign-in service.
     */
    public static class AuthParams {
        public String appId;
        public String appKey;

        public AuthParams(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
