/*
 * Builds a form dialog for contract details from an inflated layout. builder() must run before any
 * other method, because it fills every view field and creates the dialog. The caller reads the
 * public EditText fields in its own confirm listener, validates them and calls dismiss() itself.
 * setData reveals the version line only when the bean carries a non-empty version.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.ContractBean;

/**
 * Employer details for the contract: name and ID number, an optional emergency contact and
 * address. The buttons do not dismiss: the caller does, once the input is valid.
 */
public class ContractDialogUtils {
    private final Context context;
    private Dialog dialog;
    private TextView msg;
    /**
     * Public so the caller can read the input directly; each is null until builder() runs.
     */
    public EditText name_edit, idcard_edit, et_phone, et_name2, et_address;
    private View cancel, ok;

    public ContractDialogUtils(Context context) {
        this.context = context;
    }

    public ContractDialogUtils builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_dialog_contract, null);
        msg = view.findViewById(R.id.support_dialog_msg);
        name_edit = view.findViewById(R.id.support_dialog_name);
        idcard_edit = view.findViewById(R.id.support_dialog_idcard);
        et_name2 = view.findViewById(R.id.support_dialog_name2);
        et_phone = view.findViewById(R.id.support_dialog_phone);
        et_address = view.findViewById(R.id.support_dialog_address);
        cancel = view.findViewById(R.id.support_dialog_cancel);
        ok = view.findViewById(R.id.support_dialog_ok);
        dialog = SupportDialogs.create(context, view, 0.85f);
        // Back press cannot close it, so the listeners the caller attaches are the only way out.
        dialog.setCancelable(false);
        return this;
    }

    /**
     * Neither button gets a default listener, so a button whose setter is never called does
     * nothing when tapped.
     */
    public void setCancleButton(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setMakesureButton(View.OnClickListener listener) {
        ok.setOnClickListener(listener);
    }

    /** Shows the contract version the details are for. */
    public void setData(ContractBean bean) {
        // A missing bean, data or version leaves the message view as the layout defines it.
        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getVersion())) return;
        msg.setText("合同版本：" + bean.getData().getVersion());
        msg.setVisibility(View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Asks KeyboardUtils to hide the soft input, with name_edit as the anchor view, before the
        // dialog closes.
        KeyboardUtils.hideSoftInput(name_edit);
        dialog.dismiss();
    }
}
