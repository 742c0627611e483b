/*
 * Drives the buyer's inquiry form, opened by intent extras as the supplier list would open it. The
 * profile and the previous inquiry fill the form asynchronously, and the stores extra decides
 * between a count of chosen suppliers and a single store's card. Posting is checked through the
 * new server row, the message sent to user "2" and the molecule page started on finish.
 */
package com.lorderel.mbapp.module.inquiry.post.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.dictionary.view.activity.MolDetailWikiDetailActivity;
import com.lorderel.mbapp.module.inquiry.InquiryTestBase;
import com.lorderel.mbapp.module.webview.HTMLActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

public class PostInquiryActivityTest extends InquiryTestBase {
    /**
     * Builds the form's intent for molecule "1" and the given store ids in order; each test adds
     * its own CAS number and, where it needs them, store_id or post_type.
     */
    private static Intent form(String... stores) {
        return new Intent(RuntimeEnvironment.getApplication(), PostInquiryActivity.class).putExtra("mol_id", "1")
                .putStringArrayListExtra("stores", new ArrayList<>(Arrays.asList(stores)));
    }

    /** From the supplier list's "next": the profile and the last inquiry fill the form; posting opens the molecule page. */
    @Test
    public void postingToTheChosenStores() {
        login("buyer01", "buyer123");
        PostInquiryActivity post = open(PostInquiryActivity.class, form("101", "102").putExtra("cas", "64-17-5").putExtra("post_type", 1));
        // The previous inquiry's quantity, "50", is the last value to arrive, so waiting for it
        // ensures the other prefilled fields are set as well.
        waitFor("the last inquiry's values", () -> "50".equals(post.mEtQuality.getText().toString()));
        // With two store ids the top line counts two chosen suppliers.
        assertEquals("当前您已选择2家供应商", text(post, R.id.tv_top));
        assertEquals("13800000001", post.mEtPhone.getText().toString());
        assertEquals("buyer01@example.com", post.mEtEmail.getText().toString());
        assertEquals("kg", post.mSpUnit.getSelectedItem());
        assertEquals("99.5", post.mEtPurity.getText().toString());

        // The privacy link starts the web screen, whose url ends in page/private.
        click(post.findViewById(R.id.tv_private));
        Intent privacy = shadowOf(post).getNextStartedActivity();
        assertEquals(HTMLActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").endsWith("page/private"));

        post.mEtContact.setText("王采购");
        // Both the contact and the agreement switch are set before posting; the test does not post
        // without them.
        post.mSwitchAgree.setChecked(true);
        click(post.mBtnPost);
        waitFor("the post", post::isFinishing);
        JsonArray rows = server.state.table("inquiries");
        // The post is appended, so the last row of the inquiries table is the one just created.
        JsonObject posted = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("1", posted.get("user_id").getAsString());
        assertEquals("64-17-5", posted.get("cas_no").getAsString());
        assertEquals("6", posted.get("supply_type").getAsString());
        // The stores keep the order given in the intent: entry 1 is store 102.
        assertEquals("102", posted.getAsJsonArray("stores").get(1).getAsJsonObject().get("store_id").getAsString());
        assertEquals("5", lastMessage("2").get("sub_type").getAsString());
        // Finishing the form starts the molecule page for the intent's mol_id.
        Intent molecule = shadowOf(post).getNextStartedActivity();
        assertEquals(MolDetailWikiDetailActivity.class.getName(), molecule.getComponent().getClassName());
        assertEquals("1", molecule.getStringExtra("molId"));
    }

    /** A row's "inquire now" in the supplier list: one store, its card instead of the count. */
    @Test
    public void oneStoreShowsItsCard() {
        login("buyer01", "buyer123");
        PostInquiryActivity post = open(PostInquiryActivity.class, form("102").putExtra("store_id", "102").putExtra("cas", "64-17-5"));
        waitFor("the store", () -> "江苏恒瑞试剂有限公司".equals(text(post, R.id.name)));
        // With one store the count line is hidden, and that store's card with its goods is shown
        // instead.
        assertEquals(View.GONE, post.mTvTop.getVisibility());
        LinearLayout goods = (LinearLayout) post.findViewById(R.id.ll_center);
        assertEquals("26", text(goods.getChildAt(0), R.id.tv_price));
        // The previous inquiry still fills the form when only one store is chosen.
        waitFor("the last inquiry's values", () -> "50".equals(post.mEtQuality.getText().toString()));
    }
}
