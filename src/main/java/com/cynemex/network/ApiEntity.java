/*
 * Plain getter/setter bean that fastjson fills by property name: propertySources is a list whose
 * entries each wrap one Source holding the api and push strings.
 */
package com.cynemex.network;

import java.util.List;

/**
 * The remote configuration (config-server form): the first property source names the api host
 * and the push (WebSocket) address.
 */
public class ApiEntity {

    /**
     * This is null when the body lacks the field, so callers must check it and its size before
     * reading the first entry.
     */
    private List<PropertySource> propertySources;

    public List<PropertySource> getPropertySources() {
        return propertySources;
    }

    public void setPropertySources(List<PropertySource> propertySources) {
        this.propertySources = propertySources;
    }

    public static class PropertySource {

        private Source source;

        public Source getSource() {
            return source;
        }

        public void setSource(Source source) {
            this.source = source;
        }
    }

    public static class Source {

        private String api;
        private String push;

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }
    }
}
