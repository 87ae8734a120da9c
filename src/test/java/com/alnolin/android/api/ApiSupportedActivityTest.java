package com.alnolin.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnolin.android.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import retrofit2.Call;
import retrofit2.Response;

public class ApiSupportedActivityTest extends AppTest {

    public static class Screen extends ApiSupportedActivity {
        int succeeded = -1, failed = -1;
        String message;

        @Override
        protected Call<JsonObject> getCall(int indicator) {
            return indicator == 1 ? getApiService().getBanner() : getApiService().login("nobody", "wrong");
        }

        @Override
        protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
            succeeded = indicator;
        }

        @Override
        protected void doOnApiCallFail(int indicator, String message) {
            failed = indicator;
            this.message = message;
        }
    }

    @Test
    public void dispatchesSuccessAndFailureByIndicator() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.initApiCall(1);
        assertTrue(idleUntil(() -> screen.succeeded == 1));
        screen.initApiCall(2);
        assertTrue(idleUntil(() -> screen.failed == 2));
        assertEquals(1, screen.succeeded);
        assertTrue(screen.message != null && !screen.message.isEmpty());
    }
}
