/*
 * Edits or deletes an existing delivery address that the caller passes as the "model" extra.
 * initView fills the form from that model and wires up the default switch and the
 * delete-confirmation dialog. Clicks then pick a name and number from contacts through
 * onActivityResult, open the region picker, post the edited fields, or post a delete by the
 * model's id once the dialog's confirm is pressed. Both network calls finish the activity on a
 * reply code of "1" and otherwise toast the server's message. mModel is shared by the form,
 * editAddress and delAddress, so both requests depend on the model extra having been present.
 */
package com.telvonia.nyhshopb.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ReceiveAddressListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.SelectAddressPopWindow;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ChangeAddressActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.detail_address)
    EditText mDetailAddress;
    @BindView(R.id.zip_code)
    EditText mZipCode;
    @BindView(R.id.default_switch)
    ToggleButton mDefaultSwitch;
    /**
     * Address being edited; both requests read its id, so it must be set before save or delete is
     * clicked.
     */
    private ReceiveAddressListResponse.PageBean.ListBean mModel;

    /**
     * Sent as isDefault: "1" when the switch is on, "0" otherwise.
     */
    private String mIsDefault="0";
    /**
     * Created with the field initialisers as one instance reused for every delete prompt; its
     * listener is attached in initView.
     */
    BarterSureCancelDialogFragment dialogFragment = new BarterSureCancelDialogFragment(ChangeAddressActivity.this,"您确认要删除收货地址吗？");
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("更改收货地址");
        // getExtras() must be non-null. The form is filled only when a model was passed, and the
        // zip code field is not filled from it.
        if (getIntent().getExtras().get("model") != null) {
            mModel = (ReceiveAddressListResponse.PageBean.ListBean) getIntent().getExtras().get("model");
            mName.setText(mModel.getName());
            mPhone.setText(mModel.getMobile());
            mAddress.setText(mModel.getPcc());
            mDetailAddress.setText(mModel.getAddress());
            // A defaultStatus of 1 turns the switch on, and any other value leaves it off. These
            // setChecked calls run before the listener is attached, so mIsDefault stays "0" until
            // the user toggles or saves.
            if (mModel.getDefaultStatus()==1){
                mDefaultSwitch.setChecked(true);
            }else{
                mDefaultSwitch.setChecked(false);
            }


        }
        // Keeps mIsDefault in step with the switch. save_address also recomputes mIsDefault from
        // isChecked before sending.
        mDefaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    mIsDefault="1";
                }else{
                    mIsDefault="0";
                }
            }
        });

        dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                // The dialog is dismissed first, then the delete runs. Only a successful reply
                // finishes the activity, so after a failed delete the form stays open.
                dialogFragment.dismiss();
                delAddress();
            }

            @Override
            public void onCancelClickListener() {
                dialogFragment.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_address_activity;
    }


    @OnClick({R.id.mail_list, R.id.select_address,R.id.del_address,R.id.save_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mail_list:
                // Opens the contact picker with request code 0, the only code onActivityResult
                // handles.
                Uri uri = Uri.parse("content://contacts/people");
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                startActivityForResult(intent, 0);
                break;
            case R.id.select_address:
               // The pop-up is handed mAddress, whose text save_address later sends as pcc.
               SelectAddressPopWindow addressPopWindow = new SelectAddressPopWindow(this,mAddress);
               addressPopWindow.isShowing();
                break;
            case R.id.save_address:
                if (mDefaultSwitch.isChecked()){
                    mIsDefault="1";
                }else{
                    mIsDefault="0";
                }
                // The arguments follow editAddress's order: mobile, pcc, address, zipcode,
                // isDefault, name.
                editAddress(mPhone.getText().toString(),mAddress.getText().toString(),mDetailAddress.getText().toString(),mZipCode.getText().toString(),mIsDefault,mName.getText().toString());
                break;
            case R.id.del_address:
                // Non-cancelable, so back presses and outside taps do not close it; only its two
                // buttons do.
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not read, and a null data intent ends the handling.
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String[] contacts = getPhoneContacts(uri);
                if (contacts == null) {
                    return;
                }
                // contacts[1] is still null when no phone row matched the contact.
                mName.setText(contacts[0]);
                mPhone.setText(contacts[1]);
        }
    }

    /**
     * Returns {display name, number} for the picked contact, or null when the first query gives no
     * cursor. It reads only the first row of each query, and the number stays null when no phone
     * row matches. Both cursors are closed before returning.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {

            cursor.moveToFirst();
            //取联系人姓名
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            // The picked row's _ID, which is a raw contact id, is matched against RAW_CONTACT_ID
            // in the phone table to find its number.
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{id}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * Posts the whole address along with the record id from mModel and the user id stored in
     * preferences. The reply code is compared as the string "1".
     */
    private void editAddress(String mobile ,String pcc,String address,String zipcode,String isDefault,String name){
        Map<String,String> params = new HashMap<>();
        // Appending "" turns the id into text, e.g. 42 becomes "42".
        params.put("id", mModel.getId() + "");
        params.put("userId", Sphelper.getString(this, "userId", "user_id"));
        params.put("mobile", mobile);
        params.put("pcc", pcc);
        params.put("address", address);
        params.put("zipcode", zipcode);
        params.put("isDefault", isDefault);
        params.put("name", name);
        OkHttpUtils.getInstance().post(this, Url.EDITADDRESS, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("修改收货成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
            // A network failure shows nothing, and the activity stays open.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Deletes by record id alone; no user id is sent.
     */
    private void delAddress(){
        Map<String,String> params = new HashMap<>();
        params.put("id", mModel.getId() + "");
        OkHttpUtils.getInstance().post(this, Url.DELADDRESS, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
