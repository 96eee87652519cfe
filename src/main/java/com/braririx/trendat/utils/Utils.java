/*
 * Stateless static helpers used across screens: a blank-field check, an email check, resolving a
 * content Uri to a file path through the media store, and opening a link, a share chooser or the
 * clipboard through the given Context.
 */
package com.braririx.trendat.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Patterns;
import android.widget.EditText;

public class Utils {

    /**
     * Blank text, spaces only included, counts as empty.
     */
    public static boolean checkEditTextEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The file path behind a gallery content Uri; a Uri that the media store does not know gives
     * its own path.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        String[] column = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor on every path and skips closing when query returned
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider's cursor
                // lacks the DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            }
        }
        // Reached when the query gave no cursor or no rows.
        return uri.getPath();
    }

    public static void openBrowser(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the platform show its default title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "hashtag" is only the clip's label; the copied text is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("hashtag", text));
    }
}
