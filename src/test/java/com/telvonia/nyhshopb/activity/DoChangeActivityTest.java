/*
 * Exercises DoChangeActivity's choice of wanted categories, whose picks fill two chip slots, one
 * and two. pick taps a category cell, then a sub-category cell in the content list, and waits for
 * that tap's toast; a third pick is refused with a limit message. Tapping a chip deletes it. A
 * fresh screen shows the remaining choice in slot one, while on the same screen the next pick
 * fills the freed first slot.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Choose at most two categories wanted in exchange; a chip taken off is deleted, and the choice is kept. */
public class DoChangeActivityTest extends AppTest {

    /** The cell of the list whose text is this, once it shows. */
    private static View cell(DoChangeActivity screen, int list, int textId, String text) throws Exception {
        // Rescans the attached children on every looper turn until one's text matches; if several
        // match, the last one wins. Only laid-out rows are seen, so the wanted cell must be on
        // screen.
        RecyclerView view = screen.findViewById(list);
        View[] found = new View[1];
        await(() -> {
            for (int i = 0; i < view.getChildCount(); i++) {
                if (((TextView) view.getChildAt(i).findViewById(textId)).getText().toString().equals(text)) {
                    found[0] = view.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void pick(DoChangeActivity screen, String category, String sub, String toast) throws Exception {
        cell(screen, R.id.classify, R.id.classify, category).findViewById(R.id.classify).performClick();
        // Reset between the two clicks so the wait sees only the toast from the sub-category tap.
        ShadowToast.reset();
        cell(screen, R.id.content, R.id.item_name, sub).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Null when the slot's view is absent, so callers can wait for it to appear.
     */
    private static String chip(DoChangeActivity screen, int id) {
        TextView chip = screen.findViewById(id);
        return chip == null ? null : chip.getText().toString();
    }

    @Test
    public void chooseTwoCategoriesTakeOneOffAndKeepTheOther() throws Exception {
        login("13900000061");
        DoChangeActivity screen = Robolectric.buildActivity(DoChangeActivity.class).setup().get();
        pick(screen, "美食", "零食", "添加成功!");
        pick(screen, "服饰", "男装", "添加成功!");
        // The third pick is refused, and both chips keep the first two values.
        pick(screen, "服饰", "女装", "很抱歉哦,最多只能选择两个分类!!!");
        assertEquals("零食", chip(screen, R.id.one));
        assertEquals("男装", chip(screen, R.id.two));

        // A new screen instance loads the saved choice; 男装 in slot two shows that the load has
        // finished.
        DoChangeActivity again = Robolectric.buildActivity(DoChangeActivity.class).setup().get();
        await(() -> "男装".equals(chip(again, R.id.two)));
        ShadowToast.reset();
        again.findViewById(R.id.one).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        DoChangeActivity kept = Robolectric.buildActivity(DoChangeActivity.class).setup().get();
        // With 零食 deleted, a new screen shows 男装 in slot one, and confirming with ok starts the
        // main screen.
        await(() -> "男装".equals(chip(kept, R.id.one)));
        kept.findViewById(R.id.ok).performClick();
        started(BarterMainActivity.class);
    }

    @Test
    public void aFirstChipTakenOffMakesRoomForTheNextPick() throws Exception {
        login("13900001061");
        DoChangeActivity screen = Robolectric.buildActivity(DoChangeActivity.class).setup().get();
        pick(screen, "美食", "零食", "添加成功!");
        pick(screen, "服饰", "男装", "添加成功!");
        ShadowToast.reset();
        // Deleting slot one on the same screen frees it, so 女装 goes into slot one and 男装 stays in
        // slot two.
        screen.findViewById(R.id.one).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        pick(screen, "服饰", "女装", "添加成功!");
        assertEquals("女装", chip(screen, R.id.one));
        assertEquals("男装", chip(screen, R.id.two));
    }
}
