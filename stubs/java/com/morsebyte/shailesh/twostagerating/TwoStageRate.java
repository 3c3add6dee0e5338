/*
 * with() counts each launch in the two_stage_rate preferences and records the first one.
 * showIfMeetsConditions() opens a five-star dialog only when the prompt is not yet done, whole
 * days since that first launch reach installDays and launches reach launchTimes. With 3 and 5, any
 * launch from the fifth on that comes three or more full days after the first qualifies. Four or
 * more stars lead to the store prompt and fewer lead to feedback. "Not now", cancel and the second
 * prompts' buttons call end(), which either restarts both counts or marks the prompt done for
 * good, per its reset flag.
 */
package com.morsebyte.shailesh.twostagerating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

/**
 * Replacement for the two-stage rating library, which no registry serves. It counts launches and,
 * once the set days and launches are reached, asks for a star rating; a high one then asks for a
 * rating on the store, a low one for feedback.
 */
public class TwoStageRate {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private final Context context;
    private final SharedPreferences prefs;
    private int installDays;
    private int launchTimes;
    private boolean resetOnDismiss;
    private boolean resetOnFeedBackDeclined;
    private boolean resetOnRatingDeclined;
    private boolean showAppIcon;

    private TwoStageRate(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("two_stage_rate", Context.MODE_PRIVATE);
    }

    /** Counts a launch, and keeps the time of the first one. */
    public static TwoStageRate with(Context context) {
        TwoStageRate rate = new TwoStageRate(context);
        SharedPreferences.Editor editor = rate.prefs.edit();
        if (!rate.prefs.contains("first_launch")) {
            editor.putLong("first_launch", System.currentTimeMillis());
        }
        editor.putInt("launches", rate.prefs.getInt("launches", 0) + 1).apply();
        return rate;
    }

    public TwoStageRate setInstallDays(int days) {
        installDays = days;
        return this;
    }

    public TwoStageRate setLaunchTimes(int times) {
        launchTimes = times;
        return this;
    }

    public TwoStageRate resetOnDismiss(boolean reset) {
        resetOnDismiss = reset;
        return this;
    }

    public TwoStageRate resetOnFeedBackDeclined(boolean reset) {
        resetOnFeedBackDeclined = reset;
        return this;
    }

    public TwoStageRate resetOnRatingDeclined(boolean reset) {
        resetOnRatingDeclined = reset;
        return this;
    }

    public TwoStageRate setShowAppIcon(boolean show) {
        showAppIcon = show;
        return this;
    }

    public void showIfMeetsConditions() {
        long days = (System.currentTimeMillis() - prefs.getLong("first_launch", 0)) / DAY_MS;
        if (prefs.getBoolean("done", false) || days < installDays || prefs.getInt("launches", 0) < launchTimes) {
            return;
        }
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("How do you like this app?")
                .setView(ratingBar)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ratingBar.getRating() >= 4) {
                            askForStoreRating();
                        } else {
                            askForFeedback();
                        }
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(resetOnDismiss);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        end(resetOnDismiss);
                    }
                });
        if (showAppIcon) {
            builder.setIcon(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        }
        builder.show();
    }

    private void askForStoreRating() {
        new AlertDialog.Builder(context)
                .setTitle("Please rate us on the store")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(false);
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(resetOnRatingDeclined);
                    }
                })
                .show();
    }

    private void askForFeedback() {
        new AlertDialog.Builder(context)
                .setTitle("What could we do better?")
                .setView(new EditText(context))
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(false);
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        end(resetOnFeedBackDeclined);
                    }
                })
                .show();
    }

    /** Starts the counts again, or ends the prompt for good. */
    private void end(boolean reset) {
        if (reset) {
            prefs.edit().putLong("first_launch", System.currentTimeMillis()).putInt("launches", 0).apply();
        } else {
            prefs.edit().putBoolean("done", true).apply();
        }
    }
}
