package com.drarovo.disasterweather.volley;

/**
 * Holds the base url of the web service.
 */
abstract class ServiceConnector {

   /**
    * Gets the base url.
    *
    * @return the base url
    */
   static String getBaseURL() {
      // Returns BASE_URL unchanged; the field and this method always agree.
      return BASE_URL;
   }
   /** Constant to hold the string base url of the web service. */
   public static final String BASE_URL = "https://203.0.113.17/DisasterWeatherService/MobileService.svc/";

}
