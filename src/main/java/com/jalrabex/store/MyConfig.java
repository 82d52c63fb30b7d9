package com.jalrabex.store;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide settings and helpers. URL is the store's server; the system property store.url points
 * it elsewhere, for example at a server on this machine.
 */
public class MyConfig {
    /**
     * Read once, when the class loads. Paths are appended directly, as in URL +
     * "customer-login/...", so the value must end with "/".
     */
    public static String URL = System.getProperty("store.url", "http://127.0.0.1:8080/");
    /**
     * Built from URL when the class loads, so a later change to URL does not update it.
     */
    public static String CLOUDINARY_DEFAULT = URL + "images/";

    /**
     * Replaces the list with one row showing the message.
     */
    public static void showEmptyPage(Context context, RecyclerView recyclerView, String message) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp.
        textView.setPadding(48, 96, 48, 96);
        showSingleView(recyclerView, textView);
    }

    /**
     * Replaces the list with one row showing a progress spinner until an adapter is set.
     */
    public static void showLoaderPage(Context context, RecyclerView recyclerView) {
        showSingleView(recyclerView, new ProgressBar(context));
    }

    private static void showSingleView(RecyclerView recyclerView, View view) {
        // A layout manager is set only when none exists, so an existing one is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        // RecyclerView children need RecyclerView.LayoutParams. The row fills the width and wraps
        // its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The count is 1, so this single view is the list's only row.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }

    /**
     * "2024-05-17" or "2024-05-17 10:30:00" becomes "17 May 2024"; other text is returned as it is.
     */
    public static String getDate(String date) {
        long time = convertDateToLong(date);
        // A return of 0 from convertDateToLong means unreadable, so the input text comes back
        // unchanged.
        return time == 0 ? date : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Start of the given day ("yyyy-MM-dd", time of day ignored) in milliseconds; 0 when unreadable.
     */
    public static long convertDateToLong(String date) {
        try {
            // Only the first 10 characters are parsed: "2024-05-17 10:30:00" becomes "2024-05-17",
            // read as local midnight. Null or shorter text throws a RuntimeException, which gives
            // 0. Parsing is lenient, so "2024-02-30" rolls over to 1 Mar 2024.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date.substring(0, 10)).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    public static String convertLongToDate(long time) {
        // Formats in the device time zone, the same zone convertDateToLong parses in.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(time));
    }

    public static void hideKeyboard(Activity activity) {
        // Falls back to the decor view when nothing has focus, so there is always a view to take
        // the window token from.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * An Indian mobile number: ten digits starting with 6 to 9.
     */
    public static boolean myMobileValid(String mno) {
        // The whole string must match: "9876543210" passes, while "5876543210", "+919876543210"
        // and spaced numbers fail.
        return mno.matches("[6-9][0-9]{9}");
    }

    public static boolean myEmailValid(String email) {
        // Uses Android's built-in email pattern.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * "gold RINGS" becomes "Gold Rings".
     */
    public static String capitalizeWord(String text) {
        StringBuilder builder = new StringBuilder();
        // A split on single spaces turns "a  b" into "a", "", "b". Each empty word still adds a
        // space, so inner runs of spaces are kept and trim removes only the ends.
        for (String word : text.split(" ")) {
            if (!word.isEmpty()) {
                builder.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
            }
            builder.append(" ");
        }
        return builder.toString().trim();
    }
}
