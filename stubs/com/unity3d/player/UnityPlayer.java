/*
 * Stand-in for the game engine's player (the engine is not rebuilt here): the engine keeps its
 * current activity in this field.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;
}
