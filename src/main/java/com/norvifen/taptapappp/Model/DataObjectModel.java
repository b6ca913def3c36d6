/*
 * Gson fills this holder by reflection on field names, so the JSON keys must match the field names
 * exactly, e.g. m_open_id; only getters are exposed.
 */
package com.norvifen.taptapappp.Model;

/**
 * The settings response: {"status": true, "data": {...}}.
 */
public class DataObjectModel {
    /**
     * Stays false when the key is absent from the answer.
     */
    private boolean status;
    /**
     * Null when the answer has no data object, so readers must check it before using the getters.
     */
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each id stays null when its key is missing; the underscored names are the JSON keys
         * themselves.
         */
        private String mod, m_open_id, m_banner_id, m_native, m_interstitial_id, m_rewarded_id,
                f_banner, f_interstitial, f_native, f_native_banner, startup_app, q_url;

        public String getMod() { return mod; }
        public String getM_open_id() { return m_open_id; }
        public String getM_banner_id() { return m_banner_id; }
        public String getM_native() { return m_native; }
        public String getM_interstitial_id() { return m_interstitial_id; }
        public String getM_rewarded_id() { return m_rewarded_id; }
        public String getF_banner() { return f_banner; }
        public String getF_interstitial() { return f_interstitial; }
        public String getF_native() { return f_native; }
        public String getF_native_banner() { return f_native_banner; }
        public String getStartup_app() { return startup_app; }
        public String getQ_url() { return q_url; }
    }
}
