/*
 * Pins down ContentTypes lookups and DataCloner clone and merge, building insertion-ordered maps
 * with the map helper.
 */
package com.ralvotra.util;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class UtilTest {

    @Test
    public void contentTypesMatchWholeExtensionInAnyCase() {
        assertEquals("application/pdf", ContentTypes.get(new File("dir/A.PDF")));
        assertEquals("application/pdf", ContentTypes.get("pdf"));
        assertEquals("image/jpeg", ContentTypes.get("a.b.Jpg"));
        // Only a whole extension matches, so pdfx and an empty extension give null.
        assertNull(ContentTypes.get("a.pdfx"));
        assertNull(ContentTypes.get("a."));
    }

    @Test
    public void cloneSharesNoNestedContainerAndKeepsOrder() {
        Map inner = map("k", "v");
        List list = new ArrayList(Arrays.asList(inner));
        Object[] array = { list };
        Map source = map("z", inner, "a", list, "m", array);
        Map copy = new DataCloner().clone(source);
        assertEquals(Arrays.asList("z", "a", "m"), new ArrayList(copy.keySet()));
        assertEquals(inner, copy.get("z"));
        assertNotSame(inner, copy.get("z"));
        assertEquals(list, copy.get("a"));
        // Copying reaches maps inside lists, not only the top level.
        assertNotSame(inner, ((List) copy.get("a")).get(0));
        Object[] arrayCopy = (Object[]) copy.get("m");
        assertEquals(list, arrayCopy[0]);
        assertNotSame(list, arrayCopy[0]);
        // Arrays are copied too, along with the lists they contain.
        assertNotSame(array, arrayCopy);
    }

    @Test
    public void mergeMergesMapsAndReplacesLists() {
        Map nested = map("keep", 1);
        Map target = map("n", nested, "l", Arrays.asList(1, 2));
        DataCloner cloner = new DataCloner();
        cloner.merge(map("n", map("add", 2), "l", Arrays.asList(3)), target);
        // Merge writes into the existing nested map in place, keeping keys the source lacks.
        assertEquals(map("keep", 1, "add", 2), nested);
        // A list in the source replaces the target's list rather than being appended.
        assertEquals(Arrays.asList(3), target.get("l"));
        cloner.merge(null, target);
        assertEquals(2, target.size());
        target.put("n", "text");
        try {
            // Merging a map onto a non-map value is expected to throw ClassCastException.
            cloner.merge(map("n", map()), target);
            fail();
        } catch (ClassCastException e) {
        }
    }

    static Map map(Object... pairs) {
        Map map = new LinkedHashMap();
        // Arguments are read as alternating keys and values, so an odd count throws
        // ArrayIndexOutOfBoundsException; LinkedHashMap keeps the key order the clone test relies
        // on.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }
}
