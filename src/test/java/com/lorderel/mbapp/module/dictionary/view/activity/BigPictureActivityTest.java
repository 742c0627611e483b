/*
 * Opens the NMR section screen with a hand-built wiki record holding one 1H spectrum. Tapping that
 * spectrum's image must start the full-screen picture screen with its URL. A down-up tap on that
 * screen's picture must then finish it.
 */
package com.lorderel.mbapp.module.dictionary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lorderel.mbapp.entity.WikiBaseInfo;
import com.lorderel.mbapp.module.dictionary.DictionaryTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;

public class BigPictureActivityTest extends DictionaryTestBase {

    @Test
    public void aTappedSpectrumOpensFullScreenAndATapClosesIt() {
        // Gson's fromJson(String) reads leniently, so single quotes and unquoted names parse. The
        // image path is checked only as the extra that gets passed on.
        WikiBaseInfo info = new Gson().fromJson("{mol_id:'1',hnmr:true,mapdata:[{name:'1H NMR',code:'H',"
                + "children:[{title:'1H NMR (400 MHz)',path:'http://127.0.0.1:1/h.png'}]}]}", WikiBaseInfo.class);
        MolDataDetailNmrActivity nmr = open(MolDataDetailNmrActivity.class,
                new Intent().putExtra("index", 0).putExtra("molId", "1").putExtra("wikiBaseInfo", info));
        ListView spectra = nmr.findViewById(R.id.nmrDetailList);
        spectra.getAdapter().getView(0, null, spectra).findViewById(R.id.nmrimage).performClick();
        Intent big = next(nmr, BigPictureActivity.class);
        assertEquals("http://127.0.0.1:1/h.png", big.getStringExtra("imageurl"));

        BigPictureActivity a = open(BigPictureActivity.class, big);
        View picture = a.findViewById(R.id.iv_product);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(a.isFinishing());
    }
}
