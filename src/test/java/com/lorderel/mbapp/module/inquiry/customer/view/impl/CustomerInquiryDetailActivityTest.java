/*
 * Tests the seller's inquiry detail, reached from the seller inquiry list and also directly by
 * intent, covering a refusal to supply and a complaint. Each test logs in as the seller and drives
 * the screens with the InquiryTestBase helpers. It then checks the server state, meaning the quote
 * row of store 101 on inquiry 502 and the last message for user 1, together with what the screens
 * show afterwards.
 */
package com.lorderel.mbapp.module.inquiry.customer.view.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorderel.mbapp.entity.inquiry.cus.CusInquiryListItemInfo;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.inquiry.complain.view.PostInquiryComplainActivity;
import com.lorderel.mbapp.module.inquiry.list.customer.view.impl.CusInquiryListActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CustomerInquiryDetailActivityTest extends InquiryTestBase {
    /** From the waiting tab: the buyer's contact stays locked; "can't supply" reaches the server and only that tab loses the row. */
    @Test
    public void cannotSupply() {
        login("seller01", "seller123");
        CusInquiryListActivity list = open(CusInquiryListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CusInquiryListActivity.class));
        // Tab 0 must have its four rows before the swipe. Tab 1 is then awaited with two rows, and
        // its first row, inquiry 502, is clicked.
        tab(list, 0, 4);
        swipe(list, 1);
        click(row(tab(list, 1, 2), 0));
        CustomerInquiryDetailActivity detail = follow(list, CustomerInquiryDetailActivity.class);
        waitFor("the inquiry", () -> "丙酮".equals(text(detail, R.id.tv_name)));
        // Before a quote the contact shows a locked text, while the company name is already shown.
        assertEquals("报价后可查看", text(detail, R.id.tv_contact));
        assertEquals("华东化工贸易有限公司", text(detail, R.id.tv_companyname));

        // mBtn3 is pressed, and confirm clicks the dialog's positive button to send the refusal.
        click(detail.mBtn3);
        confirm();
        waitFor("the closed inquiry", () -> "已关闭".equals(text(detail, R.id.tv_state)));
        // Store 101's quote on 502 gets offer_status 5, and user 1's newest message has sub_type
        // 2.
        assertEquals(5, quote("502", "101").get("offer_status").getAsInt());
        assertEquals("2", lastMessage("1").get("sub_type").getAsString());
        assertEquals(View.GONE, detail.mBtn3.getVisibility());
        // Tab 1 drops to one row, now inquiry 902. Tab 0 still lists four rows, and its first row
        // still shows the waiting state.
        assertEquals("902", ((CusInquiryListItemInfo) tab(list, 1, 1).getAdapter().getItem(0)).getInquiry_id());
        assertEquals("待报价", text(row(tab(list, 0, 4), 0), R.id.tv_state));
    }

    /** The detail's menu (a VIP seller, an inquiry waiting): the complaint is stored and the detail shows it. */
    @Test
    public void complain() {
        // User 2 is given vip_level 3 in the server state before logging in, so that the detail
        // offers the complaint item.
        server.state.find("users", "user_id", "2").addProperty("vip_level", "3");
        login("seller01", "seller123");
        // The detail is opened directly with inquiry_id 502 and position 0, without going through
        // the list.
        CustomerInquiryDetailActivity detail = open(CustomerInquiryDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomerInquiryDetailActivity.class).putExtra("inquiry_id", "502").putExtra("position", 0));
        waitFor("the complaint item", () -> detail.item_complain != null && detail.item_complain.isVisible());
        // Menu item 0 is clicked only once the complaint item is visible.
        shadowOf(detail).clickMenuItem(0);
        PostInquiryComplainActivity form = follow(detail, PostInquiryComplainActivity.class);
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(1);
        ((EditText) form.findViewById(R.id.et_reason)).setText("电话打不通");
        click(form.findViewById(R.id.btn_post));
        waitFor("the complaint", form::isFinishing);
        // The quote is marked is_complain 1, and user 1 gets a message of sub_type 3.
        assertEquals(1, quote("502", "101").get("is_complain").getAsInt());
        assertEquals("3", lastMessage("1").get("sub_type").getAsString());
        // The detail then shows the complaint block with the type chosen at spinner position 1,
        // the reason and a pending state.
        waitFor("the detail showing it", () -> detail.mLlComplain.getVisibility() == View.VISIBLE);
        assertEquals("联系方式错误", text(detail, R.id.tv_complain_type));
        assertEquals("电话打不通", text(detail, R.id.tv_complain_reason));
        assertEquals("申诉中", text(detail, R.id.tv_complain_state));
    }
}
