package com.drarovo.disasterweather.volley;

import org.json.JSONObject;

/**
 * onError carries no details, so callers cannot distinguish failure causes.
 */
public interface ServerResponseCallback {
   /**
    * On response from server.
    *
    * @param jsonObject the json object
    */
   void onSuccess(JSONObject jsonObject);

   /**
    * On error.
    */
   void onError();
}
