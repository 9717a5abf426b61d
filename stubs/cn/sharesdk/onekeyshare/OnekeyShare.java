// Stand-in for Mob's OnekeyShare GUI of ShareSDK, which no registry here serves and which is not
// rebuilt: only the members that Sharing calls. It shares the plain Android way, through the
// device's share chooser. An app puts the real ShareSDK in its place.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OnekeyShare {

    private String title;
    private String text;
    private String imageUrl;
    private String url;

    /**
     * The chooser signs in to no platform, so there is no SSO to turn off.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Starts the device's share chooser with an ACTION_SEND intent: the title as subject, the text
     * followed by the url as text, and the image url as stream.
     */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        context.startActivity(Intent.createChooser(send, title));
    }
}
