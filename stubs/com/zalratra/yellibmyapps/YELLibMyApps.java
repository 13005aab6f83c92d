// Stand-in for the maker's "more apps" library, which no registry serves: opens the store's
// listing of the maker's apps.
package com.zalratra.yellibmyapps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YELLibMyApps {

    public static final String MY_APPS_URI = "market://search?q=pub:ZalraTra";

    private final Context mContext;

    public YELLibMyApps(Context context) {
        mContext = context;
    }

    public void showMyApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MY_APPS_URI));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
