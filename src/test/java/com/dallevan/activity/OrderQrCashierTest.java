/*
 * Covers screens started straight from intents: the QR-code list and its detail, the order list
 * hosted in a plain FragmentActivity, the cashier and the contacts page. The cashier helper signs
 * in, builds a PayBean order and starts CashierActivity through its own getStartIntent. The WeChat
 * test then passes PayResp objects to WXPayEntryActivity and watches whether the cashier finishes.
 */
package com.dallevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.AppTest;
import com.dallevan.R;
import com.dallevan.bean.WebViewParams;
import com.dallevan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.fragment.OrderListFragment;

/** QR codes and orders (mock-ups with fixed sample rows), the cashier and the contacts page. */
public class OrderQrCashierTest extends AppTest {

    @Test
    public void qrCodesShowSampleRowsByTabAndOpenTheDetail() {
        // The list is started from the manifest and its tab pages are read through BillTest: 7
        // rows under all, 5 on page 1 and 2 on page 2, both marked as used.
        MyQRCodeListActivity codes = BillTest.startFromManifest(MyQRCodeListActivity.class);
        waitForText(codes, "二维码");
        RecyclerView all = BillTest.rows(BillTest.page(codes, 0));
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals(5, BillTest.rows(BillTest.page(codes, 1)).getAdapter().getItemCount());
        RecyclerView used = BillTest.rows(BillTest.page(codes, 2));
        assertEquals(2, used.getAdapter().getItemCount());
        assertEquals(2, BillTest.count(used, "已使用"));
        View first = all.getLayoutManager().findViewByPosition(0);
        // Each row's shown text ends with its two action labels, delete and view, each followed by
        // a newline.
        assertTrue(shownText(first).endsWith("删除\n查看\n"));
        first.performClick();
        Intent detail = shadowOf(codes).getNextStartedActivity();
        assertEquals(MyQrDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyQrDetailActivity shown = start(MyQrDetailActivity.class, detail);
        waitForText(shown, "二维码详情");
    }

    @Test
    public void ordersShowSampleRowsAndOpenTheDetail() {
        // A bare FragmentActivity hosts the fragment so it can be tested on its own;
        // newInstance(2) is expected to list two rows.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderListFragment orders = OrderListFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        // commitNow attaches the fragment, and idling the main looper runs the work posted after
        // that, so the adapter is filled before the rows are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView rows = orders.recyclerView.getRecyclerView();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row (position 1) opens MyOrderDetailActivity.
        rows.getLayoutManager().findViewByPosition(1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        waitForText(start(MyOrderDetailActivity.class, detail), "订单详情");
    }

    private CashierActivity cashier(String orderId) {
        signIn("13800000030");
        WebViewParams.PayBean order = new WebViewParams.PayBean();
        order.setOrderId(orderId);
        order.setAmount("12.5");
        order.setGoodsName("北礁湾门票");
        order.setAppId("YOUR_WECHAT_APP_ID");
        // A throwaway activity only supplies the context that getStartIntent needs.
        FragmentActivity web = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return start(CashierActivity.class, CashierActivity.getStartIntent(web, order));
    }

    @Test
    public void cashierAsksWeChatToPayWhichIsNotInstalled() {
        CashierActivity cashier = cashier("T20240801001");
        // The amount 12.5 is shown as 12.50, followed by the goods name, the order id and the pay
        // method.
        waitForText(cashier, "12.50\n北礁湾门票\nT20240801001\n微信支付");
        assertTrue(((RadioButton) cashier.findViewById(R.id.radioButton2)).isChecked());
        cashier.findViewById(R.id.textView223).performClick();
        // WeChat is not installed in the test environment, so pressing pay only gives the install
        // toast.
        waitForToast("请先安装微信！");
        // WeChat's pay answer: cancelled keeps the cashier open, paid closes it
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // ERR_USER_CANCEL leaves the cashier open. A fresh PayResp keeps the default errCode of 0,
        // which is taken as paid, so the cashier finishes.
        entry.onResp(cancelled);
        assertFalse(cashier.isFinishing());
        entry.onResp(new PayResp());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void cashierNeedsAnOrderId() {
        // With an empty order id, pressing pay is refused with a toast.
        CashierActivity cashier = cashier("");
        cashier.findViewById(R.id.textView223).performClick();
        waitForToast("订单ID不能为空");
    }

    @Test
    public void contactsPageOpensFromTheManifest() {
        waitForText(BillTest.startFromManifest(ContactsActivity.class), "联系我们");
    }
}
