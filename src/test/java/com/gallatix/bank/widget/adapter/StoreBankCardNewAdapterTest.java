package com.gallatix.bank.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;

import com.gallatix.bank.TestUsers;
import com.gallatix.bank.widget.entity.BankCardinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The settlement card list with its add-card row. */
@RunWith(RobolectricTestRunner.class)
public class StoreBankCardNewAdapterTest {

    private static BankCardinfo card(String number) {
        return new BankCardinfo("", "招商银行", "储蓄卡", number, false, false, "1", "0", "张三", "00");
    }

    @Test
    public void cardsReloadedWhileAFingerDragsTheListKeepTheAddRow() {
        TestUsers.appStarted();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<BankCardinfo> cards = new ArrayList<BankCardinfo>();
        cards.add(card("6222020200112233446"));
        StoreBankCardNewAdapter adapter = new StoreBankCardNewAdapter(activity, cards, 0);
        ListView list = new ListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();

        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.clear();
        cards.add(card("6222020200112233446"));
        cards.add(card("6225880137706868"));
        adapter.notifyDataSetChanged();
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 80, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, list.getCount());
    }
}
