/*
 * Declares the contract of a session service: start and stop, registering and destroying sessions
 * by workstation code and session id, polling and pushing messages per client and session, and
 * setters for a cluster service and timeouts.
 */
package com.ralvotra.server.session;

import com.ralvotra.server.cluster.ClusterServiceMBean;

import java.util.Map;

public interface SessionServiceMBean 
{
    public void start() throws Exception;
    public void stop() throws Exception;
    
    public String register(String workstationCode, Object attrs);
    public String register(String workstationCode, Object attrs, int tries);
    public Object destroy(String sessionId);
    public Object poll(String clientId, String sessionId);
    public boolean push(String clientId, String sessionId, Object msg);
    public void notifyUser( String targetClientId, Object msg ) throws Exception;
    public Object getInfo( String sessionId );
    
    public void setCluster( ClusterServiceMBean cluster );
    /**
     * Both timeouts are passed as strings, so turning them into numbers is left to the
     * implementing class.
     */
    public void setTimeout(String s);
    public void setPollTimeout(String s);

    public Map getSessionInfo(String clientId);
}
