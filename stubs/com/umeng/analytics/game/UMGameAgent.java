// Stand-in for the Umeng game SDK, which no registry serves: it hands on to the served Umeng
// common SDK, switching its analytics to the game scenario.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }
}
