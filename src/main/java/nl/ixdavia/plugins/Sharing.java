/*
 * Handles the Cordova "share" action by opening a ShareSDK one-key share dialog with the given
 * text and URL, a fixed title and a fixed image, then reporting success to JavaScript.
 */
package nl.ixdavia.plugins;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Sharing extends CordovaPlugin {

    public Sharing() {
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean result = true;
        if ("share".equals(action)) {
            // Arguments are positional: 0 is the message, 1 the subject, 2 a files array and 3 the
            // URL; a missing or wrongly typed entry throws JSONException out of execute.
            showShare(callbackContext, args.getString(0), args.getString(1), args.getJSONArray(2), args.getString(3));
        } else {
            callbackContext.error("socialSharing." + action + " is not a supported function. Did you mean 'share'?");
            // Returning false after the error callback tells Cordova the action was not handled.
            result = false;
        }
        return result;
    }

    /**
     * 初始化分享界面
     */
    private void showShare(final CallbackContext callbackContext, final String msg, final String subject, final JSONArray files, final String url) {


        // 初始化sdk
        ShareSDK.initSDK(cordova.getActivity());

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("老师助手-永久免费的老师工具");
        // text是分享文本
        oks.setText(msg);
        oks.setImageUrl("http://www.share-images.example/images/sharepic.png");
        // url
        oks.setUrl(url);
        // 启动分享GUI
        oks.show(cordova.getActivity());
        // Success is sent as soon as the dialog is shown, not when the user finishes sharing.
        callbackContext.success();
    }
}
