/*
 * Collects a delivery address and posts it to Url.ADDRECEIVEADDRESS for the stored user. Name and
 * phone can be filled from a picked contact once both phone-state and contacts permissions are
 * held; onActivityResult reads the picked row through getPhoneContacts. The region text comes
 * through SelectAddressPopWindow, and the toggle sets the default flag. The save button checks
 * fields in a fixed order before addReceiveAddress sends them all, and a success code closes the
 * screen.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.SelectAddressPopWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReceiveAddressActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.mail_list)
    TextView mMailList;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.detail_address)
    EditText mDetailAddress;
    @BindView(R.id.zip_code)
    EditText mZipCode;
    @BindView(R.id.default_switch)
    ToggleButton mDefaultSwitch;

    private PopupWindow mPop;
    /**
     * Holds "1" while the switch is on and "0" otherwise, and is sent as isDefault. It stays "0"
     * until the switch reports a change.
     */
    private String mIsDefault = "0";

    /**
     * The picker opens only when both of these permissions are held together.
     */
    String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};

    @Override
    protected int getLayoutId() {
        return R.layout.add_receive_address_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("添加收货地址");

        mDefaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    mIsDefault = "1";
                } else{
                    mIsDefault = "0";
                }
            }
        });
    }



    @OnClick({R.id.mail_list, R.id.select_address,R.id.save_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mail_list:
                // If both permissions are held, the picker opens directly with request code 0.
                // Otherwise XXPermissions asks for them, and the picker opens only when isAll is
                // true. A partial grant does nothing, and a denial shows a toast.
                if (XXPermissions.isHasPermission(AddReceiveAddressActivity.this,permissions)){
                    Uri uri = Uri.parse("content://contacts/people");
                    Intent intent = new Intent(Intent.ACTION_PICK, uri);
                    startActivityForResult(intent, 0);
                }else{
                    XXPermissions.with(AddReceiveAddressActivity.this)
                            .permission(permissions)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    if(isAll){
                                        Uri uri = Uri.parse("content://contacts/people");
                                        Intent intent = new Intent(Intent.ACTION_PICK, uri);
                                        startActivityForResult(intent, 0);
                                    }
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                                }
                            });
                }
                break;

            case R.id.select_address:
                // The popup is given mAddress. The save check treats the text "所在地区" in that view
                // as no region chosen.
                SelectAddressPopWindow mSelectAddressPopWindow = new SelectAddressPopWindow(this, mAddress);
                if (mSelectAddressPopWindow.isShowing()) {

                }
                break;
            case R.id.save_address:
                // Checks stop at the first failure, each with its own toast, in this order: name,
                // phone present, phone format via ToolUtils.isCellphone, region chosen, detail
                // address. For example, a blank name with a valid phone shows only the name toast.
                // The zip code is not checked, so it may be sent empty.
                if (mName.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入收货人姓名");
                    break;
                }else if(mPhone.getText().toString().trim().equals("")){
                    ToastUtil.showShortToast("收货人手机号不能为空");
                    break;
                }else if(!ToolUtils.isCellphone(mPhone.getText().toString())){
                    ToastUtil.showShortToast("请输入正确的手机号");
                    break;
                } else if (mAddress.getText().toString().equals("所在地区")) {
                    ToastUtil.showShortToast("请选择所在地区");
                    break;

                } else if (mDetailAddress.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入详细地址");
                    break;
                }
                // Values are trimmed only for the checks; the raw text is sent. Argument order
                // matters: region text goes in as pcc, detail text as address, and name comes
                // last.
                addReceiveAddress(mPhone.getText().toString(), mAddress.getText().toString(), mDetailAddress.getText().toString(), mZipCode.getText().toString(), mIsDefault, mName.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the contact picker. A null data intent returns before the result code
        // is read.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            // 处理返回的data,获取选择的联系人信息
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                String[] contacts = getPhoneContacts(uri);
                mName.setText(contacts[0]);
                // contacts[1] stays null when the contact has no phone row, so the phone view is
                // then set to null.
                mPhone.setText(contacts[1]);
            }
        }
    }

    private String[] getPhoneContacts(Uri uri) {
        // Index 0 holds the display name and index 1 holds the phone number. A null cursor makes
        // the method return null instead of this array.
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row of the picked URI is read.
            cursor.moveToFirst();
            // 取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are found by the picked row's _ID, which is a raw contact id, in a second
            // query on the phone table.
            Cursor phone = resolver.query(Phone.CONTENT_URI, null, Phone.RAW_CONTACT_ID + "="
                    + ContactId, null, null);
            if (phone != null) {
                // a contact may have no phone number
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                }
                // The phone cursor is closed inside the outer block, before the contact cursor.
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }

        return contact;
    }

    private void addReceiveAddress(String mobile, String pcc, String address,
                                   String zipcode, String isDefault, String name) {
        // The server receives the user id plus the six form values under these keys.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("mobile", mobile);
        map.put("pcc", pcc);
        map.put("address", address);
        map.put("zipcode", zipcode);
        map.put("isDefault", isDefault);
        map.put("name", name);
        OkHttpUtils.getInstance().post(this, Url.ADDRECEIVEADDRESS, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // On code "1" the screen closes after a toast. Any other code shows the server's
                // message and keeps the form open for another try.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("添加收货地址成功");
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {

            }
        });
    }

}
