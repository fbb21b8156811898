/*
 * Static helpers that build and show support-library AlertDialogs: a two-button dialog with or
 * without a heading, a one-button confirm, an item list and a plain message. All but the list
 * dialog use AlertDialogDarkStyle from Lollipop on and the default theme before that. Button
 * clicks are passed to a DialogClickListener as true for positive and false for negative, and then
 * the dialog is cancelled. Dialogs that report to a listener are not cancelable, so the user has
 * to press a button. The list and message dialogs can be dismissed.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.content.DialogInterface;

import android.support.v7.app.AlertDialog;

import com.cytevik.serenityspa.R;

/**
 * To display dialog in application as per your requirement
 */
public class AlertDialogHelper {

  /**
   * Untitled two-button dialog. The listener must be non-null, because each click calls it.
   */
  public static void showTwoButtonDialog(Context context, String message, String positiveButton,
      String negativeButton, final DialogClickListener listener) {
    AlertDialog.Builder builder;
    // The themed constructor is used only on API 21 and up.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(context, R.style.AlertDialogDarkStyle);
    } else {
      builder = new AlertDialog.Builder(context);
    }
    builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // The positive button reports true, and then the dialog is cancelled.
            listener.onClickDialog(true);
            dialog.cancel();
          }

        })
        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            listener.onClickDialog(false);
            dialog.cancel();
          }
        });

    final AlertDialog alert = builder.create();
    // show() is called only when a context was given.
    if (context != null) {
      alert.show();
    }
  }

  /**
   * Confirm dialog with an empty title and one button; the listener only ever receives true.
   */
  public static void showConfirmDialog(Context context, String message, String positiveButton,
      final DialogClickListener listener) {

    AlertDialog.Builder builder;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(context, R.style.AlertDialogDarkStyle);
    } else {
      builder = new AlertDialog.Builder(context);
    }
    builder.setTitle("")
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positiveButton, (dialog, id) -> {
          listener.onClickDialog(true);
          dialog.cancel();
        });

    final AlertDialog alert = builder.create();
    if (context != null) {
      alert.show();
    }
  }

  /**
   * Same as showTwoButtonDialog, with the heading set as the title.
   */
  public static void showCustomDialog(Context context, String heading, String message,
      String positiveButton, String negativeButton, final DialogClickListener listener) {
    AlertDialog.Builder builder;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(context, R.style.AlertDialogDarkStyle);
    } else {
      builder = new AlertDialog.Builder(context);
    }
    builder.setTitle(heading)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            listener.onClickDialog(true);
            dialog.cancel();
          }

        })
        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            listener.onClickDialog(false);
            dialog.cancel();
          }
        });

    final AlertDialog alert = builder.create();
    if (context != null) {
      alert.show();
    }
  }

  public static void showListDialog(Context context, String title, String heading,
      String[] items, final ItemSelectListener itemListener) {


      // Built with the default theme on every API level; the heading becomes the title.
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(heading)
        .setCancelable(true)
        .setItems(items, (dialog, id) -> {
          // The index of the tapped entry in items goes to the listener, and setItems closes the
          // dialog after the tap.
          itemListener.onItemSelected(id);
        });

    final AlertDialog alert = builder.create();
    if (context != null) {
      alert.show();
    }
  }

  /**
   * One OK button that only dismisses the dialog; there is no callback, so no caller learns when
   * the user closes it.
   */
  public static void showMessageDialog(Context context, String title, String message) {
    AlertDialog.Builder builder;
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(context, R.style.AlertDialogDarkStyle);
    } else {
      builder = new AlertDialog.Builder(context);
    }
    builder.setTitle(title)
        .setMessage(message)
        .setCancelable(true)
        .setPositiveButton(R.string.ok_lable, (dialog, id) -> dialog.dismiss());

    final AlertDialog alert = builder.create();
    if (context != null) {
      alert.show();
    }
  }

  // Listener for dialog button clicks
  public interface DialogClickListener {
    /**
     * true for the positive button, false for the negative one.
     */
    void onClickDialog(boolean click);
  }

  public interface ItemSelectListener {
    /**
     * Index of the chosen entry in the items array given to showListDialog.
     */
    void onItemSelected(int position);
  }
}
