/*
 * Keeps sessions in a concurrent map keyed by session id, each holding its registration info and
 * one blocking queue per client id, created on first use. push appends to a client's queue and
 * poll waits up to pollTimeout for its head, and both refresh the session's last-use time. The
 * daemon timer that start schedules checks that time every timeout milliseconds and drops idle
 * sessions. notifyUser pushes only to sessions where the client already has a queue.
 */
package com.ralvotra.server.session;

import com.ralvotra.server.cluster.ClusterServiceMBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sessions hold the info they were registered with and a message queue per client id. A session
 * with no register, poll or push for longer than the timeout is destroyed by a sweep.
 */
public class SessionService implements SessionServiceMBean 
{
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    private long timeout = 30 * 60 * 1000;
    private long pollTimeout = 30 * 1000;
    private ClusterServiceMBean cluster;
    private Timer sweeper;
    
    public void start() throws Exception {
        sweeper = new Timer("SessionService sweep", true);
        sweeper.schedule(new TimerTask() {
            public void run() {
                // A session survives only if it was used within the last timeout milliseconds;
                // with the default 30 minutes, the first sweep runs 30 minutes after start.
                long oldest = System.currentTimeMillis() - timeout;
                sessions.values().removeIf(s -> s.used < oldest);
            }
        }, timeout, timeout);
    }
    
    public void stop() throws Exception {
        if (sweeper != null) sweeper.cancel();
    }
    
    public String register(String workstationCode, Object attrs) {
        return register(workstationCode, attrs, 1);
    }
    
    public String register(String workstationCode, Object attrs, int tries) {
        for (int i = 0; i < tries; i++) {
            // Tries workstationCode, then workstationCode-1, workstationCode-2 and so on; with
            // tries 3 the ids are ws, ws-1 and ws-2, and zero or fewer tries returns null at once.
            String id = i == 0 ? workstationCode : workstationCode + "-" + i;
            // putIfAbsent makes claiming an id atomic, so two concurrent registers never get the
            // same id.
            if (sessions.putIfAbsent(id, new Session(attrs)) == null) return id;
        }
        return null;
    }
    
    public Object destroy(String sessionId) {
        Session session = sessions.remove(sessionId);
        return session == null ? null : session.info;
    }
    
    public Object poll(String clientId, String sessionId) {
        Session session = sessions.get(sessionId);
        try {
            // An unknown session returns null immediately; otherwise the client's queue is created
            // if needed, so a poll also makes the client visible to getSessionInfo and notifyUser.
            return session == null ? null : session.queue(clientId).poll(pollTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it, and reports no message.
            Thread.currentThread().interrupt();
            return null;
        }
    }
    
    public boolean push(String clientId, String sessionId, Object msg) {
        Session session = sessions.get(sessionId);
        return session != null && session.queue(clientId).add(msg);
    }
    
    public void notifyUser( String targetClientId, Object msg ) throws Exception {
        for (Object sessionId : getSessionInfo(targetClientId).keySet()) {
            push(targetClientId, (String) sessionId, msg);
        }
    }
    
    public Object getInfo( String sessionId ) {
        Session session = sessions.get(sessionId);
        return session == null ? null : session.info;
    }
    
    public void setCluster( ClusterServiceMBean cluster ) {
        this.cluster = cluster;
    }
    
    public void setTimeout(String s) {
        timeout = Long.parseLong(s);
    }
    
    public void setPollTimeout(String s) {
        pollTimeout = Long.parseLong(s);
    }
    
    public Map getSessionInfo(String clientId) {
        Map info = new HashMap();
        for (Map.Entry<String, Session> entry : sessions.entrySet()) {
            if (entry.getValue().queues.containsKey(clientId)) info.put(entry.getKey(), entry.getValue().info);
        }
        return info;
    }
    
    private static class Session {
        final Object info;
        final Map<String, BlockingQueue> queues = new ConcurrentHashMap<String, BlockingQueue>();
        volatile long used = System.currentTimeMillis();
        
        Session(Object info) {
            this.info = info;
        }
        
        BlockingQueue queue(String clientId) {
            used = System.currentTimeMillis();
            return queues.computeIfAbsent(clientId, k -> new LinkedBlockingQueue());
        }
    }
}
