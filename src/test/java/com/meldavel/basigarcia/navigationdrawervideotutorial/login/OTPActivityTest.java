package com.meldavel.basigarcia.navigationdrawervideotutorial.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OTPActivityTest {

    @Test
    public void launcherShowsPhoneFieldAndButton() {
        OTPActivity activity = Robolectric.buildActivity(OTPActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        Button next = activity.findViewById(R.id.btn_otp);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.otplayout).getVisibility());
    }
}
