/*
 * Tracks distinct non-null PID strings in a shared static list, and isCleared reports when none
 * remain.
 */
package com.ralvotra.server;

import java.util.Vector;

public final class ServerPID {
    
    private static final Object LOCK = new Object();
    private static final Vector list = new Vector(); 
    
    public static boolean isCleared() {
        return list.isEmpty(); 
    }
    
    public static void add(String pid) {
        synchronized(LOCK) {
            // Checking and adding under LOCK stops two concurrent add calls from inserting the
            // same pid twice.
            if (pid != null && !list.contains(pid)) 
                list.add(pid); 
        }
    }
    
    public static void remove(String pid) {
        if (pid != null) list.remove(pid); 
    }
}
