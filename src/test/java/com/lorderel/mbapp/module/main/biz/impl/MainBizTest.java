/*
 * Calls MainBiz.postDemand directly, first with a valid demand that must be stored and answered,
 * then with a table of invalid demands. Setup logs user "1" into the server state and installs the
 * matching LoginInfo in the application, so requests go out as that user. A plain Activity
 * supplies the context and the message strings. Each listener callback writes its kind and message
 * into the shared field result, which the tests compare with the expected text.
 */
package com.lorderel.mbapp.module.main.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lorderel.mbapp.MbApplication;
import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbapp.entity.DemandInfo;
import com.lorderel.mbapp.entity.LoginInfo;
import com.lorderel.mbapp.module.main.listener.OnDemandFinishedListener;
import com.lorderel.mbappa.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainBizTest extends ServerTestBase {
    /**
     * A bare Activity is enough: MainBiz only needs a context here, and the expected messages are
     * read from its resources.
     */
    private Activity activity;
    /**
     * The last callback as "kind:message"; null means no reply yet.
     */
    private String result;

    /** The buyer is logged in, on a screen of the app. */
    @Before
    public void logIn() {
        // The server's login returns the session token that the LoginInfo carries for user "1".
        String token = server.state.login(server.state.find("users", "user_id", "1"));
        MbApplication.getInstance().setLordeRelUser(
                new LoginInfo(token, "1", "buyer01", null, null, null, null, null, null, "0", null, null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each callback writes a distinct prefix, so one string comparison checks both the outcome
     * kind and the message.
     */
    private OnDemandFinishedListener listener() {
        return new OnDemandFinishedListener() {
            public void onSuccess(String msg) {
                result = "success:" + msg;
            }

            public void onServerError(String msg) {
                result = "server:" + msg;
            }

            public void onClientError(String msg) {
                result = "client:" + msg;
            }
        };
    }

    @Test
    public void postDemandIsStoredAndAnswered() {
        int before = server.state.table("demands").size();
        new MainBiz(activity).postDemand(new DemandInfo("乙醇", "100", "kg", "99.5", "王采购", "13800000001",
                "buyer01@example.com", "每月一批"), listener());
        // A valid demand is answered asynchronously, so the test polls for the reply.
        waitFor("the reply", () -> result != null);

        assertEquals("success:求购信息发布成功", result);
        assertEquals(before + 1, server.state.table("demands").size());
        // The new demand is appended, so it sits at the old table size as its index.
        JsonObject demand = server.state.table("demands").get(before).getAsJsonObject();
        assertEquals("1", demand.get("user_id").getAsString());
        assertEquals("乙醇", demand.get("name").getAsString());
        assertEquals("kg", demand.get("unit").getAsString());
        assertEquals("13800000001", demand.get("telephone").getAsString());
    }

    @Test
    public void postDemandReportsTheFirstFailingFieldAndPostsNothing() {
        int before = server.state.table("demands").size();
        // A 41-character name, one past the length accepted by the check tested below.
        String name41 = new String(new char[41]).replace('\0', '苯');
        // Each case breaks the rules from one field on, and the expected message is the first
        // failing field's; the second case breaks every field and still reports only the empty
        // name, which fixes the order of the checks. Quantity 0, 100000 and "." share one message,
        // and purity "." and 100.5 share another. A 21-character contact, a landline-style phone,
        // an email without "@" and a 201-character remark are each rejected. An empty email and an
        // empty purity pass, as the last case shows.
        Object[][] cases = {
                // name, quantity, purity, contact, phone, email, remark -> message
                {"", "100", "99", "王", "13800000001", "", "", R.string.error_productname_null},
                {"", "", "", "", "12", "x", "", R.string.error_productname_null},
                {name41, "100", "99", "王", "13800000001", "", "", R.string.error_productname_length},
                {"乙醇", "", "99", "王", "13800000001", "", "", R.string.error_productnum_null},
                {"乙醇", "0", "99", "王", "13800000001", "", "", R.string.number_failre2},
                {"乙醇", "100000", "99", "王", "13800000001", "", "", R.string.number_failre2},
                {"乙醇", ".", "99", "王", "13800000001", "", "", R.string.number_failre2},
                {"乙醇", "100", ".", "王", "13800000001", "", "", R.string.number_failre},
                {"乙醇", "100", "100.5", "王", "13800000001", "", "", R.string.number_failre},
                {"乙醇", "100", "99", "", "13800000001", "", "", R.string.error_productcontact_null},
                {"乙醇", "100", "99", "王采购王采购王采购王采购王采购王采购王采购", "13800000001", "", "", R.string.error_productcontact_length},
                {"乙醇", "100", "99", "王", "", "", "", R.string.error_productphone_null},
                {"乙醇", "100", "99", "王", "0571-88888888", "", "", R.string.error_productphone_error},
                {"乙醇", "100", "99", "王", "13800000001", "buyer01", "", R.string.error_productemail_error},
                {"乙醇", "100", "", "王", "13800000001", "", new String(new char[201]).replace('\0', '好'),
                        R.string.error_productremark_length},
        };
        for (Object[] c : cases) {
            // Cleared before each case, so a stale reply cannot satisfy the next assertion.
            result = null;
            new MainBiz(activity).postDemand(new DemandInfo((String) c[0], (String) c[1], "kg", (String) c[2],
                    (String) c[3], (String) c[4], (String) c[5], (String) c[6]), listener());
            // Checked without waiting: a failing field is reported before postDemand returns, on
            // the calling thread.
            assertEquals("client:" + activity.getString((Integer) c[7]), result);
        }
        // Running the main looper's pending work first means that any request queued by a failing
        // case would have reached the server before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.state.table("demands").size());
    }
}
