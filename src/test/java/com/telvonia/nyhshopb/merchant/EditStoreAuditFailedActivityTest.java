/*
 * Walks one merchant through an approved certification, a store setup and a store rejection with a
 * reason. It then opens the rejected-store screen from the Mine tab, resubmits through the edit
 * screen, and reads the stored store record back.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.EditStoreActivity;
import com.telvonia.nyhshopb.activity.EditStoreAuditFailedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The submitted store, rejected by the admin, edited and sent back to audit, from the Mine tab's store button. */
public class EditStoreAuditFailedActivityTest extends AppTest {

    @Test
    public void aRejectedStoreIsEditedAndResubmitted() throws Exception {
        // Each Admin call here acts on the same record in turn: certification filed, approved,
        // store set up, then store rejected with the reason the screen must show.
        String autId = Admin.certRecord(server, login("13700000034"), "1");
        Admin.auditCert(server, autId, true, null);
        Admin.setUpStore(server, autId);
        Admin.auditShop(server, autId, false, "门头照片不清晰");
        MerchantGatesTest.mine(true).findViewById(R.id.b_store_manager).performClick();

        EditStoreAuditFailedActivity store = next(EditStoreAuditFailedActivity.class);
        assertEquals("门头照片不清晰", ((TextView) store.findViewById(R.id.tv_yuanyin)).getText().toString());
        assertEquals("河南省,郑州市,金水区", ((TextView) store.findViewById(R.id.tv_weizhi)).getText().toString());
        store.findViewById(R.id.submit).performClick();
        EditStoreActivity edit = next(EditStoreActivity.class);
        // The edit screen opens already filled from the stored store, with the start time expected
        // as "09 : 00".
        assertEquals("09 : 00", ((TextView) edit.findViewById(R.id.tv_starttime)).getText().toString());
        type(edit, R.id.company_name, "张三小吃");
        type(edit, R.id.contact_phone, "13811112222");
        edit.findViewById(R.id.iv_baocun).performClick();
        await(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));

        // The stored record holds the newly typed name and phone next to the category and district
        // from the earlier setup.
        assertEquals("1/3 张三小吃 13811112222 美食 金水区", Admin.shop(server, autId));
    }
}
