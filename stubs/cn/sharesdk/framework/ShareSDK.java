// Stand-in for Mob's ShareSDK, which no registry here serves and which is not rebuilt: only the
// member that Sharing calls. An app puts the real ShareSDK in its place.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /**
     * The stand-in shares through the device's own chooser, which needs no set-up.
     */
    public static void initSDK(Context context) {
    }
}
