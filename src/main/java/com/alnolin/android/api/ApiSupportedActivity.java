/*
 * Base screen that runs network calls keyed by an int indicator. Per-indicator options live in
 * maps and sets and must be set before initApiCall to apply to that call. A subclass supplies
 * calls through getCall and reacts through the doOnApiCall hooks. Calls are tracked in
 * runningCalls until answered, so onDestroy can cancel them, and onActivityResult replays a
 * confirmed reload.
 */
package com.alnolin.android.api;

import android.content.Intent;

import com.alnolin.android.R;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseDialog;
import com.alnolin.android.tools.LayoutUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs ApiService calls by an int indicator: initApiCall(indicator) takes the call from getCall
 * and hands the answer to doOnApiCallSuccess or doOnApiCallFail, then doOnApiCallFinish.
 * A response counts as failed when its HTTP status is not 2xx, when its body has a "success"
 * other than 1/true, or when it lacks the field set with setCallRequiredField.
 */
public class ApiSupportedActivity extends BaseActivity {

    /**
     * Request code of the reload dialog; onActivityResult checks it to tell that result apart from
     * other screens this activity starts.
     */
    private static final int INDICATOR_INTENT_RELOAD = 9898;

    private final Map<Integer, String> progressMessages = new HashMap<>();
    private final Map<Integer, String> requiredFields = new HashMap<>();
    private final Set<Integer> reloadAllowed = new HashSet<>();
    private final Set<Integer> backgroundAllowed = new HashSet<>();
    /**
     * Holds the latest call per indicator; starting the same indicator again replaces the entry,
     * so onDestroy reaches only the newest call of each.
     */
    private final Map<Integer, Call<JsonObject>> runningCalls = new HashMap<>();
    /**
     * Holds one indicator only: when a reload dialog is confirmed, the indicator stored last is
     * the one replayed.
     */
    private int reloadIndicator;

    public String getTag() {
        return TAG;
    }

    /* A loading dialog with this message shows while the indicator's call runs. */
    protected void setProgressDialog(int indicator, String message) {
        progressMessages.put(indicator, message);
    }

    protected void setCallRequiredField(int indicator, String field) {
        requiredFields.put(indicator, field);
    }

    /* A failure of this call offers a reload dialog instead of a toast. */
    protected void setCallAllowReload(int indicator, boolean allow) {
        if (allow) reloadAllowed.add(indicator); else reloadAllowed.remove(indicator);
    }

    /* The call keeps running after the screen is destroyed; others are cancelled then. */
    protected void setCallAllowOnBackground(int indicator, boolean allow) {
        if (allow) backgroundAllowed.add(indicator); else backgroundAllowed.remove(indicator);
    }

    /* Override: the call for each indicator. Null starts nothing. */
    protected Call<JsonObject> getCall(int indicator) {
        return null;
    }

    public void initApiCall(int indicator) {
        Call<JsonObject> call = getCall(indicator);
        if (call == null) {
            return;
        }
        if (progressMessages.containsKey(indicator)) {
            showLoading(progressMessages.get(indicator));
        }
        runningCalls.put(indicator, call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                // remove(key, value) drops the entry only while it still holds this call, so a
                // newer call for the same indicator stays tracked.
                runningCalls.remove(indicator, c);
                if (progressMessages.containsKey(indicator)) {
                    dismissLoading();
                }
                if (isResponseSuccess(indicator, response)) {
                    doOnApiCallSuccess(indicator, response);
                } else {
                    doOnApiCallFail(indicator, response);
                }
                doOnApiCallFinish(indicator);
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                runningCalls.remove(indicator, c);
                // A call cancelled, as onDestroy does, ends here: no dismissal, no fail hook and
                // no finish hook run.
                if (c.isCanceled()) {
                    return;
                }
                if (progressMessages.containsKey(indicator)) {
                    dismissLoading();
                }
                // A Gson parse error means an answer came but was not valid JSON; any other
                // throwable, such as a timeout or no network, gets the connection message.
                int message = t instanceof JsonParseException || t instanceof MalformedJsonException
                        ? R.string.connection_error_message_json_falseformat : R.string.error_connection;
                doOnApiCallFail(indicator, getString(message));
                doOnApiCallFinish(indicator);
            }
        });
    }

    /**
     * Example: status 200 with {"success":"0"} fails, {"success":true} passes, and a body with no
     * "success" key or a non-primitive one passes, so only the required field, if one is set,
     * decides.
     */
    private boolean isResponseSuccess(int indicator, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (!response.isSuccessful() || body == null) {
            return false;
        }
        JsonElement success = body.get("success");
        if (success != null && success.isJsonPrimitive()
                && !success.getAsString().equals("1") && !success.getAsString().equalsIgnoreCase("true")) {
            return false;
        }
        String field = requiredFields.get(indicator);
        return field == null || body.has(field);
    }

    protected void doOnApiCallSuccess(int indicator, Response<JsonObject> response) {
    }

    /* A failed response: its "message" (body, or error body) goes on to doOnApiCallFail. */
    protected void doOnApiCallFail(int indicator, Response<JsonObject> response) {
        JsonObject body = response.body();
        try {
            // Retrofit fills errorBody only for non-2xx answers; a 2xx answer that failed the body
            // checks keeps its parsed body here.
            if (body == null && response.errorBody() != null) {
                body = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            }
        } catch (Exception e) {
            body = null;
        }
        // Picks the body's "message" when it is a primitive; a body without one gives the
        // bad-format text; no readable body gives the connection text.
        String message = body != null && body.has("message") && body.get("message").isJsonPrimitive()
                ? body.get("message").getAsString()
                : getString(body != null ? R.string.connection_error_message_json_falseformat : R.string.error_connection);
        doOnApiCallFail(indicator, message);
    }

    protected void doOnApiCallFail(int indicator) {
        dismissLoading();
    }

    /* Shows the message: a reload dialog when the call allows reload, a toast otherwise. */
    protected void doOnApiCallFail(int indicator, String message) {
        if (reloadAllowed.contains(indicator)) {
            // onActivityResult replays this indicator through initApiCall, so getCall must return
            // a new Call each time, since a Retrofit Call can be enqueued only once.
            reloadIndicator = indicator;
            Intent intent = new Intent(this, BaseDialog.class);
            intent.putExtra(BaseDialog.EXTRA_DIALOG_MESSAGE, message);
            intent.putExtra(BaseDialog.EXTRA_DIALOG_POSITIVE_BUTTON, getString(R.string.reload));
            intent.putExtra(BaseDialog.EXTRA_IS_FAIL_MESSAGE_ALLOW_RELOAD, true);
            startActivityForResult(intent, INDICATOR_INTENT_RELOAD);
        } else {
            LayoutUtils.getInstance().customToast(this, message);
        }
    }

    /**
     * Runs after the success or fail hook of every answered call, but never after a cancelled one.
     */
    protected void doOnApiCallFinish(int indicator) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replays; closing the dialog any other way leaves the call as failed.
        if (requestCode == INDICATOR_INTENT_RELOAD && resultCode == RESULT_OK) {
            initApiCall(reloadIndicator);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. Cancelled calls reach onFailure later, posted to the main
        // thread, and return early there.
        for (Map.Entry<Integer, Call<JsonObject>> entry : runningCalls.entrySet()) {
            if (!backgroundAllowed.contains(entry.getKey())) {
                entry.getValue().cancel();
            }
        }
        super.onDestroy();
    }
}
