// Stand-in for Unity's player: the host sets the Activity that plug-ins use.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;
}
