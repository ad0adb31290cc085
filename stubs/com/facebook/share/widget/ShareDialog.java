package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK, which is not rebuilt here: a link is shared through Facebook's
 * web share page, opened from the activity.
 */
public class ShareDialog {
    private static final String SHARE_PAGE = "https://www.facebook.com/sharer/sharer.php";
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    public void show(ShareLinkContent content) {
        Uri page = Uri.parse(SHARE_PAGE).buildUpon()
                .appendQueryParameter("u", content.getContentUrl().toString())
                .appendQueryParameter("hashtag", content.getShareHashtag().getHashtag())
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
