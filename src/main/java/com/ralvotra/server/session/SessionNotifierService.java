/*
 * Delivers one message: start looks up the SessionService registered in the platform MBeanServer
 * under the service=SessionService name and calls notifyUser with the username and info set
 * beforehand. That service must be registered and both setters called before start.
 */
package com.ralvotra.server.session;

import java.lang.management.ManagementFactory;
import javax.management.JMX;
import javax.management.ObjectName;

/**
 * start() sends info to the user username through the SessionService registered in the
 * platform MBeanServer.
 */
public class SessionNotifierService implements SessionNotifierServiceMBean {
    private String username;
    private Object info;
    
    public void start() throws Exception {
        SessionServiceMBean sessions = JMX.newMBeanProxy(ManagementFactory.getPlatformMBeanServer(),
            new ObjectName("ralvotra:service=SessionService"), SessionServiceMBean.class);
        sessions.notifyUser(username, info);
    }
    
    public void stop() throws Exception {
    }
    
    public void setUsername(String value) {
        username = value;
    }
    
    public void setInfo(Object value) {
        info = value;
    }
    
    public String getUsername() {
        return username;
    }
    
    public Object getInfo() {
        return info;
    }
}
