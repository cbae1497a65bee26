/*
 * Fills in the company certification form reached from the Mine tab, saving a draft halfway and
 * then submitting it. Each stage is checked against the certification string the server stores.
 * Industry, location and three pictures are picked through shared helpers, and the submit waits
 * for the picture uploads. The draft's record is the one the final submission completes.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.RenZhengActivity;
import com.telvonia.nyhshopb.activity.SAuthHuaWeiChooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Applying for merchant certification as a company, with a draft first, from the Mine tab's service button. */
public class SAuthHuaWeiChooseActivityTest extends AppTest {

    /** Whether the screen's uploads of these pictures are done (their stored URLs are kept, not shown). */
    private static boolean uploaded(SAuthHuaWeiChooseActivity screen, String... urls) throws Exception {
        // A field still null means that picture's upload has not finished; any such field gives
        // false.
        for (String url : urls) {
            if (NewlyGoodsActivityTest.kept(screen, url) == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aCompanyDraftIsCompletedAndSubmitted() throws Exception {
        String user = login("13700000031");
        MerchantGatesTest.mine(false);
        SAuthHuaWeiChooseActivity form = next(SAuthHuaWeiChooseActivity.class);

        type(form, R.id.company_name, "张三商贸有限公司");
        type(form, R.id.contact_phone, "13811112222");
        // Saving a draft creates the user's record while the form is still incomplete.
        form.findViewById(R.id.preservation).performClick();
        await(() -> ShadowToast.showedToast("保存成功"));
        String draft = Admin.shopOf(server, user);
        // The doubled space is the legal-person field, still empty in the draft.
        assertTrue(Admin.cert(server, draft).startsWith("0 0 张三商贸有限公司  13811112222"));

        type(form, R.id.bl_num, "91410100MA00000000");
        type(form, R.id.legal_person_name, "张三");
        type(form, R.id.company_address_detail, "金水路1号");
        type(form, R.id.ed_yewuyuan, "13900000001");
        form.findViewById(R.id.ll_hangye).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding) != null);
        // The industry dialog is confirmed as soon as it shows, with no entry picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        form.findViewById(R.id.company_location).performClick();
        StoreSetupActivityTest.pickPlace(form, "河南省", "郑州市", "金水区");
        assertEquals("河南省,郑州市,金水区", ((TextView) form.findViewById(R.id.company_location)).getText().toString());
        int[] pictures = {R.id.rl_bl_img, R.id.id_just, R.id.id_back};
        for (int i = 0; i < pictures.length; i++) {
            form.findViewById(pictures[i]).performClick();
            // Multiplying by i + 1 gives 0x112233, 0x224466 and 0x336699, keeping the three
            // pictures distinct.
            NewlyGoodsActivityTest.pickPicture(form, 0x112233 * (i + 1));
        }
        await(() -> uploaded(form, "blImgurl", "idJusturl", "idBackurl"));
        // Besides its uploaded URL, the ID-front picture is also kept as a local path under the
        // screen's cache dir.
        assertTrue(((String) NewlyGoodsActivityTest.kept(form, "idJust")).startsWith(form.getCacheDir().getPath()));
        form.findViewById(R.id.submit).performClick();
        next(RenZhengActivity.class);
        assertTrue(form.isFinishing());
        // Submitting completes the draft's record rather than creating another, and the stored
        // string now includes every typed field.
        assertEquals(draft, Admin.shopOf(server, user));
        assertEquals("0 0 张三商贸有限公司 张三 13811112222 91410100MA00000000 S01", Admin.cert(server, draft));
    }
}
