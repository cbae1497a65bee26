/*
 * Follows a rejected certification from its review screen back into the form and through a second
 * submission. The server records a certification and rejects it with a reason; the test checks
 * that the review screen shows the failure and that reason, that the form reopens with the earlier
 * contact filled in, and that submitting again resets the server's store record.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.RenZhengActivity;
import com.telvonia.nyhshopb.activity.SUpAuthActivity;
import com.telvonia.nyhshopb.activity.ToExamineActivity;

import org.junit.Test;

import stubserver.Admin;

/** The review state of a rejected certification and its resubmission, from the Mine tab's service button. */
public class ToExamineActivityTest extends AppTest {

    @Test
    public void aRejectedCertificationIsCorrectedAndResubmitted() throws Exception {
        String autId = Admin.certRecord(server, login("13700000032"), "1");
        Admin.auditCert(server, autId, false, "身份证照片模糊");
        // Only the screen this call leads to is used; the returned view is ignored.
        MerchantGatesTest.mine(false);
        ToExamineActivity review = next(ToExamineActivity.class);
        assertEquals("很遗憾本次审核失败，请您核对信息后再次提交审核", ((TextView) review.findViewById(R.id.zhenhe_status)).getText().toString());
        assertEquals("身份证照片模糊", ((TextView) review.findViewById(R.id.tv_yuanyin)).getText().toString());

        review.findViewById(R.id.submit).performClick();
        SUpAuthActivity form = next(SUpAuthActivity.class);
        // The form comes back filled with the contact of the earlier record, so only the phone is
        // changed.
        assertEquals("张三", ((EditText) form.findViewById(R.id.ed_lianxiren)).getText().toString());
        type(form, R.id.contact_phone, "13822223333");
        form.findViewById(R.id.submit).performClick();
        next(RenZhengActivity.class);
        // The form finishes itself once the next screen has started.
        assertTrue(form.isFinishing());
        assertTrue(Admin.shop(server, autId).startsWith("0/0 "));
    }
}
