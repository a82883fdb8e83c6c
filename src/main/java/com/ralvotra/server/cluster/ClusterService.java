/*
 * Holds a synchronized map of host entries keyed by host name, each entry a small map with
 * hostName, host and contextName. The node's own name comes from setHostName or, if still unset
 * when start runs, from the local machine. getCurrentHost and getCurrentContext read the entry
 * filed under that name, so they return null until addRemoteHost has added it.
 */
package com.ralvotra.server.cluster;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the cluster's hosts by hostName; this node's own host and context are read from the
 * entry under its own hostName.
 */
public class ClusterService implements ClusterServiceMBean
{
    private String hostName;
    private final Map<String, Map> hosts = Collections.synchronizedMap(new HashMap<String, Map>());
    
    public void start() throws Exception {
        if (hostName == null) hostName = InetAddress.getLocalHost().getHostName();
    }
    
    public void stop() throws Exception {
    }
    
    public void addRemoteHost(String hostName, String host, String contextName) {
        Map entry = new HashMap();
        entry.put("hostName", hostName);
        entry.put("host", host);
        entry.put("contextName", contextName);
        // A second add under the same name replaces the whole earlier entry.
        hosts.put(hostName, entry);
    }
    
    public void removeRemoteHost(String hostName) {
        hosts.remove(hostName);
    }
    
    public String getCurrentHostName() {
        return hostName;
    }
    
    public String getCurrentHost() {
        return current("host");
    }
    
    public String getCurrentContext() {
        return current("contextName");
    }
    
    private String current(String key) {
        Map entry = findHost(hostName);
        return entry == null ? null : (String) entry.get(key);
    }
    
    public Map findHost(String key) {
        return hosts.get(key);
    }
    
    public void setHostName( String hostName ) {
        this.hostName = hostName;
    }
    
    public Map<String, Map> getRemoteHosts() {
        // Returns the live synchronized map itself, so iterating it needs a lock on the map.
        return hosts;
    }
}
