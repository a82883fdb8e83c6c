/*
 * Declares a serializable management contract for a cluster service: start and stop it, add or
 * remove named remote hosts, report the current host's name, host and context, and look hosts up.
 */
package com.ralvotra.server.cluster;

import java.io.Serializable;
import java.util.Map;

public interface ClusterServiceMBean extends Serializable
{  
    public void start() throws Exception;
    
    public void stop() throws Exception;
    
    public void addRemoteHost(String hostName, String host, String contextName);
    
    public void removeRemoteHost(String hostName);
        
    public String getCurrentHostName();
    
    public String getCurrentHost();
    
    public String getCurrentContext();
    
    public Map findHost(String key);
    
    public void setHostName( String hostName );
    
    /**
     * The values are raw Map types, so callers get no compile-time check of what each host entry
     * holds.
     */
    public Map<String, Map> getRemoteHosts();

}
