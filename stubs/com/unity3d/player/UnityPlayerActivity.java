// Stand-in for Unity's UnityPlayerActivity: a plain Activity, for builds and tests without Unity.
package com.unity3d.player;

/**
 * Empty; Unity's creates the player view.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
