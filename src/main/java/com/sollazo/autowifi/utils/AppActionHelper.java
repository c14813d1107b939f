package com.sollazo.autowifi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sollazo.wifiautoconnect.R;

/**
 * The intents that leave the app: mail for feedback and translation, sharing, and the store page.
 * Each is built from the app's own package name and strings.
 */
public final class AppActionHelper {

    private final Context context;

    public AppActionHelper(Context context) {
        this.context = context;
    }

    /** Opens a mail to offer a translation; the user picks the recipient. */
    public void openTranslation() {
        sendMail(context.getString(R.string.translation));
    }

    /** Opens a mail with feedback about this version. */
    public void sendFeedback() {
        sendMail(context.getString(R.string.feedback) + " " + DeviceUtils.INSTANCE.getVersionName(context));
    }

    /** Shares the app's store link through the system chooser. */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message) + " "
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

    /** Opens the app's page in the store. */
    public void rateApp() {
        openStore("market://details?id=" + context.getPackageName());
    }

    /** Opens the store's list of the maker's apps. */
    public void moreApps() {
        openStore("market://search?q=pub:" + context.getString(R.string.developer_name));
    }

    private void sendMail(String topic) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - " + topic);
        start(intent);
    }

    private void openStore(String uri) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * On a device without a mail app or store the tap does nothing rather than crash.
     */
    private void start(Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
