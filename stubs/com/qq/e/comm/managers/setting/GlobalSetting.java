// Stand-in for the ad SDK's global settings: it keeps the personalized-ads state it is given.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState = 0;

    /** 0 allows personalized ads, 1 turns them off. */
    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
