/*
 * Small UI helpers: turning a formatted template with HTML into plain text, building a default ad
 * request, checking the write-settings permission across API levels, showing a bottom sheet from a
 * layout, and showing a confirm dialog with a styled title and buttons. Both dialog helpers show
 * the dialog before returning it, so the caller only needs to keep it for later dismissal.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvilin.phonebooster.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;

import app.util2.DimenUtils;
import app.util2.TextUtil;
import com.google.android.gms.ads.AdRequest;
import androidx.core.content.ContextCompat;

public class UiUtils {

  /**
   * Formats with Locale.US so numbers use '.' decimals whatever the device locale. Newlines become
   * <br/> before parsing because HTML treats raw newlines as spaces; the tags are then stripped.
   * Example: "a\r\nb" becomes "a<br/>b" and then "a\nb".
   */
  public static String formatHtml(String template, Object... args) {

    String html = String.format(Locale.US, template, args);

    if(TextUtil.isEmpty(html)) {
      html = "";
    }

    html = html.replaceAll("\r", "").replaceAll("\n", "<br/>");

    Spanned spannedHtml;

    // Android N added the overload that takes flags; older releases only have the one-argument
    // form.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      spannedHtml = Html.fromHtml(html, Html.FROM_HTML_OPTION_USE_CSS_COLORS);
    } else {
      spannedHtml = Html.fromHtml(html);
    }

    return spannedHtml.toString();
  }

  public static AdRequest createAdRequest() {
    return new AdRequest.Builder().build();
  }

  /**
   * From Android M on, WRITE_SETTINGS is granted through a system settings screen, so canWrite is
   * the check; before M the ordinary manifest grant is checked.
   */
  public static boolean canWriteSettings(Context context) {

    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            Settings.System.canWrite(context) :
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS)
                    ==
                    PackageManager.PERMISSION_GRANTED;
  }

  public static BottomSheetDialog showBottomSheet(Context context, int resourceId) {

    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
    // Inflated with no parent, so the root view's own layout params are ignored.
    bottomSheetDialog.setContentView(LayoutInflater.from(context).inflate(resourceId, null));
    bottomSheetDialog.show();

    return bottomSheetDialog;
  }

  /**
   * The title is a bold TextView with the icon on its left, 24 dp horizontal and 12 dp vertical
   * padding. The negative button always reads R.string.cancel.
   */
  public static AlertDialog showConfirmDialog(Context context,
                                            int iconResId, String title,
                                            String message, String positiveButtonText,
                                            android.content.DialogInterface.OnClickListener positiveListener,
                                            android.content.DialogInterface.OnClickListener negativeListener) {

    int largePad = DimenUtils.dpToPx(context, 24);
    int smallPad = DimenUtils.dpToPx(context, 12);

    TextView textView = new TextView(context);
    textView.setText(title);
    textView.setPadding(largePad, smallPad, largePad, smallPad);
    textView.setTextSize(18);
    textView.setTextColor(Color.BLACK);
    textView.setCompoundDrawablePadding(smallPad);
    textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    textView.setTypeface(null, Typeface.BOLD);

    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    builder.setCustomTitle(textView);
    builder.setMessage(message);
    builder.setPositiveButton(positiveButtonText, positiveListener);
    builder.setNegativeButton(R.string.cancel, negativeListener);

    AlertDialog dialog = builder.create();
    dialog.show();

    // The buttons exist only after show builds the dialog's views, so they are styled afterwards;
    // the null checks cover a dialog without that button.
    Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

    if(positiveButton != null) {
      positiveButton.setTextColor(ContextCompat.getColor(context, R.color.gmc_color_light_blue_A700));
      positiveButton.setTypeface(null, Typeface.BOLD);
    }

    if(negativeButton != null) {
      negativeButton.setTextColor(ContextCompat.getColor(context, R.color.gmc_color_orange_700));
      negativeButton.setTypeface(null, Typeface.BOLD);
    }

    return dialog;
  }
}
