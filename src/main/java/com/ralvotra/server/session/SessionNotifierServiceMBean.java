package com.ralvotra.server.session;

public interface SessionNotifierServiceMBean {
    void start() throws Exception;    
    void stop() throws Exception;
    /**
     * Each setter pairs with the matching getter below, forming two read-write properties.
     */
    void setUsername(String value);
    void setInfo(Object value);
    String getUsername();
    Object getInfo();
}
