package io.gallero.sdk.barcode;

import io.gallero.sdk.common.ToJsonConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

public final class BarcodeJsonHelper {
    public static JSONObject toJson(ToJsonConfiguration toJsonConfiguration, String str, String str2, String str3) throws JSONException {
        // A new object holding only the type tag (str2 -> str3).
        return new JSONObject().put(str2, str3);
    }
}
