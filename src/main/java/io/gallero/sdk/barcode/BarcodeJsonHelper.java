package io.gallero.sdk.barcode;

import json.StringBuilderHelper;

import io.gallero.sdk.common.ToJsonConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class BarcodeJsonHelper {
    public static JSONObject toJson(ToJsonConfiguration toJsonConfiguration, String str, String str2, String str3) throws JSONException {
        // Forwards all arguments, with the configuration moved to second position.
        return StringBuilderHelper.buildJson(str, toJsonConfiguration, str2, str3);
    }
}
