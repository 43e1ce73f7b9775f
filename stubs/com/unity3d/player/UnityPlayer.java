// Stand-in for Unity's UnityPlayer: logs under the tag Unity what the game would get.
package com.unity3d.player;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Only logs; Unity calls the object's method.
		android.util.Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
