package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void valuesKeepTheirTypeAndAMissingKeyIsNullInANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore store = new PrefsStore(context);
        store.put("int", 3);
        store.put("long", 4L);
        store.put("bool", false);
        store.putString("text", "abc");

        PrefsStore again = new PrefsStore(context);
        assertEquals(Integer.valueOf(3), again.get("int"));
        assertEquals(Long.valueOf(4L), again.get("long"));
        assertEquals(Boolean.FALSE, again.get("bool"));
        assertEquals("abc", again.getString("text"));
        assertNull(again.get("missing"));
        assertNull(again.getString("missing"));
    }
}
