/*
 * Binds two cards through BankListApter in a real RecyclerView and checks the bound rows. A known
 * bank name picks its own icon, an unknown one the generic icon, and the number shows only its
 * last four digits.
 */
package com.lorvovo.owner.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovo.owner.R;
import com.lorvovo.owner.bean.CardListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Bank cards: the icon is chosen by the bank's name and the card number is masked to its last four digits. */
@RunWith(RobolectricTestRunner.class)
public class BankListApterTest {
    private static CardListBean card(String bank, String number) {
        CardListBean card = new CardListBean();
        card.setBankType(bank);
        card.setQpyAccno(number);
        return card;
    }

    @Test
    public void iconByBankNameAndMaskedNumber() {
        // Measuring and laying out at 1080 by 1920 is what makes the RecyclerView create and bind
        // rows; without it, getChildAt returns null.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new BankListApter(R.layout.item_bank_list, Arrays.asList(
                card("中国建设银行", "6217000010001234567"), card("某某村镇银行", "6230580000009876"))));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getChildAt(0), second = list.getChildAt(1);
        // getCreatedFromResId gives the resource the drawable was loaded from, so the check
        // compares icon ids rather than pixels.
        assertEquals(R.mipmap.jianshe, shadowOf(((ImageView) first.findViewById(R.id.ivBankIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.other, shadowOf(((ImageView) second.findViewById(R.id.ivBankIcon)).getDrawable()).getCreatedFromResId());
        // The 19-digit 6217000010001234567 keeps its last four digits, 4567, after three masked
        // groups.
        assertEquals("**** **** **** 4567", ((TextView) first.findViewById(R.id.tvBankNum)).getText().toString());
        assertEquals("中国建设银行", ((TextView) first.findViewById(R.id.tvBankName)).getText().toString());
    }
}
