/*
 * Opens a shop and reaches its receipt-code screen from the Mine tab. It then reads back from the
 * test server the QR image that screen fetched, checks what the image encodes, and finally saves
 * the picture.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BusinessReceivaCodeActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The store's collection QR code, from the Mine tab's QR button. */
public class BusinessReceivaCodeActivityTest extends AppTest {

    @Test
    public void theShopShowsAndSavesACodeThatNamesIt() throws Exception {
        String autId = Admin.openShop(server, login("13700000040"), "收款小店", 1, "110100");
        String url = server.baseUrl() + "/nyh/qrcode/receipt-" + autId + ".png";
        MerchantGatesTest.mine(true).findViewById(R.id.b_store_eweima).performClick();
        BusinessReceivaCodeActivity screen = next(BusinessReceivaCodeActivity.class);
        // The wait ends once the server has seen the screen request this PNG, so the bytes decoded
        // next are the ones the screen loaded.
        await(() -> Admin.reads(server, url) > 0);

        BufferedImage png = ImageIO.read(new ByteArrayInputStream(Admin.stored(server, url)));
        int[] pixels = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
        // The ARGB pixels go through ZXing's luminance source and hybrid binarizer. The decoded
        // text joins the shop id, the shop name and the shop image URL with ":::".
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels)))).getText();
        assertEquals(autId + ":::收款小店:::" + server.baseUrl() + "/img/shop-" + autId + ".png", text);

        screen.findViewById(R.id.btn_save_pic).performClick();
        await(() -> ShadowToast.showedToast("保存成功"));
    }
}
