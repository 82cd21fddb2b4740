/*
 * Checks by reflection that the generated R classes agree with each other. Each styleable index
 * constant must point at its own attr id, and every table slot must be claimed exactly once. Every
 * other resource class needs its own type byte and dense entry numbers under package 0x7f. A third
 * test pins the debug flag off.
 */
package com.miretor.xposed.fsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void styleableIndexesPickTheirAttrAndTablesHoldExactlyThoseAttrs() throws Exception {
        // Only int[] fields are tables; the int fields are the index constants checked below.
        List<String> tables = new ArrayList<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                tables.add(field.getName());
            }
        }
        Collections.sort(tables);
        assertEquals(Arrays.asList("ColorBars", "ColorPicker"), tables);

        Set<String> indexes = new HashSet<>();
        for (String table : tables) {
            // The fields are static, so get and getInt take null.
            int[] ids = (int[]) R.styleable.class.getField(table).get(null);
            Set<Integer> picked = new HashSet<>();
            for (Field field : R.styleable.class.getFields()) {
                String prefix = table + "_";
                if (!field.getName().startsWith(prefix)) {
                    continue;
                }
                indexes.add(field.getName());
                // For ColorBars_bar_length the prefix is ColorBars_ and attr is bar_length, which
                // must exist as a field of R.attr.
                String attr = field.getName().substring(prefix.length());
                int index = field.getInt(null);
                assertTrue(field.getName() + " is out of its table", index >= 0 && index < ids.length);
                assertEquals(field.getName(), R.attr.class.getField(attr).getInt(null), ids[index]);
                assertTrue(field.getName() + " repeats an index", picked.add(index));
            }
            // Since repeats already failed, picked matches the table length only when every slot
            // is claimed by some index.
            assertEquals(table + " holds an attr that no index picks", ids.length, picked.size());
        }
        // This catches index constants whose prefix matches no table.
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int.class) {
                assertTrue(field.getName() + " names no table", indexes.contains(field.getName()));
            }
        }
    }

    @Test
    public void idsFollowTheResourceTableNumbering() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Field[] fields = type.getFields();
            assertTrue(type.getSimpleName() + " is empty", fields.length > 0);
            // An id has the layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.add(typeByte));
            boolean[] seen = new boolean[fields.length];
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " is outside package 0x7f", 0x7f, id >>> 24);
                assertEquals(name + " has another type byte", typeByte, (id >>> 16) & 0xff);
                int entry = id & 0xffff;
                // In range plus no repeats means the entries are exactly 0 to n-1. With 3 fields,
                // entries 0, 1 and 2 pass, while an entry of 3 fails.
                assertTrue(name + " leaves a gap", entry < fields.length);
                assertFalse(name + " repeats an entry", seen[entry]);
                seen[entry] = true;
            }
        }
        // Each class had to add a new type byte, so this also fixes the number of non-styleable
        // classes at 11.
        assertEquals(11, typeBytes.size());
    }

    @Test
    public void debugIsOffInThisBuild() {
        assertFalse(BuildConfig.DEBUG);
    }
}
