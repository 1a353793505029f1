/*
 * Shows four kinds of non-cancelable prompt dialogs. Each method builds its dialog from a fixed
 * layout and keeps it in its own static field, so at most one dialog of each kind is tracked. Each
 * call first dismisses the previous dialog of that kind, and a dismiss listener clears the field
 * when that same dialog goes away. Every dialog closes through its ll_dissmiss area. Three of them
 * also carry a button that starts a store activity and closes the dialog only when the caller
 * passed isDissmiss as true.
 */
package com.gallatix.bank.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.module.store.StoreRNSuperAttNewActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttSaveActivity;
import com.gallatix.bank.module.store.StoreRealNameAttestatonNewActivity;

public class DialogUtils {
    /**
     * These static fields keep each shown dialog, and with it the Context it was built on,
     * reachable until it is dismissed.
     */
    private static Dialog dialogCertification;
    private static Dialog dialogWinning;
    private static Dialog dialogAddBankCard;
    private static Dialog dialogSuper;

    /**
     * Shows the certification prompt and returns it already showing; its button opens
     * StoreRealNameAttestatonNewActivity.
     */
    public static Dialog showCertificationDialog(final Context context, final boolean isDissmiss) {
        // Dismissing the old dialog before the field is replaced keeps two certification dialogs
        // from stacking on screen.
        if (dialogCertification != null) {
            dialogCertification.dismiss();
        }
        dialogCertification = new Dialog(context, R.style.AdverDialog);
        dialogCertification.setContentView(R.layout.certification_dialog);
        dialogCertification.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dialog delivers its dismiss callback through a message, so the old dialog's
                // listener can run after the field already holds the new dialog. The identity
                // check stops it from clearing the new one.
                if (dialogCertification == dialog) {
                    dialogCertification = null;
                }
            }
        });
        LinearLayout ll_dissmiss = (LinearLayout) dialogCertification.findViewById(R.id
                .ll_dissmiss);
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCertification.dismiss();
            }
        });
        Button btGo = (Button) dialogCertification.findViewById(R.id.bt_go_certificate);
        // The activity is started before any dismiss, so it opens whether or not the dialog
        // closes.
        btGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StoreRealNameAttestatonNewActivity.class));
                // When isDissmiss is false, the dialog stays open behind the started activity and
                // the user sees it again on return.
                if (isDissmiss) {
                    dialogCertification.dismiss();
                }

            }
        });
        // Because the dialog is not cancelable, the back key and touches outside do not close it.
        // Only the ll_dissmiss area or, with isDissmiss, the button can.
        dialogCertification.setCancelable(false);
        dialogCertification.show();
        return dialogCertification;
    }
    /**
     * Shows a dialog with a close area and a message line, but no button that starts an activity.
     */
    public static Dialog showWinningDialog(final Context context, String msg, final boolean isDissmiss) {
        if (dialogWinning != null) {
            dialogWinning.dismiss();
        }
        dialogWinning = new Dialog(context, R.style.AdverDialog);
        dialogWinning.setContentView(R.layout.dialog_winning);
        dialogWinning.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogWinning == dialog) {
                    dialogWinning = null;
                }
            }
        });
        LinearLayout ll_dissmiss = (LinearLayout) dialogWinning.findViewById(R.id
                .ll_dissmiss);
        TextView tv_msg = (TextView) dialogWinning.findViewById(R.id.tv_msg);
        // A null or empty msg leaves the layout's own text in tv_msg.
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        }
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogWinning.dismiss();
            }
        });

        dialogWinning.setCancelable(false);
        dialogWinning.show();
        return dialogWinning;
    }

    /**
     * Same pattern as the certification dialog but with its own layout; the button opens
     * StoreRNSuperAttSaveActivity.
     */
    public static Dialog showAddBankCardDialog(final Context context, final boolean isDissmiss,
                                               int type) {
        if (dialogAddBankCard != null) {
            dialogAddBankCard.dismiss();
        }
        dialogAddBankCard = new Dialog(context, R.style.AdverDialog);
        dialogAddBankCard.setContentView(R.layout.certification_add_card_dialog);
        dialogAddBankCard.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogAddBankCard == dialog) {
                    dialogAddBankCard = null;
                }
            }
        });
        LinearLayout ll_dissmiss = (LinearLayout) dialogAddBankCard.findViewById(R.id
                .ll_dissmiss);
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddBankCard.dismiss();
            }
        });
        // Only type 2 swaps the hint for string_balance_query_tip010; any other value keeps the
        // layout's default hint.
        if (type == 2) {
            TextView tv_add_bankcard_hint = (TextView) dialogAddBankCard.findViewById(R.id
                    .tv_add_bankcard_hint);
            tv_add_bankcard_hint.setText(context.getString(R.string
                    .string_balance_query_tip010));
        }
        Button btGo = (Button) dialogAddBankCard.findViewById(R.id.bt_go_certificate);
        btGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StoreRNSuperAttSaveActivity.class));
                if (isDissmiss) {
                    dialogAddBankCard.dismiss();
                }
            }
        });
        dialogAddBankCard.setCancelable(false);
        dialogAddBankCard.show();
        return dialogAddBankCard;
    }


    /**
     * Same pattern again with the certification_super_dialog layout; the button opens
     * StoreRNSuperAttNewActivity.
     */
    public static Dialog showSuperDialog(final Context context, final boolean isDissmiss) {
        if (dialogSuper != null) {
            dialogSuper.dismiss();
        }
        dialogSuper = new Dialog(context, R.style.AdverDialog);
        dialogSuper.setContentView(R.layout.certification_super_dialog);
        dialogSuper.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogSuper == dialog) {
                    dialogSuper = null;
                }
            }
        });
        LinearLayout ll_dissmiss = (LinearLayout) dialogSuper.findViewById(R.id
                .ll_dissmiss);
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSuper.dismiss();
            }
        });
        Button btGo = (Button) dialogSuper.findViewById(R.id.bt_go_certificate);
        btGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StoreRNSuperAttNewActivity.class));
                if (isDissmiss) {
                    dialogSuper.dismiss();
                }
            }
        });
        dialogSuper.setCancelable(false);
        dialogSuper.show();
        return dialogSuper;
    }

}
