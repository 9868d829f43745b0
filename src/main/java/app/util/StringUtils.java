/*
 * Thin static helpers over StringBuilder, android.util.Log, TextView, EditText, LayoutInflater and
 * RecyclerView. Most methods only forward to another under a second name, so each group ends in
 * one worker: newBuilder, concat, appendAndLog, appendToText, setFormattedText, getText, mapOf,
 * inflate, setupRecyclerView or logException. Methods that take a StringBuilder append into the
 * caller's builder and leave the appended text there, so reusing a builder makes its text grow.
 */
package app.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Small string, log and view helpers shared by the screens. Several names do the same work;
 * each caller keeps the name it uses.
 */
public class StringUtils {

    /**
     * Every builder-starting method ends here; a null text makes the StringBuilder constructor
     * throw NullPointerException.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    public static StringBuilder messagePrefix(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return newBuilder(text);
    }

    /**
     * Returns a fresh builder, and joinBuilder reaches here too; a null second part is appended as
     * the four letters null, while a null first part throws.
     */
    public static StringBuilder startBuilder(String first, String second) {
        return newBuilder(first).append(second);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return startBuilder(first, second);
    }

    /**
     * Appends in argument order and returns nothing; with no parts the builder is unchanged.
     */
    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }

    /**
     * A builder holding "Rs " with "10" and ".00" returns "Rs 10.00" and keeps that text, so the
     * next call on the same builder starts from it.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    public static String formatAddress(StringBuilder builder, String first, String second) {
        return concat(builder, first, second);
    }

    /**
     * Plain concatenation with no builder; a null argument becomes the text null.
     */
    public static String formatHtmlMessage(String first, String second) {
        return first + second;
    }

    /**
     * Writes at error level whichever of the three logging names is called, and value stays
     * appended in the builder.
     */
    public static void appendAndLog(StringBuilder builder, String value, String tag) {
        Log.e(tag, builder.append(value).toString());
    }

    public static void logDebug(StringBuilder builder, String value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static void logValue(StringBuilder builder, String value, String tag) {
        appendAndLog(builder, value, tag);
    }

    public static void appendToText(StringBuilder builder, String value, TextView textView) {
        textView.setText(builder.append(value).toString());
    }

    public static void appendAndSetText(StringBuilder builder, String value, TextView textView) {
        appendToText(builder, value, textView);
    }

    /**
     * The builder "Total: " with "250" and " items" shows "Total: 250 items"; all four setter
     * names end here.
     */
    public static void setFormattedText(StringBuilder builder, String value, String suffix, TextView textView) {
        textView.setText(concat(builder, value, suffix));
    }

    public static void appendAndShow(StringBuilder builder, String value, String suffix, TextView textView) {
        setFormattedText(builder, value, suffix, textView);
    }

    public static void setSuffixedText(StringBuilder builder, String value, String suffix, TextView textView) {
        setFormattedText(builder, value, suffix, textView);
    }

    public static void formatAddress(StringBuilder builder, String value, String suffix, TextView textView) {
        setFormattedText(builder, value, suffix, textView);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static String textOf(EditText editText) {
        return getText(editText);
    }

    /**
     * Each call gives a new mutable map with exactly one entry.
     */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> createParams(String key, String value) {
        return mapOf(key, value);
    }

    /**
     * Only the parent's Context is used; root and attachToRoot pass to LayoutInflater unchanged,
     * and with attachToRoot true the returned view is root rather than the inflated layout.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layout, root, attachToRoot);
    }

    /**
     * Installs a new DefaultItemAnimator on each call, replacing any animator the list had.
     */
    public static void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public static void setupRecycler(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void setupList(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void configure(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    public static void prepareRecyclerView(RecyclerView recyclerView) {
        setupRecyclerView(recyclerView);
    }

    /**
     * Prints the stack trace of error to standard error, but the log line holds only cause's text
     * plus separator. For example, IOException("timeout") with " | " logs "java.io.IOException:
     * timeout | ".
     */
    public static void logException(Throwable error, Throwable cause, String separator, String tag) {
        error.printStackTrace();
        Log.e(tag, cause + separator);
    }

    public static void logError(Throwable error, Throwable cause, String separator, String tag) {
        logException(error, cause, separator, tag);
    }
}
