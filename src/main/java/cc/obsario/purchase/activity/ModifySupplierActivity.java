/*
 * Lets the user edit one supplier's contact name, phone and email, starting from a Supplier passed
 * in the launching intent. Values come from typing or from a contact picked in the phone's address
 * book. On save, non-empty phone and email are format-checked, then all three fields must be
 * non-empty, and only then is the edit sent through HttpManager. A successful response copies the
 * new values into the same Supplier object and returns it as the activity result. Leaving with
 * unsaved changes asks for confirmation first. One edit request at a time is kept in
 * mEditSubscriber, which is cleared in onDestroy.
 */
package cc.obsario.purchase.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dialog.CommonDialog;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;

import rx.Subscriber;

public class ModifySupplierActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.save)
    TextView saveTV;
    @BindView(R.id.contact_list)
    ImageView contactIV;
    @BindView(R.id.supplier_name)
    TextView supplierNameTV;
    @BindView(R.id.name)
    EditText nameTV;
    @BindView(R.id.phone)
    EditText phoneTV;
    @BindView(R.id.mail)
    EditText mailET;

    /**
     * The Supplier shown and edited; both isSupplierModify and the save path read it, and onNext
     * writes the new values into it.
     */
    private Supplier supplier;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_modify_supplier;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.modify_supplier);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        Intent intent = getIntent();
        // The launcher must put a Supplier under "string_key"; the next line dereferences it with
        // no null check.
        supplier = intent.getParcelableExtra("string_key");
        supplierNameTV.setText(getString(R.string.supplier_name, supplier.getSupplierName()));
        nameTV.setText(supplier.getSupplierContact());
        phoneTV.setText(supplier.getSupplierContactPhone());
        mailET.setText(supplier.getSupplierContactEmail());
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back with changes asks before leaving; back with no changes leaves at once.
                if (isSupplierModify()) {
                    showModifyAlert();
                } else {
                    finish();
                }
            }
        });

        contactIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 here is the value onActivityResult checks to recognise the picker
                // result.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
        });

        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断当前联系人信息是否发生改变，并进行保存操作
                if (supplier != null) {
                    if (isSupplierModify()) {
                        String name = nameTV.getText().toString().trim();
                        String phone = phoneTV.getText().toString().trim();
                        String mail = mailET.getText().toString().trim();

                        // Format checks run only on non-empty values, so an empty phone or email
                        // passes here and is caught later by modifySupplier's emptiness check. For
                        // example, a filled but malformed phone shows the phone alert and nothing
                        // is sent.
                        if (!TextUtils.isEmpty(phone) && !MatchUtil.isChinaPhoneLegal(phone)) {
                            showAlert(R.string.tip_info, R.string.phone_invalid, R.string.confirm);
                        } else if (!TextUtils.isEmpty(mail) && !MatchUtil.isValidEmail(mail)) {
                            showAlert(R.string.tip_info, R.string.mail_invalid, R.string.confirm);
                        } else {
                            modifySupplier(name, phone, mail);
                        }

                    } else {
                        ToastUtil.showShort(ModifySupplierActivity.this, R.string.data_not_reset);
                    }

                }
            }
        });
    }

    private void modifySupplier(String name, String phone, String mail) {
        // All three fields are required; one blank field stops the save with a toast and no
        // request.
        boolean isEmpty = TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(mail);
        if (isEmpty) {
            ToastUtil.showShort(this, R.string.modify_supplier_save_tip);
            return;
        }

        // Logs an event through Util.onEvent just before the request goes out.
        Util.onEvent(this, getString(R.string.An17), getString(R.string.An17_content));
        editSupplier(name, phone, mail, supplier.getSupplierCode());
    }

    /**
     * Returns true as soon as any one of the three trimmed fields differs from the Supplier's
     * stored value, using isModify for each comparison.
     */
    private boolean isSupplierModify() {
        boolean isModify = false;

        String contracts = nameTV.getText().toString().trim();
        String phone = phoneTV.getText().toString().trim();
        String email = mailET.getText().toString().trim();

        isModify = isModify || isModify(contracts, supplier.getSupplierContact());
        isModify = isModify || isModify(phone, supplier.getSupplierContactPhone());
        isModify = isModify || isModify(email, supplier.getSupplierContactEmail());

        return isModify;
    }

    /**
     * Treats null and empty as the same value. For example, ("", null) gives false, ("a", null)
     * gives true, and ("a", "b") gives true. Otherwise the strings are compared exactly,
     * case-sensitive.
     */
    private boolean isModify(String value, String target) {
        boolean isModify = false;
        if (TextUtils.isEmpty(value)) {
            if (!TextUtils.isEmpty(target)) {
                isModify = true;
            }
        } else {
            if (TextUtils.isEmpty(target)) {
                isModify = true;
            } else {
                if (!value.equals(target)) {
                    isModify = true;
                }
            }
        }

        return isModify;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a successful result for request 0, the contact picker.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (data != null) {
                String[] contacts;
                contacts = getPhoneContacts(data.getData());
                if (contacts != null) {
                    nameTV.setText(contacts[0]);
                    // The number can be null when the picked contact has no phone; it becomes
                    // empty text. Otherwise spaces are stripped, so "138 0000" becomes "1380000".
                    phoneTV.setText(contacts[1] == null ? "" : contacts[1].replace(" ", ""));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any edit request still in flight so its callback cannot touch a destroyed
        // activity.
        clearSubscriber(mEditSubscriber);
    }

    /**
     * Holds the current edit request; editSupplier replaces it, and onDestroy clears it.
     */
    private Subscriber<String> mEditSubscriber;

    private void showModifyAlert() {
        new CommonDialog(this, 0, getString(R.string.save_tip), new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirming discards the edits and closes the screen; cancelling keeps the user
                // here. The dialog is dismissed in both cases.
                if (confirm) {
                    ModifySupplierActivity.this.finish();
                }
                dialog.dismiss();
            }
        }).show();
    }

    private void showAlert(int title, int content, int confirm) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void editSupplier(final String contracts, final String phone, final String email, String code) {
        // Cancels an earlier unfinished edit so only the latest request can deliver onNext.
        if (mEditSubscriber != null && !mEditSubscriber.isUnsubscribed()) {
            mEditSubscriber.unsubscribe();
        }
        mEditSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                // 编辑供应商成功后，修改本地供应商联系人信息
                supplier.setSupplierContact(contracts);
                supplier.setSupplierContactPhone(phone);
                supplier.setSupplierContactEmail(email);

                Intent intent = new Intent();
                // Returns the updated Supplier under the same "string_key" it arrived with,
                // letting the caller read it back symmetrically.
                intent.putExtra("string_key", supplier);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // The logged-in user's code is sent with the edit together with the supplier's own code.
        String buyerCode = App.getInstance().getUser_2().getCode();
        HttpManager.getInstance().editSupplier(mEditSubscriber, contracts, phone, email, buyerCode, code);
    }

    /**
     * Reads the display name and the contact _ID from the picked contact URI. It then queries the
     * phone table for rows with that contact id and takes the first number. Slot 0 holds the name
     * and slot 1 the number, which stays null when the contact has no phone row.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + "=" + ContactId,
                    null,
                    null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            // null is returned only when the resolver gives no cursor at all.
            return null;
        }
        return contact;
    }
}
