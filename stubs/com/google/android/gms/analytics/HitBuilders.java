// Stand-in for Google Analytics (not served by any registry here): builds hits as maps of
// measurement parameters.
package com.google.android.gms.analytics;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * The url's utm_ query parameters and the parameter each becomes in a hit.
     */
    private static final Map<String, String> CAMPAIGN = new HashMap<String, String>();
    static {
        CAMPAIGN.put("utm_source", "&cs");
        CAMPAIGN.put("utm_medium", "&cm");
        CAMPAIGN.put("utm_campaign", "&cn");
        CAMPAIGN.put("utm_term", "&ck");
        CAMPAIGN.put("utm_content", "&cc");
        CAMPAIGN.put("utm_id", "&ci");
    }

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<String, String>();

        protected HitBuilder(String hitType) {
            params.put("&t", hitType);
        }

        @SuppressWarnings("unchecked")
        protected T set(String name, String value) {
            params.put(name, value);
            return (T) this;
        }

        /**
         * Reads the query after '?', or the whole string when it has none, as an install referrer
         * gives it.
         */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String url) {
            // Only the six utm_ keys in CAMPAIGN are read here, while the Google Analytics SDK
            // also takes ad click ids such as gclid and dclid from the url.
            for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? null : CAMPAIGN.get(pair.substring(0, eq));
                if (name != null) {
                    set(name, URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(params);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }
}
