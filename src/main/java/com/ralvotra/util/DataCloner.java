/*
 * Deep-copies nested maps, lists and object arrays, rebuilding containers as LinkedHashMap,
 * ArrayList and Object[] while sharing leaf values by reference. The public clone overloads
 * delegate to private copy overloads, which recurse by checking each value's runtime type. merge
 * copies one map's entries into an existing target instead of a new map. A null top-level input
 * comes back as null.
 */
package com.ralvotra.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataCloner {
    
    public Map clone(Map data) {
        return copy(data);
    }
    
    public List clone(List data) {
        return copy(data);
    }
    
    public Object[] clone(Object[] data) {
        return copy(data);
    }
    
    /**
     * Nested maps merge into the map already at the same key in target, other values overwrite it,
     * and a null data leaves target unchanged.
     */
    public void merge(Map data, Map target) {
        copy(data, target);
    }
    
    private Map copy(Map data) {
        if ( data == null ) {
            return data;
        } else {
            // LinkedHashMap keeps the source's iteration order in the copy.
            LinkedHashMap mapping = new LinkedHashMap();
            copy(data, mapping);
            return mapping;
        }
    }
    
    private void copy(Map data, Map mapping) {
        if ( data == null ) return;
        Iterator keys = data.keySet().iterator();
        while ( keys.hasNext() ) {
            Object key = keys.next();
            Object val = data.get(key);
            if ( val instanceof Map ) {
                // nested maps are merged into the target's existing map, if any
                Map ref = (Map) mapping.get(key);
                // The new map is put into the target before recursing, so the recursion fills it
                // in place; e.g. data {a:{x:1}} into target {a:{y:2}} gives {a:{y:2,x:1}}, and a
                // non-map already at that key fails the cast with ClassCastException.
                if ( ref == null ) {
                    ref = new LinkedHashMap();
                    mapping.put(key, ref);
                }
                copy((Map)val, ref);
            } else if ( val instanceof List ) {
                // Lists and arrays replace any target value wholesale rather than merging with it.
                mapping.put(key, copy((List)val));
            } else if ( val instanceof Object[] ) {
                mapping.put(key, copy((Object[]) val));
            } else {
                mapping.put(key, val);
            }
        }
    }
    
    private List copy(List data) {
        if ( data == null ) {
            return data;
        } else {
            List list = new ArrayList();
            copy(data, list);
            return list;
        }
    }

    /**
     * No null check on data here, because every caller passes a non-null list; null elements fall
     * to the else branch and are kept.
     */
    private void copy(List data, List list) {
        for ( Iterator values = data.iterator(); values.hasNext(); ) {
            Object val = values.next();
            if ( val instanceof Map ) {
                list.add(copy((Map) val));
            } else if ( val instanceof List ) {
                list.add(copy((List) val));
            } else if ( val instanceof Object[] ) {
                list.add(copy((Object[]) val));
            } else {
                list.add(val);
            }
        }
    }
    
    private Object[] copy(Object[] data) {
        if ( data == null ) {
            return data;
        } else {
            List list = new ArrayList();
            copy(data, list);
            // The result is always a plain Object[], so a String[] input comes back as Object[] of
            // the same length.
            return list.toArray(new Object[0]);
        }
    }
    
    private void copy(Object[] data, List list) {
        for ( Object val : data ) {
            if ( val instanceof Map ) {
                list.add(copy((Map)val));
            } else if ( val instanceof List ) {
                list.add(copy((List)val));
            } else if ( val instanceof Object[] ) {
                list.add(copy((Object[]) val));
            } else {
                list.add(val);
            }
        }
    }
}
