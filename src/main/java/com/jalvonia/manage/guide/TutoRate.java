/*
 * Shows rating prompts and keeps a launch counter in the private "rate_app" preferences.
 * app_launched and app_launched2 each read "launch_count" (0 when absent), store it plus one, show
 * the first or second dialog, and then commit. The first dialog's rate button opens the store
 * listing, then calls app_launched2, which counts again and stacks the second dialog, and five
 * seconds later shows a thank-you message if the activity is not finishing. The count is read only
 * to increment it.
 */
package com.jalvonia.manage.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

@SuppressWarnings("ConstantConditions")
public class TutoRate {

    /**
     * Example: no stored value gives 0 + 1, so 1 is written; a stored 4 becomes 5. The context
     * must be an Activity, because the rate button casts it to one.
     */
    public static void app_launched(final Context context) {

        SharedPreferences sp = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long launch_count = sp.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // The dialog is only shown here, not waited on, so commit runs right away and the count is
        // saved whether or not the user taps anything.
        showRateDialog(context, editor);
        editor.commit();

    }

    public static void app_launched2(final Context context) {

        SharedPreferences sp = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long launch_count = sp.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        showRateDialog2(context, editor);
        editor.commit();

    }

    /**
     * The positive button, labelled LATER!, has no listener and just closes the dialog; the
     * negative button carries the rating flow.
     */
    public static void showRateDialog(final Context context, SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));

        builder.setMessage("TO DOWNLAOD PRO VIDMATE! RATE THIS APPLICATION")
                .setTitle("DOWNLAOD PRO VIDMATE NOW!")
                .setIcon(R.drawable.ic_launcher_mini)
                .setPositiveButton("LATER!", null)
                .setNegativeButton("OK, RATE", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {

                            // If no app handles the intent, ActivityNotFoundException jumps
                            // straight to the empty catch, skipping app_launched2 and the delayed
                            // message.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.jalvonia.manage.guide")));

                            // Adds one more to the count and opens the second prompt over the
                            // store screen.
                            app_launched2(context);

                            final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,android.R.style.Theme_Holo_Light_Dialog));
                            builder.setTitle("RATE! ARE YOU FINISHED?");
                            builder.setMessage("THANK YOU, WE WILL SEND YOU FILE IN YOUR MAIL AFTER REVIEW YOUR RATE!");
                            builder.setPositiveButton("OK", null);

                            // Shown five seconds later, without holding up the UI thread.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The Handler runs this on the main thread; the isFinishing
                                    // check keeps a dialog from being shown on an activity that is
                                    // closing, which would fail to attach a window.
                                    if (!((Activity) context).isFinishing()) builder.show();
                                }
                            }, 5000);

                        }

                        catch (ActivityNotFoundException ignored) { }

                        dialog.dismiss();
                    }


                });

        builder.create().show();
    }

    /**
     * A simpler second prompt whose rate button opens the same store listing.
     */
    public static void showRateDialog2(final Context context, @SuppressWarnings("UnusedParameters") SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));

        builder.setMessage("Do You Enjoy This Application?\nRATE IT NOW.")
                .setPositiveButton("Later!", null)
                .setNegativeButton("RATE", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, @SuppressWarnings("UnusedParameters") int which) {

                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.jalvonia.manage.guide")));

                        // This dialog is the callback's parameter, so it closes the alert that was
                        // clicked.
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
