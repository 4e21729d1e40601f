package com.quavalix.ninja.legacy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.mimebex.sdk.base.entity.UserInfo;
import com.mimebex.sdk.base.utils.SystemCache;

/**
 * Helper functions for opening the checkout panel.
 */
public final class Checkout {
    /**
     * Opens the checkout page in a browser, adding the current world and
     * player identifiers when they are valid numbers.
     *
     * @param context the context performing the opening.
     * @param packId optional pack identifier for specific item(s)
     */
    public static void open(final Context context, final String packId) {
        if (null == context) {
            // No way of doing anything.
            return;
        }
        // appendQueryParameter encodes its values, so a pack identifier may hold any characters.
        final Uri.Builder builder = Uri.parse(Endpoints.CHECKOUT_URL).buildUpon();
        if (!TextUtils.isEmpty(packId)) {
            builder.appendQueryParameter("pack", packId);
        }
        // After SystemCache.clear() this is null, and the page then opens with no world or player.
        final UserInfo current = SystemCache.currentUser;
        if (null != current) {
            final String world = current.serverID;
            // Only 1 to 10 digits with no leading zero pass. "42" is added, while "042", "", "-1"
            // or "12a" are left out of the URL entirely.
            if ((null != world) && world.matches("[1-9][0-9]{0,9}")) {
                builder.appendQueryParameter("world", world);
            }
            final String player = current.roleID;
            if ((null != player) && player.matches("[1-9][0-9]{0,9}")) {
                builder.appendQueryParameter("player", player);
            }
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        if (!(context instanceof Activity)) {
            // Need to ask for a new task due to lack of Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser to open the checkout panel in
            Toast.makeText(context, "Не найден браузер для открытия магазина",
                    Toast.LENGTH_LONG).show();
        }
    }
}
