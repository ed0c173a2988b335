/*
 * Holds one process-wide answer to the privacy prompt in an eagerly made singleton; it reads false
 * until protocolStatus sets it.
 */
package com.brabevel.yysdk;

/**
 * Keeps the player's answer to the channel's privacy prompt for the process.
 */
public class BrabeVelChannel {
    private static final BrabeVelChannel instance = new BrabeVelChannel();
    private boolean protocolAgreed;

    public static BrabeVelChannel getInstance() {
        return instance;
    }

    public void protocolStatus(boolean agreed) {
        protocolAgreed = agreed;
    }

    public boolean isProtocolAgreed() {
        return protocolAgreed;
    }
}
