/*
 * Callback with five events; the shown activities invoke only onSuccess, after the app-open ad
 * sequence.
 */
package com.norvifen.taptapappp;

import org.json.JSONObject;

public interface getDataListner {
    public void onReload();
    public void onUpdate(String url);

    public void onRedirect(String url);

    public void onSuccess();

    public void onGetExtradata(JSONObject data);
}
