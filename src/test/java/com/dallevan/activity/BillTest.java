/*
 * Robolectric tests for the invoice screens: the tabbed invoice list, choosing orders to invoice,
 * the invoice-info form, the title lists and the title forms. The helpers start screens from their
 * manifest entries, switch pager tabs, reach the inner RecyclerView of a tab and count how often a
 * text is shown. The checks compare fixed row counts, button labels and selection state.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.framework.ui.StatusRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The invoice mock-up screens (fixed sample rows); nothing in the app starts their first screens, so they start from the manifest. */
public class BillTest extends AppTest {

    /**
     * Builds an explicit intent from the class name and asserts the package manager resolves it,
     * so a screen missing from the manifest fails here before start.
     */
    static <T extends Activity> T startFromManifest(Class<T> type) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName());
        assertNotNull(type.getSimpleName() + " in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return start(type, intent);
    }

    /**
     * The text is used as a regex; with limit -1 trailing empty pieces are kept, so pieces minus
     * one is the count, e.g. "x已开票y已开票" splits into 3 pieces, giving 2.
     */
    static int count(View root, String text) {
        return shownText(root).split(text, -1).length - 1;
    }

    /**
     * Idling the main looper lets the pager attach the tab's fragment; the default -1 skips
     * fragments without a "POSITION" argument, and get() throws if no fragment matches.
     */
    static Fragment page(BaseOrderActivity a, int tab) {
        a.viewPager.setCurrentItem(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("POSITION", -1) == tab).findFirst().get();
    }

    /**
     * StatusRecyclerView wraps the list, so the adapter and rows come from its inner RecyclerView.
     */
    static RecyclerView rows(Fragment page) {
        return ((StatusRecyclerView) page.getView().findViewById(R.id.recyclerView)).getRecyclerView();
    }

    @Test
    public void invoiceListShowsSampleRowsByTabAndLeadsToDrawing() {
        MyBillListActivity bills = startFromManifest(MyBillListActivity.class);
        waitForText(bills, "电子发票");
        RecyclerView all = rows(page(bills, 0));
        // Tab 0 lists all 7 rows, tab 1 lists 5 and tab 2 lists the 2 issued ones.
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals(5, rows(page(bills, 1)).getAdapter().getItemCount());
        RecyclerView issued = rows(page(bills, 2));
        assertEquals(2, issued.getAdapter().getItemCount());
        assertEquals(2, count(issued, "已开票"));
        assertEquals(0, count(issued, "去开票"));
        View first = all.getLayoutManager().findViewByPosition(0);
        // The greedy (?s).* removes everything up to the last "删除", leaving only the row's button
        // labels.
        assertEquals("删除\n去开票\n", shownText(first).replaceFirst("(?s).*(删除)", "$1"));
        first.findViewById(R.id.button2).performClick();
        assertEquals(DrawBillActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
        first.findViewById(R.id.button1).performClick();
        confirm("确定删除订单？");
    }

    @Test
    public void drawBillSelectsItemsAndGoesOn() {
        DrawBillActivity draw = start(DrawBillActivity.class, new Intent());
        RecyclerView rows = draw.findViewById(R.id.recyclerView);
        assertEquals(7, rows.getAdapter().getItemCount());
        rows.getLayoutManager().findViewByPosition(1).performClick();
        // Idling lets the click's state change reach the row views before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(checked(rows, 1));
        assertFalse(checked(rows, 0));
        ((CompoundButton) draw.findViewById(R.id.toggleButton)).setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(checked(rows, 0) && checked(rows, 1));
        draw.findViewById(R.id.textView224).performClick();
        Intent next = shadowOf(draw).getNextStartedActivity();
        assertEquals(BillInfoActivity.class.getName(), next.getComponent().getClassName());

        BillInfoActivity info = start(BillInfoActivity.class, next);
        assertEquals(2, count(info.getWindow().getDecorView(), "发票抬头"));
        info.findViewById(R.id.submit_btn).performClick();
        confirm("电子发票已发送至手机/邮箱\n请注意查收！");
    }

    /**
     * findViewByPosition returns null for rows not laid out, so only rows on screen can be
     * checked.
     */
    private static boolean checked(RecyclerView rows, int position) {
        return ((CompoundButton) rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.radioButton7)).isChecked();
    }

    @Test
    public void invoiceTitlesShowTheFixedList() {
        SettingInMyBillActivity mine = startFromManifest(SettingInMyBillActivity.class);
        waitForText(mine, "我的发票");
        // The button at mb_bt is hidden on this screen.
        assertEquals(View.GONE, mine.findViewById(R.id.mb_bt).getVisibility());
        // The expected text is the titles in order, each on its own line.
        waitForText(mine, "深圳市腾讯计算机系统有限公司\n样例文化传媒公司\n张三");
        OrderInMyBillActivity choose = startFromManifest(OrderInMyBillActivity.class);
        waitForText(choose, "深圳市腾讯计算机系统有限公司\n深圳市一间有限公司\n张三");
    }

    @Test
    public void invoiceHeadFormsOfferTwoKinds() {
        AddBillHeadActivity head = startFromManifest(AddBillHeadActivity.class);
        RadioButton company = head.findViewById(R.id.ab_rb1), person = head.findViewById(R.id.ab_rb2);
        // The company kind is checked at first, and picking the person kind unchecks it.
        assertTrue(company.isChecked());
        person.performClick();
        assertTrue(person.isChecked() && !company.isChecked());
        AddPersonBillActivity personal = startFromManifest(AddPersonBillActivity.class);
        waitForText(personal, "个人\n单位");
        RadioButton second = personal.findViewById(R.id.apb_rb2);
        second.performClick();
        assertTrue(second.isChecked() && !((RadioButton) personal.findViewById(R.id.apb_rb1)).isChecked());
    }
}
