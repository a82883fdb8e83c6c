package com.ralvotra.server.session;

import com.ralvotra.server.cluster.ClusterServiceMBean;

public interface SessionServiceMBean {
    void start() throws Exception;    
    void stop() throws Exception;
    String register(String sessionId, Object info);
    Object destroy(String sessionId);
    /**
     * Poll and push address a named value inside the session given by sessionId.
     */
    Object poll(String sessionId, String name);
    boolean push(String sessionId, String name, Object value);
    Object getInfo(String sessionId);
    void setCluster(ClusterServiceMBean cluster);
}
