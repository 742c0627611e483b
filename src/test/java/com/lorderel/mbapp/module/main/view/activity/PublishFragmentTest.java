/*
 * Covers the demand form in two places, the publish tab of MainActivity and PublishActivity opened
 * from a molecule. Each test fills the form, submits it and checks the server's demands table and
 * the screen's reaction. Posting while logged out must go to login instead.
 */
package com.lorderel.mbapp.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.module.main.MainTestBase;
import com.lorderel.mbapp.module.personal.view.activity.LoginActivity;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PublishFragmentTest extends MainTestBase {

    private static EditText field(View form, int id) {
        return (EditText) form.findViewById(id);
    }

    @Test
    public void demandTabPostsWithTheProfilesContactAndClearsTheForm() {
        login("buyer01", "buyer123");
        MainActivity main = startMain();
        main.findViewById(R.id.demand_layout).performClick();
        // The publish tab is the fragment tagged "tab2"; its view is the root used to find the
        // form's fields.
        View form = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        // The contact and phone come from the logged-in buyer's profile before anything is typed.
        assertEquals("王采购", field(form, R.id.ev_contact_value).getText().toString());
        assertEquals("13800000001", field(form, R.id.ev_phone_value).getText().toString());
        field(form, R.id.ev_product_value).setText("丙酮");
        field(form, R.id.ev_num_value).setText("20");
        int before = server.state.table("demands").size();

        form.findViewById(R.id.submitBtn).performClick();
        // The demand is stored and the form cleared on success; both are polled because the reply
        // is asynchronous.
        waitFor("the reply", () -> server.state.table("demands").size() > before
                && field(form, R.id.ev_product_value).length() == 0);
        assertEquals("求购信息发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject demand = server.state.table("demands").get(before).getAsJsonObject();
        assertEquals("丙酮", demand.get("name").getAsString());
        // The unit was never chosen, so "kg" is the form's default.
        assertEquals("kg", demand.get("unit").getAsString());
        assertEquals("1", demand.get("user_id").getAsString());
    }

    @Test
    public void demandScreenFromAMoleculeFillsTheNameAndClosesOnSuccess() {
        login("seller01", "seller123");
        // The searchCode extra fills the product field, here with a CAS number.
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class,
                new android.content.Intent().putExtra("searchCode", "64-17-5")).setup().get();
        // PublishActivity has no fragment to look up, so its decor view serves as the form root.
        View form = screen.getWindow().getDecorView();
        assertEquals("64-17-5", field(form, R.id.ev_product_value).getText().toString());
        field(form, R.id.ev_num_value).setText("5");
        form.findViewById(R.id.submitBtn).performClick();
        waitFor("the screen closed", screen::isFinishing);
        // The new demand is the last row and belongs to the seller, user "2".
        assertEquals("2", server.state.table("demands").get(server.state.table("demands").size() - 1)
                .getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void postingLoggedOutOpensLogin() {
        MainActivity main = startMain();
        main.findViewById(R.id.demand_layout).performClick();
        // Logged out, submitting posts nothing: login starts and a toast asks the user to log in.
        main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.submitBtn).performClick();
        next(main, LoginActivity.class);
        assertTrue(ShadowToast.showedToast("请登录"));
    }
}
