/*
 * Checks how the static fields of AppSettings cache values read from PrefsStore. Setters fill both
 * the field and the store. A missing string reads as empty and is not cached. A counter of zero is
 * read again, while a positive one is kept. The image-times counter starts at one and stays there.
 * Assigning a field directly leaves the store untouched. A counter stored as a Long fails when
 * read as an int.
 */
package com.alroto.textstickertool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alroto.textstickertool.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The static caches of AppSettings over the store (see the comments in AppSettings). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private PrefsStore store;

    @Before
    public void freshCaches() {
        // The singleton store the getters are seen to read, so values put here are what they pick
        // up.
        store = PrefsStore.getInstance(App.getInstance());
    }

    @Test
    public void settersWriteCacheAndStoreTogether() {
        AppSettings.setTaotuTips(5);
        AppSettings.setCheckHaoPing(123L);
        AppSettings.setWebsite("https://a.example");
        assertEquals(Integer.valueOf(5), store.get(AppSettings.KEY_TAOTU_TIPS));
        assertEquals(Long.valueOf(123L), store.get(AppSettings.KEY_CHECK_HAOPING));
        assertEquals("https://a.example", store.getString(AppSettings.KEY_WEBSITE));
        assertEquals(123L, AppSettings.getCheckHaoPing());
    }

    @Test
    public void aMissingStringReadsAsEmptyAndIsNotCached() {
        assertEquals("", AppSettings.getWebsite());
        assertNull(AppSettings.website);
        store.putString(AppSettings.KEY_WEBSITE, "later");
        assertEquals("later", AppSettings.getWebsite());
    }

    @Test
    public void aCounterOfZeroIsReadAgainButAPositiveOneStaysCached() {
        assertEquals(0, AppSettings.getTaotuTips());
        // The first read gave 0, which is not cached, so 2 is read from the store.
        store.put(AppSettings.KEY_TAOTU_TIPS, 2);
        assertEquals(2, AppSettings.getTaotuTips());
        // 2 is positive and now cached, so this 7 goes unseen.
        store.put(AppSettings.KEY_TAOTU_TIPS, 7);
        assertEquals(2, AppSettings.getTaotuTips());
    }

    @Test
    public void showImgTimesDefaultsToOneAndKeepsIt() {
        assertEquals(1, AppSettings.getShowImgTimes());
        store.put(AppSettings.KEY_SHOW_IMG_TIMES, 4);
        // 1 was read and cached, so the 4 put afterwards is not seen.
        assertEquals(1, AppSettings.getShowImgTimes());
    }

    @Test
    public void assigningAFieldSkipsTheStore() {
        AppSettings.taotuTips = 9;
        assertEquals(9, AppSettings.getTaotuTips());
        assertNull(store.get(AppSettings.KEY_TAOTU_TIPS));
    }

    @Test(expected = ClassCastException.class)
    public void aCounterStoredAsAnotherTypeFailsTheCast() {
        // A Long where an Integer is expected: the getter's cast throws instead of converting.
        store.put(AppSettings.KEY_TAOTU_TIPS, 3L);
        AppSettings.getTaotuTips();
    }
}
